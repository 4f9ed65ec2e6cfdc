/*
 * Splits the mentions in a message into those of the current user (self) and those of anyone else
 * (peer). XMPPProcessor reads mention stanzas from an incoming packet, either directly under the
 * message or inside an enclosing mentions element, and builds Mention objects from their jid, name
 * and type attributes. getMentionAttribute does the same split for a list of Mention objects
 * already in hand. In both paths a user mention is self when its jid matches the recipient, and a
 * type mention is self only when someone else sent the message.
 */
package olympus.clients.messaging.businessObjects.message.mention;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;

import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

@EqualsAndHashCode
@ToString(of = {"_peerMentions", "_selfMentions"})
public class MentionAttribute {

    private final static Logger _logger = LoggerFactory.getTrimmer(MentionAttribute.class, "messaging");

    public static class XMPPProcessor {
        public static final String OPTIONAL_ENCLOSING_STANZA_NAME = "mentions";
        public static final String STANZA_NAME = "mention";
        public static final String ATTR_JID = "jid";
        public static final String ATTR_NAME = "name";
        public static final String ATTR_TYPE = "type";


        public static final String STANZA_XMLNS = "http://talk.to/extension";

        /**
         * Looks at the message's children in order and stops at the first one that is either the
         * enclosing mentions element or a bare mention. In the bare case the whole message is
         * passed on, so its other children are filtered out later by name.
         */
        public static Optional<MentionAttribute> getMentionAttributeFromMsgPkt(
                IPacket message,
                Jid toJid,
                Direction direction) {
            if (message.hasChildren()) {
                for (IPacket child : message.getChildren()) {
                    if (child.is(OPTIONAL_ENCLOSING_STANZA_NAME)) {
                        return getMentionAttributeFromChildren(child, toJid, direction);
                    }
                    if (child.is(STANZA_NAME)) {
                        return getMentionAttributeFromChildren(message, toJid, direction);
                    }
                }
            }
            return Optional.absent();
        }

        private static Optional<MentionAttribute> getMentionAttributeFromChildren(
                IPacket container,
                Jid toJid,
                Direction direction) {
            Optional<MentionAttribute> mentionAttribute;
            // A container with children always yields a MentionAttribute, even when no child is a
            // usable mention; both lists are then empty and its getters report absent.
            if (container.hasChildren()) {
                List<IPacket> mentionStanzas = container.getChildren();
                List<Mention> peerMentions = new ArrayList<>(mentionStanzas.size());
                List<Mention> selfMentions = new ArrayList<>(mentionStanzas.size());
                for (IPacket mentionStanza : mentionStanzas) {
                    if (mentionStanza.is(STANZA_NAME)) {
                        if (mentionStanza.hasAttr("xmlns", STANZA_XMLNS)) {
                            Optional<String> jid = mentionStanza.getAttribute(ATTR_JID);
                            Optional<String> name = mentionStanza.getAttribute(ATTR_NAME);
                            Optional<String> type = mentionStanza.getAttribute(ATTR_TYPE);
                            // A type wins over a jid: when both are given, the jid is dropped so
                            // the stanza is read as a type mention.
                            if (type.isPresent() && jid.isPresent()) {
                                jid = Optional.absent();
                            }
                            if (jid.isPresent() && name.isPresent()) {
                                String stringJidFromStanza = jid.get();
                                // The stanza's jid is compared with the recipient's bare jid, and
                                // on a match the recipient's own Jid object is reused instead of
                                // parsing a new one.
                                if (toJid.getBareJid().equals(stringJidFromStanza)) {
                                    selfMentions.add(new Mention(toJid, name.get()));
                                } else {
                                    peerMentions.add(new Mention(Jid.getJid(stringJidFromStanza), name.get()));
                                }
                            } else if (type.isPresent() && name.isPresent()) {
                                // The lookup ignores case and returns null for an unknown value,
                                // which is only logged, so the stanza is skipped.
                                MentionType mentionType = MentionType.getMentionType(type.get());
                                if (mentionType != null) {
                                    switch (direction) {
                                        case SENT_BY_ME:
                                            peerMentions.add(new Mention(mentionType, name.get()));
                                            break;
                                        case SENT_BY_OTHER:
                                            selfMentions.add(new Mention(mentionType, name.get()));
                                            break;
                                    }
                                } else {
                                    _logger.info("Received type is unknown : {} ", type.get());
                                }

                            } else {
                                _logger.error(
                                        "Received mention stanza does not have attributes jid and name or type and name. Stanza:{}",
                                        container);
                            }
                        }
                    }
                }

                mentionAttribute = Optional.of(new MentionAttribute(peerMentions, selfMentions));
            } else {
                mentionAttribute = Optional.absent();
            }

            return mentionAttribute;
        }


        /**
         * Adds jid and type only when present and always adds the name. The type is written with
         * the constant's name, which getMentionType still accepts because it ignores case.
         */
        private static IPacket getPacketFromMention(Mention peerMention) {
            return new Packet(STANZA_NAME) {{
                addAttribute("xmlns", STANZA_XMLNS);
                if (peerMention.getJid().isPresent()) {
                    addAttribute(ATTR_JID, peerMention.getJid().get().getBareJid());
                }
                if (peerMention.getMentionType().isPresent()) {
                    addAttribute(ATTR_TYPE, peerMention.getMentionType().get().name());
                }
                addAttribute(ATTR_NAME, peerMention.getName());
            }};
        }

        public static Optional<MentionAttribute> convertToMentionAttribute(
                IPacket stanza,
                Jid toJid,
                Direction direction) {
            // A null stanza gives absent rather than an exception.
            return stanza != null ? getMentionAttributeFromMsgPkt(stanza, toJid, direction) : Optional.<MentionAttribute>absent();
        }

    }

    private final List<Mention> _peerMentions;
    private final List<Mention> _selfMentions;

    public MentionAttribute(List<Mention> peerMentions, List<Mention> selfMentions) {
        _peerMentions = peerMentions;
        _selfMentions = selfMentions;
    }

    public Optional<List<Mention>> getSelfMentions() {
        return _selfMentions == null || _selfMentions.isEmpty() ? Optional.<List<Mention>>absent() : Optional.of(_selfMentions);
    }

    public Optional<List<Mention>> getPeerMentions() {
        return _peerMentions == null || _peerMentions.isEmpty() ? Optional.<List<Mention>>absent() : Optional.of(_peerMentions);
    }

    public static Optional<MentionAttribute> getMentionAttribute(List<Mention> peerMentions, Jid toJid, Direction direction) {
        // An empty list gives absent, but a non-empty list always gives a MentionAttribute, even
        // if no entry lands in either list.
        if (peerMentions.isEmpty()) {
            return Optional.absent();
        }
        List<Mention> mySelfMentions = new ArrayList<>(2);
        List<Mention> otherMentions = new ArrayList<>(peerMentions.size());
        for (Mention peerMention : peerMentions) {
            if (peerMention.getJid().isPresent()) {
                if (peerMention.getJid().get().equals(toJid)) {
                    mySelfMentions.add(peerMention);
                } else {
                    otherMentions.add(peerMention);
                }
            } else if (peerMention.getMentionType().isPresent()) {
                switch (direction) {
                    case SENT_BY_ME:
                        otherMentions.add(peerMention);
                        break;
                    case SENT_BY_OTHER:
                        mySelfMentions.add(peerMention);
                        break;
                }
            }
        }
        return Optional.of(new MentionAttribute(otherMentions, mySelfMentions));
    }
}
