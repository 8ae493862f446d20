/*
 * Holds one menu entry's text, its two colours and a bold system font of the chosen size, and
 * draws text with a shadow for Menu.paint.
 */
package de.tuttas.GameAPI;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Ein Eintrag eines Menues
 */
public class MenuItem
{
	String text;
	/** Farbe des gewaehlten Eintrags */
	int color;
	/** Farbe der anderen Eintraege */
	int color2;
	Font font;

	/**
	 * @param fontSize eine MIDP-Schriftgroesse, z.B. Font.SIZE_MEDIUM
	 */
	public MenuItem(String text, int color, int color2, int fontSize)
	{
		this.text = text;
		this.color = color;
		this.color2 = color2;
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, fontSize);
	}

	/**
	 * Zeichnet den Text in der Farbe ueber eine dunklere Kopie, einen Pixel versetzt
	 */
	public static void Text3D(Graphics g, String text, int x, int y, int color, int anchor)
	{
		// Shifting right by one halves each RGB channel, and the mask clears the bit each channel
		// picks up from its higher neighbour: 0xff8040 becomes 0x7f4020.
		g.setColor((color >> 1) & 0x7f7f7f);
		// The shadow is drawn first, one pixel down and right, so the coloured text covers it.
		g.drawString(text, x + 1, y + 1, anchor);
		g.setColor(color);
		g.drawString(text, x, y, anchor);
	}
}
