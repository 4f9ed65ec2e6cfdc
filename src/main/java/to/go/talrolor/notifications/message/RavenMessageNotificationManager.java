/*
 * Listens for three kinds of push payload from RavenService: new chat messages, message deletions
 * and clear requests. Each is handled on the inherited executor. Chat and delete pushes first send
 * a RECEIVED delivery receipt through ApolloProteusClient, and that receipt's outcome decides
 * whether notifications are masked. When IP whitelisting is enabled, the notification step waits
 * for the receipt to settle. Seen and latest-shown timestamps kept in the inherited store decide
 * whether a deletion is applied and whether a clear removes everything or only older
 * notifications.
 */
package to.go.talrolor.notifications.message;

import android.content.Context;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import olympus.clients.apollo.message.contracts.ApolloReceiptType;
import olympus.clients.apollo.message.contracts.json.JsonChatReceiptMessage;
import olympus.clients.apollo.proteus.ApolloProteusClient;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.proteus.error.ProteusCallFailedException;

import to.go.melvirex.RavenService;
import to.go.talbenor.TeamProfileService;
import to.talk.droid.notification.payload.ChatMessagePayload;
import to.talk.droid.notification.payload.ClearNotificationsPayload;
import to.talk.droid.notification.payload.DeleteMessagePayload;
import to.talk.droid.rx.utils.ListenableFutureExt;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.LogOnExceptionThreadedEventHandler;

/**
 * This is the class that take notifications payloads from RavenService and attaches them to listener methods
 */
public class RavenMessageNotificationManager extends BaseIncomingMessagesNotificationManager {
	private static final Logger _logger = LoggerFactory.getTrimmer(RavenMessageNotificationManager.class, "notifications");

	private final ApolloProteusClient _apolloProteusClient;
	private final NotificationMessageBuilder _notificationMessageBuilder;


	RavenMessageNotificationManager(Context context, TeamProfileService teamProfileService,
	                                RavenService ravenService, IncomingMessagesNotificationState notificationState,
	                                IncomingMessageNotificationManagerStore store,
									IncomingMessagesNotifier incomingMessagesNotifier,
									ApolloProteusClient apolloProteusClient,
									NotificationMessageBuilder notificationMessageBuilder) {
		super(context, notificationState, store, teamProfileService, incomingMessagesNotifier);
		_apolloProteusClient = apolloProteusClient;
		_notificationMessageBuilder = notificationMessageBuilder;
		// Runs after both fields are assigned, because the handlers it registers read them and may
		// fire as soon as they are added.
		subscribeToRavenService(ravenService);
	}

	private void subscribeToRavenService(RavenService ravenService) {
		ravenService.addPushReceivedForChatMessageHandler(new LogOnExceptionThreadedEventHandler<ChatMessagePayload>(_executor) {
			@Override
			public void handleOnExecutor(ChatMessagePayload payload) {
				Optional<NotificationMessage> maybeNotificationMsg = _notificationMessageBuilder.createFromChatMessagePayload(payload);
				// An absent result means the builder rejected the payload, and the push is dropped
				// with no receipt sent.
				if (maybeNotificationMsg.isPresent()) {
					NotificationMessage notificationMessage = maybeNotificationMsg.get();
					onChatMessageReceived(notificationMessage);
				}
			}
		});

		ravenService.addPushReceivedForDeleteMessageHandler(new LogOnExceptionThreadedEventHandler<DeleteMessagePayload>(_executor) {
			@Override
			public void handleOnExecutor(DeleteMessagePayload deleteMessagePayload) {
				long seenTimestamp = _store.getSeenTimestampFromStore();
				// Only deletions at or after the stored seen time are handled; for example, with
				// seen 1000, a payload at 900 is ignored while one at 1000 is processed.
				if (seenTimestamp <= deleteMessagePayload.getTimestamp()) {
					// Handle this message.
					List<String> deletedSids = deleteMessagePayload.getDeletedSids();
					String conversationJid = deleteMessagePayload.getConversationJid();

					// Validation happens before Jid.getJid, so an empty jid or null sid list is
					// logged and dropped instead of being parsed.
					if (Strings.isNullOrEmpty(conversationJid) || deletedSids == null) {
						_logger.error("Invalid DeleteMessagePayload: {}", deleteMessagePayload);
						return;
					}

					Jid actualConversationJid = Jid.getJid(conversationJid);
					onDeleteMessageReceived(actualConversationJid, deletedSids, deleteMessagePayload);
				}
			}
		});

		ravenService.addPushReceivedToClearNotificationsHandler(new LogOnExceptionThreadedEventHandler<ClearNotificationsPayload>(_executor) {

			@Override
			public void handleOnExecutor(ClearNotificationsPayload notificationsPayload) {
				long timestamp = notificationsPayload.getTimestamp();
				// check if this is a new message (one that haven't been seen by the user)
				long latestShownTimestamp = _store.getLatestShownTimestampFromStore();
				// With latest shown 500 and a clear at 700, nothing shown is newer, so everything
				// is cleared and both stored times move to 700; with latest shown 800 and a clear
				// at 700, only notifications before 700 are cleared and the store is left
				// unchanged.
				if (latestShownTimestamp < timestamp) {
					_logger.debug("Clearing all notifications as instructed by Raven at timestamp: {}", timestamp);
					clearAllNotifications();
					_store.updateSeenTimestampInStore(timestamp);
					_store.updateLatestShownTimestampInStore(timestamp);
				} else {
					_logger.debug("Clearing notifications before timestamp: {} as instructed by Raven", timestamp);
					clearNotificationsBefore(timestamp);
				}
			}
		});
	}

	private void onChatMessageReceived(NotificationMessage notificationMessage) {
		// The receipt is sent before the notification is shown, so its future can gate the display
		// step below.
		ListenableFuture deliveryReceiptSentFuture = sendDeliveryReceipt(notificationMessage.getConversationJid(), notificationMessage.getMessageId().getSid());
		addDelayIfIpWhitelistingEnabled(deliveryReceiptSentFuture, () -> {
			handleIncomingMessage(notificationMessage);
		});
	}

	private void onDeleteMessageReceived(Jid conversationJid, List<String> deletedSids, DeleteMessagePayload deleteMessagePayload) {
		// The receipt uses the delete payload's own sid, not any of the deleted sids.
		ListenableFuture deliveryReceiptSentFuture = sendDeliveryReceipt(conversationJid, deleteMessagePayload.getSid());
		addDelayIfIpWhitelistingEnabled(deliveryReceiptSentFuture, () -> {
			handleDeletionMessage(conversationJid, deletedSids);
		});
	}

	/**
	 * With whitelisting on, the runnable runs once the receipt future completes, whether it
	 * succeeds or fails; otherwise it runs at once without waiting.
	 */
	private void addDelayIfIpWhitelistingEnabled(ListenableFuture future, Runnable runnable) {
		if (isIPWhitelistingEnabled()) {
			// doFinally runs the step on both success and error, and the empty subscribe handlers
			// keep a failed receipt from surfacing as an unhandled error.
			ListenableFutureExt.toCompletable(future).doFinally(runnable::run).subscribe(() -> {}, throwable -> {});
		} else {
			runnable.run();
		}
	}

	private ListenableFuture sendDeliveryReceipt(Jid conversationJid, String sid) {
		JsonChatReceiptMessage receiptMessage = JsonChatReceiptMessage.getOutgoingChatReceiptMessage(
				ApolloReceiptType.RECEIVED, conversationJid, sid);

		ListenableFuture sendReceiptResult = _apolloProteusClient.sendReceipt(receiptMessage);

		// Success clears masking. A failure flagged as unauthorized IP turns masking on. Any other
		// failure is only logged and leaves the mask flag as it was.
		CrashOnExceptionFutures.addCallback(sendReceiptResult, new FutureCallback() {
			@Override
			public void onSuccess(Object o) {
				_logger.debug("receipt message sent successfully for message{} of conversation {}", sid,
						conversationJid);
				setShouldMaskNotification(false);
			}

			@Override
			public void onFailure(Throwable throwable) {
				_logger.warn("unable to send receipt message for message{} of conversation {}", sid,
						conversationJid, throwable);
				if(throwable instanceof ProteusCallFailedException && ((ProteusCallFailedException)throwable).isUnauthorizedIP()){
					setShouldMaskNotification(true);
				}
			}
		});

		// The same future the callback is attached to is returned, so callers can wait on the
		// receipt.
		return sendReceiptResult;
	}
}
