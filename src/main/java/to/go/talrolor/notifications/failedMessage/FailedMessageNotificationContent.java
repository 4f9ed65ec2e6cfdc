/*
 * Works out the text and tap target of the failed-message notification from a map of Jid to a set
 * of message ids. All of this happens once, in the constructor. If the map has exactly one entry
 * and its contact or group is cached, the text names it with a count-based plural and a tap opens
 * that chat. Otherwise a generic text is shown and a tap opens home. The getters return the stored
 * values, and getStyle shows the same text in expanded form.
 */
package to.go.talrolor.notifications.failedMessage;

import EldaRel.Producer;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.google.common.base.Optional;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import olympus.clients.commons.businessObjects.Jid;

import to.go.R;
import to.go.talrolor.notifications.AppNotificationContent;
import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.NotificationType;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.service.GroupService;
import to.go.talbenor.TeamProfileService;
import to.go.ui.utils.DisplayStrings;

//Need 2 fields to display failed Message information, contentText indicating gerneral
// information about contact/group and number of failed messages, and
// used to redirect into the ChatPane depending on the given Jid.

public class FailedMessageNotificationContent extends AppNotificationContent {
    /**
     * Set once during construction. getStyle reuses it as the expanded text.
     */
    private String _contentText;
    private PendingIntent _contentIntent;
    private String _userGuid;

    public interface Factory {
        FailedMessageNotificationContent create(HashMap<Jid, HashSet<String>> failedMessageNotificationGroups);
    }

    public FailedMessageNotificationContent(Context context,
                                            Producer<ContactsService> contactsServiceProducer,
                                            Producer<GroupService> groupServiceProducer,
                                            String userGuid,
                                            TeamProfileService teamProfileService,
                                            RequestIdGenerator requestIdGenerator,
                                            NotificationChannels notificationChannels,
                                            HashMap<Jid, HashSet<String>> jid2cidSet)  {
        super(context, teamProfileService, requestIdGenerator, notificationChannels);
        // Must be stored before setContent runs, because both intent helpers read it.
        _userGuid = userGuid;
        // The map is read only during construction and only strings and an intent are kept, so
        // later changes to the map do not alter this content.
        setContent(jid2cidSet, contactsServiceProducer.get(), groupServiceProducer.get());
    }


    private void setContent(HashMap<Jid, HashSet<String>> jid2cidSet, ContactsService contactsService, GroupService groupService) {
        // Stays false unless a name was found for a single Jid. Every other case goes to the
        // generic text, including an empty map, a map with several Jids, or a single Jid that is
        // not cached.
        boolean singleJidFailures = false;
        if (jid2cidSet.size() == 1) {
            // With exactly one entry, the iterator's first element is that entry. For example,
            // {alice: {c1, c2}} gives the Jid alice and a count of 2.
            Map.Entry<Jid, HashSet<String>> jid2cidEntry = jid2cidSet.entrySet().iterator().next();
            Jid jid = jid2cidEntry.getKey();
            int failedMessageCount = jid2cidEntry.getValue().size();
            // Any Jid type other than INDIVIDUAL is handled as a group.
            if (jid.getJidType() == Jid.JidType.INDIVIDUAL) {
                // Only a present cached contact is used here. An absent result leaves the flag
                // false, which falls back to the generic text.
                Optional<ContactWithPresence> optionalCachedContact = contactsService.getCachedContactForJid(jid, ContactsService.CacheRepopulationStrategy.DB_AND_NETWORK);
                if (optionalCachedContact.isPresent()) {
                    ContactWithPresence contact = optionalCachedContact.get();
                    String trimmedName = DisplayStrings.getTrimmedName(contact.getFullName(), _context);
                    setValuesForSingleFailedMessage(trimmedName, jid, failedMessageCount);
                    singleJidFailures = true;
                }
            } else { // Group
                Optional<GroupDetails> optionalCachedGroup = groupService.getCachedGroupDetails(jid);
                if (optionalCachedGroup.isPresent()) {
                    String groupName = optionalCachedGroup.get().getProfile().getName();
                    // Group names are wrapped in single quotes, so Design becomes 'Design'.
                    // Contact names are trimmed by DisplayStrings instead.
                    groupName = "'" + groupName + "'";
                    setValuesForSingleFailedMessage(groupName, jid, failedMessageCount);
                    singleJidFailures = true;
                }
            }
        }
        if (!singleJidFailures) {
            setValuesForMulitpleFailedMessages();
        }
    }

    private void setValuesForMulitpleFailedMessages() {
        _contentText = _context.getString(R.string.multiple_failed_notification_text);
        // Tapping the generic notification leads to home for this user rather than to a specific
        // chat.
        _contentIntent = getPendingIntentForHome(_userGuid);
    }

    /**
     * The name argument is either a trimmed contact name or a quoted group name.
     */
    private void setValuesForSingleFailedMessage(String groupName, Jid jid, int failedMessageCount) {
        // getQuantityString picks the plural form for failedMessageCount and fills in the name, so
        // a count of 1 and a count of 3 can read differently.
        _contentText = _context.getResources().getQuantityString(R.plurals.single_failed_notification_text, failedMessageCount, groupName);
        // The chat pane target uses the bare form of the Jid.
        _contentIntent = getPendingIntentForChatPane(jid.getBareJid(), _userGuid);
    }

    @Override
    protected String getContentTitle() {
        return _context.getString(R.string.app_name);
    }

    @Override
    protected String getContentText() {
        return _contentText;
    }

    @Override
    protected PendingIntent getContentIntent() {
        return _contentIntent;
    }

    @Override
    protected NotificationType getNotificationType() {
        return NotificationType.FAILED_MESSAGE;
    }

    @Override
    protected NotificationChannels.NotificationChannel getNotificationChannel() {
        return _notificationChannels.getFailedChannel();
    }

    @Override
    protected NotificationCompat.Style getStyle() {
        // BigTextStyle lets the whole content text show when the notification is expanded.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(getContentText());
        return style;
    }
}
