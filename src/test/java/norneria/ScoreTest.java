/*
 * Plays short games with a preset score and checks how the local score list takes them: names
 * entered on the name screen, best first, read back by load under "NorneRia", and a full list
 * refusing a lower score. The method order is fixed by name because the second test fills the
 * shared list that the first one expects to hold two entries.
 */
package norneria;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import de.tuttas.GameAPI.Score.ScoreList;

/** The entries first, then the list filled up */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScoreTest extends EmulatorTest
{
	static void gameWithScore(int points) throws Exception
	{
		startGame();
		// Setting the score directly during play makes exitGame end the game with exactly this
		// many points.
		Displayable.score.value = points;
		exitGame();
	}

	static void waitForNameEntry() throws Exception
	{
		for (int i = 0; i < 100 && !(NorneRia.display.getCurrent() instanceof NameDisplayable); i++)
			Thread.sleep(40);
		assertTrue(NorneRia.display.getCurrent() instanceof NameDisplayable);
	}

	@Test
	public void enteredScoresStandBestFirstAndAreReadBack() throws Exception
	{
		gameWithScore(300);
		waitForNameEntry();
		// UP, RIGHT and DOWN turn the default initials AAA into BZA before FIRE confirms; the
		// second entry keeps AAA.
		key(Canvas.UP);
		key(Canvas.RIGHT);
		key(Canvas.DOWN);
		key(Canvas.FIRE);
		waitFor(Displayable.MAIN);
		gameWithScore(500);
		waitForNameEntry();
		key(Canvas.FIRE);
		waitFor(Displayable.MAIN);

		ScoreList list = NorneRia.localScoreList;
		assertEquals("AAA", list.getName(0));
		assertEquals(500, list.getScore(0));
		assertEquals("BZA", list.getName(1));
		assertEquals(300, list.getScore(1));
		ScoreList back = new ScoreList(10);
		back.load("NorneRia");
		assertEquals(2, back.size());
		assertEquals("BZA", back.getName(1));
		assertEquals(300, back.getScore(1));

		// Scores -> Local Scores -> FIRE -> Back works on the score menu again
		openScores();
		key(Canvas.FIRE);
		waitFor(Displayable.DISPLAY_LOCAL);
		key(Canvas.FIRE);
		waitFor(Displayable.SCORES);
		backToStart();
	}

	@Test
	public void fullListSendsLowScoreToTitle() throws Exception
	{
		ScoreList list = NorneRia.localScoreList;
		// Adding 1000 at each place that inList offers, until it returns -1, fills all ten places.
		// A 999 then finds no place, so no name screen appears and the title shows again.
		while (list.inList(1000) != -1)
			list.add(list.inList(1000), "FUL", 1000);
		gameWithScore(999);
		waitFor(Displayable.MAIN);
		assertSame(game, NorneRia.display.getCurrent());
		assertEquals(-1, list.inList(999));
		assertEquals(1000, list.getScore(9));
	}
}
