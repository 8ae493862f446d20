/*
 * The player's vehicle, with three states: driving, jumping and destroyed. The game calls tick
 * once per scroll step to advance the jump arc and the shot, hitObstacle to check the wheels
 * against the road tiles, and paint each frame. paint also plays the explosion and, when it
 * completes during play, takes a life. Enemy bombs set state 2 directly, and the shot asks
 * Displayable.enemy whether it hit.
 */
package norneria;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import de.tuttas.GameAPI.Scroll;

/**
 * Der Buggy des Spielers: faehrt, springt, schiesst und explodiert.
 */
public class Buggy
{
	/** Zustaende: 0 faehrt, 1 springt, 2 zerstoert */
	public int state;
	public int x;
	public int y;
	/** Hoehe ueber dem Boden waehrend eines Sprunges und ihre Aenderung je Schritt */
	int hoehe;
	int vy;
	/** Der Schuss, wenn schussY > 0 */
	int schussX;
	int schussY;
	/** Bilder der Explosion, die schon gezeigt sind */
	int explo;

	public Buggy(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void reset()
	{
		state = 0;
		hoehe = 0;
		schussY = 0;
		explo = 0;
	}

	public void jump()
	{
		if (state == 0)
		{
			state = 1;
			// Starting upward velocity for the jump arc in tick.
			vy = 12;
		}
	}

	public void fire()
	{
		// Only one shot at a time; a new one starts at the front of the buggy, at its current
		// height.
		if (schussY <= 0)
		{
			schussX = x + 20;
			schussY = y - hoehe;
		}
	}

	/**
	 * Verschiebt den Buggy; das geht nur beim Ausrollen am Ende einer Strecke.
	 * @return false, wenn er nicht verschoben werden kann oder den Bildschirm verlassen hat
	 */
	public boolean move(int d)
	{
		// It can move only while Displayable.state is DISAPPEAR.
		if (Displayable.state != Displayable.DISAPPEAR)
			return false;
		x += d;
		return x < Config.SCREENWIDTH;
	}

	/**
	 * Ein Scrollschritt: Sprung und Schuss gehen weiter
	 */
	public void tick(int w)
	{
		if (state == 1)
		{
			// Height grows by vy while vy drops by 1 each step: from 12 it rises by 12, 11 and so
			// on, and lands after 25 steps at exactly 0.
			hoehe += vy--;
			if (hoehe <= 0)
			{
				hoehe = 0;
				state = 0;
			}
		}
		if (schussY > 0)
		{
			// The shot climbs 8 pixels per step; a hit ends it, and it also ends once it reaches 0
			// or below.
			schussY -= 8;
			if (Displayable.enemy.hit(schussX, schussY))
				schussY = 0;
		}
	}

	/**
	 * Steht ein Rad auf dem Boden ueber einem Hindernis, ist der Buggy zerstoert
	 */
	public void hitObstacle(Scroll s)
	{
		// Each wheel is sampled 3 px into its 7 px circle, at its centre, and any tile other than
		// 0 counts as an obstacle; nothing is checked during a jump.
		if (state == 0 && (s.getTile(x + Config.WHEEL1_X + 3) != 0 || s.getTile(x + Config.WHEEL2_X + 3) != 0))
			state = 2;
	}

	public void paint(Graphics g)
	{
		int top = y - hoehe;
		if (state == 2)
		{
			g.setColor(0xffa000);
			// The circle stays centred on x+20 horizontally and grows by EXPLO_WIDTH/4 per frame.
			g.fillArc(x + 20 - explo * Config.EXPLO_WIDTH / 8, top, explo * Config.EXPLO_WIDTH / 4, explo * Config.EXPLO_WIDTH / 4, 0, 360);
			// The frame counter advances only during PLAY, so the explosion freezes in other
			// states, and lost runs exactly once, when the counter reaches EXPLO_WIDTH.
			if (Displayable.state == Displayable.PLAY && ++explo == Config.EXPLO_WIDTH)
				lost();
			return;
		}
		g.setColor(0xd0d0d0);
		g.fillRect(x, top + 5, 41, 10);
		g.setColor(0x303030);
		g.fillArc(x + Config.WHEEL1_X, top + Config.WHEEL_Y - 3, 7, 7, 0, 360);
		g.fillArc(x + Config.WHEEL2_X, top + Config.WHEEL_Y - 3, 7, 7, 0, 360);
		if (schussY > 0)
			g.fillRect(schussX, schussY, 2, 6);
	}

	/**
	 * Nach der Explosion: ein Leben weniger, oder das Spiel ist aus
	 */
	void lost()
	{
		NorneRia.canvas.decLives();
		if (NorneRia.canvas.getLives() > 0)
			Displayable.state = Displayable.LOST_LIVE;
		else
		{
			try
			{
				// The game-over image replaces the panel image; if it fails to load, the old one
				// stays.
				Displayable.panelImage = Image.createImage("/gameover.png");
			}
			catch (IOException e)
			{
			}
			Displayable.state = Displayable.GAME_OVER;
		}
	}
}
