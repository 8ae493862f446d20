/*
 * A horizontal strip of tiles cut from one image, moving left in hundredths of a pixel. move
 * advances the position, tells the listener how many whole pixels passed and reports finished once
 * the strip's end reaches the view's right edge. getTile tells which tile lies under a screen x,
 * for collision tests, and paint draws only the tiles that overlap the view. Positions past the
 * end of order show tile 0, and reset starts a new order from the beginning.
 */
package de.tuttas.GameAPI;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Ein Streifen aus Kacheln eines Bildes, der nach links scrollt.
 * Hinter der letzten Kachel geht es mit Kachel 0 weiter.
 */
public class Scroll
{
	/** Breite einer Kachel */
	public int width;
	Image image;
	int viewWidth;
	int tileHeight;
	int[] order;
	/** Position in Hundertstel Pixel */
	int pos;
	boolean once;
	boolean told;
	ScrollListener listener;

	/**
	 * @param name das Bild mit den Kacheln
	 * @param viewWidth die sichtbare Breite
	 * @param width die Breite einer Kachel
	 * @param order die Kacheln des Streifens
	 * @param rows die Zahl der Kachelreihen im Bild
	 * @param once true: finished wird nur einmal gemeldet, sonst bei jedem Schritt hinter dem Ende
	 */
	public Scroll(String name, int viewWidth, int width, int[] order, int rows, boolean once)
	{
		try
		{
			image = Image.createImage(name);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		this.viewWidth = viewWidth;
		this.width = width;
		// The tile rows divide the image height evenly; tiles are numbered row by row, as paint
		// shows.
		tileHeight = image.getHeight() / rows;
		this.once = once;
		reset(order);
	}

	public void setListener(ScrollListener l)
	{
		listener = l;
	}

	public void reset(int[] order)
	{
		this.order = order;
		pos = 0;
		told = false;
	}

	/**
	 * Scrollt um speed Hundertstel Pixel nach links
	 */
	public void move(int speed)
	{
		// Whole pixels before and after the step are compared, so fractional progress carries
		// over: pos 250 with speed 80 gives 330 and reports 1 pixel.
		int alt = pos / 100;
		pos += speed;
		listener.moved(pos / 100 - alt);
		// The end is reached when the last tile's right edge meets the view's right edge: 36 tiles
		// of 32 px in a 176 px view end at 976 px. With once false, finished repeats on every
		// later move.
		if (pos / 100 >= order.length * width - viewWidth && !(once && told))
		{
			told = true;
			listener.finished(this);
		}
	}

	/**
	 * Die Kachel unter der Bildschirmposition x
	 */
	public int getTile(int x)
	{
		// Adds the scroll offset in whole pixels before dividing by the tile width.
		int i = (pos / 100 + x) / width;
		return i < order.length ? order[i] : 0;
	}

	public void paint(Graphics g, int y)
	{
		int p = pos / 100;
		int cols = image.getWidth() / width;
		// Starts at the tile containing the left edge and stops at the first tile that begins at
		// or beyond viewWidth.
		for (int i = p / width; i * width - p < viewWidth; i++)
		{
			int t = i < order.length ? order[i] : 0;
			// Tile t sits at column t mod cols and row t / cols of the image: with 3 columns, tile
			// 4 is column 1, row 1.
			g.drawRegion(image, (t % cols) * width, (t / cols) * tileHeight, width, tileHeight, 0, i * width - p, y, Graphics.TOP | Graphics.LEFT);
		}
	}
}
