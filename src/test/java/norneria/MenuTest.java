package norneria;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest extends EmulatorTest
{
	@Test
	public void scoresAndBack() throws Exception
	{
		key(Canvas.RIGHT);
		key(Canvas.FIRE);
		waitFor(Displayable.SCORES);
		key(Canvas.LEFT);
		key(Canvas.FIRE);
		waitFor(Displayable.MAIN);
		// back on Start for the next test
		key(Canvas.LEFT);
	}

	@Test
	public void softKeyContinueAndExit() throws Exception
	{
		startGame();
		key(SOFTKEY);
		waitFor(Displayable.GMENU);
		Thread.sleep(300);
		int frozen = game.actualWegWidth;
		Thread.sleep(300);
		assertEquals(frozen, game.actualWegWidth);
		key(Canvas.FIRE);
		waitFor(Displayable.PLAY);
		Thread.sleep(300);
		assertTrue(game.actualWegWidth > frozen);
		exitGame();
		toTitle();
	}
}
