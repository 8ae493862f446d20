/*
 * Callback that ScrollText.paint fires on its own thread once the text has scrolled away.
 */
package de.tuttas.GameAPI;

/**
 * Bekommt das Ende eines ScrollText
 */
public interface ScrollTextListener
{
	public void scrollFinished(ScrollText st);
}
