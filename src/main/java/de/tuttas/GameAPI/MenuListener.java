/*
 * Callback through which Menu.select passes the chosen item to the registered listener.
 */
package de.tuttas.GameAPI;

/**
 * Bekommt den gewaehlten Eintrag eines Menues
 */
public interface MenuListener
{
	public void select(MenuItem mi);
}
