/*
 * Bundles one peer's history batch: plain messages, stored messages, deletions, edits, attachment
 * additions, a conversation and a gap flag. From these it works out which trailing action, if any,
 * still needs a read receipt. The lists are kept as the references passed in and returned as they
 * are by the getters, so callers share them. Only the conversation can be replaced after
 * construction, and the read-receipt lookup reads it together with the four action lists.
 */
package to.go.lorbelix;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.List;

import olympus.clients.apollo.message.contracts.json.AddAttachmentMessage;
import olympus.clients.apollo.message.contracts.json.DeletionMessage;
import olympus.clients.apollo.message.contracts.json.EditMessage;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.oms.OMessage;

import to.go.lorbelix.store.conversation.Conversation;
import to.go.lorbelix.store.message.StoreMsg;

public class PeerHistory
{
	private final List<Message> _messages;
	private final List<StoreMsg> _storeMsgs;
	private final List<EditMessage> _editMessages;
	private final List<DeletionMessage> _deletionMessages;
	private final List<AddAttachmentMessage> _addAttachmentMessages;
	private Conversation _conversation;
	private final boolean _gapPresent;

	/**
	 * Deletions come before edits here, unlike the field order, but the distinct generic types
	 * make swapped arguments fail to compile.
	 */
	PeerHistory(
		List<Message> messages,
		List<StoreMsg> storeMsgs,
		List<DeletionMessage> deletionMessages,
		List<EditMessage> editMessages,
		List<AddAttachmentMessage> addAttachmentMessages,
		Conversation conversation,
		boolean gapPresent)
	{
		_messages = messages;
		_storeMsgs = storeMsgs;
		_editMessages = editMessages;
		_deletionMessages = deletionMessages;
		_addAttachmentMessages = addAttachmentMessages;
		_conversation = conversation;
		_gapPresent = gapPresent;
	}

	public List<DeletionMessage> getDeletionMessages()
	{
		return _deletionMessages;
	}

	public List<Message> getMessages()
	{
		return _messages;
	}

	public List<StoreMsg> getStoreMsgs()
	{
		return _storeMsgs;
	}

	public List<EditMessage> getEditMessages()
	{
		return _editMessages;
	}

	public List<AddAttachmentMessage> getAddAttachmentMessages()
	{
		return _addAttachmentMessages;
	}

	public Conversation getConversation() {return _conversation;}

	public void setConversation(Conversation conversation) {this._conversation = conversation;}

	public boolean isGapPresent()
	{
		return _gapPresent;
	}

	/**
	 * Returns a sid only when the user has read up to the newest ordinary message and a later
	 * action exists. Example: last read 100, newest ordinary message 90, last deletion 120, last
	 * edit 110, so the deletion wins and its sid is returned. With the ordinary message at 105,
	 * the result is absent.
	 */
	public Optional<String> getLastReadReceiptSendableMetaMessageSid()
	{
		if (_conversation == null) {
			return Optional.absent();
		}
		Optional<Long> lastMessageTimestampOptional = getLastNonMetaMessageTimestamp(_messages);
		if (!lastMessageTimestampOptional.isPresent()) {
			return Optional.absent();
		}
		// An unread ordinary message blocks any receipt for meta actions.
		if (lastMessageTimestampOptional.get() > _conversation.getTimeLastReadByUser())
			return Optional.absent();

		long maxTimestampOfAction = 0;
		String identifierOfMaxTimestamp = null;

		int totalMessages = _messages.size();
		// Only the final entry of each list is compared, and a group change counts only if it is
		// the very last message and has a positive time.
		if (totalMessages > 0) {
			Message lastMessage = _messages.get(_messages.size() - 1);
			if (lastMessage.isGroupChange() && lastMessage.getTime() > 0L) {
				maxTimestampOfAction = lastMessage.getTime();
				identifierOfMaxTimestamp = lastMessage.getMessageId().getSid();
			}
		}

		if (_deletionMessages.size() > 0) {
			OMessage lastDeletionMessage = _deletionMessages.get(_deletionMessages.size() - 1);
			// Strict comparisons mean a tie keeps the earlier candidate, in the order group
			// change, deletion, edit, attachment.
			if (lastDeletionMessage.getEpochTimestamp() > maxTimestampOfAction) {
				maxTimestampOfAction = lastDeletionMessage.getEpochTimestamp();
				identifierOfMaxTimestamp = lastDeletionMessage.getSid();
			}
		}

		if (_editMessages.size() > 0) {
			EditMessage lastEditMessage = _editMessages.get(_editMessages.size() - 1);
			if (lastEditMessage.getEpochTimestamp() > maxTimestampOfAction) {
				maxTimestampOfAction = lastEditMessage.getEpochTimestamp();
				identifierOfMaxTimestamp = lastEditMessage.getSid();
			}
		}

		if (_addAttachmentMessages.size() > 0) {
			AddAttachmentMessage lastAttachmentMessage = _addAttachmentMessages.get(_addAttachmentMessages.size() - 1);
			if (lastAttachmentMessage.getEpochTimestamp() > maxTimestampOfAction) {
				maxTimestampOfAction = lastAttachmentMessage.getEpochTimestamp();
				identifierOfMaxTimestamp = lastAttachmentMessage.getSid();
			}
		}

		if (maxTimestampOfAction > _conversation.getTimeLastReadByUser()) {
			return Optional.fromNullable(identifierOfMaxTimestamp);
		}

		return Optional.absent();
	}

	/**
	 * Walks from the end of the list and returns the time of the first message that is not a group
	 * change; an empty or all-group-change list gives absent.
	 */
	private Optional<Long> getLastNonMetaMessageTimestamp(List<Message> messages)
	{
		for (final Message message : Lists.reverse(messages)) {
			if (!message.isGroupChange()) {
				return Optional.of(message.getTime());
			}
		}
		return Optional.absent();
	}
}
