/*
 * Holds the data for one message notification: the message id, text, conversation and sender
 * identities, display names and avatars, send-as overrides, group size, mention type and two
 * flags. It converts to and from JSON through Gson; getGsonBuilder registers the adapters that Jid
 * and MessageId fields need, and the nested MessageIdJsonProcessor writes a MessageId as an object
 * with cid and sid keys. Names, avatars and group size can be filled in after construction through
 * setters, while identity fields stay final. Ordering uses the time carried inside the message
 * sid, while equality and hashing compare nearly every field.
 */
package to.go.talrolor.notifications.message;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.SidUtils;
import olympus.clients.messaging.businessObjects.message.MessageId;

import to.talk.droid.notification.payload.NotificationMentionType;

/**
 * Class holding info for all properties we need to show a notification
 */
public final class NotificationMessage implements Comparable<NotificationMessage> {
	/**
	 * The SerializedName keys are the JSON property names Gson reads and writes, so renaming a key
	 * breaks reading JSON written with the old key.
	 */
	@SerializedName("messageId")
	private final MessageId _messageId;
	@SerializedName("text")
	private final String _text;
	@SerializedName("conversationJid")
	private final Jid _conversationJid;
	@SerializedName("conversationName")
	private String _conversationName;
	@SerializedName("conversationAvatar")
	private String _conversationAvatarUrl;
	@SerializedName("timestamp")
	private final long _timestamp;
	@SerializedName("xSenderJid")
	private final Jid _senderJid;
	@SerializedName("xSenderName")
	private String _senderName;
	@SerializedName("sendAsName")
	private final String _sendAsName;
	@SerializedName("sendAsIcon")
	private final String _sendAsIcon;
	@SerializedName("senderAvatarUrl")
	private String _senderAvatarUrl;
	@SerializedName("groupMemberCount")
	private Integer _groupMemberCount;
	@SerializedName("mentionType")
	private NotificationMentionType _mentionType;

	/**
	 * The constructor never sets this field and no setter exists, so it only becomes true through
	 * JSON deserialization or direct access from this package.
	 */
	@SerializedName("hideSenderDetailsInGroup")
	boolean _hideSenderDetailsInGroup = false;

	@SerializedName("isTwilioInvitationMessage")
	private boolean _isTwilioInvitiationMessage;

	NotificationMessage(MessageId messageId, String text, Jid conversationJid, String conversationName,
						String conversationAvatarUrl, long timestamp, Jid senderJid, String senderName,
						String senderAvatarUrl, String sendAsName, String sendAsIcon,
	                    Integer groupMemberCount, NotificationMentionType mentionType, boolean isTwilioInvitiationMessage) {
		_messageId = messageId;
		_text = text;
		_conversationJid = conversationJid;
		_conversationName = conversationName;
		_conversationAvatarUrl = conversationAvatarUrl;
		_timestamp = timestamp;
		_senderJid = senderJid;
		_senderName = senderName;
		_sendAsName = sendAsName;
		_sendAsIcon = sendAsIcon;
		_senderAvatarUrl = senderAvatarUrl;
		_groupMemberCount = groupMemberCount;
		_mentionType = mentionType;
		_isTwilioInvitiationMessage = isTwilioInvitiationMessage;
	}

	/**
	 * Without these two adapters Gson would process Jid and MessageId reflectively; a stored
	 * message should be written and read with builders from this method so both sides agree.
	 */
	public static GsonBuilder getGsonBuilder() {
		return new GsonBuilder()
				.registerTypeAdapter(Jid.class, new JidJsonProcessor())
				.registerTypeAdapter(MessageId.class, new MessageIdJsonProcessor());
	}

	public boolean shouldHideSenderDetailsInGroup() {
		return _hideSenderDetailsInGroup;
	}

	/**
	 * Both null and an empty string give an absent value, so "" is treated as no send-as name;
	 * getSendAsIcon works the same way.
	 */
	public Optional<String> getSendAsName() {
		return Optional.fromNullable(Strings.emptyToNull(_sendAsName));
	}

	public Optional<String> getSendAsIcon() {
		return Optional.fromNullable(Strings.emptyToNull(_sendAsIcon));
	}

	public Optional<Integer> getGroupMemberCount() {
		return Optional.fromNullable(_groupMemberCount);
	}

	/**
	 * True when the conversation's bare jid differs from the sender's; for example a message whose
	 * conversation jid and sender jid share a bare jid counts as direct, not group. The sender jid
	 * must be non-null here or the call throws.
	 */
	public boolean shouldShowAsGroupMessage() {
		return !getConversationJid().getBareJid().equals(getSenderJid().getBareJid());
	}

	public boolean isTwilioInvitiationMessage() {
		return _isTwilioInvitiationMessage;
	}

	/**
	 * Orders by the time that SidUtils reads from each message's sid, not by the _timestamp field.
	 * Two messages whose sids give the same time compare as 0 even when equals returns false, so
	 * sorted sets keyed on this order keep only one of them.
	 */
	@Override
	public int compareTo(NotificationMessage that) {
		long thisTimeStamp = SidUtils.getTimeStampFromSid(_messageId.getSid());
		long thatTimeStamp = SidUtils.getTimeStampFromSid(that._messageId.getSid());
		// Explicit comparison instead of subtracting the two longs, so an int cast cannot overflow
		// and flip the sign.
		return thisTimeStamp < thatTimeStamp ? -1 : (thisTimeStamp == thatTimeStamp ? 0 : 1);
	}

	@Override
	public String toString() {
		// Send-as fields, group count and the invitation flag print through their getters, so they
		// show as Optional values; the message text is not included.
		return "NotificationMessage(" +
				"_messageId=" + _messageId +
				", _conversationJid=" + _conversationJid +
				", _timestamp=" + _timestamp +
				", _senderJid=" + _senderJid +
				", _sendAsName=" + getSendAsName() +
				", _sendAsIcon=" + getSendAsIcon() +
				", _hideSenderDetailsInGroup=" + _hideSenderDetailsInGroup +
				", _conversationName=" + _conversationName +
				", _conversationAvatarUrl=" + _conversationAvatarUrl +
				", _senderName=" + _senderName +
				", _groupMemberCount=" + getGroupMemberCount() +
				", _isTwilioInvitiationMessage=" + isTwilioInvitiationMessage() +
				")";
	}

	public MessageId getMessageId() {
		return _messageId;
	}

	public String getText() {
		return _text;
	}

	public Jid getConversationJid() {
		return _conversationJid;
	}

	public long getTimestamp() {
		return _timestamp;
	}

	public Jid getSenderJid() {
		return _senderJid;
	}

	public String getConversationName() {
		return _conversationName;
	}

	public String getConversationAvatarUrl() {
		return _conversationAvatarUrl;
	}

	public String getSenderName() {
		return _senderName;
	}

	public String getSenderAvatarUrl() {
		return _senderAvatarUrl;
	}

	public NotificationMentionType getMentionType() {
		return _mentionType;
	}

	/**
	 * Setter-changed fields take part in equals and hashCode, so changing one while the message
	 * sits in a hash-based collection leaves it in the wrong bucket.
	 */
	public void setConversationName(String conversationName) {
		_conversationName = conversationName;
	}

	public void setConversationAvatarUrl(String conversationAvatarUrl) {
		_conversationAvatarUrl = conversationAvatarUrl;
	}

	public void setSenderName(String senderName) {
		_senderName = senderName;
	}

	public void setSenderAvatarUrl(String senderAvatarUrl) {
		_senderAvatarUrl = senderAvatarUrl;
	}

	public void setGroupMemberCount(Integer groupMemberCount) {
		_groupMemberCount = groupMemberCount;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Requires the exact class instead of instanceof, although the final class makes the two
		// checks equivalent.
		if (o == null || NotificationMessage.class != o.getClass()) return false;

		NotificationMessage that = (NotificationMessage) o;

		if (_timestamp != that._timestamp) return false;
		if (_hideSenderDetailsInGroup != that._hideSenderDetailsInGroup) return false;
		if (_messageId != null ? !_messageId.equals(that._messageId) : that._messageId != null)
			return false;
		if (_text != null ? !_text.equals(that._text) : that._text != null) return false;
		// _conversationJid and, below, _conversationName are dereferenced without null checks, so
		// both must be non-null on this object whenever equals or hashCode runs.
		if (!_conversationJid.equals(that._conversationJid)) return false;
		if (_senderJid != null ? !_senderJid.equals(that._senderJid) : that._senderJid != null)
			return false;
		if (_sendAsName != null ? !_sendAsName.equals(that._sendAsName) : that._sendAsName != null)
			return false;
		if (_sendAsIcon != null ? !_sendAsIcon.equals(that._sendAsIcon) : that._sendAsIcon != null)
			return false;
		if (!_conversationName.equals(that._conversationName)) return false;
		if (_conversationAvatarUrl != null ? !_conversationAvatarUrl.equals(that._conversationAvatarUrl) : that._conversationAvatarUrl != null)
			return false;
		if (_senderName != null ? !_senderName.equals(that._senderName) : that._senderName != null)
			return false;
		if (_senderAvatarUrl != null ? !_senderAvatarUrl.equals(that._senderAvatarUrl) : that._senderAvatarUrl != null)
			return false;
		if (_groupMemberCount != null ? !_groupMemberCount.equals(that._groupMemberCount) : that._groupMemberCount != null)
			return false;
		if (_isTwilioInvitiationMessage != that._isTwilioInvitiationMessage)
			return false;
		return _mentionType == that._mentionType;

	}

	@Override
	public int hashCode() {
		// Standard 31-multiplier hash over the same fields that equals compares, with null
		// contributing 0, so equal objects get equal hashes.
		int result = _messageId != null ? _messageId.hashCode() : 0;
		result = 31 * result + (_text != null ? _text.hashCode() : 0);
		result = 31 * result + _conversationJid.hashCode();
		// Folds the 64-bit timestamp into 32 bits by XORing its high half into its low half before
		// the int cast.
		result = 31 * result + (int) (_timestamp ^ (_timestamp >>> 32));
		result = 31 * result + (_senderJid != null ? _senderJid.hashCode() : 0);
		result = 31 * result + (_sendAsName != null ? _sendAsName.hashCode() : 0);
		result = 31 * result + (_sendAsIcon != null ? _sendAsIcon.hashCode() : 0);
		result = 31 * result + (_hideSenderDetailsInGroup ? 1 : 0);
		result = 31 * result + _conversationName.hashCode();
		result = 31 * result + (_conversationAvatarUrl != null ? _conversationAvatarUrl.hashCode() : 0);
		result = 31 * result + (_senderName != null ? _senderName.hashCode() : 0);
		result = 31 * result + (_senderAvatarUrl != null ? _senderAvatarUrl.hashCode() : 0);
		result = 31 * result + (_groupMemberCount != null ? _groupMemberCount.hashCode() : 0);
		result = 31 * result + (_mentionType != null ? _mentionType.hashCode() : 0);
		result = 31 * result + (_isTwilioInvitiationMessage ? 1 : 0);
		return result;
	}

    /**
     * Written form is {"cid": ..., "sid": ...}; serialize and deserialize must use the same two
     * keys.
     */
    static class MessageIdJsonProcessor implements JsonSerializer<MessageId>, JsonDeserializer<MessageId> {
		public static final String KEY_CID = "cid";
		public static final String KEY_SID = "sid";

		@Override
		public MessageId deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			JsonObject jsonObject = json.getAsJsonObject();
			// Both keys must be present with non-null values; a missing key yields null from get
			// and the call fails before any MessageId is built.
			String cid = jsonObject.get(KEY_CID).getAsString();
			String sid = jsonObject.get(KEY_SID).getAsString();
			return new MessageId(cid, sid);
		}

		@Override
		public JsonElement serialize(MessageId src, Type typeOfSrc, JsonSerializationContext context) {
			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty(KEY_CID, src.getCid());
			jsonObject.addProperty(KEY_SID, src.getSid());
			return jsonObject;
		}
	}
}
