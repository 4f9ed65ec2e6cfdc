/*
 * Holds the stream id, the failure reason and an optional message for a stream that could not be
 * established.
 */
package to.talk.droid.streamauth.contracts;

import com.google.common.base.Optional;

/**
 * Class indicating the reason for Failure
 *
 */
public class StreamFailureInfo
{
	private final String streamId;
	private final LoginFailureReason error;
	private String errorMessage;

	public StreamFailureInfo(String streamId, LoginFailureReason error, String errorMessage)
	{
		this.streamId = streamId;
		this.error = error;
		this.errorMessage = errorMessage;
	}

	public Optional<String> getErrorMessage()
	{
		return Optional.fromNullable(errorMessage);
	}

	public String getStreamId()
	{
		return streamId;
	}

	/**
	 * A null reason yields Optional.absent() rather than a default such as UNKNOWN.
	 */
	public Optional<LoginFailureReason> getError()
	{
		return Optional.fromNullable(error);
	}

	/**
	 * Null fields print as the text null, for example errorMessage='null'.
	 */
	@Override
	public String toString()
	{
		return "StreamFailureInfo{" +
				"streamId='" + streamId + '\'' +
				", error=" + error +
				", errorMessage='" + errorMessage + '\'' +
				'}';
	}
}
