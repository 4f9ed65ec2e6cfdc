package to.talk.utils.threading;

/** Callback for clients interested in a task's status */
public abstract class Callback<T> {
	/**
	 * called when the task was completed successfully
	 *
	 * @param result the result value.
	 */
	public void onSuccess(T result) {}

	/**
	 * Called when there is an error during invocation
	 *
	 * @param errorMessage the error details.
	 */
	public void onFailure(String errorMessage) {}
}
