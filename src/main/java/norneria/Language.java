/*
 * Holds the help text as one string joined from sentences, each ending in a space so the words
 * stay separated when joined.
 */
package norneria;

/**
 * Texte der Anwendung
 */
public class Language
{
	public final static String HELP_TXT =
		"Drive your buggy over the moon to the end of each track. "
		+ "Jump over craters and rocks with UP. "
		+ "LEFT slows you down, RIGHT speeds you up. "
		+ "FIRE shoots at the enemy above you: each hit scores. "
		+ "Its bombs and every obstacle cost a life, and you have three. "
		+ "The left or right soft key opens the menu during a ride. "
		+ "Good luck!";
}
