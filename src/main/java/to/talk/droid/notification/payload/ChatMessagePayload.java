/*
 * Holds one chat message notification, with each field bound to a JSON key through LoganSquare
 * annotations. Instances come either from the mapper, through the protected no-arg constructor
 * with fields set directly, or from the public constructor. That constructor requires conversation
 * and sid values and turns several null strings into empty ones. Lombok supplies the getters,
 * except three that wrap nullable fields in Optional. equals and hashCode cover every field
 * declared here, in the same order, using the canEqual pattern.
 */
package to.talk.droid.notification.payload;

import static com.google.common.base.Preconditions.checkArgument;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import to.talk.droid.notification.NotificationTextExtractor.NotificationTextType;

/**
 * The protected no-arg constructor lets the mapper in this package create an empty instance and
 * fill its fields one by one.
 */
@JsonObject
@Getter
@NoArgsConstructor(access = AccessLevel.PROTECTED)
public class ChatMessagePayload extends FlockMessagePayload {

    @JsonField(name = "sid")
    String _sid;
    /**
     * Primitive, so a payload whose JSON has no stimestamp reads as 0.
     */
    @JsonField(name = "stimestamp")
    long _timestamp;

    @JsonField(name = "conversation_jid")
    String _conversationJid;
    @JsonField(name = "conversation_name")
    String _conversationName;
    @JsonField(name = "conversation_avatar")
    String _conversationAvatarUrl;

    @JsonField(name = "sender_jid")
    String _senderJid;
    @JsonField(name = "sender_name")
    String _senderName;
    @JsonField(name = "sender_avatar")
    String _senderAvatarUrl;

    @JsonField(name = "chat_message_text")
    String _chatMessageText;
    @JsonField(name = "chat_text_type", typeConverter = NotificationTextType.NotificationTextTypeConverter.class)
    NotificationTextType _notificationTextType;

    @JsonField(name = "id")
    String _id;

    @JsonField(name = "sendAs_name")
    String _sendAsName;
    @JsonField(name = "sendAs_icon")
    String _sendAsIcon;

    /**
     * Boxed so a missing count stays distinguishable from zero.
     */
    @JsonField(name = "group_member_count")
    Integer _groupMemberCount;

    @Deprecated
    @JsonField(name = "x_sender_jid")
    String _xSenderJid;
    @Deprecated
    @JsonField(name = "x_sender_name")
    String _xSenderName;
    @Deprecated
    @JsonField(name = "x_sender_avatar")
    String _xSenderAvatarUrl;


    @JsonField(name = "mention_type", typeConverter = NotificationMentionType.NotificationMentionTypeConverter.class)
    NotificationMentionType _notificationMentionType;

    /**
     * Replaces the Lombok getter. A null from the constructor has already become "", giving
     * Optional.of(""), while a key missing from parsed JSON gives absent.
     */
    public Optional<String> getSendAsName() {
        return Optional.fromNullable(_sendAsName);
    }

    public Optional<String> getSendAsIcon() {
        return Optional.fromNullable(_sendAsIcon);
    }

    /**
     * Not normalised by the constructor, so a null count stays absent.
     */
    public Optional<Integer> getGroupMemberCount() {
        return Optional.fromNullable(_groupMemberCount);
    }

    public ChatMessagePayload(String conversationJid, String sid, String senderJid,
                              String conversationName, String conversationAvatarUrl, String senderName, String senderAvatarUrl,
                              String chatMessageText, NotificationTextType notificationTextType, String id, long timestamp,
                              String sendAsName, String sendAsIcon, Integer groupMemberCount,
                              @Deprecated String xSenderJid, @Deprecated String xSenderName, @Deprecated String xSenderAvatarUrl,
                              String flockMessageId, int flockSequence,
                              NotificationMentionType notificationMentionType) {
        // The superclass must be built first, so validation runs only after it succeeds.
        super(flockMessageId, flockSequence);
        // Throws IllegalArgumentException for a null or empty value. Both checks use the same
        // message showing both values.
        checkArgument(conversationJid != null && !conversationJid.isEmpty(), "conversationJid:" + conversationJid + ", sid:" + sid + " should all be non-empty");
        checkArgument(sid != null && !sid.isEmpty(), "conversationJid:" + conversationJid + ", sid:" + sid + " should all be non-empty");

        _conversationJid = conversationJid;
        _sid = sid;
        // The sender fields and both enum types are stored as given and may be null; the other
        // strings are never null after this constructor.
        _senderJid = senderJid;
        _conversationName = Strings.nullToEmpty(conversationName);//Group names are optional
        _conversationAvatarUrl = Strings.nullToEmpty(conversationAvatarUrl);
        _senderName = senderName;
        _senderAvatarUrl = senderAvatarUrl;
        _chatMessageText = Strings.nullToEmpty(chatMessageText);
        _notificationTextType = notificationTextType;
        _id = Strings.nullToEmpty(id);
        _sendAsName = Strings.nullToEmpty(sendAsName);
        _sendAsIcon = Strings.nullToEmpty(sendAsIcon);
        _timestamp = timestamp;
        _groupMemberCount = groupMemberCount;
        _xSenderJid = Strings.nullToEmpty(xSenderJid);
        _xSenderName = Strings.nullToEmpty(xSenderName);
        _xSenderAvatarUrl = Strings.nullToEmpty(xSenderAvatarUrl);
        _notificationMentionType = notificationMentionType;
    }

    @Override
    public String toString() {
        // Shows only the identifying fields, not message text or avatars.
        return "ChatMessagePayload(_sid=" + getSid() + ", _timestamp=" + getTimestamp() + ", _conversationJid="
                + getConversationJid() + ", _senderJid=" + getSenderJid() + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChatMessagePayload)) {
            return false;
        }
        ChatMessagePayload other = (ChatMessagePayload) o;
        // Asking the other object lets a subclass that overrides canEqual refuse this one, which
        // keeps equality symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        // The primitive timestamp is compared first, before the null-safe checks.
        if (getTimestamp() != other.getTimestamp()) {
            return false;
        }
        // The three Optional getters are compared as Optionals, so absent equals absent and
        // Optional.of("") differs from absent.
        return equal(getGroupMemberCount(), other.getGroupMemberCount())
                && equal(getSid(), other.getSid())
                && equal(getChatMessageText(), other.getChatMessageText())
                && equal(getNotificationTextType(), other.getNotificationTextType())
                && equal(getId(), other.getId())
                && equal(getConversationJid(), other.getConversationJid())
                && equal(getConversationName(), other.getConversationName())
                && equal(getConversationAvatarUrl(), other.getConversationAvatarUrl())
                && equal(getSenderJid(), other.getSenderJid())
                && equal(getSenderName(), other.getSenderName())
                && equal(getSenderAvatarUrl(), other.getSenderAvatarUrl())
                && equal(getXSenderJid(), other.getXSenderJid())
                && equal(getXSenderName(), other.getXSenderName())
                && equal(getXSenderAvatarUrl(), other.getXSenderAvatarUrl())
                && equal(getSendAsName(), other.getSendAsName())
                && equal(getSendAsIcon(), other.getSendAsIcon())
                && equal(getNotificationMentionType(), other.getNotificationMentionType());
    }

    /**
     * Null-safe equality: two nulls are equal, and a single null is unequal.
     */
    private static boolean equal(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    protected boolean canEqual(Object o) {
        return o instanceof ChatMessagePayload;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike.
        long timestamp = getTimestamp();
        int result = 1;
        // Folds the long into an int by xoring its halves. For example, 4294967297 (2^32 + 1) xor
        // 1 is 2^32, whose low 32 bits are 0.
        result = result * 59 + (int) (timestamp ^ (timestamp >>> 32));
        result = result * 59 + hash(getGroupMemberCount());
        result = result * 59 + hash(getSid());
        result = result * 59 + hash(getChatMessageText());
        result = result * 59 + hash(getNotificationTextType());
        result = result * 59 + hash(getId());
        result = result * 59 + hash(getConversationJid());
        result = result * 59 + hash(getConversationName());
        result = result * 59 + hash(getConversationAvatarUrl());
        result = result * 59 + hash(getSenderJid());
        result = result * 59 + hash(getSenderName());
        result = result * 59 + hash(getSenderAvatarUrl());
        result = result * 59 + hash(getXSenderJid());
        result = result * 59 + hash(getXSenderName());
        result = result * 59 + hash(getXSenderAvatarUrl());
        result = result * 59 + hash(getSendAsName());
        result = result * 59 + hash(getSendAsIcon());
        result = result * 59 + hash(getNotificationMentionType());
        return result;
    }

    private static int hash(Object value) {
        // Nulls add a fixed 43, so a null and a present value usually hash differently.
        return value == null ? 43 : value.hashCode();
    }
}
