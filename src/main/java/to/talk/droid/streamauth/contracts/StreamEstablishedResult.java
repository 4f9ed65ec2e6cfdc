/*
 * Immutable holder for the details of an established stream, set once in the constructor and read
 * through getters.
 */
package to.talk.droid.streamauth.contracts;

import com.google.common.base.Optional;

/**
 * Result class to store the SUCCESS result for Login
 *
 */
public class StreamEstablishedResult
{
	private final String _streamId;
	private final Long _remainingDNDTimeInMinutes;
	private final String _statusMessage;
	private final String _sessionId;

	/**
	 * The stream and session ids are stored and returned exactly as given, and may be null; only
	 * the DND time and the status message are wrapped in Optional.
	 */
	public StreamEstablishedResult(String streamId, Long remainingDNDTimeInMinutes, String statusMessage, String sessionId)
	{
		_streamId = streamId;
		_remainingDNDTimeInMinutes = remainingDNDTimeInMinutes;
		_statusMessage = statusMessage;
		_sessionId = sessionId;
	}

	public String getStreamId()
	{
		return _streamId;
	}

	public String getSessionId()
	{
		return _sessionId;
	}

	/**
	 * A null DND time becomes Optional.absent(), so callers test for presence instead of null.
	 */
	public Optional<Long> getRemainingDNDTimeInMinutes()
	{
		return Optional.fromNullable(_remainingDNDTimeInMinutes);
	}

	public Optional<String> getStatusMessage()
	{
		return Optional.fromNullable(_statusMessage);
	}
}
