/*
 * Immutable set of send settings for four kinds of message, Indi, group, delete and edit: for each
 * it holds a timeout, named in milliseconds, and whether a retry is needed. Values are fixed at
 * construction and only read through getters.
 */
package to.go.evtavia;

public class MessagingConfig {
    private final long _timeoutInMillisForIndiMessage;
    private final boolean _retryNeededForIndiMessage;

    private final long _timeoutInMillisForGroupMessage;
    private final boolean _retryNeededForGroupMessage;

    private final long _timeoutInMillisForDeleteMessage;
    private final boolean _retryNeededForDeleteMessage;

    /**
     * Unlike the other three timeouts this one is an int, so it cannot hold more than
     * Integer.MAX_VALUE milliseconds, about 24.8 days.
     */
    private final int _timeoutInMillisForEditMessage;
    private final boolean _retryNeededForEditMessage;

    /**
     * Arguments come in timeout and retry pairs in the order Indi, group, delete, edit. Swapping
     * two long timeouts still compiles, so callers must keep this order.
     */
    public MessagingConfig(long timeoutInMillisForIndiMessage, boolean retryNeededForIndiMessage,
                           long timeoutInMillisForGroupMessage, boolean retryNeededForGroupMessage,
                           long timeoutInMillisForDeleteMessage, boolean retryNeededForDeleteMessage,
                           int timeoutInMillisForEditMessage, boolean retryNeededForEditMessage) {
        _timeoutInMillisForIndiMessage = timeoutInMillisForIndiMessage;
        _retryNeededForIndiMessage = retryNeededForIndiMessage;
        _timeoutInMillisForGroupMessage = timeoutInMillisForGroupMessage;
        _retryNeededForGroupMessage = retryNeededForGroupMessage;
        _timeoutInMillisForDeleteMessage = timeoutInMillisForDeleteMessage;
        _retryNeededForDeleteMessage = retryNeededForDeleteMessage;
        _timeoutInMillisForEditMessage = timeoutInMillisForEditMessage;
        _retryNeededForEditMessage = retryNeededForEditMessage;
    }

    public long getTimeoutInMillisForIndiMessage() {
        return _timeoutInMillisForIndiMessage;
    }

    public boolean isRetryNeededForIndiMessage() {
        return _retryNeededForIndiMessage;
    }

    public int getTimeoutInMillisForEditMessage() { return _timeoutInMillisForEditMessage; }

    public boolean isRetryNeededForEditMessage() { return _retryNeededForEditMessage; }

    public long getTimeoutInMillisForGroupMessage() {
        return _timeoutInMillisForGroupMessage;
    }

    public boolean isRetryNeededForGroupMessage() {
        return _retryNeededForGroupMessage;
    }

    public long getTimeoutInMillisForDeleteMessage() {
        return _timeoutInMillisForDeleteMessage;
    }

    public boolean isRetryNeededForDeleteMessage() {
        return _retryNeededForDeleteMessage;
    }
}
