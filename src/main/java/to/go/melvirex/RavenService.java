/*
 * Bridges push delivery and registration for the signed-in user. Incoming pushes from RavenClient
 * are filtered by user id in shouldFire, run on the background pool, and re-raised as typed
 * events. Chat and delete pushes also raise a JSON event when they carry a flock message. When the
 * token manager reports a new registration token, the device details are sent over the stream with
 * retries until a matching result reply arrives. If the stream is not ready, an authentication
 * request is started instead.
 */
package to.go.melvirex;

import com.google.common.base.Optional;

import org.json.JSONException;
import org.json.JSONObject;

import to.go.melberio.StreamService;
import to.go.dorsarex.RetryablePacketSender;
import to.go.dorsarex.TransportService;
import to.go.talbenor.TeamProfileService;
import to.talk.droid.notification.payload.ChatMessagePayload;
import to.talk.droid.notification.payload.ClearNotificationsPayload;
import to.talk.droid.notification.payload.DeleteMessagePayload;
import to.talk.droid.notification.payload.FlockMessagePayload;
import to.talk.droid.notification.payload.SpecialNotificationPayload;
import to.talk.droid.parser.IPacket;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.push.RavenClient;
import to.talk.push.RavenPacketMaker;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;
import to.talk.utils.threading.ExecutorUtils;

public class RavenService
{
	private static final Logger _logger = LoggerFactory.getTrimmer(RavenService.class, "raven-push");
	private final TeamProfileService _teamProfileService;
	private final Event<ChatMessagePayload> _pushReceivedForChatMessage = new Event<>("push-received-for-chat-msg");
	private final Event<DeleteMessagePayload> _pushReceivedForDeleteMessage = new Event<>("push-received-for-delete-msg");
	private final Event<ClearNotificationsPayload> _pushReceivedToClearNotifications = new Event<>("push-received-to-clear-notifications");
	private final Event<SpecialNotificationPayload> _pushReceivedForSpecialNotification = new Event<>("push-received-for-special-notification");
	/**
	 * Raised with the parsed flock message of chat and delete pushes, after their own typed event.
	 */
	private final Event<JSONObject> _pushReceivedWithFlockMessage = new Event<>();
	private final RetryablePacketSender _retryablePacketSender;
	private final GCMRegistrationTokenManager _gcmRegistrationTokenManager;
	private final StreamService _streamService;

	public RavenService(TeamProfileService teamProfileService, StreamService streamService, TransportService transportService, RavenClient rc, GCMRegistrationTokenManager gcmRegistrationTokenManager)
	{
		_gcmRegistrationTokenManager = gcmRegistrationTokenManager;
		// The sender is built here, not injected, and uses the same stream service that
		// sendDeviceDetailsForStream checks for readiness.
		_retryablePacketSender = new RetryablePacketSender(transportService, streamService);
		_streamService = streamService;
		_teamProfileService = teamProfileService;
		addRavenListeners(rc);
		// Every later token change triggers sendDeviceDetailsForStream; a token already stored
		// before this point does not raise the event.
		addPushTokenChangedListener();
	}

	private void addPushTokenChangedListener()
	{
		_gcmRegistrationTokenManager.addRegistrationTokenChangedEventHandler(new EventHandler<String>()
		{
			@Override
			public void run(String pushToken)
			{
				sendDeviceDetailsForStream();
			}
		});
	}

	public void addPushReceivedForChatMessageHandler(EventHandler<ChatMessagePayload> eh)
	{
		_pushReceivedForChatMessage.addEventHandler(eh);
	}

	public void addPushReceivedForDeleteMessageHandler(EventHandler<DeleteMessagePayload> eh)
	{
		_pushReceivedForDeleteMessage.addEventHandler(eh);
	}

	public void addPushReceivedToClearNotificationsHandler(EventHandler<ClearNotificationsPayload> eh)
	{
		_pushReceivedToClearNotifications.addEventHandler(eh);
	}

	public void addPushReceivedForSpecialNotificationHandler(EventHandler<SpecialNotificationPayload> eh)
	{
		_pushReceivedForSpecialNotification.addEventHandler(eh);
	}

	public void addPushReceivedWithFlockMessage(EventHandler<JSONObject> eh)
	{
		_pushReceivedWithFlockMessage.addEventHandler(eh);
	}

    private void addRavenListeners(RavenClient rc)
	{
		// All callbacks below run on the background pool executor given as the second argument,
		// not on the caller's thread.
		rc.addListener(new RavenClient.IRavenClientListener()
		{
			@Override
			public void onPushReceivedForChatMessage(ChatMessagePayload payload)
			{
				_pushReceivedForChatMessage.raiseEvent(payload);
				// The typed event fires first, then the optional flock-message JSON event.
				handleFlockMessagePayloadReceived(payload);
			}

			@Override
			public void onPushReceivedForDeleteMessage(DeleteMessagePayload payload)
			{
				_pushReceivedForDeleteMessage.raiseEvent(payload);
				handleFlockMessagePayloadReceived(payload);
			}

			@Override
			public void onPushReceivedToClearNotifications(ClearNotificationsPayload payload)
			{
				_pushReceivedToClearNotifications.raiseEvent(payload);
			}

			@Override
			public void onPushReceivedForSpecialNotification(SpecialNotificationPayload payload) {
				_pushReceivedForSpecialNotification.raiseEvent(payload);
			}

			@Override
			public boolean shouldFire(String pushUserId)
			{
				String guid = _teamProfileService.getGuid();
				_logger.debug("received :{}, listening for:{}", pushUserId, guid);
				// String.valueOf turns a null id into "null", so a null id is compared as that
				// text rather than throwing.
				return String.valueOf(pushUserId).equals(guid);
			}
		}, ExecutorUtils.getBackgroundPoolExecutor());
	}

	private void handleFlockMessagePayloadReceived(FlockMessagePayload payload)
	{
		Optional<String> flockMessage = payload.getFlockMessage();
		// An absent flock message raises nothing.
		if(flockMessage.isPresent())
		{
			try
			{
				_pushReceivedWithFlockMessage.raiseEvent(new JSONObject(flockMessage.get()));
			}
			catch (JSONException e)
			{
				// On a parse failure only a warning is logged and no JSON event is raised.
				_logger.warn("Unable to parse json from flock message", e);
			}
		}
	}

	private void sendDeviceDetailsForStream()
	{
		Optional<String> registrationToken = _gcmRegistrationTokenManager.getGCMRegistrationToken();
		// Absent only when no token was ever stored; an empty stored token still passes this
		// check.
		if (!registrationToken.isPresent())
		{
			_logger.info("Not sending device details due to empty registrationToken.");
			return;
		}
		if (_streamService.isReadyToSendData())
		{
			// The packet pairs the user's full JID with the token.
			IPacket packet = RavenPacketMaker.makeDeviceDetailsPacket(_teamProfileService.getUserJid().getFullJid(), registrationToken.get());
			_retryablePacketSender.sendPacket(packet, getPacketProcessor(packet));
		}
		else
		{
			// Nothing is sent or queued on this path, so the details go out only on a later token
			// change.
			_streamService.authenticate();
		}
	}

	private static RetryablePacketSender.PacketProcessor getPacketProcessor(IPacket packet)
	{
		// Guava's Optional.get throws when the attribute is absent, so the device-details packet
		// must carry an id.
		final String requestIqId = packet.getAttribute("id").get();
		return new RetryablePacketSender.PacketProcessor()
		{
			@Override
			public boolean isProcessed(IPacket packet)
			{
				Optional<String> responseIqId = packet.getAttribute("id");
				Optional<String> responseType = packet.getAttribute("type");
				// A reply counts as handled only if its id matches the request and its type is
				// "result". For example, id "7" with type "error" leaves the packet unprocessed
				// for the retry sender.
				return responseIqId.isPresent() && responseIqId.get().equals(requestIqId) &&
						responseType.isPresent() && responseType.get().equals("result");
			}
		};
	}
}
