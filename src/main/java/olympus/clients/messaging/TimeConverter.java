/*
 * Converts a timestamp string to epoch milliseconds. If that fails, it falls back to the number at
 * the start of a sid, using SidUtils. The result is absent when neither source yields a positive
 * value.
 */
package olympus.clients.messaging;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class TimeConverter
{
	/**
	 * The input ends in a literal Z. Appending "GMT" lets the trailing z pattern parse the zone,
	 * so the time is read as GMT regardless of the device time zone.
	 */
	private final static String TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'z";

	private static Logger _logger = LoggerFactory.getTrimmer(TimeConverter.class, "messaging");

	public static Optional<Long> getEpochTime(String timestamp)
	{
		return getEpochTime(timestamp, null);
	}

	public static Optional<Long> getEpochTime(String timestmp, String sid)
	{
		Long time = null;
		if (!Strings.isNullOrEmpty(timestmp))
		{
			try
			{
				// A new formatter is created per call, because SimpleDateFormat instances hold
				// mutable parse state.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.US);
				Date date = simpleDateFormat.parse(timestmp + "GMT");
				time = date.getTime();
			}
			catch (ParseException e)
			{
				_logger.error("Could not parse string timestamp:{} of sid:{}", timestmp, sid, e);
			}
		}

		// This is reached when the timestamp is empty or failed to parse. A null sid gives 0 here,
		// so the result stays absent.
		if (time == null)
		{
			try
			{
				long timeStampFromSid = SidUtils.getTimeStampFromSid(sid);
				if(timeStampFromSid > 0)
					time = timeStampFromSid;
			}
			catch (NumberFormatException e)
			{
				_logger.error("Failed to extract timestamp from sid:{}", sid, e);
			}
		}

		return Optional.fromNullable(time);
	}
}
