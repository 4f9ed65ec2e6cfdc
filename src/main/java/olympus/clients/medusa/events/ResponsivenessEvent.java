/*
 * A MedusaEvent named "responsiveness" that carries two custom properties: the task action under
 * "action" and its duration under "response_time".
 */
package olympus.clients.medusa.events;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * How long a tracked task (opening a chat, loading a list...) took, in milliseconds.
 */
@JsonObject
public class ResponsivenessEvent extends MedusaEvent {

    public static final String EVENT_NAME = "responsiveness";
    public static final String KEY_ACTION = "action";
    public static final String KEY_RESPONSE_TIME = "response_time";

    public ResponsivenessEvent(String taskAction, long responseTimeInMillis) {
        super(EVENT_NAME);
        addCustomProperty(KEY_ACTION, taskAction);
        addCustomProperty(KEY_RESPONSE_TIME, responseTimeInMillis);
    }

    /**
     * This empty constructor is used by ResponsivenessEvent$$JsonObjectMapper, which then fills
     * the fields through parseField.
     */
    protected ResponsivenessEvent() {
    }
}
