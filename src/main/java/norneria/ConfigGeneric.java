/*
 * Track tables: each row of wegOrder is one track's tile order for Scroll, and ENEMY_POSSIBILITY
 * gives each track's enemy chance at the same index.
 */
package norneria;

/**
 * Die Strecken: Kachel 0 ist die Strasse, 1 ein Krater, 2 ein Felsen.
 * Jede Strecke ist laenger als der Bildschirm.
 */
public class ConfigGeneric
{
	/**
	 * Every track starts and ends with several road tiles, so a ride begins and finishes on clear
	 * ground.
	 */
	public final static int[][] wegOrder = {
		{0,0,0,0,0,0,0,0,0,1,0,0,0,0,0,2,0,0,0,0,0,0,1,0,0,0,0,0,0,2,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,2,0,0,0,0,1,0,0,0,0,2,0,0,0,0,1,0,0,0,0,0,2,0,0,0,0,1,0,0,0,0,0,0},
		{0,0,0,0,0,0,1,0,0,0,2,0,0,0,1,0,0,0,2,0,0,0,0,1,0,0,0,2,0,0,0,1,0,0,0,2,0,0,0,0,0,0}
	};

	/**
	 * Gegner je Strecke: -1 keiner, sonst erscheint er mit der Chance 1/P je Scrollschritt
	 */
	public final static int[] ENEMY_POSSIBILITY = {-1, 100, 60};
}
