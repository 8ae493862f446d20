/*
 * The enemy drifts by whole pixels built from hundredths, drops one bomb at a time and, once shot,
 * plays an explosion. tick runs once per scroll step: it advances the explosion, moves the bomb
 * and checks it against the buggy, setting the buggy to destroyed on a hit. hit is called from
 * Buggy.tick and adds 100 points through the canvas. visible controls drawing and hits, but a
 * falling bomb goes on falling and being drawn after the enemy is gone.
 */
package norneria;

import javax.microedition.lcdui.Graphics;

/**
 * Der Gegner: treibt ueber den Himmel, wirft Bomben und explodiert, wenn ein Schuss ihn trifft.
 */
public class Enemy
{
	public int x;
	public int y = 16;
	public int width = 70;
	int height = 60;
	/** Rest der Bewegung in Hundertstel Pixel */
	int rest;
	boolean visible;
	/** Bilder der Explosion, 0 solange er nicht getroffen ist */
	int explo;
	/** Die Bombe, wenn bombe gesetzt ist; seite waehlt die Abwurfstelle */
	boolean bombe;
	int bombX;
	int bombY;
	int seite;

	public void reset()
	{
		visible = false;
		bombe = false;
		explo = 0;
		rest = 0;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean v)
	{
		visible = v;
		explo = 0;
	}

	/**
	 * Treibt um d Hundertstel Pixel; links aus dem Bild ist er weg
	 */
	public void move(int d)
	{
		rest += d;
		// The remainder keeps fractions across calls: rest 70 plus 50 gives 120, so x moves by 1
		// and rest becomes 20.
		x += rest / 100;
		rest %= 100;
		// Only leaving on the left side hides it.
		if (x + width < 0)
			visible = false;
	}

	/**
	 * Wirft eine Bombe, wenn keine faellt, abwechselnd von den beiden Abwurfstellen
	 */
	public void throwBomb()
	{
		// No bomb is thrown while a bomb is falling or the enemy is exploding.
		if (!bombe && explo == 0)
		{
			// seite flips 0, 1, 0 and so on, so the drop points alternate; since seite starts at
			// 0, the first bomb uses the second point.
			seite = 1 - seite;
			bombX = x + (seite == 0 ? Config.ENEMY_BX1 : Config.ENEMY_BX2);
			bombY = y + (seite == 0 ? Config.ENEMY_BY1 : Config.ENEMY_BY2);
			bombe = true;
		}
	}

	/**
	 * Ein Scrollschritt: die Bombe faellt, nach hinten geworfen doppelt so schnell wie der Boden, die Explosion geht weiter
	 */
	public void tick(int w)
	{
		// explo counts frames from 1 after a hit, and at EXPLO_WIDTH the enemy disappears.
		if (explo > 0 && ++explo == Config.EXPLO_WIDTH)
			visible = false;
		if (bombe)
		{
			// The bomb falls 4 px per step; once it is below the level of the wheels it is dropped
			// without a hit.
			bombY += 4;
			bombX -= 2 * w;
			Buggy b = NorneRia.canvas.buggy;
			// A hit needs the bomb within the buggy's 41 px width and at or below its body, which
			// lies 5 px under its top at the current jump height; an already destroyed buggy is
			// ignored.
			if (b.state != 2 && bombX >= b.x && bombX < b.x + 41 && bombY >= b.y - b.hoehe + 5)
			{
				b.state = 2;
				bombe = false;
			}
			else if (bombY > Config.BUGGY_Y + Config.WHEEL_Y)
				bombe = false;
		}
	}

	/**
	 * Trifft der Schuss an (sx, sy) den Gegner, explodiert er und es gibt Punkte
	 */
	public boolean hit(int sx, int sy)
	{
		// Shots are rejected while the enemy is hidden or already exploding, so it scores at most
		// once per appearance; the hit box is the full width by height.
		if (!visible || explo > 0 || sx < x || sx >= x + width || sy < y || sy >= y + height)
			return false;
		explo = 1;
		NorneRia.canvas.addScore(100);
		return true;
	}

	public void paint(Graphics g)
	{
		if (bombe)
		{
			g.setColor(0x000000);
			g.fillArc(bombX - 3, bombY - 3, 6, 6, 0, 360);
		}
		if (!visible)
			return;
		if (explo > 0)
		{
			g.setColor(0xffa000);
			// The explosion circle grows about the enemy's centre, 4 px wider per frame.
			g.fillArc(x + width / 2 - explo * 2, y + height / 2 - explo * 2, explo * 4, explo * 4, 0, 360);
		}
		else
		{
			g.setColor(0x8a2020);
			// The body is drawn 10 px inside the hit box at the top and at the bottom.
			g.fillRect(x, y + 10, width, height - 20);
		}
	}
}
