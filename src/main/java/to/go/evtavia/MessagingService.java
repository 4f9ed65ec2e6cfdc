/*
 * Sends, uploads, edits and deletes chat messages, and turns incoming message, receipt, deletion
 * and edit events into callbacks on registered listeners. Outgoing text and content go through the
 * private send, which rejects empty messages, wraps the rest in an OutgoingMessage and hands it to
 * MessageSendingAndRetrialManager; that manager keeps it queued until a reflected copy arrives.
 * File and image messages are first recorded in history as sending placeholders and uploaded.
 * Their attachment is then patched with the server's URLs and ids, and they are sent the same way.
 * Incoming JSON from the transport or the push service is parsed by ApolloClient, whose events
 * reach handleIncomingMessage, handleIncomingReceipt and the deletion and edit handlers. Listener
 * lists are copy-on-write, so listeners can be added or removed while events are being fired.
 */
package to.go.evtavia;

import EldaRel.Producer;
import EldaRel.ProducerCallback;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import olympus.clients.apollo.ApolloClient;
import olympus.clients.apollo.message.contracts.ApolloReceiptType;
import olympus.clients.apollo.message.contracts.IApolloChatReceiptMessage;
import olympus.clients.apollo.message.contracts.json.DeletionMessage;
import olympus.clients.apollo.message.contracts.json.EditMessage;
import olympus.clients.apollo.message.contracts.json.JsonChatMessage;
import olympus.clients.apollo.message.contracts.json.JsonChatReceiptMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.cyclops.api.response.FileUploadResponse;
import olympus.clients.medusa.ResponsivenessTracker;
import olympus.clients.messaging.businessObjects.message.AttachmentsAttribute;
import olympus.clients.messaging.businessObjects.message.DeletionAttribute;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.NotificationAttribute;
import olympus.clients.messaging.businessObjects.message.SendAsAttribute;
import olympus.clients.messaging.businessObjects.message.SendingAttribute;
import olympus.clients.messaging.businessObjects.message.attachment.Attachment;
import olympus.clients.messaging.businessObjects.message.attachment.AttachmentDownload;
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView;
import olympus.clients.messaging.businessObjects.message.attachment.views.Image;
import olympus.clients.messaging.businessObjects.message.attachment.views.ImageAttachmentView;
import olympus.clients.messaging.businessObjects.message.attachment.views.StickerAttachmentView;
import olympus.clients.messaging.businessObjects.message.mention.Mention;
import olympus.clients.messaging.businessObjects.message.mention.MentionAttribute;
import olympus.clients.messaging.businessObjects.message.receipt.Receipt;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import org.apache.commons.lang3.RandomStringUtils;
import org.json.JSONObject;

import to.go.dorsarex.TransportService;
import to.go.pellevio.service.GroupService;
import to.go.lorbelix.HistoryService;
import to.go.melvirex.RavenService;
import to.go.talbenor.TeamProfileService;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.kvstore.KeyValueStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.EventHandler;
import to.talk.utils.threading.ExecutorUtils;

public class MessagingService {
    private static final Logger _logger = LoggerFactory.getTrimmer(MessagingService.class, "messaging");
    /**
     * Resolved through addCallback for the two group-update handlers registered in
     * attachListenerToGroupService.
     */
    private final Producer<GroupService> _groupService;
    private final ApolloClient _apolloClient;
    /**
     * Receives sent, failed, incoming, receipt, removal and server-deletion events. Every fire
     * method iterates this list, so each registered listener gets each event once.
     */
    private final List<Listener> _listeners;
    private final List<EditMessageListener> _editMessageListeners;
    private final List<UIEventListener> _uiEventListeners;
    /**
     * Supplies every cid in this class and, through generateAttachmentId, the attachment ids as
     * well.
     */
    private final UniqueIdGenerator _uniqueCidGenerator;
    private final TeamProfileService _teamProfileService;
    /**
     * Used in two ways: addCallback when the retrial manager is initialised, and get() directly in
     * the upload, upload-failure and delete paths.
     */
    private final Producer<HistoryService> _historyService;
    /**
     * Only the first-message-sent flag under KEY_FIRST_MESSAGE_SENT is read and written here.
     */
    private final KeyValueStore _uiEventStore;
    private final MessageSendingAndRetrialManager _messageSendingAndRetrialManager;
    private final MessagingConfig _messagingConfig;
    private final ResponsivenessTracker _responsivenessTracker;
    private final FileUploader _fileUploader;

    private static final String KEY_FIRST_MESSAGE_SENT = "first_message_sent";

    public MessagingService(
            ApolloClient apolloClient,
            TransportService transport,
            TeamProfileService teamProfileService,
            Producer<GroupService> groupService,
            FileUploader fileUploader,
            Producer<HistoryService> historyServiceProducer,
            MessagingConfig messagingConfig,
            MessageSendingAndRetrialManager messageSendingAndRetrialManager,
            RavenService ravenService,
            ResponsivenessTracker responsivenessTracker,
            KeyValueStore uiEventStore)
    {
        _groupService = groupService;
        _apolloClient = apolloClient;
        _fileUploader = fileUploader;
        _historyService = historyServiceProducer;
        _messagingConfig = messagingConfig;
        // Copy-on-write lists give each fire loop a snapshot, so a listener that adds or removes
        // listeners during dispatch does not break the iteration.
        _listeners = new CopyOnWriteArrayList<>();
        _editMessageListeners = new CopyOnWriteArrayList<>();
        _uiEventListeners = new CopyOnWriteArrayList<>();
        _uniqueCidGenerator = new UniqueIdGenerator();
        _teamProfileService = teamProfileService;
        // Registers on the Apollo client and the group service before the transport and push
        // sources are hooked up, so parsed events already have handlers.
        attachListenersToApolloClient();
        attachListenerToGroupService();
        // Transport JSON is parsed only for O_MESSAGE envelopes, and the listener runs on the
        // single-threaded app executor.
        transport.addJsonListener(new TransportService.IJsonListener() {
            @Override
            public void onJsonReceived(JSONObject jsonObject, DoorEnvelopeType doorEnvelopeType) {
                if (doorEnvelopeType == DoorEnvelopeType.O_MESSAGE) {
                    handleMessageJsonReceived(jsonObject);
                }
            }
        }, ExecutorUtils.getSingleThreadedAppExecutor());
        // Push payloads carrying a message take the same parsing path, with no envelope-type
        // check.
        ravenService.addPushReceivedWithFlockMessage(new EventHandler<JSONObject>() {
            @Override
            public void run(JSONObject jsonObject) {
                handleMessageJsonReceived(jsonObject);
            }
        });
        _uiEventStore = uiEventStore;
        _messageSendingAndRetrialManager = messageSendingAndRetrialManager;
        _responsivenessTracker = responsivenessTracker;
        // Called last, after _messageSendingAndRetrialManager has been assigned, because it
        // registers a listener on that manager and later calls init on it.
        initializeMessageSendingAndRetrialManager(historyServiceProducer);
    }

    /**
     * Reads the current user's jid at each call and passes it with the JSON to ApolloClient. The
     * resulting events are handled by the handlers registered in attachListenersToApolloClient.
     */
    private void handleMessageJsonReceived(JSONObject jsonObject) {
        Jid userJid = _teamProfileService.getUserJid();
        _apolloClient.parseJsonMessageAndFireEvents(jsonObject, userJid);
    }

    private boolean isFirstMessageAlreadySent() { return _uiEventStore.getBoolean(KEY_FIRST_MESSAGE_SENT); }

    /**
     * Forwards the retrial manager's two error callbacks to this class's listeners and turns its
     * "server message found deleted" callback into a real delete. Once the history service is
     * produced, it reloads the messages history still marks as sending and passes them to init.
     */
    private void initializeMessageSendingAndRetrialManager(Producer<HistoryService> historyServiceProducer) {
        _messageSendingAndRetrialManager.addListener(new MessageSendingAndRetrialManager.Listener() {
            @Override
            public void onMessageSendingError(Jid toJid, String cid) {
                fireListenersForMessageSendingError(toJid, cid);
            }

            @Override
            public void onEditMessageSendingError(EditMessage editMessage) {
                fireListenersForEditMessageSendingError(editMessage);
            }

            @Override
            public void onServerMessageFoundToBeDeleted(MessageId messageId, String toJidString) {
                // Wraps the single id in a list and converts the stored jid string back to a Jid,
                // so the standard delete path is reused: history cleanup, listener notification
                // and queueing.
                sendDeleteMessages(Collections.singletonList(messageId), Jid.getJid(toJidString));
            }
        });

        historyServiceProducer.addCallback(new ProducerCallback<HistoryService>() {
            @Override
            public void onSuccess(HistoryService historyService) {
                CrashOnExceptionFutures.addCallback(historyService.getMessagesInSendingState(),new FutureCallback<ArrayList<Message>>(){
                    @Override
                    public void onSuccess(ArrayList<Message> messages){
                        ArrayList<OutgoingMessage> outgoingMessages;
                        // A null result from history still leads to init, with an empty list, so
                        // the manager is initialised whenever the history query succeeds.
                        if (messages != null) {
                            outgoingMessages = new ArrayList<>(messages.size());
                            for (Message message : messages) {
                                // Stored messages with no text, attachments or WelriRa are logged
                                // and skipped instead of being queued again, using the same check
                                // that send() applies to new messages.
                                if (JsonChatMessage.hasNeitherTextNorContent(message.getAttachmentsAttribute(),
                                        message.getWelriRaAttribute(), message.getMessageText())) {
                                    _logger.error("Invalid message obtained from history: {}", message);
                                } else {
                                    // The stored cid is reused, so later acknowledgments and
                                    // listener events match the message already shown.
                                    outgoingMessages.add(new OutgoingMessage(message.getRemoteEndpointJid(),
                                            message.getMessageText(), message.getMessageId().getCid(), null, message.getNotificationAttribute(),
                                            message.getMentionAttribute(), message.getSendingAttribute(), message.getSendAsAttribute(),
                                            message.getAttachmentsAttribute(), message.getWelriRaAttribute(), message.getIntegrationId(),
                                            null));
                                }
                            }
                        } else {
                            outgoingMessages = new ArrayList<>(0);
                        }
                        _messageSendingAndRetrialManager.init(outgoingMessages);
                    }
                    @Override
                    public void onFailure(Throwable t) {
                        // A failed history query is rethrown as a RuntimeException that wraps the
                        // cause, so the manager is not initialised.
                        throw new RuntimeException("Failed to load sending msgs from history db", t);
                    }
                });
            }
        });
    }

    /**
     * Two handlers are registered, one per visibility type. VISIBLE updates fire with
     * invisible=false and INVISIBLE ones with invisible=true. Each listener then filters these in
     * fireListenersForIncomingGroupUpdateNotificationMessage.
     */
    private void attachListenerToGroupService() {
        _groupService.addCallback(new ProducerCallback<GroupService>() {
            @Override
            public void onSuccess(GroupService groupService) {
                groupService.addGroupUpdateNotificationMessageHandler(new EventHandler<Message>() {
                    @Override
                    public void run(Message message) {
                        fireListenersForIncomingGroupUpdateNotificationMessage(message, false);
                    }
                }, GroupService.GroupUpdateVisibilityType.VISIBLE);
            }
        });
        _groupService.addCallback(new ProducerCallback<GroupService>() {
            @Override
            public void onSuccess(GroupService groupService) {
                groupService.addGroupUpdateNotificationMessageHandler(new EventHandler<Message>() {
                    @Override
                    public void run(Message message) {
                        fireListenersForIncomingGroupUpdateNotificationMessage(message, true);
                    }
                }, GroupService.GroupUpdateVisibilityType.INVISIBLE);
            }
        });
    }

    /**
     * Sends the failed message again through the private send, using the same cid, peer, text,
     * attributes and integration id. Reply sid and JSON are passed as null, so they are not
     * carried into the resend.
     */
    public Message resendFailedMessage(Message failedMessage) {
        String cid = failedMessage.getMessageId().getCid();
        Jid peerJid = failedMessage.getRemoteEndpointJid();
        String messageText = failedMessage.getMessageText();
        NotificationAttribute notificationAttribute = failedMessage.getNotificationAttribute();
        SendingAttribute failedSendingAttribute = failedMessage.getSendingAttribute();
        // The resend is a first try with the failed message's retry settings and a time of its
        // own, so the retrial manager neither counts the old attempt nor finds it already expired.
        // The cid is kept, so listeners see the same message rather than a new one.
        SendingAttribute sendingAttribute = new SendingAttribute(failedSendingAttribute.isRetryNeeded(),
                failedSendingAttribute.getTimeoutInMillis(), SendingAttribute.RetryState.FIRST_TRY,
                failedSendingAttribute.getUrlToUnfurl().orNull(), System.currentTimeMillis());
        SendAsAttribute sendAsAttribute = failedMessage.getSendAsAttribute();
        AttachmentsAttribute attachmentsAttribute = failedMessage.getAttachmentsAttribute();
        Optional<OutgoingMessage> outgoingMessage = send(peerJid, messageText, notificationAttribute, cid, failedMessage.getMentionAttribute(),
                sendingAttribute, sendAsAttribute, attachmentsAttribute, failedMessage.getWelriRaAttribute(), failedMessage.getIntegrationId(),
                null, null);
        // Returns null when the message has no text, attachments or WelriRa and send() refused it.
        return outgoingMessage.isPresent() ? outgoingMessage.get().getMessage() : null;
    }

    /**
     * Central send path. It validates the content, builds the OutgoingMessage and hands it to the
     * retrial manager, which sends it if connected and keeps it queued for acknowledgment. Only
     * after a message is accepted is the first-message flag checked. The returned OutgoingMessage
     * supplies the Message that the public wrappers give back.
     */
    private Optional<OutgoingMessage> send(
            Jid peerJid,
            String text,
            NotificationAttribute notificationAttribute,
            String cid,
            MentionAttribute mentionAttribute,
            SendingAttribute sendingAttribute,
            SendAsAttribute sendAsAttribute,
            AttachmentsAttribute attachmentsAttribute,
            WelriRaAttribute welriRaAttribute,
            String integrationId, String replyOfSid, String jsonMessage)
    {
        _logger.debug("Invoking send of messageSendingAndRetrialManager");

        // Rejects messages with no text, attachments or WelriRa before anything is queued; callers
        // get Optional.absent().
        if (JsonChatMessage.hasNeitherTextNorContent(attachmentsAttribute, welriRaAttribute, text)) {
            _logger.error("Invalid message initiated to send: {} welriRaAttribute: {} messageText: {}",
                    attachmentsAttribute, welriRaAttribute, text);
            return Optional.absent();
        }

        OutgoingMessage outgoingMessage = new OutgoingMessage(peerJid, text, cid,
                null, notificationAttribute, mentionAttribute, sendingAttribute,
                sendAsAttribute, attachmentsAttribute, welriRaAttribute, integrationId, null, replyOfSid,
                jsonMessage);
        // The future returned here is dropped. Unlike edit and delete, callers of this path learn
        // the outcome only through listener callbacks.
        _messageSendingAndRetrialManager.sendMessageIfConnectedAndAddToQueue(outgoingMessage);
        // Runs for every accepted message, including resends and uploaded files. The flag makes
        // the UI callback fire only when the store does not yet hold it.
        checkAndFireListnersForFirstMessageSent();

        return Optional.of(outgoingMessage);
    }

    /**
     * Chooses timeout and retry from the config by chat type. Example: a GROUP jid takes the group
     * timeout and retry flag, and any other jid type keeps the individual-message values. The
     * tracking key fills the fourth constructor slot, which resendFailedMessage reads back with
     * getUrlToUnfurl().
     */
    private SendingAttribute getSendingAttribute(Jid jid, String trackingKey) {
        long timeout = _messagingConfig.getTimeoutInMillisForIndiMessage();
        boolean needsRetry = _messagingConfig.isRetryNeededForIndiMessage();
        if (jid.getJidType() == Jid.JidType.GROUP) {
            timeout = _messagingConfig.getTimeoutInMillisForGroupMessage();
            needsRetry = _messagingConfig.isRetryNeededForGroupMessage();
        }
        return new SendingAttribute(needsRetry, timeout, SendingAttribute.RetryState.FIRST_TRY,
                trackingKey, System.currentTimeMillis());
    }

    /**
     * Edit messages take their own config values and carry no tracking key. Each call starts a
     * fresh FIRST_TRY timed at the current moment.
     */
    private SendingAttribute getSendingAttributeForEdit() {
        int timeout = _messagingConfig.getTimeoutInMillisForEditMessage();
        boolean needsRetry = _messagingConfig.isRetryNeededForEditMessage();
        return new SendingAttribute(needsRetry, timeout, SendingAttribute.RetryState.FIRST_TRY,
                null, System.currentTimeMillis());
    }

    /**
     * Same shape as the edit attribute, using the delete-message config values.
     */
    private SendingAttribute getSendingAttributeForDelete() {
        long timeout = _messagingConfig.getTimeoutInMillisForDeleteMessage();
        boolean needsRetry = _messagingConfig.isRetryNeededForDeleteMessage();
        return new SendingAttribute(needsRetry, timeout, SendingAttribute.RetryState.FIRST_TRY,
                null, System.currentTimeMillis());
    }

    /**
     * Attached to upload placeholders: no retry and a timeout of -1. The real send later gets a
     * fresh config-based attribute from sendUploadedMessage.
     */
    private static SendingAttribute getSendingAttributeForFileUpload() {
        boolean retryNeeded = false;
        long timeout = -1;
        return new SendingAttribute(retryNeeded, timeout, SendingAttribute.RetryState.FIRST_TRY,
                null, System.currentTimeMillis());
    }


    /**
     * Public send for text with mentions, a reply sid, attachments and WelriRa. Each call gets a
     * new cid and a config-based sending attribute, and the notification is null. Returns absent
     * when the private send rejects the content.
     */
    public Optional<Message> send(
            Jid peerJid,
            String text,
            String trackingKey,
            List<Mention> mentions,
            WelriRaAttribute welriRaAttribute,
            String integrationId,
            AttachmentsAttribute attachmentsAttribute,
            String replyOf)
    {
        Optional<OutgoingMessage> outgoingMessage = send(
                peerJid,
                text,
                null,
                _uniqueCidGenerator.generateUniqueId(),
                new MentionAttribute(mentions, null),
                getSendingAttribute(peerJid, trackingKey),
                null,
                attachmentsAttribute,
                welriRaAttribute,
                integrationId,
                replyOf,
                null);
        return outgoingMessage.isPresent() ? Optional.of(outgoingMessage.get().getMessage()) : Optional.<Message>absent();
    }

    /**
     * Same as the upload attribute but in FAILED state. It is used for the copy stored in history
     * when an upload fails.
     */
    private static SendingAttribute getSendingAttributeForFailedFileUpload() {
        boolean retryNeeded = false;
        long timeout = -1;
        return new SendingAttribute(retryNeeded, timeout, SendingAttribute.RetryState.FAILED,
                null, System.currentTimeMillis());
    }

    /**
     * Builds the local placeholder shown while an upload runs: SENT_BY_ME, SENDING receipt,
     * current time, and a MessageId holding only the cid. This object is returned to callers of
     * sendImages, sendFile and the upload resends, and it is recorded in history as sending.
     */
    private static Message getMessageForUpload(Jid peerJid, Jid senderJid, NotificationAttribute notificationAttribute,
                                               AttachmentsAttribute attachmentsAttribute, String cid, String messageText) {
        return new Message(peerJid, senderJid, new Date().getTime(), new MessageId(cid, null), null, messageText,
                Direction.SENT_BY_ME, ReceiptType.SENDING, null, null,
                null, notificationAttribute, getSendingAttributeForFileUpload(), null,
                attachmentsAttribute, null, null, false, null, null, null);
    }

    /**
     * Copies the placeholder's identity, time, text and attributes into a Message with an ERROR
     * receipt and a FAILED sending attribute, for storage through addFailedMessage.
     */
    private static Message getMessageForFailedFileUpload(Message message) {
        return new Message(message.getRemoteEndpointJid(), message.getSenderJid(), message.getTime(),
                message.getMessageId(), null, message.getMessageText(),
                message.getDirection(), ReceiptType.ERROR, message.getGroupAttribute(), message.getGroupChangeAttribute(),
                message.getMentionAttribute(), message.getNotificationAttribute(), getSendingAttributeForFailedFileUpload(),
                message.getSendAsAttribute(), message.getAttachmentsAttribute(), message.getWelriRaAttribute(), null,
                false, null, message.getReplyOf(), message.getMessageJson());
    }

    /**
     * Starts every image upload at once and records each placeholder as sending right after its
     * upload starts. Each success or failure counts as handled. The callback that brings the count
     * to msgs.size() sorts the successes by index and sends them. Example: images 0, 1 and 2
     * finish in the order 2, 0, 1 with 1 failing. The third callback sorts orders {2, 0} to 0, 2
     * and sends those two, while image 1 goes through handleUploadError. An empty list starts
     * nothing.
     */
    private void uploadImagesIfConnected(final List<ImageUploadingMessage> msgs) {
        final List<OrderedFileUploadedMessage> uploadedMessages = new ArrayList<>();
        // incrementAndGet ensures exactly one callback sees the count equal to msgs.size(), so the
        // batch is sent once.
        final AtomicInteger noOfImagesHandled = new AtomicInteger(0);
        for (int i = 0; i < msgs.size(); i++) {
            // The loop index changes, so a copy is taken for the anonymous callback to capture. It
            // becomes the sort key that restores the original order.
            final int finalOrder = i;
            final ImageUploadingMessage image = msgs.get(i);
            ListenableFuture<FileUploadResponse> futureImageResponse = _fileUploader.uploadImage(image.getMessage(),
                    image._compressionRatio, image._size, image._mime);
            _historyService.get().addSendingMessage(image.getMessage());
            CrashOnExceptionFutures.addCallback(futureImageResponse, new FutureCallback<FileUploadResponse>() {
                @Override
                public void onSuccess(FileUploadResponse fileUploadResponse) {
                    uploadedMessages.add(new OrderedFileUploadedMessage(finalOrder, fileUploadResponse, image));
                    sendImagesInOrderWhenAllUploadsAreHandled();
                }

                /*
                    Images are sent in their original order once every upload has been handled;
                    failed uploads get no extra handling here.
                 */
                private void sendImagesInOrderWhenAllUploadsAreHandled() {
                    // Both onSuccess and onFailure call this method, so failed uploads also count
                    // toward the total. Otherwise a batch with any failure would never be sent.
                    if (noOfImagesHandled.incrementAndGet() == msgs.size()) {
                        Collections.sort(uploadedMessages);
                        for (OrderedFileUploadedMessage orderedUploadMsg : uploadedMessages) {
                            FileUploadResponse response = orderedUploadMsg.getResponse();
                            UploadingMessage uploadingMessage = orderedUploadMsg.getUploadMessage();
                            Message uploadedMessage = uploadingMessage.getMessage();
                            // The placeholder is removed from history's unacked entries, and the
                            // new Message built from it is the one patched and sent.
                            Message messageToSend = handleSuccessfulUpload(uploadedMessage, uploadingMessage);
                            updateMessageWithUploadedImage(response, messageToSend);
                            sendUploadedMessage(messageToSend);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    _logger.debug("Received error for image upload.", throwable);
                    // The error is handled before the count is bumped, so a failure in the final
                    // callback is recorded before the surviving images are sent.
                    handleUploadError(throwable, image.getMessage());
                    sendImagesInOrderWhenAllUploadsAreHandled();
                }
            });
        }
    }

    private static void updateMessageWithUploadedImage(FileUploadResponse uploadResponse, Message attachmentMsg) {
        updateMessageWithUploadedData(uploadResponse, attachmentMsg, UploadType.IMAGE);
    }

    /**
     * Removes the upload placeholder from history's unacked entries and returns a new Message
     * built from it by getMessageToBeSent; callers patch and send that new Message.
     */
    private Message handleSuccessfulUpload(Message uploadedMessage, UploadingMessage uploadingMessage) {
        _historyService.get().removeUnackedMessage(uploadedMessage);
        return uploadingMessage.getMessageToBeSent();
    }

    /**
     * Both branches first remove the placeholder from history's unacked entries. A cancellation
     * then fires message removal. Any other error stores an ERROR copy as a failed message and
     * reports a sending error under the same cid.
     */
    private void handleUploadError(Throwable t, Message uploadedMessage) {
        _historyService.get().removeUnackedMessage(uploadedMessage);

        // If the upload was cancelled, remove the message
        if (t instanceof CancellationException) {
            fireListenersForMessageRemoval(uploadedMessage.getRemoteEndpointJid(), uploadedMessage.getMessageId().getCid());
            // On any other failure, keep the message as failed.
        } else {
            Message failedMessage = getMessageForFailedFileUpload(uploadedMessage);
            _historyService.get().addFailedMessage(failedMessage);
            fireListenersForMessageSendingError(uploadedMessage.getRemoteEndpointJid(), uploadedMessage.getMessageId().getCid());
        }
    }

    /**
     * Uploads a single file with the same steps as the image path but without batching. It starts
     * the upload, records the placeholder as sending, and on success patches FILE data into the
     * message to be sent and sends it. On failure it calls handleUploadError.
     */
    private void uploadFileIfConnected(final UploadingMessage uploadingMessage) {
        _logger.debug("uploading file message : {}", uploadingMessage);
        final Message uploadedMessage = uploadingMessage.getMessage();
        ListenableFuture<FileUploadResponse> futureFileResponse = _fileUploader.uploadFile(uploadedMessage);
        _historyService.get().addSendingMessage(uploadedMessage);
        CrashOnExceptionFutures.addCallback(futureFileResponse, new FutureCallback<FileUploadResponse>() {
            @Override
            public void onSuccess(FileUploadResponse fileUploadResponse) {
                Message messageToSend = handleSuccessfulUpload(uploadedMessage, uploadingMessage);
                updateMessageWithUploadedFile(fileUploadResponse, messageToSend);
                sendUploadedMessage(messageToSend);
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.debug("Received error for file upload.", t);
                handleUploadError(t, uploadedMessage);
            }
        });
    }

    /**
     * Writes the upload response into the message's first attachment in place. The first download,
     * if present, gets the long URL, the long id and an optional preview image. For IMAGE uploads
     * the IMAGE view's original image gets the same URL and id. The thumbnail is updated if one
     * exists, or created only when the response has a non-empty thumb URL. The message needs a
     * first attachment, and for IMAGE that attachment needs an IMAGE view that is an
     * ImageAttachmentView.
     */
    private static void updateMessageWithUploadedData(FileUploadResponse uploadResponse, Message attachmentMsg, UploadType type) {
        String sourceUrl = uploadResponse.getLongUrl();
        Attachment attachment = attachmentMsg.getAttachmentsAttribute().getFirstAttachment();
        if (attachment.getFirstDownload().isPresent()) {
            AttachmentDownload download = attachment.getFirstDownload().get();
            download.setSourceUrl(sourceUrl);
            download.setSourceId(uploadResponse.getLongId());
            if (uploadResponse.getFilePreview() != null) {
                // The preview image is built with a null URL and the preview's id, width and
                // height from the response.
                download.setFilePreview(Image.createImage(null, uploadResponse.getFilePreview().getId(),
                        uploadResponse.getFilePreview().getWidth(), uploadResponse.getFilePreview().getHeight()));
            }
        }
        if (type == UploadType.IMAGE) {
            ImageAttachmentView imageAttachmentView = (ImageAttachmentView) attachment.getViews().get(AttachmentView.ViewType.IMAGE);
            imageAttachmentView.getOriginalImage().setSourceUrl(sourceUrl);
            imageAttachmentView.getOriginalImage().setSourceId(uploadResponse.getLongId());

            if (imageAttachmentView.getThumbnailImage().isPresent()) {
                imageAttachmentView.getThumbnailImage().get().setSourceUrl(uploadResponse.getThumbUrl());
                imageAttachmentView.getThumbnailImage().get().setSourceId(uploadResponse.getThumbId());
            } else if (!Strings.isNullOrEmpty(uploadResponse.getThumbUrl())) {
                imageAttachmentView.setThumbnailImage(Image.createImage(uploadResponse.getThumbUrl(), uploadResponse.getThumbId(),
                        uploadResponse.getThumbUrl_width(), uploadResponse.getThumbUrl_height()));
            }
        }
        // Clears the attachment's stored JSON string after the fields change, then replaces the
        // message's attachments attribute with one built from the patched attachment.
        attachment.setJsonString(null);
        attachmentMsg.setAttachmentsAttribute(AttachmentsAttribute.createFromAttachment(attachment));
    }

    /**
     * Sends the patched message under the placeholder's cid, so listeners can match the
     * acknowledgment to the message already shown. It uses a new config-based sending attribute
     * with no tracking key in place of the upload's no-retry attribute.
     */
    private void sendUploadedMessage(Message uploadedMessage) {
        _logger.debug("Sending a message that's been uploaded");
        send(uploadedMessage.getRemoteEndpointJid(), uploadedMessage.getMessageText(),
                uploadedMessage.getNotificationAttribute(), uploadedMessage.getMessageId().getCid(),
                uploadedMessage.getMentionAttribute(), getSendingAttribute(uploadedMessage.getRemoteEndpointJid(), null),
                uploadedMessage.getSendAsAttribute(), uploadedMessage.getAttachmentsAttribute(),
                uploadedMessage.getWelriRaAttribute(), uploadedMessage.getIntegrationId(), null, null);
    }

    /**
     * Pairs texts and compression ratios with file names by position. When a list runs out, the
     * text becomes null and the ratio 0.0f. Example: files [a, b, c], texts ["x"] and ratios [0.5]
     * give a→("x", 0.5) and b, c→(null, 0.0). Extra texts or ratios are ignored. Returns the
     * placeholders at once, before any upload finishes.
     */
    public List<Message> sendImages(
            Jid peerJid,
            List<String> filenames,
            IContentMsgFormatter contentMsgFormatter,
            List<String> texts,
            List<Float> compressionRatios)
    {
        ListIterator<String> textIter = texts.listIterator();
        ListIterator<Float> compressionRatiosIter = compressionRatios.listIterator();

        List<ImageUploadingMessage> msgs = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        for (String filename : filenames) {
            // The attachment id is generated first because getImageAttrs builds the attachments
            // attribute around it.
            String attachmentId = generateAttachmentId();
            FileUploader.FileAttributes fileAttributes = FileUploader.getImageAttrs(filename, attachmentId);
            fileAttributes.compressionRatio = compressionRatiosIter.hasNext() ? compressionRatiosIter.next() : 0.0f;
            String cid = _uniqueCidGenerator.generateUniqueId();
            String fileNotificationMsgText = contentMsgFormatter.getNotificationText(fileAttributes.filename);
            NotificationAttribute notificationAttribute = new NotificationAttribute(fileNotificationMsgText);
            // The sender is the current user's jid, read once for each image.
            Message message = getMessageForUpload(peerJid, _teamProfileService.getUserJid(), notificationAttribute,
                    fileAttributes.attachmentsAttribute, cid, textIter.hasNext() ? textIter.next() : null);
            msgs.add(new ImageUploadingMessage(message, fileAttributes.compressionRatio, fileAttributes.size,
                    fileAttributes.mimeType));
            messages.add(message);
        }
        // Uploads start only after every placeholder has been built, so the batch size used for
        // the final send is known up front.
        uploadImagesIfConnected(msgs);
        return messages;
    }

    /**
     * Builds one file placeholder with no message text, using the formatter's notification for the
     * file name, and starts its upload.
     */
    private Message uploadAndSendFile(
            Jid peerJid,
            IContentMsgFormatter contentMsgFormatter,
            FileUploader.FileAttributes fileAttributes)
    {
        String cid = _uniqueCidGenerator.generateUniqueId();
        String fileNotificationMsgText = contentMsgFormatter.getNotificationText(fileAttributes.filename);
        NotificationAttribute notificationAttribute = new NotificationAttribute(fileNotificationMsgText);
        Message message = getMessageForUpload(peerJid, _teamProfileService.getUserJid(), notificationAttribute,
                fileAttributes.attachmentsAttribute, cid, null);
        uploadFileIfConnected(new UploadingMessage(message));
        return message;
    }

    private static void updateMessageWithUploadedFile(FileUploadResponse uploadResponse, Message attachmentMsg) {
        updateMessageWithUploadedData(uploadResponse, attachmentMsg, UploadType.FILE);
    }

    /**
     * Re-uploads a failed file under its original cid and sender, with a fresh SENDING
     * placeholder. The message text is passed as null.
     */
    public Message uploadAndResendFailedFileMessage(Message messageToResend) {
        String cid = messageToResend.getMessageId().getCid();

        Message message = getMessageForUpload(messageToResend.getRemoteEndpointJid(), messageToResend.getSenderJid(),
                messageToResend.getNotificationAttribute(), messageToResend.getAttachmentsAttribute(), cid, null);
        uploadFileIfConnected(new UploadingMessage(message));
        return message;
    }

    /**
     * Re-uploads a failed image as a batch of one, keeping cid, sender and text. Size and MIME
     * type come from the first download, or -1 and "" when there is none. The compression ratio
     * passed is -1.0f.
     */
    public Message uploadAndResendFailedImageMessage(Message messageToResend) {
        String cid = messageToResend.getMessageId().getCid();
        Message message = getMessageForUpload(messageToResend.getRemoteEndpointJid(), messageToResend.getSenderJid(),
                messageToResend.getNotificationAttribute(), messageToResend.getAttachmentsAttribute(), cid,
                messageToResend.getMessageText());
        long sizeInBytes = -1;
        String mimeType = "";
        // Expects the failed message to carry at least one attachment.
        Optional<AttachmentDownload> firstDownload = messageToResend.getAttachmentsAttribute().getFirstAttachment().getFirstDownload();
        if (firstDownload.isPresent()) {
            sizeInBytes = firstDownload.get().getSizeInBytes();
            mimeType = firstDownload.get().getMimeType().or("");
        }
        ImageUploadingMessage imageUploadingMessage = new ImageUploadingMessage(message, -1.0f, sizeInBytes, mimeType);
        uploadImagesIfConnected(Collections.singletonList(imageUploadingMessage));
        return message;
    }

    /**
     * Sends prebuilt content and JSON with a new cid, no mentions and a config-based sending
     * attribute. Returns absent if the content is empty.
     */
    public Optional<Message> sendContent(
            Jid peerJid,
            String text,
            NotificationAttribute notificationAttribute,
            AttachmentsAttribute attachmentsAttribute,
            WelriRaAttribute welriRaAttribute,
            String integrationId, String jsonMessage)
    {
        Optional<OutgoingMessage> outgoingMessage = send(peerJid, text, notificationAttribute,
                _uniqueCidGenerator.generateUniqueId(), null, getSendingAttribute(peerJid, null), null,
                attachmentsAttribute, welriRaAttribute, integrationId, null, jsonMessage);
        return outgoingMessage.isPresent() ? Optional.of(outgoingMessage.get().getMessage()) : Optional.<Message>absent();
    }

    /**
     * Builds the file's attributes around a new attachment id and hands them to uploadAndSendFile.
     */
    public Message sendFile(
            Jid peerJid,
            String filePath,
            IContentMsgFormatter contentMsgFormatter)
    {
        String attachmentId = generateAttachmentId();
        FileUploader.FileAttributes fileAttributes = FileUploader.getFileAttrs(filePath, attachmentId);
        return uploadAndSendFile(peerJid, contentMsgFormatter, fileAttributes);
    }

    /**
     * The edit gets its own new cid and points at the original message by its sid, with text,
     * mentions and WelriRa taken from the given message. It skips the private send, so no
     * empty-content check or first-message flag applies. The manager's future is returned.
     */
    public ListenableFuture<Void> sendEditMessage(Jid peerJid, Message message) {
        String cid = _uniqueCidGenerator.generateUniqueId();
        SendingAttribute sendingAttributeForEdit = getSendingAttributeForEdit();
        OutgoingMessage outgoingMessage = OutgoingMessage.createEditMessage(peerJid, message.getMessageText(),
                cid, message.getMentionAttribute(), sendingAttributeForEdit, message.getWelriRaAttribute(),
                message.getMessageId().getSid());
        return _messageSendingAndRetrialManager.sendMessageIfConnectedAndAddToQueue(outgoingMessage);
    }

    /**
     * Steps run in order: remove the sids from history, build the delete message, notify listeners
     * of each deleted sid, then queue it. Listeners therefore see the removal before the delete is
     * acknowledged. The retrial manager's deleted-message callback also calls this.
     */
    public ListenableFuture<Void> sendDeleteMessages(List<MessageId> messageIds, Jid peerJid) {
        String cid = _uniqueCidGenerator.generateUniqueId();
        DeletionAttribute attribute = new DeletionAttribute(messageIds);
        _historyService.get().removeDeletedMessage(attribute.getDeletedSids());
        OutgoingMessage outgoingMessage = OutgoingMessage.createDeleteMessage(peerJid, cid, attribute,
                getSendingAttributeForDelete());
        for (String deletedSid : attribute.getDeletedSids()) {
            fireListenersForServerMessageRemoval(peerJid, deletedSid);
        }
        return _messageSendingAndRetrialManager.sendMessageIfConnectedAndAddToQueue(outgoingMessage);
    }

    /**
     * Rebuilds an OutgoingMessage under the stuck message's cid so the manager can find and remove
     * its queued entry. Any upload for it is cancelled and listeners are told of the removal. The
     * returned future is already complete.
     */
    public ListenableFuture<Void> removeUnackedMessage(Message stuckMessage) {
        OutgoingMessage nonSendingMessage = new OutgoingMessage(stuckMessage.getRemoteEndpointJid(),
                stuckMessage.getMessageText(), stuckMessage.getMessageId().getCid(), null,
                stuckMessage.getNotificationAttribute(), null, stuckMessage.getSendingAttribute(),
                stuckMessage.getSendAsAttribute(), stuckMessage.getAttachmentsAttribute(),
                stuckMessage.getWelriRaAttribute(), stuckMessage.getIntegrationId(), null);
        _fileUploader.cancelFileUpload(stuckMessage);
        _messageSendingAndRetrialManager.removeUnackedMessage(nonSendingMessage);
        fireListenersForMessageRemoval(stuckMessage.getRemoteEndpointJid(), stuckMessage.getMessageId().getCid());
        return Futures.immediateFuture(null);
    }

    /**
     * Builds a text-less message whose single attachment has only a STICKER view made from the
     * formatter's URL and name. The notification text uses the sticker name, or null when absent.
     */
    public Optional<Message> sendSticker(
            Jid peerJid,
            IStickerMsgFormatter stickerMsgFormatter)
    {
        String cid = _uniqueCidGenerator.generateUniqueId();
        NotificationAttribute notificationAttribute = new NotificationAttribute(stickerMsgFormatter.getNotificationText(stickerMsgFormatter.getStickerName().orNull()));
        StickerAttachmentView stickerAttachmentView = StickerAttachmentView.createStickerAttachmentView(stickerMsgFormatter.getStickerURL(),
                stickerMsgFormatter.getStickerName().orNull());

        Map<AttachmentView.ViewType, AttachmentView> viewsMap = Collections.<AttachmentView.ViewType,
                AttachmentView>singletonMap(AttachmentView.ViewType.STICKER, stickerAttachmentView);

        AttachmentsAttribute attachmentsAttribute = AttachmentsAttribute.createFromAttachment(
                Attachment.createOutgoingAttachment(generateAttachmentId(),
                        null,
                        null,
                        null,
                        null,
                        true,
                        viewsMap,
                        null,
                        null,
                        null));
        Optional<OutgoingMessage> outgoingMessage = send(peerJid, null, notificationAttribute, cid, null, getSendingAttribute(peerJid, null), null,
                attachmentsAttribute, null, null, null, null);
        return outgoingMessage.isPresent() ? Optional.of(outgoingMessage.get().getMessage()) : Optional.<Message>absent();
    }

    /**
     * Builds a READ receipt for the message's sid and queues it in the manager's read-receipt
     * queue. Reflected receipts are removed from that queue in attachListenersToApolloClient.
     */
    public void sendReadReceipt(Jid peerJid, MessageId messageId) {
        JsonChatReceiptMessage receiptMessage = JsonChatReceiptMessage.getOutgoingChatReceiptMessage(ApolloReceiptType.READ, peerJid, messageId.getSid());
        _messageSendingAndRetrialManager.sendReadReceiptIfConnectedAndAddToQueue(receiptMessage);
    }

    /**
     * Takes only the UI event store; the other dependencies are not supplied through this
     * interface.
     */
    public interface Factory {
        MessagingService create(KeyValueStore uiEventStore);
    }

    /**
     * ignoreInvisibleGroupUpdateMessage is checked on every group update, so a listener's answer
     * can change between events.
     */
    public interface Listener {
        void onMessageSent(Message message);

        void onMessageSendingError(Jid toJid, String cid);

        void onIncomingMessage(Message message);

        void onIncomingGroupUpdateNotificationMessage(Message message);

        void onReceiptAdded(Receipt receipt);

        void onMessageRemoval(Jid toJid, String cid);

        void onServerMessageDeleted(Jid toJid, String sid);

        boolean ignoreInvisibleGroupUpdateMessage();
    }

    public interface UIEventListener {
        void onFirstMessageSent();
    }

    public interface EditMessageListener {
        void onMessageEdited(EditMessage editMessage);

        void onEditMessageSendingError(EditMessage editMessage);
    }

    public void addListener(Listener listener) {
        _listeners.add(listener);
    }

    public void addEditMessageListener(EditMessageListener listener) {
        _editMessageListeners.add(listener);
    }

    public void removeEditMessageListener(EditMessageListener listener) {
        _editMessageListeners.remove(listener);
    }

    public void removeListener(Listener listener) {
        _listeners.remove(listener);
    }

    public void addUIEventListener(UIEventListener listener) {
        _uiEventListeners.add(listener);
    }

    public void removeUIEventListener(UIEventListener listener) {
        _uiEventListeners.remove(listener);
    }

    /**
     * Directed and reflected messages share handleIncomingMessage. Directed and reflected receipts
     * share handleIncomingReceipt, except that reflected ones are first removed from the unacked
     * read-receipt queue because they confirm this client's own receipt.
     */
    private void attachListenersToApolloClient() {
        _apolloClient.addDirectedMessageListener(new EventHandler<Message>() {
            @Override
            public void run(Message message) {
                _logger.debug("incoming chat message : {}", message);
                handleIncomingMessage(message);
            }
        });


        _apolloClient.addReflectedMessageListener(new EventHandler<Message>() {
            @Override
            public void run(Message message) {
                _logger.debug("reflected incoming chat message : {}", message);
                handleIncomingMessage(message);
            }
        });

        _apolloClient.addDirectedReceiptListener(new EventHandler<IApolloChatReceiptMessage>() {
            @Override
            public void run(IApolloChatReceiptMessage receiptMessage) {
                _logger.debug("incoming chat receipt : {}", receiptMessage);
                handleIncomingReceipt(receiptMessage);
            }
        });


        _apolloClient.addReflectedReceiptListener(new EventHandler<IApolloChatReceiptMessage>() {
            @Override
            public void run(IApolloChatReceiptMessage receiptMessage) {
                _logger.debug("reflected incoming chat receipt : {}", receiptMessage);
                _messageSendingAndRetrialManager.removeFromUnackedReadReceiptQueue(receiptMessage);
                handleIncomingReceipt(receiptMessage);
            }
        });

        _apolloClient.addMessageDeletionListener(new EventHandler<DeletionMessage>() {
            @Override
            public void run(DeletionMessage incomingAcceptedMessage) {
                _logger.debug("incoming deletion message: {}", incomingAcceptedMessage);
                // reflected deletion
                if (incomingAcceptedMessage.getDirection() == Direction.SENT_BY_ME) {
                    // Acknowledges this client's queued delete by its message id.
                    _messageSendingAndRetrialManager.removeFromUnackedMessageQueue(
                            incomingAcceptedMessage.getMessageId());
                } else {
                    // deletion received from other user
                    // send delivery receipt
                    sendDeliveryReceipt(incomingAcceptedMessage.getMessageId(), incomingAcceptedMessage.getContactJid());
                }
                // Runs in both directions. For a delete sent from this client, the same sids were
                // already announced when sendDeleteMessages ran.
                for (String sidOfDeletedMessage : incomingAcceptedMessage.getDeletedSids()) {
                    fireListenersForServerMessageRemoval(incomingAcceptedMessage.getContactJid(),
                            sidOfDeletedMessage);
                }
            }
        });

        // edit message, reflected or from another user
        _apolloClient.addEditMessageListener(new EventHandler<EditMessage>() {
            @Override
            public void run(EditMessage editMessage) {
                // Accepts reflected copies of this user's edits and edits from others. A
                // SENT_BY_ME edit that is not reflected is ignored.
                if ((editMessage.getDirection() == Direction.SENT_BY_ME && editMessage.isReflected()) ||
                    (editMessage.getDirection() == Direction.SENT_BY_OTHER)) {
                    _messageSendingAndRetrialManager.removeFromUnackedMessageQueue(editMessage.getMessageId());
                    fireListenersForEditMessage(editMessage);
                }
            }
        });
    }

    /**
     * Only receipts this user sent, or any receipt in an individual chat, are passed on; others'
     * receipts in group chats are dropped. READ maps to READ and every other type maps to
     * DELIVERED. Example: a RECEIVED receipt from a peer in a one-to-one chat becomes a DELIVERED
     * Receipt.
     */
    private void handleIncomingReceipt(IApolloChatReceiptMessage receiptMessage) {
        if (receiptMessage.getDirection() == Direction.SENT_BY_ME
                || receiptMessage.getRemoteEndpointJid().getJidType() == Jid.JidType.INDIVIDUAL) {
            String markedSid = receiptMessage.getMarkedMessageSid();
            Jid userChatJid = receiptMessage.getRemoteEndpointJid();
            ReceiptType receiptType = (receiptMessage.getApolloReceiptType() == ApolloReceiptType.READ) ?
                    ReceiptType.READ : ReceiptType.DELIVERED;
            fireListenersForReceipt(new Receipt(userChatJid, markedSid, receiptType, receiptMessage.getDirection()));
        }
    }

    private void handleIncomingMessage(Message message) {
        if (message.getDirection() == Direction.SENT_BY_OTHER) {
            // update message as DELIVERED - client will send this receipt immediately
            message.updateReceipt(ReceiptType.DELIVERED);
            // send delivery receipt
            sendDeliveryReceipt(message.getMessageId(), message.getRemoteEndpointJid());
            fireListenersForIncomingMessage(message);
        } else {
            // message is from same client
            boolean sent = _messageSendingAndRetrialManager.removeFromUnackedMessageQueue(message.getMessageId());
            // Success here means the message was queued by this client, so the reflected copy is
            // its acknowledgment.
            if (sent) {
                fireListenersForSentMessage(message);
            } else {
                // message is from another client
                fireListenersForIncomingMessage(message);
            }
        }
    }

    /**
     * Sends a RECEIVED receipt for the sid right away. An IOException is logged and not rethrown,
     * so the incoming message is still passed to listeners.
     */
    private void sendDeliveryReceipt(MessageId messageId, Jid senderJid) {
        JsonChatReceiptMessage receiptMessage = JsonChatReceiptMessage.getOutgoingChatReceiptMessage(ApolloReceiptType.RECEIVED, senderJid, messageId.getSid());
        try {
            _messageSendingAndRetrialManager.sendDeliveryReceipt(receiptMessage);
        } catch (IOException e) {
            _logger.error("failed to send delivery receipt for:{}", messageId.getSid(), e);
        }
    }

    /**
     * Sets the receipt on the message before listeners see it: READ for group chats and SENT for
     * all others.
     */
    private void fireListenersForSentMessage(Message processedMessage) {
        _logger.debug("firing listeners for sent message : {}", processedMessage);
        ReceiptType updatedReceiptType = ReceiptType.SENT;
        if (processedMessage.getRemoteEndpointJid().getJidType() == Jid.JidType.GROUP) {
            updatedReceiptType = ReceiptType.READ;
        }
        processedMessage.updateReceipt(updatedReceiptType);
        for (Listener listener : _listeners) {
            listener.onMessageSent(processedMessage);
        }
    }

    private void fireListenersForMessageSendingError(Jid toJid, String cid) {
        _logger.debug("firing listeners for unsent errored message : {}", cid);
        for (Listener listener : _listeners) {
            listener.onMessageSendingError(toJid, cid);
        }
    }

    private void fireListenersForEditMessageSendingError(EditMessage editMessage) {
        _logger.debug("firing listeners for unsent errored edit message : {}", editMessage);
        for (EditMessageListener listener : _editMessageListeners) {
            listener.onEditMessageSendingError(editMessage);
        }
    }

    private void fireListenersForEditMessage(EditMessage editMessage) {
        _logger.debug("firing listeners for unsent edit message receiver : {}", editMessage);
        for (EditMessageListener listener : _editMessageListeners) {
            listener.onMessageEdited(editMessage);
        }
    }

    private void fireListenersForReceipt(Receipt receipt) {
        _logger.debug("firing listeners for receipt: {}", receipt);
        for (Listener listener : _listeners) {
            listener.onReceiptAdded(receipt);
        }
    }

    private void fireListenersForIncomingMessage(Message message) {
        _logger.debug("firing listeners for incoming message: {}", message);
        for (Listener listener : _listeners) {
            listener.onIncomingMessage(message);
        }
    }

    /**
     * A listener is skipped only when the update is invisible and the listener asks to ignore such
     * updates. Visible updates reach every listener.
     */
    private void fireListenersForIncomingGroupUpdateNotificationMessage(Message message, boolean invisible) {
        _logger.debug("firing listeners for group update notification message: {}", message);
        for (Listener listener : _listeners) {
            if (!(listener.ignoreInvisibleGroupUpdateMessage() && invisible)) {
                listener.onIncomingGroupUpdateNotificationMessage(message);
            }
        }
    }

    private void fireListenersForMessageRemoval(Jid toJid, String cid) {
        _logger.debug("firing listeners for message removal : {}", cid);
        for (Listener listener : _listeners) {
            listener.onMessageRemoval(toJid, cid);
        }
    }

    private void fireListenersForServerMessageRemoval(Jid toJid, String sid) {
        _logger.debug("firing listeners for server message removal : {}", sid);
        for (Listener listener : _listeners) {
            listener.onServerMessageDeleted(toJid, sid);
        }
    }

    /**
     * The flag is stored before any listener runs, so a listener that throws does not cause the
     * callback to fire again on the next send.
     */
    private void checkAndFireListnersForFirstMessageSent() {
        if (!isFirstMessageAlreadySent()) {
            _uiEventStore.putBoolean(KEY_FIRST_MESSAGE_SENT, true);
            for (UIEventListener listener : _uiEventListeners) {
                listener.onFirstMessageSent();
            }
        }
    }

    private enum UploadType {
        IMAGE, FILE
    }

    /**
     * Holds the upload placeholder. Subclasses add the upload parameters.
     */
    private static class UploadingMessage {
        private final Message _message;

        private UploadingMessage(Message message) {
            _message = message;
        }

        /**
         * Builds a new Message from the placeholder's fields, keeping its id, time, text,
         * direction, receipt and attachments attribute. This is the instance patched with upload
         * data and sent.
         */
        Message getMessageToBeSent() {
            return new Message(_message.getRemoteEndpointJid(), _message.getSenderJid(), _message.getTime(), _message.getMessageId(),
                    _message.getIntegrationId(), _message.getMessageText(), _message.getDirection(), _message.getReceiptType(),
                    _message.getGroupAttribute(), _message.getGroupChangeAttribute(), _message.getMentionAttribute(), _message.getNotificationAttribute(),
                    _message.getSendAsAttribute(), _message.getAttachmentsAttribute(), _message.getWelriRaAttribute(), null, _message.isSelectivelyVisible(), null,
                    _message.getReplyOf(), _message.getMessageJson());
        }

        public Message getMessage() {
            return _message;
        }
    }

    /**
     * Compression ratio, size and MIME type are passed to FileUploader.uploadImage.
     */
    private static class ImageUploadingMessage extends UploadingMessage {
        private float _compressionRatio;
        private long _size;
        private String _mime;
        private ImageUploadingMessage(Message message, float compressionRatio, long size, String mime) {
            super(message);
            _compressionRatio = compressionRatio;
            _size = size;
            _mime = mime;
        }
    }

    /**
     * Ids have the form "a_", then the current millis, "_" and ten random letters or digits.
     * Example: at millis 123456 the result is "a_123456_" followed by ten random characters. Ids
     * made in the same millisecond differ only through the random suffix.
     */
    private static class UniqueIdGenerator {
        private static final String UNDERSCORE = "_";
        private static final String ANDROID = "a";

        String generateUniqueId() {
            return ANDROID + UNDERSCORE + System.currentTimeMillis() + UNDERSCORE + RandomStringUtils.random(10, true, true);
        }
    }

    /**
     * Pairs an upload response with its image and its index in the batch, so successes can be sent
     * in the order they were given.
     */
    private static class OrderedFileUploadedMessage implements Comparable<OrderedFileUploadedMessage> {
        private final int _order;
        private final FileUploadResponse _response;
        private final ImageUploadingMessage _uploadMessage;

        OrderedFileUploadedMessage(int order, FileUploadResponse response, ImageUploadingMessage uploadMessage) {
            _order = order;
            _response = response;
            _uploadMessage = uploadMessage;
        }

        public FileUploadResponse getResponse() {
            return _response;
        }

        /**
         * Returns -1 when this index is smaller and 1 otherwise. Example: 0 versus 2 gives -1, and
         * 2 versus 0 gives 1. Indices within one batch are distinct, so equal values do not occur
         * in this sort.
         */
        @Override
        public int compareTo(OrderedFileUploadedMessage orderedFileUploadedMessage) {
            int order = 1;
            if (_order < orderedFileUploadedMessage._order) {
                order = -1;
            }
            return order;
        }

        ImageUploadingMessage getUploadMessage() {
            return _uploadMessage;
        }
    }

    /**
     * Prefixes a new unique id with "attachment_", so attachment ids share the cid format.
     */
    public String generateAttachmentId() {
        return "attachment_" + _uniqueCidGenerator.generateUniqueId();
    }

    /**
     * Passes the cid and jid string to the retrial manager for storage.
     */
    public void storeCidOfMessageToBeDeleted(String cid, String jid) {
        _messageSendingAndRetrialManager.storeCidOfMessageToBeDeleted(cid, jid);
    }

    /**
     * Returns the retrial manager's stored map for messages awaiting deletion.
     */
    public Map<String, String> getStoredCidJidMapOfMessagesToBeDeleted() {
        return _messageSendingAndRetrialManager.getStoredCidJidMapOfMessagesToBeDeleted();
    }
}
