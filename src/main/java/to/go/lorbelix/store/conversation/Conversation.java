/*
 * Keeps one peer's conversation marks: the time and sid last received, last read by the user, last
 * sent, delivered to the peer and read by the peer, plus mention times and a history window
 * (oldest non-gap point, latest point, gap flag). Each constructor first resets every field to its
 * empty default, then fills in only what its source carries: a stored row, a chat receipt, a
 * single message, remote endpoint values or a pair of history receipts. updateFrom merges another
 * instance into this one, keeping the later value of each mark. updateSentSidAndTime reads
 * _peerJid, so setEndPoint has to run before it.
 */
package to.go.lorbelix.store.conversation;

import olympus.clients.apollo.message.contracts.ApolloReceiptType;
import olympus.clients.apollo.message.contracts.IApolloChatReceiptMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.SidUtils;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.mention.Mention;
import olympus.clients.messaging.businessObjects.message.mention.MentionAttribute;
import olympus.clients.messaging.businessObjects.message.mention.MentionType;

import to.go.lorbelix.client.responses.HistoryReceipt;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class Conversation
{
    private static final Logger _logger = LoggerFactory.getTrimmer(Conversation.class, "messaging");
    /**
     * Name of the peer Jid's type, set together with _peerJid in setEndPoint.
     */
    private String              _epType;
    private Jid                 _peerJid;
    /**
     * Each time mark is paired with a sid field where one exists; 0 and "" mean nothing has been
     * recorded yet.
     */
    private long                _timeLastSent;
    private String              _sidLastSent;
    private long                _timeLastDelivered;
    private long                _timeLastReadByPeer;
    private String              _sidLastReadByPeer;
    private long                _timeLastMentioned;
    private long                _timeLastAllMentioned;
    private long                _timeLastOnlineMentioned;
    /**
     * Defaults to Long.MAX_VALUE so that any real time is smaller, and the minimum taken in
     * updateFrom picks up the first real value.
     */
    private long                _timeOldestNonGap;
    private String              _sidOldestNonGap;
    private long                _timeLatest;
    private String              _sidLatest;
    /**
     * Not merged in updateFrom; there it is replaced by the other instance's flag.
     */
    private boolean             _hasGap;

    private long                _timeLastRcvd         = 0;
    private String              _sidLastRcvd          = "";

    private long                _timeLastReadByUser   = 0;
    private String              _sidLastReadByUser    = "";

    /**
     * Builds from fully stored values. The endpoint string is parsed by Jid.getJid through
     * setEndPoint, and every default set just below is then overwritten by a parameter.
     */
    Conversation(String endPoint, String epType, long timeLastRcvd, String sidLastRcvd, long timeLastReadByUser, String sidLastReadByUser, long timeLastSent
        , String sidLastSent, long timeLastDelivered, long timeLastReadByPeer, String sidLastReadByPeer, long timeLastMentioned, long timeLastAllMentioned,
        long timeLastOnlineMentioned, long timeOldestNonGap, String sidOldestNonGap, long timeLatest, String sidLatest, boolean hasGap)
    {
        _timeLastSent = 0;
        _sidLastSent = "";
        _timeLastDelivered = 0;
        _timeLastReadByPeer = 0;
        _sidLastReadByPeer = "";
        _timeLastMentioned = 0;
        _timeLastAllMentioned = 0;
        _timeLastOnlineMentioned = 0;
        _timeOldestNonGap = Long.MAX_VALUE;
        _sidOldestNonGap = "";
        _timeLatest = 0;
        _sidLatest = "";
        _hasGap = false;
        setEndPoint(endPoint);

        _timeLastRcvd = timeLastRcvd;
        _sidLastRcvd = sidLastRcvd;

        _timeLastReadByUser = timeLastReadByUser;
        _sidLastReadByUser = sidLastReadByUser;

        _timeLastSent = timeLastSent;
        _sidLastSent = sidLastSent;

        _timeLastDelivered = timeLastDelivered;

        _timeLastReadByPeer = timeLastReadByPeer;
        _sidLastReadByPeer = sidLastReadByPeer;

        _timeLastMentioned = timeLastMentioned;

        _timeLastAllMentioned = timeLastAllMentioned;

        _timeLastOnlineMentioned = timeLastOnlineMentioned;

        _timeOldestNonGap = timeOldestNonGap;
        _sidOldestNonGap = sidOldestNonGap;

        _timeLatest = timeLatest;
        _sidLatest = sidLatest;

        _hasGap = hasGap;
    }

    /**
     * Builds from a chat receipt. The marked message's sid is turned into a time with SidUtils,
     * and that single time feeds every mark this receipt touches.
     */
    Conversation(IApolloChatReceiptMessage message)
    {
        _timeLastSent = 0;
        _sidLastSent = "";
        _timeLastDelivered = 0;
        _timeLastReadByPeer = 0;
        _sidLastReadByPeer = "";
        _timeLastMentioned = 0;
        _timeLastAllMentioned = 0;
        _timeLastOnlineMentioned = 0;

        _timeLastRcvd = 0;
        _sidLastRcvd = "";

        _timeLastReadByUser = 0;
        _sidLastReadByUser = "";
        _timeOldestNonGap = Long.MAX_VALUE;
        _sidOldestNonGap = "";

        _timeLatest = 0;
        _sidLatest = "";
        _hasGap = false;
        // Must come before the else branch, because updateSentSidAndTime checks the peer's Jid
        // type.
        setEndPoint(message.getRemoteEndpointJid());
        String markedSid = message.getMarkedMessageSid();
        long markedTiForMessage = SidUtils.getTimeStampFromSid(markedSid);
        // A receipt with direction SENT_BY_ME is one the user sent, so the marked message counts
        // as received by the user, and also as read when the receipt type is READ.
        if (message.getDirection() == Direction.SENT_BY_ME) {
            _timeLastRcvd = markedTiForMessage;
            _sidLastRcvd = markedSid;

            if (message.getApolloReceiptType() == ApolloReceiptType.READ) {
                _timeLastReadByUser = markedTiForMessage;
                _sidLastReadByUser = markedSid;
            }
        } else {
            // In this branch the receipt comes from the peer about the user's message, so that
            // message is recorded as the last one sent.
            updateSentSidAndTime(message.getMarkedMessageSid(), markedTiForMessage);
            if (message.getApolloReceiptType() == ApolloReceiptType.RECEIVED) {
                _timeLastDelivered = markedTiForMessage;
            } else if (message.getApolloReceiptType() == ApolloReceiptType.READ) {
                // A READ receipt moves the delivered mark as well, since a message the peer has
                // read has also reached them.
                _timeLastDelivered = markedTiForMessage;
                _timeLastReadByPeer = markedTiForMessage;
                _sidLastReadByPeer = markedSid;
            }
        }
    }

    /**
     * Builds from remote endpoint values. The online and all mention times arrive in the opposite
     * order from their fields, but each is assigned to its matching field.
     */
    public Conversation(Jid epRemoteJid, long epRemoteTime, String epRemoteSid, long epRemoteSentTime, String epRemoteSentSid, long epRemoteLastMentionedTime,
        long epRemoteLastOnlineMentionedTime, long epRemoteLastAllMentionedTime)
    {
        _timeLastSent = 0;
        _sidLastSent = "";
        _timeLastDelivered = 0;
        _timeLastReadByPeer = 0;
        _sidLastReadByPeer = "";
        _timeLastMentioned = 0;
        _timeLastAllMentioned = 0;
        _timeLastOnlineMentioned = 0;

        _timeLastRcvd = 0;
        _sidLastRcvd = "";

        _timeLastReadByUser = 0;
        _sidLastReadByUser = "";

        _timeOldestNonGap = Long.MAX_VALUE;
        _sidOldestNonGap = "";

        _timeLatest = 0;
        _sidLatest = "";

        _hasGap = false;

        setEndPoint(epRemoteJid);

        _timeLastRcvd = epRemoteTime;
        _sidLastRcvd = epRemoteSid;

        _timeLastMentioned = epRemoteLastMentionedTime;
        _timeLastOnlineMentioned = epRemoteLastOnlineMentionedTime;
        _timeLastAllMentioned = epRemoteLastAllMentionedTime;

        // Runs after setEndPoint, so for a group peer the delivered and read-by-peer marks also
        // take the sent time here.
        updateSentSidAndTime(epRemoteSentSid, epRemoteSentTime);
    }

    /**
     * Builds from a single message: a message sent by the user moves only the sent marks, and any
     * other message moves the received marks and any self-mention times.
     */
    Conversation(Jid epRemoteJid, Direction msgDirection, String epRemoteSid, long epRemoteTime, MentionAttribute mentionAttribute)
    {
        _timeLastSent = 0;
        _sidLastSent = "";
        _timeLastDelivered = 0;
        _timeLastReadByPeer = 0;
        _sidLastReadByPeer = "";
        _timeLastMentioned = 0;
        _timeLastAllMentioned = 0;
        _timeLastOnlineMentioned = 0;

        _timeLastRcvd = 0;
        _sidLastRcvd = "";

        _timeLastReadByUser = 0;
        _sidLastReadByUser = "";

        _timeOldestNonGap = Long.MAX_VALUE;
        _sidOldestNonGap = "";
        _timeLatest = 0;
        _sidLatest = "";
        _hasGap = false;
        setEndPoint(epRemoteJid);
        if (msgDirection == Direction.SENT_BY_ME) {
            updateSentSidAndTime(epRemoteSid, epRemoteTime);
        } else {
            _timeLastRcvd = epRemoteTime;
            _sidLastRcvd = epRemoteSid;
            // Each self-mention sets one field by its type. A mention whose type is absent makes
            // orNull return null, which matches neither ONLINE nor ALL, so it counts as a plain
            // mention. Several mentions of different types can set more than one field, all to the
            // same message time.
            if (mentionAttribute != null && mentionAttribute.getSelfMentions().isPresent()) {
                for (Mention mention : mentionAttribute.getSelfMentions().get()) {
                    if (MentionType.ONLINE == mention.getMentionType().orNull()) {
                        _timeLastOnlineMentioned = epRemoteTime;
                    } else if (MentionType.ALL == mention.getMentionType().orNull()) {
                        _timeLastAllMentioned = epRemoteTime;
                    } else {
                        _timeLastMentioned = epRemoteTime;
                    }
                }
            }
        }
    }

    /**
     * The time comes from the message itself, not from parsing its sid.
     */
    Conversation(Message message)
    {
        this(message.getRemoteEndpointJid(), message.getDirection(), message.getMessageId().getSid(), message.getTime(), message.getMentionAttribute());
    }

    /**
     * Builds from two history receipts. selfReceipt holds what the user has received and read, and
     * buddyReceipt holds what the peer has. The getters return sid strings that are converted to
     * times with SidUtils. No peer Jid is set here.
     */
    public Conversation(HistoryReceipt buddyReceipt, HistoryReceipt selfReceipt)
    {
        _timeLastSent = 0;
        _sidLastSent = "";
        _timeLastDelivered = 0;
        _timeLastReadByPeer = 0;
        _sidLastReadByPeer = "";
        _timeLastMentioned = 0;
        _timeLastAllMentioned = 0;
        _timeLastOnlineMentioned = 0;

        _timeLastRcvd = 0;
        _sidLastRcvd = "";

        _timeLastReadByUser = 0;
        _sidLastReadByUser = "";

        _timeOldestNonGap = Long.MAX_VALUE;
        _sidOldestNonGap = "";
        _timeLatest = 0;
        _sidLatest = "";
        _hasGap = false;

        _logger.debug("Creating conversation using buddyRcpt:{}, selfRcpt:{}", buddyReceipt, selfReceipt);
        if (selfReceipt != null) {
            if (selfReceipt.getLastDeliveredTime() != null) {
                _timeLastRcvd = SidUtils.getTimeStampFromSid(selfReceipt.getLastDeliveredTime());
                _sidLastRcvd = selfReceipt.getLastDeliveredTime();
            }
            if (selfReceipt.getLastReadTime() != null) {
                _timeLastReadByUser = SidUtils.getTimeStampFromSid(selfReceipt.getLastReadTime());
                _sidLastReadByUser = selfReceipt.getLastReadTime();
                // With a read sid but no delivered sid, the received mark falls back to the read
                // point. For example, if delivered is null and read is sid s with time T, both
                // received fields become s and T.
                if (selfReceipt.getLastDeliveredTime() == null) {
                    _timeLastRcvd = _timeLastReadByUser;
                    _sidLastRcvd = _sidLastReadByUser;
                }
            }
        }

        if (buddyReceipt != null) {
            // The peer's delivered point has a time field only, so just the time is kept.
            if (buddyReceipt.getLastDeliveredTime() != null) {
                _timeLastDelivered = SidUtils.getTimeStampFromSid(buddyReceipt.getLastDeliveredTime());
            }
            if (buddyReceipt.getLastReadTime() != null) {
                _timeLastReadByPeer = SidUtils.getTimeStampFromSid(buddyReceipt.getLastReadTime());
                _sidLastReadByPeer = buddyReceipt.getLastReadTime();
            }
        }
    }

    /**
     * Sets only the user's read and received marks; every other field keeps its default, and no
     * peer is set.
     */
    public Conversation(long timeLastReadByUser, String sidLastReadByUser, long timeLastRcvd, String sidLastRcvd)
    {
        _timeLastSent = 0;
        _sidLastSent = "";
        _timeLastDelivered = 0;
        _timeLastReadByPeer = 0;
        _sidLastReadByPeer = "";
        _timeLastMentioned = 0;
        _timeLastAllMentioned = 0;
        _timeLastOnlineMentioned = 0;

        _timeOldestNonGap = Long.MAX_VALUE;
        _sidOldestNonGap = "";
        _timeLatest = 0;
        _sidLatest = "";
        _hasGap = false;

        _timeLastReadByUser = timeLastReadByUser;
        _sidLastReadByUser = sidLastReadByUser;
        _timeLastRcvd = timeLastRcvd;
        _sidLastRcvd = sidLastRcvd;
    }

    /**
     * Records the sent point. For a group peer it also sets the delivered time, the read-by-peer
     * time and the read-by-peer sid to the sent values, so a group message counts as delivered and
     * read as soon as it is sent.
     */
    private void updateSentSidAndTime(String sidLastSent, long timeLastSent)
    {
        _sidLastSent = sidLastSent;
        _timeLastSent = timeLastSent;
        // Throws if _peerJid is still null, which is why each caller sets the endpoint before this
        // runs.
        if (_peerJid.getJidType() == Jid.JidType.GROUP) {
            _timeLastReadByPeer = _timeLastDelivered = timeLastSent;
            _sidLastReadByPeer = sidLastSent;
        }
    }

    private void setEndPoint(String endPoint)
    {
        setEndPoint(Jid.getJid(endPoint));
    }

    /**
     * _epType is the enum constant's name of the Jid's type, so both fields always describe the
     * same peer.
     */
    private void setEndPoint(Jid jid)
    {
        _peerJid = jid;
        _epType = jid.getJidType().name();
    }

    public long getTimeLastSent()
    {
        return _timeLastSent;
    }

    public Jid getPeerJid()
    {
        return _peerJid;
    }

    public String getEpType()
    {
        return _epType;
    }

    public long getTimeLastRcvd()
    {
        return _timeLastRcvd;
    }

    public String getSidLastRcvd()
    {
        return _sidLastRcvd;
    }

    public long getTimeLastReadByUser()
    {
        return _timeLastReadByUser;
    }

    public String getSidLastReadByUser()
    {
        return _sidLastReadByUser;
    }

    public String getSidLastSent()
    {
        return _sidLastSent;
    }

    public long getTimeLastDelivered()
    {
        return _timeLastDelivered;
    }

    public long getTimeLastReadByPeer()
    {
        return _timeLastReadByPeer;
    }

    public String getSidLastReadByPeer()
    {
        return _sidLastReadByPeer;
    }

    public long getTimeOldestNonGap()
    {
        return _timeOldestNonGap;
    }

    public String getSidOldestNonGap()
    {
        return _sidOldestNonGap;
    }

    public long getTimeLatest()
    {
        return _timeLatest;
    }

    public String getSidLatest()
    {
        return _sidLatest;
    }

    /**
     * These setters and the two below maintain the history window, which updateFrom merges using
     * min for the oldest point and max for the latest.
     */
    public void setTimeOldestNonGap(long timeOldestNonGap)
    {
        _timeOldestNonGap = timeOldestNonGap;
    }

    public void setSidOldestNonGap(String sidOldestNonGap)
    {
        _sidOldestNonGap = sidOldestNonGap;
    }

    public void setTimeLatest(long timeLatest)
    {
        _timeLatest = timeLatest;
    }

    public void setSidLatest(String sidLatest)
    {
        _sidLatest = sidLatest;
    }

    public boolean isHasGap()
    {
        return _hasGap;
    }

    public void setHasGap(boolean hasGap)
    {
        _hasGap = hasGap;
    }

    /**
     * Each mark moves only when the other instance's time is strictly greater, and a time moves
     * together with its sid. For example, received times of 100 here and 150 there leave 150 and
     * the other sid; equal times keep this side. The sent mark goes through updateSentSidAndTime,
     * so for a group peer it can raise the delivered and read-by-peer marks. The checks that
     * follow then only raise those marks further.
     */
    public void updateFrom(Conversation buddyConv)
    {
        _logger.debug("Updating conversation:{} with conversation:{}", this, buddyConv);
        if (buddyConv.getTimeLastRcvd() > getTimeLastRcvd()) {
            _sidLastRcvd = buddyConv.getSidLastRcvd();
            _timeLastRcvd = buddyConv.getTimeLastRcvd();
        }

        if (buddyConv.getTimeLastReadByUser() > getTimeLastReadByUser()) {
            _timeLastReadByUser = buddyConv.getTimeLastReadByUser();
            _sidLastReadByUser = buddyConv.getSidLastReadByUser();
        }

        if (buddyConv.getTimeLastSent() > getTimeLastSent()) {
            updateSentSidAndTime(buddyConv.getSidLastSent(), buddyConv.getTimeLastSent());
        }

        if (buddyConv.getTimeLastDelivered() > getTimeLastDelivered()) {
            _timeLastDelivered = buddyConv.getTimeLastDelivered();
        }

        if (buddyConv.getTimeLastReadByPeer() > getTimeLastReadByPeer()) {
            _timeLastReadByPeer = buddyConv.getTimeLastReadByPeer();
            _sidLastReadByPeer = buddyConv.getSidLastReadByPeer();
        }

        if (buddyConv.getTimeLastMentioned() > getTimeLastMentioned()) {
            _timeLastMentioned = buddyConv.getTimeLastMentioned();
        }

        if (buddyConv.getTimeLastAllMentioned() > getTimeLastAllMentioned()) {
            _timeLastAllMentioned = buddyConv.getTimeLastAllMentioned();
        }
        if (buddyConv.getTimeLastOnlineMentioned() > getTimeLastOnlineMentioned()) {
            _timeLastOnlineMentioned = buddyConv.getTimeLastOnlineMentioned();
        }

        // Here the smaller time wins. A side that was never set holds Long.MAX_VALUE, so it never
        // replaces a real value.
        if (buddyConv.getTimeOldestNonGap() < getTimeOldestNonGap()) {
            _timeOldestNonGap = buddyConv.getTimeOldestNonGap();
            _sidOldestNonGap = buddyConv.getSidOldestNonGap();
        }

        if (buddyConv.getTimeLatest() > getTimeLatest()) {
            _timeLatest = buddyConv.getTimeLatest();
            _sidLatest = buddyConv.getSidLatest();
        }

        // Copied as is, so a true flag here is cleared when the other side's flag is false.
        _hasGap = buddyConv.isHasGap();
        _logger.debug("Conversation after updation:{}", this);
    }

    @Override
    public String toString()
    {
        // Returns only the peer's full Jid, so the debug logs in updateFrom show which peer is
        // involved, not its marks.
        return _peerJid.getFullJid();
    }

    public long getTimeLastMentioned()
    {
        return _timeLastMentioned;
    }

    public long getTimeLastAllMentioned()
    {
        return _timeLastAllMentioned;
    }

    public long getTimeLastOnlineMentioned()
    {
        return _timeLastOnlineMentioned;
    }
}
