/*
 * Queues outgoing chat, edit and delete messages and read receipts, and sends them over the
 * transport whenever the stream service reports it can send data. A message moves from the unsent
 * queue to the unacked queue when it is sent, and leaves the unacked queue when a reflection with
 * the same cid is reported through removeFromUnackedMessageQueue, or when it fails or times out.
 * Stream readiness callbacks set _connected and either flush the queues or move unacked items back
 * to the unsent queue for retry. Before retried messages are resent, the history service's
 * getChatStatus decides whether the server already holds them. Cids of messages awaiting deletion
 * are kept in a key-value store and rechecked on every flush; init must run before sends are
 * accepted.
 */
package to.go.evtavia;

import EldaRel.Producer;

import android.content.Context;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.jcip.annotations.GuardedBy;

import olympus.clients.apollo.ApolloClient;
import olympus.clients.apollo.message.contracts.IApolloChatReceiptMessage;
import olympus.clients.apollo.message.contracts.json.EditMessage;
import olympus.clients.apollo.message.contracts.json.JsonChatReceiptMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.door.DoorMessageMethodName;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.SendingAttribute;
import olympus.clients.messaging.oms.OMessage;

import to.go.melberio.StreamService;
import to.go.dorsarex.TransportService;
import to.go.lorbelix.HistoryService;
import to.go.lorbelix.client.responses.GetChatStatusResponse;
import to.go.lorbelix.client.responses.SidDetails;
import to.go.calbenex.ClientEventFactory;
import to.go.calbenex.IntegrationsService;
import to.go.calbenex.client.businessObjects.events.UrlUnfurlEvent;
import to.go.talbenor.TeamProfileService;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.kvstore.KVCollectionStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

/**
 * Queue changes are made while holding _stateLock, because stream callbacks, history-service
 * futures, timeout tasks and app-thread flushes reach the same queues from different threads.
 */
class MessageSendingAndRetrialManager {
  /**
   * Each callback is invoked on the app thread through ExecutorUtils.onAppThread, once for every
   * registered listener.
   */
  interface Listener {
    void onMessageSendingError(Jid jid, String joid);
    void onEditMessageSendingError(EditMessage editMessage);
    void onServerMessageFoundToBeDeleted(MessageId messageId, String jid);
  }

  /**
   * The limit applies to the UTF-8 encoding of the JSON, so 30 * 1024 = 30720 bytes; anything
   * larger serializes as absent and the message fails with the serialization error.
   */
  private static final int MAX_MESSAGE_SIZE_IN_BYTES = 30 * 1024; // 30 KB

  /**
   * These strings are passed to UnsentMessage.markFailed or used as exception messages, so they
   * only describe why a send ended.
   */
  private static final String ERROR_MSG_NOT_INITIALIZED = "first try failed due to mesg initialization in progress";
  private static final String ERROR_FIRST_TRY_FAILED_NO_RETRY = "first try failed. no retry";
  private static final String ERROR_RETRY_FAILED = "retry failed";
  private static final String ERROR_MSG_TIMED_OUT = "msg timed out";
  private static final String ERROR_MSG_JSON_SERIALISATION = "msg serialisation failed";

  private static final Logger _logger = LoggerFactory.getTrimmer(MessageSendingAndRetrialManager.class, "messaging");

  private final Object _stateLock = new Object();

  /**
   * Written only under _stateLock by the readiness callbacks and initializeIsConnected, but read
   * without the lock in notConnectedNoRetrial, hence volatile.
   */
  private volatile boolean _connected;
  /**
   * Stays false until init has loaded persisted messages; every send attempted before then is
   * failed immediately.
   */
  private volatile boolean _pendingChatMsgsInitialized = false;
  /**
   * Keeps a second getChatStatus check for deletions from starting while one is in flight; each
   * callback path clears it.
   */
  private volatile boolean _checkingForDeletedMessages = false;

  private final StreamService _streamService;
  private final TeamProfileService _teamProfileService;
  private final Producer<HistoryService> _historyService;
  private final TransportService _transportService;
  private final IntegrationsService _integrationsService;
  private final ClientEventFactory _clientEventFactory;

  /**
   * Copy-on-write lets the app-thread loops iterate a snapshot while addListener runs on another
   * thread.
   */
  private final List<Listener> _listeners;

  /**
   * Messages waiting to be sent, in order; the retry state of the head alone decides how
   * flushUnsentPackets handles the queue.
   */
  @GuardedBy("_stateLock")
  private final LinkedList<UnsentMessage> _unsentMessageQueue;
  /**
   * Messages handed to the transport and waiting for a reflection, matched later by cid.
   */
  @GuardedBy("_stateLock")
  private final LinkedList<UnsentMessage> _unackedMessageQueue;

  /**
   * Receipts are queued here until a flush sends them; after sending they sit in the unacked queue
   * until a reflection with the same marked sid arrives.
   */
  private final LinkedList<JsonChatReceiptMessage> _unsentReadReceiptQueue;
  private final LinkedList<JsonChatReceiptMessage> _unackedReadReceiptQueue;

  /**
   * Holds the cid and jid entries of messages that still need deleting on the server; it is scoped
   * by the primary team id and the store name, so entries persist across restarts.
   */
  private final KVCollectionStore _kvCidStore;

  private static final String MESSAGES_TO_DELETE_STORE_NAME = "messagesToDeleteStore";
  private static final String KEY_DELETED_MESSAGE_CIDS = "deletedMessageCids";

  /**
   * Only wires dependencies and creates empty queues; nothing is sent or loaded until init.
   */
  public MessageSendingAndRetrialManager(Context context, String primaryTeamId, StreamService streamService,
      TeamProfileService teamProfileService, TransportService transportService, Producer<HistoryService> historyService,
      IntegrationsService integrationsService, ClientEventFactory clientEventFactory) {
    _streamService = streamService;
    _teamProfileService = teamProfileService;
    _historyService = historyService;
    _transportService = transportService;
    _integrationsService = integrationsService;
    _clientEventFactory = clientEventFactory;

    _listeners = new CopyOnWriteArrayList<>();

    _unsentMessageQueue = new LinkedList<>();
    _unackedMessageQueue = new LinkedList<>();

    _unsentReadReceiptQueue = new LinkedList<>();
    _unackedReadReceiptQueue = new LinkedList<>();

    _kvCidStore = new KVCollectionStore(context, primaryTeamId, MESSAGES_TO_DELETE_STORE_NAME);
  }

  /**
   * Persisted messages are queued before the ready flag is set, so they sit ahead of new sends.
   * The readiness listener is attached before isReadyToSendData is read, so a change after that
   * read still reaches the listener.
   */
  void init(ArrayList<OutgoingMessage> pendingMessages) {
    populateFromPersistedUnsentMessages(pendingMessages);
    _pendingChatMsgsInitialized = true;
    attachListenersToAccountService();
    initializeIsConnected();
  }

  /**
   * The receipt is always queued; it goes out only during a flush, so while disconnected it waits
   * for onReadyToSendData.
   */
  void sendReadReceiptIfConnectedAndAddToQueue(JsonChatReceiptMessage receiptMessage) {
    synchronized (_stateLock) {
      _unsentReadReceiptQueue.add(receiptMessage);

      if (_connected) {
        flushUnsentPackets();
      }
    }
  }

  /**
   * Delivery receipts bypass both receipt queues and are not tracked for acks. A serialization
   * IOException reaches the caller, and an absent client id is passed on as null.
   */
  void sendDeliveryReceipt(JsonChatReceiptMessage receiptMessage) throws IOException {
    sendMessage(ApolloClient.getMessageJsonString(receiptMessage),
        DoorMessageMethodName.RECEIPT, receiptMessage.getClientId().orNull());
  }

  /**
   * Converts the message to its json string.
   *
   * @param message : The message.
   * @param cid     : The client id.
   *
   * @return : the json string.
   */
  private Optional<String> serializeMessage(OMessage message, String cid) {
    // Size is measured in encoded bytes rather than characters, so 20000 characters that each take
    // two bytes in UTF-8 give 40000 bytes, which exceeds 30720 and returns absent. Callers cannot
    // tell an oversize message from an IOException.
    try {
      String json = ApolloClient.getMessageJsonString(message);
      int messageSize = json.getBytes("UTF-8").length;
      if (messageSize > MAX_MESSAGE_SIZE_IN_BYTES) {
        _logger.debug("Serialization error : Message size exceeding {} bytes", MAX_MESSAGE_SIZE_IN_BYTES);
        return Optional.absent();
      } else {
        return Optional.fromNullable(json);
      }
    } catch (IOException e) {
      _logger.error("failed to convert to json, cid:{}", cid, e);
      return Optional.absent();
    }
  }

  /**
   * The expiry timer starts here, at creation, using whatever time remains on the message's own
   * timeout.
   */
  private UnsentMessage createUnsentMessageFrom(OutgoingMessage message, SettableFuture<OutgoingMessage> responseFuture) {
    ScheduledFuture<?> timeoutFuture = getTimeoutFutureForMessage(message, responseFuture);
    return new UnsentMessage(message, timeoutFuture, responseFuture);
  }

  /**
   * The returned future follows responseFuture with its value dropped. The timeout task fails
   * responseFuture once the message's remaining time runs out.
   */
  ListenableFuture<Void> sendMessageIfConnectedAndAddToQueue(OutgoingMessage message) {
    _logger.debug("inside sendMessageIfConnectedAndAddToQueue {}", message);

    SettableFuture<OutgoingMessage> responseFuture = SettableFuture.create();

    UnsentMessage messageObj = createUnsentMessageFrom(message, responseFuture);

    // The message is marked failed and listeners are notified, and the caller also receives a
    // failed future.
    if (!_pendingChatMsgsInitialized) {
      onMessageFailed(messageObj, ERROR_MSG_NOT_INITIALIZED);
      _logger.debug("failing since pending msgs yet to be initialized, {}", message);
      return Futures.immediateFailedFuture(new Throwable("Initialization in progress"));
    }

    // notConnectedNoRetrial has already marked the message failed by the time it returns true.
    if (notConnectedNoRetrial(messageObj)) {
      _logger.debug("not connected and no retrial, failing {}", message);
      return Futures.immediateFailedFuture(new Throwable(ERROR_FIRST_TRY_FAILED_NO_RETRY));
    }

    scheduleMessage(messageObj);

    return Futures.transform(responseFuture, new Function<OutgoingMessage, Void>() {
      @Override
      public Void apply(OutgoingMessage input) {
        return null;
      }
    });
  }

  /**
   * Restored messages get a null response future because no caller is waiting on them. A message
   * is kept only if it needs retry, is in FIRST_TRY or KEEP_TRYING, and has time left; otherwise
   * it fails. For example, a 60000 ms timeout created 70000 ms ago leaves -10000 ms, so it fails.
   */
  private void populateFromPersistedUnsentMessages(ArrayList<OutgoingMessage> msgs) {
    synchronized (_stateLock) {
      for (OutgoingMessage msg : msgs) {
        UnsentMessage messageObj = createUnsentMessageFrom(msg, null);
        SendingAttribute.RetryState state = messageObj.getRetryState();

        if (!(messageObj.isRetryNeeded() && (state == SendingAttribute.RetryState.FIRST_TRY || state == SendingAttribute.RetryState.KEEP_TRYING) && getRemainingExpiryDurationInMillis(msg.getMessage()) > 0)) {
          onMessageFailed(messageObj, ERROR_FIRST_TRY_FAILED_NO_RETRY);
          continue;
        }
        // Kept enabled while messages wait; removeQueuedMessage and removeFromUnackedMessageQueue
        // switch it off once the unacked queue is empty.
        _transportService.keepNetworkBroadCastReceiverEnabled(true);
        messageObj.keepTrying();
        _unsentMessageQueue.add(messageObj);
        persistSendingMessage(messageObj);
      }
    }

    // Sizes are read outside the lock, so they may already be stale when logged.
    _logger.debug("exiting loading persisted unsent messages {}, messages unsent: {}, unacked: {}", msgs.size(), _unsentMessageQueue.size(), _unackedMessageQueue.size());
  }

  /**
   * Only messages that need retry and are not deletes are recorded as sending in history. It runs
   * again after every send, so a resend records the message again.
   */
  private void persistSendingMessage(UnsentMessage messageObj) {
    if (!messageObj.isRetryNeeded() || messageObj.getOutgoingMessage().isDeleteMessage()) {
      return;
    }

    _historyService.get().addSendingMessage(messageObj.getOutgoingMessage().getMessage());
  }

  /**
   * Both callbacks run on the background pool and take _stateLock before touching queues or
   * _connected.
   */
  private void attachListenersToAccountService() {
    _streamService.addDataReadinessListener(new StreamService.StreamServiceDataReadinessListener() {
      @Override
      public void onReadyToSendData() {
        _logger.debug("stream connected, will retry packets");

        synchronized (_stateLock) {
          _connected = true;
          flushUnsentPackets();
        }
      }

      @Override
      public void onCannotSendData() {
        _logger.debug("stream disconnected, will buffer packets");

        synchronized (_stateLock) {
          _connected = false;

          for (UnsentMessage messageObj = _unackedMessageQueue.poll(); messageObj != null; messageObj = _unackedMessageQueue.poll()) {
            if (messageObj.isRetryNeeded()) {
              _transportService.keepNetworkBroadCastReceiverEnabled(true);
              messageObj.keepTrying();
              _unsentMessageQueue.add(messageObj);
              persistSendingMessage(messageObj);
            } else {
              onMessageFailed(messageObj, ERROR_FIRST_TRY_FAILED_NO_RETRY);
            }
          }

          // Unacked receipts are appended behind receipts already waiting, so they are sent again
          // on the next flush.
          _unsentReadReceiptQueue.addAll(_unackedReadReceiptQueue);
          _unackedReadReceiptQueue.clear();
        }
      }
    }, ExecutorUtils.getBackgroundPoolExecutor());
  }

  private void initializeIsConnected() {
    synchronized (_stateLock) {
      _connected = _streamService.isReadyToSendData();
      _logger.debug("Initialized isConnected:{}", _connected);

      if (_connected) {
        flushUnsentPackets();
      }
    }
  }

  /**
   * There are three outcomes: when connected the message is queued and flushed at once; when
   * disconnected with retry it is buffered for reconnection; otherwise it fails. When connected,
   * the flush may still hold it back if the head of the queue is in KEEP_TRYING.
   */
  private void scheduleMessage(UnsentMessage messageObj) {
    OutgoingMessage message = messageObj.getOutgoingMessage();

    _logger.debug("scheduling message:{}", message);

    synchronized (_stateLock) {
      if (_connected) {
        _unsentMessageQueue.add(messageObj);
        persistSendingMessage(messageObj);
        flushUnsentPackets();
      }
      else if (messageObj.isRetryNeeded()) {
        //buffer messages if retry is needed
        _transportService.keepNetworkBroadCastReceiverEnabled(true);
        messageObj.keepTrying();
        _unsentMessageQueue.add(messageObj);
        persistSendingMessage(messageObj);
      }
      else {
        //disconnected and no retrial
        onMessageFailed(messageObj, ERROR_FIRST_TRY_FAILED_NO_RETRY);
      }
    }
  }

  /**
   * The caller must hold _stateLock. Deletion checks start first, then messages are flushed, then
   * receipts.
   */
  @GuardedBy("_stateLock")
  private void flushUnsentPackets() {
    _logger.debug("flush receipts: unsent : {}, unacked: {}", _unsentReadReceiptQueue.size(), _unackedReadReceiptQueue.size());
    _logger.debug("flush unsent messages: unsent : {}, unacked: {}", _unsentMessageQueue.size(), _unackedMessageQueue.size());

    // The check is asynchronous and only starts the request; its callback fires delete listeners
    // and then schedules another flush.
    checkForMessagesToBeDeleted(); // Delete messages (if any), prior to flushing unsent packets

    if (!_unsentMessageQueue.isEmpty()) {
      // Only the head is examined. With [KEEP_TRYING a, FIRST_TRY b], only a's cid is checked and
      // b waits for the flush scheduled by the status callback. With [FIRST_TRY b, KEEP_TRYING a],
      // pollUnsentMessageQueue drains both and a is resent without a status check.
      if (_unsentMessageQueue.peek().getRetryState() != SendingAttribute.RetryState.KEEP_TRYING) {
        pollUnsentMessageQueue();
      } else {
        // this will only send the retry messages
        flushRetryMessagesIfAny(getListOfClientIdsFromPendingMessages());
      }
    }

    // flush receipts
    for (JsonChatReceiptMessage msg = _unsentReadReceiptQueue.poll(); msg != null && msg.getClientId().isPresent(); msg = _unsentReadReceiptQueue.poll()) {
      _logger.debug("sending message : {}", msg);

      String cid = msg.getClientId().get();
      Optional<String> json = serializeMessage(msg, cid);

      // A receipt whose JSON is absent has already been polled and is not queued again.
      if (json.isPresent()) {
        // Adding the receipt to the unacked queue before sending means a reflection can find it
        // there.
        _unackedReadReceiptQueue.add(msg);
        sendMessage(json.get(), DoorMessageMethodName.RECEIPT, cid);
      }
    }

    _logger.debug("exiting flush packets, messages unsent: {}, unacked: {}", _unsentMessageQueue.size(), _unackedMessageQueue.size());
    _logger.debug("exiting flush packets, receipts unsent: {}, unacked: {}", _unsentReadReceiptQueue.size(), _unackedReadReceiptQueue.size());
  }

  /**
   * Drains the whole unsent queue in one pass, handling each message according to its retry state.
   */
  private void pollUnsentMessageQueue() {
    _logger.debug("Polling unsent queue");
    for (UnsentMessage messageObj = _unsentMessageQueue.poll(); messageObj != null; messageObj = _unsentMessageQueue.poll()) {
      switch (messageObj.getRetryState()) {
        case ACKED:
          messageObj.markSuccessful();
          break;

        // A KEEP_TRYING message that still needs retry has no break, so it falls through to the
        // FIRST_TRY case and is sent.
        case KEEP_TRYING:
          if (!messageObj.isRetryNeeded()) {
              onMessageFailed(messageObj, ERROR_FIRST_TRY_FAILED_NO_RETRY);
            break;
          }

        case FIRST_TRY:
          serializeAndSendMessage(messageObj);
          break;

          // UNKNOWN and FAILED share the retry-failed path.
          case UNKNOWN:
        case FAILED:
          onMessageFailed(messageObj, ERROR_RETRY_FAILED);
          break;
      }
    }
  }

  /**
   * A remaining time below 1 ms counts as expired, so 0 or any negative value fails the message as
   * timed out.
   */
  private void serializeAndSendMessage(UnsentMessage messageObj) {
    //check whether it's expired or not
    if (getRemainingExpiryDurationInMillis(messageObj.getMessage()) < 1L) {
      onMessageFailed(messageObj, ERROR_MSG_TIMED_OUT);
    } else {
      // The stanza rather than the Message is serialized, and the cid is used only for the error
      // log.
      Optional<String> json = serializeMessage(messageObj.getOutgoingMessage().getMessageStanza(), messageObj.getCid());
      if (json.isPresent()) {
        sendOutgoingMessage(messageObj, json.get());
      } else {
        onMessageFailed(messageObj, ERROR_MSG_JSON_SERIALISATION);
      }
    }
  }

  /**
   * The status reply arrives later on another thread, so the callback takes _stateLock again and
   * matches cids against whatever is at the head of the queue at that moment.
   */
  private void flushRetryMessagesIfAny(final List<String> listOfClientIdsForRetryingMessages) {
    if (!listOfClientIdsForRetryingMessages.isEmpty()) {
      _logger.debug("flushRetryMessagesIfAny: {}", listOfClientIdsForRetryingMessages);

      CrashOnExceptionFutures.addCallback(_historyService.get().getChatStatus(listOfClientIdsForRetryingMessages), new FutureCallback<GetChatStatusResponse>() {
        @Override
        public void onSuccess(GetChatStatusResponse getChatStatusResponse) {
          synchronized (_stateLock) {
          for (String cid : listOfClientIdsForRetryingMessages) {
            SidDetails sidDetails = getChatStatusResponse.getCid2SidMap().get(cid);
            // The cids came from the leading KEEP_TRYING run, so they are in the same order as the
            // queue head unless the queue changed while the request was in flight; a cid that no
            // longer matches the head is skipped.
            if (!_unsentMessageQueue.isEmpty() && _unsentMessageQueue.peek().getCid().equals(cid)) {
              UnsentMessage unsentMessage = _unsentMessageQueue.poll();
              // A cid with no sid is unknown to the server and is not pending deletion, so it is
              // sent again. A cid that has a sid was already stored by the server, so it is
              // treated as acked and not resent: it goes back to the unacked queue to be acked there
              // as a reflection would.
              if (sidDetails == null && !getStoredCidJidMapOfMessagesToBeDeleted().containsKey(cid)) {
                serializeAndSendMessage(unsentMessage);
              } else {
                // removeFromUnackedMessageQueue takes _stateLock again, which works because Java
                // monitors are reentrant. It finds this entry by cid, marks it successful and
                // clears any stored deletion cids.
                _unackedMessageQueue.add(unsentMessage);
                removeFromUnackedMessageQueue(unsentMessage.getMessage().getMessageId());
              }
            }
          }

          // This handles messages behind the retried run, such as FIRST_TRY ones, and runs the
          // flush later on the app thread.
          if (!_unsentMessageQueue.isEmpty() && _connected) {
            // After completing flushRetryMessagesIfAny, flush any remaining
            // messages in the unsent message queue
            scheduleFlushUnsentPackets();
          }
          }
        }

        @Override
        public void onFailure(Throwable throwable) {
          // Nothing is requeued or failed here; the messages stay at the head of the unsent queue
          // until a later flush, such as on reconnection or a new send.
          _logger.debug("Unable to fetchStatus for cids: {}, reason: ", listOfClientIdsForRetryingMessages, throwable);
        }
      });
    }
  }

  /**
   * Collects only the leading run of KEEP_TRYING messages. For example, [K a, K b, F c, K d] gives
   * [a, b].
   */
  private List<String> getListOfClientIdsFromPendingMessages() {
    List<String> clientIds = new ArrayList<>();
    for (UnsentMessage messageObj : _unsentMessageQueue) {
      if (messageObj.getRetryState() != SendingAttribute.RetryState.KEEP_TRYING) {
        break;
      }

      clientIds.add(messageObj.getCid());
    }

    return clientIds;
  }

  /**
   * The message enters the unacked queue before any transport call. For messages that need no
   * retry, only edit messages reach the transport, and the entry still stays in the unacked queue.
   */
  private void sendOutgoingMessage(UnsentMessage messageObj, String json) {
    _unackedMessageQueue.add(messageObj);

    if (!messageObj.isRetryNeeded()) {
      if (messageObj.getOutgoingMessage().isEditMessage()) {
        sendEditMessage(messageObj.getCid(), json);
      }
      return;
    }

    // Retryable deletes go out as DELETE_MESSAGE and are not recorded in history. Other retryable
    // messages go out as chat messages, followed by an unfurl request when a URL is attached.
    if (messageObj.getOutgoingMessage().isDeleteMessage()) {
      sendDeleteMessage(messageObj.getCid(), json);
    } else {
      sendChatMessage(messageObj.getMessage(), json);
      Optional<String> urlToUnfurl = messageObj.getSendingAttribute().getUrlToUnfurl();
      if (urlToUnfurl.isPresent()) {
        sendURLUnfurlRequest(messageObj.getMessage(), urlToUnfurl.get());
      }
    }

    persistSendingMessage(messageObj);
  }

  /**
   * Send url unfurl request.
   */
  private void sendURLUnfurlRequest(Message message, String urlToUnfurl) {
    // The request carries the single URL, the remote jid, the message cid and the cached locale,
    // and is dispatched to the team's target jid under the default unfurl integration id.
    UrlUnfurlEvent urlUnfurlEvent = _clientEventFactory
        .getUrlUnfurlEvent(Collections.singletonList(urlToUnfurl), // urls
            message.getRemoteEndpointJid(), // remoteId
            message.getMessageId().getCid(), // clientId
            _integrationsService.getCachedLocale() // locale
        );
    _integrationsService.getDispatchEventService().dispatch(
        urlUnfurlEvent.getDispatchEventRequest(getTargetJidForDispatchEvent(), IntegrationsService.getDefaultUrlUnfurlIntegrationId()));
  }

  private Jid getTargetJidForDispatchEvent() {
    // The jid is built from the team profile's guid and a fixed domain, with no resource.
    return new Jid(_teamProfileService.getGuid(), "dike.go.to", null);
  }

  private void sendDeleteMessage(String cid, String json) {
    sendMessage(json, DoorMessageMethodName.DELETE_MESSAGE, cid);
  }

  private void sendEditMessage(String cid, String json) {
    sendMessage(json, DoorMessageMethodName.EDIT_MESSAGE, cid);
  }

  private void sendChatMessage(Message message, String json) {
    // Group jids select GROUP_CHAT; every other jid type is sent as an individual chat.
    DoorMessageMethodName doorMsgMethodName = message.getRemoteEndpointJid().getJidType() == Jid.JidType.GROUP
        ? DoorMessageMethodName.GROUP_CHAT
        : DoorMessageMethodName.INDIVIDUAL_CHAT;

    sendMessage(json, doorMsgMethodName, message.getMessageId().getCid());
  }

  private void sendMessage(String json, DoorMessageMethodName doorMessageMethodName, String cid) {
    // Every send shares the O_MESSAGE envelope type; only the method name and cid vary.
    _transportService.sendRawJsonString(json, DoorEnvelopeType.O_MESSAGE, doorMessageMethodName.toString(), cid);
  }

  /**
   * Fails only while disconnected, and only if the message needs no retry or has expired. While
   * connected, expiry is caught later in serializeAndSendMessage.
   */
  private boolean notConnectedNoRetrial(UnsentMessage messageObj) {
    long remainingExpiryDuration = getRemainingExpiryDurationInMillis(messageObj.getMessage());

    if (!_connected && (!messageObj.isRetryNeeded() || remainingExpiryDuration < 1L)) {
      onMessageFailed(messageObj, ERROR_FIRST_TRY_FAILED_NO_RETRY);
      return true;
    }
    return false;
  }

  /**
   * The timer fires once remainingExpiryDuration has elapsed, measured from when this wrapper is
   * created.
   */
  private ScheduledFuture<?> getTimeoutFutureForMessage(final OutgoingMessage message, final SettableFuture<OutgoingMessage> responseFuture) {
    long remainingExpiryDuration = getRemainingExpiryDurationInMillis(message.getMessage());

    return ExecutorUtils.onBackgroundPoolAt(new Runnable() {
      @Override
      public void run() {
        synchronized (_stateLock) {
          // responseFuture is null for messages restored from persistence
          if (responseFuture != null) {
            // SettableFuture ignores setException if the future has already completed, so a
            // message that already succeeded keeps its result.
            responseFuture.setException(new Throwable(ERROR_MSG_TIMED_OUT));
          }
          // The task wraps the same OutgoingMessage in a new UnsentMessage without a timer.
          // onMessageFailed then removes queued entries whose OutgoingMessage is equal to it.
          expireMessage(new UnsentMessage(message, null, responseFuture));
        }
      }
    }, remainingExpiryDuration, TimeUnit.MILLISECONDS);
  }

  /**
   * ACKED and FAILED messages return early so a delivered or already-failed message does not fail
   * again or notify listeners twice.
   */
  private void expireMessage(UnsentMessage messageObj) {
    if (messageObj.getRetryState() == SendingAttribute.RetryState.ACKED
        || messageObj.getRetryState() == SendingAttribute.RetryState.FAILED) {
      return;
    }

    onMessageFailed(messageObj, ERROR_MSG_TIMED_OUT);
  }

  /**
   * The result is the timeout minus the elapsed time. For example, a 60000 ms timeout, created at
   * 1000000 and checked at 1045000, leaves 15000 ms. Once the message expires the result is
   * negative.
   */
  private static long getRemainingExpiryDurationInMillis(Message message) {
    SendingAttribute sendingAttribute = message.getSendingAttribute();
    if (sendingAttribute.getCreationTimestamp() == 0) {
      // Fallback to using message timestamp in case creationTimestamp is invalid/not set.
      return sendingAttribute.getTimeoutInMillis() - (System.currentTimeMillis() - message.getTime());
    }

    return sendingAttribute.getTimeoutInMillis() - (System.currentTimeMillis() - sendingAttribute.getCreationTimestamp());
  }

  /**
   * The message is removed from both queues before anyone is notified. Edits notify the edit
   * listeners and deletes notify no one. Other messages are first stored as failed in history, and
   * listeners fire if that returns true or throws; a false result fires nothing.
   */
  private void onMessageFailed(final UnsentMessage messageObj, String error) {
    messageObj.markFailed(error);
    final OutgoingMessage outgoingMessage = messageObj.getOutgoingMessage();
    removeQueuedMessage(outgoingMessage);

    if (outgoingMessage.isEditMessage()) {
      fireListenersForEditMessageSendingError(outgoingMessage.getApolloEditMessage());
    } else if (!outgoingMessage.isDeleteMessage()) {
      CrashOnExceptionFutures.addCallback(_historyService.get().addFailedMessage(messageObj.getMessage()), new FutureCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean result) {
          if (Boolean.TRUE.equals(result)) {
            // Message successfully inserted in failed state
            fireListenersForMessageSendingError(messageObj.getMessage());
          }
        }

        @Override
        public void onFailure(Throwable t) {
          // Fire listener as we are unable to make any decision to fail
          // the message in case of other errors (such as message not found)
          fireListenersForMessageSendingError(messageObj.getMessage());
        }
      });
    }
  }

  /**
   * Walks from the head of the unacked queue, removing entries until one matches the marked sid.
   * Receipts before the match are taken as missed and moved to the unsent queue. For example, [r1,
   * r2, r3] with a reflection for r3 sends r1 and r2 back and returns true; with no match all
   * three return in order and it returns false.
   */
  boolean removeFromUnackedReadReceiptQueue(IApolloChatReceiptMessage message) {
    boolean found;

    List<JsonChatReceiptMessage>ectraReceipts = new ArrayList<>(5);

    synchronized (_stateLock) {
      Iterator<JsonChatReceiptMessage> it = _unackedReadReceiptQueue.iterator();
      for (; ; ) {
        if (!it.hasNext()) {
          found = false;
          break;
        }

        JsonChatReceiptMessage current = it.next();
        if (current.getMarkedMessageSid().equals(message.getMarkedMessageSid())) {
          it.remove();
          found = true;
          break;
        }

        ectraReceipts.add(current);
        it.remove();
      }

      if (found) {
        if (!ectraReceipts.isEmpty()) {
          _logger.warn("Did not receive reflection for receipts, queuing back : {}", ectraReceipts);
          _unsentReadReceiptQueue.addAll(ectraReceipts);
        }
      } else {
        // add back all the removed receipts
        _unackedReadReceiptQueue.addAll(ectraReceipts);
      }
    }

    // This log runs after the lock is released, so the counts may be stale.
    _logger.debug("receipts unsent: {}, unacked: {}", _unsentReadReceiptQueue.size(), _unackedReadReceiptQueue.size());

    return found;
  }

  /**
   * Remove message from unacked queue.
   *
   * @param mid : Message id
   *
   * @return : true if the messages gets removed from unacked map
   */
  boolean removeFromUnackedMessageQueue(MessageId mid) {
    boolean messageFound;
    _logger.debug("processing reflected messages unsent: {}, unacked: {}", _unsentMessageQueue.size(), _unackedMessageQueue.size());

    // Only the first unacked entry with the same cid is removed and marked successful. For delete
    // messages, their stored cids are dropped so later flushes stop checking them.
    synchronized (_stateLock) {
      Iterator<UnsentMessage> it = _unackedMessageQueue.iterator();

      for (; ; ) {
        if (!it.hasNext()) {
          messageFound = false;
          break;
        }

        UnsentMessage messageObj = it.next();
        OutgoingMessage outgoingMessage = messageObj.getOutgoingMessage();

        if (!isBufferedPacketMatchingReflected(mid, outgoingMessage)) {
          continue;
        }

        it.remove();
        messageObj.markSuccessful();
        messageFound = true;

        if (outgoingMessage.isDeleteMessage()) {
          // Message has been processed remove cid from local store of cids to be deleted
          for (String cidOfDeletedMsg : outgoingMessage.getDeletedCids()) {
            removeStoredCidOfMessageAlreadyDeleted(cidOfDeletedMsg);
          }
        }
        break;
      }
    }

    _logger.debug("processed reflected messages unsent: {}, unacked: {}", _unsentMessageQueue.size(), _unackedMessageQueue.size());
    // The receiver hint is updated even when nothing matched, based on whether unacked messages
    // remain.
    _transportService.keepNetworkBroadCastReceiverEnabled(!_unackedMessageQueue.isEmpty());
    return messageFound;
  }

  /**
   * Only cids are compared; the sid in mid is ignored.
   */
  private static boolean isBufferedPacketMatchingReflected(MessageId mid, OutgoingMessage packet) {
    return packet.getMessage().getMessageId().getCid().equals(mid.getCid());
  }

  /**
   * Removes and cancels at most one entry whose OutgoingMessage is equal to the argument, from
   * each of the two queues.
   */
  private void removeQueuedMessage(OutgoingMessage outgoingMessage) {
    synchronized (_stateLock) {
      Iterator<UnsentMessage> qit = _unsentMessageQueue.iterator();
      while (qit.hasNext()) {
        UnsentMessage queuedMessage = qit.next();
        if (queuedMessage.getOutgoingMessage().equals(outgoingMessage)) {
          queuedMessage.cancel();
          qit.remove();
          break;
        }
      }

      Iterator<UnsentMessage> ait = _unackedMessageQueue.iterator();
      while (ait.hasNext()) {
        UnsentMessage queuedMessage = ait.next();
        if (queuedMessage.getOutgoingMessage().equals(outgoingMessage)) {
          queuedMessage.cancel();
          ait.remove();
          break;
        }
      }

      // hint to not go to deep sleep
      _transportService.keepNetworkBroadCastReceiverEnabled(!_unackedMessageQueue.isEmpty());
    }
  }

  /**
   * Package-level entry point that removes a message from both queues and from history's unacked
   * records; delete messages skip the history step.
   */
  void removeUnackedMessage(OutgoingMessage outgoingMessage) {
    removeQueuedMessage(outgoingMessage);

    if (outgoingMessage.isDeleteMessage()) {
      // Delete messages are not stored in history
      return;
    }
    _historyService.get().removeUnackedMessage(outgoingMessage.getMessage());
  }

  /**
   * The edit message is captured before posting, and every listener is called on the app thread.
   */
  private void fireListenersForEditMessageSendingError(final EditMessage editMessage) {
    ExecutorUtils.onAppThread(new Runnable() {
      @Override
      public void run() {
        for (MessageSendingAndRetrialManager.Listener listener : _listeners) {
          listener.onEditMessageSendingError(editMessage);
        }
      }
    });
  }

  /**
   * The cid and jid are read before posting, so the app-thread task does not touch the Message
   * itself.
   */
  private void fireListenersForMessageSendingError(Message message) {
    final String cid = message.getMessageId().getCid();
    final Jid jid = message.getRemoteEndpointJid();

    _logger.debug("firing listeners for unsent errored message : {}", cid);

    ExecutorUtils.onAppThread(new Runnable() {
      @Override
      public void run() {
        for (MessageSendingAndRetrialManager.Listener listener : _listeners) {
          listener.onMessageSendingError(jid, cid);
        }
      }
    });
  }

  /**
   * The future completes after every listener has run on the app thread, which lets the deletion
   * check wait until the listeners have reacted before flushing.
   */
  private ListenableFuture<Void> fireListenersToDeleteServerMessages(final MessageId messageId, final String jid) {
    _logger.debug("firing listeners for sending deleting message with sid: {}", messageId.getSid());

    final SettableFuture<Void> postRunFuture = SettableFuture.create();
    ExecutorUtils.onAppThread(new Runnable() {
      @Override
      public void run() {
        for (MessageSendingAndRetrialManager.Listener listener : _listeners) {
          listener.onServerMessageFoundToBeDeleted(messageId, jid);
        }
        postRunFuture.set(null);
      }
    });

    return postRunFuture;
  }

  void addListener(Listener listener) {
    _listeners.add(listener);
  }

  /**
   * Stored cids, minus those already covered by queued delete messages, are sent to getChatStatus.
   * Cids with no sid or already deleted are forgotten; those with a sid and a stored jid are
   * passed to the listeners. Afterwards the flag is cleared and another flush is scheduled; on
   * failure only the flag is cleared.
   */
  private void checkForMessagesToBeDeleted() {
    if (_checkingForDeletedMessages) {
      _logger.debug("Already checking for msgsToBe deleted");
      return;
    }

    final List<String> cids = getCidsOfUnscheduledMessagesToBeDeleted();

    if (!cids.isEmpty()) {
      _checkingForDeletedMessages = true;
      CrashOnExceptionFutures.addCallback(_historyService.get().getChatStatus(cids), new FutureCallback<GetChatStatusResponse>() {
        @Override
        public void onSuccess(GetChatStatusResponse result) {
          Map<String, String> cidJidMap = getStoredCidJidMapOfMessagesToBeDeleted();
          ListenableFuture<Void> deleteMessageFuture = null;

          for (String cid : cids) {
            SidDetails details = result.getCid2SidMap().get(cid);
            // A null entry means the server has no sid for this cid, so there is nothing left to
            // delete.
            if (details == null || details.getDeleted()) {
              // Message already deleted or no valid sid for cid. Remove it from the local map of messages to be processed
              _logger.debug("removing cid: {} on delete success", cid);
              removeStoredCidOfMessageAlreadyDeleted(cid);
              continue;
            }

            if (!details.getSid().isEmpty() && cidJidMap.containsKey(cid)) {
              // Not deleted yet.
              // Send deleted message to dike
              _logger.debug("Re-adding cid: {} to queue", cid);
              // Only the future from the last qualifying cid is kept, so the flush below waits on
              // that one.
              deleteMessageFuture = fireListenersToDeleteServerMessages(new MessageId(cid, details.getSid()), cidJidMap.get(cid));
            }
          }

          if (deleteMessageFuture == null) {
            _checkingForDeletedMessages = false;
            scheduleFlushUnsentPackets();
          } else {
            CrashOnExceptionFutures.addRunnable(deleteMessageFuture, new Runnable() {
              @Override
              public void run() {
                _logger.debug("Flushing unsent packets after all messages sent");
                // after all deletedCidJid entries are queued, flush unsent packets
                _checkingForDeletedMessages = false;
                scheduleFlushUnsentPackets();
              }
            });
          }
        }

        @Override
        public void onFailure(Throwable t) {
          _checkingForDeletedMessages = false;
          _logger.debug("getChatStatus request failed : {}", t.getMessage());
        }
      });
    }
  }

  /**
   * Runs the flush later on the app thread and checks _connected again under the lock, since the
   * stream may have dropped before the task runs.
   */
  private void scheduleFlushUnsentPackets() {
    ExecutorUtils.onAppThread(new Runnable() {
      @Override
      public void run() {
        synchronized (_stateLock) {
          if (_connected) {
            flushUnsentPackets();
          }
        }
      }
    });
  }

  /**
   * Returns all cids of messages marked for deletion in local kvStore
   * minus the ones that are already present in the queue.
   *
   * @return list of cids of messages to be deleted.
   */
  private List<String> getCidsOfUnscheduledMessagesToBeDeleted() {
    // For example, stored cids {c1, c2, c3} with a queued delete message that has all sids and
    // covers c2 give [c1, c3], in the set's iteration order.
    Set<String> cidsToBeDeleted = getStoredCidJidMapOfMessagesToBeDeleted().keySet();

    for (UnsentMessage unsentMessage : _unsentMessageQueue) {
      if (unsentMessage.getOutgoingMessage().isDeleteMessageAndHasAllSids()) {
        for (String cid : unsentMessage.getOutgoingMessage().getDeletedCids()) {
          cidsToBeDeleted.remove(cid);
        }
      }
    }

    _logger.debug("Cids to be deleted after removing those already queued: {}", cidsToBeDeleted);

    return new ArrayList<>(cidsToBeDeleted);
  }

  /**
   * Entries leave the store when a delete message's reflection arrives, or when getChatStatus
   * reports no sid or an already deleted message for the cid.
   */
  void storeCidOfMessageToBeDeleted(String cid, String jid) {
    _kvCidStore.addToMap(KEY_DELETED_MESSAGE_CIDS, new AbstractMap.SimpleEntry<>(jid, cid));
  }

  /**
   * The retry path also reads this map, so a retried message whose cid is pending deletion is not
   * sent again.
   */
  Map<String, String> getStoredCidJidMapOfMessagesToBeDeleted() {
    return _kvCidStore.getMap(KEY_DELETED_MESSAGE_CIDS);
  }

  private void removeStoredCidOfMessageAlreadyDeleted(String cid) {
    _kvCidStore.removeFromMap(KEY_DELETED_MESSAGE_CIDS, cid);
  }
}
