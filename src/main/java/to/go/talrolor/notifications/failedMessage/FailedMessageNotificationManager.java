/*
 * Tracks messages that failed to send, grouped by conversation Jid, and keeps one failed-message
 * notification in step with that set. The constructor subscribes to messaging, history sync,
 * foreground, contact-deletion and group-update events. A send error adds an id and posts a
 * notification. A successful send, a removal, an echoed own message, a history sync, a deleted
 * contact or a removed group each drop ids, then repost or clear the notification. Every read and
 * write of the map and of the muted Jid happens under _cidMapLock, and content is built while that
 * lock is held.
 */
package to.go.talrolor.notifications.failedMessage;

import EldaRel.Producer;
import EldaRel.ProducerCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.jcip.annotations.GuardedBy;
import net.jcip.annotations.ThreadSafe;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.receipt.Receipt;

import to.go.talrolor.notifications.AppNotifier;
import to.go.talrolor.notifications.NotificationType;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.Contact;
import to.go.pellevio.service.GroupService;
import to.go.pellevio.store.UpdateGroupsResult;
import to.go.lorbelix.HistoryService;
import to.go.lorbelix.ProcessedPeerHistory;
import to.go.evtavia.MessagingService;
import to.talk.app.AppForegroundMonitor;
import to.talk.utils.event.EventHandler;

@ThreadSafe
public class FailedMessageNotificationManager{
    /**
     * Guards _jid2cidSet and _mutedJid. Java monitors are reentrant, so helpers that lock again
     * while it is held do not deadlock, such as clearNotification called from
     * notifyMessageFailure.
     */
    private final Object _cidMapLock = new Object();

    private final AppNotifier _appNotifier;
    private final FailedMessageNotificationContent.Factory _failedMessageNotificationContentFactory;

    /**
     * Maps each Jid to the client ids of its failed messages. A Jid is removed as soon as its set
     * empties, so an empty map means nothing is pending.
     */
    @GuardedBy("_cidMapLock") private final HashMap<Jid, HashSet<String>> _jid2cidSet;
    /**
     * Only one Jid can be muted at a time; muting another one replaces it.
     */
    @GuardedBy("_cidMapLock") private Jid _mutedJid ;

    public FailedMessageNotificationManager(AppNotifier appNotifier,
                                            final MessagingService messagingService,
                                            final Producer<ContactsService> contactsServiceProducer,
                                            final Producer<GroupService> groupServiceProducer,
                                            final Producer<HistoryService> historyServiceProducer,
                                            AppForegroundMonitor appForegroundMonitor,
                                            FailedMessageNotificationContent.Factory failedMessageNotificationContentFactory)
    {
        _appNotifier = appNotifier;
        _failedMessageNotificationContentFactory = failedMessageNotificationContentFactory;
        _jid2cidSet = new HashMap<>(2);

        // This listener is registered at once. The history, contacts and group handlers are
        // attached only inside their producers' onSuccess callbacks.
        messagingService.addListener(getFailedMessageListener());

        historyServiceProducer.addCallback(new ProducerCallback<HistoryService>() {
            @Override
            public void onSuccess(HistoryService historyService)
            {
                historyService.addSyncResponseProcessedListener(getHistorySyncHandler());
            }
        });

        appForegroundMonitor.addForegroundEventHandler(getForegroundEventListener());

        contactsServiceProducer.addCallback(new ProducerCallback<ContactsService>() {
            @Override
            public void onSuccess(ContactsService contactsService) {
                contactsService.subscribeToContactsDeletedEvent(getContactsDeletedHandler());
            }
        });

        groupServiceProducer.addCallback(new ProducerCallback<GroupService>() {
            @Override
            public void onSuccess(GroupService result) {
                result.addGroupsUpdatedHandler(getGroupsUpdatedHandler());
            }
        });
    }

    public void clearNotification() {
        synchronized (_cidMapLock) {
            // Emptying the map along with the notification means the next send error starts a
            // fresh set.
            _jid2cidSet.clear();
            _appNotifier.clear(NotificationType.FAILED_MESSAGE);
        }
    }

    public void muteNotificationsFor(Jid jid) {
        synchronized (_cidMapLock) {
            _mutedJid = jid;
        }
    }

    public void unMuteNotificationsFor(Jid jid) {
        synchronized (_cidMapLock) {
            // Unmute clears only when the Jid matches. A late unmute for an older conversation
            // therefore leaves a newer mute in place.
            if(jid.equals(_mutedJid)) {
                _mutedJid = null;
            }
        }
    }

    private EventHandler<List<Contact>> getContactsDeletedHandler() {
        return new EventHandler<List<Contact>>() {
            @Override
            public void run(List<Contact> contacts) {
                synchronized (_cidMapLock) {
                    // Exits early when nothing is pending, which skips the loop over the deleted
                    // contacts.
                    if(_jid2cidSet.isEmpty()) {
                        return;
                    }

                    boolean notify = false;

                    for ( Contact contact : contacts) {
                        // remove returns the old set only when the contact's Jid was tracked, so
                        // notify turns true only for real removals. The notification is refreshed
                        // once after the loop, so deleting three tracked contacts gives one
                        // update.
                        if(_jid2cidSet.remove(contact.getJid()) != null) {
                            notify = true;
                        }
                    }
                    if(notify) {
                        notifyMessageFailure(true);
                    }
                }
            }
        };
    }

    private EventHandler<UpdateGroupsResult> getGroupsUpdatedHandler() {
        return new EventHandler<UpdateGroupsResult>() {
            @Override
            public void run(UpdateGroupsResult updateGroupsResult) {
                List<UpdateGroupsResult.RemovedGroup> removedGroups = updateGroupsResult.getRemovedGroups();

                // The lock is taken per group, and the notification is refreshed for each tracked
                // removal. Two tracked groups removed in one update therefore give two refreshes,
                // and the last one reflects both removals.
                for ( UpdateGroupsResult.RemovedGroup removedGroup : removedGroups) {
                    synchronized (_cidMapLock) {
                        if(_jid2cidSet.remove(removedGroup.getJid()) != null) {
                            notifyMessageFailure(true);
                        }
                    }
                }
            }
        };
    }

    private EventHandler<List<ProcessedPeerHistory>> getHistorySyncHandler() {
        return new EventHandler<List<ProcessedPeerHistory>>() {
            @Override
            public void run(List<ProcessedPeerHistory> conversationHistories)
            {
                synchronized (_cidMapLock) {
                    if (_jid2cidSet.isEmpty()) {
                        return;
                    }

                    for (ProcessedPeerHistory history : conversationHistories) {
                        Jid jid = history.getConversation().getPeerJid();

                        // Conversations with nothing pending are skipped before their messages are
                        // scanned.
                        if (!_jid2cidSet.containsKey(jid)) {
                            continue;
                        }

                        for (Message message : history.getMessages()) {
                            // Each own message found in the synced history clears its id. Messages
                            // from others are ignored by the helper.
                            removeNotificationForServerMessage(message);
                        }
                    }
                }
            }
        };
    }

    private EventHandler<Boolean> getForegroundEventListener() {
        return new EventHandler<Boolean>() {
            @Override
            public void run(Boolean isForeground) {
                // Coming to the foreground dismisses the failed-message notification and forgets
                // all pending ids.
                if(isForeground == true) {
                    clearNotification();
                }
            }
        };
    }

    private MessagingService.Listener getFailedMessageListener() {
        return new MessagingService.Listener() {
            @Override
            public boolean ignoreInvisibleGroupUpdateMessage() {
                return false;
            }
            @Override
            public void onServerMessageDeleted(Jid jid, String localMessageId){}
            @Override
            public void onIncomingGroupUpdateNotificationMessage(Message message) {}
            @Override
            public void onReceiptAdded(Receipt receipt) {}
            // An incoming copy of a message sent by me clears its id. The helper ignores every
            // other direction.
            @Override
            public void onIncomingMessage(Message message) {removeNotificationForServerMessage(message); }
            // Uses the remote endpoint Jid and the client id, the same key pair that a send error
            // stores.
            @Override
            public void onMessageSent(Message message) { removeNotificationIfPresent(message.getRemoteEndpointJid(), message.getMessageId().getCid());}
            @Override
            public void onMessageRemoval(Jid jid, String cid) {
                removeNotificationIfPresent(jid, cid);
            }
            @Override
            public void onMessageSendingError(Jid jid, String cid) {
                synchronized (_cidMapLock) {
                    // Failures in the muted conversation are never recorded, so they do not appear
                    // later even after unmuting.
                    if (jid.equals(_mutedJid)) {
                        return;
                    }

                    HashSet<String> cids = _jid2cidSet.get(jid);
                    if (cids == null) {
                        // The first failure in a conversation creates a new set. That set receives
                        // the id just below, so no empty set stays in the map.
                        cids = new HashSet<>(1);
                        _jid2cidSet.put(jid, cids);
                    }

                    // A repeated error for an id already recorded does nothing, so the same
                    // failure is not posted twice.
                    if (cids.contains(cid)) {
                        return;
                    }

                    cids.add(cid);
                    // Passes false here, whereas every removal path passes true.
                    notifyMessageFailure(false);
                }
            }
        };
    }

    private void removeNotificationIfPresent(Jid jid, String cid) {
        synchronized (_cidMapLock) {
            Set<String> cids = _jid2cidSet.get(jid);
            // Returns when the Jid is not tracked or the id was not in its set. Set.remove reports
            // whether it removed anything.
            if(cids == null || !cids.remove(cid)) {
                return;
            }

            if(cids.isEmpty()) {
                // Dropping the emptied set keeps the empty-map check in notifyMessageFailure
                // accurate. For example, {bob: {c7}} becomes empty after c7 is sent, so the
                // notification is cleared.
                _jid2cidSet.remove(jid);
            }
            notifyMessageFailure(true);
        }
    }

    private void removeNotificationForServerMessage(Message message) {
        // Only messages with the direction SENT_BY_ME can match a failed id.
        if(!( message.getDirection() == Direction.SENT_BY_ME)) {
            return;
        }

        Jid jid = message.getRemoteEndpointJid();
        String cid = message.getMessageId().getCid();

        removeNotificationIfPresent(jid, cid);
    }

    @GuardedBy("_cidMapLock")
    private void notifyMessageFailure(boolean replaceNotification) {
        // An empty map clears the notification. Otherwise new content is built from the whole
        // current map and posted.
        if (_jid2cidSet.isEmpty()) {
            clearNotification();
        } else  {
            // Built while the caller holds the lock, and the content reads the map only in its
            // constructor, so it captures the map as it is at this moment.
            FailedMessageNotificationContent failedMessageNotificationContent = _failedMessageNotificationContentFactory.create(_jid2cidSet);
            _appNotifier.notify(failedMessageNotificationContent, replaceNotification);
        }
    }
}
