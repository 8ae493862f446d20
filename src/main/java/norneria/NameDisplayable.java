/*
 * Screen for picking a three-letter name for a new local high score. UP and DOWN change the letter
 * under the cursor, and LEFT and RIGHT move the cursor; both wrap around. FIRE inserts the name at
 * the given rank into the shared local list, saves it, rebuilds the canvas menu and switches back
 * to the game canvas.
 */
package norneria;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Eingabe des Namens fuer die lokale Highscore-Liste
 */
public class NameDisplayable extends Canvas
{
	Image panelImage;
	int rank;
	int score;
	/**
	 * The name starts as AAA, and its letters range only from A to Z.
	 */
	char[] name = {'A', 'A', 'A'};
	int cursor;

	public NameDisplayable(Image panelImage, int rank, int score)
	{
		setFullScreenMode(true);
		this.panelImage = panelImage;
		this.rank = rank;
		this.score = score;
	}

	public void keyPressed(int keyCode)
	{
		switch (getGameAction(keyCode))
		{
			case Canvas.UP:
				// UP from Z goes back to A; DOWN from A goes to Z.
				name[cursor] = name[cursor] == 'Z' ? 'A' : (char) (name[cursor] + 1);
				break;
			case Canvas.DOWN:
				name[cursor] = name[cursor] == 'A' ? 'Z' : (char) (name[cursor] - 1);
				break;
			case Canvas.LEFT:
				// Adding length-1 instead of subtracting 1 keeps the index non-negative: LEFT from
				// 0 goes to 2.
				cursor = (cursor + name.length - 1) % name.length;
				break;
			case Canvas.RIGHT:
				cursor = (cursor + 1) % name.length;
				break;
			case Canvas.FIRE:
				// rank must be a valid 1-based place, since ScoreList.add inserts there; the store
				// name is the same one NorneRia.startApp loads.
				NorneRia.localScoreList.add(rank, new String(name), score);
				NorneRia.localScoreList.save("NorneRia");
				NorneRia.canvas.initMenu();
				NorneRia.display.setCurrent(NorneRia.canvas);
				// Returns without a repaint because this screen is being replaced.
				return;
		}
		repaint();
	}

	public void paint(Graphics g)
	{
		g.setColor(Config.BG_COLOR);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(panelImage, Config.SCREENWIDTH / 2, Config.SCREENHEIGHT / 2, Graphics.VCENTER | Graphics.HCENTER);
		g.setColor(Config.FG_COLOR);
		g.setFont(Config.MENU_HEADLINE_FONT);
		int h = g.getFont().getHeight();
		g.drawString("Place " + rank + ": " + score, Config.SCREENWIDTH / 2, Config.MENU_START, Graphics.TOP | Graphics.HCENTER);
		int w = g.getFont().charWidth('W');
		// Each slot takes the width of a W, so the slots stay in place as the letters change.
		int x = (Config.SCREENWIDTH - w * name.length) / 2;
		for (int i = 0; i < name.length; i++)
			g.drawChar(name[i], x + i * w + w / 2, Config.MENU_START + 2 * h, Graphics.TOP | Graphics.HCENTER);
		// The underline under the cursor slot sits one line below the letters.
		g.fillRect(x + cursor * w, Config.MENU_START + 3 * h, w - 2, 2);
	}
}
