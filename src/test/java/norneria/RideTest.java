/*
 * Plays rides in the emulator by placing Displayable's enemy by hand and steering the buggy with
 * key presses. It then checks the points for a hit, the lives lost until game over, and the start
 * of the next layout.
 */
package norneria;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class RideTest extends EmulatorTest
{
	@Test
	public void shotHitsEnemyForPoints() throws Exception
	{
		startGame();
		// With the enemy at x 0 and visible, the FIRE shot should meet it; polling up to 50 times
		// 40 ms gives about 2 s for the 100 points to arrive.
		Displayable.enemy.x = 0;
		Displayable.enemy.setVisible(true);
		key(Canvas.FIRE);
		for (int i = 0; i < 50 && Displayable.score.value == 0; i++)
			Thread.sleep(40);
		assertEquals(100, Displayable.score.value);
		exitGame();
		toTitle();
	}

	@Test
	public void bombAndObstaclesCostLivesUntilGameOver() throws Exception
	{
		startGame();
		Displayable.enemy.x = 100;
		// With the enemy at x 100 and seite 0, two LOST_LIVE stops are expected, with 2 and then 1
		// lives left, each resumed by FIRE, before GAME_OVER.
		Displayable.enemy.seite = 0;
		Displayable.enemy.setVisible(true);
		for (int lives = 2; lives > 0; lives--)
		{
			waitFor(Displayable.LOST_LIVE);
			// the bomb hits long before the first crater, 9 tiles on
			if (lives == 2)
				assertTrue(game.actualWegWidth < 150);
			assertEquals(lives, game.getLives());
			key(Canvas.FIRE);
			waitFor(Displayable.PLAY);
		}
		waitFor(Displayable.GAME_OVER);
		key(Canvas.FIRE);
		toTitle();
	}

	@Test
	public void endOfLayoutFinishesAndNextLayoutStarts() throws Exception
	{
		startGame();
		press(Canvas.RIGHT);
		while (Displayable.state == Displayable.PLAY)
		{
			Buggy b = game.buggy;
			// The test jumps with UP only when the buggy is in state 0 and the tile 40 units past
			// WHEEL2_X is not 0; it polls every 15 ms until the state leaves PLAY.
			int ahead = Displayable.wall.getTile(b.x + Config.WHEEL2_X + 40);
			if (b.state == 0 && ahead != 0)
				press(Canvas.UP);
			Thread.sleep(15);
		}
		waitFor(Displayable.FINISHED);
		// Lives still at 3, level 1 and buggy.x back at 20 show that the next layout started with
		// no life lost.
		assertEquals(3, game.getLives());
		key(Canvas.FIRE);
		waitFor(Displayable.PLAY);
		assertEquals(1, game.level);
		assertEquals(20, game.buggy.x);
		exitGame();
		toTitle();
	}
}
