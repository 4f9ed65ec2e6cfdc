/*
 * Holds one mention, either of a single user identified by a jid or of a group of participants
 * identified by a MentionType, each with a display name. The public constructors check the name at
 * once and throw IllegalArgumentException if it is null or empty. Objects built from JSON go
 * through the protected no-argument constructor. After that, onParseComplete drops any jid that
 * came with a type and then validates the jid and the name.
 */
package olympus.clients.messaging.businessObjects.message.mention;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import olympus.clients.commons.businessObjects.Jid;

import to.talk.droid.json.util.JsonValidator;

/**
 * A mention of a single user (by jid) or of a group of participants (by type),
 * mapped to and from a JSON object.
 */
@JsonObject
public class Mention extends JsonValidator {
    private static final String FIELD_NAME = "name";
    private static final String FIELD_USER_JID = "userJid";
    private static final String FIELD_TYPE = "type";

    /**
     * Parsed form of _jidString. The constructors fill it, or validateJid does after JSON parsing,
     * and it stays null for type mentions read from JSON.
     */
    Jid _jid;

    @JsonField(name = FIELD_USER_JID)
    String _jidString;

    @JsonField(name = FIELD_NAME)
    String _name;

    @JsonField(name = FIELD_TYPE, typeConverter = MentionType.MentionTypeConverter.class)
    MentionType _mentionType;

    public Mention(Jid jid, String name) {
        throwExceptionIfInvalidName(name);
        _jid = jid;
        _jidString = jid.getBareJid();
        _name = name;
    }

    public Mention(MentionType mentionType, String name) {
        throwExceptionIfInvalidName(name);
        _name = name;
        _mentionType = mentionType;
        // A type mention built here carries a fixed placeholder jid, so getJid reports it present.
        _jid = Jid.getJid("dummyformentions@go.to");
        _jidString = _jid.getBareJid();
    }

    protected Mention() {
    }

    public Optional<Jid> getJid() {
        return Optional.fromNullable(_jid);
    }

    public String getName() {
        return _name;
    }

    public Optional<MentionType> getMentionType() {
        return Optional.fromNullable(_mentionType);
    }

    private void throwExceptionIfInvalidName(String name) {
        ValidationResult nameResult = validateName(name);
        if (!nameResult.isValid()) {
            throw new IllegalArgumentException(nameResult.getReasonForBeingInvalid());
        }
    }

    private ValidationResult validateJid(String jidString) {
        // With no type the string must parse as a jid; an IllegalArgumentException from Jid.getJid
        // becomes an invalid result that includes the string and the exception's message.
        if (_mentionType == null) {
            /*
              Mentions of type all or online carry no userJid; only user mentions do.
             */
            try {
                _jid = Jid.getJid(jidString);
            } catch (IllegalArgumentException illegalArgumentException) {
                return ValidationResult.invalid(
                        FIELD_USER_JID + " is invalid:" + jidString + " " + illegalArgumentException.getMessage());
            }
        } else if (!Strings.isNullOrEmpty(jidString)) {
            return ValidationResult.invalid(FIELD_USER_JID + " is present with mention type : " + _mentionType);
        }
        return ValidationResult.valid();
    }

    private ValidationResult validateName(String name) {
        if (Strings.isNullOrEmpty(name)) {
            return ValidationResult.invalid(FIELD_NAME + " is invalid:" + name);
        }
        return ValidationResult.valid();
    }

    @Override
    @OnJsonParseComplete
    protected void onParseComplete() throws InvalidJsonException {
        /*
          if mentionType is present then jid has to be null.
         */
        if (_mentionType != null) {
            // Clearing first means a userJid sent alongside a type is dropped rather than rejected
            // by validateJid.
            _jidString = null;
            _jid = null;
        }
        validatePostDeserialization();
    }

    @Override
    protected void validatePostDeserialization() throws InvalidJsonException {
        throwExceptionIfInvalid(validateJid(_jidString));
        throwExceptionIfInvalid(validateName(_name));
    }
}
