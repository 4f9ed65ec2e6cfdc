/*
 * Turns incoming JSON objects into typed events and builds outgoing chat-state JSON. The
 * constructor creates one OMessageFilter per message kind. Each filter is wired to an anonymous
 * listener that raises one of the Event fields, and parseJsonMessageAndFireEvents hands every JSON
 * object to all of these filters. Callers attach and detach EventHandlers through the add/remove
 * pairs. Chat messages and receipts are split into reflected and directed events by the payload's
 * isReflected flag. The static helpers check packet addressing and serialize outgoing messages
 * with LoganSquare.
 */
package olympus.clients.apollo;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import olympus.clients.apollo.jsonFilter.JsonAddAttachmentMessageFilter;
import olympus.clients.apollo.jsonFilter.JsonChatMessageFilter;
import olympus.clients.apollo.jsonFilter.JsonChatReceiptFilter;
import olympus.clients.apollo.jsonFilter.JsonChatStateFilter;
import olympus.clients.apollo.jsonFilter.JsonDeletionMessageFilter;
import olympus.clients.apollo.message.contracts.ChatState;
import olympus.clients.apollo.message.contracts.IApolloChatReceiptMessage;
import olympus.clients.apollo.message.contracts.IncomingApolloChatMessage;
import olympus.clients.apollo.message.contracts.json.AddAttachmentMessage;
import olympus.clients.apollo.message.contracts.json.DeletionMessage;
import olympus.clients.apollo.message.contracts.json.EditMessage;
import olympus.clients.apollo.message.contracts.json.JsonChatMessage;
import olympus.clients.apollo.message.contracts.json.JsonChatReceiptMessage;
import olympus.clients.apollo.message.contracts.json.JsonChatStateMessage;
import olympus.clients.apollo.packetFilter.JsonEditMessageFilter;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.oms.OMessage;
import olympus.clients.messaging.oms.OMessageFilter;

import org.json.JSONObject;

import to.talk.droid.json.util.JsonFilter;
import to.talk.droid.parser.IPacket;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

public class ApolloClient {

	public static final String X_SENDER = "x-sender";

	private static final Logger _logger = LoggerFactory.getTrimmer(ApolloClient.class, "messaging");

	/**
	 * Each Event, labelled by its string, passes a raised payload to the handlers added through
	 * the matching add...Listener method.
	 */
	private final Event<IApolloChatReceiptMessage> _onDirectedReceiptReceived = new Event<>("chat-receipt-received");
	private final Event<IApolloChatReceiptMessage> _onReflectedReceiptReceived = new Event<>("reflected-receipt-received");
	private final Event<Message> _onDirectedMessageReceived = new Event<>("directed-message-received");
	private final Event<Message> _onReflectedMessageReceived = new Event<>("reflected-message-received");
	private final Event<JsonChatStateMessage> _onChatStateReceived = new Event<>("chat-state-received");
	private final Event<DeletionMessage> _onMessageDeletionReceived = new Event<>("message-deletion-received");
	private final Event<EditMessage> _onEditMessageReceived = new Event<>("edit-message-received");
	private final Event<AddAttachmentMessage> _onAddAttachmentMessageReceived = new Event<>("addAttachment-message-received");

	/**
	 * Fixed at construction. Its order is the order in which parseJsonMessageAndFireEvents
	 * consults the filters.
	 */
	private final List<OMessageFilter> _jsonFilters;


	public ApolloClient() {
		_jsonFilters = getIncomingJsonFilters();
	}

	/**
	 * The order of the adds sets the dispatch order: chat, receipt, chat state, deletion, edit,
	 * add-attachment. Each getter creates a fresh filter whose listener raises this instance's
	 * events.
	 */
	private List<OMessageFilter> getIncomingJsonFilters() {
		List<OMessageFilter> filters = new ArrayList<>(5);
		filters.add(getJsonChatMessageFilter());
		filters.add(getJsonChatReceiptFilter());
		filters.add(getJsonChatStateFilter());
		filters.add(getJsonDeletionMessageFilter());
		filters.add(getJsonEditMessageFilter());
		filters.add(getJsonAddAttachmentMessageFilter());
		return filters;
	}

	private JsonChatStateFilter getJsonChatStateFilter() {
		return new JsonChatStateFilter(new JsonFilter.Listener<JsonChatStateMessage>() {
			@Override
			public void onStanzaReceived(JsonChatStateMessage stanza) {
				_onChatStateReceived.raiseEvent(stanza);
			}});
	}

	private JsonChatReceiptFilter getJsonChatReceiptFilter() {
		return new JsonChatReceiptFilter(new JsonFilter.Listener<JsonChatReceiptMessage>() {

			@Override
			public void onStanzaReceived(JsonChatReceiptMessage msg) {

				// Receipts that the payload marks as reflected go only to the reflected event, and
				// all others go to the directed one. A handler registered on one of the two never
				// sees the other kind.
				if (msg.isReflected()) {
					_onReflectedReceiptReceived.raiseEvent(msg);
				} else {
					// The qualified ApolloClient.this reaches the same field as the unqualified
					// access in the branch above.
					ApolloClient.this._onDirectedReceiptReceived.raiseEvent(msg);
				}



			}
		});
	}


	private JsonEditMessageFilter getJsonEditMessageFilter() {
		return new JsonEditMessageFilter(new JsonFilter.Listener<EditMessage>() {

			@Override
			public void onStanzaReceived(EditMessage editMessage) {
				_onEditMessageReceived.raiseEvent(editMessage);
			}
		});
	}

	private JsonDeletionMessageFilter getJsonDeletionMessageFilter() {
		return new JsonDeletionMessageFilter(new JsonFilter.Listener<DeletionMessage>() {

			@Override
			public void onStanzaReceived(DeletionMessage deletionMessage) {
				_onMessageDeletionReceived.raiseEvent(deletionMessage);
			}
		});
	}

	private JsonAddAttachmentMessageFilter getJsonAddAttachmentMessageFilter() {
		return new JsonAddAttachmentMessageFilter(new JsonFilter.Listener<AddAttachmentMessage>() {

			@Override
			public void onStanzaReceived(AddAttachmentMessage message) {
				_onAddAttachmentMessageReceived.raiseEvent(message);
			}
		});
	}

	private JsonChatMessageFilter getJsonChatMessageFilter() {
		return new JsonChatMessageFilter(new JsonFilter.Listener<JsonChatMessage>() {

			@Override
			public void onStanzaReceived(JsonChatMessage chatMsg) {
				// Handlers receive the inner Message, not the JsonChatMessage wrapper. Whether it
				// was reflected is therefore conveyed only by which of the two events fires.
				Message message = chatMsg.getMessage();
				if (chatMsg.isReflected()) {
					_onReflectedMessageReceived.raiseEvent(message);
				} else {
					_onDirectedMessageReceived.raiseEvent(message);
				}
			}
		});
	}

	/**
	 * Applies the same reflected/directed split as the JSON chat listener, but to any
	 * IncomingApolloChatMessage. getMessage is read only inside the chosen branch.
	 */
	private void fireChatMessageListeners(IncomingApolloChatMessage jsmsg) {
		if (jsmsg.isReflected()) {
			_onReflectedMessageReceived.raiseEvent(jsmsg.getMessage());
		} else {
			_onDirectedMessageReceived.raiseEvent(jsmsg.getMessage());
		}
	}


	/**
	 * Handlers registered here see only non-reflected receipts. The reflected ones go to handlers
	 * added through addReflectedReceiptListener.
	 */
	public void addDirectedReceiptListener(EventHandler<IApolloChatReceiptMessage> handler) {
		_onDirectedReceiptReceived.addEventHandler(handler);
	}

	public void addReflectedReceiptListener(EventHandler<IApolloChatReceiptMessage> handler) {
		_onReflectedReceiptReceived.addEventHandler(handler);
	}

	public void addDirectedMessageListener(EventHandler<Message> handler) {
		_onDirectedMessageReceived.addEventHandler(handler);
	}

	public void addReflectedMessageListener(EventHandler<Message> handler) {
		_onReflectedMessageReceived.addEventHandler(handler);
	}

	public void addChatStateListener(EventHandler<JsonChatStateMessage> handler) {
		_onChatStateReceived.addEventHandler(handler);
	}

	public void addMessageDeletionListener(EventHandler<DeletionMessage> handler) {
		_onMessageDeletionReceived.addEventHandler(handler);
	}

	public void addEditMessageListener(EventHandler<EditMessage> handler) {
		_onEditMessageReceived.addEventHandler(handler);
	}

	public void addAddAttachmentMessageListener(EventHandler<AddAttachmentMessage> handler) {
		_onAddAttachmentMessageReceived.addEventHandler(handler);
	}

	/**
	 * Detaches a handler from the directed-receipt event. The reflected-receipt event is
	 * untouched.
	 */
	public void removeDirectedReceiptListener(EventHandler<IApolloChatReceiptMessage> handler) {
		_onDirectedReceiptReceived.removeEventHandler(handler);
	}

	public void removeReflectedReceiptListener(EventHandler<IApolloChatReceiptMessage> handler) {
		_onReflectedReceiptReceived.removeEventHandler(handler);
	}

	public void removeDirectedMessageListener(EventHandler<Message> handler) {
		_onDirectedMessageReceived.removeEventHandler(handler);
	}

	public void removeReflectedMessageListener(EventHandler<Message> handler) {
		_onReflectedMessageReceived.removeEventHandler(handler);
	}

	public void removeChatStateListener(EventHandler<JsonChatStateMessage> handler) {
		_onChatStateReceived.removeEventHandler(handler);
	}

	public void removeMessageDeletionListener(EventHandler<DeletionMessage> handler) {
		_onMessageDeletionReceived.removeEventHandler(handler);
	}

	public void removeEditMessageListener(EventHandler<EditMessage> handler) {
		_onEditMessageReceived.removeEventHandler(handler);
	}

	public void removeAddAttachmentMessageListener(EventHandler<AddAttachmentMessage> handler) {
		_onAddAttachmentMessageReceived.removeEventHandler(handler);
	}

	/**
	 * Every filter gets the same jsonObject and descriptionTo, and the loop never stops early.
	 * Which events fire therefore depends on each filter's own matching, and one object may be
	 * handed to several filters.
	 */
	public void parseJsonMessageAndFireEvents(JSONObject jsonObject, Jid descriptionTo) {
		for (OMessageFilter f : _jsonFilters) {
			f.onIncomingJson(jsonObject, descriptionTo);
		}
	}

	/**
	 * A packet passes only if it is a message element, carries both from and to attributes, and
	 * the two values differ. For example, identical from and to values give false. The && chain
	 * short-circuits, so get() runs only after the matching isPresent check has succeeded.
	 */
	private static boolean isValidMessage(IPacket packet) {
		return
				packet.is("message") &&
						packet.getAttribute("from").isPresent() &&
						packet.getAttribute("to").isPresent() &&
						!packet.getAttribute("from").get().equals(packet.getAttribute("to").get());
	}

	/**
	 * Builds the outgoing chat-state OMessage for jid with the given xSender value, then
	 * serializes it. Any IOException from serialization reaches the caller.
	 */
	public static String getChatStateMessageStanza (ChatState ms, Jid jid, String xSender) throws java.io.IOException{
		OMessage oms = JsonChatStateMessage.getOutgoingChatStateMessage(ms,jid,xSender);
		return getMessageJsonString(oms);
	}

	/**
	 * LoganSquare.serialize turns the message into a JSON string, and its IOException propagates
	 * unchanged.
	 */
	public static String getMessageJsonString(OMessage msg) throws IOException {
		return LoganSquare.serialize(msg);
	}

}
