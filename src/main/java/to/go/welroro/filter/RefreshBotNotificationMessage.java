/*
 * Message type with no fields of its own, logged under the bots tag. Validation beyond the
 * endpoint always passes, so parse completion runs only the base class's post-deserialization
 * check.
 */
package to.go.welroro.filter;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

import olympus.clients.messaging.oms.OMessage;

import to.talk.droid.json.util.JsonValidator;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

@NoArgsConstructor(access = AccessLevel.PROTECTED)
@JsonObject
public class RefreshBotNotificationMessage extends OMessage {

    @Override
    protected Logger getLogger() {
        return _logger;
    }

    @Override
    protected JsonValidator.ValidationResult validateApartFromEndpoint() {
        return JsonValidator.ValidationResult.valid();
    }

    @Override
    protected void onParseComplete() throws JsonValidator.InvalidJsonException {
        validatePostDeserialization();
    }

    private static final Logger _logger = LoggerFactory.getTrimmer(RefreshBotNotificationMessage.class, "bots");
}
