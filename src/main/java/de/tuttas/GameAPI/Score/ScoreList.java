/*
 * A bounded ranking of names with scores, kept as two parallel Vectors in which index 0 is place
 * 1. inList finds where a score would go, and add inserts at that place and trims the tail to
 * length. load and save move the whole list through record 1 of a RecordStore, stored as a count
 * followed by name and score pairs. Errors while loading or saving are printed and otherwise
 * ignored, so a failed load leaves whatever was read so far.
 */
package de.tuttas.GameAPI.Score;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * Namen und Punkte, die besten zuerst, hoechstens length Eintraege.
 * Plaetze zaehlen ab 1.
 */
public class ScoreList
{
	Vector names = new Vector();
	Vector scores = new Vector();
	int length;

	public ScoreList(int length)
	{
		this.length = length;
	}

	public int size()
	{
		return names.size();
	}

	public String getName(int i)
	{
		return (String) names.elementAt(i);
	}

	public int getScore(int i)
	{
		return ((Integer) scores.elementAt(i)).intValue();
	}

	/**
	 * @return der Platz, den score bekaeme, -1 wenn er zu niedrig fuer die volle Liste ist
	 */
	public int inList(int score)
	{
		// Only a strictly greater score takes a place, so ties go below existing entries: with
		// scores 900 and 500, a new 500 gets place 3.
		for (int i = 0; i < size(); i++)
			if (score > getScore(i))
				return i + 1;
		// A score that beats nobody can still go last while there is room; with length 10 and 10
		// entries it gets -1.
		return size() < length ? size() + 1 : -1;
	}

	/**
	 * Traegt name und score auf dem Platz ein; der letzte faellt heraus, wenn die Liste zu lang wird
	 */
	public void add(int place, String name, int score)
	{
		// place is 1-based, and both vectors change together so names and scores stay aligned.
		names.insertElementAt(name, place - 1);
		scores.insertElementAt(new Integer(score), place - 1);
		if (size() > length)
		{
			// One insert puts at most one entry over the limit, so removing index length drops
			// exactly the former last place.
			names.removeElementAt(length);
			scores.removeElementAt(length);
		}
	}

	/**
	 * Liest die Liste aus dem RecordStore
	 */
	public void load(String store)
	{
		try
		{
			RecordStore rs = RecordStore.openRecordStore(store, true);
			if (rs.getNumRecords() > 0)
			{
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
				// Entries are appended in stored order, so the saved ranking comes back unchanged
				// as long as it fits length.
				for (int n = in.readInt(); n > 0; n--)
					add(size() + 1, in.readUTF(), in.readInt());
			}
			rs.closeRecordStore();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Schreibt die Liste in den RecordStore
	 */
	public void save(String store)
	{
		try
		{
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(b);
			out.writeInt(size());
			for (int i = 0; i < size(); i++)
			{
				out.writeUTF(getName(i));
				out.writeInt(getScore(i));
			}
			byte[] data = b.toByteArray();
			RecordStore rs = RecordStore.openRecordStore(store, true);
			// Only record 1 is ever used: it is overwritten when it exists and created on the
			// first save.
			if (rs.getNumRecords() > 0)
				rs.setRecord(1, data, 0, data.length);
			else
				rs.addRecord(data, 0, data.length);
			rs.closeRecordStore();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
