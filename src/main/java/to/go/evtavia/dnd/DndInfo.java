/*
 * Immutable snapshot of one user's DND state, stored as a remaining time in minutes.
 */
package to.go.evtavia.dnd;

import olympus.clients.commons.businessObjects.Jid;

public class DndInfo
{
	private final Jid _jid;
	private final long _remainingTimeInMinutes;

	public DndInfo(Jid jid, long remainingTimeInMinutes)
	{
		_jid = jid;
		_remainingTimeInMinutes = remainingTimeInMinutes;
	}

	public Jid getJid()
	{ return _jid; }

	/**
	 * On when minutes are positive or exactly -1; e.g. 15 and -1 are on, while 0 and -2 are off.
	 */
	public boolean isDndEnabled()
	{ return (_remainingTimeInMinutes > 0) || (_remainingTimeInMinutes == -1); }

	public long getRemainingTimeInMinutes()
	{ return _remainingTimeInMinutes; }

	@Override
	public String toString()
	{ return _jid.toString() + " " + _remainingTimeInMinutes; }
}
