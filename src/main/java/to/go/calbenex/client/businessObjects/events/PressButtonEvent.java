/*
 * Base for button-press events: all share the PRESS_BUTTON event name and differ by a ButtonName.
 * Gson writes that ButtonName under the button key, and OverriddenEvent reads it back to choose
 * the concrete subclass. Each subclass passes a fixed ButtonName to the constructor, alongside the
 * user name, peer id and peer name every button event shares.
 */
package to.go.calbenex.client.businessObjects.events;

import com.google.gson.annotations.SerializedName;

public abstract class PressButtonEvent extends Event {

	public enum ButtonName {
		/**
		 * Each constant uses its button key string as both its SerializedName and its lookup name,
		 * so the JSON value and getButtonName agree.
		 */
		@SerializedName(CHAT_TAB_BUTTON_KEY)
		CHAT_TAB(CHAT_TAB_BUTTON_KEY),
		@SerializedName(ATTACHMENT_PICKER_BUTTON_KEY)
		ATTACHMENT_PICKER(ATTACHMENT_PICKER_BUTTON_KEY),
		@SerializedName(ATTACHMENT_BUTTON_KEY)
		ATTACHMENT_BUTTON(ATTACHMENT_BUTTON_KEY),
		@SerializedName(INTEGRATION_LAUNCHER_BUTTON)
		LAUNCHER_BUTTON(INTEGRATION_LAUNCHER_BUTTON),
		UNKNOWN("unknown");

		private final String _name;

		ButtonName(String name) {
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
		 * Linear scan by wire name; for example, appLauncherButton gives LAUNCHER_BUTTON, and null
		 * or an unmatched string gives UNKNOWN.
		 */
		public static ButtonName getButtonName(String buttonNameString) {
			for (ButtonName name : ButtonName.values()) {
				if (name.getName().equals(buttonNameString)) {
					return name;
				}
			}
			return UNKNOWN;
		}
	}

	/**
	 * Public so OverriddenEvent can read the button name from incoming JSON under the same key.
	 */
	public static final String BUTTON_KEY = "button";
	private static final String CHAT_TAB_BUTTON_KEY = "chatTabButton";
	private static final String ATTACHMENT_PICKER_BUTTON_KEY = "attachmentPickerButton";
	private static final String ATTACHMENT_BUTTON_KEY = "attachmentButton";
	private static final String INTEGRATION_LAUNCHER_BUTTON = "appLauncherButton";

	@SerializedName(EventConstants.USER_NAME_KEY)
	private final String _userName;

	@SerializedName(BUTTON_KEY)
	private final ButtonName _button;

	@SerializedName(EventConstants.PEER_ID_KEY)
	private final String _peerId;

	@SerializedName(EventConstants.PEER_NAME_KEY)
	private final String _peerName;

	public PressButtonEvent(ButtonName button, String userId, String userName, String peerId, String peerName, String locale) {
		super(EventName.PRESS_BUTTON, userId, locale);
		_userName = userName;
		_button = button;
		_peerId = peerId;
		_peerName = peerName;
	}

	public String getUserName() {
		return _userName;
	}

	public ButtonName getButton() {
		return _button;
	}

	public String getPeerId() {
		return _peerId;
	}

	public String getPeerName() {
		return _peerName;
	}

	@Override
	public String toString() {
		return "PressButtonEvent{" + "_userName='" + _userName + '\'' + ", _button=" + _button + ", _peerId='" + _peerId + '\'' + ", _peerName='"
			+ _peerName + '\'' + '}' + super.toString();
	}
}
