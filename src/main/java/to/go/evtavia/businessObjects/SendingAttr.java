/*
 * Records the send state of an outgoing message as string attributes and rebuilds it: retry flag,
 * timeout, retry state, URL to unfurl and creation time. The retry state name is the marker, and
 * without it the reader returns null. Optional parts are encoded so they survive a round trip: the
 * retry flag as "1" or "0", and a missing URL as "", which reads back as null.
 */
package to.go.evtavia.businessObjects;

import com.google.common.base.Strings;
import com.google.common.base.Supplier;

import java.util.HashMap;

import olympus.clients.messaging.businessObjects.message.SendingAttribute;

import org.json.JSONException;
import org.json.JSONObject;

public enum SendingAttr {
    RETRY_NEEDED,
    TIMEOUT_IN_MILLIS,
    RETRY_STATE,
    URL_TO_UNFURL,
    CREATION_TIMESTAMP;

    /**
     * Compact string forms of the retry flag; only an exact "1" reads back as true.
     */
    private static final String RETRY_IS_NEEDED = "1";
    private static final String RETRY_NOT_NEEDED = "0";

    public static HashMap<String,String> addSendingAttribute(HashMap<String,String> attributes, SendingAttribute sendingAttribute) {
        if(attributes == null) {
            attributes = new HashMap<>(4);
        }

        attributes.put(RETRY_NEEDED.name(), sendingAttribute.isRetryNeeded() ? RETRY_IS_NEEDED : RETRY_NOT_NEEDED);
        attributes.put(TIMEOUT_IN_MILLIS.name(), String.valueOf(sendingAttribute.getTimeoutInMillis()));
        attributes.put(CREATION_TIMESTAMP.name(), String.valueOf(sendingAttribute.getCreationTimestamp()));
        // Stored by enum name and read back through valueOfRetryState.
        attributes.put(RETRY_STATE.name(), sendingAttribute.getRetryState().name());
        // The Supplier gives "" when no URL is set, so this key is always written with a non-null
        // value.
        attributes.put(URL_TO_UNFURL.name(), sendingAttribute.getUrlToUnfurl().or(new Supplier<String>() {
            @Override
            public String get() {
                return "";
            }
        }));

        return attributes;
    }

    public static SendingAttribute getSendingAttribute(JSONObject attributes) {
        String retryStateStr = getStringValueFromAttributes(attributes, RETRY_STATE.name());
        if (Strings.isNullOrEmpty(retryStateStr)) {
            return null;
        }

        SendingAttribute.RetryState retryState = SendingAttribute.RetryState.valueOfRetryState(retryStateStr);
        boolean retryNeeded = getStringValueFromAttributes(attributes, RETRY_NEEDED.name()).equals(RETRY_IS_NEEDED);
        long timeOutInMillis = Long.parseLong(getStringValueFromAttributes(attributes, TIMEOUT_IN_MILLIS.name()));
        // An entry without a creation timestamp key gets 0 instead of a parse of "".
        long creationTimestamp = attributes.has(CREATION_TIMESTAMP.name())? Long.parseLong(getStringValueFromAttributes(attributes, CREATION_TIMESTAMP.name())) : 0;
        String urlToUnfurl = getStringValueFromAttributes(attributes, URL_TO_UNFURL.name());
        // Reverses the encoding above: a stored "" becomes null, and any other value is passed
        // through.
        String nullableUrlToUnfurl = urlToUnfurl.isEmpty() ? null : urlToUnfurl;

        return new SendingAttribute(retryNeeded, timeOutInMillis, retryState, nullableUrlToUnfurl, creationTimestamp);
    }

    /**
     * Maps the JSONException for a missing key to "".
     */
    private static String getStringValueFromAttributes(JSONObject attributes, String key) {
        try {
            return attributes.getString(key);
        } catch (JSONException e) {
            return "";
        }
    }
}
