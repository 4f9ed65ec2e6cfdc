/*
 * Picks a message's display text in a fixed order of preference. The Message overload walks the
 * chain group change, notification attribute text, message text, attachment phrase, generic
 * phrase, and returns at the first that applies. The wrapper overload maps a pushed text type to a
 * localized string. Phrases come from the injected Context's resources, and group changes are
 * handed to the injected display strings.
 */
package to.go.talrolor.utils;

import android.content.Context;
import android.text.TextUtils;

import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.NotificationAttribute;
import to.go.R;
import to.go.ui.utils.IGroupChangeMessageDisplayStrings;
import to.talk.droid.notification.NotificationTextExtractor;

/**
 * The text a notification or the active chats list shows for a message, in the user's language:
 * a group change is described; otherwise the message's notification text, then its text, then a
 * phrase for an attachment or a plain message.
 */
public class GotoNotificationTextExtractor {
    private final IGroupChangeMessageDisplayStrings _groupChangeMessageDisplayStrings;
    private final Context _context;

    public GotoNotificationTextExtractor(IGroupChangeMessageDisplayStrings groupChangeMessageDisplayStrings, Context context) {
        _groupChangeMessageDisplayStrings = groupChangeMessageDisplayStrings;
        _context = context;
    }

    public String extractNotificationText(Message message) {
        // Fetched before the group check because the group-change text receives it too, possibly
        // null.
        NotificationAttribute notificationAttribute = message.getNotificationAttribute();
        // Checked first, so a group change never falls through to its own notification or message
        // text.
        if (message.isGroupChange()) {
            return _groupChangeMessageDisplayStrings.getNotificationString(message.getGroupChangeAttribute(),
                    message.getRemoteEndpointJid(), notificationAttribute);
        }
        if (notificationAttribute != null && !TextUtils.isEmpty(notificationAttribute.getNotificationText())) {
            return notificationAttribute.getNotificationText();
        }
        if (!TextUtils.isEmpty(message.getMessageText())) {
            return message.getMessageText();
        }
        // Reached only when both texts are null or empty; any attachments attribute, even one
        // listing nothing, selects the attachment phrase.
        if (message.getAttachmentsAttribute() != null) {
            return _context.getString(R.string.notification_attachment_message);
        }
        return _context.getString(R.string.sent_a_message_string);
    }

    /**
     * The English fallback phrases of a pushed notification are replaced by the app's own.
     */
    public String extractNotificationText(NotificationTextExtractor.NotificationTextWrapper notificationTextWrapper) {
        switch (notificationTextWrapper.getNotificationTextType()) {
            case DEFAULT_ATTACHMENT:
                return _context.getString(R.string.notification_attachment_message);
            case DEFAULT_MESSAGE:
                return _context.getString(R.string.sent_a_message_string);
            case TEXT_STRING:
            // TEXT_STRING and any other type pass the pushed text through unchanged.
            default:
                return notificationTextWrapper.getNotificationText();
        }
    }
}
