// Stands in for Hestia, the app's websocket event server (to/go/lanlelin/websocket: HestiaClient and
// HestiaService): at ws://127.0.0.1:<port>/hestia it takes Subscription, Unsubscribe and TopicDiff
// requests and pushes TopicItem frames. Its topics are vulcan's video rooms ("vulcan:NT:<roomId>"),
// whose items vulcan publishes (IrisVulcanStandIn: a callee's call action, a participant joining, the
// room closing). The websocket frames themselves (RFC 6455: text, ping, close) are handled here.
package standin;

import com.google.myjson.Gson;
import com.google.myjson.JsonArray;
import com.google.myjson.JsonElement;
import com.google.myjson.JsonObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A subscription needs the video app's event token (authType EVENT_TOKEN) of a member of the room's
 * team: "Unauthorized" otherwise. TopicDiff answers a subscribed topic's items published after
 * itemsAfter, oldest first, at most count of them (LATEST: the newest count).
 */
public class HestiaStandIn {

    public static final String TOPIC_PREFIX = "vulcan:NT:";
    private static final String WEBSOCKET_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final StandInState _state;
    private final ServerSocket _server;
    private final Gson _gson = new Gson();
    private final Set<Connection> _connections = ConcurrentHashMap.newKeySet();
    private volatile boolean _running;

    public HestiaStandIn(StandInState state, int port) throws IOException {
        _state = state;
        _server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        state.irisVulcan.setHestia(this);
    }

    public int getPort() {
        return _server.getLocalPort();
    }

    public void start() {
        _running = true;
        Thread accept = new Thread(() -> {
            while (_running) {
                try {
                    Socket socket = _server.accept();
                    Thread connection = new Thread(() -> serve(socket), "hestia-standin");
                    connection.setDaemon(true);
                    connection.start();
                } catch (IOException e) {
                    if (_running) {
                        System.out.println("[stand-in] hestia accept failed: " + e);
                    }
                }
            }
        }, "hestia-standin-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() throws IOException {
        _running = false;
        _server.close();
        for (Connection connection : _connections) {
            connection.socket.close();
        }
    }

    /** Pushes a topic's new item to the connections subscribed to it. */
    void publish(String topicId, String itemId, String jsonData) {
        JsonObject push = new JsonObject();
        push.addProperty("type", "TopicItem");
        push.addProperty("sender", "vulcan");
        push.addProperty("topicId", topicId);
        push.addProperty("itemId", itemId);
        push.addProperty("jsonData", jsonData);
        for (Connection connection : _connections) {
            if (connection.topics.contains(topicId)) {
                connection.sendText(push.toString());
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket closing = socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            OutputStream out = socket.getOutputStream();
            String requestLine = readLine(in);
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                }
            }
            String key = headers.get("sec-websocket-key");
            if (requestLine == null || !requestLine.startsWith("GET /hestia ") || key == null
                    || !"websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + WEBSOCKET_GUID).getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            Connection connection = new Connection(socket, out);
            _connections.add(connection);
            try {
                while (true) {
                    int first = in.read();
                    int second = in.read();
                    if (first < 0 || second < 0) {
                        return;
                    }
                    long length = second & 0x7f;
                    if (length == 126) {
                        length = in.readUnsignedShort();
                    } else if (length == 127) {
                        length = in.readLong();
                    }
                    byte[] mask = new byte[4];
                    if ((second & 0x80) != 0) {
                        in.readFully(mask);
                    }
                    byte[] payload = new byte[(int) length];
                    in.readFully(payload);
                    for (int i = 0; i < payload.length; i++) {
                        payload[i] ^= mask[i % 4];
                    }
                    switch (first & 0x0f) {
                        case 0x1:
                            handle(connection, new String(payload, StandardCharsets.UTF_8));
                            break;
                        case 0x8:
                            connection.send(0x8, payload);
                            return;
                        case 0x9:
                            connection.send(0xA, payload);
                            break;
                        default:
                            break;
                    }
                }
            } finally {
                _connections.remove(connection);
            }
        } catch (Exception e) {
            if (_running) {
                System.out.println("[stand-in] hestia connection ended: " + e);
            }
        }
    }

    private void handle(Connection connection, String text) {
        JsonObject request;
        try {
            request = _gson.fromJson(text, JsonObject.class);
        } catch (RuntimeException e) {
            return;
        }
        String type = string(request, "type");
        List<String> topics = new ArrayList<>();
        for (JsonElement topic : request != null && request.has("topicItems") ? request.getAsJsonArray("topicItems") : new JsonArray()) {
            topics.add(string(topic.getAsJsonObject(), "topicId"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("reqId", string(request, "reqId"));
        answer.addProperty("type", type);
        if ("Subscription".equals(type)) {
            String token = null;
            try {
                token = string(_gson.fromJson(string(request, "authData"), JsonObject.class), "eventToken");
            } catch (RuntimeException e) {
                token = null;
            }
            boolean allowed = "EVENT_TOKEN".equals(string(request, "authType")) && !topics.isEmpty();
            for (String topic : topics) {
                allowed &= mayRead(token, topic);
            }
            if (allowed) {
                connection.topics.addAll(topics);
            }
            answer.addProperty("status", allowed ? "Success" : "Unauthorized");
            answer.add("topicItems", request.get("topicItems"));
        } else if ("Unsubscribe".equals(type)) {
            connection.topics.removeAll(topics);
            answer.addProperty("status", "Success");
            answer.add("topicItems", request.get("topicItems"));
        } else if ("TopicDiff".equals(type)) {
            String topic = String.valueOf(string(request, "topicId"));
            IrisVulcanStandIn.Room room = topic.startsWith(TOPIC_PREFIX)
                    ? _state.irisVulcan.room(topic.substring(TOPIC_PREFIX.length())) : null;
            answer.addProperty("sender", "vulcan");
            answer.addProperty("topicId", topic);
            answer.add("itemList", room == null || !connection.topics.contains(topic) ? new JsonArray()
                    : _state.irisVulcan.topicItems(room, "LATEST".equals(string(request, "fetchType")),
                    request.has("count") ? request.get("count").getAsInt() : 10,
                    request.has("itemsAfter") ? request.get("itemsAfter").getAsLong() : 0));
        } else {
            return;
        }
        connection.sendText(answer.toString());
    }

    /** Whether the event token is the video app's for a member of the team of the topic's room. */
    private boolean mayRead(String eventToken, String topic) {
        String[] owner = _state.irisVulcan.eventTokenOwner(eventToken);
        StandInState.Member member = owner == null || !IrisVulcanStandIn.VIDEO_APP_ID.equals(owner[1])
                ? null : _state.memberByGuid(owner[0]);
        IrisVulcanStandIn.Room room = topic != null && topic.startsWith(TOPIC_PREFIX)
                ? _state.irisVulcan.room(topic.substring(TOPIC_PREFIX.length())) : null;
        return member != null && room != null && room.teamId == member.team.teamId;
    }

    private static String readLine(DataInputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                return null;
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString("US-ASCII");
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body == null ? null : body.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    /** One websocket: its topics, and unmasked frames sent one at a time. */
    private static final class Connection {
        final Socket socket;
        final Set<String> topics = ConcurrentHashMap.newKeySet();
        private final OutputStream _out;

        Connection(Socket socket, OutputStream out) {
            this.socket = socket;
            _out = out;
        }

        void sendText(String text) {
            try {
                send(0x1, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                System.out.println("[stand-in] hestia send failed: " + e);
            }
        }

        synchronized void send(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0x80 | opcode);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else if (payload.length < 65536) {
                frame.write(126);
                frame.write(payload.length >> 8);
                frame.write(payload.length & 0xff);
            } else {
                frame.write(127);
                for (int shift = 56; shift >= 0; shift -= 8) {
                    frame.write((int) ((long) payload.length >> shift) & 0xff);
                }
            }
            frame.write(payload);
            _out.write(frame.toByteArray());
            _out.flush();
        }
    }
}
