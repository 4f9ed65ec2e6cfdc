/*
 * Lists the presence states and converts them to and from their wire strings. Unmatched strings
 * fall back to UNKNOWN.
 */
package to.go.obvelix.client.response;

import to.talk.droid.json.util.JsonStringTypeConverter;

public enum Presence
{
	ONLINE("ONLINE"),
	AWAY("AWAY"),
	OFFLINE("OFFLINE"),
	UNKNOWN("UNKNOWN");

	private final String _presence;

	private Presence(String presenceName)
	{
		_presence = presenceName;
	}

	public static Presence getPresenceType(String candidateStatus)
	{
		// Matching is exact and case-sensitive, so "online" or a null input returns UNKNOWN.
		for (Presence presence : Presence.values())
		{
			if (presence.toString().equals(candidateStatus))
			{
				return presence;
			}
		}
		return UNKNOWN;
	}

	@Override
	public String toString()
	{
		return _presence;
	}

	public static class PresenceTypeConverter extends JsonStringTypeConverter<Presence>
	{
		@Override
		public Presence getFromString(String presenceString)
		{
			return Presence.getPresenceType(presenceString);
		}

		@Override
		public String convertToString(Presence presence)
		{
			return presence.toString();
		}
	}

	/**
	 * Only output is lowercased; reading still uses the inherited getFromString, which matches
	 * uppercase names only.
	 */
	public static class PresenceLowerCaseTypeConverter extends PresenceTypeConverter
	{
		@Override
		public String convertToString(Presence presence)
		{
			return super.convertToString(presence).toLowerCase();
		}
	}
}
