/*
 * Callbacks that GlobalScoreManager calls from its worker thread: progress in percent, status
 * messages, and the result of either a list request or a score submission.
 */
package de.tuttas.GameAPI.Score;

/**
 * Bekommt die Antworten des Scoreservers
 */
public interface GlobalListListener
{
	/** Wieviel Prozent der Antwort gelesen sind */
	public void setPercent(int i);

	/** Die globale Liste, null wenn sie nicht geladen werden konnte */
	public void globalList(ScoreList sl, int type);

	/** Der Platz des eingereichten Scores, -1 wenn es nicht geklappt hat */
	public void submitFinished(int r);

	/**
	 * Receives short status texts such as the connecting and failure messages.
	 */
	public void globalMessage(String s);
}
