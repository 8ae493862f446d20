/*
 * Draws an integer from a strip of ten square digit images, padded on the left with zeros to a
 * minimum number of digits.
 */
package norneria;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Eine Zahl aus den zehn Ziffern eines Bildes; eine Ziffer ist so breit wie das Bild hoch ist.
 */
public class Number
{
	public int value;
	public Image image;
	int digits;

	/**
	 * @param digits Anzahl der Stellen (0: so viele wie noetig)
	 * @param value der Anfangswert
	 */
	public Number(Image image, int digits, int value)
	{
		this.image = image;
		this.digits = digits;
		this.value = value;
	}

	public void paint(Graphics g, int x, int y)
	{
		int w = image.getHeight();
		String s = String.valueOf(value);
		// This only pads: longer values keep all their digits, and 42 with 4 digits draws 0042.
		while (s.length() < digits)
			s = "0" + s;
		for (int i = 0; i < s.length(); i++)
			g.drawRegion(image, (s.charAt(i) - '0') * w, 0, w, w, 0, x + i * w, y, Graphics.TOP | Graphics.LEFT);
	}
}
