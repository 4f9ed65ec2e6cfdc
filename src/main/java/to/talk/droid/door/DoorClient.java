package to.talk.droid.door;

import olympus.clients.commons.door.DoorEnvelopeType;

import to.talk.droid.door.config.IConnectionConfig;

/*
 * ============================== DOOR WIRE SPEC ==============================
 * The one definition of what travels on the door connection; the app (this class) and the
 * stand-in door server both follow it.
 *
 * 1. Socket. TCP to the endpoint's host:port, then either
 *    - TLS  (transport "tls"/"compressedtls"): a standard TLS client handshake (TLS 1.2 or 1.3).
 *      The client checks the server certificate against the platform trust store (on a JVM:
 *      -Djavax.net.ssl.trustStore=...) and checks the host name/IP (endpoint identification
 *      "HTTPS"), so a local server's certificate must carry SAN IP:127.0.0.1 (and DNS:localhost).
 *      The door counts as authenticated when the handshake completes.
 *    - RTLS (transport "rtls"/"compressedrtls"): the records of olympus.rtls.* (client hello,
 *      server hello, app data, alert). Unauthenticated once the client hello is written,
 *      authenticated once the server hello validates. An RTLS alert record ends the connection and
 *      reaches the app as an alert.
 *    The bytes below are the plaintext carried by TLS or by RTLS app-data records; record and
 *    frame boundaries need not coincide.
 *
 * 2. Frame. 4-byte big-endian unsigned length N (0 <= N <= 16 MiB), then N body bytes.
 *    Framing sits outside compression: the length counts the bytes as sent.
 *
 * 3. Compression (only for compressedtls/compressedrtls). Each direction keeps ONE zlib stream
 *    (RFC 1950, with its 2-byte header at the very start) for the whole connection; each frame
 *    body is what the deflater emits for one envelope followed by a SYNC_FLUSH (ends in
 *    00 00 ff ff). The receiver feeds bodies, in order, into one inflater for the connection.
 *    Without compression the body is the envelope itself.
 *
 * 4. Envelope (UTF-8 header line, LF, then payload bytes up to the end of the body):
 *        KIND[ key=value]*\n<payload>
 *    Keys: conn (connection id), flow (flow id), method, to. Values never contain spaces or
 *    control characters; a key that has no value is left out. Unknown keys are ignored.
 *    KIND is one of:
 *      client -> server
 *        START      to=<bare jid> flow=<id>          payload: auth JSON (AuthPacket)
 *        END        conn=<id>                        payload: closing XML (may be empty)
 *        PING                                       payload: empty
 *      server -> client
 *        START_ACK  conn=<new id> flow=<START's flow> payload: empty
 *                   answers START; the app's sendStart future yields <new id>. It must be sent
 *                   before any envelope for that conn (the O_AUTH answer comes after it).
 *        ERROR      conn=<id> | flow=<START's flow>  payload: reason text
 *                   with conn: that stream broke; with only flow: that START was refused.
 *        END        conn=<id>                        payload: reason text ("ConnectionClosedByMH"
 *                                                     keeps the app offline)
 *        ALERT                                       payload: alert text (the connection stays up)
 *        PONG                                        payload: empty; answers PING
 *      both ways (data; KIND = olympus.clients.commons.door.DoorEnvelopeType name)
 *        S_PACKET | O_PACKET   conn=<id> [flow=<id>]            payload: XML stanza(s)
 *        O_AUTH                conn=<id> [flow=<id>]            payload: JSON text (auth result)
 *        O_REQUEST             conn=<id> flow=<id> [method=<m>] payload: JSON text
 *        O_RESPONSE | O_MESSAGE conn=<id> [flow=<id>] [method=<m>] payload: JSON text
 *    Several START/conn streams (one per team account) share one door connection.
 *
 * 5. Liveness. The client's socket read times out after DoorConfig socketTimeoutMillis (60 s by
 *    default) without a byte. The client sends PING when it has read nothing for half that time;
 *    the server must answer PONG at once. A server may also close idle connections.
 *
 * 6. Closing. Either side may close the socket at any time; all streams of the connection end.
 * ===========================================================================
 */

/**
 * The app's side of the door connection; see the wire spec above.
 */
public class DoorClient {

    /**
     * Connection and stream events; called on the client's single event thread, in arrival order.
     */
    public interface DoorListener {
        void onBytesReceived(String connectionId, DoorEnvelopeType envelopeType, byte[] bytes);

        void onConnected(boolean isAuthenticated);

        void onEndReceived(String connectionId, String reason);

        void onErrorReceived(String connectionId, String reason);

        void onAlert(String text);

        void onDisconnected(Exception e, IConnectionConfig connectionConfig);
    }

    public interface DoorLogger {
        void log(String message);

        void logError(String message, Throwable throwable);
    }
}
