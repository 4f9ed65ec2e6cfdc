/*
 * Combines a future of stored messages and a future of their conversation into one future of
 * Message objects. Each input future's callback records its value and a fetched flag, and
 * whichever callback arrives second builds the result. Every stored message becomes a Message
 * whose receipt type is derived from the conversation's read and delivery timestamps. A failure of
 * either input fails the output future.
 */
package to.go.lorbelix;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.List;

import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import to.go.lorbelix.store.conversation.Conversation;
import to.go.lorbelix.store.message.StoreMsg;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

class MsgFetcher {
    private static final Logger _logger
            = LoggerFactory.getTrimmer(MsgFetcher.class, "messaging");
    /**
     * Completed once, with the converted list, an empty list, or the first failure.
     */
    private final SettableFuture<List<Message>> _future;
    private boolean _conversationFetched;
    private boolean _msgsFetched;
    private Conversation _conversation;
    private List<StoreMsg> _msgs;

    public MsgFetcher(ListenableFuture<List<StoreMsg>> msgFuture,
                      ListenableFuture<Conversation> conversationFuture) {
        _conversationFetched = false;
        _msgsFetched = false;
        _future = SettableFuture.create();
        // The output future is created before the callbacks are registered, because a callback on
        // an input that is already complete could run during this call.
        setMsgFuture(msgFuture);
        setConversationFuture(conversationFuture);
    }

    public ListenableFuture<List<Message>> getListenableFuture() {
        return _future;
    }

    private void setMsgsFetched(List<StoreMsg> msgs) {
        _logger.debug("messages fetched : {}", msgs);
        _msgsFetched = true;
        _msgs = msgs;
        setResultIfDone();
    }

    private void setResultIfDone() {
        if (_msgsFetched && _conversationFetched) {
            // A null message list or a null conversation gives an empty list rather than a
            // failure.
            if ((_msgs == null) || (_conversation == null)) {
                _future.set(new ArrayList<Message>(0));
            } else {
                List<Message> list = new ArrayList<>(_msgs.size());
                // Walks the stored list from its end, so the result is reversed: stored [a, b, c]
                // becomes [c, b, a].
                for (int i = (_msgs.size() - 1); i >= 0; i--) {
                    StoreMsg msg = _msgs.get(i);
                    // Copies each stored attribute; an absent attachments attribute is passed as
                    // null through orNull, and the receipt type is computed rather than copied.
                    Message newMsg = new Message(msg.getPeerJid(), msg.getSenderJid(),
                            msg.getTimestamp(), msg.getMid(), msg.getIntegrationId(),
                            msg.getText(), msg.getDirection(),
                            getReceiptType(_conversation, msg), msg.getGroupAttribute(),
                            msg.getGroupChangeAttribute(), msg.getMentionAttribute(),
                            msg.getNotificationAttribute(), msg.getSendingAttribute(),
                            msg.getSendAsAttribute(), msg.getAttachmentsAttribute().orNull(),
                            msg.getWelriRaAttribute(), msg.getEditedOn(),
                            msg.isSelectivelyVisible(), msg.getPseudoChannelAttribute(),msg.getReplyOf(), msg.getMsgJson());
                    list.add(newMsg);
                }
                _future.set(list);
            }
        }
    }

    /**
     * A sent message the server has confirmed is checked first against the peer's read time and
     * then against the delivery time. An unconfirmed sent message is ERROR if it failed and
     * SENDING otherwise. A received message is READ up to the user's read time and DELIVERED after
     * it. Example: a confirmed sent message at 100, with peer read at 90 and delivery at 120, is
     * DELIVERED.
     */
    private static ReceiptType getReceiptType(Conversation c, StoreMsg msg) {
        long msgTimestamp = msg.getTimestamp();
        if (msg.getDirection() == Direction.SENT_BY_ME) {
            if (msg.isServerMessage()) {
                // The comparisons are inclusive, so a timestamp equal to the read time counts as
                // read.
                if (msgTimestamp <= c.getTimeLastReadByPeer()) {
                    return ReceiptType.READ;
                } else if (msgTimestamp <= c.getTimeLastDelivered()) {
                    return ReceiptType.DELIVERED;
                }
                return ReceiptType.SENT;
            }

            return msg.isFailed() ? ReceiptType.ERROR : ReceiptType.SENDING;
        } else {
            if (msgTimestamp <= c.getTimeLastReadByUser()) {
                return ReceiptType.READ;
            }
            return ReceiptType.DELIVERED;
        }
    }

    private void exceptionReceived(final Throwable t) {
        _logger.error("exception received: {}", t);
        // Clearing both flags keeps a later success of the other input from building a result
        // after this failure.
        _conversationFetched = false;
        _msgsFetched = false;
        _future.setException(t);
    }

    private void setConversationFetched(Conversation conversation) {
        _logger.debug("conversation fetched : {}", conversation);
        _conversationFetched = true;
        _conversation = conversation;
        setResultIfDone();
    }

    private void setMsgFuture(ListenableFuture<List<StoreMsg>> msgFuture) {
        CrashOnExceptionFutures.addCallback(msgFuture, new FutureCallback<List<StoreMsg>>() {
            @Override
            public void onSuccess(List<StoreMsg> msgs) {
                setMsgsFetched(msgs);
            }

            @Override
            public void onFailure(Throwable throwable) {
                exceptionReceived(throwable);
            }
        });
    }

    private void setConversationFuture(ListenableFuture<Conversation> conversationFuture) {
        CrashOnExceptionFutures.addCallback(conversationFuture, new FutureCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                setConversationFetched(conversation);
            }

            @Override
            public void onFailure(Throwable throwable) {
                exceptionReceived(throwable);
            }
        });
    }
}
