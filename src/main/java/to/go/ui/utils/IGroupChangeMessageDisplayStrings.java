/*
 * Declares the single call used to turn a group change into one notification line; the
 * implementation accepts a null notification attribute.
 */
package to.go.ui.utils;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.group.GroupChangeAttribute;
import olympus.clients.messaging.businessObjects.message.NotificationAttribute;

public interface IGroupChangeMessageDisplayStrings {
    String getNotificationString(GroupChangeAttribute groupChangeAttribute, Jid groupJid, NotificationAttribute notificationAttribute);
}
