/*
 * Runs the whole game and its menus on one canvas as a state machine over the int constants below.
 * keyPressed changes state and steers the menus, and paint draws the screen for the current state
 * while also moving the buggy, wall and enemy each frame. run repaints about every 60 ms while the
 * thread from MyCanvas is live. moved and finished are the scroll callbacks registered on wall;
 * they track progress, spawn the enemy and end a level. The score callbacks (globalList,
 * submitFinished, globalMessage, setPercent) move between the loading, error and result screens.
 */
package norneria;

import de.tuttas.GameAPI.Menu;
import de.tuttas.GameAPI.MenuItem;
import de.tuttas.GameAPI.MenuListener;
import de.tuttas.GameAPI.Score.GlobalListListener;
import de.tuttas.GameAPI.Score.ScoreList;
import de.tuttas.GameAPI.Scroll;
import de.tuttas.GameAPI.ScrollListener;
import de.tuttas.GameAPI.ScrollText;
import de.tuttas.GameAPI.ScrollTextListener;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Displayable extends MyCanvas implements ScrollListener, MenuListener, GlobalListListener, ScrollTextListener
{
    /**
     * Values for state; keyPressed and paint each pick their branch by comparing against them.
     */
    public final static int PLAY = 1;
    public final static int DISAPPEAR = 2;
    public final static int FINISHED = 3;
    public final static int GAME_OVER = 4;
    public final static int LOST_LIVE = 5;
    public final static int MAIN = 6;
    public final static int SCORES = 7;
    public final static int DISPLAY_LOCAL = 8;
    public final static int LOAD_GLOBAL = 9;
    public final static int DISPLAY_GLOBAL = 10;
    /** You take place */
    public final static int SUBMIT_FINISHED = 12;
    public final static int LOAD_ERROR = 13;
    public final static int SUBMIT_START = 14;
    public final static int SUBMIT_ERROR = 15;
    public final static int HELP = 16;
    public final static int WAIT = 17;
    public final static int GMENU = 18;
    
    /**
     * Static, so the current state is shared by every instance and readable from outside.
     */
    public static int state;
    /**
     * Holds the paint start time while paint runs, then the elapsed milliseconds, which run
     * subtracts from its 60 ms frame budget.
     */
    long paintDuration;
    static Random random = new Random();
    
    public static Image frameImage;
    public static Image titelImage;

    public static Image panelImage;
	public static Scroll wall;
	/**
	 * Scroll speed handed to wall.move each PLAY frame, kept between SPEED_MIN and SPEED_MAX
	 * (150..500) by paint; restart and nextLevel set it back to 325.
	 */
	int movespeed= 325;	
	Buggy buggy = new Buggy(20,Config.BUGGY_Y);
	/**
	 * Horizontal input of -2, 0 or 2, set by LEFT/RIGHT and cleared on any key release.
	 */
	int speed = 0;
	/**
	 * Last scroll step seen in moved, reused in DISAPPEAR to roll the buggy on after the wall
	 * stops.
	 */
	int lastmove;
    static int repaintStart = 0;
    /**
     * paint narrows this band for the next frame once it has taken its clip. addScore and decLives
     * widen it to the full screen again.
     */
    static int repaintStop = Config.SCREENHEIGHT;
    public static Number score;
	private static Number lives;

	int level;

    Image bgImage;
    /**
     * Scroll distance of the level: segments times wall.width minus one screen; with 20 segments
     * of width 32 that is 640 - 176 = 464.
     */
    int wegWidth;
    /**
     * Distance scrolled so far, summed in moved; actualWegWidth * 100 / wegWidth is the progress
     * percent, so 232 of 464 draws 50.
     */
    int actualWegWidth;
    Weg weg;
    ScrollText st;

    public static Enemy enemy;

	/* MENUE */
	Menu m;
	MenuItem start = new MenuItem("Start", 0x474AC7, 0x666666, Config.MENU_FONT.getSize());
	MenuItem scores = new MenuItem("Scores", 0x474AC7, 0x666666, Config.MENU_FONT.getSize());
	MenuItem help = new MenuItem("Help", 0x474AC7, 0x666666, Config.MENU_FONT.getSize());
	MenuItem exit = new MenuItem("Exit", 0x474AC7, 0x666666, Config.MENU_FONT.getSize());

    /* Local score */
	Menu mScore;
	MenuItem local = new MenuItem("Local Scores", 0x474AC7, 0x666666, Config.MENU_FONT.getSize());
	MenuItem global = new MenuItem("Global Scores", 0x474AC7, 0x666666, Config.MENU_FONT.getSize());
	MenuItem submit = new MenuItem("Submit Score", 0x474AC7, 0x666666, Config.MENU_FONT.getSize());
	MenuItem back = new MenuItem("Back", 0x474AC7, 0x666666, Config.MENU_FONT.getSize());

	/* In Game */
	Menu mGame;
	MenuItem cont = new MenuItem("Continue", 0x474AC7, 0x666666, Config.MENU_FONT.getSize());
	MenuItem gexit = new MenuItem("Exit", 0x474AC7, 0x666666, Config.MENU_FONT.getSize());

	// Movement and scoring
	int rank;

	/**
	 * Globale Messages fuer Scoreboard
	 */
	String msg = "";
	/**
	 * Download or upload progress; paint shows it only while strictly between 0 and 100.
	 */
	int percent = 0;

    /**
     * Construct the displayable class
     *
     */
    public Displayable()
    {
        // A failure here is only printed, and construction goes on with whatever jbInit had built.
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
		// The wall starts on the first level's segment order; restart and nextLevel reset it per
		// level.
		wall = new Scroll("/elements.png", Config.SCREENWIDTH, 32, ConfigGeneric.wegOrder[0], 1, true);
        wall.setListener(this);
        
        weg = new Weg(Config.PANEL_START, Config.BUGGY_Y);
        initMenu();

    }

    /**
     * Puts the canvas in the main menu and reloads the title and frame images, which the Start
     * branch of select sets to null; a failed load leaves them null.
     */
    public void initMenu()
    {
        // Starten im Menue Modus
        state = Displayable.MAIN;

        // Das Title / Farewell Bild wird gesetzt
        try
        {
            titelImage = Image.createImage("/titel.png");
            frameImage= Image.createImage("/frame.png");
        }
        catch (IOException e)
        {}
    }

    /**
     * Some init
     * @throws Exception
     */
    private void jbInit() throws Exception
    {
    	// Menues initialisieren
    	Image i = Image.createImage("/segment.png");
    	// Score and lives draw from the same segment image.
    	score = new Number(i, 4, 0);
    	lives = new Number(i, 0,0);
    	enemy = new Enemy();
    	m = new Menu(Config.MENU_START);
    	m.add(start);
    	m.add(scores);
    	m.add(help);
    	m.add(exit);
    	m.setListener(this);
    	m.setVisible(true);
    	mScore = new Menu(Config.MENU_START);
    	mScore.add(local);
    	mScore.add(global);
    	mScore.add(submit);
    	mScore.add(back);
    	mScore.setListener(this);
    	mScore.setVisible(false);
    	// The in-game menu sits at mid-height instead of MENU_START, as it is drawn over the
    	// running game.
    	mGame = new Menu(Config.MENU_FONT.getHeight()+2, Config.SCREENHEIGHT / 2 - Config.MENU_FONT.getHeight());
    	mGame.add(cont);
    	mGame.add(gexit);
    	mGame.setListener(this);
    	mGame.setVisible(false);
    	st = new ScrollText(Language.HELP_TXT,Config.SCREENWIDTH, Config.SCREENHEIGHT, 1);
    	st.setListener(this);
    }

    /**
     * Releasing any key stops sideways input, so holding LEFT or RIGHT is what keeps the speed
     * changing.
     */
    public void keyReleased(int keyCode)
    {
        speed =0;
    }

    /**
     * Replays the current level without touching score, lives or level; the modulo cycles through
     * wegOrder once level passes its length.
     */
    public void restart()
    {
    	actualWegWidth = 0;
		buggy.reset();
		wall.reset(ConfigGeneric.wegOrder[level%ConfigGeneric.wegOrder.length]);
		// Uses the same distance formula as nextLevel, so the progress bar starts at 0.
		wegWidth = ConfigGeneric.wegOrder[level%ConfigGeneric.wegOrder.length].length * wall.width - Config.SCREENWIDTH;
        state = PLAY;
        enemy.reset();
        movespeed = 325;
    }

    /**
     * Start the game and reset all important stuff
     */
    public void initGame()
    {
    	try {
			bgImage = Image.createImage("/bg.png");
		} catch (IOException e) {
		}

        // A new game starts with score 0, three lives and the first level; restart then sets PLAY.
        score.value = 0;
        lives.value = 3;
        level =0;
        addPauseButton();
        restart();
    }

    /**
     * Eine neuer Level wird begonnen
     */ 
    public void nextLevel()
    {
        // Unlike restart, it moves to the next level and puts the buggy back at x 20 on BUGGY_Y.
        level++;
	    actualWegWidth = 0;
		buggy.reset();
	    buggy.x = 20;
	    buggy.y = Config.BUGGY_Y;
	    enemy.reset();
	    movespeed = 325;
		int i = level%ConfigGeneric.wegOrder.length;	
		wall.reset(ConfigGeneric.wegOrder[i]);
		wegWidth = ConfigGeneric.wegOrder[i].length * wall.width - Config.SCREENWIDTH;
        state = PLAY;

    }

    public void keyPressed(int keyCode)
    {        
    	int action = getGameAction(keyCode);
        
    	if (state == Displayable.PLAY)
        {
    		// Options
    		if (keyCode== Config.SOFTKEY1 || keyCode== Config.SOFTKEY2)
    		{
    			// Stopping the thread halts the frame loop, so the game freezes; the forced
    			// repaint draws it once with the pause menu on top.
    			state = GMENU;
    			mGame.setVisible(true);
    			stopThread();
    			repaint();
    			serviceRepaints();
    		}
    		else
    		{
        	// Actions (Buggy-Zustand 2 = zerstoert)
            if (buggy.state != 2)
            {
	            switch (action)
	            {
		        	case Canvas.UP:
		        		buggy.jump();
		        		break;
		        	case Canvas.LEFT:
                        speed = -2;
		        		break;
		        	case Canvas.RIGHT:
		        		speed = 2;
		        		break;
		        	case Canvas.FIRE:
		        		buggy.fire();
		        		break;
	            }
            }
    		}
        }
    	else if (state == GMENU)
    	{
        	// The pause menu moves with UP/DOWN, while the main and score menus below use
        	// LEFT/RIGHT.
        	switch (action)
        	{
	        	case Canvas.UP:
	        		mGame.up();
	        		break;
	        	case Canvas.DOWN:
	        		mGame.down();
	        		break;
	        	case Canvas.FIRE:
	        		mGame.select();
	        		break;
        	}
        	repaint();
    	}
        else if (state == FINISHED)
        {
        	if (action== Canvas.FIRE)
        	{
                nextLevel();
            }
        }
        else if (state == GAME_OVER)
        {
        	if (action== Canvas.FIRE)
        	{
        		// WAIT is painted at once via serviceRepaints, before bgImage is dropped and the
        		// one-second wait starts, so the screen shows Loading during the pause.
        		state = WAIT;
        		stopThread();
        		repaint();
        		serviceRepaints();
        		bgImage = null;
        		Config.waitGC();
                endGame();
            }
        }
        else if (state == LOST_LIVE)
        {
        	if (action == Canvas.FIRE)
        	{
        		restart();
            }
        }
        else if (state == MAIN)
        {
        	switch (action)
        	{
	        	case Canvas.LEFT:
	        		m.up();
	        		break;
	        	case Canvas.RIGHT:
	        		m.down();
	        		break;
	        	case Canvas.FIRE:
	        		m.select();
	        		break;
        	}
        	repaint();
        }
        else if (state == SCORES)
        {
        	switch (action)
        	{
	        	case Canvas.LEFT:
	        		mScore.up();
	        		break;
	        	case Canvas.RIGHT:
	        		mScore.down();
	        		break;
	        	case Canvas.FIRE:
	        		mScore.select();
	        		break;
        	}
        	repaint();
        }
        else if (state == DISPLAY_LOCAL)
        {
        	switch (action)
        	{
	        	case Canvas.UP:
	        		NorneRia.localManager.up();
	        		break;
	        	case Canvas.DOWN:
	        		NorneRia.localManager.down();
	        		break;
	        	case Canvas.FIRE:
	        		state = SCORES;
	        		break;
        	}
        	repaint();
        }
        else if (state == DISPLAY_GLOBAL)
        {
        	switch (action)
        	{
	        	case Canvas.UP:
	        		NorneRia.globalManager.up();
	        		break;
	        	case Canvas.DOWN:
	        		NorneRia.globalManager.down();
	        		break;
	        	case Canvas.FIRE:
	        		state = SCORES;
	        		break;
        	}
        	repaint();
        }
        else if (state == SUBMIT_FINISHED)
        {
    		state = SCORES;
    		repaint();
        }
        else if ((state == LOAD_GLOBAL) || (state == SUBMIT_START))
        {
        	// Wird eine Taste waehrend einer Verbindung zum Server gedrueckt, wird die Verbindung abgebrochen!
        	NorneRia.globalManager.stop();
    		repaint();
    		serviceRepaints();
        	// Und es kommt ein Fehler
        	state = LOAD_ERROR;
        }
        else if ((state == LOAD_ERROR) || (state == SUBMIT_ERROR))
        {
        	state = SCORES;
    		repaint();
        }
        else if (state == HELP)
        {
        	state = MAIN;
        	stopThread();
			repaint();        	        	
        }
    }

    /**
     * Loops until runner no longer points at this thread. Each turn sleeps for what is left of 60
     * ms after the last measured paint: a 15 ms paint gives a 45 ms sleep, and a paint of 60 ms or
     * more gives none.
     */
    public void run()
	{
        Thread thisThread = Thread.currentThread();
        while(runner == thisThread)
        {
        	repaint();
        	if ((60 - paintDuration) > 0)
            {
                try
                {
                    Thread.sleep(60 - paintDuration);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    public void paint(Graphics g)
    {
    	g = paintBegin(g);
    	// Narrows the band to below the score digits and above an equal margin at the bottom: a 16
    	// pixel image gives 16..188.
    	repaintStart = score.image.getHeight();
    	repaintStop = Config.SCREENHEIGHT - repaintStart;
    	paintDuration = System.currentTimeMillis();
    	
    	
        switch (state)
        {
        	case PLAY:
        	case GMENU:
        		g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        		wall.paint(g,Config.SCROLL_Y);
        		// Nur bewegen, wenn geradeaus gefahren wird
        		if (state == PLAY && (buggy.move(speed) == false))
        		{
        			movespeed += speed*6;
        			if (movespeed> Config.SPEED_MAX)
        				movespeed = Config.SPEED_MAX;
        			if (movespeed< Config.SPEED_MIN)
        				movespeed = Config.SPEED_MIN;
        		}
        		// A destroyed buggy stops the scroll, and with it the moved callbacks.
        		if (state == PLAY && buggy.state != 2)
        			wall.move(movespeed);

        		buggy.paint(g);
        		score.paint(g,0,0);
        		lives.paint(g,Config.SCREENWIDTH - lives.image.getHeight(),0);
        		enemy.paint(g);
        		// The enemy moves by -50 every frame in PLAY; it stands still while the menu is
        		// open. The end states use -25.
        		if (state == PLAY)
        			enemy.move(-50);
        		// Widens the clip to the full screen again so the progress panel at the bottom is
        		// drawn whatever clip paintBegin set.
        		g.setClip(0,0,Config.SCREENWIDTH,Config.SCREENHEIGHT);
        		weg.paint(g,0, Config.SCREENHEIGHT - weg.panelImage.getHeight(), actualWegWidth * 100 / wegWidth);
        		if (state == GMENU)
        			mGame.paint(g);
        		break;
            case DISAPPEAR:
                g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        		wall.paint(g,Config.SCROLL_Y);
        		// The wall no longer moves here; the buggy keeps driving by lastmove until move
        		// returns false, then the level counts as finished.
        		if (buggy.move(lastmove) == false)
        		{
        			state = FINISHED;
					try {
						panelImage = Image.createImage("/finish.png");
					} catch (IOException e) { }
        			ConfigSound.soundNextLevel();
        		}
        		buggy.paint(g);
        		score.paint(g,0,0);
        		lives.paint(g,Config.SCREENWIDTH - lives.image.getHeight(),0);
        		weg.paint(g,0, Config.SCREENHEIGHT - weg.panelImage.getHeight(), actualWegWidth * 100 / wegWidth);
        		enemy.paint(g);
        		enemy.move(-25);
                break;
            case FINISHED:
            case GAME_OVER:
                g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        		wall.paint(g,Config.SCROLL_Y);
        		g.drawImage(panelImage, Config.SCREENWIDTH/2, (Config.SCREENHEIGHT/2), Graphics.VCENTER | Graphics.HCENTER);
        		buggy.paint(g);
        		score.paint(g,0,0);
        		lives.paint(g,Config.SCREENWIDTH - lives.image.getHeight(),0);
        		weg.paint(g,0, Config.SCREENHEIGHT - weg.panelImage.getHeight(), actualWegWidth * 100 / wegWidth);
        		enemy.paint(g);
        		enemy.move(-25);
                break;
            case LOST_LIVE:
                g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        		wall.paint(g,Config.SCROLL_Y);
        		g.setFont(Config.MENU_HEADLINE_FONT);
				// Drawn in red with the headline font over the frozen scene until FIRE calls
				// restart.
				MenuItem.Text3D(g, "Press Fire (5)", Config.SCREENWIDTH/2, (Config.SCREENHEIGHT/2), 0xff0000, Graphics.TOP | Graphics.HCENTER);
        		buggy.paint(g);
        		score.paint(g,0,0);
        		lives.paint(g,Config.SCREENWIDTH - lives.image.getHeight(),0);
        		weg.paint(g,0, Config.SCREENHEIGHT - weg.panelImage.getHeight(), actualWegWidth * 100 / wegWidth);
        		enemy.paint(g);
        		enemy.move(-25);
                break;
            case MAIN:
        		g.drawImage(titelImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.drawImage(frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				m.paint(g);
                break;
            case SCORES:
        		g.drawImage(titelImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.drawImage(frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				// Set visible on every paint, because the Local, Global and Submit items hide it
				// before their screens.
				mScore.setVisible(true);
        		mScore.paint(g);
                break;
            case HELP:
				// With the frame loaded only its height is filled; the frame image goes on last so
				// it overlaps the scrolling help text.
				g.setColor(Config.BG_COLOR);
				if (frameImage!=null)
					g.fillRect(0, 0, Config.SCREENWIDTH, frameImage.getHeight());
				else
					g.fillRect(0, 0, Config.SCREENWIDTH, Config.SCREENHEIGHT);
				g.setColor(Config.FG_COLOR);
				g.setFont(Config.MENU_FONT);
        		st.paint(g);
				g.drawImage(frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                break;
            case DISPLAY_LOCAL:
				g.setFont(Config.MENU_HEADLINE_FONT);
				g.setColor(Config.BG_COLOR);
				if (frameImage!=null)
					g.fillRect(0, 0, Config.SCREENWIDTH, frameImage.getHeight());
				else
					g.fillRect(0, 0, Config.SCREENWIDTH, Config.SCREENHEIGHT);
        		NorneRia.localManager.paint(g);
				g.drawImage(frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                break;
            case DISPLAY_GLOBAL:
				g.setFont(Config.MENU_HEADLINE_FONT);
				g.setColor(Config.BG_COLOR);
				if (frameImage!=null)
					g.fillRect(0, 0, Config.SCREENWIDTH, frameImage.getHeight());
				else
					g.fillRect(0, 0, Config.SCREENWIDTH, Config.SCREENHEIGHT);
        		NorneRia.globalManager.paint(g);
				g.drawImage(frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                break;
            
            case LOAD_GLOBAL:
            case SUBMIT_START:
            case LOAD_ERROR:
            case SUBMIT_ERROR:
				g.setFont(Config.MENU_HEADLINE_FONT);
				g.setColor(Config.BG_COLOR);
				if (frameImage!=null)
					g.fillRect(0, 0, Config.SCREENWIDTH, frameImage.getHeight());
				else
					g.fillRect(0, 0, Config.SCREENWIDTH, Config.SCREENHEIGHT);
				g.setColor(Config.FG_COLOR);
				g.drawString(msg, Config.SCREENWIDTH/2, Config.SCREENHEIGHT/2,
				        Graphics.TOP | Graphics.HCENTER);
				// Both 0 and 100 hide the figure, so only a running transfer shows a percent.
				if ((percent > 0) && (percent < 100))
					g.drawString(percent + "%", Config.SCREENWIDTH/2,
					        (Config.SCREENHEIGHT/2)+g.getFont().getHeight(), Graphics.TOP | Graphics.HCENTER);

    			g.drawImage(frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                break;

            case SUBMIT_FINISHED:
				g.setFont(Config.MENU_HEADLINE_FONT);
				g.setColor(Config.BG_COLOR);
				if (frameImage!=null)
					g.fillRect(0, 0, Config.SCREENWIDTH, frameImage.getHeight());
				else
					g.fillRect(0, 0, Config.SCREENWIDTH, Config.SCREENHEIGHT);
				g.setColor(Config.FG_COLOR);
				// rank comes from submitFinished on this path.
				g.drawString("You take place", Config.SCREENWIDTH/2, (Config.SCREENHEIGHT/2)-g.getFont().getHeight(), Graphics.TOP | Graphics.HCENTER);
				MenuItem.Text3D(g, Integer.toString(rank), Config.SCREENWIDTH/2, Config.SCREENHEIGHT/2, Config.FG_COLOR, Graphics.TOP | Graphics.HCENTER);
    			g.drawImage(frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                break;
            case WAIT:
				g.setColor(Config.BG_COLOR);
				if (frameImage!=null)
					g.fillRect(0, 0, Config.SCREENWIDTH, frameImage.getHeight());
				else
					g.fillRect(0, 0, Config.SCREENWIDTH, Config.SCREENHEIGHT);
				g.setColor(Config.FG_COLOR);
				g.setFont(Config.MENU_HEADLINE_FONT);
				g.drawString("Loading..", Config.SCREENWIDTH/2, Config.SCREENHEIGHT/2, Graphics.TOP | Graphics.HCENTER);
				// frameImage is null after a game starts, so the WAIT screen can appear without
				// it.
				if (frameImage!=null)
					g.drawImage(frameImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                break;

        }
        
		// From here on paintDuration is the cost of this frame, which run reads.
		paintDuration = System.currentTimeMillis() - paintDuration;
		paintEnde(g);
    }

    /**
     * Called by wall for each scroll step w. It ticks the buggy, checks obstacles, adds to
     * progress, and either lets a visible enemy drop a bomb or rolls for a new enemy.
     */
    public void moved(int w)
    {
        buggy.tick(w);
		buggy.hitObstacle(wall);
        actualWegWidth += w;
        lastmove = w;
        if (enemy.isVisible())
        {
	        // Bombs drop only while the enemy is fully on screen in the right half: x above 88 and
	        // below 176 minus its width, and the buggy not destroyed.
	        if ((enemy.x > (Config.SCREENWIDTH/2)) && 
	        	(enemy.x < (Config.SCREENWIDTH - enemy.width)) && 
	        		(buggy.state != 2))
	            enemy.throwBomb();        
        }
        else
        {
        	// An entry of -1 turns enemies off for that level; the index shares the wegOrder
        	// modulo, so this table needs an entry per level order.
        	if (ConfigGeneric.ENEMY_POSSIBILITY[level%ConfigGeneric.wegOrder.length] != -1)
        	{
	        	// The unsigned shift clears the sign bit, so rx is in 0..p-1; matching 42 spawns
	        	// with chance 1/p per step (p = 100 gives 1 in 100) and never when p is 42 or
	        	// less.
	        	int rx = (random.nextInt() >>> 1) %  
	        			ConfigGeneric.ENEMY_POSSIBILITY[level%ConfigGeneric.wegOrder.length];
	            if (rx == 42)
	            {
	            	// A new enemy enters at the right edge.
	            	enemy.x = Config.SCREENWIDTH;
	                enemy.setVisible(true);
	            }
        	}
        }
            
        // The enemy ticks on every step, visible or not.
        enemy.tick(w);

    }

    /**
     * Only a finish during PLAY counts; in any other state the end of the scroll is ignored.
     */
    public void finished(Scroll w)
    {
        if (state == PLAY)
        {
            state = DISAPPEAR;
        }
    }

    // Einige Helfelein zur Steuerung vom Spiel

    public void addScore(int s)
    {
        // Besides the value, the repaint band is widened to the whole screen for the next frame.
        score.value += s;
		repaintStart = 0;
		repaintStop = Config.SCREENHEIGHT;
    }

    public void decLives()
    {
        lives.value --;
		repaintStart = 0;
		repaintStop = Config.SCREENHEIGHT;
    }

    public int getLives()
    {
        return lives.value;
    }

	/**
	 * One listener for all three menus; items are matched by identity, and every branch falls
	 * through to the final repaint.
	 */
	public void select(MenuItem mi) 
	{
		if (mi == scores)
		{
			state = SCORES;
			m.setVisible(false);
			mScore.setVisible(true);
		}
		else if (mi == back)
		{
			state = MAIN;
			m.setVisible(true);
			mScore.setVisible(false);
		}
		else if (mi == local)
		{
			state = DISPLAY_LOCAL;
			mScore.setVisible(false);
            ConfigSound.soundFoundElement();
		}
		else if (mi == global)
		{
			state = LOAD_GLOBAL;
			mScore.setVisible(false);
			// Asks for 10 entries; the reply arrives through globalList, and progress through
			// setPercent and globalMessage.
			NorneRia.globalManager.get("ChristmasRallye", 10);
		}
		else if (mi == submit)
		{
			state = SUBMIT_START;
			mScore.setVisible(false);
			NorneRia.globalManager.submit("ChristmasRallye");
		}
		else if (mi == help)
		{
			state = HELP;
			st.reset();
			startThread();
		}
		else
		if (mi == start)
		{
            ConfigSound.stopTitel();
			// WAIT is drawn at once; the title images are dropped and the wait gives memory back
			// before the game images load.
			state = WAIT;
			repaint();
			serviceRepaints();
			titelImage = null;
			frameImage = null;
			Config.waitGC();
			initGame();
			// Sets PLAY again, as restart already did, and then starts the frame loop.
			state = PLAY;
			startThread();
		}
		else
		if (mi == cont)
		{
			state  = PLAY;
			// Resume undoes the pause: the button comes back and the thread stopped by the soft
			// key starts again.
			addPauseButton();
			startThread();
		}
		else
		if (mi == gexit)
		{
			// Leaves a running game the same way as FIRE on GAME_OVER: Loading screen, bgImage
			// dropped, wait, then endGame.
			state = WAIT;
			stopThread();
			repaint();
			serviceRepaints();
			bgImage = null;
			Config.waitGC();
            endGame();
        }
		else
		if (mi == exit)
			NorneRia.quitApp();
		repaint();
	}

    /**
     * Erstellt die NameDisplayable Instance und welchselt zu dieser, wenn man
     * genug Punkte hat
     */
    public void endGame()
    {
    	removePauseButton();
        // GAME OVER .. evtl. neuer Highscore?

        rank = NorneRia.localScoreList.inList(score.value);
        ConfigSound.startTitel();
        if (rank != -1)
        {
            try {
    			panelImage= Image.createImage("/name.png");
                NameDisplayable nd = new NameDisplayable(panelImage, rank, score.value);
                NorneRia.display.setCurrent(nd);
            } catch (IOException iox) {iox.printStackTrace();}
        }
        else
        {
        	initMenu();
        	state = MAIN;
        	repaint();
        	serviceRepaints();
        }
    }

	/**
	 * Redraws at once, so the percent shows while the transfer runs.
	 */
	public void setPercent(int i) 
	{
		percent = i;
		repaint();
		serviceRepaints();
	}

	/**
	 * A null list leaves the state unchanged, so the loading screen and its message stay up; type
	 * is not used.
	 */
	public void globalList(ScoreList sl, int type) 
	{
		if (sl != null)
		{
			NorneRia.globalManager.setScoreListe(sl);
        	state = DISPLAY_GLOBAL;
		}
		repaint();
		serviceRepaints();
        ConfigSound.soundFoundElement();
	}

	public void submitFinished(int r) 
	{
		// -1 means the upload failed; that path forces no repaint, so the error screen appears on
		// the next repaint.
		if (r != -1)
		{
			state = SUBMIT_FINISHED;
			rank = r;
			repaint();
			serviceRepaints();
		}
		else
			state = SUBMIT_ERROR;
        ConfigSound.soundFoundElement();
	}

	public void globalMessage(String s) 
	{
		msg = s;
		repaint();
		serviceRepaints();
	}

	/**
	 * When the help text ends, this returns to the main menu the same way a key press in HELP
	 * does.
	 */
	public void scrollFinished(ScrollText st) 
	{
		state = MAIN;
		stopThread();
		repaint();
		serviceRepaints();
	}
}
