/*
 * Device categories with a case-insensitive lookup, plus a JSON string converter built on that
 * lookup.
 */
package to.go.evtavia.lastSeen;

import to.talk.droid.json.util.JsonStringTypeConverter;

public enum DeviceType
{
	PHONE, DESKTOP, TABLET, MOBILE, UNKNOWN;

	/**
	 * Returns UNKNOWN for null or for any text that matches no constant, e.g. "tablet" gives
	 * TABLET and "watch" gives UNKNOWN.
	 */
	public static DeviceType getEnum(String value)
	{
		for (DeviceType v : values())
		{
			if (v.name().equalsIgnoreCase(value))
			{ return v; }
		}
		return UNKNOWN;
	}

	public static class DeviceTypeConverter extends JsonStringTypeConverter<DeviceType>
	{
		@Override
		public DeviceType getFromString(String s)
		{
			return DeviceType.getEnum(s);
		}

		@Override
		public String convertToString(DeviceType deviceType)
		{
			// Writes the constant's name, which getEnum reads back.
			return deviceType.toString();
		}
	}
}
