/*
 * Plays the looping title music through a MIDI player and short tones for game events. Every
 * failure is caught, so without sound support the calls simply do nothing.
 */
package norneria;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Musik und Effekte. Ohne Sound-Device scheitern die Aufrufe, dann bleibt es still.
 */
public class ConfigSound
{
	static Player titel;

	/** Startet die Titelmusik in einer Schleife */
	public static void startTitel()
	{
		try
		{
			titel = Manager.createPlayer(ConfigSound.class.getResourceAsStream("/titel.mid"), "audio/midi");
			// A loop count of -1 repeats until the player is closed.
			titel.setLoopCount(-1);
			titel.start();
		}
		catch (Exception e)
		{
			titel = null;
		}
	}

	public static void stopTitel()
	{
		try
		{
			titel.close();
		}
		catch (Exception e)
		{
		}
		titel = null;
	}

	public static void soundNextLevel()
	{
		// Tones take a MIDI note number, a duration in milliseconds and a volume of 80 on a scale
		// of 0 to 100.
		tone(76, 400);
	}

	public static void soundFoundElement()
	{
		tone(84, 100);
	}

	static void tone(int note, int duration)
	{
		try
		{
			Manager.playTone(note, duration, 80);
		}
		catch (Exception e)
		{
		}
	}
}
