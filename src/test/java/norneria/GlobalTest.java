/*
 * Tests the global score flow against a score server stub started as a separate Java process and
 * reached by pointing the HTTP proxy properties at it. A second test uses a socket that never
 * answers, then the same port once it is closed.
 */
package norneria;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;

import javax.microedition.lcdui.Canvas;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import de.tuttas.GameAPI.Score.ScoreList;
import de.tuttas.GameAPI.Score.ScoreManager;

/** The second test goes on from the score menu where the first has left it, on Global Scores */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GlobalTest extends EmulatorTest
{
	static void send(int port, String query) throws Exception
	{
		// These queries go straight to the stub, not through the emulated game, to seed its list.
		URL u = new URL("http://127.0.0.1:" + port + "/score/" + query);
		// Retries every 100 ms for about 10 s, because the server process may still be starting;
		// the reply is closed unread.
		for (int i = 0; ; i++)
			try (InputStream in = u.openStream())
			{
				return;
			}
			catch (IOException e)
			{
				if (i > 100)
					throw e;
				Thread.sleep(100);
			}
	}

	static void proxy(int port)
	{
		// The emulator's HTTP requests are then sent to this host and port.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
	}

	@Test
	public void listAndSubmitThroughServer() throws Exception
	{
		int port;
		// Binding port 0 picks a free port, which is released again for the server to take.
		try (ServerSocket s = new ServerSocket(0))
		{
			port = s.getLocalPort();
		}
		Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "stubs/ScoreServer.java", "" + port).inheritIO().start();
		try
		{
			send(port, "submit?game=ChristmasRallye&name=XXX&score=900");
			send(port, "submit?game=ChristmasRallye&name=YYY&score=100");
			proxy(port);
			// AAA with 500 becomes the local best, so the submit sends it and it lands between 900
			// and 100, at place 2.
			NorneRia.localScoreList.add(1, "AAA", 500);

			openScores();
			// The submit entry is two steps right of the entry openScores lands on.
			key(Canvas.RIGHT);
			key(Canvas.RIGHT);
			key(Canvas.FIRE);
			waitFor(Displayable.SUBMIT_FINISHED);
			assertEquals(2, game.rank);
			key(Canvas.FIRE);
			waitFor(Displayable.SCORES);
			key(Canvas.LEFT);
			key(Canvas.FIRE);
			waitFor(Displayable.DISPLAY_GLOBAL);
			// Reads the package-private liste field, which GlobalScoreManager inherits from
			// ScoreManager, through reflection.
			Field f = ScoreManager.class.getDeclaredField("liste");
			f.setAccessible(true);
			ScoreList sl = (ScoreList) f.get(NorneRia.globalManager);
			// Three entries in server order confirm the parsing: XXX 900, AAA 500, YYY 100.
			assertEquals(3, sl.size());
			assertEquals("XXX", sl.getName(0));
			assertEquals("AAA", sl.getName(1));
			assertEquals(100, sl.getScore(2));
			key(Canvas.FIRE);
			waitFor(Displayable.SCORES);
		}
		finally
		{
			server.destroy();
		}
	}

	@Test
	public void noServerOrAbortShowsError() throws Exception
	{
		// The socket is bound but never accepted, and it stays open for the whole block.
		try (ServerSocket silent = new ServerSocket(0))
		{
			proxy(silent.getLocalPort());
			key(Canvas.FIRE);
			waitFor(Displayable.LOAD_GLOBAL);
			// Half a second gives the request time to fail if it were going to.
			Thread.sleep(500);
			// the silent socket takes the connection and never answers: a key aborts
			assertEquals(Displayable.LOAD_GLOBAL, Displayable.state);
			key(Canvas.UP);
			waitFor(Displayable.LOAD_ERROR);
			key(Canvas.UP);
			waitFor(Displayable.SCORES);
		}
		// nothing listens there now
		game.msg = "";
		key(Canvas.FIRE);
		// With the socket closed, the port refuses connections, so the request fails on its own,
		// while the state stays LOAD_GLOBAL until a key is pressed.
		for (int i = 0; i < 100 && !"No connection".equals(game.msg); i++)
			Thread.sleep(40);
		assertEquals("No connection", game.msg);
		assertEquals(Displayable.LOAD_GLOBAL, Displayable.state);
		key(Canvas.UP);
		waitFor(Displayable.LOAD_ERROR);
		key(Canvas.UP);
		waitFor(Displayable.SCORES);
	}
}
