/*
 * Talks to the score server over HTTP on a background thread. get and submit store the request's
 * kind, game and count in fields, reset progress to 0 and start a new thread. That thread's run
 * builds the URL from those fields, reads the whole reply through read and parses it. Every
 * outcome, including failure, reaches the listener, and stop closes the current connection to
 * abort a running request.
 */
package de.tuttas.GameAPI.Score;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import norneria.Config;

/**
 * Holt die globale Liste vom Scoreserver und reicht den besten lokalen Score ein,
 * jeweils in einem eigenen Thread. Der Server antwortet als Text:
 * die Liste mit einer Zeile NAME;SCORE je Eintrag, ein Submit mit dem Platz.
 */
public class GlobalScoreManager extends ScoreManager implements Runnable
{
	/** Art der Anfrage */
	public final static int LIST = 0;
	public final static int SUBMIT = 1;

	GlobalListListener listener;
	ScoreList local;
	HttpConnection con;
	int type;
	String game;
	int count;

	/**
	 * @param local die lokale Liste, deren bester Eintrag eingereicht wird
	 */
	public GlobalScoreManager(GlobalListListener listener, ScoreList local)
	{
		this.listener = listener;
		this.local = local;
	}

	/**
	 * Holt die besten count Eintraege des Spiels
	 */
	public void get(String game, int count)
	{
		start(LIST, game, count);
	}

	public void submit(String game)
	{
		start(SUBMIT, game, 0);
	}

	void start(int type, String game, int count)
	{
		this.type = type;
		this.game = game;
		this.count = count;
		listener.setPercent(0);
		new Thread(this).start();
	}

	/**
	 * Bricht die laufende Verbindung ab
	 */
	public void stop()
	{
		// Any exception here is ignored, including the one raised when no connection has been
		// opened yet.
		try
		{
			con.close();
		}
		catch (Exception e)
		{
		}
	}

	public void run()
	{
		try
		{
			listener.globalMessage("Connecting..");
			// The list URL is built first and replaced for a submit, which sends the name and
			// score at index 0 of the local list, that is place 1.
			String url = Config.SCORE_SERVER + "list?game=" + game + "&n=" + count;
			if (type == SUBMIT)
				url = Config.SCORE_SERVER + "submit?game=" + game + "&name=" + local.getName(0) + "&score=" + local.getScore(0);
			con = (HttpConnection) Connector.open(url);
			if (con.getResponseCode() != HttpConnection.HTTP_OK)
				throw new Exception("HTTP " + con.getResponseCode());
			// getLength returns -1 when the server gives no length; read then skips progress
			// reporting.
			String text = read(con.openInputStream(), (int) con.getLength());
			con.close();
			if (type == SUBMIT)
			{
				// A submit reply is just the place number with surrounding whitespace trimmed; a
				// non-numeric reply throws and ends in the failure branch.
				listener.submitFinished(Integer.parseInt(text.trim()));
				return;
			}
			ScoreList sl = new ScoreList(count);
			int i = 0;
			// Each line is NAME;SCORE ending in a newline. Entries are appended at place size()+1,
			// so server order is kept, and ScoreList drops any beyond count. For example,
			// "XXX;900\nYYY;100\n" gives XXX 900, then YYY 100.
			while (i < text.length())
			{
				int e = text.indexOf('\n', i);
				int s = text.indexOf(';', i);
				sl.add(sl.size() + 1, text.substring(i, s), Integer.parseInt(text.substring(s + 1, e)));
				i = e + 1;
			}
			listener.globalList(sl, type);
		}
		catch (Exception e)
		{
			listener.globalMessage("No connection");
			if (type == SUBMIT)
				listener.submitFinished(-1);
			else
				listener.globalList(null, type);
		}
	}

	/**
	 * Liest die Antwort und meldet dabei, wieviel Prozent gelesen sind
	 */
	String read(InputStream in, int len) throws IOException
	{
		StringBuffer sb = new StringBuffer();
		byte[] buf = new byte[32];
		int n;
		while ((n = in.read(buf)) > 0)
		{
			sb.append(new String(buf, 0, n));
			// Percent is characters appended against the reported length: 64 of 200 gives 32.
			if (len > 0)
				listener.setPercent(sb.length() * 100 / len);
		}
		return sb.toString();
	}
}
