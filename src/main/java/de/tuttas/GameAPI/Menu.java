/*
 * Keeps an ordered list of menu items, tracks which one is selected and draws them one below
 * another, centred in the clip. up and down move the selection in a circle. select hands the
 * selected item to the listener, but only while the menu is visible, and paint likewise draws
 * nothing while it is hidden. Items must be added before up, down or select are used.
 */
package de.tuttas.GameAPI;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Ein Menue: Eintraege untereinander, zentriert, einer ist gewaehlt
 */
public class Menu
{
	Vector items = new Vector();
	int spacing;
	int y;
	int selected;
	boolean visible;
	MenuListener listener;

	/**
	 * @param y die Hoehe des ersten Eintrags
	 */
	public Menu(int y)
	{
		this(0, y);
	}

	/**
	 * @param spacing Abstand der Eintraege, 0: die Hoehe ihrer Schrift und 6 Pixel
	 */
	public Menu(int spacing, int y)
	{
		this.spacing = spacing;
		this.y = y;
	}

	public void add(MenuItem mi)
	{
		items.addElement(mi);
	}

	public void setListener(MenuListener l)
	{
		listener = l;
	}

	public void setVisible(boolean v)
	{
		visible = v;
	}

	public void up()
	{
		// Adding size-1 instead of subtracting 1 keeps the value non-negative before the modulo:
		// with 3 items, 0 goes to 2. The modulo is by the item count, so at least one item is
		// needed.
		selected = (selected + items.size() - 1) % items.size();
	}

	public void down()
	{
		selected = (selected + 1) % items.size();
	}

	/**
	 * Gibt den gewaehlten Eintrag an den Listener
	 */
	public void select()
	{
		if (visible)
			listener.select((MenuItem) items.elementAt(selected));
	}

	public void paint(Graphics g)
	{
		if (!visible)
			return;
		int yy = y;
		for (int i = 0; i < items.size(); i++)
		{
			MenuItem mi = (MenuItem) items.elementAt(i);
			g.setFont(mi.font);
			// The centre x comes from the clip, so the menu centres in whatever band is being
			// painted; the selected row uses color, the others color2.
			MenuItem.Text3D(g, mi.text, g.getClipX() + g.getClipWidth() / 2, yy, i == selected ? mi.color : mi.color2, Graphics.TOP | Graphics.HCENTER);
			// With spacing 0, each row advances by its own font height plus 6, so items of
			// different sizes stack without overlap.
			yy += spacing > 0 ? spacing : mi.font.getHeight() + 6;
		}
	}
}
