/*
 * Draws the progress panel image with a red marker whose position follows the percent of the track
 * driven.
 */
package norneria;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Das Panel am unteren Rand, das zeigt, wie weit die Strecke gefahren ist.
 */
public class Weg
{
	public Image panelImage;
	int start;

	/**
	 * @param start horizontale Startposition des Markers im Panel
	 * @param buggyY Hoehe des Buggys auf dem Bildschirm; das Panel braucht sie nicht
	 */
	public Weg(int start, int buggyY)
	{
		this.start = start;
		try
		{
			panelImage = Image.createImage("/panel.png");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void paint(Graphics g, int x, int y, int percent)
	{
		g.drawImage(panelImage, x, y, Graphics.TOP | Graphics.LEFT);
		g.setColor(0xff0000);
		// The 5 px marker is centred on start plus that percent of Config.PANEL_WIDTH: 50 percent
		// of 100 px with start 10 centres it at 60.
		g.fillRect(x + start + percent * Config.PANEL_WIDTH / 100 - 2, y + 2, 5, panelImage.getHeight() - 4);
	}
}
