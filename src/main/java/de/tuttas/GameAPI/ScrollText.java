/*
 * Moves a word-wrapped text upward by speed pixels on each paint; reset places it just below the
 * bottom edge. The lines are wrapped once, on the first paint, with that paint's font, and then
 * kept. The listener is told once per reset when the whole text has gone past the top.
 */
package de.tuttas.GameAPI;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Ein Text, der von unten nach oben durch das Bild laeuft
 */
public class ScrollText
{
	String text;
	int width;
	int height;
	int speed;
	int y;
	boolean told;
	Vector lines;
	ScrollTextListener listener;

	public ScrollText(String text, int width, int height, int speed)
	{
		this.text = text;
		this.width = width;
		this.height = height;
		this.speed = speed;
	}

	public void setListener(ScrollTextListener l)
	{
		listener = l;
	}

	/**
	 * Setzt den Text unter den unteren Rand
	 */
	public void reset()
	{
		y = height;
		told = false;
	}

	/**
	 * Zeichnet den Text in der Schrift von g, umgebrochen auf die Breite, und schiebt ihn hoch.
	 * Hat die letzte Zeile den oberen Rand verlassen, bekommt der Listener das einmal gemeldet,
	 * in einem eigenen Thread, weil er selbst neu zeichnen laesst.
	 */
	public void paint(Graphics g)
	{
		Font f = g.getFont();
		// The wrapping is cached, so a later change of font does not rewrap.
		if (lines == null)
			lines = wrap(f);
		for (int i = 0; i < lines.size(); i++)
			g.drawString((String) lines.elementAt(i), width / 2, y + i * f.getHeight(), Graphics.TOP | Graphics.HCENTER);
		y -= speed;
		// The text is gone when the bottom of its last line is above 0; told limits this to one
		// report per reset.
		if (y + lines.size() * f.getHeight() < 0 && !told)
		{
			told = true;
			new Thread()
			{
				public void run()
				{
					listener.scrollFinished(ScrollText.this);
				}
			}.start();
		}
	}

	Vector wrap(Font f)
	{
		Vector v = new Vector();
		String line = "";
		int i = 0;
		while (i < text.length())
		{
			// Words are split at single spaces, so two spaces in a row give an empty word.
			int e = text.indexOf(' ', i);
			if (e < 0)
				e = text.length();
			String word = text.substring(i, e);
			// Leaves a margin of 4 pixels on each side. A word too wide for any line still gets a
			// line of its own, because a line is only broken when it already holds something.
			if (line.length() > 0 && f.stringWidth(line + " " + word) > width - 8)
			{
				v.addElement(line);
				line = word;
			}
			else
				line = line.length() > 0 ? line + " " + word : word;
			// Skips the space; after the last word this goes past the length and ends the loop.
			i = e + 1;
		}
		// The last line is always added, so an empty text yields one empty line.
		v.addElement(line);
		return v;
	}
}
