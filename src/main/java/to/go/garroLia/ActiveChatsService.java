/*
 * Keeps an in-memory set of open chats, each an ActiveChat keyed by Jid, and keeps them in step
 * with messaging, history, group and contact events through listeners that the constructor wires
 * up. Send methods hand the content to MessagingService, append the returned message to the chat,
 * raise the update and outgoing events, and pass the message to LantaLixService. The history
 * paging methods return a SettableFuture of FetchResult, which is set once fetched messages are
 * merged into the chat and cached discovered integrations are applied to them. Changes to a chat
 * are announced through the active-chat-updated event, and a handler added in the constructor
 * stores the chat's newest message in LantaLixService on each update. Text and sticker sends start
 * a responsiveness task keyed by cid, and onMessageSent completes it.
 */
package to.go.garroLia;

import EldaRel.Producer;
import EldaRel.ProducerCallback;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import olympus.clients.apollo.message.contracts.json.DeletionMessage;
import olympus.clients.apollo.message.contracts.json.EditMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.medusa.ResponsivenessTracker;
import olympus.clients.messaging.businessObjects.message.AttachmentsAttribute;
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.NotificationAttribute;
import olympus.clients.messaging.businessObjects.message.attachment.Attachment;
import olympus.clients.messaging.businessObjects.message.attachment.AttachmentDownload;
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView;
import olympus.clients.messaging.businessObjects.message.attachment.views.ImageAttachmentView;
import olympus.clients.messaging.businessObjects.message.mention.Mention;
import olympus.clients.messaging.businessObjects.message.receipt.Receipt;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import org.apache.commons.lang3.StringUtils;

import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.Contact;
import to.go.pellevio.service.GroupService;
import to.go.pellevio.store.UpdateGroupsResult;
import to.go.lorbelix.HistoryService;
import to.go.lorbelix.ProcessedPeerHistory;
import to.go.lorbelix.store.conversation.Conversation;
import to.go.calbenex.IntegrationsHelper;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.lantaLix.LantaLixService;
import to.go.evtavia.IContentMsgFormatter;
import to.go.evtavia.IStickerMsgFormatter;
import to.go.evtavia.MessagingService;
import to.talk.droid.rx.utils.ListenableFutureExt;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

/**
 * A chat is in the map only between getOrCreateActiveChat and removeActiveChat. Every listener
 * below looks the Jid up first and does nothing when there is no entry, so traffic for chats that
 * are not open is neither buffered nor replayed here.
 */
public class ActiveChatsService {
    private static final Logger _logger = LoggerFactory.getTrimmer(ActiveChatsService.class, "active-chats");
    /**
     * Maximum width passed to StringUtils.abbreviate for reply text, with the "..." marker counted
     * in it. A 100-character reply becomes its first 82 characters plus "...", which is 85 in all.
     * Text of 85 characters or fewer passes through unchanged.
     */
    private static final int REPLY_DESC_MAX_LENGTH = 85;
    /**
     * putIfAbsent on this concurrent map lets only one caller win the creation of a chat for a
     * Jid. addNewActiveChat and getOrCreateActiveChat depend on that.
     */
    private final ConcurrentHashMap<Jid, ActiveChat> _activeChatMap = new ConcurrentHashMap<>(10);

    /**
     * Raised after each change to a chat's messages. The first handler is the one added by
     * persistLastMessageOnActiveChatsUpdate, and any external listeners are added later through
     * addActiveChatUpdatedListener.
     */
    private final Event<ActiveChat> _onActiveChatUpdated = new Event<>("active-chat-updated");
    /**
     * Raised only from the send and resend paths, after the update event for the same message, so
     * listeners can tell locally created messages apart from incoming ones.
     */
    private final Event<ActiveChat> _onOutgoingMessageAdded = new Event<>("outgoing-message-added");
    private final MessagingService _messagingService;
    private final Producer<HistoryService> _historyService;
    private final LantaLixService _lantaLixService;
    private final ResponsivenessTracker _responsivenessTracker;
    /**
     * Maps a message cid to its responsiveness task. startTrackingServerDelivery adds an entry and
     * completeTrackingServerDelivery takes it out. Only sendMessageContainingUrl and sendSticker
     * add entries.
     */
    private final Map<String, ResponsivenessTracker.Task> _messageSentToServerTaskMap = new HashMap<>(2);
    private final IntegrationsHelper _integrationsHelper;
    /**
     * Page size for each history request: latest, before, around, after and the local variants all
     * ask for 20 messages.
     */
    private static final int HISTORY_MSG_COUNT = 20;

    /**
     * The messaging listeners and the persistence handler attach at once. The group, contact and
     * history listeners attach only when their producer succeeds, so events from those sources
     * before that point do not reach this class.
     */
    public ActiveChatsService(final MessagingService messagingService,
                              final Producer<HistoryService> historyServiceProducer,
                              Producer<GroupService> groupServicePromise,
                              final LantaLixService lantaLixService,
                              final ResponsivenessTracker responsivenessTracker,
                              final IntegrationsHelper integrationsHelper,
                              final Producer<ContactsService> contactsServicePromise) {
        _messagingService = messagingService;
        _historyService = historyServiceProducer;
        _lantaLixService = lantaLixService;
        _responsivenessTracker = responsivenessTracker;
        _integrationsHelper = integrationsHelper;

        addEditMessageListeners();
        addMessageServiceListeners();
        persistLastMessageOnActiveChatsUpdate();
        addHistoryServiceListeners();
        addGroupServiceListeners(groupServicePromise);
        addContactServiceListeners(contactsServicePromise);
    }

    /**
     * When groups are removed, their chats are dropped from the map and marked closed in
     * LantaLixService through removeActiveChat.
     */
    private void addGroupServiceListeners(Producer<GroupService> groupServicePromise) {
        groupServicePromise.addCallback(new ProducerCallback<GroupService>() {
            @Override public void onSuccess(final GroupService result) {
                result.addGroupsUpdatedHandler(new EventHandler<UpdateGroupsResult>() {
                    @Override public void run(UpdateGroupsResult updateGroupsResult) {
                        for (UpdateGroupsResult.RemovedGroup group : updateGroupsResult.getRemovedGroups()) {
                            removeActiveChat(group.getJid());
                        }
                    }
                });
            }
        });
    }

    /**
     * A deleted contact's chat is removed the same way as a removed group's chat.
     */
    private void addContactServiceListeners(Producer<ContactsService> contactsServicePromise) {
        contactsServicePromise.addCallback(new ProducerCallback<ContactsService>() {
            @Override public void onSuccess(final ContactsService result) {
                result.subscribeToContactsDeletedEvent(new EventHandler<List<Contact>>() {
                    @Override public void run(final List<Contact> contacts) {
                        for (Contact contact : contacts) {
                            removeActiveChat(contact.getJid());
                        }
                    }
                });
            }
        });
    }

    /**
     * Applies history sync results, purges and attachment additions to the chats that are open.
     * The listeners are registered only once the HistoryService producer resolves.
     */
    private void addHistoryServiceListeners() {
        _historyService.addCallback(new ProducerCallback<HistoryService>() {
            @Override public void onSuccess(final HistoryService historyService) {
                historyService.addSyncResponseProcessedListener(new EventHandler<List<ProcessedPeerHistory>>() {
                    @Override public void run(List<ProcessedPeerHistory> histories) {
                        _logger.debug("processing history sync response for active chat population");
                        for (ProcessedPeerHistory history : histories) {
                            Jid jid = history.getConversation().getPeerJid();
                            // Histories for peers with no open chat are skipped. Nothing is cached
                            // for them.
                            ActiveChat activeChat = _activeChatMap.get(jid);
                            if (activeChat != null) {
                                // On a gap, the chat's server messages are cleared before the
                                // merge, so the merge starts from a chat without the earlier
                                // server messages rather than joining the new batch onto them.
                                if (history.isGapPresent()) {
                                    activeChat.clearServerMessages();
                                }
                                activeChat.mergeMsgsFromHistory(history.getMessages(), history.getConversation());

                                // Cids stored by sendDeleteMessage are removed again after the
                                // merge, because the merge may bring back a message the user has
                                // already deleted locally. This has to follow mergeMsgsFromHistory
                                // to have any effect.
                                for (String cid : _messagingService.getStoredCidJidMapOfMessagesToBeDeleted()
                                        .keySet()) {
                                    activeChat.removeMessageWithCid(cid);
                                }
                                // Deletions that the server reports in this history are applied by
                                // sid once the merged messages are present.
                                for (DeletionMessage deletionMessage : history.getDeletionMessages()) {
                                    for (String sid : deletionMessage.getDeletedSids()) {
                                        activeChat.removeMessageWithSid(sid);
                                    }
                                }

                                // Attachment additions and edits come after the merge, so they can
                                // reach messages that the merge has just added.
                                for (Message message : history.getAttachmentAddedMessages()) {
                                    activeChat.updateMsgWithAttachmentAddedMessage(message);
                                }

                                for (EditMessage editMessage : history.getEditMessages()) {
                                    activeChat.updateWithEditMessage(editMessage);
                                }
                                // No update event is raised directly in this loop. The Completable
                                // raises one on completion for each chat. It does so even when the
                                // chat has no messages, since an empty stream completes at once.
                                fillInCachedDiscoveredIntegrationsInMessages(activeChat, activeChat.getMessages())
                                        .subscribe();
                            }
                        }
                        _logger.debug("completed processing history sync response for active chat population");
                    }
                });

                // A purge clears the server messages of every open chat and raises one update per
                // chat, even when a chat had nothing to clear.
                historyService.addHistoryPurgedListener(new EventHandler<Void>() {
                    @Override public void run(Void aVoid) {
                        _logger.info("Received purged event. Clearing messages stored in active chats");
                        for (Map.Entry<Jid, ActiveChat> entry : _activeChatMap.entrySet()) {
                            ActiveChat activeChat = entry.getValue();
                            activeChat.clearServerMessages();
                            _onActiveChatUpdated.raiseEvent(activeChat);
                        }
                    }
                });

                historyService.addAttachmentAddedToMessageListener(new EventHandler<Message>() {
                    @Override public void run(Message message) {
                        _logger.debug("Received attachment added message: {}", message);
                        ActiveChat activeChat = _activeChatMap.get(message.getRemoteEndpointJid());
                        if (activeChat != null) {
                            // The return value gates the event, so an attachment message for a
                            // message the chat does not hold causes no update.
                            boolean didMessagesChange = activeChat.updateMsgWithAttachmentAddedMessage(message);
                            if (didMessagesChange) {
                                _onActiveChatUpdated.raiseEvent(activeChat);
                            }
                        }
                    }
                });
            }
        });
    }

    private void addMessageServiceListeners() {
        _messagingService.addListener(new MessagingService.Listener() {
            @Override public void onIncomingMessage(Message message) {
                // Incoming messages for chats that are not open are dropped here. They reach the
                // chat later only through history fetches.
                ActiveChat activeChat = _activeChatMap.get(message.getRemoteEndpointJid());
                if (activeChat != null) {
                    addMessageToActiveChat(activeChat, message);
                }
            }

            @Override public void onIncomingGroupUpdateNotificationMessage(Message message) {
                ActiveChat activeChat = _activeChatMap.get(message.getRemoteEndpointJid());
                if (activeChat != null) {
                    addMessageToActiveChat(activeChat, message);
                }
            }

            @Override public void onReceiptAdded(Receipt receipt) {
                ActiveChat activeChat = _activeChatMap.get(receipt.getContactJid());
                if (activeChat != null) {
                    // Error receipts are not applied. Send failures reach the chat through
                    // onMessageSendingError, keyed by cid.
                    if (receipt.getReceiptType() == ReceiptType.ERROR) {
                        _logger.warn("Received receipt of type error. Ignoring it.");
                        return;
                    }
                    activeChat.updateNonErrorReceipt(receipt);
                    _onActiveChatUpdated.raiseEvent(activeChat);
                }
            }

            @Override public void onMessageSent(Message message) {
                ActiveChat activeChat = _activeChatMap.get(message.getRemoteEndpointJid());
                if (activeChat != null) {
                    // Turns the pending local copy into the sent one. The chat needs this
                    // message's identifiers to match the entry that sendMessageContainingUrl
                    // added.
                    activeChat.markPendingAsSent(message);
                    _onActiveChatUpdated.raiseEvent(activeChat);
                }
                // Tracking is completed whether or not the chat is still open, so a task started
                // for a chat closed in the meantime still ends.
                String cid = message.getMessageId().getCid();
                completeTrackingServerDelivery(cid);
            }

            @Override public void onMessageSendingError(Jid jid, String cid) {
                ActiveChat activeChat = _activeChatMap.get(jid);
                if (activeChat != null) {
                    // Marks the message found by cid as failed rather than removing it, so
                    // resendFailedMessage can find it later by that cid.
                    activeChat.updateMessageWithErrorReceipt(cid);
                    _onActiveChatUpdated.raiseEvent(activeChat);
                }
            }

            @Override public void onMessageRemoval(Jid jid, String cid) {
                ActiveChat activeChat = _activeChatMap.get(jid);
                if (activeChat != null) {
                    // Removes a local message by cid. onServerMessageDeleted below removes server
                    // messages by sid instead.
                    activeChat.removeMessageWithCid(cid);
                    _onActiveChatUpdated.raiseEvent(activeChat);
                }
            }

            @Override public void onServerMessageDeleted(Jid jid, String sid) {
                ActiveChat activeChat = _activeChatMap.get(jid);
                if (activeChat != null) {
                    activeChat.removeMessageWithSid(sid);
                    _onActiveChatUpdated.raiseEvent(activeChat);
                }
            }

            @Override public boolean ignoreInvisibleGroupUpdateMessage() {
                return true;
            }
        });
    }

    private void addEditMessageListeners() {
        _messagingService.addEditMessageListener(new MessagingService.EditMessageListener() {
            @Override public void onMessageEdited(final EditMessage editMessage) {
                // Edits are applied only to an open chat. The empty sending-error callback below
                // means edit send failures leave the chat as it is.
                ActiveChat activeChat = _activeChatMap.get(editMessage.getRemoteEndpointJid());
                if (activeChat != null) {
                    activeChat.updateWithEditMessage(editMessage);
                    _onActiveChatUpdated.raiseEvent(activeChat);
                }
            }

            @Override public void onEditMessageSendingError(final EditMessage editMessage) {

            }
        });
    }

    /**
     * Removing the entry returns its task, so each task is completed at most once. A second call
     * for the same cid, or a call for an untracked cid, does nothing.
     */
    public void completeTrackingServerDelivery(String cid) {
        if (_messageSentToServerTaskMap.containsKey(cid)) {
            _responsivenessTracker.taskCompleted(_messageSentToServerTaskMap.remove(cid));
        }
    }

    /**
     * needsEvent is false when the call comes from fillInCachedDiscoveredIntegrationsInMessages,
     * which raises one event for the whole batch, and true for single-message updates. The chat is
     * looked up again from the message's remote endpoint, so if that chat has been removed in the
     * meantime the integrations are discarded.
     */
    private void updateMessageWithDiscoveredIntegrations(final ActiveChatMessage activeChatMsg,
                                                         final List<Integration> integrations,
                                                         final boolean needsEvent) {
        Message message = activeChatMsg.getMessage();
        Jid jid = message.getRemoteEndpointJid();
        final ActiveChat activeChat = _activeChatMap.get(jid);
        if (activeChat != null) {
            boolean didMessagesChange = activeChat.updateMsgWithDiscoveredIntegrations(activeChatMsg, integrations);
            if (didMessagesChange && needsEvent) {
                _onActiveChatUpdated.raiseEvent(activeChat);
            }
        }
    }

    private void addMessageToActiveChat(final ActiveChat activeChat, final Message message) {
        // Adds the message to the chat, then raises the update event. Every incoming and outgoing
        // message path goes through this method.
        activeChat.addNonErrorMessage(message);
        _onActiveChatUpdated.raiseEvent(activeChat);
    }

    /**
     * Two callers can both see no chat. putIfAbsent in addNewActiveChat lets only one of them
     * insert, and only that caller marks the Jid open in LantaLixService. The other gets null back
     * and reads the winner's instance from the map, so both return the same chat.
     */
    public ActiveChat getOrCreateActiveChat(Jid jid) {
        ActiveChat activeChat = _activeChatMap.get(jid);
        if (activeChat == null) {
            activeChat = addNewActiveChat(jid);
            if (activeChat != null) {
                _lantaLixService.markAsOpen(jid);
            }
            else {
                activeChat = _activeChatMap.get(jid);
            }
        }
        return activeChat;
    }

    /**
     * Returns null when another caller inserted a chat for the Jid first. The freshly built
     * instance is then dropped.
     */
    private ActiveChat addNewActiveChat(Jid jid) {
        final ActiveChat activeChat = new ActiveChat(jid);
        if (_activeChatMap.putIfAbsent(jid, activeChat) == null) {
            _logger.debug("created active chat for {}", jid);
            return activeChat;
        }
        return null;
    }

    /**
     * The Jid is marked closed in LantaLixService even when no chat existed for it.
     */
    public void removeActiveChat(Jid jid) {
        _activeChatMap.remove(jid);
        _lantaLixService.markAsClosed(jid);
    }

    public void addActiveChatUpdatedListener(EventHandler<ActiveChat> handler) {
        _onActiveChatUpdated.addEventHandler(handler);
    }

    public void removeActiveChatUpdatedListener(EventHandler<ActiveChat> handler) {
        _onActiveChatUpdated.removeEventHandler(handler);
    }

    public void addOutgoingMessageAddedListener(EventHandler<ActiveChat> handler) {
        _onOutgoingMessageAdded.addEventHandler(handler);
    }

    public void removeOutgoingMessageAddedListener(EventHandler<ActiveChat> handler) {
        _onOutgoingMessageAdded.removeEventHandler(handler);
    }

    /**
     * Pages older messages for the chat. The request is anchored on the chat's first server
     * message, or asks for the latest page when the chat has none. A failed fetch sets
     * COULD_NOT_FETCH rather than an exception, but when the retry's future fails, its exception
     * is passed on to the returned future.
     */
    public ListenableFuture<FetchResult> fetchHistory(final ActiveChat activeChat) {
        // add message before the current oldest message //
        _logger.debug("fetch history: {}", activeChat);
        final SettableFuture<FetchResult> fetchResult = SettableFuture.create();
        // The anchor is read once, before the request, so replaceMessages replaces relative to the
        // same message that the request was made against.
        final Message message = getFirstServerMessage(activeChat);
        CrashOnExceptionFutures.addCallback(fetchHistoryBefore(activeChat.getJid(), message),
                new FutureCallback<List<Message>>() {
                    @Override public void onSuccess(final List<Message> result) {
                        // replaceMessages sets fetchResult itself except when it asks for a retry.
                        // In that case this future is completed from the nested fetchHistory call,
                        // which reads the chat's first server message again.
                        boolean shouldRetry = replaceMessages(fetchResult, activeChat, message, result);
                        if (shouldRetry) {
                            _logger.info("Retrying history fetch for {}", activeChat.getJid());
                            CrashOnExceptionFutures.addCallback(fetchHistory(activeChat),
                                    new FutureCallback<FetchResult>() {
                                        @Override public void onSuccess(final FetchResult result) {
                                            fetchResult.set(result);
                                        }

                                        @Override public void onFailure(final Throwable t) {
                                            fetchResult.setException(t);
                                        }
                                    });
                        }
                    }

                    @Override public void onFailure(Throwable t) {
                        fetchResult.set(FetchResult.fetchFailure());
                    }
                });

        return fetchResult;
    }

    /**
     * Loads a page of messages around the given time. An empty page gives NO_MORE_AVAILABLE.
     * Otherwise the messages are added to the chat, and the future is set only after the cached
     * integrations are filled in. That step also raises the update event the log line refers to.
     */
    public ListenableFuture<FetchResult> fetchHistoryAround(final ActiveChat activeChat,
                                                            final long timeToFetchAround) {
        _logger.debug("fetch history {} around: {}", activeChat, timeToFetchAround);
        final SettableFuture<FetchResult> fetchResult = SettableFuture.create();
        CrashOnExceptionFutures
                .addCallback(fetchHistoryAround(activeChat.getJid(), timeToFetchAround),
                        new FutureCallback<List<Message>>() {
                            @Override public void onSuccess(List<Message> messageList) {
                                _logger.debug("fetch history around success. jid: {}, time: {}, result: {}",
                                        activeChat.getJid(), timeToFetchAround, messageList.size());
                                if (messageList.isEmpty()) {
                                    fetchResult.set(FetchResult.noMoreAvailable());
                                } else {
                                    _logger.debug("adding fetched around messages to active chat. jid: {}, messages: {}",
                                            activeChat.getJid(), messageList.size());
                                    // addMessages returns the chat's wrappers for the fetched
                                    // messages. Those wrappers, not the raw messages, become the
                                    // FetchResult's message list.
                                    List<ActiveChatMessage> msgList = activeChat.addMessages(messageList);
                                    _logger.debug("raising active chat update event, fetch around");

                                    fillInIntegrationsAndUpdateFuture(activeChat, msgList, fetchResult);
                                }
                            }

                            @Override public void onFailure(Throwable t) {
                                _logger.debug("fetch history around failure. jid: {}, time: {}", activeChat.getJid(),
                                        timeToFetchAround);
                                fetchResult.set(FetchResult.fetchFailure());
                            }
                        });

        return fetchResult;
    }

    /**
     * Mirrors fetchHistoryAround for messages after the given time: an empty page gives
     * NO_MORE_AVAILABLE, a failure gives COULD_NOT_FETCH, and a non-empty page is added and then
     * resolved through fillInIntegrationsAndUpdateFuture.
     */
    public ListenableFuture<FetchResult> fetchHistoryAfter(final ActiveChat activeChat,
                                                           final long timeToFetchAfter) {
        _logger.debug("fetch history {} after: {}", activeChat, timeToFetchAfter);
        final SettableFuture<FetchResult> fetchResult = SettableFuture.create();
        CrashOnExceptionFutures
                .addCallback(fetchHistoryAfter(activeChat.getJid(), timeToFetchAfter),
                        new FutureCallback<List<Message>>() {
                            @Override public void onSuccess(List<Message> messageList) {
                                _logger.debug("fetch history after success. jid: {}, time: {}, result: {}",
                                        activeChat.getJid(), timeToFetchAfter, messageList.size());
                                if (messageList.isEmpty()) {
                                    fetchResult.set(FetchResult.noMoreAvailable());
                                } else {
                                    _logger.debug("adding fetched after messages to active chat. jid: {}, messages: {}",
                                            activeChat.getJid(), messageList.size());
                                    List<ActiveChatMessage> msgList = activeChat.addMessages(messageList);
                                    _logger.debug("raising active chat update event, fetch after");

                                    fillInIntegrationsAndUpdateFuture(activeChat, msgList, fetchResult);
                                }
                            }

                            @Override public void onFailure(Throwable t) {
                                _logger.debug("fetch history after failure. jid: {}, time: {}", activeChat.getJid(),
                                        timeToFetchAfter);
                                fetchResult.set(FetchResult.fetchFailure());
                            }
                        });

        return fetchResult;
    }

    /**
     * Returns true only when the fetch produced messages and replaceHistoryMessagesBefore rejected
     * them. Nothing is set and no event is raised in that case, so the caller can retry. A null or
     * empty result sets NO_MORE_AVAILABLE and raises one update. An accepted result raises one
     * update here and another when the integration fill completes.
     */
    private boolean replaceMessages(final SettableFuture<FetchResult> fetchResult, final ActiveChat activeChat,
                                    final Message message, final List<Message> result) {
        boolean shouldRetry = false;
        if (result != null && result.size() > 0) {
            // call replace only when history fetch is successfull.
            shouldRetry = !activeChat.replaceHistoryMessagesBefore(message, result);
            if (!shouldRetry) {
                // The wrappers are fetched from the chat after the replace, so the FetchResult
                // carries the chat's own ActiveChatMessage objects for the fetched messages.
                List<ActiveChatMessage> fetchedMessages = activeChat.getActiveChatMessagesForMessages(result);
                fillInIntegrationsAndUpdateFuture(activeChat, fetchedMessages, fetchResult);
            }
        } else {
            fetchResult.set(FetchResult.noMoreAvailable());
        }

        if (!shouldRetry) {
            _logger.debug("raising active chat update event, fetch before");
            _onActiveChatUpdated.raiseEvent(activeChat);
        }
        return shouldRetry;
    }

    /**
     * Sets FETCHED with the given list once every cached integration lookup for those messages has
     * finished and the batch update event has been raised.
     */
    private void fillInIntegrationsAndUpdateFuture(final ActiveChat activeChat,
                                                   final List<ActiveChatMessage> msgList,
                                                   final SettableFuture<FetchResult> fetchResult) {
        fillInCachedDiscoveredIntegrationsInMessages(activeChat, msgList).doOnComplete(new Action() {
            @Override public void run() {
                fetchResult.set(FetchResult.successfulFetch(msgList));
            }
        }).subscribe();
    }

    /**
     * A null anchor asks for the latest 20 messages for the Jid. Otherwise it asks for the 20
     * before the anchor's message id, using the anchor's remote endpoint Jid rather than the jid
     * argument.
     */
    private ListenableFuture<List<Message>> fetchHistoryBefore(Jid jid, Message message) {
        if (message == null) {
            _logger.debug("get latest messages for: {}", jid);
            return _historyService.get().getLatestMessagesFor(jid, HISTORY_MSG_COUNT);
        } else {
            _logger.debug("fetch history before: {}", message);
            return _historyService.get()
                    .getMessagesBefore(message.getRemoteEndpointJid(), message.getMessageId(), HISTORY_MSG_COUNT);
        }

    }

    private ListenableFuture<List<Message>> fetchHistoryAround(Jid jid, long timeToFetchAround) {
        _logger.debug("get messages for : {} around : {}", jid, timeToFetchAround);
        return _historyService.get().getMessagesAround(jid, timeToFetchAround, HISTORY_MSG_COUNT);
    }

    private ListenableFuture<List<Message>> fetchHistoryAfter(Jid jid, long timeToFetchAfter) {
        _logger.debug("get messages for : {} after: {}", jid, timeToFetchAfter);
        return _historyService.get().getMessagesAfter(jid, timeToFetchAfter, HISTORY_MSG_COUNT);
    }

    /**
     * Plain text send: the url, mentions, WelriRa attribute and attachments are all passed as
     * null.
     */
    public void sendMessage(ActiveChat activeChat, String message) {
        sendMessageContainingUrl(activeChat, message, null, null, null, null);
    }

    public void sendMessageContainingUrl(ActiveChat activeChat, String message, String url) {
        sendMessageContainingUrl(activeChat, message, url, null, null, null);
    }

    /**
     * Sends a reply whose quoted text travels as a single outgoing attachment. The url and the
     * shortened reply text go into that attachment instead of into the message url.
     */
    public void sendMessageWithReply(ActiveChat activeChat, String message,
                                     List<Mention> mentions, WelriRaAttribute welriRaAttribute,
                                     String url, String replyToText,
                                     String userId, AttachmentView views) {
        Map<AttachmentView.ViewType, AttachmentView>
                attachmentViewHashMap = null;

        // With views, the map holds exactly one entry keyed by that view's type. Without views, an
        // empty map is passed rather than null.
        if (views != null) {
            attachmentViewHashMap
                    = new HashMap<AttachmentView.ViewType, AttachmentView>() {{
                put(views.getViewType(), views);
            }};
        } else {
            attachmentViewHashMap = Collections.emptyMap();

        }

        // StringUtils.abbreviate keeps short text as it is and returns null for null input. For
        // example, a 120-character reply becomes 82 characters followed by "...".
        String description = StringUtils.abbreviate(replyToText, REPLY_DESC_MAX_LENGTH);

        // Each reply attachment gets a fresh id from MessagingService, so two replies quoting the
        // same text still carry separate attachments.
        AttachmentsAttribute ref
                = AttachmentsAttribute.createFromAttachment(Attachment
                .createOutgoingAttachment(_messagingService.generateAttachmentId(),
                        url, description, null, null,
                        false,
                        attachmentViewHashMap,
                        null, null, "#0BBE51"));
        // The url is null here because it is already carried inside the attachment built above.
        sendMessageContainingUrl(activeChat, message, null, mentions, welriRaAttribute, ref, userId);
    }

    public void sendMessageContainingUrl(ActiveChat activeChat, String message, String url,
                                         List<Mention> mentions, WelriRaAttribute welriRaAttribute,
                                         AttachmentsAttribute attachmentsAttribute) {
        sendMessageContainingUrl(activeChat, message, url, mentions, welriRaAttribute, attachmentsAttribute, null);
    }

    /**
     * The message text is trimmed before sending, so "  hi " is sent as "hi". When
     * MessagingService returns no message, nothing happens here: no tracking, no chat change, no
     * event.
     */
    public void sendMessageContainingUrl(ActiveChat activeChat, String message, String url,
                                         List<Mention> mentions, WelriRaAttribute welriRaAttribute,
                                         AttachmentsAttribute attachmentsAttribute, String userId) {
        Optional<Message> messageOpt =
                _messagingService.send(activeChat.getJid(), message.trim(), url, mentions,
                        welriRaAttribute, null, attachmentsAttribute, userId);
        if (messageOpt.isPresent()) {
            Message msg = messageOpt.get();
            String cid = msg.getMessageId().getCid();
            // The delivery task is registered before the chat is updated and the listeners run.
            // onMessageSent later completes it by the same cid.
            startTrackingServerDelivery(cid);
            _logger.debug("asked messaging service to send message : {}", msg);
            addMessageToActiveChat(activeChat, msg);
            _onOutgoingMessageAdded.raiseEvent(activeChat);
            // The update handler also passes the chat's last message to LantaLixService. This call
            // passes the sent message itself.
            _lantaLixService.addLastMessage(msg);
        }
    }

    /**
     * Only forwards the edit to MessagingService. Nothing in the chat changes and no event is
     * raised in this method.
     */
    public void sendEditMessage(ActiveChat activeChat, Message message) {
        _logger.debug("asked messaging service to send message : {}", message);
        _messagingService.sendEditMessage(activeChat.getJid(), message);
    }

    /**
     * The message leaves the chat at once, before deleteFuture completes. Its cid is stored so
     * that later history merges drop it again (see the history sync listener).
     */
    public ListenableFuture<Void> sendDeleteMessage(ActiveChat activeChat, Message message) {
        final ListenableFuture deleteFuture;
        String cid = message.getMessageId().getCid();
        String sid = message.getMessageId().getSid();
        // An empty or null cid is only logged and is not stored. The delete still goes ahead
        // below.
        if (Strings.isNullOrEmpty(cid)) {
            _logger.error("Null cid asked to be deleted");
        }
        else {
            _messagingService.storeCidOfMessageToBeDeleted(activeChat.getJid().getBareJid(), cid);
        }
        // Messages the server already holds are deleted by their cid and sid pair. Messages not
        // yet acknowledged are only removed from MessagingService's pending send state.
        if (message.isServerMessage()) {
            deleteFuture = _messagingService
                    .sendDeleteMessages(Collections.singletonList(new MessageId(cid, sid)), activeChat.getJid());
            _logger.debug("asked messaging service to delete message : {}", message);
        }
        else {
            deleteFuture = _messagingService.removeUnackedMessage(message);
        }
        activeChat.removeMessageWithCid(cid);
        _onActiveChatUpdated.raiseEvent(activeChat);
        return deleteFuture;
    }

    /**
     * Opens a chat for the Jid if none exists, which also marks it open in LantaLixService, and
     * then sends.
     */
    public void sendImages(Jid jid, List<String> imagePaths,
                           IContentMsgFormatter contentFormatter,
                           List<String> captionList,
                           List<Float> aspectRatioList) {
        ActiveChat activeChat = getOrCreateActiveChat(jid);
        sendImages(activeChat, imagePaths, contentFormatter, captionList, aspectRatioList);
    }

    private void sendImages(ActiveChat activeChat, List<String> imagePaths,
                            IContentMsgFormatter contentFormatter,
                            List<String> captionList,
                            List<Float> aspectRatioList) {
        List<Message> messageList =
                _messagingService.sendImages(activeChat.getJid(), imagePaths,
                        contentFormatter, captionList, aspectRatioList);
        // Each returned image message gets its own update event, outgoing event and last-message
        // call, so N images raise N of each.
        for (Message msg : messageList) {
            _logger.debug("asked messaging service to send message : {}", msg);
            addMessageToActiveChat(activeChat, msg);
            _onOutgoingMessageAdded.raiseEvent(activeChat);
            _lantaLixService.addLastMessage(msg);
        }
    }

    public void sendFile(Jid jid, String filePath, IContentMsgFormatter contentFormatter) {
        ActiveChat activeChat = getOrCreateActiveChat(jid);
        sendFile(activeChat, filePath, contentFormatter);
    }

    /**
     * MessagingService returns a Message directly here, not an Optional, so the chat is updated
     * unconditionally.
     */
    public void sendFile(ActiveChat activeChat, String filePath, IContentMsgFormatter contentFormatter) {
        Message msg = _messagingService.sendFile(activeChat.getJid(), filePath, contentFormatter);
        _logger.debug("asked messaging service to send message : {}", msg);
        addMessageToActiveChat(activeChat, msg);
        _onOutgoingMessageAdded.raiseEvent(activeChat);
        _lantaLixService.addLastMessage(msg);
    }

    /**
     * Picks a resend path. An image attachment whose original image source is local is uploaded
     * again. A non-image attachment whose first download source is local is uploaded again as a
     * file. Everything else, including remote sources, is resent as is.
     */
    public void resendFailedMessage(ActiveChat activeChat, Message oldMessage) {
        Message newMessage = null;
        final AttachmentsAttribute ref = oldMessage.getAttachmentsAttribute();
        if (ref != null) {
            Attachment attachment = ref.getFirstAttachment();
            if (attachment.getViews()
                    .containsKey(AttachmentView.ViewType.IMAGE)) {
                Optional<String> sourceUrlOptional = ((ImageAttachmentView) attachment.getViews()
                        .get(AttachmentView.ViewType.IMAGE)).getOriginalImage().getSourceUrl();
                if (sourceUrlOptional.isPresent()
                        && !isSourceRemote(sourceUrlOptional.get())) {
                    // For example, a source of "/sdcard/a.jpg" is not remote and takes this upload
                    // path. A source beginning with "http" falls through to resendFailedMessage.
                    newMessage = _messagingService.uploadAndResendFailedImageMessage(oldMessage);
                }
            }
            else {
                Optional<AttachmentDownload> firstDownload = attachment.getFirstDownload();
                if (firstDownload.isPresent()) {
                    Optional<String> sourceUrlOpt = firstDownload.get().getSourceUrl();
                    if (sourceUrlOpt.isPresent() && !isSourceRemote(sourceUrlOpt.get())) {
                        newMessage = _messagingService.uploadAndResendFailedFileMessage(oldMessage);
                    }
                }
            }
        }
        // Also covers an attachment whose source URL is absent, since newMessage is still null at
        // this point.
        if (newMessage == null) {
            newMessage = _messagingService.resendFailedMessage(oldMessage);
        }
        _logger.debug("asked messaging service to send message : {}", newMessage);
        // The failed copy is removed by its old cid before the new message is added, so the chat
        // does not show the same content twice.
        activeChat.removeMessageWithCid(oldMessage.getMessageId().getCid());
        addMessageToActiveChat(activeChat, newMessage);
        _onOutgoingMessageAdded.raiseEvent(activeChat);
        _lantaLixService.addLastMessage(newMessage);
    }

    /**
     * Prefix test that is case sensitive: "https..." matches through the "http" prefix, "ftp..."
     * matches, and "HTTP..." or "content..." count as local.
     */
    private static boolean isSourceRemote(String source) {
        return source.startsWith("http") || source.startsWith("ftp");
    }

    /**
     * Content send without delivery tracking. The chat changes only when MessagingService returns
     * a message.
     */
    public void sendContent(ActiveChat activeChat,
                            String content,
                            NotificationAttribute ref,
                            AttachmentsAttribute attachmentsAttribute,
                            WelriRaAttribute welriRaAttribute,
                            String textContent,
                            String userId) {
        Optional<Message> messageOpt =
                _messagingService
                        .sendContent(activeChat.getJid(), content, ref, attachmentsAttribute, welriRaAttribute,
                                textContent, userId);
        if (messageOpt.isPresent()) {
            Message msg = messageOpt.get();
            _logger.debug("asked messaging service to send message : {}", msg);
            addMessageToActiveChat(activeChat, msg);
            _onOutgoingMessageAdded.raiseEvent(activeChat);
            _lantaLixService.addLastMessage(msg);
        }
    }

    /**
     * Opens a chat for the Jid if none exists, then sends the sticker through the overload below.
     */
    public void sendSticker(Jid jid, IStickerMsgFormatter stickerMsgFormatter) {
        ActiveChat activeChat = getOrCreateActiveChat(jid);
        sendSticker(activeChat, stickerMsgFormatter);
    }

    /**
     * Works like sendMessageContainingUrl: delivery tracking starts by cid only when
     * MessagingService returns a message.
     */
    public void sendSticker(ActiveChat activeChat, IStickerMsgFormatter stickerMsgFormatter) {
        _logger.debug("sendSticker");
        Optional<Message> messageOpt =
                _messagingService
                        .sendSticker(activeChat.getJid(), stickerMsgFormatter);
        if (messageOpt.isPresent()) {
            Message msg = messageOpt.get();
            String cid = msg.getMessageId().getCid();
            startTrackingServerDelivery(cid);
            _logger.debug("asked messaging service to send sticker : {}", msg);
            addMessageToActiveChat(activeChat, msg);
            _onOutgoingMessageAdded.raiseEvent(activeChat);
            _lantaLixService.addLastMessage(msg);
        }
    }

    /**
     * put replaces any task already stored for the same cid. The replaced task then stays
     * uncompleted, since completeTrackingServerDelivery sees only the newest task.
     */
    private void startTrackingServerDelivery(String cid) {
        ResponsivenessTracker.Task task =
                _responsivenessTracker.taskStarted(ActiveChatsResponsivenessTasks.MESSAGE_SERVER_DELIVERY);
        _messageSentToServerTaskMap.put(cid, task);
    }

    /**
     * The meta-message receipt runs before markAsRead, so it reads the last unread message from
     * the chat's state before marking.
     */
    public void sendReadReceipt(ActiveChat activeChat) {
        sendMetaMessageReadReceipt(activeChat);

        // markAsRead returns null when there is nothing to acknowledge. In that case no read
        // receipt is sent and no update event is raised.
        ActiveChatMessage activeChatMessage = activeChat.markAsRead();
        if (activeChatMessage != null) {
            Jid endpointJid = activeChat.getJid();
            Message message = activeChatMessage.getMessage();
            _messagingService.sendReadReceipt(endpointJid, message.getMessageId());
            _onActiveChatUpdated.raiseEvent(activeChat);
        }
    }

    /**
     * Sends the sid of the last unread message, its server-side identifier, through
     * HistoryService.
     */
    private void sendMetaMessageReadReceipt(ActiveChat activeChat) {
        ActiveChatMessage lastActiveChatMessage = activeChat.getLastUnreadMessage();
        if (lastActiveChatMessage != null) {
            Message lastMessage = lastActiveChatMessage._message;
            String lastReadMessageSId = lastMessage.getMessageId().getSid();
            _historyService.get()
                    .sendMetaMsgReadReceiptForUnreadChat(lastMessage.getRemoteEndpointJid(), lastReadMessageSId);
        }
    }

    /**
     * Handler on every update: it walks the chat's messages from the end and passes the first
     * non-null entry to LantaLixService. An empty list passes nothing.
     */
    private void persistLastMessageOnActiveChatsUpdate() {
        _onActiveChatUpdated.addEventHandler(new EventHandler<ActiveChat>() {
            @Override public void run(ActiveChat activeChat) {
                List<ActiveChatMessage> activeChatMessageList = activeChat.getMessages();
                ActiveChatMessage lastActiveChatMsg = null;
                for (int i = activeChatMessageList.size() - 1; i >= 0; i--) {
                    lastActiveChatMsg = activeChatMessageList.get(i);
                    if (lastActiveChatMsg != null) {
                        _lantaLixService.addLastMessage(lastActiveChatMsg.getMessage());
                        return;
                    }
                }
            }
        });

    }

    /**
     * Null when the chat holds no server message. The fetch methods then ask for the latest page
     * instead of paging before an anchor.
     */
    private Message getFirstServerMessage(final ActiveChat activeChat) {
        ActiveChatMessage firstServerMessage = activeChat.getFirstServerMessage();
        return firstServerMessage != null ? firstServerMessage.getMessage() : null;
    }

    /**
     * Result of one history fetch. The message list is non-null only for FETCHED. COULD_NOT_FETCH
     * and NO_MORE_AVAILABLE carry null.
     */
    public static final class FetchResult {

        public enum FetchStatus {
            FETCHED, COULD_NOT_FETCH, NO_MORE_AVAILABLE
        }

        private final FetchStatus _status;
        private final List<ActiveChatMessage> _messages;

        private FetchResult(final FetchStatus status, final List<ActiveChatMessage> messages) {
            _status = status;
            _messages = messages;
        }

        public FetchStatus getStatus() {
            return _status;
        }

        public List<ActiveChatMessage> getMessages() {
            return _messages;
        }

        public static FetchResult successfulFetch(final List<ActiveChatMessage> messages) {
            return new FetchResult(FetchStatus.FETCHED, messages);
        }

        public static FetchResult fetchFailure() {
            return new FetchResult(FetchStatus.COULD_NOT_FETCH, null);
        }

        public static FetchResult noMoreAvailable() {
            return new FetchResult(FetchStatus.NO_MORE_AVAILABLE, null);
        }
    }

    /**
     * Like fetchHistory, but it reads only the local store and ignores replaceMessages' retry
     * flag.
     */
    public ListenableFuture<FetchResult> fetchLocalHistory(final ActiveChat activeChat) {
        _logger.debug("fetch local history: {}", activeChat);
        final SettableFuture<FetchResult> fetchResult = SettableFuture.create();
        final Message message = getFirstServerMessage(activeChat);
        CrashOnExceptionFutures.addCallback(fetchLocalHistoryBefore(activeChat.getJid(), message),
                new FutureCallback<List<Message>>() {
                    @Override public void onSuccess(final List<Message> result) {
                        replaceMessages(fetchResult, activeChat, message, result);
                    }

                    @Override public void onFailure(Throwable t) {
                        fetchResult.set(FetchResult.fetchFailure());
                    }
                });

        return fetchResult;
    }

    /**
     * Local-store twin of fetchHistoryBefore: the latest 20 when there is no anchor, otherwise the
     * 20 before the anchor's message id.
     */
    private ListenableFuture<List<Message>> fetchLocalHistoryBefore(Jid jid, Message message) {
        if (message == null) {
            _logger.debug("get local latest messages for: {}", jid);
            return _historyService.get().getLocalLatestMessagesFor(jid, HISTORY_MSG_COUNT);
        } else {
            _logger.debug("fetch local history before: {}", message);
            return _historyService.get()
                    .getLocalMessagesBefore(message.getRemoteEndpointJid(), message.getMessageId(), HISTORY_MSG_COUNT);
        }
    }

    public ListenableFuture<Long> getTimeLastReadByUserForJid(Jid jid) {
        _logger.debug("get time last read by user for jid: {}", jid);
        return _historyService.get().getTimeLastReadByUser(jid);
    }

    /**
     * Loads the conversation, removes messages older than its oldest non-gap time from the open
     * chat and from the store, then clears the gap flag. A null conversation or a failed lookup
     * only logs, and the gap stays set.
     */
    public void flushMessagesBeforeOngmAndClearGap(final Jid jid) {
        CrashOnExceptionFutures.addCallback(_historyService.get().getConversation(jid),
                new FutureCallback<Conversation>() {
                    @Override public void onSuccess(Conversation conversation) {
                        if (conversation == null) {
                            _logger.warn("invalid conversation or timeOngm, aborting message flush and gap clear");
                            return;
                        }

                        // The flush runs before the gap flag is cleared. Both calls are issued
                        // from this callback.
                        flushMessagesBefore(jid, conversation.getTimeOldestNonGap());
                        setConversationGap(jid, false);
                    }

                    @Override public void onFailure(Throwable t) {
                        _logger.warn("failed to fetch conversation, aborting message flush and gap clear");
                    }
                });
    }

    /**
     * The chat is trimmed and an update raised only when it is open. The store flush happens
     * either way.
     */
    private void flushMessagesBefore(Jid jid, long ongm) {
        _logger.debug("flushing messages before time for jid: {}, time: {}", jid, ongm);
        if (_activeChatMap.containsKey(jid)) {
            ActiveChat chat = _activeChatMap.get(jid);
            chat.removeMessagesBefore(ongm);
            _onActiveChatUpdated.raiseEvent(chat);
        }
        _historyService.get().flushMessagesBefore(jid, ongm);
    }

    /**
     * Forwards the message to HistoryService.updateOngm.
     */
    public void updateOngm(ActiveChatMessage activeChatMessage) {
        Message message = activeChatMessage.getMessage();
        _historyService.get().updateOngm(message);
    }

    public void setConversationGap(Jid jid, boolean gap) {
        _historyService.get().setConversationGap(jid, gap);
    }

    /**
     * Cold Completable: nothing runs until it is subscribed. flatMapSingle starts one cached
     * lookup per message and applies each result without an event. When all lookups finish, one
     * update event is raised. An empty list completes at once and still raises that event.
     */
    private Completable fillInCachedDiscoveredIntegrationsInMessages(final ActiveChat activeChat,
                                                                     final List<ActiveChatMessage> activeChatMessages) {
        return Observable.fromIterable(activeChatMessages)
                .flatMapSingle(new Function<ActiveChatMessage, Single<List<Integration>>>() {
                    @Override
                    public Single<List<Integration>> apply(final ActiveChatMessage activeChatMessage) {
                        Message message = activeChatMessage.getMessage();
                        ListenableFuture<List<Integration>> cachedDiscoveredIntegrations =
                                _integrationsHelper.getCachedDiscoveredIntegrationsForMessage(message);

                        return ListenableFutureExt.toSingle(cachedDiscoveredIntegrations)
                                .doOnSuccess(new Consumer<List<Integration>>() {
                                    @Override public void accept(List<Integration> integrations) {
                                        updateMessageWithDiscoveredIntegrations(activeChatMessage, integrations, false);
                                    }
                                });
                    }
                })
                .ignoreElements()
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        _logger.debug("fetched cached discovered integrations for active chat: {}", activeChat);
                        _onActiveChatUpdated.raiseEvent(activeChat);
                    }
                });
    }

    /**
     * Update {@link ActiveChatMessage}'s discovered integrations immediately, by populating from cache and updating later
     * with fetched integrations
     *
     * @param activeChatMessage the message whose discovered integrations are updated
     */
    public void setDiscoveredIntegrationsForMessages(final ActiveChatMessage activeChatMessage) {
        // Populate cached right away
        ListenableFuture<List<Integration>> cachedDiscoveredIntegrations =
                _integrationsHelper.getCachedDiscoveredIntegrationsForMessage(activeChatMessage.getMessage());
        // The cached lookup updates the message with needsEvent true, so an update event follows
        // only when the cached list changes the message.
        ListenableFutureExt.toSingle(cachedDiscoveredIntegrations)
                .doOnSuccess(new Consumer<List<Integration>>() {
                    @Override public void accept(List<Integration> integrations) {
                        updateMessageWithDiscoveredIntegrations(activeChatMessage, integrations, true);
                    }
                })
                .subscribe();

        // Fetch and populate latest discovered integrations
        ListenableFuture<List<Integration>> discoveredIntegrations =
                _integrationsHelper.getDiscoveredIntegrationsForMessage(activeChatMessage.getMessage());
        // Runs independently of the cached lookup above. Its result also raises an update only
        // when it changes the message.
        ListenableFutureExt.toSingle(discoveredIntegrations)
                .doOnSuccess(new Consumer<List<Integration>>() {
                    @Override public void accept(List<Integration> integrations) {
                        updateMessageWithDiscoveredIntegrations(activeChatMessage, integrations, true);
                    }
                })
                .subscribe();
    }
}
