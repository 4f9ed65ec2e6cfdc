/*
 * A read-only value filled in by its JSON mapper. The protected constructor and package-private
 * fields mean only code in this package creates and fills it, and the getters expose the fields as
 * they were parsed.
 */
package to.go.evtavia.lastSeen;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import to.go.obvelix.client.response.Presence;

/**
 * Reply to getLastActivity: when the contact was last active and on which device, their status
 * text, their DND state and their presence. Parsed through LastSeenResponse$$JsonObjectMapper.
 */
@JsonObject
public class LastSeenResponse
{
	/**
	 * Boxed, so an absent or null time stays null and can be told apart from 0.
	 */
	@JsonField(name = "lastSeenTime")
	Long _lastSeenTime;

	/**
	 * Converted through DeviceTypeConverter in both directions, as presence below is through its
	 * own converter.
	 */
	@JsonField(name = "deviceType", typeConverter = DeviceType.DeviceTypeConverter.class)
	DeviceType _deviceType;

	@JsonField(name = "deviceVersion")
	String _deviceVersion;

	@JsonField(name = "userStatus")
	String _userStatus;

	@JsonField(name = "muteStatus")
	MuteStatus _muteStatus;

	@JsonField(name = "presence", typeConverter = Presence.PresenceTypeConverter.class)
	Presence _presence;

	protected LastSeenResponse()
	{}

	public Long getLastSeenTime()
	{ return _lastSeenTime; }

	public DeviceType getDeviceType()
	{ return _deviceType; }

	public String getDeviceVersion()
	{ return _deviceVersion; }

	public String getUserStatus()
	{ return _userStatus; }

	public MuteStatus getMuteStatus()
	{ return _muteStatus; }

	public Presence getPresence()
	{ return _presence; }

	@Override
	public String toString()
	{
		return "LastSeenResponse(_lastSeenTime=" + _lastSeenTime + ", _deviceType=" + _deviceType + ", _deviceVersion=" + _deviceVersion
				+ ", _userStatus=" + _userStatus + ", _muteStatus=" + _muteStatus + ", _presence=" + _presence + ")";
	}

	/**
	 * The contact's Do Not Disturb state; mutedFor is in minutes, and 0 means muted with no end.
	 */
	@JsonObject
	public static class MuteStatus
	{
		@JsonField(name = "onMute")
		boolean _onMute;

		@JsonField(name = "mutedFor")
		long _mutedFor;

		/**
		 * Protected, so only this package and subclasses build it; the mapper creates it empty and
		 * sets both fields.
		 */
		protected MuteStatus()
		{}

		public boolean isOnMute()
		{ return _onMute; }

		public long getMutedFor()
		{ return _mutedFor; }

		@Override
		public String toString()
		{ return "MuteStatus(_onMute=" + _onMute + ", _mutedFor=" + _mutedFor + ")"; }
	}
}
