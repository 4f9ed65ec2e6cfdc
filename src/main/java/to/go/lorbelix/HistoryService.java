/*
 * Keeps a local message store and a conversation store in step with the remote chat history, and
 * serves pages of messages to callers. The constructor opens one writable database that both
 * stores share. It then builds the synchronizer, the receipt sender and the response processor,
 * and subscribes to live messages, receipts, edits, deletions, attachment additions, group and
 * contact changes and history-deletion timestamps. Sync responses come back through
 * handleSyncResponse, which raises events and then recomputes each conversation's ongm and gap
 * flag from its oldest stored message. Paged reads try the local store first, fall back to the
 * history client, and write fetched messages back into the stores before completing a
 * SettableFuture.
 */
package to.go.lorbelix;

import EldaRel.Producer;
import EldaRel.ProducerCallback;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import olympus.clients.apollo.ApolloClient;
import olympus.clients.apollo.message.contracts.IApolloChatReceiptMessage;
import olympus.clients.apollo.message.contracts.json.AddAttachmentMessage;
import olympus.clients.apollo.message.contracts.json.DeletionMessage;
import olympus.clients.apollo.message.contracts.json.EditMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.SidUtils;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import to.go.melberio.StreamService;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.Contact;
import to.go.dorsarex.TransportService;
import to.go.pellevio.service.GroupService;
import to.go.pellevio.store.UpdateGroupsResult;
import to.go.lorbelix.client.HistoryClient;
import to.go.lorbelix.client.request.GetMessageForUidsResponse;
import to.go.lorbelix.client.requestObjects.FetchType;
import to.go.lorbelix.client.responses.FetchMessagesResponse;
import to.go.lorbelix.client.responses.GetChatStatusResponse;
import to.go.lorbelix.client.responses.SyncChatsResponse;
import to.go.lorbelix.store.MessageStoreDatabaseHelper;
import to.go.lorbelix.store.conversation.Conversation;
import to.go.lorbelix.store.conversation.ConversationAdapter;
import to.go.lorbelix.store.conversation.ConversationStore;
import to.go.lorbelix.store.message.MessageStore;
import to.go.lorbelix.store.message.StoreMsg;
import to.go.talbenor.TeamProfileService;
import to.talk.exception.CrashOnExceptionCallback;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.exception.CrashOnExceptionFuturesExt;
import to.talk.kvstore.BasicKVStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;
import to.talk.utils.threading.ExecutorUtils;

public class HistoryService implements IHistorySynchronizerListener {
    private static final Logger _logger = LoggerFactory.getTrimmer(HistoryService.class, "messaging");
    /**
     * Extra messages added on top of the unread count in getNumberOfMessagesToLoad, so that a few
     * already-read messages appear above the first unread one. For example, a minimum of 10 with
     * 12 unread gives max(10, 12 + 5) = 17.
     */
    private final int MSG_BUFFER_BEFORE_UNREAD_MSG = 5;
    /**
     * Raised with the processed per-peer histories of each sync response once the processor has
     * finished. This happens before the new last-sync timestamp is saved, so handlers must not
     * assume that the timestamp is already stored.
     */
    private final Event<List<ProcessedPeerHistory>> _onSyncRespProcessed = new Event<List<ProcessedPeerHistory>>("synced-chat-errors");
    /**
     * Raised with null, and only when a sync response was handled with purgeStoredHistory set. It
     * fires before _onSyncRespProcessed for that same response.
     */
    private final Event<Void> _onHistoryPurged = new Event<Void>("history-purged");
    /**
     * Carries the same list as _onSyncRespProcessed, but is raised only after the provider reports
     * a successful timestamp update. If that update fails, this event is not raised for the
     * response.
     */
    private final Event<List<ProcessedPeerHistory>> _onHistorySyncCompleted = new Event<>("history-sync-completed");
    /**
     * Carries the first message rebuilt after an AddAttachmentMessage updated a stored message. It
     * is not raised when no stored message matched.
     */
    private final Event<Message> _onAttachmentAddedToMessage = new Event<>("attachment-added-to-message");

    /**
     * A key-value store opened under the same store name with the sub-name "syncCounterStore". It
     * is handed only to the synchronizer.
     */
    private final BasicKVStore _counterKVStore;
    private final HistoryClient _historyClient;
    private final IHistorySyncParamProvider _historySyncParamProvider;
    private final Producer<GroupService> _groupService;
    private final HistorySynchronizer _historySynchronizer;
    private final TeamProfileService _teamProfileService;
    /**
     * Not final because it is assigned inside initiateStoreDbs. It is set once during
     * construction, before any listener that reads it is registered.
     */
    private MessageStore _messageStore;
    private ConversationStore _conversationStore;
    private ReceiptSender _receiptSender;
    /**
     * Built after the stores exist because it receives both of them. It turns server fetch and
     * sync responses into PeerHistory or ProcessedHistorySyncData for this class.
     */
    private FetchHistoryResponseProcessor _fetchHistoryResponseProcessor;

    /**
     * The order of steps matters here. The stores must exist before the response processor is
     * built from them. The listeners are registered last, so a callback fired by a Producer that
     * is already resolved never sees an unset field.
     */
    public HistoryService(Context context,
                          TransportService transportService,
                          StreamService streamService,
                          TeamProfileService teamProfileService,
                          ApolloClient apolloClient,
                          HistoryClient historyClient,
                          Producer<GroupService> groupService,
                          Producer<ContactsService> contactsService,
                          String storeName,
                          final IHistorySyncParamProvider historySyncParamProvider) {
        _teamProfileService = teamProfileService;
        _groupService = groupService;
        _historyClient = historyClient;

        /*Init Store*/
        initiateStoreDbs(context, storeName);
        _historySyncParamProvider = historySyncParamProvider;
        _counterKVStore = new BasicKVStore(context, storeName, "syncCounterStore");
        // This service passes itself as the synchronizer's listener, so every sync response the
        // synchronizer obtains returns through handleSyncResponse on this instance.
        _historySynchronizer =  new HistorySynchronizer(streamService ,historyClient,
                historySyncParamProvider, this, _counterKVStore);
        // The receipt sender is shared with the response processor, and it is also used directly
        // by sendMetaMsgReadReceiptForUnreadChat.
        _receiptSender = new ReceiptSender(streamService, transportService);
        _fetchHistoryResponseProcessor = new FetchHistoryResponseProcessor(_teamProfileService,
                _conversationStore, _messageStore, _receiptSender);

        // Registration happens only after every store and collaborator field is assigned, because
        // live messages may arrive as soon as a listener is attached.
        addApolloClientListeners(apolloClient);
        addGroupServiceListeners();
        addContactDeletionListener(contactsService);
        addLastHistoryDeletionTimestampListener();
    }

    /**
     * Reads the timestamp that handleSyncResponse stores through updateLastSyncTimeStamp after
     * each processed response.
     */
    public long getLastHistorySyncTime() {
        return _historySyncParamProvider.getLastSyncTimeStamp();
    }

    /**
     * The subscription is deferred until the contacts service is produced. From then on, each
     * deleted contact's message history and conversation row are removed, one contact at a time.
     * An empty list does nothing.
     */
    private void addContactDeletionListener(Producer<ContactsService> contactsService) {
        contactsService.addCallback(new ProducerCallback<ContactsService>() {
            @Override
            public void onSuccess(ContactsService cs) {
                cs.subscribeToContactsDeletedEvent(new EventHandler<List<Contact>>() {
                    @Override
                    public void run(List<Contact> deletedContacts) {
                        for (Contact contact : deletedContacts) {
                            _messageStore.deleteHistory(contact.getJid());
                            _conversationStore.deleteConversation(contact.getJid());
                        }
                    }
                });
            }
        });
    }

    /**
     * Registers two independent callbacks on the same group service producer. The first stores
     * visible group-update notification messages exactly like incoming chat messages. The second
     * drops the history and conversation of every group listed as removed in an update result.
     */
    private void addGroupServiceListeners() {
        _groupService.addCallback(new ProducerCallback<GroupService>() {
            @Override
            public void onSuccess(GroupService gs) {
                gs.addGroupUpdateNotificationMessageHandler(new EventHandler<Message>() {
                    @Override
                    public void run(Message groupNotificationMessage) {
                        // The message is written before the conversation is updated from it, which
                        // is the same order used for ordinary incoming messages.
                        _messageStore.addMessage(groupNotificationMessage);
                        _conversationStore.updateConversation(groupNotificationMessage);
                    }
                }, GroupService.GroupUpdateVisibilityType.VISIBLE);
            }
        });

        _groupService.addCallback(new ProducerCallback<GroupService>() {
            @Override
            public void onSuccess(GroupService gs) {
                gs.addGroupsUpdatedHandler(new EventHandler<UpdateGroupsResult>() {
                    @Override
                    public void run(UpdateGroupsResult updateGroupsResult) {
                        // Only removed groups are acted on here. Added or changed groups in the
                        // same result are ignored by this handler.
                        for (UpdateGroupsResult.RemovedGroup mg : updateGroupsResult.getRemovedGroups()) {
                            Jid groupJid = mg.getJid();
                            _messageStore.deleteHistory(groupJid);
                            _conversationStore.deleteConversation(groupJid);
                        }
                    }
                });
            }
        });
    }

    /**
     * When the team's last-history-deletion timestamp changes, looks up the peers whose latest
     * message is older than it, deletes their conversations, and then flushes every message older
     * than the timestamp. If the lookup fails, the messages are still flushed but the
     * conversations are kept.
     */
    private void addLastHistoryDeletionTimestampListener() {
        _teamProfileService.addLastHistoryDeletionTimestampHandler(new EventHandler<Long>() {
            @Override
            public void run(final Long lastHistoryDelTs) {
                // The flush waits for this lookup to complete, so the lookup runs against the
                // messages as they stood before any of them were deleted.
                CrashOnExceptionFutures.addCallback(_messageStore.getJidsWithLastestMsgOlderThan(lastHistoryDelTs),
                        new CrashOnExceptionCallback<List<Jid>>() {
                    @Override
                    public void success(List<Jid> olderPeerList) {
                        _conversationStore.deleteConversations(olderPeerList);
                        _messageStore.flushMessagesBefore(lastHistoryDelTs);
                    }

                    @Override
                    public void failure(Throwable tr) {
                        _messageStore.flushMessagesBefore(lastHistoryDelTs);
                    }
                });
            }
        });
    }

    /**
     * Both stores are built on the same writable SQLiteDatabase instance. Their reads and writes
     * therefore go to one database file, named from storeName.
     */
    private void initiateStoreDbs(Context context, String storeName) {
        _logger.debug("creating message store");
        MessageStoreDatabaseHelper dbHelper = new MessageStoreDatabaseHelper(context, storeName);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        _messageStore = new MessageStore(db);
        _logger.debug("creating conversation store");
        _conversationStore = new ConversationStore(db);
    }

    /**
     * Hands the raw response to the processor, which writes it into the stores and purges stored
     * history first when asked. The follow-up work runs on the single-threaded app executor. The
     * returned future completes when that follow-up returns. It does not wait for the timestamp
     * update or the ongm passes it starts, so those may still be running.
     */
    @Override
    public ListenableFuture<Void> handleSyncResponse(SyncChatsResponse syncChatsResponse, final boolean purgeStoredHistory) {
        final ListenableFuture<ProcessedHistorySyncData> processedHistorySyncData =
                _fetchHistoryResponseProcessor.handleSyncChatsResponse(syncChatsResponse, purgeStoredHistory);

        return CrashOnExceptionFutures.transform(processedHistorySyncData, new Function<ProcessedHistorySyncData, Void>() {
            @Override
            public Void apply(final ProcessedHistorySyncData syncData) {
                // Purge listeners are told before the processed-history listeners, so they can
                // reset their view before receiving the new data.
                if (purgeStoredHistory) {
                    _onHistoryPurged.raiseEvent(null);
                }

                _onSyncRespProcessed.raiseEvent(syncData.getProcessedPeerHistory());

                // The timestamp update is asynchronous. Only its success triggers the completion
                // event, and a failure is left to the CrashOnException wrapper.
                ListenableFuture<?> updateSyncInfo = _historySyncParamProvider.updateLastSyncTimeStamp(syncData);
                CrashOnExceptionFuturesExt.onSuccess(updateSyncInfo, new Function1<Object, Unit>() {
                    @Override
                    public Unit invoke(Object o) {
                        _onHistorySyncCompleted.raiseEvent(syncData.getProcessedPeerHistory());
                        return null;
                    }
                });

                // These three ongm passes are started one after another, but none of them is
                // awaited. They may interleave, and each ends by calling
                // updateOngmFromMessageStore for its own set of peers.
                updateOngmForSyncResponseConversations(syncData);
                updateUnsetOngmForConversationFromHistory(syncData);
                flushStaleMsgsInConversationsWithGapAndUpdateOngm();
                return null;
            }
        }, ExecutorUtils.getSingleThreadedAppExecutor());
    }

    /**
     * Picks only the peers whose processed history reports a gap. For example, with three peers of
     * which only the second has a gap, one jid is passed on and its ongm is reset from its oldest
     * stored message.
     */
    private void updateOngmForSyncResponseConversations(ProcessedHistorySyncData data) {
        List<Jid> conversationsToUpdateOngm = new ArrayList<>();
        for (int i = 0; i < data.getProcessedPeerHistory().size(); i++) {
            if (data.getProcessedPeerHistory().get(i).isGapPresent()) {
                conversationsToUpdateOngm.add(data.getProcessedPeerHistory().get(i)
                        .getConversation().getPeerJid());
            }
        }

        // The logged count and jids are the same list handed to updateOngmFromMessageStore just
        // below.
        _logger.debug("ongm update from sync response, count: {}, jids: {}", conversationsToUpdateOngm.size(),
                conversationsToUpdateOngm);
        updateOngmFromMessageStore(conversationsToUpdateOngm);
    }

    /**
     * Takes every peer in the response and lets the conversation store narrow them to
     * conversations whose ongm is unset. Those conversations then get an ongm from their oldest
     * stored message. A failed query is silently ignored.
     */
    private void updateUnsetOngmForConversationFromHistory(ProcessedHistorySyncData data) {
        List<Jid> conversationsToUpdateOngm = new ArrayList<>(data.getProcessedPeerHistory().size());
        for (ProcessedPeerHistory peerHistory : data.getProcessedPeerHistory()) {
            conversationsToUpdateOngm.add(peerHistory.getConversation().getPeerJid());
        }

        CrashOnExceptionFutures.addCallback(_conversationStore.getConversationsWithUnsetOngm(conversationsToUpdateOngm),
                new FutureCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> result) {
                List<Jid> jids = ConversationAdapter.toJids(result);
                _logger.debug("unset ongm conversations for history: jids: {}", jids);
                updateOngmFromMessageStore(jids);
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * Loads every conversation currently flagged with a gap, not just the ones in this response,
     * and flushes their stale messages. Once the flush succeeds, their ongm is reset from the
     * oldest remaining message, which also clears the gap. If either the query or the flush fails,
     * the result is only a debug log and the gaps stay set.
     */
    private void flushStaleMsgsInConversationsWithGapAndUpdateOngm() {
        _logger.debug("flush stale messages in conversations with gap and update ongm");
        CrashOnExceptionFutures.addCallback(_conversationStore.getConversationsWithGap(), new FutureCallback<List<Conversation>>() {
            @Override
            public void onSuccess(final List<Conversation> conversationsWithGap) {
                _logger.debug("conversations with gap: {}", conversationsWithGap.size());
                CrashOnExceptionFutures.addCallback(_messageStore.flushStaleMessagesInConversations(conversationsWithGap), new FutureCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        _logger.debug("conversations with gap stale messages flushed");
                        // The gaps are actually cleared inside updateOngmFromMessageStore, through
                        // clearGap for each returned oldest message.
                        _logger.debug("clearing all gaps");
                        List<Jid> jids = ConversationAdapter.toJids(conversationsWithGap);
                        _logger.debug("ongm update from gap conversations, count: {}, jids: {}", jids.size(), jids);
                        updateOngmFromMessageStore(jids);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        _logger.debug("conversations with gap stale message flush failed");
                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.debug("conversations with gap fetch failed");
            }
        });
    }

    /**
     * Asks the message store for the oldest stored message of each listed peer. For each message
     * returned, the peer's ongm is set to that message's sid and timestamp and its gap flag is
     * cleared. A peer with no returned message is left untouched. A failed lookup is only handled
     * by the CrashOnException wrapper.
     */
    private void updateOngmFromMessageStore(final List<Jid> conversationsToUpdateOngm) {
        _logger.debug("conversations to update ongm from message store: {}", conversationsToUpdateOngm.size());
        CrashOnExceptionFuturesExt.onSuccess(_messageStore.getOldestMessagePerPeerJid(conversationsToUpdateOngm),
                new Function1<List<StoreMsg>, Unit>() {
                    @Override
                    public Unit invoke(List<StoreMsg> oldestMessages) {
                        _logger.debug("Oldest message per peer jid, count: {}", oldestMessages.size());
                        // This first pass only logs. The writes happen in the loop that follows.
                        for (int i = 0; i < oldestMessages.size(); i++) {
                            StoreMsg storeMsg = oldestMessages.get(i);
                            _logger.debug("Update ongm from message store, jid: {}, oldest message time: {}",
                                    storeMsg.getPeerJid(), storeMsg.getTimestamp());
                        }
                        // updateOngm runs before clearGap for each peer, so a conversation never
                        // loses its gap flag before it has a new ongm.
                        for (StoreMsg oldest : oldestMessages) {
                            _conversationStore.updateOngm(oldest.getPeerJid(), oldest.getMid().getSid(), oldest.getTimestamp());
                            _conversationStore.clearGap(oldest.getPeerJid());
                        }
                        return null;
                    }
                });
    }

    /**
     * The four add...Listener methods only attach handlers to the matching Event. Handlers receive
     * whatever the raise sites above pass to them.
     */
    public void addSyncResponseProcessedListener(EventHandler<List<ProcessedPeerHistory>> handler) {
        _onSyncRespProcessed.addEventHandler(handler);
    }

    public void addHistoryPurgedListener(EventHandler<Void> handler) {
        _onHistoryPurged.addEventHandler(handler);
    }

    public void addAttachmentAddedToMessageListener(EventHandler<Message> handler) {
        _onAttachmentAddedToMessage.addEventHandler(handler);
    }

    public void addHistorySyncCompletedListener(EventHandler<List<ProcessedPeerHistory>> handler) {
        _onHistorySyncCompleted.addEventHandler(handler);
    }

    /**
     * Receipts and messages are each registered for both the reflected and the directed streams,
     * with a fresh but identical handler per registration. Both streams are therefore treated the
     * same way.
     */
    private void addApolloClientListeners(ApolloClient apolloClient) {
        apolloClient.addReflectedReceiptListener(getIncomingChatReceiptListener());
        apolloClient.addDirectedReceiptListener(getIncomingChatReceiptListener());
        apolloClient.addDirectedMessageListener(getIncomingChatMessageListener());
        apolloClient.addReflectedMessageListener(getIncomingChatMessageListener());
        apolloClient.addMessageDeletionListener(getMessageDeletionListener());
        apolloClient.addEditMessageListener(getEditMessageListener());
        apolloClient.addAddAttachmentMessageListener(getAddAttachmentMessageListener());
    }

    /**
     * A deletion removes the listed sids locally only when no history sync is running. During a
     * sync, another sync is requested instead. The conversation summary is updated in either case,
     * with a null mention attribute.
     */
    private EventHandler<DeletionMessage> getMessageDeletionListener() {
        return new EventHandler<DeletionMessage>() {
            @Override
            public void run(DeletionMessage deletionMessage) {
                _logger.debug("Deletion message received from Apollo Client");
                // When a sync is in progress, this call schedules another one and returns true, so
                // the local delete is skipped.
                if (!rescheduleHistorySyncIfSyncInProgress()) {
                    removeDeletedMessage(deletionMessage.getDeletedSids());
                }

                _conversationStore.updateConversation(deletionMessage.getContactJid(),
                        deletionMessage.getDirection(), deletionMessage.getSid(),
                        deletionMessage.getEpochTimestamp(), null);
            }
        };
    }

    /**
     * Unlike a deletion, an edit that arrives during a sync skips both the message store update
     * and the conversation update. It relies entirely on the extra sync that was scheduled.
     */
    private EventHandler<EditMessage> getEditMessageListener() {
        return new EventHandler<EditMessage>() {
            @Override
            public void run(EditMessage editMessage) {
                _logger.debug("Edit Message Received from apollo Client");
                if (!rescheduleHistorySyncIfSyncInProgress()) {
                    _messageStore.updateWithEditMessage(editMessage);
                    _conversationStore.updateConversation(editMessage.getRemoteEndpointJid(),
                                                          editMessage.getDirection(), editMessage.getSid(),
                                                          editMessage.getEpochTimestamp(),
                                                          editMessage.getMentionAttribute());
                }
            }
        };
    }

    /**
     * Incoming messages are stored and summarized even while a sync is running. Nothing here
     * checks the sync state.
     */
    private EventHandler<Message> getIncomingChatMessageListener() {
        return new EventHandler<Message>() {
            @Override
            public void run(Message message) {
                _messageStore.addMessage(message);
                _conversationStore.updateConversation(message);
            }
        };
    }

    /**
     * Receipts change only the conversation summary. No message row is touched.
     */
    private EventHandler<IApolloChatReceiptMessage> getIncomingChatReceiptListener() {
        return new EventHandler<IApolloChatReceiptMessage>() {
            @Override
            public void run(IApolloChatReceiptMessage message) {
                _conversationStore.updateConversation(message);
            }
        };
    }

    /**
     * Skipped during a sync, like edits. Otherwise, the stored message is updated with the
     * attachment, and its Optional result is turned into a list of zero or one items. That list is
     * paired with the conversation through MsgFetcher, and the first rebuilt message is raised on
     * _onAttachmentAddedToMessage.
     */
    private EventHandler<AddAttachmentMessage> getAddAttachmentMessageListener() {
        return new EventHandler<AddAttachmentMessage>() {
            @Override
            public void run(final AddAttachmentMessage message) {
                _logger.debug("AddAttachment message received from apollo client");
                if (!rescheduleHistorySyncIfSyncInProgress()) {
                    _logger.debug("Updating with addAttachmentMessage: {}", message);
                    ListenableFuture<List<StoreMsg>> updatedMessage =
                            Futures.transform(_messageStore.updateMessageWithAddAttachmentAsync(message),
                            new Function<Optional<StoreMsg>, List<StoreMsg>>() {
                                @Override
                                public List<StoreMsg> apply(Optional<StoreMsg> message) {
                                    // This adapts the Optional to the list shape that MsgFetcher
                                    // expects. A missing message becomes an empty list rather than
                                    // a failure.
                                    return message.isPresent() ?
                                            Collections.singletonList(message.get()) :
                                            new ArrayList<StoreMsg>(0);
                                }
                            });

                    // The conversation read starts in parallel with the attachment update, and
                    // MsgFetcher combines the two results.
                    ListenableFuture<Conversation> conversationFuture = _conversationStore
                            .getConversation(message.getContactJid());

                    CrashOnExceptionFutures.addCallback(
                            new MsgFetcher(updatedMessage, conversationFuture).getListenableFuture(),

                            new FutureCallback<List<Message>>() {
                                @Override
                                public void onSuccess(List<Message> result) {
                                    // An empty result means the store had no message matching this
                                    // attachment's target, so no event is raised.
                                    if (result != null && !result.isEmpty()) {
                                        _onAttachmentAddedToMessage.raiseEvent(result.get(0));
                                    } else {
                                        _logger.debug("Could not find a message in store to update with add content message: {}", message);
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    _logger.debug("Error adding content to message: {}", message, t);
                                }
                            }
                    );

                    // The conversation summary is updated right away, without waiting for the
                    // attachment write or the event above.
                    _conversationStore.updateConversation(message.getContactJid(), message.getDirection(),
                            message.getSid(), message.getEpochTimestamp(), null);
                }
            }
        };
    }

    /**
     * Returns true, and asks the synchronizer for another sync, when a sync is already running.
     * Callers skip their local write in that case. Returns false with no side effect otherwise.
     */
    private boolean rescheduleHistorySyncIfSyncInProgress() {
        if (_historySynchronizer.isSyncInProgress()) {
            _logger.debug("History Sync is in progress scheduling another history sync");
            _historySynchronizer.syncHistory();
            return true;
        }
        return false;
    }

    public void syncHistory() {
        _historySynchronizer.syncHistory();
    }

    /**
     * A null before-sid selects the latest-messages query in getMessageFetcherFromDb, and this
     * call goes through the same local-then-remote path.
     */
    public ListenableFuture<List<Message>> getLatestMessagesFor(Jid peerJid, int numberOfMessagesToLoad) {
        return getMessagesBeforeSid(peerJid, null, numberOfMessagesToLoad);
    }

    /**
     * Rebuilds full Message objects from the stored rows, with a receipt type of UNKNOWN. An
     * absent attachments Optional becomes null in the constructor.
     */
    public ListenableFuture<List<Message>> getAllImageAndAttachmentMessages(Jid peerJid) {
        return CrashOnExceptionFutures.transform(_messageStore.getAllImageAndAttachmentMsgs(peerJid),
                new Function<List<StoreMsg>, List<Message>>() {
                @Override
                public List<Message> apply(List<StoreMsg> input) {
                    // The list is presized to the input, so each stored row maps to exactly one
                    // Message, in the store's order.
                    List<Message> messages = new ArrayList<>(input.size());
                    for (StoreMsg sm : input) {
                        Message msg = new Message(sm.getPeerJid(), sm.getSenderJid(), sm.getTimestamp(), sm.getMid(),
                        sm.getIntegrationId(), sm.getText(), sm.getDirection(), ReceiptType.UNKNOWN,
                        sm.getGroupAttribute(), sm.getGroupChangeAttribute(), sm.getMentionAttribute(),
                        sm.getNotificationAttribute(), sm.getSendingAttribute(), sm.getSendAsAttribute(),
                        sm.getAttachmentsAttribute().orNull(), sm.getWelriRaAttribute(), sm.getEditedOn(),
                        sm.isSelectivelyVisible(), sm.getPseudoChannelAttribute(),sm.getReplyOf(),
                        sm.getMsgJson());
                        messages.add(msg);
                    }
                    return messages;
                }
        });
    }

    /**
     * before must be non-null because its sid is read at once. Paging then continues from that sid
     * through local and remote history.
     */
    public ListenableFuture<List<Message>> getMessagesBefore(Jid peerJid, MessageId before, int numberOfMessagesToLoad) {
        return getMessagesBeforeSid(peerJid, before.getSid(), numberOfMessagesToLoad);
    }

    /**
     * Goes straight to the history client. Unlike the before-paging path, no local read is
     * attempted.
     */
    public ListenableFuture<List<Message>> getMessagesAround(Jid peerJid, long aroundTimestamp, int count) {
        return getMessagesAroundTimestamp(peerJid, aroundTimestamp, count);
    }

    public ListenableFuture<List<Message>> getMessagesAfter(Jid peerJid, long afterTimestamp, int count) {
        return getMessagesAfterTimestamp(peerJid, afterTimestamp, count);
    }

    /**
     * Wraps the single stored message in a list so that MsgFetcher can attach the conversation,
     * then unwraps the first element. If the fetcher yields an empty list, get(0) throws and the
     * returned future fails.
     */
    public ListenableFuture<olympus.clients.messaging.businessObjects.message.Message> getMessage(Jid jid, String sid) {
        ListenableFuture<List<StoreMsg>> listenableFuture = Futures.transform(_messageStore.getMessage(sid),
                new Function<StoreMsg, List<StoreMsg>>() {
                    @Override
                    public List<StoreMsg> apply(StoreMsg storeMsg) {
                        return Collections.singletonList(storeMsg);
                    }
                }
        );
        ListenableFuture<Conversation> conversationFuture = _conversationStore.getConversation(jid);

        return Futures.transform(new MsgFetcher(listenableFuture, conversationFuture).getListenableFuture(),
                new Function<List<Message>, Message>() {
                    @Override
                    public Message apply(List<Message> messages) {
                        return messages.get(0);
                    }
                }
        );
    }

    /**
     * Passed straight through to the history client. No store is read or written.
     */
    public ListenableFuture<GetChatStatusResponse> getChatStatus(List<String> buckets) {
        return _historyClient.getChatStatus(buckets);
    }

    /**
     * Local messages are read first. The returned future may be completed from the store alone,
     * while a remote fetch keeps running in the background to fill the store.
     */
    private ListenableFuture<List<Message>> getMessagesBeforeSid(Jid jid, String beforeSid, int count) {
        MsgFetcher msgsFetcherFromDb = getMessageFetcherFromDb(jid, beforeSid, count);

        SettableFuture<List<Message>> returnThisFuture = SettableFuture.create();
        CrashOnExceptionFutures.addCallback(msgsFetcherFromDb.getListenableFuture(),
                getCallbackForPreviousLocalHistoryMsgs(jid, beforeSid, count, returnThisFuture));
        return returnThisFuture;
    }

    /**
     * The remote fetch completes an intermediate PeerHistory future. Its callback then stores the
     * result and converts it into the list returned to the caller.
     */
    private ListenableFuture<List<Message>> getMessagesAroundTimestamp(Jid jid, long aroundTimestamp, int count) {
        SettableFuture<List<Message>> returnThisFuture = SettableFuture.create();
        SettableFuture<PeerHistory> batillusMsgsAroundFuture = SettableFuture.create();
        returnMessagesFromBatillusAround(aroundTimestamp, jid, count, batillusMsgsAroundFuture);
        CrashOnExceptionFutures.addCallback(batillusMsgsAroundFuture,
                getCallbackForAroundBatillusMessages(aroundTimestamp, jid, returnThisFuture));
        return returnThisFuture;
    }

    /**
     * Same shape as the around variant, but the remote request uses FetchType.LATEST from the
     * given timestamp.
     */
    private ListenableFuture<List<Message>> getMessagesAfterTimestamp(Jid jid, long afterTimestamp, int count) {
        SettableFuture<List<Message>> returnThisFuture = SettableFuture.create();
        SettableFuture<PeerHistory> batillusMsgsAfterFuture = SettableFuture.create();
        returnMessagesFromBatillusAfter(afterTimestamp, jid, count, batillusMsgsAfterFuture);
        CrashOnExceptionFutures.addCallback(batillusMsgsAfterFuture,
                getCallbackForAfterBatillusMessages(afterTimestamp, jid, returnThisFuture));
        return returnThisFuture;
    }

    /**
     * Completes the caller's future with the local page whenever it is non-empty. If that page
     * holds fewer than count messages, it also fetches older messages remotely, starting before
     * its first element. For example, with count 20 and 8 local messages, the caller gets those 8,
     * and the remote page is only stored for later reads. With 0 local messages, the remote page
     * itself completes the future.
     */
    private FutureCallback<List<Message>> getCallbackForPreviousLocalHistoryMsgs(final Jid jid, final String msgsBeforeSid,
                                                                                 final int count, final SettableFuture<List<Message>> returnThisFuture) {
        return new FutureCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messagesFromMessageStore) {
                if (!messagesFromMessageStore.isEmpty()) {
                    _logger.info("returning from local history, before: jid:{}, beforeSid:{}, msgs: {}", jid,
                            msgsBeforeSid, messagesFromMessageStore);
                    returnThisFuture.set(messagesFromMessageStore);
                }

                // A full local page needs no remote fetch. For example, 20 local messages with a
                // count of 20 end the request here.
                if (messagesFromMessageStore.size() < count) {
                    String beforeSidForBatillusFetch = msgsBeforeSid;
                    if (messagesFromMessageStore.size() > 0) {
                        // Element 0 is used as the anchor, so the remote fetch continues from the
                        // first message of the local page. With no local messages, the caller's
                        // original before-sid is kept.
                        beforeSidForBatillusFetch = messagesFromMessageStore.get(0).getMessageId().getSid();
                    }
                    SettableFuture<PeerHistory> batillusMsgsFuture = SettableFuture.create();
                    returnMessagesFromBatillus(beforeSidForBatillusFetch, jid, count, batillusMsgsFuture);
                    CrashOnExceptionFutures.addCallback(batillusMsgsFuture, getCallbackForPreviousBatillusMessages(
                            beforeSidForBatillusFetch, jid, returnThisFuture));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.warn("could not fetch local history, before: jid:{}, beforeSid:{}",
                        jid, msgsBeforeSid);
                // A local read failure fails the caller's future, and no remote fallback is
                // attempted.
                returnThisFuture.setException(t);
            }
        };
    }

    /**
     * Persists the fetched conversation and any stored messages, then completes the caller's
     * future with the response's messages. An empty fetch completes the future with an empty list.
     */
    private FutureCallback<PeerHistory> getCallbackForAroundBatillusMessages(final long finalAroundTimestamp,
                final Jid jid, final SettableFuture<List<Message>> returnFuture) {

        return new FutureCallback<PeerHistory>() {
            @Override
            public void onSuccess(PeerHistory response) {
                // The conversation from the response is written even when the page holds no
                // messages.
                _conversationStore.updateConversationInDb(response.getConversation());
                List<StoreMsg> storeMsgs = response.getStoreMsgs();
                List<Message> messageList = new ArrayList<>(0);
                if (storeMsgs != null && !storeMsgs.isEmpty()) {
                    _messageStore.addMessages(storeMsgs);
                    messageList = response.getMessages();
                } else {
                    _logger.info("No messages received from history around:{}, peer:{} ",
                            finalAroundTimestamp, jid);
                }

                // The future is set only if it is still pending, so a future the caller has
                // already cancelled or completed is left alone.
                if (!returnFuture.isDone() && !returnFuture.isCancelled()) {
                    _logger.info("returning messages around : jid:{}, around:{}, msgs:{}.", jid,
                            finalAroundTimestamp, messageList);
                    returnFuture.set(messageList);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.warn("could not fetch from history, around: jid:{}, aroundTimestamp:{}", jid, finalAroundTimestamp);
                if (!returnFuture.isDone() && !returnFuture.isCancelled()) {
                    returnFuture.setException(t);
                }
            }
        };
    }

    /**
     * Mirrors the around callback, with plain addMessages and no ongm update.
     */
    private FutureCallback<PeerHistory> getCallbackForAfterBatillusMessages(final long finalAfterTimestamp, final Jid jid,
                final SettableFuture<List<Message>> returnFuture) {

        return new FutureCallback<PeerHistory>() {
            @Override
            public void onSuccess(PeerHistory response) {
                _conversationStore.updateConversationInDb(response.getConversation());
                List<StoreMsg> storeMsgs = response.getStoreMsgs();
                List<Message> messageList = new ArrayList<>(0);
                if (storeMsgs != null && !storeMsgs.isEmpty()) {
                    _messageStore.addMessages(storeMsgs);
                    messageList = response.getMessages();
                } else {
                    _logger.info("No messages received from history after:{}, peer:{} ",
                            finalAfterTimestamp, jid);
                }

                if (!returnFuture.isDone() && !returnFuture.isCancelled()) {
                    _logger.info("returning messages after : jid:{}, around:{}, msgs:{}.", jid,
                            finalAfterTimestamp, messageList);
                    returnFuture.set(messageList);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.warn("could not fetch from history, after : jid:{}, aroundTimestamp:{}", jid, finalAfterTimestamp);
                if (!returnFuture.isDone() && !returnFuture.isCancelled()) {
                    returnFuture.setException(t);
                }
            }
        };
    }

    /**
     * Stores the page as messages preceding the anchor sid for this jid, then may lower the
     * conversation's ongm. When local messages have already completed the caller's future, this
     * callback only persists the data and its messages are not returned.
     */
    private FutureCallback<PeerHistory> getCallbackForPreviousBatillusMessages(final String finalBeforeSid, final Jid jid,
                final SettableFuture<List<Message>> returnFuture) {

        return new FutureCallback<PeerHistory>() {
            @Override
            public void onSuccess(PeerHistory response) {
                _conversationStore.updateConversationInDb(response.getConversation());
                List<StoreMsg> storeMsgs = response.getStoreMsgs();
                List<Message> messageList = new ArrayList<>(0);
                if (storeMsgs != null && !storeMsgs.isEmpty()) {
                    // addPreviousMessages receives the full jid and the anchor sid, unlike the
                    // plain addMessages used by the around and after paths.
                    _messageStore.addPreviousMessages(storeMsgs, jid.getFullJid(), finalBeforeSid);
                    messageList = response.getMessages();
                    updateOngmForPreviousFetchReqeust(storeMsgs, jid, finalBeforeSid);
                } else {
                    _logger.info("No messages received from history before:{}, peer:{} ",
                            finalBeforeSid, jid);
                }

                // Reached with a pending future only when the local page was empty. Otherwise the
                // set is skipped and the fetched messages are only persisted.
                if (!returnFuture.isDone() && !returnFuture.isCancelled()) {
                    _logger.info("returning messages before: jid:{}, beforeSid:{}, msgs:{}.", jid,
                            finalBeforeSid, messageList);
                    returnFuture.set(messageList);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.warn("could not fetch from history, before: jid:{}, beforeSid:{}", jid, finalBeforeSid);
                if (!returnFuture.isDone() && !returnFuture.isCancelled()) {
                    returnFuture.setException(t);
                }
            }
        };
    }

    /**
     * Lowers the ongm when the first fetched message is older than the conversation's
     * getTimeOldestNonGap. For example, with a current value of 5000, a first message at 4200 sets
     * the ongm to 4200, while one at 6000 only logs a warning. A null conversation or a failed
     * lookup leaves the ongm unchanged.
     */
    private void updateOngmForPreviousFetchReqeust(final List<StoreMsg> storeMsgs, final Jid jid, final String beforeSid) {
        _logger.debug("updateOngmForPreviousFetchReqeust, jid: {}, beforeSid: {}, messages: {}", jid, beforeSid, storeMsgs.size());
        CrashOnExceptionFutures.addCallback(getConversation(jid), new FutureCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation == null) {
                    _logger.warn("invalid conversation fetched, not updating ongm");
                    return;
                }
                // The caller calls this only when storeMsgs is non-empty, so index 0 exists. That
                // first element is taken as the oldest message in the page.
                StoreMsg storeMsg = storeMsgs.get(0);
                _logger.debug("current ongm :{}, oldest message in response: {}",
                        conversation.getTimeOldestNonGap(), storeMsg.getTimestamp());
                if (storeMsg.getTimestamp() < conversation.getTimeOldestNonGap()) {
                    _conversationStore.updateOngm(jid, storeMsg.getMid().getSid(), storeMsg.getTimestamp());
                } else {
                    _logger.warn("oldest message in response is after ongm");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                _logger.debug("failed to fetch conversation, not updating ongm");
            }
        });
    }

    /**
     * Chooses the buddy endpoint for individual jids and the group endpoint for every other jid
     * type, asking for count messages around the timestamp. A transport failure fails the
     * intermediate future. A success may lead to more fetches, in
     * batillusFetchForAroundOrAfterSucceeded.
     */
    private void returnMessagesFromBatillusAround(final long timestamp, final Jid jid, int count,
                                                  final SettableFuture<PeerHistory> batillusMsgsAfterFuture) {
        _logger.info("need to fetch from history, around: jid:{}, aroundTimestamp:{}, count:{}.",
                jid, timestamp, count);

        if (jid.getJidType() == Jid.JidType.INDIVIDUAL) {
            CrashOnExceptionFutures.addCallback(_historyClient.getBuddyMessages(jid, timestamp, count, FetchType.AROUND),
                    new FutureCallback<FetchMessagesResponse>() {
                        @Override
                        public void onSuccess(FetchMessagesResponse result) {
                            PeerHistory peerHistory = _fetchHistoryResponseProcessor.processBuddyResponse(result);
                            batillusFetchForAroundOrAfterSucceeded(peerHistory, jid, batillusMsgsAfterFuture, count);
                        }
                        @Override
                        public void onFailure(Throwable t) {
                            batillusMsgsAfterFuture.setException(t);
                        }
                    });
        } else {
            CrashOnExceptionFutures.addCallback(_historyClient.getGroupMessages(jid, timestamp, count, FetchType.AROUND),
                    new FutureCallback<FetchMessagesResponse>() {
                        @Override
                        public void onSuccess(FetchMessagesResponse result) {
                            PeerHistory peerHistory = _fetchHistoryResponseProcessor.processGroupResponse(result);
                            batillusFetchForAroundOrAfterSucceeded(peerHistory, jid, batillusMsgsAfterFuture, count);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            batillusMsgsAfterFuture.setException(t);
                        }
                    });
        }
    }

    /**
     * Same dispatch as the around fetch, but with FetchType.LATEST from the timestamp.
     */
    private void returnMessagesFromBatillusAfter(final long timestamp, final Jid jid, int count,
                                                 final SettableFuture<PeerHistory> batillusMsgsAfterFuture) {
        _logger.info("need to fetch from history, after: jid:{}, afterTimestamp:{}, count:{}.",
                jid, timestamp, count);

        if (jid.getJidType() == Jid.JidType.INDIVIDUAL) {
            CrashOnExceptionFutures.addCallback(_historyClient.getBuddyMessages(jid, timestamp, count, FetchType.LATEST),
                    new FutureCallback<FetchMessagesResponse>() {
                        @Override
                        public void onSuccess(FetchMessagesResponse result) {
                            PeerHistory peerHistory = _fetchHistoryResponseProcessor.processBuddyResponse(result);
                            batillusFetchForAroundOrAfterSucceeded(peerHistory, jid, batillusMsgsAfterFuture, count);
                        }
                        @Override
                        public void onFailure(Throwable t) {
                            batillusMsgsAfterFuture.setException(t);
                        }
                    });
        } else {
            CrashOnExceptionFutures.addCallback(_historyClient.getGroupMessages(jid, timestamp, count, FetchType.LATEST),
                    new FutureCallback<FetchMessagesResponse>() {
                        @Override
                        public void onSuccess(FetchMessagesResponse result) {
                            PeerHistory peerHistory = _fetchHistoryResponseProcessor.processGroupResponse(result);
                            batillusFetchForAroundOrAfterSucceeded(peerHistory, jid, batillusMsgsAfterFuture, count);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            batillusMsgsAfterFuture.setException(t);
                        }
                    });
        }
    }

    /**
     * The anchor sid is turned into a timestamp with SidUtils before the request. The chosen
     * endpoint then returns up to count messages before it, and the result goes to
     * batillusFetchForPreviousSucceeded.
     */
    private void returnMessagesFromBatillus(final String beforeSid, final Jid jid, int count,
                                            final SettableFuture<PeerHistory> batillusMsgsFuture) {
        _logger.info("need to fetch from history, before: jid:{}, beforeSid:{}, count:{}.",
                jid, beforeSid, count);

        if (jid.getJidType() == Jid.JidType.INDIVIDUAL) {
            CrashOnExceptionFutures.addCallback(_historyClient.getBuddyMessages(jid, SidUtils.getTimeStampFromSid(beforeSid), count, FetchType.PREVIOUS),
                    new FutureCallback<FetchMessagesResponse>() {
                        @Override
                        public void onSuccess(FetchMessagesResponse result) {
                            PeerHistory peerHistory = _fetchHistoryResponseProcessor.processBuddyResponse(result);
                            batillusFetchForPreviousSucceeded(peerHistory, jid, batillusMsgsFuture, count);
                        }
                        @Override
                        public void onFailure(Throwable t) {
                            batillusMsgsFuture.setException(t);
                        }
                    });
        } else {
            CrashOnExceptionFutures.addCallback(_historyClient.getGroupMessages(jid, SidUtils.getTimeStampFromSid(beforeSid), count, FetchType.PREVIOUS),
                    new FutureCallback<FetchMessagesResponse>() {
                        @Override
                        public void onSuccess(FetchMessagesResponse result) {
                            PeerHistory peerHistory = _fetchHistoryResponseProcessor.processGroupResponse(result);
                            batillusFetchForPreviousSucceeded(peerHistory, jid, batillusMsgsFuture, count);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            batillusMsgsFuture.setException(t);
                        }
                    });
        }
    }

    /**
     * A page with ordinary messages completes the future. If it holds only deletion, attachment or
     * edit entries, it takes the first sid of each non-empty kind, up to three in all, and sorts
     * them by timestamp. It then fetches again before the earliest one with the same future,
     * repeating until a page has messages or has no such entries.
     */
    private void batillusFetchForPreviousSucceeded(PeerHistory response, Jid jid,
                                                   SettableFuture<PeerHistory> batillusMsgsFuture, int count) {
        List<Message> messages = response.getMessages();
        if (messages != null && !messages.isEmpty()) {
            batillusMsgsFuture.set(response);
        } else {
            List<String> sids = new ArrayList<>(0);
            if (response.getDeletionMessages() != null && !response.getDeletionMessages().isEmpty()) {
                sids.add(response.getDeletionMessages().get(0).getMessageId().getSid());
            }
            if (response.getAddAttachmentMessages() != null && !response.getAddAttachmentMessages().isEmpty()) {
                sids.add(response.getAddAttachmentMessages().get(0).getSid());
            }
            if (response.getEditMessages() != null && !response.getEditMessages().isEmpty()) {
                sids.add(response.getEditMessages().get(0).getSid());
            }

            if (!sids.isEmpty()) {
                // Sorts in ascending timestamp order. For example, a deletion sid at 900 and an
                // edit sid at 700 sort to 700 then 900, so the next fetch starts before 700.
                Collections.sort(sids, new Comparator<String>() {
                    @Override
                    public int compare(String sid1, String sid2) {
                        // A sid whose timestamp cannot be read counts as 0 and therefore sorts
                        // first.
                        return Long.valueOf(SidUtils.getTimeStampFromSid(sid1, 0L)).compareTo(SidUtils.getTimeStampFromSid(sid2, 0L));
                    }
                });
                returnMessagesFromBatillus(sids.get(0), jid, count, batillusMsgsFuture);
            } else {
                // Nothing is left to page past, so the empty response completes the future, and
                // the caller ends up with an empty message list.
                batillusMsgsFuture.set(response);
            }
        }
    }

    /**
     * Mirrors the previous-page logic, but it continues after the latest of the collected sids. It
     * calls the after fetch with FetchType.LATEST even when the first request used AROUND.
     */
    private void batillusFetchForAroundOrAfterSucceeded(PeerHistory response, Jid jid,
                                                        SettableFuture<PeerHistory> batillusPeerHistoryFuture, int count) {
        List<Message> messages = response.getMessages();
        if (messages != null && !messages.isEmpty()) {
            batillusPeerHistoryFuture.set(response);
        } else {
            List<String> sids = new ArrayList<>(0);
            if (response.getDeletionMessages() != null && !response.getDeletionMessages().isEmpty()) {
                sids.add(response.getDeletionMessages().get(0).getMessageId().getSid());
            }
            if (response.getAddAttachmentMessages() != null && !response.getAddAttachmentMessages().isEmpty()) {
                sids.add(response.getAddAttachmentMessages().get(0).getSid());
            }
            if (response.getEditMessages() != null && !response.getEditMessages().isEmpty()) {
                sids.add(response.getEditMessages().get(0).getSid());
            }

            if (!sids.isEmpty()) {
                Collections.sort(sids, new Comparator<String>() {
                    @Override
                    public int compare(String sid1, String sid2) {
                        return Long.valueOf(SidUtils.getTimeStampFromSid(sid1, 0L)).compareTo(SidUtils.getTimeStampFromSid(sid2, 0L));
                    }
                });
                // The last element is the newest after the ascending sort. For example, sids at
                // 700 and 900 resume after 900.
                returnMessagesFromBatillusAfter(SidUtils.getTimeStampFromSid(sids.get(sids.size() -1 )), jid, count,
                        batillusPeerHistoryFuture);
            } else {
                batillusPeerHistoryFuture.set(response);
            }
        }
    }

    /**
     * Passed straight through to the message store, which reports success as a Boolean.
     */
    public ListenableFuture<Boolean> addFailedMessage(Message message) {
        return _messageStore.addFailedMessage(message);
    }

    /**
     * Deletes the unacknowledged row matched by the message's cid and remote jid. A result of -1
     * maps to null. Any other count, including 0, returns the original message.
     */
    public ListenableFuture<olympus.clients.messaging.businessObjects.message.Message> removeUnackedMessage(final olympus.clients.messaging.businessObjects.message.Message m) {
        ListenableFuture<Integer> result = _messageStore.deleteUnackedMessage(m.getMessageId().getCid(), m.getRemoteEndpointJid());
        return Futures.transform(result, new Function<Integer, olympus.clients.messaging.businessObjects.message.Message>() {
            @Override
            public olympus.clients.messaging.businessObjects.message.Message apply(Integer r) {
                return r == -1 ? null : m;
            }
        });
    }

    /**
     * Issues one store delete per sid rather than a batch. An empty list deletes nothing.
     */
    public void removeDeletedMessage(List<String> sidsToRemove) {
        for (String sid : sidsToRemove) {
            _messageStore.deleteMessage(sid);
        }
    }

    /**
     * Resolves to the same message object when the insert returns a row id, or to null when it
     * returns -1.
     */
    public ListenableFuture<olympus.clients.messaging.businessObjects.message.Message> addSendingMessage(
            final olympus.clients.messaging.businessObjects.message.Message message) {

        ListenableFuture<Long> dbInsertResult = _messageStore.addMessage(message);
        return Futures.transform(dbInsertResult, new Function<Long, olympus.clients.messaging.businessObjects.message.Message>() {
            @Override
            public olympus.clients.messaging.businessObjects.message.Message apply(Long messageRowId) {
                return messageRowId == -1 ? null : message;
            }
        });
    }

    /**
     * Rebuilds the stored messages still in the sending state as SENDING messages with a null
     * edited-on value. A null or empty store result gives an empty list.
     */
    public ListenableFuture<ArrayList<Message>> getMessagesInSendingState() {
        return Futures.transform(_messageStore.getMessagesInSendingState(), new Function<List<StoreMsg>, ArrayList<olympus.clients.messaging.businessObjects.message.Message>>() {
            @Override
            public ArrayList<olympus.clients.messaging.businessObjects.message.Message> apply(List<StoreMsg> storeMsgs) {
                if (storeMsgs != null && !storeMsgs.isEmpty()) {
                    ArrayList<olympus.clients.messaging.businessObjects.message.Message> messages = new ArrayList<>(storeMsgs.size());
                    for ( StoreMsg sm : storeMsgs) {
                        olympus.clients.messaging.businessObjects.message.Message msg = new olympus.clients.messaging.businessObjects.message.Message(
                                sm.getPeerJid(), sm.getSenderJid(), sm.getTimestamp(), sm.getMid(), sm.getIntegrationId(),
                                sm.getText(), sm.getDirection(),  ReceiptType.SENDING, sm.getGroupAttribute(),
                                sm.getGroupChangeAttribute(), sm.getMentionAttribute(), sm.getNotificationAttribute(),
                                sm.getSendingAttribute(), sm.getSendAsAttribute(), sm.getAttachmentsAttribute().orNull(),
                                sm.getWelriRaAttribute(), null, sm.isSelectivelyVisible(), sm.getPseudoChannelAttribute(),
                                sm.getReplyOf(), sm.getMsgJson());
                        messages.add(msg);
                    }
                    return messages;
                }
                return new ArrayList<>(0);
            }
        });
    }

    /**
     * Sends a meta read receipt for the conversation's last received sid when the last received
     * time is later than the last read time, and that sid differs from the one the UI already
     * handled. For example, received at 2000, read at 1500, with differing sids, sends the
     * receipt. nonMetaMsgSidUpdatedInUi must not be null, since equals is called on it.
     */
    public void sendMetaMsgReadReceiptForUnreadChat(final Jid chatJid, final String nonMetaMsgSidUpdatedInUi) {
        ListenableFuture<Conversation> conversationListenableFuture = _conversationStore.getConversation(chatJid);
        Futures.addCallback(conversationListenableFuture, new FutureCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation != null && (conversation.getTimeLastRcvd() > conversation.getTimeLastReadByUser()
                        && !nonMetaMsgSidUpdatedInUi.equals(conversation.getSidLastRcvd()))) {
                    _receiptSender.sendMetaReadReceipt(chatJid, conversation.getSidLastRcvd());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.debug("Cannot find conversation.", t);
            }
        });
    }

    /**
     * Reads up to count stored messages before the timestamp taken from beforeSid, or the latest
     * count when beforeSid is null. It also starts a parallel conversation read, and MsgFetcher
     * combines the two.
     */
    private MsgFetcher getMessageFetcherFromDb(Jid jid, String beforeSid, int count) {
        _logger.info("get messages before: jid:{}, beforeSid:{}, count:{}.", jid, beforeSid, count);
        ListenableFuture<List<StoreMsg>> messages;
        if (beforeSid != null) {
            long beforeTs = SidUtils.getTimeStampFromSid(beforeSid);
            messages = _messageStore.getMsgsBefore(jid, beforeTs, count);
        } else {
            messages = _messageStore.getLatestMsgsFor(jid, count);
        }
        ListenableFuture<Conversation> conversationFuture = _conversationStore.getConversation(jid);
        return new MsgFetcher(messages, conversationFuture);
    }

    /**
     * Local-only read whose size is widened by getNumberOfMessagesToLoad, so that unread messages
     * plus a small buffer are included. No remote fetch follows.
     */
    public ListenableFuture<List<Message>> getLocalLatestMessagesFor(final Jid peerJid, final int count) {
        ListenableFuture<Integer> messagesToLoadFuture = getNumberOfMessagesToLoad(peerJid, count);
        return CrashOnExceptionFutures.transform(messagesToLoadFuture,
                new AsyncFunction<Integer, List<Message>>() {
                @Override
                public ListenableFuture<List<Message>> apply(Integer input) {
                    return getLocalMessagesBeforeSid(peerJid, null, input);
                }
            });
    }


    /**
     * Returns the minimum when the conversation was never read, which means a time of 0. Otherwise
     * it returns max(minimum, unread + 5). For example, a minimum of 20 with 3 unread stays at 20,
     * while 30 unread gives 35. The unread count is read synchronously inside the transform.
     */
    private ListenableFuture<Integer> getNumberOfMessagesToLoad(final Jid jid, final int minNumOfMessagesToLoad) {
        ListenableFuture<Long> timeLastReadByUserFuture = getTimeLastReadByUser(jid);
        return CrashOnExceptionFutures.transform(timeLastReadByUserFuture, new AsyncFunction<Long, Integer>() {
            @Override
            public ListenableFuture<Integer> apply(Long timeLastReadByUser) {
                SettableFuture<Integer> numOfMessagesToLoadFuture = SettableFuture.create();
                if (timeLastReadByUser == 0) {
                    numOfMessagesToLoadFuture.set(minNumOfMessagesToLoad);
                } else {
                    numOfMessagesToLoadFuture.set(Math.max(minNumOfMessagesToLoad,
                            _messageStore.getUnreadMessageCount(jid, timeLastReadByUser) + MSG_BUFFER_BEFORE_UNREAD_MSG));
                }
                return numOfMessagesToLoadFuture;
            }
        });
    }

    /**
     * A missing conversation maps to 0, which getNumberOfMessagesToLoad treats as never read.
     */
    public ListenableFuture<Long> getTimeLastReadByUser(Jid jid) {
        ListenableFuture<Conversation> conversationFuture = getConversation(jid);
        return CrashOnExceptionFutures.transform(conversationFuture, new Function<Conversation, Long>() {
            @Override
            public Long apply(Conversation conversation) {
                return conversation == null ? 0L : conversation.getTimeLastReadByUser();
            }
        });
    }

    /**
     * Returns the MsgFetcher future directly, with no remote fallback, unlike
     * getMessagesBeforeSid.
     */
    private ListenableFuture<List<Message>> getLocalMessagesBeforeSid(Jid jid, String beforeSid, int count) {
        MsgFetcher messageFetcherFromDb = getMessageFetcherFromDb(jid, beforeSid, count);
        return messageFetcherFromDb.getListenableFuture();
    }

    public ListenableFuture<List<Message>> getLocalMessagesBefore(Jid peerJid, MessageId before,
                                                                  int numberOfMessagesToLoad) {
        return getLocalMessagesBeforeSid(peerJid, before.getSid(), numberOfMessagesToLoad);
    }

    /**
     * Fetches specific messages by uid from the server. The response is processed as a buddy or
     * group response depending on the chat's jid type, and the stored rows are updated. The result
     * is true unless any update result is -1, and an empty result list also gives true.
     */
    public ListenableFuture<Boolean> fetchMessageForUids(final Jid chat, List<String> uids, Jid currentUserJid) {
        ListenableFuture<GetMessageForUidsResponse> response =
                _historyClient.getMessageForUids(chat, uids, currentUserJid.getFullJid());

        ListenableFuture<List<Long>> ret = CrashOnExceptionFuturesExt.INSTANCE.flatMap(response,
            new Function1<GetMessageForUidsResponse, ListenableFuture<List<Long>>>() {
                @Override
                public ListenableFuture<List<Long>> invoke(GetMessageForUidsResponse getMessageForUidsResponse) {
                    PeerHistory processedGroupMsgs;
                    if (chat.getJidType() == Jid.JidType.INDIVIDUAL) {
                        processedGroupMsgs = _fetchHistoryResponseProcessor
                                .processBuddyResponse(getMessageForUidsResponse.getResponse());
                        return _messageStore.updateMessage(processedGroupMsgs);
                    }
                    else {
                        processedGroupMsgs = _fetchHistoryResponseProcessor
                                .processGroupResponse(getMessageForUidsResponse.getResponse());
                        return _messageStore.updateMessage(processedGroupMsgs);
                    }

                }
            });
        // Stops at the first -1 and returns false. Otherwise, every update is treated as
        // successful.
        return Futures.transform(ret, new Function<List<Long>, Boolean>() {
            @Override
            public Boolean apply(List<Long> resultList) {
                for (Long i : resultList) {
                    if (i == -1) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Returns the stored JSON of the given uids, straight from the message store.
     */
    public ListenableFuture<List<String>> getMessageForUids(List<String> uids) {
        return _messageStore.getMsgJson(uids);
    }

    public ListenableFuture<Conversation> getConversation(Jid peerJid) {
        return _conversationStore.getConversation(peerJid);
    }

    /**
     * Writes the gap flag without waiting for it. Success and failure are only logged, and no ongm
     * is recomputed here.
     */
    public void setConversationGap(final Jid conversationJid, final boolean hasGap) {
        ListenableFuture<Void> voidListenableFuture = _conversationStore.updateGapInConversation(conversationJid, hasGap);
        CrashOnExceptionFutures.addCallback(voidListenableFuture, new FutureCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                _logger.debug("conversation gap update success, jid: {}, hasGap: {}", conversationJid, hasGap);
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.debug("conversation gap update failure, jid: {}, hasGap: {}", conversationJid, hasGap);
            }
        });
    }

    /**
     * Deletes this peer's messages older than pageMinTs. The resulting count is only logged.
     */
    public void flushMessagesBefore(final Jid jid, final long pageMinTs) {
        ListenableFuture<Integer> numOfMessagesDeleted = _messageStore.flushMessagesBefore(jid, pageMinTs);
        CrashOnExceptionFutures.addCallback(numOfMessagesDeleted, new FutureCallback<Integer>() {
            @Override
            public void onSuccess(Integer deletedCount) {
                _logger.debug("messages before: {} for jid: {} flushed, messages deleted: {}", pageMinTs, jid, deletedCount);
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.debug("failed to flush messages before: {} for jid: {}", pageMinTs, jid);
            }
        });
    }

    /**
     * Sets the ongm directly from this message's sid and time. Unlike
     * updateOngmForPreviousFetchReqeust, it does not compare with the current value first, so it
     * can also move the ongm forward.
     */
    public void updateOngm(Message message) {
        _conversationStore.updateOngm(message.getRemoteEndpointJid(), message.getMessageId().getSid(), message.getTime());
    }
}
