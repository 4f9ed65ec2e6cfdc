/*
 * Maps the text of a responseType field to a constant.
 */
package to.talk.droid.streamauth.json;

public enum AuthResponseType
{
	SUCCESS("success"),
	FAILURE("failure"),
	UNKNOWN("unknown");

	private final String _value;

	AuthResponseType(String value)
	{
		_value = value;
	}

	public String getValue()
	{
		return _value;
	}

	/**
	 * Case-insensitive, so Success gives SUCCESS; null or any unmatched text gives UNKNOWN, never
	 * null.
	 */
	public static AuthResponseType getEnum(String value)
	{
		for (AuthResponseType type : values())
		{
			if (type.getValue().equalsIgnoreCase(value))
			{
				return type;
			}
		}

		return UNKNOWN;
	}
}
