/*
 * Draws a ScoreList as rows of place, name and score inside the current clip, and lets up and down
 * scroll by one row. paint computes how many rows fit and stores the count in rows. down relies on
 * the count from the last paint.
 */
package de.tuttas.GameAPI.Score;

import javax.microedition.lcdui.Graphics;

/**
 * Zeigt eine ScoreList: je Eintrag eine Zeile mit Platz, Name und Punkten
 */
public class ScoreManager
{
	ScoreList liste;
	/** Der erste sichtbare Eintrag */
	int top;
	/** Wie viele Zeilen zuletzt hineinpassten */
	int rows;

	public void setScoreListe(ScoreList sl)
	{
		liste = sl;
		top = 0;
	}

	public void up()
	{
		if (top > 0)
			top--;
	}

	public void down()
	{
		if (top + rows < liste.size())
			top++;
	}

	/**
	 * Zeichnet die Liste in der Schrift von g in den Clip, mit einem Rand oben und unten
	 */
	public void paint(Graphics g)
	{
		int h = g.getFont().getHeight();
		int w = g.getClipX() + g.getClipWidth();
		// Leaves two line heights of margin above and two below: a clip bottom of 200 with a
		// 20-pixel font gives (200-80)/20 = 6 rows.
		rows = (g.getClipY() + g.getClipHeight() - 4 * h) / h;
		g.setColor(0xffffff);
		for (int i = top; i < liste.size() && i < top + rows; i++)
		{
			// The first visible row starts two line heights down, matching the top margin.
			int y = 2 * h + (i - top) * h;
			g.drawString((i + 1) + ".", 10, y, Graphics.TOP | Graphics.LEFT);
			g.drawString(liste.getName(i), 40, y, Graphics.TOP | Graphics.LEFT);
			g.drawString(String.valueOf(liste.getScore(i)), w - 10, y, Graphics.TOP | Graphics.RIGHT);
		}
	}
}
