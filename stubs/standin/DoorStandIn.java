// Stands in for the app's door server (TLS door port): speaks the wire spec in the header comment
// of to.talk.droid.door.DoorClient (frames, optional zlib, envelopes), authenticates streams
// against the tokens the stand-in fzeus server issued, routes O_MESSAGE chat messages, receipts
// and chat states between the streams, edits and deletes its users' own messages, pushes roster and
// group changes, and answers O_REQUEST through OmsStandIn and IQs (S_PACKET / O_PACKET) through IqStandIn.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

/**
 * TLS on 127.0.0.1 with a self-signed key made at start (SAN IP:127.0.0.1, DNS:localhost).
 * START -> START_ACK with a new conn id, then O_AUTH with the success or failure JSON (failure for a
 * refused token, an address outside the team's IP allow-list, a member at the team's session limit); PING -> PONG;
 * END closes the stream. A compressed connection is recognised by the zlib header of its first frame.
 * O_MESSAGE from an authenticated stream: CHAT and GROUPCHAT get a uid and timestamp, are stored
 * and go to the recipient's streams (a group's members get from = group jid, actor = sender), and
 * back to the sender's streams with the same id, marked reflected (the ack); RECEIPT and CHATSTATE
 * are stamped and passed to the peer (receipts are noted for history). Messages keep the sender's
 * actions: SEND_TO_HISTORY stores, ENABLE_SENDER_REFLECTION reflects.
 */
public class DoorStandIn {

    private static final int MAX_FRAME = 16 * 1024 * 1024;
    private static final char[] PASSWORD = "standin".toCharArray();

    private final StandInState _state;
    private SSLServerSocket _serverSocket;
    private final SSLContext _context;
    /** The connections open now; stop closes them, as a server going down does. */
    private final Set<Socket> _sockets = ConcurrentHashMap.newKeySet();
    private final Certificate _certificate;
    private final AtomicInteger _nextConn = new AtomicInteger(1);
    /** Authenticated streams by conn id; each one's start and end is noted for presence and last activity. */
    private final Map<String, Session> _sessions = new ConcurrentHashMap<String, Session>() {
        @Override
        public Session put(String conn, Session session) {
            Session old = super.put(conn, session);
            _state.streamOpened(session.jid);
            return old;
        }

        @Override
        public Session remove(Object conn) {
            Session session = super.remove(conn);
            if (session != null) {
                _state.streamClosed(session.jid);
            }
            return session;
        }
    };
    private final OmsStandIn _oms;
    private volatile boolean _stopped;

    public DoorStandIn(StandInState state, int port) throws Exception {
        _state = state;
        _oms = new OmsStandIn(state);
        state.setListener(new Pushes());
        File keyStoreFile = File.createTempFile("standin-door", ".p12");
        keyStoreFile.delete();
        try {
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "door", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=localhost",
                    "-ext", "san=ip:127.0.0.1,dns:localhost", "-validity", "30", "-storetype", "PKCS12",
                    "-keystore", keyStoreFile.getPath(), "-storepass", new String(PASSWORD),
                    "-keypass", new String(PASSWORD)).redirectErrorStream(true).start();
            readAll(keytool.getInputStream());
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStoreFile)) {
                keyStore.load(in, PASSWORD);
            }
            _certificate = keyStore.getCertificate("door");
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, PASSWORD);
            _context = SSLContext.getInstance("TLS");
            _context.init(keyManagers.getKeyManagers(), null, null);
            _serverSocket = (SSLServerSocket) _context.getServerSocketFactory()
                    .createServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        } finally {
            keyStoreFile.delete();
        }
    }

    /**
     * The self-signed certificate clients must trust.
     */
    public Certificate getCertificate() {
        return _certificate;
    }

    public int getPort() {
        return _serverSocket.getLocalPort();
    }

    /** Starts listening; after stop, listens again on the same port. */
    public void start() {
        if (_serverSocket.isClosed()) {
            try {
                _serverSocket = (SSLServerSocket) _context.getServerSocketFactory()
                        .createServerSocket(getPort(), 50, InetAddress.getByName("127.0.0.1"));
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        _stopped = false;
        final SSLServerSocket serverSocket = _serverSocket;
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        final Socket socket = serverSocket.accept();
                        _sockets.add(socket);
                        Thread connection = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                new Connection(socket).run();
                            }
                        }, "standin-door-conn");
                        connection.setDaemon(true);
                        connection.start();
                    } catch (IOException e) {
                        if (!_stopped) {
                            System.err.println("[stand-in door] accept failed: " + e);
                        }
                    }
                }
            }
        }, "standin-door-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Stops listening and closes the open connections. */
    public void stop() throws IOException {
        _stopped = true;
        _serverSocket.close();
        for (Socket socket : _sockets) {
            socket.close();
        }
    }

    /**
     * The jid of an authenticated stream, or null.
     */
    public String sessionJid(String connectionId) {
        Session session = _sessions.get(connectionId);
        return session == null ? null : session.jid;
    }

    /**
     * An authenticated stream: its conn id, the bare jid it signed in as, and its connection.
     */
    private static final class Session {
        final String conn;
        final String jid;
        final Connection connection;

        Session(String conn, String jid, Connection connection) {
            this.conn = conn;
            this.jid = jid;
            this.connection = connection;
        }
    }

    /**
     * Sends a message to every live stream of a jid.
     */
    private void deliver(String jid, String method, JsonObject message) {
        String bare = StandInState.bareJid(jid);
        for (Session session : new ArrayList<>(_sessions.values())) {
            if (session.jid.equals(bare)) {
                try {
                    session.connection.send("O_MESSAGE", session.conn, null, method, message.toString());
                } catch (IOException e) {
                    System.err.println("[stand-in door] delivery to " + session.conn + " failed: " + e);
                }
            }
        }
    }

    /**
     * Pushes to the online clients: ROSTER_CHANGE (from guid@jupiter.appDomain) to a team's members
     * when its roster changes; GROUP_UPDATE_NOTIFICATION (from the group, actor = who changed it, with
     * version, the profile and config keys that changed, and the member changes) to the group's
     * members and those who left.
     */
    private final class Pushes implements StandInState.Listener {
        @Override
        public void rosterChanged(StandInState.Team team) {
            JsonObject notification = new JsonObject();
            notification.addProperty("type", "ROSTER_CHANGE");
            notification.addProperty("id", "roster-" + team.teamId + "-" + _state.rosterVersion(team));
            _state.stamp(notification);
            for (StandInState.Member member : _state.membersOf(team)) {
                JsonObject copy = notification.deepCopy();
                copy.addProperty("from", member.guid + "@jupiter." + _state.getAppDomain());
                copy.addProperty("to", _state.jidOf(member));
                deliver(_state.jidOf(member), null, copy);
            }
        }

        @Override
        public void groupChanged(StandInState.Group group, String actorJid, JsonObject profile, JsonObject config,
                                 List<String[]> memberChanges) {
            JsonObject notification = new JsonObject();
            notification.addProperty("type", "GROUP_UPDATE_NOTIFICATION");
            notification.addProperty("id", "group-" + group.jid + "-" + _state.groupVersion(group));
            notification.addProperty("from", group.jid);
            notification.addProperty("actor", actorJid);
            notification.addProperty("groupVersion", _state.groupVersion(group));
            notification.addProperty("memberCount", _state.groupMembers(group).size());
            if (profile != null) {
                notification.add("profile", profile.deepCopy());
            }
            if (config != null) {
                notification.add("config", config.deepCopy());
            }
            com.google.gson.JsonArray members = new com.google.gson.JsonArray();
            List<String> recipients = new ArrayList<>(_state.groupMembers(group).keySet());
            for (String[] change : memberChanges) {
                JsonObject member = new JsonObject();
                member.addProperty("jid", change[0]);
                if (change[1] != null) {
                    member.addProperty("oldAffiliation", change[1]);
                }
                if (change[2] != null) {
                    member.addProperty("newAffiliation", change[2]);
                }
                members.add(member);
                if (!recipients.contains(change[0])) {
                    recipients.add(change[0]);
                }
            }
            notification.add("members", members);
            _state.stamp(notification);
            for (String recipient : recipients) {
                JsonObject copy = notification.deepCopy();
                copy.addProperty("to", recipient);
                deliver(recipient, null, copy);
            }
        }
    }

    /**
     * Stamps, stores and routes one O_MESSAGE of a stream's user (see the class comment).
     */
    private void route(Session sender, String method, String payload) {
        JsonObject message;
        try {
            message = new Gson().fromJson(payload, JsonObject.class);
        } catch (RuntimeException e) {
            message = null;
        }
        String to = message == null ? null : string(message, "to");
        String type = message == null ? null : string(message, "type");
        if (to == null || type == null || !to.contains("@")) {
            System.err.println("[stand-in door] message without type or to dropped: " + payload);
            return;
        }
        StandInState.Group group = _state.group(to);
        if (group == null ? _state.memberByJid(to) == null : !_state.groupMembers(group).containsKey(sender.jid)) {
            System.err.println("[stand-in door] " + sender.jid + " cannot write to " + to + "; message dropped");
            return;
        }
        message.addProperty("from", sender.jid);
        message.remove("reflected");
        message.remove("actor");
        _state.stamp(message);
        String actions = String.valueOf(message.get("actions"));
        boolean toHistory = !message.has("actions") || actions.contains("SEND_TO_HISTORY");
        boolean reflect = !message.has("actions") || actions.contains("ENABLE_SENDER_REFLECTION");
        switch (type.toUpperCase()) {
            case "CHAT":
            case "GROUPCHAT":
                if (toHistory) {
                    _state.record(sender.jid, to, group == null ? message : groupCopy(message, group, group.jid, sender.jid));
                }
                break;
            case "RECEIPT":
                String forMessage = string(message, "forMessage");
                if (forMessage != null) {
                    _state.recordReceipt(sender.jid, to, forMessage, "READ".equalsIgnoreCase(string(message, "receiptType")),
                            message.get("timestampInMillis").getAsLong());
                }
                break;
            case "CHATSTATE":
                break;
            case "EDIT_MESSAGE":
            case "DELETE_MESSAGE":
                // Kept in the history as entries the clients apply; only one's own messages.
                boolean edit = type.equalsIgnoreCase("EDIT_MESSAGE");
                List<String> own = new ArrayList<>();
                for (JsonElement uid : edit ? singleton(message.get("messageUid")) : message.getAsJsonArray("deleteMessages")) {
                    if (_state.wrote(sender.jid, to, uid.getAsString())) {
                        own.add(uid.getAsString());
                    }
                }
                if (own.isEmpty()) {
                    System.err.println("[stand-in door] " + sender.jid + " did not write " + payload);
                    return;
                }
                if (!edit) {
                    message.add("deleteMessages", new Gson().toJsonTree(own));
                }
                if (toHistory) {
                    _state.record(sender.jid, to, group == null ? message : groupCopy(message, group, group.jid, sender.jid));
                }
                break;
            default:
                System.err.println("[stand-in door] message type not served: " + type);
                return;
        }
        if (group == null) {
            deliver(to, method, message);
        } else {
            for (String member : _state.groupMembers(group).keySet()) {
                if (!member.equals(sender.jid)) {
                    deliver(member, method, groupCopy(message, group, member, sender.jid));
                }
            }
        }
        if (reflect) {
            JsonObject reflected = group == null ? message.deepCopy() : groupCopy(message, group, sender.jid, sender.jid);
            reflected.addProperty("reflected", true);
            deliver(sender.jid, method, reflected);
        }
    }

    private static com.google.gson.JsonArray singleton(JsonElement element) {
        com.google.gson.JsonArray array = new com.google.gson.JsonArray();
        if (element != null && !element.isJsonNull()) {
            array.add(element);
        }
        return array;
    }

    /**
     * A group message as one member sees it: from the group, to that member, with the sender as actor.
     */
    private static JsonObject groupCopy(JsonObject message, StandInState.Group group, String to, String actor) {
        JsonObject copy = message.deepCopy();
        copy.addProperty("from", group.jid);
        copy.addProperty("to", to);
        copy.addProperty("actor", actor);
        return copy;
    }

    private final class Connection {
        private final Socket _socket;
        private final Map<String, String> _streams = new LinkedHashMap<>();
        private Boolean _compressed;
        private Inflater _inflater;
        private Deflater _deflater;

        Connection(Socket socket) {
            _socket = socket;
        }

        void run() {
            try (Socket socket = _socket) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int length = in.readInt();
                    if (length < 0 || length > MAX_FRAME) {
                        throw new IOException("bad frame length " + length);
                    }
                    byte[] body = new byte[length];
                    in.readFully(body);
                    if (_compressed == null) {
                        _compressed = length > 0 && (body[0] & 0xff) == 0x78;
                        if (_compressed) {
                            _inflater = new Inflater();
                            _deflater = new Deflater();
                        }
                    }
                    handle(_compressed ? inflate(body) : body);
                }
            } catch (EOFException e) {
                // the client closed the connection
            } catch (IOException | DataFormatException e) {
                if (!_stopped) {
                    System.err.println("[stand-in door] connection ended: " + e);
                }
            } finally {
                _sockets.remove(_socket);
                for (String conn : _streams.keySet()) {
                    _sessions.remove(conn);
                }
            }
        }

        private void handle(byte[] envelope) throws IOException {
            int lineEnd = 0;
            while (lineEnd < envelope.length && envelope[lineEnd] != '\n') {
                lineEnd++;
            }
            String[] header = new String(envelope, 0, lineEnd, StandardCharsets.UTF_8).split(" ");
            Map<String, String> keys = new LinkedHashMap<>();
            for (int i = 1; i < header.length; i++) {
                int eq = header[i].indexOf('=');
                if (eq > 0) {
                    keys.put(header[i].substring(0, eq), header[i].substring(eq + 1));
                }
            }
            String payload = lineEnd < envelope.length
                    ? new String(envelope, lineEnd + 1, envelope.length - lineEnd - 1, StandardCharsets.UTF_8) : "";
            switch (header[0]) {
                case "START":
                    start(keys.get("to"), keys.get("flow"), payload);
                    break;
                case "PING":
                    send("PONG", null, null, "");
                    break;
                case "END":
                    String conn = keys.get("conn");
                    if (conn != null) {
                        _streams.remove(conn);
                        _sessions.remove(conn);
                    }
                    break;
                default:
                    String target = keys.get("conn");
                    Session session = target == null || !_streams.containsKey(target) ? null : _sessions.get(target);
                    if (session == null) {
                        send("ERROR", target, keys.get("flow"), "stream not authenticated");
                    } else if ("O_MESSAGE".equals(header[0])) {
                        try {
                            route(session, keys.get("method"), payload);
                        } catch (RuntimeException e) {
                            System.err.println("[stand-in door] message dropped: " + e + ": " + payload);
                        }
                    } else if ("O_REQUEST".equals(header[0])) {
                        for (JsonObject response : _oms.answer(session.jid, keys.get("method"), payload)) {
                            send("O_RESPONSE", target, keys.get("flow"), keys.get("method"), response.toString());
                        }
                    } else if ("S_PACKET".equals(header[0]) || "O_PACKET".equals(header[0])) {
                        for (String reply : iq().answer(session.jid, target, payload)) {
                            send(header[0], target, null, reply);
                        }
                    } else {
                        send("ERROR", target, keys.get("flow"), "not served by the stand-in: " + header[0]);
                    }
            }
        }

        private void start(String to, String flow, String payload) throws IOException {
            String conn = "conn-" + _nextConn.getAndIncrement();
            _streams.put(conn, to);
            send("START_ACK", conn, flow, "");
            JsonObject auth;
            try {
                auth = new Gson().fromJson(payload, JsonObject.class);
            } catch (RuntimeException e) {
                auth = null;
            }
            String jid = auth == null ? null : string(auth, "jid");
            String token = auth == null ? null : string(auth, "authData");
            StandInState.Account account = _state.accountOfToken(token);
            String guid = jid != null && jid.endsWith("@" + _state.getAppDomain())
                    ? jid.substring(0, jid.indexOf('@')) : null;
            StandInState.Member member = account == null || guid == null ? null : _state.membershipByGuid(account, guid);
            JsonObject answer = new JsonObject();
            List<String> allowed = member == null ? null : _state.ipAllowList(member.team);
            Integer limit = member == null ? null : _state.sessionLimit(member.team);
            // refused: no such member (401), an address outside the team's IP allow-list (401, cause
            // ip_address), or the member's streams at the team's session limit (406)
            String refusal = member == null ? (account == null ? "token refused" : "jid is not this account's")
                    : allowed != null && !allowed.contains(_socket.getInetAddress().getHostAddress()) ? "address not allowed"
                    : limit != null && _state.liveStreams(jid) >= limit ? "session limit reached" : null;
            if (refusal != null) {
                answer.addProperty("responseType", "failure");
                answer.addProperty("errorCode", refusal.equals("session limit reached") ? 406 : 401);
                answer.addProperty("errorMessage", refusal);
                answer.addProperty("errorCause", refusal.equals("address not allowed") ? "ip_address" : "unknown");
                send("O_AUTH", conn, flow, answer.toString());
                return;
            }
            _sessions.put(conn, new Session(conn, StandInState.bareJid(jid), this));
            answer.addProperty("responseType", "success");
            answer.addProperty("sessionId", conn);
            answer.addProperty("sessionJid", jid + "/" + conn);
            answer.add("userSettings", iq().userSettings(StandInState.bareJid(jid)));
            send("O_AUTH", conn, flow, answer.toString());
        }

        private void send(String kind, String conn, String flow, String payload) throws IOException {
            send(kind, conn, flow, null, payload);
        }

        /**
         * Synchronized: other connections' threads deliver messages here, and the deflater keeps
         * one stream for the connection.
         */
        synchronized void send(String kind, String conn, String flow, String method, String payload) throws IOException {
            StringBuilder envelope = new StringBuilder(kind);
            if (conn != null) {
                envelope.append(" conn=").append(conn);
            }
            if (flow != null) {
                envelope.append(" flow=").append(flow);
            }
            if (method != null) {
                envelope.append(" method=").append(method);
            }
            envelope.append('\n').append(payload);
            byte[] body = envelope.toString().getBytes(StandardCharsets.UTF_8);
            if (Boolean.TRUE.equals(_compressed)) {
                body = deflate(body);
            }
            byte[] frame = new byte[4 + body.length];
            frame[0] = (byte) (body.length >>> 24);
            frame[1] = (byte) (body.length >>> 16);
            frame[2] = (byte) (body.length >>> 8);
            frame[3] = (byte) body.length;
            System.arraycopy(body, 0, frame, 4, body.length);
            OutputStream out = _socket.getOutputStream();
            out.write(frame);
            out.flush();
        }

        private byte[] inflate(byte[] body) throws DataFormatException {
            _inflater.setInput(body);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = _inflater.inflate(buffer)) > 0 || !_inflater.needsInput()) {
                if (n == 0 && _inflater.finished()) {
                    break;
                }
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }

        private byte[] deflate(byte[] body) {
            _deflater.setInput(body);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            do {
                n = _deflater.deflate(buffer, 0, buffer.length, Deflater.SYNC_FLUSH);
                out.write(buffer, 0, n);
            } while (n == buffer.length);
            return out.toByteArray();
        }
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static void readAll(InputStream in) throws IOException {
        byte[] buffer = new byte[1024];
        while (in.read(buffer) != -1) {
            // drain keytool's output
        }
    }

    // IQs over S_PACKET / O_PACKET (IqStandIn) and the stanzas they push to a user's other streams.
    private IqStandIn _iq;

    public synchronized IqStandIn iq() {
        if (_iq == null) {
            _iq = new IqStandIn(_state, new IqStandIn.Pushes() {
                @Override
                public void push(String bareJid, String exceptConn, String xml) {
                    for (Session session : new ArrayList<>(_sessions.values())) {
                        if (session.jid.equals(bareJid) && !session.conn.equals(exceptConn)) {
                            try {
                                session.connection.send("S_PACKET", session.conn, null, null, xml);
                            } catch (IOException e) {
                                System.err.println("[stand-in door] push to " + session.conn + " failed: " + e);
                            }
                        }
                    }
                }
            });
        }
        return _iq;
    }

    /** apollo postMessage (IrisVulcanStandIn): a message a user sent over HTTP, routed as if from a stream of theirs. */
    public void routeFromHttp(String jid, String method, String payload) {
        route(new Session(null, StandInState.bareJid(jid), null), method, payload);
    }
}
