/*
 * Drives JsonEditMessageFilter and JsonDeletionMessageFilter with JSON built in the test, and
 * checks what parse yields for the self jid. It expects a present result for a complete message
 * and an absent one when a required field is wrong or missing. The edit helper builds one complete
 * incoming edit, and each case changes a single field of it, so a rejection points at that field.
 * The round-trip case serialises an outgoing edit with LoganSquare and parses it back as if
 * reflected.
 */
package olympus.clients.apollo.packetFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.base.Optional;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import olympus.clients.apollo.jsonFilter.JsonDeletionMessageFilter;
import olympus.clients.apollo.message.contracts.json.DeletionMessage;
import olympus.clients.apollo.message.contracts.json.EditMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;
import olympus.clients.messaging.businessObjects.message.mention.Mention;

/**
 * Incoming JSON messages are accepted only with the right type, valid from/to jids, a uid, a
 * timestamp and their own content; direction and remote endpoint follow from the self jid.
 */
public class OMessageFilterValidationTest {

    /**
     * The jid the filters treat as this user. Comparing against it decides the direction and which
     * side is the remote endpoint.
     */
    private static final Jid SELF = Jid.getJid("me@go.to");
    private static final String PEER = "peer@go.to";
    private static final String GROUP = "team@groups.go.to";

    /**
     * Builds a complete edit from 'from' to 'to': type, client id, server uid, timestamp, the uid
     * of the message being edited, new text and one mention of the self jid. Each call builds a
     * fresh object, because the cases change it with put and remove.
     */
    private static JSONObject edit(String from, String to) throws Exception {
        return new JSONObject()
                .put("type", "EDIT_MESSAGE").put("from", from).put("to", to)
                .put("id", "cid-1").put("uid", "1700000000123-1").put("timestampInMillis", 1700000000123L)
                .put("messageUid", "1699999999000-9").put("text", "fixed typo")
                .put("mentions", new JSONArray().put(new JSONObject().put("userJid", "me@go.to").put("name", "Me")));
    }

    @Test
    public void editIsAcceptedOnlyWhenTypeJidsIdsAndContentAreValid() throws Exception {
        JsonEditMessageFilter filter = new JsonEditMessageFilter();

        // A peer's edit sent to the self jid is sent by other, and the peer is the remote
        // endpoint.
        Optional<EditMessage> incoming = filter.parse(edit(PEER, "me@go.to"), SELF);
        assertTrue(incoming.isPresent());
        assertEquals(Direction.SENT_BY_OTHER, incoming.get().getDirection());
        assertEquals(Jid.getJid(PEER), incoming.get().getRemoteEndpointJid());
        // messageUid names the edited message, which is distinct from the edit's own uid.
        assertEquals("1699999999000-9", incoming.get().getMessageUid());
        assertEquals("fixed typo", incoming.get().getText());
        // the mention of the self jid is a self mention
        assertTrue(incoming.get().getMentionAttribute().getSelfMentions().isPresent());

        // this user's own edit, reflected from another device
        Optional<EditMessage> own = filter.parse(edit("me@go.to", PEER).put("reflected", true), SELF);
        // When the sender is the self jid, the direction is sent by me and the remote endpoint is
        // the receiver, the peer. The endpoint is never this user.
        assertEquals(Direction.SENT_BY_ME, own.get().getDirection());
        assertEquals(Jid.getJid(PEER), own.get().getRemoteEndpointJid());
        assertTrue(own.get().isReflected());

        // From here each case changes one field of a valid edit and expects rejection. The cases
        // are: another type, an empty or unparsable sender, an empty uid, and then the timestamp,
        // the edited uid and the text each removed.
        assertFalse(filter.parse(edit(PEER, "me@go.to").put("type", "CHAT"), SELF).isPresent());
        assertFalse(filter.parse(edit("", "me@go.to"), SELF).isPresent());
        assertFalse(filter.parse(edit("not a jid", "me@go.to"), SELF).isPresent());
        assertFalse(filter.parse(edit(PEER, "me@go.to").put("uid", ""), SELF).isPresent());
        JSONObject noTimestamp = edit(PEER, "me@go.to");
        noTimestamp.remove("timestampInMillis");
        assertFalse(filter.parse(noTimestamp, SELF).isPresent());
        JSONObject noTarget = edit(PEER, "me@go.to");
        noTarget.remove("messageUid");
        assertFalse(filter.parse(noTarget, SELF).isPresent());
        JSONObject noContent = edit(PEER, "me@go.to");
        noContent.remove("text");
        // With neither text nor welrira, the edit carries no content and is rejected. The next
        // line adds only welrira to the same object.
        assertFalse(filter.parse(noContent, SELF).isPresent());
        // an edit that only changes the WelriRa is content enough
        assertTrue(filter.parse(noContent.put("welrira", "<b>fixed</b>"), SELF).isPresent());
    }

    @Test
    public void groupMessagesNeedAnActorAndTwoDifferentGroupsAreRejected() throws Exception {
        JsonEditMessageFilter filter = new JsonEditMessageFilter();

        // A group as sender is rejected without an actor. With an actor it is accepted, with the
        // group, not the actor, as the remote endpoint and the direction sent by other.
        assertFalse(filter.parse(edit(GROUP, "me@go.to"), SELF).isPresent());
        Optional<EditMessage> fromGroup = filter.parse(edit(GROUP, "me@go.to").put("actor", PEER), SELF);
        assertEquals(Jid.getJid(GROUP), fromGroup.get().getRemoteEndpointJid());
        assertEquals(Direction.SENT_BY_OTHER, fromGroup.get().getDirection());

        // this user's message to the group, reflected back without an actor
        Optional<EditMessage> ownInGroup = filter.parse(edit("me@go.to", GROUP).put("reflected", true), SELF);
        // Direction comes from the sender being the self jid, and the group on the receiving side
        // becomes the endpoint.
        assertEquals(Direction.SENT_BY_ME, ownInGroup.get().getDirection());
        assertEquals(Jid.getJid(GROUP), ownInGroup.get().getRemoteEndpointJid());

        // Two group jids as sender and receiver are rejected, even with an actor present.
        assertFalse(filter.parse(edit(GROUP, "other@groups.go.to").put("actor", PEER), SELF).isPresent());
    }

    @Test
    public void outgoingEditIsWrittenSoThatItParsesBack() throws Exception {
        // An outgoing edit of a peer message, with text, WelriRa markup and one mention of the
        // peer. No sender, uid or timestamp is given here.
        EditMessage outgoing = EditMessage.getOutgoingEditMessage("cid-7", Jid.getJid(PEER), "1699999999000-9",
                "new text", new WelriRaAttribute("<b>new</b> text"),
                Collections.singletonList(new Mention(Jid.getJid(PEER), "Peer")));
        // Read back as a plain JSONObject to check the wire field names: type, to, messageUid,
        // welrira and mentions[].userJid.
        JSONObject json = new JSONObject(LoganSquare.serialize(outgoing));
        assertEquals("EDIT_MESSAGE", json.getString("type"));
        assertEquals(PEER, json.getString("to"));
        assertEquals("1699999999000-9", json.getString("messageUid"));
        assertEquals("<b>new</b> text", json.getString("welrira"));
        assertEquals(PEER, json.getJSONArray("mentions").getJSONObject(0).getString("userJid"));

        // as the server reflects it to this user's other devices
        json.put("from", "me@go.to").put("uid", "1700000000500-2").put("timestampInMillis", 1700000000500L);
        // Once the sender, uid and timestamp are added, the outgoing JSON passes the filter. This
        // shows the serialised form holds every field parse requires, and the WelriRa survives the
        // round trip unchanged.
        EditMessage reflected = new JsonEditMessageFilter().parse(json, SELF).get();
        assertEquals(new WelriRaAttribute("<b>new</b> text"), reflected.getWelriRaAttribute());
        assertEquals(Direction.SENT_BY_ME, reflected.getDirection());
        // The only mention is of the peer, so getSelfMentions is absent.
        assertNull(reflected.getMentionAttribute().getSelfMentions().orNull());

        // An empty edited uid must fail at build time with IllegalArgumentException. The
        // AssertionError is thrown only if building succeeds, and the catch below does not swallow
        // it.
        try {
            EditMessage.getOutgoingEditMessage("cid-8", Jid.getJid(PEER), "", "text", null, null);
            throw new AssertionError("an edit must name the message it edits");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void deletionNeedsSidsAndIgnoredVisibilityMakesItInvisible() throws Exception {
        // A deletion from the peer that names one server uid to delete, with history and
        // notification actions.
        JSONObject deletion = new JSONObject()
                .put("type", "DELETE_MESSAGE").put("from", PEER).put("to", "me@go.to")
                .put("uid", "1700000000123-3").put("timestampInMillis", 1700000000123L)
                .put("deleteMessages", new JSONArray().put("1699999999000-9"))
                .put("actions", new JSONArray().put("SEND_TO_HISTORY").put("SEND_NOTIFICATION"));
        JsonDeletionMessageFilter filter = new JsonDeletionMessageFilter();

        DeletionMessage parsed = filter.parse(deletion, SELF).get();
        assertEquals(Collections.singletonList("1699999999000-9"), parsed.getDeletedSids());
        assertFalse(parsed.isInvisible());
        // Adding visibility to ignoreActions makes the deletion invisible. put changes the object
        // in place, so the next case still carries it.
        assertTrue(filter.parse(deletion.put("ignoreActions", new JSONArray().put("visibility")), SELF).get().isInvisible());
        // An empty deleteMessages list is rejected, so a deletion must name at least one uid.
        assertFalse(filter.parse(deletion.put("deleteMessages", new JSONArray()), SELF).isPresent());
    }
}
