/*
 * Drives the emulated title menu into the help screen and out again. One test leaves help with a
 * key press, and the other checks that help still shows after two seconds and then waits for the
 * title. openHelp moves the cursor right twice before FIRE, and backOnStart moves it left twice,
 * so the next test starts on the first entry again.
 */
package norneria;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class HelpTest extends EmulatorTest
{
	static void openHelp() throws Exception
	{
		key(Canvas.RIGHT);
		key(Canvas.RIGHT);
		key(Canvas.FIRE);
		waitFor(Displayable.HELP);
	}

	static void backOnStart() throws Exception
	{
		waitFor(Displayable.MAIN);
		key(Canvas.LEFT);
		key(Canvas.LEFT);
	}

	@Test
	public void anyKeyLeavesHelp() throws Exception
	{
		openHelp();
		key(Canvas.DOWN);
		backOnStart();
	}

	@Test
	public void helpReturnsToTitleWhenTextHasPassed() throws Exception
	{
		openHelp();
		Thread.sleep(2000);
		assertEquals(Displayable.HELP, Displayable.state);
		backOnStart();
	}
}
