/*
 * Reads the leading number of a hyphen-separated sid, so "12345-abc" gives 12345. The two-argument
 * overload falls back to a default for empty, non-positive or non-numeric input.
 */
package olympus.clients.messaging;

import com.google.common.base.Strings;

public class SidUtils
{
	public static long getTimeStampFromSid(final String sid)
	{
		long timeStamp = 0;
		// A null or empty sid yields 0 without parsing. A non-numeric first segment throws
		// NumberFormatException.
		if (Strings.isNullOrEmpty(sid))
			return timeStamp;

		timeStamp = Long.parseLong(sid.split("-")[0]);
		return timeStamp;
	}

	public static long getTimeStampFromSid(final String sid, long defaultValue)
	{
		try
		{
			long timeStampFromSid = getTimeStampFromSid(sid);
			// A parsed value of zero or less keeps the default, as an empty sid does, since that
			// path yields 0.
			if(timeStampFromSid > 0)
				defaultValue = timeStampFromSid;
		}
		catch (NumberFormatException ne)
		{
			// not a numeric sid; fall back to the default value
		}
		return defaultValue;
	}
}
