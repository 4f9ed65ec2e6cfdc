/*
 * Supplies the base OMessageFilter with a listener, the BadgeUpdateNotificationMessage class and
 * one required incoming type, BADGE_UPDATE_NOTIFICATION, so the filter deals only in badge-update
 * messages.
 */
package to.go.calbenex.filter;

import java.util.Collections;
import java.util.List;

import olympus.clients.messaging.oms.OIncomingMessageType;
import olympus.clients.messaging.oms.OMessageFilter;

import org.slf4j.Logger;

import to.talk.droid.json.util.JsonFilter;
import to.talk.logging.LoggerFactory;

public class BadgeUpdateNotificationFilter extends OMessageFilter<BadgeUpdateNotificationMessage> {
  /**
   * One logger for all instances, tagged with the "integrations" category and handed to the base
   * class through getLogger.
   */
  private static Logger _logger = LoggerFactory.getTrimmer(BadgeUpdateNotificationFilter.class, "integrations");

  public BadgeUpdateNotificationFilter(JsonFilter.Listener<BadgeUpdateNotificationMessage> listener) {
    super(listener, BadgeUpdateNotificationMessage.class);
  }

  @Override
  protected Logger getLogger() {
    return _logger;
  }

  @Override
  protected List<OIncomingMessageType> getRequiredTypes() {
    // An immutable one-element list, so this is the only type the filter asks for.
    return Collections.singletonList(OIncomingMessageType.BADGE_UPDATE_NOTIFICATION);
  }
}
