/*
 * Test base that starts the game once per test class in a headless emulator, with an in-memory
 * record store, and drives it with key events. The helpers poll Displayable.state and whether the
 * canvas is shown, then assert. The navigation helpers each assume the menu selection that the
 * previous one left, so tests call them in a fixed order.
 */
package norneria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts NorneRia in the headless emulator, once for each test class, and hands it keys.
 */
public abstract class EmulatorTest
{
	static Displayable game;

	@BeforeClass
	public static void startMIDlet() throws Exception
	{
		Headless.main(new String[] {"--device", "org/microemu/device/default/norneria.xml", "--rms", "memory", "--appclassloader", "system", "norneria.NorneRia"});
		game = NorneRia.canvas;
		// No test runs until the title menu is confirmed to be showing.
		waitFor(Displayable.MAIN);
	}

	/** A key as the emulator hands it: pressed and released */
	static void key(int action)
	{
		press(action);
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code(action));
	}

	static void press(int action)
	{
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code(action));
	}

	static int code(int action)
	{
		// Negative values are raw key codes given as their negation, so SOFTKEY -21 is sent as 21;
		// other values map through the canvas's game-action table.
		return action < 0 ? -action : game.getKeyCode(action);
	}

	static final int SOFTKEY = -21;

	/** Waits until the game canvas is shown in the state */
	static void waitFor(int state) throws InterruptedException
	{
		// Polls every 40 ms, up to 1000 times or about 40 s, and then asserts, so a timeout fails
		// showing the actual state.
		for (int i = 0; i < 1000 && (Displayable.state != state || !game.isShown()); i++)
			Thread.sleep(40);
		assertEquals(state, Displayable.state);
		assertTrue(game.isShown());
	}

	/** Back to the title menu through the name entry, whatever the score */
	static void toTitle() throws Exception
	{
		for (int i = 0; i < 100 && Displayable.state != Displayable.MAIN; i++)
		{
			// If the score reached the name screen, FIRE accepts the default name, which saves it
			// and returns to the menu.
			if (NorneRia.display.getCurrent() instanceof NameDisplayable)
			{
				key(Canvas.FIRE);
				break;
			}
			Thread.sleep(40);
		}
		waitFor(Displayable.MAIN);
	}

	/** The in-game menu's choice, kept on Exit after its first use */
	static boolean onExit;

	/** Exit from the in-game menu */
	static void exitGame() throws Exception
	{
		key(SOFTKEY);
		waitFor(Displayable.GMENU);
		// Only the first exit needs DOWN to move from the first entry to Exit.
		if (!onExit)
			key(Canvas.DOWN);
		onExit = true;
		key(Canvas.FIRE);
	}

	/** From Start on the title menu into the score menu */
	static void openScores() throws InterruptedException
	{
		// RIGHT moves from Start to the scores entry before FIRE opens it.
		key(Canvas.RIGHT);
		key(Canvas.FIRE);
		waitFor(Displayable.SCORES);
	}

	/** From Local Scores on the score menu through Back to Start on the title menu */
	static void backToStart() throws InterruptedException
	{
		key(Canvas.LEFT);
		key(Canvas.FIRE);
		waitFor(Displayable.MAIN);
		key(Canvas.LEFT);
	}

	/** From the title menu into a ride */
	static void startGame() throws InterruptedException
	{
		key(Canvas.FIRE);
		waitFor(Displayable.PLAY);
	}
}
