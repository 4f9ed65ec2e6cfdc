/*
 * Keeps the in-memory messages of one chat, identified by a Jid, in two structures that must stay
 * in step: a TreeSet ordered by time then cid for scans, and a map from cid to the same
 * ActiveChatMessage entry for lookups. Changes go through putMessage, removeMessage or an iterator
 * that updates both, always under _messageLock. Incoming messages, receipts, edits, history pages
 * and send failures arrive through the public methods. Each one either replaces the entry for a
 * cid or changes its Message in place. A server copy of a message wins over a local copy with the
 * same cid, and history pages are merged only when they line up with the stored server messages.
 */
package to.go.garroLia;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import net.jcip.annotations.GuardedBy;

import olympus.clients.apollo.message.contracts.json.EditMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.SidUtils;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.receipt.Receipt;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import to.go.lorbelix.store.conversation.Conversation;
import to.go.calbenex.client.businessObjects.Integration;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class ActiveChat {
	private static final Logger _logger = LoggerFactory.getTrimmer(ActiveChat.class, "active-chats");

	private final Jid _jid;
	/**
	 * Sorted by the comparator built in the constructor, so ascending iteration goes oldest first
	 * and descendingSet() goes newest first; several scans below stop early because of this order.
	 */
	@GuardedBy("_messageLock") private final TreeSet<ActiveChatMessage> _messagesSet;
	/**
	 * Maps each cid to the very entry held in _messagesSet, so there is at most one entry per cid
	 * and removing by cid finds the set entry to remove.
	 */
	@GuardedBy("_messageLock") private final HashMap<String, ActiveChatMessage> _cid2MessagesMap;

	/**
	 * Guards both collections. Java monitors are reentrant, so public methods that call each other
	 * under the lock (markAsRead calling updateNonErrorReceipt, mergeMsgsFromHistory calling
	 * addNonErrorMessage) can nest these blocks.
	 */
	private final Object _messageLock = new Object();

	ActiveChat(Jid jid) {
		_jid = jid;
		_messagesSet = new TreeSet<>(new Comparator<ActiveChatMessage>() {
			@Override
			public int compare(ActiveChatMessage activeChatMessage1, ActiveChatMessage activeChatMessage2) {
			  // Equal entries compare as 0; otherwise order is by message time, with the cid
			  // string breaking ties, e.g. two messages at time 1000 with cids "a" and "b" sort
			  // "a" first. Distinct entries with the same time and cid also compare as 0, so the
			  // set holds only one of them.
			  if (activeChatMessage1.equals(activeChatMessage2)) {
			  	return 0;
			  }

				Message message1 = activeChatMessage1.getMessage(),
							 message2 = activeChatMessage2.getMessage();

				long timeStamp1 = message1.getTime(),
						 timeStamp2 = message2.getTime();
				MessageId id1 = message1.getMessageId(),
									id2 = message2.getMessageId();
				String cid1 = id1.getCid(),
				       cid2 = id2.getCid();

				if (timeStamp1 == timeStamp2) {
					return cid1.compareTo(cid2);
				} else {
					return timeStamp1 < timeStamp2 ? -1 : 1;
				}
			}
		});
		_cid2MessagesMap = new HashMap<>(0);
	}

	public Jid getJid() {
		return _jid;
	}

	/**
	 * Copies under the lock so the caller gets a sorted snapshot it can iterate while other
	 * threads keep changing the set.
	 */
	public List<ActiveChatMessage> getMessages() {
		synchronized (_messageLock) {
			return new ArrayList<>(_messagesSet);
		}
	}

	/**
	 * Merges one message by cid: an unknown cid is inserted; a stored server copy is kept and only
	 * takes receipt, attachment and edit data from another server copy; a server copy replaces a
	 * local one; a local copy replaces a local one unless the stored one has an ERROR receipt.
	 */
	public void addNonErrorMessage(Message message) { // message processor
		_logger.debug("addNonErrorMessage: {}", message);

		synchronized (_messageLock) {
			MessageId messageId = message.getMessageId();
			String cid = messageId.getCid();

			if (!_cid2MessagesMap.containsKey(cid)) {
				putMessage(message, cid);
				printActiveChat();
				return;
			}

			ActiveChatMessage currActiveChatMessage = _cid2MessagesMap.get(cid);
			Message currMessage = currActiveChatMessage.getMessage();

			// A stored server copy is never replaced here, so a local copy arriving later for the
			// same cid is dropped.
			if (currMessage.isServerMessage()) {
				if (message.isServerMessage()) {
					updateReceipt(currMessage, message);
					updateAttachmentsAttribute(currMessage, message);
					updateEditMessageAttributes(currMessage, message);
				}

				printActiveChat();
				return;
			}

			if (message.isServerMessage()) {
				_logger.debug("Replacing with: \n{}\n{}", message, currMessage);

				putMessage(message, cid);
				printActiveChat();
				return;
			}

			// Keeps a failed local message, so its ERROR state is not lost when another local copy
			// with the same cid arrives.
			if (currMessage.getReceiptType() != ReceiptType.ERROR) {
				putMessage(message, cid);
			}

			printActiveChat();
		}
	}

	/**
	 * Applies the edit only when editMessage carries an edit time; the mention, attribute and text
	 * are then copied as they are, nulls included.
	 */
	private static void updateEditMessageAttributes(Message message, Message editMessage) {
		if (editMessage.getEditedOn() != null) {
			_logger.debug("Updating message with edited message");
			message.setMentionAttribute(editMessage.getMentionAttribute());
			message.setWelriRaAttribute(editMessage.getWelriRaAttribute());
			message.setMessageText(editMessage.getMessageText());
			message.setEditedOn(editMessage.getEditedOn());
		}
	}

	  /**
	   * Removes every message whose time is strictly less than timeStamp. Entries are collected
	   * first and removed afterwards, because removing from the TreeSet while the for-each loop
	   * walks it would break the iteration.
	   */
	  public void removeMessagesBefore(long timeStamp) {
		synchronized (_messageLock) {
			List<ActiveChatMessage> messagesToBeRemoved = new ArrayList<>();
			for (ActiveChatMessage activeChatMessage : _messagesSet) {
				if (activeChatMessage.getMessage().getTime() < timeStamp) {
					messagesToBeRemoved.add(activeChatMessage);
				}
			}
			for (ActiveChatMessage activeChatMessage : messagesToBeRemoved) {
				removeMessage(activeChatMessage);
			}
		}
	}

	/**
	 * Wraps the message in a new ActiveChatMessage and returns it; any entry already stored for
	 * the cid is replaced in both collections.
	 */
	private ActiveChatMessage putMessage(Message message, String cid) {
		ActiveChatMessage activeChatMessage = new ActiveChatMessage(message);

		synchronized (_messageLock) {
			ActiveChatMessage removedMessage = _cid2MessagesMap.put(cid, activeChatMessage);
			// The old entry must leave the set first: if it has the same time and cid, the
			// comparator returns 0 and add would keep the old entry instead of the new one.
			if (removedMessage != null) { _messagesSet.remove(removedMessage); }
			_messagesSet.add(activeChatMessage);
		}

		return activeChatMessage;
	}

	/**
	 * Applies a receipt to each server message from the opposite direction whose time is at or
	 * before the time encoded in the receipt's sid. Returns how many such messages were visited,
	 * whether or not their receipt actually changed.
	 */
	public int updateNonErrorReceipt(Receipt receipt) { // receipt processor
		_logger.debug("update non error receipt: {}", receipt);

		int numMessagesUpdated = 0;
		synchronized (_messageLock) {
			String receiptSid = receipt.getMarkedMessageSid();
			ReceiptType receiptType = receipt.getReceiptType();
			// A receipt sent by me marks messages sent by the other side and vice versa, so the
			// direction is flipped before matching.
			Direction direction = receipt.getDirection() == Direction.SENT_BY_ME ? Direction.SENT_BY_OTHER : Direction.SENT_BY_ME;
			long timestamp = SidUtils.getTimeStampFromSid(receiptSid);

			Message message;
			for (ActiveChatMessage activeChatMessage : _messagesSet) {
				message = activeChatMessage.getMessage();
				// The set is ascending by time, so the first message later than the receipt ends
				// the scan.
				if (message.getTime() > timestamp) {
					break;
				}

				if (!message.isServerMessage()) {
					continue;
				}

				if (!message.getDirection().equals(direction)) {
					continue;
				}

				updateReceipt(message, receiptType);
				++numMessagesUpdated;
			}

			printActiveChat();
		}

		_logger.debug("number of messages updated: {}", numMessagesUpdated);
		return numMessagesUpdated;
	}

	/**
	 * An empty page is accepted without change. With a null anchor the page is taken only when no
	 * server message is stored; otherwise the anchor has to be the oldest stored server message.
	 * Returns false when the page is ignored.
	 */
	public boolean replaceHistoryMessagesBefore(Message messageId, List<Message> messageList) {
		if (messageList.isEmpty()) {
			return true;
		}

		_logger.debug("replace messages, messageId: {}, _messages: {}", messageId, _messagesSet);

		return messageId == null ?
				addHistoryMsgsWhenNoStoredMsg(messageList) :
				addHistoryMsgsBefore(messageId, messageList);
	}

	/**
	 * Inserts each message with putMessage, replacing any entry with the same cid without the
	 * server/local checks of addNonErrorMessage; returns the new entries in input order.
	 */
	public List<ActiveChatMessage> addMessages(List<Message> messageList) {
		List<ActiveChatMessage> activeChatMessages = new ArrayList<>();
		_logger.debug("add messages, _messages: {}", _messagesSet);
		synchronized (_messageLock) {
			for (Message message : messageList) {
				String cid = message.getMessageId().getCid();
				activeChatMessages.add(putMessage(message, cid));
			}
			return activeChatMessages;
		}
	}

	/**
	 * Stores every history message only when no server message is present; if one exists the page
	 * is refused and false is returned.
	 */
	private boolean addHistoryMsgsWhenNoStoredMsg(List<Message> historyMsgList) {
		synchronized (_messageLock) {
			ActiveChatMessage firstServerMessage = getFirstServerMessage();
			if (firstServerMessage != null) {
				_logger.info("Ignoring history response because active chat has server messages.");
				return false;
			}

			for (Message message : historyMsgList) {
				putMessage(message, message.getMessageId().getCid());
			}
		}

		return true;
	}

	private boolean addHistoryMsgsBefore(Message messageId, List<Message> historyMsgList) {
		synchronized (_messageLock) {
			ActiveChatMessage oldestMessage = getFirstServerMessage();
			// Compares with Message.equals against the anchor; if no server message is stored or
			// the oldest one differs, the page is dropped.
			if (oldestMessage != null && oldestMessage.getMessage().equals(messageId)) {
				for (Message message : historyMsgList) {
					putMessage(message, message.getMessageId().getCid());
				}
			} else {
				_logger.info("Ignoring history response because active chat does not have message:{} as the oldest message:{}.", messageId, oldestMessage);
				return false;
			}
		}

		return true;
	}

	/**
	 * With no stored server message this delegates to addHistoryMsgsWhenNoStoredMsg and ignores
	 * its result. Otherwise it first recomputes the receipts of all stored messages from the
	 * conversation's read and delivered times. Then it feeds each history message through
	 * addNonErrorMessage, so existing server copies are merged rather than overwritten.
	 */
	public void mergeMsgsFromHistory(List<Message> historyMsgList, Conversation conversation) {

		// merge history messages with existing messages

		synchronized (_messageLock) {
			_logger.debug("Inside replace history with message list of size: {}", historyMsgList.size());

			ActiveChatMessage secondLastMessage = getLastServerMessage();
			if (secondLastMessage == null) {
				addHistoryMsgsWhenNoStoredMsg(historyMsgList);
				return;
			}

			for (ActiveChatMessage activeChatMessage : _messagesSet) {
				updateReceipt(activeChatMessage.getMessage(), conversation);
			}

			for (Message message : historyMsgList) {
				addNonErrorMessage(message);
			}
		}
	}

	/**
	 * Drops every server message from both collections and keeps local ones; iterator.remove lets
	 * the set shrink during the walk.
	 */
	public void clearServerMessages() {
		_logger.debug("Clearing server messages");

		synchronized (_messageLock) {
			for (Iterator<ActiveChatMessage> iterator = _messagesSet.iterator(); iterator.hasNext(); ) {
				ActiveChatMessage activeChatMessage = iterator.next();
				Message message = activeChatMessage.getMessage();
				MessageId messageId = message.getMessageId();
				if (message.isServerMessage()) {
					iterator.remove();
					_cid2MessagesMap.remove(messageId.getCid());
				}
			}
		}
	}

	/**
	 * Copies the attachments of message onto the stored message with the same cid and returns
	 * true; returns false when the cid is not stored.
	 */
	public boolean updateMsgWithAttachmentAddedMessage(Message message) {
		synchronized (_messageLock) {
			if (_cid2MessagesMap.containsKey(message.getMessageId().getCid())) {
				Message msgFromMap = _cid2MessagesMap.get(message.getMessageId().getCid()).getMessage();
				updateAttachmentsAttribute(msgFromMap, message);
				return true;
			}
		}
		return false;
	}

	/**
	 * Updates the passed entry, not the one looked up in the map, and only while its cid is still
	 * stored; returns true only when the integrations list actually changed.
	 */
	public boolean updateMsgWithDiscoveredIntegrations(ActiveChatMessage activeChatMessage, List<Integration> integrations) {
		String cid = activeChatMessage.getMessage().getMessageId().getCid();
		synchronized (_messageLock) {
			if (_cid2MessagesMap.containsKey(cid)) {
				return updateDiscoveredIntegrations(activeChatMessage, integrations);
			}
		}
		return false;
	}

	/**
	 * Derives a receipt from the conversation's times. A received message is READ if at or before
	 * the user's last read time, else DELIVERED. A sent message is READ if at or before the peer's
	 * last read time, else DELIVERED if at or before the last delivered time, else SENT. For
	 * example, a sent message at 500 with peer read 400 and delivered 600 becomes DELIVERED.
	 * SENDING and ERROR messages are left alone.
	 */
	private static void updateReceipt(Message currentMessage, Conversation conversation) {
		if(currentMessage.getReceiptType() == ReceiptType.SENDING
			 || currentMessage.getReceiptType() == ReceiptType.ERROR) {
			return;
		}

		ReceiptType receiptType = ReceiptType.UNKNOWN;
		if (currentMessage.getDirection() == Direction.SENT_BY_OTHER) {
			receiptType = currentMessage.getTime() <= conversation.getTimeLastReadByUser() ? ReceiptType.READ : ReceiptType.DELIVERED;
		} else if (currentMessage.getDirection() == Direction.SENT_BY_ME) {
			receiptType = currentMessage.getTime() <= conversation.getTimeLastReadByPeer() ? ReceiptType.READ :
						currentMessage.getTime() <= conversation.getTimeLastDelivered() ? ReceiptType.DELIVERED : ReceiptType.SENT;
		}

		updateReceipt(currentMessage, receiptType);
	}

	private static void updateReceipt(Message currentMessage, Message message) {
		updateReceipt(currentMessage, message.getReceiptType());
	}

	/**
	 * A receipt replaces the current one only if it is declared later in ReceiptType, so receipts
	 * never move backwards here; ERROR is further limited to messages still in SENDING.
	 */
	private static void updateReceipt(Message currentMessage, ReceiptType receiptType) {
		if (currentMessage.getReceiptType().compareTo(receiptType) < 0) {
			if (receiptType != ReceiptType.ERROR || currentMessage.getReceiptType() == ReceiptType.SENDING) {
				currentMessage.updateReceipt(receiptType);
			}
		}
	}

	/**
	 * Replaces the whole attachments attribute, with null too if message has none.
	 */
	private static void updateAttachmentsAttribute(Message politeMsg, Message message) {
		_logger.debug("Updating with attachment added message: {}", message);
		politeMsg.setAttachmentsAttribute(message.getAttachmentsAttribute());
	}

  private static boolean updateDiscoveredIntegrations(ActiveChatMessage activeChatMessage, List<Integration> discoveredIntegrations) {
    if (areIntegrationsSame(activeChatMessage.getDiscoveredIntegrations(), discoveredIntegrations)) {
      _logger.debug("Ignoring discovered integrations: {} since active chat message: {} already has the same discovered integration(s)", discoveredIntegrations, activeChatMessage);
      return false;
    }
    _logger.debug("Updating activeChatMessage: {} with discovered integrations: {}", activeChatMessage, discoveredIntegrations);
    activeChatMessage.setDiscoveredIntegrations(discoveredIntegrations);
    return true;
  }


  /**
   * Treats the lists as equal when they have the same size and the first contains every element of
   * the second, so order is ignored.
   */
  private static boolean areIntegrationsSame(List<Integration> firstIntegrationsList, List<Integration> secondIntegrationsList) {
    return (firstIntegrationsList.size() == secondIntegrationsList.size()) && firstIntegrationsList.containsAll(secondIntegrationsList);
  }

	/**
	 * Goes through addNonErrorMessage, so a server copy replaces the pending local entry for the
	 * same cid.
	 */
	public void markPendingAsSent(Message message) {
		_logger.debug("update unsent message: {}", message);

		// this updates the cid2MessageMap as well
		addNonErrorMessage(message);
	}

	/**
	 * Walks newest first, skipping messages not sent by the other side. Returns the newest
	 * received message if it is not READ, and null if that message is READ or no received message
	 * exists. E.g. newest-first [mine, theirs DELIVERED, theirs READ] gives the DELIVERED one.
	 */
	public ActiveChatMessage getLastUnreadMessage() {
		ActiveChatMessage lastUnreadMessage = null;
		synchronized (_messageLock) {
			for (ActiveChatMessage activeChatMessage : _messagesSet.descendingSet()) {
				Message message = activeChatMessage.getMessage();

				if (message.getDirection() != Direction.SENT_BY_OTHER) {

					// messages sent by you -- check the next (earlier) message
					continue;
				}

				if (message.getReceiptType() == ReceiptType.READ) {

					// latest received message is already read -- nothing unread
					break;
				}

				lastUnreadMessage = activeChatMessage;
				break;
			}
		}

		_logger.debug("get last unread message: {}", lastUnreadMessage);
		return lastUnreadMessage;
	}

	/**
	 * Builds a READ receipt in direction SENT_BY_ME for the last unread message's sid;
	 * updateNonErrorReceipt flips that to SENT_BY_OTHER and marks every received server message up
	 * to that time. Returns the message used, or null when nothing was unread.
	 */
	public ActiveChatMessage markAsRead() {
		_logger.debug("mark entire active chat as read");
		synchronized (_messageLock) {
			ActiveChatMessage lastUnreadMessage = getLastUnreadMessage();
			if (lastUnreadMessage != null) {
				updateNonErrorReceipt(new Receipt(_jid, lastUnreadMessage.getMessage().getMessageId().getSid(),
						ReceiptType.READ, Direction.SENT_BY_ME));
			}
			return lastUnreadMessage;
		}
	}

	/**
	 * Identity is the Jid alone, so two chats for the same Jid are equal whatever messages they
	 * hold.
	 */
	@Override public boolean equals(Object object) {
		if (this == object) { return true; }
		if (object == null || getClass() != object.getClass()) { return false; }

		ActiveChat that = (ActiveChat) object;

		return _jid.equals(that.getJid());

	}

	@Override public int hashCode() {
		return _jid.hashCode();
	}

	/**
	 * Returns the oldest server message, or null if all stored messages are local.
	 */
	public ActiveChatMessage getFirstServerMessage() {
		synchronized (_messageLock) {
			for (ActiveChatMessage activeChatMessage: _messagesSet) {
				if (activeChatMessage.getMessage().isServerMessage()) {
					return activeChatMessage;
				}
			}
		}

		return null;
	}

	/**
	 * Returns the newest server message, or null if none is stored.
	 */
	public ActiveChatMessage getLastServerMessage() {
    synchronized (_messageLock) {
	    return _messagesSet.descendingSet().stream()
							   .filter(activeChatMessage -> activeChatMessage.getMessage().isServerMessage())
							   .findFirst()
							   .orElse(null);
		}
	}

	/**
	 * Marks the message with this cid as failed; through updateReceipt this takes effect only
	 * while its receipt is SENDING. Unknown cids are ignored.
	 */
	public void updateMessageWithErrorReceipt(String cid) {
		_logger.debug("message failed: {}", cid);

		synchronized (_messageLock) {
			if (_cid2MessagesMap.containsKey(cid)) {
				Message currentMessage = _cid2MessagesMap.get(cid).getMessage();
				updateReceipt(currentMessage, ReceiptType.ERROR);
			}
		}
	}

	public void removeMessageWithCid(String cid) {
		synchronized (_messageLock) {
			ActiveChatMessage activeChatMessage = _cid2MessagesMap.remove(cid);
			if (activeChatMessage != null) {
				_messagesSet.remove(activeChatMessage);
			}
		}
	}

	/**
	 * Shows only the number of stored messages, read without taking the lock.
	 */
	@Override public String toString() {
		return new StringBuilder("ActiveChat{")
			.append("_jid=").append(_jid)
			.append(", _cid2MessagesMap=").append(_cid2MessagesMap.size())
			.append('}').toString();
	}

	/**
	 * Scans newest first and stops at the message with this sid or at the first message older than
	 * the sid's time. For a sid time of 1000, the scan stops at the first message with time below
	 * 1000. If the sid cannot be parsed the time is 0, so the scan only stops early at a message
	 * with a negative time.
	 */
	public void removeMessageWithSid(String sid) {
		synchronized (_messageLock) {
			ActiveChatMessage activeChatMessage = null;
			long timeStamp = getTimeStampFromSid(sid);
			Iterator<ActiveChatMessage> messagesIter = _messagesSet.descendingSet().iterator();
			while (messagesIter.hasNext()) {
				ActiveChatMessage candidate = messagesIter.next();
				Message message = candidate.getMessage();
				if (sid.equals(message.getMessageId().getSid())) {
					activeChatMessage = candidate;
					break;
				} else if (message.getTime() < timeStamp) {
					break;
				}
			}
			if(activeChatMessage != null) {
				removeMessage(activeChatMessage);
			}
		}
	}

	/**
	 * Looks up and removes the entry by cid through the map, then removes that mapped entry from
	 * the set; if the cid is no longer mapped, nothing is removed.
	 */
	private void removeMessage(ActiveChatMessage activeChatMessage) {
		synchronized(_messageLock) {
			activeChatMessage = _cid2MessagesMap.remove(activeChatMessage.getMessage().getMessageId().getCid());
			if(activeChatMessage != null) {
				_messagesSet.remove(activeChatMessage);
			}
		}
	}

	/**
	 * Finds the message whose sid matches the edit, scanning newest first and stopping once
	 * messages are older than the sid's time. The edit is applied only if the message has no edit
	 * time yet or one no later than the edit's, e.g. a stored edit at 2000 ignores an edit stamped
	 * 1500.
	 */
	void updateWithEditMessage(EditMessage editMessage) {
		String editMessageSid = editMessage.getMessageUid();
		long timeStamp = getTimeStampFromSid(editMessageSid);
		synchronized (_messageLock) {
			Iterator<ActiveChatMessage> msgIterator = _messagesSet.descendingSet().iterator();
			while(msgIterator.hasNext()) {
				ActiveChatMessage activeChatMessage = msgIterator.next();
				Message message = activeChatMessage.getMessage();

				if (editMessageSid.equals(message.getMessageId().getSid())) {
					if (message.getEditedOn() == null || message.getEditedOn() <= editMessage.getEpochTimestamp()) {
						_logger.debug("Updating message:{} with edit message: {}", message, editMessage);
						updateMessageAttributes(message, editMessage);
						return;
					}

					// After a stale edit is ignored, the scan goes on until the time check ends
					// it.
					_logger.warn("Ignoring edit message as the current store message has a later copy of the message");
				}

				if (message.getTime() < timeStamp) {
					break;
				}
			}
		}
	}

	private void updateMessageAttributes(Message message, EditMessage editMessage) {
		// Copy the edited fields present in editMessage onto the message
		String text = editMessage.getText();
    WelriRaAttribute welriRa = editMessage.getWelriRaAttribute();
    // Null fields in the edit leave the stored values unchanged.
    if (text != null) {
      message.setMessageText(text);
    }
    if (welriRa != null) {
      // An empty WelriRa text clears the attribute rather than storing an empty one.
      if (welriRa.getWelriRaText().isEmpty()) {
        // empty WelriRa text clears the attribute
        message.setWelriRaAttribute(null);
			} else {
        message.setWelriRaAttribute(welriRa);
			}
		}
    if (editMessage.getMentionAttribute() != null) {
      message.setMentionAttribute(editMessage.getMentionAttribute());
		}
		// The edit time is recorded even when the edit carried no text, attribute or mention.
		message.setEditedOn(editMessage.getEpochTimestamp());
	}

	/**
	 * Logs and returns 0 when the sid's timestamp cannot be parsed, so the time-based stops in the
	 * scans do not trigger for messages with non-negative times.
	 */
	private long getTimeStampFromSid(String sid) {
		long timeStamp = 0;
		try {
			timeStamp = SidUtils.getTimeStampFromSid(sid);
		} catch (NumberFormatException nfe) {
			_logger.error("Failed to fetch timestamp from sid:{}", sid, nfe);
		}

		return timeStamp;
	}

  /**
   * Returns the stored entries for the given messages' cids in input order, skipping cids that are
   * not stored.
   */
  public List<ActiveChatMessage> getActiveChatMessagesForMessages(List<Message> messages) {
		List<ActiveChatMessage> activeChatMessages = new ArrayList<>();
		synchronized (_messageLock) {
			for (int i=0; i < messages.size(); i++) {
				if (_cid2MessagesMap.containsKey(messages.get(i).getMessageId().getCid())) {
					activeChatMessages.add(_cid2MessagesMap.get(messages.get(i).getMessageId().getCid()));
				}
			}
		}
		return activeChatMessages;
  }

	private void printActiveChat() {}
}
