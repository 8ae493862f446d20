/*
 * Checks that one LEFT from the first title entry followed by FIRE ends the MIDlet, polling up to
 * 100 times 40 ms until NorneRia.display is null and MIDletBridge no longer holds a NorneRia.
 */
package norneria;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest extends EmulatorTest
{
	@Test
	public void titleMenuShowsAndExitEndsTheMIDlet() throws Exception
	{
		assertSame(game, NorneRia.display.getCurrent());
		key(Canvas.LEFT);
		// no release: the MIDlet may be gone before it
		press(Canvas.FIRE);
		for (int i = 0; i < 100 && (NorneRia.display != null || MIDletBridge.getCurrentMIDlet() instanceof NorneRia); i++)
			Thread.sleep(40);
		assertNull(NorneRia.display);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof NorneRia);
	}
}
