/*
 * MIDlet entry point that builds the shared static objects the other classes use. These are the
 * display, the local score list loaded from the store NorneRia, its ScoreManager, the single
 * Displayable canvas and a GlobalScoreManager that reports to that canvas. destroyApp stops the
 * music and the game thread, and quitApp ends the MIDlet from inside the game.
 */
package norneria;

import de.tuttas.GameAPI.Score.GlobalScoreManager;
import de.tuttas.GameAPI.Score.ScoreList;
import de.tuttas.GameAPI.Score.ScoreManager;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Das MIDlet: erstellt die Highscore-Listen und das eine Spielfeld.
 */
public class NorneRia extends MIDlet
{
	public static Display display;
	public static ScoreList localScoreList;
	public static ScoreManager localManager;
	public static GlobalScoreManager globalManager;
	/** Das Spielfeld, an das Buggy, Enemy und NameDisplayable melden */
	public static Displayable canvas;
	static NorneRia instance;

	protected void startApp()
	{
		// startApp also runs after a pause; a non-null display means everything is already built,
		// so the game state survives.
		if (display != null)
			return;
		instance = this;
		display = Display.getDisplay(this);
		localScoreList = new ScoreList(10);
		localScoreList.load("NorneRia");
		localManager = new ScoreManager();
		localManager.setScoreListe(localScoreList);
		canvas = new Displayable();
		// The canvas is passed as the listener, so Displayable implements GlobalListListener, and
		// it has to exist before this line.
		globalManager = new GlobalScoreManager(canvas, localScoreList);
		display.setCurrent(canvas);
		ConfigSound.startTitel();
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
		ConfigSound.stopTitel();
		canvas.stopThread();
		// Clearing display lets a later startApp rebuild everything.
		display = null;
	}

	public static void quitApp()
	{
		instance.destroyApp(true);
		instance.notifyDestroyed();
	}
}
