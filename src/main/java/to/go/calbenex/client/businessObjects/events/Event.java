/*
 * Base of all client events: each holds a name, a user id and a locale, and serializes itself to
 * JSON with Gson. Each subclass fills in the abstract getDispatchEventRequest to build its own
 * DispatchEventRequest. The EventName enum maps wire names such as client.slashCommand to
 * constants, both for Gson through SerializedName and for lookup by string in getEventName.
 */
package to.go.calbenex.client.businessObjects.events;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.client.request.DispatchEventRequest;

public abstract class Event {

	public enum EventName {
		@SerializedName("client.pressButton")
		PRESS_BUTTON("client.pressButton"),

		@SerializedName("client.slashCommand")
		SLASH_COMMAND("client.slashCommand"),

		@SerializedName("client.openAttachmentWidget")
		OPEN_ATTACHMENT_WIDGET("client.openAttachmentWidget"),

		@SerializedName("chat.generateUrlPreview")
		URL_UNFURL("chat.generateUrlPreview"),
		
		@SerializedName("client.widgetAction")
		WIDGET_ACTION("client.widgetAction"),

		@SerializedName("client.welriraAction")
		WELRIRA_ACTION("client.welriraAction"),

		@SerializedName("client.messageAction")
		MESSAGE_ACTION("client.messageAction"),

		/**
		 * Has no SerializedName and serves as the fallback result of getEventName when no wire
		 * name matches.
		 */
		UNKNOWN("unknown");

		private final String _name;

		EventName(String name) {
			_name = name;
		}

		public String getName() {
			return _name;
		}

		@Override
		public String toString() {
			return getName();
		}

		/**
		 * Scans all constants in declaration order and compares wire names. For example,
		 * client.slashCommand gives SLASH_COMMAND, while null, an unmatched string or the literal
		 * unknown give UNKNOWN.
		 */
		public static EventName getEventName(String eventNameString) {
			for (EventName name : EventName.values()) {
				if (name.getName().equals(eventNameString)) {
					return name;
				}
			}
			return UNKNOWN;
		}
	}

	private static final String PRESS_BUTTON_KEY = "client.pressButton";
	private static final String SLASH_COMMAND_KEY = "client.slashCommand";
	private static final String OPEN_ATTACHMENT_WIDGET_KEY = "client.openAttachmentWidget";
	private static final String UNFURL_URL_KEY = "chat.generateUrlPreview";
	private static final String WIDGET_ACTION_KEY = "client.widgetAction";
	private static final String WELRIRA_ACTION_KEY = "client.welriraAction";
	private static final String MESSAGE_ACTION_KEY = "client.messageAction";
	private static final String USER_ID = "userId";
	private static final String LOCALE = "locale";

	/**
	 * Public because OverriddenEvent reads the event name from incoming JSON under this same key.
	 */
	public static final String EVENT_NAME = "name";

	@SerializedName(EVENT_NAME)
	private final EventName _name;

	@SerializedName(USER_ID)
	private final String _userId;

	@SerializedName(LOCALE)
	private final String _locale;

	protected Event(EventName name, String userId, String locale) {
		_name = name;
		_userId = userId;
		_locale = locale;
	}

	public EventName getName() {
		return _name;
	}

	public String getUserId() {
		return _userId;
	}

	public String getLocale() {
		return _locale;
	}

	@Override
	public String toString() {
		return "Event{" + "_name=" + _name + ", _userId='" + _userId + '\'' + ", _locale='" + _locale + '\'' + '}';
	}

	/**
	 * Gson serializes the runtime class, so subclass fields are written alongside name, userId and
	 * locale, each under its SerializedName key; a new Gson is built on every call.
	 */
	public String toJson() {
		return new GsonBuilder().create().toJson(this);
	}

	public abstract DispatchEventRequest getDispatchEventRequest(Jid targetJid, String integrationId);

}
