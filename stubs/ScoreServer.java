/*
 * Stand-in for the game's score server, for play and tests on this machine.
 * Keeps each game's scores in memory and answers plain text over HTTP GET:
 *   /score/list?game=G&n=N                 -> the best N, a line NAME;SCORE each
 *   /score/submit?game=G&name=X&score=S    -> the place the score took
 * Start: java stubs/ScoreServer.java PORT   (listens on 127.0.0.1)
 */
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.*;

public class ScoreServer
{
	public static void main(String[] args) throws Exception
	{
		Map<String, List<Object[]>> games = new HashMap<>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/score/", ex -> {
			Map<String, String> q = new HashMap<>();
			for (String p : String.valueOf(ex.getRequestURI().getQuery()).split("&"))
				q.put(p.substring(0, Math.max(p.indexOf('='), 0)), p.substring(p.indexOf('=') + 1));
			StringBuilder answer = new StringBuilder();
			synchronized (games)
			{
				List<Object[]> list = games.computeIfAbsent(q.get("game"), g -> new ArrayList<>());
				if (ex.getRequestURI().getPath().endsWith("/submit"))
				{
					int score = Integer.parseInt(q.get("score"));
					int place = 0;
					while (place < list.size() && (Integer) list.get(place)[1] >= score)
						place++;
					list.add(place, new Object[] {q.get("name"), score});
					answer.append(place + 1);
				}
				else
					for (int i = 0; i < list.size() && i < Integer.parseInt(q.get("n")); i++)
						answer.append(list.get(i)[0]).append(';').append(list.get(i)[1]).append('\n');
			}
			byte[] body = answer.toString().getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		System.out.println("score server on 127.0.0.1:" + args[0]);
	}
}
