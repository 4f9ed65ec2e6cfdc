package to.talk.droid.streamauth.contracts;

public interface StreamAuthListener
{
	/**
	 * This is to hand over the Login result
	 *
	 * @param result
	 */
	void onStreamEstablished(StreamEstablishedResult result);

	/**
	 * This is to handle the Failure Cases
	 *
	 * @param info
	 */
	void onStreamFailed(StreamFailureInfo info);

	/**
	 * Called with the stream ID when a garbled-session packet arrives.
	 */
	void onGarbledSession(String streamId);
}
