/*
 * Base canvas in full-screen mode that runs the game loop on its own thread and frames each
 * picture. paintBegin limits drawing to the band between Displayable.repaintStart and repaintStop.
 * paintEnde clears the strip below Config.SCREENHEIGHT and puts the soft-key label there while the
 * flag is set. stopThread does not interrupt the thread; the thread ends itself through the check
 * on runner.
 */
package norneria;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Vollbild-Canvas mit eigenem Thread fuer das Spiel (Displayable.run)
 * und dem Softkey-Label fuer das Menue im Spiel.
 */
public abstract class MyCanvas extends Canvas implements Runnable
{
	/** Der laufende Thread; run endet, sobald runner nicht mehr dieser Thread ist */
	protected Thread runner;
	boolean pauseButton;

	public MyCanvas()
	{
		setFullScreenMode(true);
	}

	public void startThread()
	{
		runner = new Thread(this);
		runner.start();
	}

	public void stopThread()
	{
		runner = null;
	}

	/**
	 * Beginnt ein Bild: gezeichnet wird nur das Band repaintStart..repaintStop
	 */
	protected Graphics paintBegin(Graphics g)
	{
		// The clip height is stop minus start, so equal values paint nothing.
		g.setClip(0, Displayable.repaintStart, getWidth(), Displayable.repaintStop - Displayable.repaintStart);
		return g;
	}

	/**
	 * Beendet ein Bild: unter der Spielflaeche steht das Softkey-Label, solange ein Spiel laeuft
	 */
	protected void paintEnde(Graphics g)
	{
		// paintEnde sets its own clip, so it works whatever band paintBegin set.
		g.setClip(0, Config.SCREENHEIGHT, getWidth(), getHeight() - Config.SCREENHEIGHT);
		g.setColor(Config.BG_COLOR);
		g.fillRect(0, Config.SCREENHEIGHT, getWidth(), getHeight() - Config.SCREENHEIGHT);
		if (pauseButton)
		{
			g.setColor(Config.FG_COLOR);
			g.setFont(Config.MENU_FONT);
			// Anchored at the bottom left of the full canvas height, below the play area.
			g.drawString("Menu", 2, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
		}
	}

	public void addPauseButton()
	{
		pauseButton = true;
	}

	public void removePauseButton()
	{
		pauseButton = false;
	}
}
