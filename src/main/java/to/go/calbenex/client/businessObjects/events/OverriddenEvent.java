/*
 * Unpacks an override envelope JSON that holds an appId, an eventToken and an event object, and
 * turns the inner event into a typed Event. convertJsonToOverriddenEvent builds the instance;
 * getEvent then reads the event name, and for press-button events the button key, to pick the
 * subclass Gson deserializes the stored JSON into. The inner event JSON object is kept as given
 * and returned as-is by getEventJsonObject.
 */
package to.go.calbenex.client.businessObjects.events;

import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

public class OverriddenEvent {

	private static final String ATTR_OVERRIDE_APP_ID = "appId";
	private static final String ATTR_OVERRIDE_EVENT = "event";
	private static final String ATTR_OVERRIDE_EVENT_TOKEN = "eventToken";

	private final String _eventToken;
	private final String _integrationId;
	private final JSONObject _eventJsonObject;
	private final Gson _gson;

	private OverriddenEvent(JSONObject eventJsonObject, String eventToken, String integrationId) {
		_eventToken = eventToken;
		_integrationId = integrationId;
		_eventJsonObject = eventJsonObject;
		_gson = new GsonBuilder().create();
	}

	/**
	 * Yields an instance only when the argument is non-null and all three parts are present; a
	 * null argument or a missing event object gives absent.
	 */
	public static Optional<OverriddenEvent> convertJsonToOverriddenEvent(JSONObject overriddenJsonObject) {
		if (overriddenJsonObject != null) {
			Optional<JSONObject> eventOptional = parseEvent(overriddenJsonObject);
			Optional<String> eventTokenOptional = parseEventToken(overriddenJsonObject);
			Optional<String> integrationIdOptional = parseIntegrationId(overriddenJsonObject);
			if (eventOptional.isPresent() && eventTokenOptional.isPresent() && integrationIdOptional.isPresent()) {
				return Optional.of(new OverriddenEvent(eventOptional.get(), eventTokenOptional.get(), integrationIdOptional.get()));
			}
		}
		return Optional.absent();
	}

	public Optional<Event> getEvent() {
		// An unmatched or missing name maps to UNKNOWN and returns absent here, which is why the
		// switch below has no UNKNOWN case.
		Event.EventName eventName = Event.EventName.getEventName(_eventJsonObject.optString(Event.EVENT_NAME));
		if (eventName == Event.EventName.UNKNOWN) {
			return Optional.absent();
		}
		// Each case deserializes the whole inner event object, so fields are matched by each
		// subclass's SerializedName keys; for example, chat fills the peer id.
		String eventJson = _eventJsonObject.toString();
		Event event = null;
		switch (eventName) {
			case PRESS_BUTTON:
				// Press-button events need a second lookup on the button key, since four
				// subclasses share the client.pressButton name.
				event = getPressButtonEvent(_eventJsonObject.optString(PressButtonEvent.BUTTON_KEY)).orNull();
				break;
			case SLASH_COMMAND:
				event = _gson.fromJson(eventJson, ExecuteSlashCommandEvent.class);
				break;
			case OPEN_ATTACHMENT_WIDGET:
				event = _gson.fromJson(eventJson, OpenAttachmentWidgetEvent.class);
				break;
			case URL_UNFURL:
				event = _gson.fromJson(eventJson, UrlUnfurlEvent.class);
				break;
			case WIDGET_ACTION:
				event = _gson.fromJson(eventJson, WidgetActionEvent.class);
				break;
			case WELRIRA_ACTION:
				event = _gson.fromJson(eventJson, WelriRaActionEvent.class);
				break;
			case MESSAGE_ACTION:
				event = _gson.fromJson(eventJson, MessageActionEvent.class);
				break;
		}
		// fromNullable covers a press-button event whose button is not recognized.
		return Optional.fromNullable(event);
	}

	private Optional<PressButtonEvent> getPressButtonEvent(String buttonNameString) {
		if (buttonNameString == null) {
			return Optional.absent();
		}
		// Button names map like event names: attachmentButton gives ATTACHMENT_BUTTON, and
		// anything unmatched gives UNKNOWN and so absent.
		PressButtonEvent.ButtonName buttonName = PressButtonEvent.ButtonName.getButtonName(buttonNameString);
		if (buttonName == PressButtonEvent.ButtonName.UNKNOWN) {
			return Optional.absent();
		}
		String eventJson = _eventJsonObject.toString();
		PressButtonEvent event = null;
		switch (buttonName) {
			case CHAT_TAB:
				event = _gson.fromJson(eventJson, ChatTabButtonClickEvent.class);
				break;
			case ATTACHMENT_PICKER:
				event = _gson.fromJson(eventJson, AttachmentPickerButtonClickEvent.class);
				break;
			case ATTACHMENT_BUTTON:
				event = _gson.fromJson(eventJson, AttachmentButtonClickEvent.class);
				break;
			case LAUNCHER_BUTTON:
				event = _gson.fromJson(eventJson, IntegrationLauncherButtonClickEvent.class);
				break;
		}
		return Optional.fromNullable(event);
	}

	/**
	 * Each parser uses the org.json opt methods, which return a default instead of throwing when a
	 * key is missing.
	 */
	private static Optional<String> parseEventToken(JSONObject overrideJsonObject) {
		return Optional.fromNullable(overrideJsonObject.optString(ATTR_OVERRIDE_EVENT_TOKEN));
	}

	private static Optional<JSONObject> parseEvent(JSONObject overrideJsonObject) {
		return Optional.fromNullable(overrideJsonObject.optJSONObject(ATTR_OVERRIDE_EVENT));
	}

	private static Optional<String> parseIntegrationId(JSONObject overrideJsonObject) {
		return Optional.fromNullable(overrideJsonObject.optString(ATTR_OVERRIDE_APP_ID));
	}

	public JSONObject getEventJsonObject() {
		return _eventJsonObject;
	}

	public String getEventToken() {
		return _eventToken;
	}

	public String getIntegrationId() {
		return _integrationId;
	}
}
