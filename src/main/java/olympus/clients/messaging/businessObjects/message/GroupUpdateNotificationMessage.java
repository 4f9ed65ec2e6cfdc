/*
 * Holds a group update notification on top of the sender and id data kept by OMessage. It carries
 * the group's version, an optional member count, an optional profile and config, and a list of
 * per-member affiliation changes. Instances are filled either through the full constructor or by
 * the JSON mapper through the protected constructor; in the mapper's case the parse-complete hook
 * then runs validation. getMessage turns the notification into a group-change Message, and the
 * optional fields are handed out wrapped in Guava Optional.
 */
package olympus.clients.messaging.businessObjects.message;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.group.GroupAttribute;
import olympus.clients.messaging.businessObjects.group.GroupChangeAttribute;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;
import olympus.clients.messaging.oms.OIncomingMessageType;
import olympus.clients.messaging.oms.OMessage;

import to.go.pellevio.businessObjects.Affiliation;
import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupProfile;
import to.go.pellevio.businessObjects.NotifyOn;
import to.talk.droid.json.util.JsonValidator;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

@JsonObject
public class GroupUpdateNotificationMessage extends OMessage implements ChatMessage {

    static private final Logger _logger = LoggerFactory.getTrimmer(GroupUpdateNotificationMessage.class, "group");

    @JsonObject
    public static class GroupMemberInfo {

        @JsonField(name = "jid", typeConverter = Jid.JidTypeConverter.class)
        Jid _jid;

        @JsonField(name = "oldAffiliation", typeConverter = Affiliation.AffiliationTypeConverter.class)
        Affiliation _oldAffiliation; // Nullable

        @JsonField(name = "newAffiliation", typeConverter = Affiliation.AffiliationTypeConverter.class)
        Affiliation _newAffiliation;

        @JsonField(name = "notifyOn", typeConverter = NotifyOn.NotifyOnTypeConverter.class)
        NotifyOn _notifyOn;

        /**
         * Stores the arguments as given; none is checked for null.
         */
        public GroupMemberInfo(Jid jid, Affiliation oldAffiliation, Affiliation newAffiliation, NotifyOn notifyOn) {
            this._jid = jid;
            this._oldAffiliation = oldAffiliation;
            this._newAffiliation = newAffiliation;
            this._notifyOn = notifyOn;
        }

        protected GroupMemberInfo() {
            // for Logansquare
        }

        @Override
        public String toString() {
            return "GroupUpdateNotificationMessage.GroupMemberInfo(_jid=" + getJid() + ", _oldAffiliation="
                    + getOldAffiliation() + ", _newAffiliation=" + getNewAffiliation() + ", _notifyOn=" + getNotifyOn()
                    + ")";
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof GroupMemberInfo)) {
                return false;
            }
            GroupMemberInfo other = (GroupMemberInfo) o;
            // Asking the other object's canEqual lets a subclass that overrides it refuse equality
            // even when this side's instanceof check passes, which keeps equals symmetric.
            if (!other.canEqual(this)) {
                return false;
            }
            // Each field is compared null-safely: two nulls match, but a null against a non-null
            // does not.
            if (getJid() == null ? other.getJid() != null : !getJid().equals(other.getJid())) {
                return false;
            }
            if (getOldAffiliation() == null ? other.getOldAffiliation() != null
                    : !getOldAffiliation().equals(other.getOldAffiliation())) {
                return false;
            }
            if (getNewAffiliation() == null ? other.getNewAffiliation() != null
                    : !getNewAffiliation().equals(other.getNewAffiliation())) {
                return false;
            }
            if (getNotifyOn() == null ? other.getNotifyOn() != null : !getNotifyOn().equals(other.getNotifyOn())) {
                return false;
            }
            return true;
        }

        protected boolean canEqual(Object o) {
            return o instanceof GroupMemberInfo;
        }

        @Override
        public int hashCode() {
            // Uses the same four fields as equals, so equal entries hash alike. Each null field
            // contributes 43, so an entry with all four fields null hashes to
            // ((((1*59+43)*59+43)*59+43)*59+43) = 21100921.
            int result = 1;
            result = result * 59 + (getJid() == null ? 43 : getJid().hashCode());
            result = result * 59 + (getOldAffiliation() == null ? 43 : getOldAffiliation().hashCode());
            result = result * 59 + (getNewAffiliation() == null ? 43 : getNewAffiliation().hashCode());
            result = result * 59 + (getNotifyOn() == null ? 43 : getNotifyOn().hashCode());
            return result;
        }

        public Jid getJid() {
            return _jid;
        }

        public Affiliation getOldAffiliation() {
            return _oldAffiliation;
        }

        public Affiliation getNewAffiliation() {
            return _newAffiliation;
        }

        public NotifyOn getNotifyOn() {
            return _notifyOn;
        }
    }

    /**
     * A primitive, so a parsed message without this field holds 0, and the mapper always writes
     * it.
     */
    @JsonField(name = GROUP_VERSION)
    long _groupVersion;

    @JsonField(name = MEMBER_COUNT)
    Integer _memberCount; // Nullable

    @JsonField(name = "profile")
    GroupProfile _profile; // Nullable

    @JsonField(name = "config")
    GroupConfig _groupConfig; // Nullable

    /**
     * May be null: the full constructor stores whatever it is given, and the mapper sets null when
     * the JSON value is not an array.
     */
    @JsonField(name = "members")
    List<GroupUpdateNotificationMessage.GroupMemberInfo> _groupMemberInfos;

    /**
     * These names feed only the annotations. The mapper matches the literal strings "groupVersion"
     * and "memberCount", so changing a constant alone puts the two out of step.
     */
    private static final String GROUP_VERSION = "groupVersion";
    private static final String MEMBER_COUNT = "memberCount";

    public GroupUpdateNotificationMessage(Jid actorJid, MessageId mid, List<ActionsAttribute.MessageActionJson> actionAttributeJsons,
            OIncomingMessageType messageType, Direction direction, long version, Integer memberCount, GroupProfile profile, GroupConfig groupConfig,
            List<GroupUpdateNotificationMessage.GroupMemberInfo> memberInfos) {
        super(actorJid, mid, actionAttributeJsons, messageType, direction);
        _groupVersion = version;
        _memberCount = memberCount;
        _profile = profile;
        _groupConfig = groupConfig;
        // The list reference is kept, not copied, and getGroupMemberInfos returns that same list,
        // so a later change by either side is visible to the other.
        _groupMemberInfos = memberInfos;

    }

    protected GroupUpdateNotificationMessage() {
        // Gives the mapper a non-null starting list, so a payload without a members field still
        // yields an empty list.
        _groupMemberInfos = new ArrayList<>(10);
    }

    @Override
    protected JsonValidator.ValidationResult validateApartFromEndpoint() {
        // Adds no checks of its own; every instance passes this step.
        return JsonValidator.ValidationResult.valid();
    }

    @Override
    protected Logger getLogger() {
        return _logger;
    }

    @Override
    @OnJsonParseComplete
    protected void onParseComplete() throws JsonValidator.InvalidJsonException {
        // Called by the mapper's parse once all fields, including the inherited ones, are filled;
        // a validation failure surfaces as InvalidJsonException.
        validatePostDeserialization();
    }

    public Optional<Integer> getMemberCount() {
        return Optional.fromNullable(_memberCount);
    }

    public Optional<GroupConfig> getGroupConfig() {
        return Optional.fromNullable(_groupConfig);
    }

    public Optional<GroupProfile> getGroupProfile() {
        return Optional.fromNullable(_profile);
    }

    @Override
    public Jid getActorJid() {
        return super.getActorJid();
    }

    public MessageId getMessageId() {
        // Builds a new MessageId from the inherited id and sid on each call.
        return new MessageId(super.getId(), super.getSid());
    }

    @Override
    public Jid getRemoteEndpointJid() {
        return super.getRemoteEndpointJid();
    }

    @Override
    public Message getMessage() {
        GroupChangeAttribute groupChangeAttribute = new GroupChangeAttribute(this);
        // Updates the local user sent are marked READ and all others DELIVERED; an incoming
        // notification, for example, yields DELIVERED.
        ReceiptType type = (getDirection() == Direction.SENT_BY_ME) ? ReceiptType.READ : ReceiptType.DELIVERED;
        // The GroupAttribute carries only the actor, while the GroupChangeAttribute is built from
        // this whole message.
        return Message.getGroupChangeMessage(getRemoteEndpointJid(), getEpochTimestamp(), getMessageId(), getDirection(), type, new GroupAttribute(getActorJid(), null, null),
                groupChangeAttribute, null);
    }

    @Override
    public String toString() {
        // Member count and config print through Optional, for example Optional.of(5) or
        // Optional.absent(), while the profile prints as the raw field and may print as null.
        return "GroupUpdateNotificationMessage(_groupVersion=" + getGroupVersion() + ", _memberCount="
                + getMemberCount() + ", _profile=" + _profile + ", _groupConfig=" + getGroupConfig()
                + ", _groupMemberInfos=" + getGroupMemberInfos() + ")";
    }

    public long getGroupVersion() {
        return _groupVersion;
    }

    public List<GroupUpdateNotificationMessage.GroupMemberInfo> getGroupMemberInfos() {
        return _groupMemberInfos;
    }

}
