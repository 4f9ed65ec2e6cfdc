/*
 * Models a badge-update message that names an integration (JSON key "app") and says whether its
 * badge is enabled, built from a JSON string through JsonParser.deserialize. When parsing
 * completes, onParseComplete runs OMessage's post-deserialization validation, to which this class
 * adds one rule: the integration id must not be empty.
 */
package to.go.calbenex.filter;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Optional;

import java.io.IOException;

import olympus.clients.messaging.oms.OMessage;

import to.talk.droid.json.util.JsonParser;
import to.talk.droid.json.util.JsonValidator;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

@JsonObject
public class BadgeUpdateNotificationMessage extends OMessage {
  private static final Logger _logger = LoggerFactory.getTrimmer(BadgeUpdateNotificationMessage.class, "integrations");

  /**
   * Package-private so the JSON mapper in the same package can set the field directly.
   */
  @JsonField(name = "app")
  String _integrationId;
  @JsonField(name = "badgeEnabled")
  boolean _badgeEnabled;

  public String getIntegrationId() {
    return _integrationId;
  }

  public boolean isBadgeEnabled() {
    return _badgeEnabled;
  }

  public static Optional<BadgeUpdateNotificationMessage> getObjectFromJson(String packetJson) throws IOException {
    return JsonParser.deserialize(packetJson, BadgeUpdateNotificationMessage.class);
  }

  @Override
  protected JsonValidator.ValidationResult validateApartFromEndpoint() {
    // TextUtils.isEmpty is true for both null and "", so a missing or blank "app" value fails
    // validation.
    if (TextUtils.isEmpty(_integrationId)) {
      return JsonValidator.ValidationResult.invalid("Integration id cannot be empty");
    }

    return JsonValidator.ValidationResult.valid();
  }

  @Override
  protected Logger getLogger() {
    return _logger;
  }

  /**
   * The mapper needs a no-argument constructor to create an empty instance before it fills the
   * fields; protected access still allows this within the package.
   */
  protected BadgeUpdateNotificationMessage() {
  }

  @OnJsonParseComplete
  @Override
  protected void onParseComplete() throws JsonValidator.InvalidJsonException {
    validatePostDeserialization();
  }
}
