package norneria;

import javax.microedition.lcdui.Font;

/**
 * Layout constants are tuned for a 176x204 screen. The sound helpers called as ConfigSound.* from
 * Displayable are inherited here as well.
 */
public class Config extends ConfigSound
{
	/* Feste Werte fuer die Anwendung 
	 * Alle Groessen sind fuer 176x204 ausgelegt 
	 * 
	 * SCREENWIDTH und SCREENHEIGHT muessen 
	 * fuer andere Aufloesungen angepasst werden
	 * Die anderen Values richten sich nach den anderen Bildern 
	 * auch die muessen angepasst werden
	 */
	
	/**
	 * Die Breite des Bildschirmes
	 */
	public final static int			SCREENWIDTH				= 176;
	/**
	 * Die Hoehe des Bildschirmes
	 */
	public final static int			SCREENHEIGHT			= 204;

	/**
	 * TastenCodes
	 * Dies anpassen wenn der Simulator nicht laeuft
	 * bzw. wenn es auf einem echten Handy noch nicht klappt
	 */
	public static int				SOFTKEY1 = 21;
	/**
	 * These are not final, so they can be changed at runtime. Displayable compares them with the
	 * raw keyCode, not with a game action, to open the in-game menu.
	 */
	public static int				SOFTKEY2 = 22;
			
	/* Color scheme */
	public static final int BG_COLOR = 0x515495;
	/**
	 * Colors are 0xRRGGBB values, as taken by Graphics.setColor.
	 */
	public static final int FG_COLOR = 0xffffff;
	
	/* Panel positions */					
	/**
	 *  Die horizontale Startposition des Panels
	 */
	public final static int	PANEL_START				= 9;
	/**
	 * Die horizontale Breite des Panels
	 */
	public final static int	PANEL_WIDTH				= 152;
	
	/**
	 * Die Adresse des Scoreservers
	 */
	public static final String		SCORE_SERVER			= "http://highscore.example/score/";

	
	/**
	 * Zeichensaetze fuer Ueberschriften im Menue
	 */
	public static final Font		MENU_HEADLINE_FONT	= Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE); 
	/**
	 * Zeichensatz fuer das Menuetext
	 */
	public static final Font		MENU_FONT			= Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	/**
	 * Startposition der Menues
	 */
	public static final int			MENU_START			= 61;
	
	/* speed */
	/**
	 *  minimale Geschwindigkeit
	 */
	public final static int	SPEED_MIN				= 150;
	/**
	 *  maximale Geschwindigkeit
	 */
	public final static int	SPEED_MAX				= 500;
	
	/* Buggy Positionen ---------------------------------------------------------*/
	/** 
	 * Die horizontale Position des 1. Rades 
	 */
	public final static int	WHEEL1_X				= 1;
	/**
	 * Die horizontale Position des 2. Rades 
	 */
	public final static int	WHEEL2_X				= 33;
	/**
	 * Die vertikale Position der Raeder
	 */
	public final static int	WHEEL_Y					= 15;

	/**
	 * Die vertikale Position des Buggysprites
	 */
	public final static int	BUGGY_Y					= 152;
		
	/**	
	 * Vertikale Position in der der Scrolltext ausgegeben werden soll 
	 */
	public final static int	SCROLL_Y				= 158;
	
	// Fuer Elemente ----------------------------------------
	/**
	 * Die vertikale Position der Balloons
	 * It works out to 152 - 118 = 34, so it follows any change to BUGGY_Y.
	 */
	public final static int	BALLOON_Y				= BUGGY_Y - 118;
	public final static int	BALLOON_SPEED				= 50;
	
	//	 Enemy ----------------------------------------
	/**
	 * X-Position 1 der Bombenposition bezogen auf den Gegenerkoordinaten
	 */
	public final static int	ENEMY_BX1				= 7;
	/**
	 * Y-Position 1 der Bombenposition bezogen auf den Gegenerkoordinaten
	 */
	public final static int	ENEMY_BY1				= 15;
	/**
	 * X-Position 2 der Bombenposition bezogen auf den Gegenerkoordinaten
	 */
	public final static int	ENEMY_BX2				= 62;
	/**
	 * Y-Position 2 der Bombenposition bezogen auf den Gegenerkoordinaten
	 */
	public final static int	ENEMY_BY2				= 57;
	/**
	 * Die Standardbreite der Explosionen
	 */
	public final static int	EXPLO_WIDTH				= 16;
	
	
	/**
	 * Wartet eine Sekunde, damit der Garbage Collector arbeiten kann
	 */
	public static void waitGC() {
	    // This only sleeps and never requests a collection itself. It gives the collector time
	    // after callers have nulled large images. It blocks the calling thread for one second, and
	    // an interrupt ends the wait early without notice.
	    try {
	        Thread.sleep(1000);
	    } catch (InterruptedException ex) {
	    }
	}

}
