/*
 * Callbacks from Scroll.move: the whole pixels of each step, and the end of the strip.
 */
package de.tuttas.GameAPI;

/**
 * Bekommt die Schritte eines Scroll und sein Ende
 */
public interface ScrollListener
{
	/** @param w die ganzen Pixel, die gerade gescrollt wurden */
	public void moved(int w);

	public void finished(Scroll s);
}
