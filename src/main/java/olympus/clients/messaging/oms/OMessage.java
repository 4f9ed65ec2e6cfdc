/*
 * Base for messages carried as JSON: annotated fields hold the raw strings read from the wire, and
 * private fields hold the Jids and direction derived from them. Messages built in code go through
 * the protected constructors. Parsed ones are checked by validatePostDeserialization, which turns
 * from and to into Jids, resolves the actor, requires a server id and a timestamp, and defers the
 * rest to the subclass. Afterwards setSelfJid must be called before
 * setDirectionAndRemoteEndpointJid, which decides who sent the message and which endpoint is
 * remote.
 */
package olympus.clients.messaging.oms;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.util.Collections;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.ActionsAttribute;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.PseudoChannelAttribute;

import to.talk.droid.json.util.JsonValidator;
import to.talk.logging.Logger;

@JsonObject
public abstract class OMessage extends JsonValidator
{
    static
    {
        // Registers the action converter once, when this class is initialised.
        ActionsAttribute.MessageActionJson.registerTypeConverter();
    }

    protected static final String FIELD_ID = "id";
    protected static final String FIELD_SID = "uid";
    protected static final String FIELD_TIMESTAMP = "timestampInMillis";
    protected static final String FIELD_FROM = "from";
    protected static final String FIELD_TO = "to";
    protected static final String FIELD_ACTOR = "actor";
    protected static final String FIELD_TYPE = "type";
    protected static final String FIELD_REFLECTED = "reflected";
    protected static final String FIELD_ACTIONS = "actions";
    protected static final String FIELD_IGNORE_ACTIONS = "ignoreActions";

    @JsonField(name = FIELD_ACTOR)
    String _actor;

    @JsonField(name = FIELD_FROM)
    String _from;

    @JsonField(name = FIELD_TO)
    String _to;

    @JsonField(name = FIELD_ID)
    String _id;

    /**
     * Read from the "uid" key; validateServerId rejects a null or empty value.
     */
    @JsonField(name = FIELD_SID)
    String _sid; //server id

    /**
     * Primitive, so a message without the key reads as false.
     */
    @JsonField(name = FIELD_REFLECTED)
    boolean _reflected;

    @JsonField(name = FIELD_ACTIONS)
    List<ActionsAttribute.MessageActionJson> _actionsAttribute;

    @JsonField(name = FIELD_IGNORE_ACTIONS)
    List<ActionsAttribute.MessageActionJson> _ignoreActionsAttributes;

    @JsonField(name = FIELD_TYPE, typeConverter = OIncomingMessageType.OIncomingMessageTypeConverter.class)
    OIncomingMessageType _type;

    /**
     * Boxed so that a missing value shows as null, which fails validateTimestamp; the constructors
     * store -1 instead when none is given.
     */
    @JsonField(name = FIELD_TIMESTAMP)
    Long _epochTimestamp;

    /**
     * The fields below are not mapped to JSON; they are derived during validation or set by the
     * caller.
     */
    private Jid _fromJid;
    private Jid _toJid;
    private Jid _actorJid;
    private Jid _remoteEndpointJid;
    private Jid _selfJid;
    private PseudoChannelAttribute _pseudoChannelAttribute;
    private Direction _direction;
    /**
     * Raw JSON text this message was parsed from, set by OMessageFilter.parse.
     */
    private String _messageJson;

    protected OMessage(Jid toJid,
                       MessageId messageId,
                       List<ActionsAttribute.MessageActionJson> attributes,
                       OIncomingMessageType messageXmppType,
                       Direction direction)
    {
        this(toJid, messageId, attributes, messageXmppType, direction, null);
    }

    protected OMessage(Jid toJid,
                       MessageId messageId,
                       List<ActionsAttribute.MessageActionJson> attributes,
                       OIncomingMessageType messageXmppType,
                       Direction direction,
                       Long epochTimestamp)
    {
        // A null recipient fails here, before getBareJid is reached; the remote endpoint starts
        // out as the recipient.
        if (toJid == null)
        {
            throw new NullPointerException("toJid is marked non-null but is null");
        }

        // _to keeps only the bare jid string, while _toJid keeps the full Jid passed in.
        _to = toJid.getBareJid();
        _toJid = toJid;
        _remoteEndpointJid = toJid;
        if (messageId != null)
        {
            _id = messageId.getCid();
            _sid = messageId.getSid();
        }
        // A null list becomes an empty one, so the mapper writes [] rather than omitting the key.
        _actionsAttribute = (attributes == null) ? Collections.emptyList() : attributes;
        _type = messageXmppType;
        _direction = direction;
        // Without a timestamp -1 is stored; the five-argument constructor always ends up here with
        // -1.
        _epochTimestamp = (epochTimestamp != null) ? epochTimestamp : -1;
    }

    protected OMessage()
    {}

    @Override
    protected final void validatePostDeserialization() throws InvalidJsonException
    {
        ValidationResult result = validateEndpointJidPair();
        throwExceptionIfInvalid(result);

        result = validateActorJid();
        throwExceptionIfInvalid(result);

        result = validateServerId();
        throwExceptionIfInvalid(result);

        result = validateTimestamp();
        throwExceptionIfInvalid(result);

        result = validateApartFromEndpoint();
        throwExceptionIfInvalid(result);
    }

    private ValidationResult validateEndpointJidPair() throws InvalidJsonException
    {
        // Either field being null or empty fails before any Jid parsing.
        if ((Strings.isNullOrEmpty(_from) || Strings.isNullOrEmpty(_to)))
        {
            String errorMsg = "Fields from and to from and to cannot be empty";
            return ValidationResult.invalid(errorMsg);
        }

        try
        {
            // Jid.getJid signals a malformed string with IllegalArgumentException, which is turned
            // into an invalid result instead of escaping.
            _fromJid = Jid.getJid(_from);
            _toJid = Jid.getJid(_to);
        }
        catch (IllegalArgumentException e)
        {
            String message = "Fields from:" + _from + " and to:" + _to + " should be valid jid";
            return ValidationResult.invalid(message);
        }

        return ValidationResult.valid();
    }

    private ValidationResult validateServerId()
    {
        if (Strings.isNullOrEmpty(_sid))
        {
            return ValidationResult.invalid("Fields sid uid cannot be empty");
        }
        return ValidationResult.valid();
    }

    protected abstract ValidationResult validateApartFromEndpoint();

    /**
     * Needs _selfJid plus the _fromJid and _toJid set during validation. If from is self, the
     * direction is SENT_BY_ME and to is remote; if to is self, it is SENT_BY_OTHER and from is
     * remote; otherwise the group rules below apply. E.g. from alice to self gives SENT_BY_OTHER
     * with alice as the remote endpoint.
     */
    protected ValidationResult setDirectionAndRemoteEndpointJid()
    {
        if (_selfJid == null)
        {
            return ValidationResult.invalid("Self jid should be set first.");
        }

        if (_fromJid.equals(_selfJid))
        {
            _direction = Direction.SENT_BY_ME;
            setRemoteEndpointJid(_toJid);
        }
        else  if (_toJid.equals(_selfJid))
        {
            _direction = Direction.SENT_BY_OTHER;
            setRemoteEndpointJid(_fromJid);
        }
        //For case like reflected message from group as sent by other.
        else
        {
            // Neither side is self; the direction starts as SENT_BY_OTHER and may still be changed
            // by the actor checks at the end.
            _direction = Direction.SENT_BY_OTHER; // Default is SENT_BY_OTHER

            // Group dx jid can come in the following form :
            boolean isFromJidGroupType = _fromJid.getJidType() == Jid.JidType.GROUP;
            boolean isToJidGroupType = _toJid.getJidType() == Jid.JidType.GROUP;

            // Two group jids are accepted only when they are equal; two different group jids make
            // the message invalid.
            if (isFromJidGroupType && isToJidGroupType)
            {
                // a. <from -> to> : <GroupJid(MUC)->GROUP_WRAP_ADONIS (same jid) >--> group MUC chat
                if (_toJid.equals(_fromJid))
                {
                    setRemoteEndpointJid(_toJid);
                }
                else
                {
                    // <from -> to> : <GROUP_WRAP_ADONIS_jid->GROUP_WRAP_ALICE_jid >
                    String message = String.format("Both %s:%s and %s:%s are group jids, but are not equal sid:%s",
                            FIELD_FROM, _fromJid, FIELD_TO, _toJid, _sid);
                    return ValidationResult.invalid(message);
                }
            }
            // b. GroupJid(MUC) -> Bob <ReflectedMUCMessage>
            else if (isFromJidGroupType)
            {
                // Only from is a group jid, so the group becomes the remote endpoint.
                setRemoteEndpointJid(_fromJid);
            }
            else
            {
                // Ex: Alice -> GROUP_WRAP_ADONIS<ReflectedMsgOfAliceSendingToBob> or Alice ->Bob
                setRemoteEndpointJid(_toJid);
            }
        }

        /* Reflected group message without an actor attribute, where the
         from field and the self jid are the same. */
        if (Strings.isNullOrEmpty(_actor) &&
                (_toJid.getJidType() == Jid.JidType.GROUP) &&
                (_reflected) &&
                (_fromJid.equals(_selfJid)))
        {
            _actorJid = _selfJid;  //represents us.
            _direction = Direction.SENT_BY_ME;
        }
        /* This part describes when _actorJid represents us*/
        if (_selfJid.equals(_actorJid))
        {
            // Checked after every branch, so a message whose actor is self, e.g. from a group jid
            // with self as actor, ends as SENT_BY_ME even though the branches above chose
            // SENT_BY_OTHER.
            _direction = Direction.SENT_BY_ME;
        }
        return ValidationResult.valid();
    }

    /**
     * A group sender requires a non-empty actor that parses as a jid. For a group recipient, the
     * sender is taken as the actor. In every other case nothing changes and the result is valid.
     */
    protected ValidationResult validateActorJid()
    {
        //Groupchat
        if (_fromJid.getJidType() == Jid.JidType.GROUP)
        {
            if (Strings.isNullOrEmpty(_actor))
            {
                return ValidationResult.invalid(FIELD_ACTOR + " is invalid:" + _actor);
            }

            try
            {
                _actorJid = Jid.getJid(_actor);
            }
            catch (IllegalArgumentException e)
            {
                String message = "Invalid " + FIELD_ACTOR + " jid:" + _actor;
                return ValidationResult.invalid(message);
            }
        }
        // a chat messsage with direction sent by me (with reflected)
        else if (_toJid.getJidType() == Jid.JidType.GROUP)
        {
            _actor = _from;
            _actorJid = _fromJid;
        }
        return ValidationResult.valid();
    }

    protected ValidationResult validateTimestamp()
    {
        // Only null fails; -1 or any other number passes.
        if (_epochTimestamp != null)
        {
            return ValidationResult.valid();
        }

        String message = FIELD_TIMESTAMP + ":" + _epochTimestamp + " is invalid for sid:" + _sid;
        return ValidationResult.invalid(message);
    }

    protected Jid getRemoteEndpointJid()
    {
        return _remoteEndpointJid;
    }

    private void setRemoteEndpointJid(Jid value)
    {
        // Pseudo channel jids resolve their endpoint and actor through PseudoChannelAttribute.
        if (value.getDomain().startsWith("adonis"))
        {
            // An empty actor falls back to the sender string, and that value is also written back
            // into _actor before it is parsed into a Jid.
            _actor = Strings.isNullOrEmpty(_actor)? _from:_actor;
            _pseudoChannelAttribute = new PseudoChannelAttribute(value, _selfJid, Jid.getJid(_actor));
            _remoteEndpointJid = _pseudoChannelAttribute.getRemoteEndpointJid();
            _actorJid = _pseudoChannelAttribute.getActorJid();
        }
        else
        {
            _remoteEndpointJid = value;
        }
    }

    protected Jid getActorJid()
    {
        return _actorJid;
    }

    protected Jid getSelfJid()
    {
        return _selfJid;
    }

    void setSelfJid(Jid value)
    {
        _selfJid = value;
    }

    protected boolean isReflected()
    {
        return _reflected;
    }

    protected OIncomingMessageType getType()
    {
        return _type;
    }

    protected String getId()
    {
        return _id;
    }

    protected abstract Logger getLogger();

    protected Jid getFromJid()
    {
        return _fromJid;
    }

    protected Jid getToJid()
    {
        return _toJid;
    }

    public Direction getDirection()
    {
        return _direction;
    }

    public String getSid()
    {
        return _sid;
    }

    public long getEpochTimestamp()
    {
        return _epochTimestamp;
    }

    public String getMessageJson()
    {
        return _messageJson;
    }

    public void setMessageJson(String messageJson)
    {
        _messageJson = messageJson;
    }

    protected List<ActionsAttribute.MessageActionJson> getMessageActions()
    {
        // Null, as after parsing a non-array "actions" value, reads as an empty list.
        return (_actionsAttribute != null) ? _actionsAttribute : Collections.emptyList();
    }

    protected Optional<PseudoChannelAttribute> getPseudoChannelAttribute()
    {
        return Optional.fromNullable (_pseudoChannelAttribute);
    }

    /**
     * True only when ignoreActions holds VISIBILITY; a null or empty list gives false.
     */
    public boolean isInvisible()
    {
        return _ignoreActionsAttributes != null &&
                !_ignoreActionsAttributes.isEmpty() &&
                _ignoreActionsAttributes.contains(ActionsAttribute.MessageActionJson.VISIBILITY);
    }
}
