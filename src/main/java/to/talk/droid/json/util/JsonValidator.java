package to.talk.droid.json.util;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Strings;

import java.io.IOException;

/**
 * Provides a mechanism to invalidate a particular object post deserialization
 * on certain checks failing. Subclasses / self-referencing objects which are annotated
 * with @JsonObject in the subclass must correctly override validatePostDeserialization. For e.g.
 *
 * \@JsonObject
 * class User extends JsonValidator {
 *   \@JsonField(name = "id")
 *   String _id;
 *
 *   \@Override
 *   protected void validatePostDeserialization() throws InvalidJsonException {
 *     throwExceptionIfInvalid(Strings.isNullOrEmpty(_id)
 *         ? ValidationResult.invalid("_id cannot be null or empty") : ValidationResult.valid());
 *   }
 * }
 *
 * */
@JsonObject
public abstract class JsonValidator {
    /**
     * Outcome of a validation check; the reason is never null, and is empty when valid.
     */
    public static class ValidationResult {
        private final boolean _valid;
        private final String _reasonForBeingInvalid;

        private ValidationResult(boolean valid, String reason) {
            _valid = valid;
            _reasonForBeingInvalid = reason;
        }

        public boolean isValid() {
            return _valid;
        }

        public String getReasonForBeingInvalid() {
            return _reasonForBeingInvalid;
        }

        public static ValidationResult valid() {
            return new ValidationResult(true, ""); // NON-NLS
        }

        public static ValidationResult invalid(final String reason) {
            // A null reason is stored as empty so the exception message is never null.
            return new ValidationResult(false, Strings.nullToEmpty(reason));
        }
    }

    /**
     * Extends IOException so it passes through parsing paths that declare IOException. As an inner
     * class, each instance holds its enclosing validator.
     */
    public class InvalidJsonException extends IOException {
        public InvalidJsonException(String message) {
            super(message);
        }
    }

    /**
     * Runs after parsing finishes; throwing here makes the parse fail, so JsonParser.deserialize
     * returns absent.
     */
    @OnJsonParseComplete
    protected void onParseComplete() throws InvalidJsonException {
        validatePostDeserialization();
    }

    /**
     * Subclasses place their field checks here and report them through throwExceptionIfInvalid.
     */
    protected abstract void validatePostDeserialization() throws InvalidJsonException;

    /**
     * A valid result returns normally; an invalid one throws with its reason as the message.
     */
    protected void throwExceptionIfInvalid(ValidationResult result) throws InvalidJsonException {
        final boolean valid = result.isValid();
        final String reasonForBeingInvalid = result.getReasonForBeingInvalid();
        if (!valid) {
            throw new InvalidJsonException(reasonForBeingInvalid);
        }
    }
}
