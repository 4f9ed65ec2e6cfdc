/*
 * Last-seen details for one contact. Only the jid is final; the status can be replaced after
 * construction. Device, status and mute status may be null and are exposed as Optional.
 */
package to.go.evtavia.lastSeen;

import com.google.common.base.Optional;

import olympus.clients.commons.businessObjects.Jid;

public class LastSeenInfo
{
	private final Jid _contactJid;
	/**
	 * May be null; LastSeenService passes 0 for live activity events and the server's value for
	 * fetched ones.
	 */
	private Long _lastSeenTime;
	private Device _device;
	private String _userStatus;
	private LastSeenResponse.MuteStatus _muteStatus;

	/**
	 * Short form used for live activity events, where only the jid and time are known.
	 */
	public LastSeenInfo(Jid contactJid, Long lastSeenTime)
	{ this(contactJid, lastSeenTime, null, null, null); }

	public LastSeenInfo(Jid contactJid, Long lastSeenTime, Device device, String userStatus, LastSeenResponse.MuteStatus muteStatus)
	{
		_contactJid = contactJid;
		_lastSeenTime = lastSeenTime;
		_device = device;
		_userStatus = userStatus;
		_muteStatus = muteStatus;
	}

	public Jid getContactJid()
	{ return _contactJid; }

	public Long getLastSeenTime()
	{ return _lastSeenTime; }

	public Optional<Device> getDevice()
	{ return Optional.fromNullable(_device); }

	public Optional<String> getUserStatus()
	{ return Optional.fromNullable(_userStatus); }

	/**
	 * Changes the shared instance in place, and LastSeenService hands that same object to every
	 * event handler and to the future's caller.
	 */
	public void updateStatus(String newStatus)
	{
		_userStatus = newStatus;
	}

	public Optional<LastSeenResponse.MuteStatus> getMuteStatus()
	{ return Optional.fromNullable(_muteStatus); }

}
