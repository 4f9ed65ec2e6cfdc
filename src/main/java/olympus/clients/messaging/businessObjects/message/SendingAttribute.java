/*
 * Holds the options used when sending a message: whether to retry, a timeout in milliseconds, an
 * optional URL to unfurl and a creation timestamp. The retry state is the only field that can
 * change after construction, through setRetryState.
 */
package olympus.clients.messaging.businessObjects.message;

import com.google.common.base.Optional;

public class SendingAttribute {
    private final boolean _retryNeeded;
    private final long _timeoutInMillis;
    private RetryState _retryState;
    private final Optional<String> _urlToUnfurl;
    private final long _creationTimestamp;

    public SendingAttribute(boolean retryNeeded, long timeoutInMillis, RetryState retryState,
                            String urlToUnfurl, long creationTimestamp) {
        this._retryNeeded = retryNeeded;
        this._timeoutInMillis = timeoutInMillis;
        this._retryState = retryState;
        // A null urlToUnfurl is wrapped as an absent Optional, so getUrlToUnfurl never returns
        // null.
        this._urlToUnfurl = Optional.fromNullable(urlToUnfurl);
        this._creationTimestamp = creationTimestamp;
    }

    public Optional<String> getUrlToUnfurl() {
        return _urlToUnfurl;
    }

    public boolean isRetryNeeded() {
        return _retryNeeded;
    }

    public long getTimeoutInMillis() {
        return _timeoutInMillis;
    }

    public long getCreationTimestamp() {
        return _creationTimestamp;
    }

    public RetryState getRetryState() {
        return _retryState;
    }

    public void setRetryState(RetryState retryState) {
        _retryState = retryState;
    }

    @Override
    public String toString() {
        return "SendingAttribute{" +
                "_retryNeeded=" + _retryNeeded +
                ", _timeoutInMillis=" + _timeoutInMillis +
                ", _urlToUnfurl=" + _urlToUnfurl +
                ", _retryState=" + _retryState +
                ", _creationTimestamp=" + _creationTimestamp +
                '}';
    }

    public enum RetryState {
        FIRST_TRY, KEEP_TRYING, FAILED, ACKED, UNKNOWN;

        /**
         * Names match without regard to case, so "acked" gives ACKED. Any other string, including
         * null (equalsIgnoreCase returns false for it), falls back to UNKNOWN instead of throwing
         * as valueOf would.
         */
        public static RetryState valueOfRetryState(String retryState) {
            for (RetryState v : values())
                if (v.name().equalsIgnoreCase(retryState))
                    return v;
            return UNKNOWN;
        }
    }
}
