/*
 * Feeds the active-chats store from several sources: the messaging listener, history sync,
 * receipts, pin changes, group updates and contact updates. Each source becomes LantaLixStoreEntry
 * rows built from the message plus whatever group and contact details are already cached. Writes
 * go through storeAndNotify, which raises _onUpdated once a write succeeds and logs it if it
 * fails, so listeners requery their cursors only after data has changed. All listeners are
 * registered in the constructor, the group and contact ones only once their producers deliver the
 * services. _showPinnedChatsOnTop sets the cursor order and can be switched while running.
 */
package to.go.lantaLix;

import android.database.Cursor;

import EldaRel.Producer;
import EldaRel.ProducerCallback;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import dagger.Lazy;
import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.SidUtils;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.receipt.Receipt;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import to.go.evtavia.MessagingService;
import to.go.lantaLix.store.LantaLixStore;
import to.go.lantaLix.store.LantaLixStoreEntry;
import to.go.lorbelix.HistoryService;
import to.go.lorbelix.ProcessedPeerHistory;
import to.go.lorbelix.store.conversation.Conversation;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.businessObjects.NotifyOn;
import to.go.pellevio.service.GroupService;
import to.go.pellevio.store.UpdateGroupsResult;
import to.go.ralmeno.PinnedEventData;
import to.go.ralmeno.SearchService;
import to.go.talbenor.TeamProfileService;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.Contact;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

/**
 * Keeps the active-chats table (LantaLixStore) in step with messaging, history sync, receipts,
 * pins, groups and contacts, and hands the Chats tab and the groups list their cursors. Every
 * change that reaches the table raises the update event.
 */
public class LantaLixService {
    private static final Logger _logger = LoggerFactory.getTrimmer(LantaLixService.class, "last-chat-msg");

    /**
     * The event carries no payload: handlers learn only that something changed and must query
     * again for the data.
     */
    private final Event<Void> _onUpdated = new Event<>("lanta-lix-updated");
    private final Producer<GroupService> _groupService;
    private final Producer<ContactsService> _contactsService;
    /**
     * Lazy: the store is created on first use rather than when this service is built.
     */
    private final Lazy<LantaLixStore> _lantaLixStore;
    private final IChatMsgTextExtractor _chatMsgTextExtractor;
    /**
     * volatile so that a change made by updatePinnedSetting is seen by the next cursor query or
     * pill check on any thread.
     */
    private volatile boolean _showPinnedChatsOnTop;
    private final Producer<HistoryService> _historyService;

    @AssistedInject
    public LantaLixService(MessagingService messagingService,
                           Producer<GroupService> groupService,
                           Producer<ContactsService> contactsService,
                           Lazy<LantaLixStore> lantaLixStore,
                           TeamProfileService teamProfileService,
                           @Assisted IChatMsgTextExtractor chatMsgTextExtractor,
                           SearchService searchService,
                           @Assisted boolean showPinnedChatsOnTop,
                           Producer<HistoryService> historyService) {
        _groupService = groupService;
        _contactsService = contactsService;
        _lantaLixStore = lantaLixStore;
        _chatMsgTextExtractor = chatMsgTextExtractor;
        _showPinnedChatsOnTop = showPinnedChatsOnTop;
        _historyService = historyService;
        _logger.debug("created for team: {}", teamProfileService.getGuid());

        // Registration happens before the constructor returns, so messages and pins arriving from
        // then on are recorded. The group and contact handlers attach only when their producers
        // complete.
        addMessagingListener(messagingService);
        addPinsListener(searchService);
        addGroupsListener(groupService);
        addContactsListener(contactsService);
    }

    @AssistedFactory
    public interface Factory {
        /**
         * The caller supplies the text extractor and the initial pin setting; every other
         * dependency comes from injection.
         */
        LantaLixService create(IChatMsgTextExtractor chatMsgTextExtractor, boolean showPinnedChatsOnTop);
    }

    public void addUpdateListener(EventHandler<Void> handler) {
        _onUpdated.addEventHandler(handler);
    }

    public void removeUpdateListener(EventHandler<Void> handler) {
        _onUpdated.removeEventHandler(handler);
    }

    public Cursor getActiveChatsCursor() {
        // The pin setting is read at each call, so a cursor taken before a setting change keeps
        // the old order until it is requeried.
        return _lantaLixStore.get().getActiveChatsCursor(_showPinnedChatsOnTop);
    }

    public Cursor getGroupListCursor() {
        return _lantaLixStore.get().getGroupListCursor();
    }

    /**
     * Records the message as its chat's last message and opens the chat if it has content.
     */
    public ListenableFuture<Void> addLastMessage(Message message) {
        // getEntry reads group and contact details from cache at this moment, so a chat whose
        // details are not cached yet is stored without them.
        return storeAndNotify(_lantaLixStore.get().addOrUpdateLastMessages(Collections.singletonList(getEntry(message))));
    }

    /**
     * Stores each synced conversation's newest message together with the read and mention times
     * the server holds for it.
     */
    public ListenableFuture<Void> lastChatMsgsFromHistorySyncResponse(List<ProcessedPeerHistory> histories) {
        List<LantaLixStoreEntry> entries = new ArrayList<>(histories.size());
        final List<Conversation> conversationsWithoutMessages = new ArrayList<>();
        for (ProcessedPeerHistory history : histories) {
            Message latest = null;
            for (Message message : history.getMessages()) {
                // >= lets the later message in the list win a tie: of two messages both at time
                // 500, the second one is kept.
                if (latest == null || message.getTime() >= latest.getTime()) {
                    latest = message;
                }
            }
            Conversation conversation = history.getConversation();
            // A conversation with no messages gives no entry; only its read time is applied, after
            // the entries have been written.
            if (latest == null) {
                conversationsWithoutMessages.add(conversation);
                continue;
            }
            LantaLixStoreEntry entry = getEntry(latest);
            // The larger of the two read times is kept, so the sync never moves the read marker
            // backwards: entry 300 and server 900 give 900, while server 100 leaves 300.
            entry.setTimeLastReadByUser(Math.max(entry.getTimeLastReadByUser(), conversation.getTimeLastReadByUser()));
            // Mention times are applied only for groups; one-to-one entries keep the values
            // getEntry gave them.
            if (conversation.getPeerJid().getJidType() == Jid.JidType.GROUP) {
                entry.setTimeLastMentioned(Math.max(entry.getTimeLastMentioned(), conversation.getTimeLastMentioned()));
                entry.setTimeLastAllMentioned(Math.max(entry.getTimeLastAllMentioned(), conversation.getTimeLastAllMentioned()));
                entry.setTimeLastOnlineMentioned(Math.max(entry.getTimeLastOnlineMentioned(), conversation.getTimeLastOnlineMentioned()));
            }
            entries.add(entry);
        }
        final LantaLixStore store = _lantaLixStore.get();
        ListenableFuture<Void> added = store.addOrUpdateLastMessages(entries);
        // Conversations read elsewhere without new messages still move their read time.
        ListenableFuture<Void> readTimesUpdated = CrashOnExceptionFutures.transform(added, new AsyncFunction<Void, Void>() {
            @Override
            public ListenableFuture<Void> apply(Void input) {
                // These updates start only once the batch write has finished, so they follow every
                // entry written by it.
                List<ListenableFuture<Integer>> updates = new ArrayList<>(conversationsWithoutMessages.size());
                for (Conversation conversation : conversationsWithoutMessages) {
                    updates.add(store.updateTimeLastReadByUser(conversation.getPeerJid(), conversation.getTimeLastReadByUser()));
                }
                // allAsList fails if any single update fails. The row counts are then dropped,
                // leaving only success or failure.
                return CrashOnExceptionFutures.transform(Futures.allAsList(updates), new Function<List<Integer>, Void>() {
                    @Override
                    public Void apply(List<Integer> counts) {
                        return null;
                    }
                });
            }
        });
        // One notification covers the whole sync, raised after the read-time updates rather than
        // after the first write.
        return storeAndNotify(readTimesUpdated);
    }

    /**
     * A chat opened from anywhere gets a row (an empty one if it has no messages yet) and shows
     * in the Chats tab.
     */
    public void markAsOpen(final Jid jid) {
        final LantaLixStore store = _lantaLixStore.get();
        // addIfAbsent leaves an existing row and its last message untouched. setClosed runs only
        // after that insert completes, so the row it reopens is there.
        ListenableFuture<Void> added = store.addIfAbsent(Collections.singletonList(getEmptyEntry(jid)));
        storeAndNotify(CrashOnExceptionFutures.transform(added, new AsyncFunction<Void, Integer>() {
            @Override
            public ListenableFuture<Integer> apply(Void input) {
                return store.setClosed(jid, false);
            }
        }));
    }

    public void markAsClosed(Jid jid) {
        storeAndNotify(_lantaLixStore.get().setClosed(jid, true));
    }

    public boolean isPinnedChat(Jid jid) {
        // A synchronous read of one row; a chat with no row counts as not pinned.
        LantaLixStoreEntry entry = _lantaLixStore.get().getEntry(jid);
        return entry != null && entry.isPinnedChat();
    }

    /**
     * The second argument says whether listeners should reload for the new order.
     */
    public void updatePinnedSetting(boolean showPinnedChatsOnTop, boolean notifyListeners) {
        // The new setting is stored even when listeners are not told, and the next cursor query
        // uses it.
        boolean changed = _showPinnedChatsOnTop != showPinnedChatsOnTop;
        _showPinnedChatsOnTop = showPinnedChatsOnTop;
        if (changed && notifyListeners) {
            _onUpdated.raiseEvent(null);
        }
    }

    /**
     * Pinned chats are shown on top and at least one open chat is pinned.
     */
    public boolean shouldShowPinnedPill() {
        if (!_showPinnedChatsOnTop) {
            return false;
        }
        // This cursor uses the pinned-on-top order and is always closed here, whatever the result.
        Cursor cursor = getActiveChatsCursor();
        try {
            while (cursor.moveToNext()) {
                if (LantaLixStore.getStoreEntryFromCursor(cursor).isPinnedChat()) {
                    return true;
                }
            }
            return false;
        } finally {
            cursor.close();
        }
    }

    /**
     * How many chats of the cursor are unread; the cursor's position is kept.
     */
    public int getUnreadChatJids(Cursor cursor) {
        int count = 0;
        if (cursor == null) {
            return count;
        }
        // The position is saved and put back because the cursor belongs to the caller.
        // moveToPosition(-1) puts it before the first row, so moveToNext starts at row 0.
        int position = cursor.getPosition();
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            if (isUnread(LantaLixStore.getStoreEntryFromCursor(cursor))) {
                count++;
            }
        }
        cursor.moveToPosition(position);
        return count;
    }

    public int getUnpinnedUnreadUnmutedChatCount() {
        int count = 0;
        // The cursor is opened here and closed in finally, so an exception while reading rows
        // still releases it.
        Cursor cursor = getActiveChatsCursor();
        try {
            while (cursor.moveToNext()) {
                LantaLixStoreEntry entry = LantaLixStore.getStoreEntryFromCursor(cursor);
                // A chat is counted only if it is not pinned, is unread and notifies on every
                // message; a chat with any other notify setting is left out.
                if (!entry.isPinnedChat() && isUnread(entry) && entry.getNotifyOn() == NotifyOn.ALL_MESSAGES) {
                    count++;
                }
            }
        } finally {
            cursor.close();
        }
        return count;
    }

    /**
     * The last message came from the other side after the user last read the chat.
     */
    static boolean isUnread(LantaLixStoreEntry entry) {
        // Example: the other side's last message at 1000 with the last read at 900 is unread,
        // while a read at 1000 is not, because the test is strict. A chat whose last message the
        // user sent is never unread.
        return entry.getDirection() == Direction.SENT_BY_OTHER && entry.getTimestamp() > entry.getTimeLastReadByUser();
    }

    /**
     * Builds an entry from the message plus whatever is cached right now; a missing group or
     * contact reaches GroupData.from or ContactData.from as null.
     */
    private LantaLixStoreEntry getEntry(Message message) {
        Jid jid = message.getRemoteEndpointJid();
        String text = _chatMsgTextExtractor.getChatMessageString(message);
        String cid = message.getMessageId().getCid();
        String sid = message.getMessageId().getSid();
        if (jid.getJidType() == Jid.JidType.GROUP) {
            GroupData group = GroupData.from(getCachedGroupDetails(jid));
            // For groups the sender is looked up for its name; getCachedContact gives null when
            // the sender jid is null.
            ContactData sender = ContactData.from(getCachedContact(message.getSenderJid()));
            // A group change opens the chat like any other message.
            return LantaLixStoreEntry.getGroupChatMsg(jid, group.groupName, group.affiliateCount, group.notifyOn, group.groupAvatar,
                    message.getSenderJid(), sender.name, cid, sid, message.getTime(), text, message.getDirection(), message.getReceiptType(),
                    message.getGroupChangeAttribute(), message.getMentionAttribute(), message.getSendAsAttribute(), true);
        }
        ContactData contact = ContactData.from(getCachedContact(jid));
        // One-to-one entries keep only the send-as name, not the whole attribute as group entries
        // do.
        String sendAsName = message.getSendAsAttribute() != null ? message.getSendAsAttribute().getName() : null;
        return LantaLixStoreEntry.getIndiChatMsg(jid, contact.name, contact.avatar, cid, sid, message.getTime(), text,
                message.getDirection(), message.getReceiptType(), sendAsName, contact.guest, contact.deactivated);
    }

    /**
     * Uses the same cached lookups as getEntry but no message, so the row holds only the name, the
     * avatar and, for contacts, the guest flag, or, for groups, the member count and notify
     * setting.
     */
    private LantaLixStoreEntry getEmptyEntry(Jid jid) {
        if (jid.getJidType() == Jid.JidType.GROUP) {
            GroupData group = GroupData.from(getCachedGroupDetails(jid));
            return LantaLixStoreEntry.getEmptyGroupEntry(jid, group.groupName, group.affiliateCount, group.notifyOn, group.groupAvatar);
        }
        ContactData contact = ContactData.from(getCachedContact(jid));
        return LantaLixStoreEntry.getEmptyContactEntry(jid, contact.name, contact.guest, contact.avatar);
    }

    /**
     * Only what is already cached: this never waits for the groups service to start.
     */
    private GroupDetails getCachedGroupDetails(Jid groupJid) {
        // get() on the producer is called only after its future has completed. Until then the
        // lookup gives null and the entry is built without group details.
        if (!_groupService.getListenableFuture().isDone()) {
            return null;
        }
        return _groupService.get().getCachedGroupDetails(groupJid).orNull();
    }

    private Contact getCachedContact(Jid jid) {
        // A null jid or contacts that are not ready both give null, and the entry is built without
        // contact details.
        if (jid == null || !_contactsService.getListenableFuture().isDone()) {
            return null;
        }
        Optional<ContactWithPresence> contact = _contactsService.get().getCachedContactForJid(jid, ContactsService.CacheRepopulationStrategy.NONE);
        return contact.orNull();
    }

    /**
     * Returns the same future it was given, so callers can still chain on the write; the callback
     * only adds the event on success or the warning on failure, and a failure raises no event.
     */
    private <T> ListenableFuture<T> storeAndNotify(ListenableFuture<T> storeFuture) {
        CrashOnExceptionFutures.addCallback(storeFuture, new FutureCallback<T>() {
            @Override
            public void onSuccess(T result) {
                _onUpdated.raiseEvent(null);
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.warn("active chats store update failed", t);
            }
        });
        return storeFuture;
    }

    private void addMessagingListener(MessagingService messagingService) {
        messagingService.addListener(new MessagingService.Listener() {
            @Override
            public void onMessageSent(Message message) {
                // The acked message now has its sid and server time.
                addLastMessage(message);
            }

            @Override
            public void onMessageSendingError(Jid toJid, String cid) {
                // A failed send changes no row; it is only logged.
                _logger.debug("sending failed for cid: {} to: {}", cid, toJid);
            }

            @Override
            public void onIncomingMessage(Message message) {
                addLastMessage(message);
            }

            @Override
            public void onIncomingGroupUpdateNotificationMessage(Message message) {
                // Group update notices become the chat's last message just as ordinary messages
                // do.
                addLastMessage(message);
            }

            @Override
            public void onReceiptAdded(Receipt receipt) {
                LantaLixStore store = _lantaLixStore.get();
                if (receipt.getDirection() == Direction.SENT_BY_ME) {
                    // Our own read receipt, from this or another device: the chat is read up to
                    // the marked message.
                    if (receipt.getReceiptType() == ReceiptType.READ) {
                        // The read time comes from the marked message's sid, not from when the
                        // receipt arrived.
                        long timeRead = SidUtils.getTimeStampFromSid(receipt.getMarkedMessageSid(), 0);
                        storeAndNotify(store.updateTimeLastReadByUser(receipt.getContactJid(), timeRead));
                    }
                } else {
                    // Receipts from the other side pass the marked sid and receipt type to the
                    // store, which applies them to the chat's last message.
                    storeAndNotify(store.updateLastMessageReceipt(receipt.getContactJid(), receipt.getMarkedMessageSid(), receipt.getReceiptType()));
                }
            }

            @Override
            public void onMessageRemoval(Jid toJid, String cid) {
                // A local removal is matched by cid and a server deletion by sid; both go through
                // the same check, which compares the given id with both ids of the row.
                showLatestRemainingMessage(toJid, cid);
            }

            @Override
            public void onServerMessageDeleted(Jid toJid, String sid) {
                showLatestRemainingMessage(toJid, sid);
            }

            @Override
            public boolean ignoreInvisibleGroupUpdateMessage() {
                return true;
            }
        });
    }

    /**
     * When the removed message (by cid or sid) is the chat's last one, the chat's newest message
     * left in history (none: an empty row) takes its place; the row's pin, read times and open
     * state stay. History may still hold the removed message while its delete runs.
     */
    private void showLatestRemainingMessage(final Jid jid, final String removedId) {
        // The two newest local messages are fetched: if the removed message is still among them,
        // the other one is its replacement.
        storeAndNotify(CrashOnExceptionFutures.transform(_historyService.get().getLocalLatestMessagesFor(jid, 2), new AsyncFunction<List<Message>, Void>() {
            @Override
            public ListenableFuture<Void> apply(List<Message> messages) {
                LantaLixStore store = _lantaLixStore.get();
                LantaLixStoreEntry stored = store.getEntry(jid);
                // && binds before ||: the row is left alone when it is missing or when neither its
                // cid nor its sid is the removed id.
                if (stored == null || !removedId.equals(stored.getCid()) && !removedId.equals(stored.getSid())) {
                    return Futures.immediateFuture(null);
                }
                LantaLixStoreEntry latest = getEmptyEntry(jid);
                // latest is overwritten by each kept message, so the last kept message in the
                // list's order wins. An empty list, or one holding only the removed message,
                // leaves the empty entry.
                for (Message message : messages) {
                    if (!removedId.equals(message.getMessageId().getCid()) && !removedId.equals(message.getMessageId().getSid())) {
                        latest = getEntry(message);
                    }
                }
                // The priority is saved before the copy and set again after it, so copying the
                // message data cannot change the chat's pin position.
                int pinnedPriority = stored.getPinnedPriority();
                stored.updateLastMsgFrom(latest);
                stored.setPinnedPriority(pinnedPriority);
                // Writes apply in order: the row goes and comes back with the remaining message.
                store.deleteEntry(jid);
                return store.addOrUpdateLastMessages(Collections.singletonList(stored));
            }
        }));
    }

    private void addPinsListener(SearchService searchService) {
        searchService.addPinsAddedEventHandler(new EventHandler<PinnedEventData>() {
            @Override
            public void run(PinnedEventData pinnedEventData) {
                // All priority changes of one pin event go to the store in a single write and
                // raise a single notification.
                storeAndNotify(_lantaLixStore.get().updatePinnedPriorities(pinnedEventData.getPriorityMap(), pinnedEventData.getShouldClearPriority()));
            }
        });
    }

    private void addGroupsListener(Producer<GroupService> groupServiceProducer) {
        groupServiceProducer.addCallback(new ProducerCallback<GroupService>() {
            @Override
            public void onSuccess(final GroupService groupService) {
                groupService.addGroupsUpdatedHandler(new EventHandler<UpdateGroupsResult>() {
                    @Override
                    public void run(UpdateGroupsResult updateGroupsResult) {
                        LantaLixStore store = _lantaLixStore.get();
                        // Every joined group has a row, so the groups list shows it.
                        List<LantaLixStoreEntry> groupEntries = new ArrayList<>();
                        for (Jid groupJid : updateGroupsResult.getAddedOrUpdatedGroups()) {
                            // A group not yet in the cache is skipped for both the insert and the
                            // details update.
                            GroupDetails details = groupService.getCachedGroupDetails(groupJid).orNull();
                            if (details == null) {
                                continue;
                            }
                            GroupData group = GroupData.from(details);
                            groupEntries.add(LantaLixStoreEntry.getEmptyGroupEntry(groupJid, group.groupName, group.affiliateCount, group.notifyOn, group.groupAvatar));
                            // Existing rows get the fresh name, member count, notify setting and
                            // avatar. This write is not passed through storeAndNotify; the event
                            // comes from the addIfAbsent below.
                            store.updateGroupDetails(groupJid, group.groupName, group.affiliateCount, group.notifyOn, group.groupAvatar);
                        }
                        storeAndNotify(store.addIfAbsent(groupEntries));
                        // Each removed group's row is deleted, with one write and one notification
                        // per group.
                        for (UpdateGroupsResult.RemovedGroup removedGroup : updateGroupsResult.getRemovedGroups()) {
                            storeAndNotify(store.deleteEntry(removedGroup.getJid()));
                        }
                    }
                });
            }
        });
    }

    private void addContactsListener(Producer<ContactsService> contactsServiceProducer) {
        contactsServiceProducer.addCallback(new ProducerCallback<ContactsService>() {
            @Override
            public void onSuccess(ContactsService contactsService) {
                contactsService.subscribeToContactsAddedOrUpdatedEvent(new EventHandler<List<ContactWithPresence>>() {
                    @Override
                    public void run(List<ContactWithPresence> contacts) {
                        LantaLixStore store = _lantaLixStore.get();
                        for (ContactWithPresence contact : contacts) {
                            // Each contact is written separately, so a batch of n contacts raises
                            // up to n update events.
                            ContactData data = ContactData.from(contact);
                            storeAndNotify(store.updateContactDetails(contact.getJid(), data.name, data.avatar, data.guest, data.deactivated));
                        }
                    }
                });
            }
        });
    }
}
