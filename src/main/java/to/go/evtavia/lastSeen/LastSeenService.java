/*
 * Reports contact activity to listeners from two sources, live Apollo traffic and explicit server
 * lookups. Chat states, messages, reflected messages and read receipts sent by others each raise a
 * LastSeenInfo with time 0. getLastSeen fetches full details, raises them on the same event,
 * stores the returned presence through ContactsService, and then completes its own future. Both
 * kinds arrive on one event; live ones carry only the jid and time 0, with no device, status or
 * mute status.
 */
package to.go.evtavia.lastSeen;

import EldaRel.Producer;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Arrays;

import olympus.clients.apollo.ApolloClient;
import olympus.clients.apollo.message.contracts.ApolloReceiptType;
import olympus.clients.apollo.message.contracts.ChatState;
import olympus.clients.apollo.message.contracts.IApolloChatReceiptMessage;
import olympus.clients.apollo.message.contracts.json.JsonChatStateMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.Message;

import to.go.zentarel.ContactsService;
import to.go.obvelix.client.response.Presence;
import to.go.welvelix.OlympusRequestService;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

/** Retrieves available information about the presence state of a contact. */
public class LastSeenService
{
	/**
	 * One event carries both live and fetched updates.
	 */
	private Event<LastSeenInfo> _lastSeenReceived = new Event<>("this string will never be used");
	private Logger _logger = LoggerFactory.getTrimmer(LastSeenService.class, "messaging");
	private final OlympusRequestService _olympusRequestService;

	/**
	 * Resolved with get() only when a fetched presence has to be stored.
	 */
	private Producer<ContactsService> _contactsService;

	public LastSeenService(ApolloClient apolloClient, OlympusRequestService requestService, Producer<ContactsService> contactsService)
	{
		addListenersToApolloClient(apolloClient);
		_olympusRequestService = requestService;
		_contactsService = contactsService;
	}

	/** Add a listener to the last seen information events. */
	public void addLastSeenListener(EventHandler<LastSeenInfo> eventHandler)
	{ _lastSeenReceived.addEventHandler(eventHandler); }

	/** Unregister the lastSeenListener. */
	public void removeLastSeenListener(EventHandler<LastSeenInfo> eventHandler)
	{ _lastSeenReceived.removeEventHandler(eventHandler); }

	/**
	 * Determines when a user was last online.
	 *
	 * @param jid the jid for whom the last online time is retrieved
	 *
	 * @return The given jid's last interaction in {@code LastSeenInfo}.
	 */
	public ListenableFuture<LastSeenInfo> getLastSeen(Jid jid)
	{ return sendLastSeenRequest(jid); }

	private void addListenersToApolloClient(ApolloClient apolloClient)
	{
		apolloClient.addChatStateListener(new EventHandler<JsonChatStateMessage>()
		{
			@Override
			public void run(JsonChatStateMessage scm)
			{
				_logger.debug("doorservice_chat: rcvd chatstate:{}", scm);

				// Only the other party's activity counts; chat states going the other way are
				// ignored.
				if (scm.getDirection() == Direction.SENT_BY_OTHER)
				{
					// Only ACTIVE and COMPOSING count as activity; any other chat state raises
					// nothing.
					if (Arrays.asList(ChatState.ACTIVE, ChatState.COMPOSING).contains(scm.getChatState()))
					{ updateLastSeenTime(new LastSeenInfo(scm.getRemoteEndpointJid(), 0L), "chatstate"); }
				}
			}
		});

		apolloClient.addDirectedMessageListener(new EventHandler<Message>()
		{
			@Override
			public void run(Message incomingMessage)
			{
				if (incomingMessage.getDirection() == Direction.SENT_BY_OTHER)
				{ updateLastSeenTime(new LastSeenInfo(incomingMessage.getRemoteEndpointJid(), 0L), "incoming message"); }
			}
		});

		// Reflected messages are handled like directed ones, again only when the other party sent
		// them.
		apolloClient.addReflectedMessageListener(new EventHandler<Message>()
		{
			@Override
			public void run(Message incomingMessage)
			{
				if (incomingMessage.getDirection() == Direction.SENT_BY_OTHER)
				{ updateLastSeenTime(new LastSeenInfo(incomingMessage.getRemoteEndpointJid(), 0L), "incoming reflected message"); }
			}
		});

		apolloClient.addDirectedReceiptListener(new EventHandler<IApolloChatReceiptMessage>()
		{
			@Override
			public void run(IApolloChatReceiptMessage receipt)
			{
				_logger.debug("doorservice_chat: rcvd receipt:{}", receipt);

				// Only READ receipts from the other party raise an update; any other receipt type
				// or direction is ignored.
				if ((receipt.getDirection() == Direction.SENT_BY_OTHER) && (receipt.getApolloReceiptType() == ApolloReceiptType.READ))
				{ updateLastSeenTime(new LastSeenInfo(receipt.getRemoteEndpointJid(), 0L), "read receipt"); }
			}
		});
	}

	/**
	 * All sources pass through here; source is used only in the debug log.
	 */
	private void updateLastSeenTime(LastSeenInfo lastSeenInfo, String source)
	{
		_logger.debug("update last seen for jid: {}, time: {}, reason: {}", lastSeenInfo.getContactJid(), lastSeenInfo.getLastSeenTime(), source);
		_lastSeenReceived.raiseEvent(lastSeenInfo);
	}

	private ListenableFuture<LastSeenInfo> sendLastSeenRequest(final Jid jid)
	{
		// A separate SettableFuture is returned so that it completes only after the event is
		// raised and the presence is stored. A caller waiting on it therefore already sees
		// ContactsService updated.
		final SettableFuture<LastSeenInfo> infoFuture = SettableFuture.create();

		CrashOnExceptionFutures.addCallback(_olympusRequestService.sendRequest(new LastSeenRequest(jid)), new FutureCallback<LastSeenResponse>()
		{
			@Override
			public void onSuccess(LastSeenResponse lastSeenResponse)
			{
				// A Device is always built, even if type and version are null, so getDevice is
				// present for every fetched info.
				final LastSeenInfo lastSeenInfo = new LastSeenInfo(jid, lastSeenResponse.getLastSeenTime(),
						new Device(lastSeenResponse.getDeviceType(), lastSeenResponse.getDeviceVersion()), lastSeenResponse.getUserStatus(),
						lastSeenResponse.getMuteStatus());
				updateLastSeenTime(lastSeenInfo, "fetched from server");
				// The presence goes to ContactsService because LastSeenInfo has no field to hold
				// it.
				updatePresence(jid, lastSeenResponse.getPresence());
				infoFuture.set(lastSeenInfo);
			}

			@Override
			public void onFailure(Throwable ex)
			{
				// On failure the error is logged and passed to the caller, and no event is raised.
				_logger.warn("could not fetch last seen for {}", jid, ex);
				infoFuture.setException(ex);
			}
		});

		return infoFuture;
	}

	private void updatePresence(Jid jid, Presence presence)
	{
		_logger.debug("Updating presence, jid:{}, presence:{}", jid, presence);
		// The producer's get() is called on each presence update.
		_contactsService.get().insertPresence(jid, presence);
	}
}
