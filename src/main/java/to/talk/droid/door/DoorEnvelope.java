/*
 * Holds one door envelope and converts it to and from bytes. encode writes the kind name, then
 * each non-empty field as a space-separated key=value, then one line feed, then the raw payload.
 * decode finds the first line feed, splits the header on spaces and keeps the rest as the payload.
 * Field values may not contain white space or control characters, which is what lets decode split
 * on spaces and stop at the first line feed.
 */
package to.talk.droid.door;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import net.jcip.annotations.Immutable;

import olympus.clients.commons.door.DoorEnvelopeType;

/**
 * One door envelope, encoded and decoded as the spec in {@link DoorClient} says: a UTF-8 header
 * line "KIND key=value ...", a line feed, then the payload bytes.
 */
@Immutable
final class DoorEnvelope {

    /**
     * Envelope kinds. The data kinds carry the name of a {@link DoorEnvelopeType}; the rest are
     * the door's own control envelopes.
     */
    enum Kind {
        START, START_ACK, END, ERROR, ALERT, PING, PONG,
        S_PACKET, O_PACKET, O_MESSAGE, O_AUTH, O_REQUEST, O_RESPONSE;

        DoorEnvelopeType toEnvelopeType() {
            return isData() ? DoorEnvelopeType.valueOf(name()) : null;
        }

        /**
         * Relies on declaration order: every kind from S_PACKET on counts as data, so a new
         * control kind must be declared before S_PACKET.
         */
        boolean isData() {
            return ordinal() >= S_PACKET.ordinal();
        }

        static Kind of(DoorEnvelopeType type) {
            return valueOf(type.name());
        }
    }

    static final String KEY_CONNECTION_ID = "conn";
    static final String KEY_FLOW_ID = "flow";
    static final String KEY_METHOD = "method";
    static final String KEY_TO = "to";
    static final String KEY_UA = "ua";

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final byte LINE_FEED = '\n';

    final Kind kind;
    final String connectionId;
    final String flowId;
    final String method;
    final String to;
    /**
     * UA info, percent-encoded (application/x-www-form-urlencoded, UTF-8) so it has no spaces.
     */
    final String uaInfo;
    final byte[] payload;

    DoorEnvelope(Kind kind, String connectionId, String flowId, String method, String to, byte[] payload) {
        this(kind, connectionId, flowId, method, to, null, payload);
    }

    DoorEnvelope(Kind kind, String connectionId, String flowId, String method, String to, String uaInfo,
            byte[] payload) {
        this.kind = kind;
        this.connectionId = connectionId;
        this.flowId = flowId;
        this.method = method;
        this.to = to;
        this.uaInfo = uaInfo;
        // A null payload becomes an empty array, so the other methods never see null; a given
        // array is kept as passed, not copied.
        this.payload = payload == null ? new byte[0] : payload;
    }

    String getPayloadString() {
        return new String(payload, UTF8);
    }

    byte[] encode() {
        StringBuilder header = new StringBuilder(kind.name());
        appendField(header, KEY_CONNECTION_ID, connectionId);
        appendField(header, KEY_FLOW_ID, flowId);
        appendField(header, KEY_METHOD, method);
        appendField(header, KEY_TO, to);
        appendField(header, KEY_UA, uaInfo);
        byte[] headerBytes = header.toString().getBytes(UTF8);
        // A PING with no fields and no payload encodes as 4 + 1 + 0 = 5 bytes.
        byte[] bytes = new byte[headerBytes.length + 1 + payload.length];
        System.arraycopy(headerBytes, 0, bytes, 0, headerBytes.length);
        bytes[headerBytes.length] = LINE_FEED;
        System.arraycopy(payload, 0, bytes, headerBytes.length + 1, payload.length);
        return bytes;
    }

    private static void appendField(StringBuilder header, String key, String value) {
        // Skipped values decode back as null, so an empty string and null read the same after a
        // round trip.
        if (value == null || value.isEmpty()) {
            return;
        }
        for (int i = 0; i < value.length(); i++) {
            // Any char up to and including space, such as a tab or a line feed, would break the
            // split or end the header early.
            if (value.charAt(i) <= ' ') {
                throw new IllegalArgumentException("Door envelope " + key + " contains white space: " + value);
            }
        }
        header.append(' ').append(key).append('=').append(value);
    }

    /**
     * @throws IllegalArgumentException when the bytes hold no header line or an unknown kind.
     */
    static DoorEnvelope decode(byte[] bytes) {
        int lineEnd = -1;
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == LINE_FEED) {
                lineEnd = i;
                break;
            }
        }
        if (lineEnd < 0) {
            throw new IllegalArgumentException("Door envelope without header line");
        }
        // An empty header leaves tokens[0] empty, so Kind.valueOf throws IllegalArgumentException,
        // as it does for an unknown kind.
        String[] tokens = new String(bytes, 0, lineEnd, UTF8).trim().split(" +");
        Kind kind = Kind.valueOf(tokens[0]);
        Map<String, String> fields = new LinkedHashMap<>();
        for (int i = 1; i < tokens.length; i++) {
            int eq = tokens[i].indexOf('=');
            // Tokens without '=' or starting with it are skipped, and a repeated key keeps its
            // last value; everything after the first '=' is the value, so to=a=b gives "a=b".
            if (eq > 0) {
                fields.put(tokens[i].substring(0, eq), tokens[i].substring(eq + 1));
            }
        }
        byte[] payload = new byte[bytes.length - lineEnd - 1];
        System.arraycopy(bytes, lineEnd + 1, payload, 0, payload.length);
        return new DoorEnvelope(kind, fields.get(KEY_CONNECTION_ID), fields.get(KEY_FLOW_ID),
                fields.get(KEY_METHOD), fields.get(KEY_TO), fields.get(KEY_UA), payload);
    }

    @Override
    public String toString() {
        // Leaves out uaInfo and gives only the payload length.
        return kind + " conn=" + connectionId + " flow=" + flowId + " method=" + method + " to=" + to
                + " payload=" + payload.length + "B";
    }
}
