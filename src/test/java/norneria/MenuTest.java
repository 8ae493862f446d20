/*
 * Checks the round trip to the scores screen and the in-game soft-key menu. While the menu shows,
 * actualWegWidth stays the same over 300 ms, and after FIRE resumes play it grows again.
 */
package norneria;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest extends EmulatorTest
{
	@Test
	public void scoresAndBack() throws Exception
	{
		openScores();
		backToStart();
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
