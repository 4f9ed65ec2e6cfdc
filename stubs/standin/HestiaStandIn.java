// Stands in for Hestia, the app's websocket event server (to/go/lanlelin/websocket: HestiaClient and
// HestiaService): at ws://127.0.0.1:<port>/hestia it takes Subscription, Unsubscribe and TopicDiff
// requests and pushes TopicItem frames. Its topics are vulcan's video rooms ("vulcan:NT:<roomId>"),
// whose items vulcan publishes (IrisVulcanStandIn: a callee's call action, a participant joining, the
// room closing). The websocket itself is Java-WebSocket's server.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * A subscription needs the video app's event token (authType EVENT_TOKEN) of a member of the room's
 * team: "Unauthorized" otherwise. TopicDiff answers a subscribed topic's items published after
 * itemsAfter, oldest first, at most count of them (LATEST: the newest count).
 */
public class HestiaStandIn {

    public static final String TOPIC_PREFIX = "vulcan:NT:";

    private final StandInState _state;
    private final Gson _gson = new Gson();
    private final CountDownLatch _started = new CountDownLatch(1);
    private final WebSocketServer _server;

    public HestiaStandIn(StandInState state, int port) {
        _state = state;
        _server = new WebSocketServer(new InetSocketAddress("127.0.0.1", port)) {
            @Override
            public void onOpen(WebSocket socket, ClientHandshake handshake) {
                if ("/hestia".equals(handshake.getResourceDescriptor())) {
                    socket.setAttachment(ConcurrentHashMap.<String>newKeySet());
                } else {
                    socket.close(CloseFrame.POLICY_VALIDATION, "no such path");
                }
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                handle(socket, text);
            }

            @Override
            public void onClose(WebSocket socket, int code, String reason, boolean remote) {
            }

            @Override
            public void onError(WebSocket socket, Exception e) {
                System.out.println("[stand-in] hestia: " + e);
            }

            @Override
            public void onStart() {
                _started.countDown();
            }
        };
        _server.setReuseAddr(true);
        _server.setDaemon(true);
        state.irisVulcan.setHestia(this);
    }

    public int getPort() {
        return _server.getPort();
    }

    /** Starts listening, and returns once the port is bound. */
    public void start() {
        _server.start();
        try {
            _started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void stop() throws InterruptedException {
        _server.stop(1000);
    }

    /** The number of open connections. */
    public int connections() {
        return _server.getConnections().size();
    }

    /** Pushes a topic's new item to the connections subscribed to it. */
    void publish(String topicId, String itemId, String jsonData) {
        JsonObject push = new JsonObject();
        push.addProperty("type", "TopicItem");
        push.addProperty("sender", "vulcan");
        push.addProperty("topicId", topicId);
        push.addProperty("itemId", itemId);
        push.addProperty("jsonData", jsonData);
        for (WebSocket socket : _server.getConnections()) {
            Set<String> topics = socket.getAttachment();
            if (topics != null && topics.contains(topicId)) {
                socket.send(push.toString());
            }
        }
    }

    private void handle(WebSocket socket, String text) {
        Set<String> subscribed = socket.getAttachment();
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
                subscribed.addAll(topics);
            }
            answer.addProperty("status", allowed ? "Success" : "Unauthorized");
            answer.add("topicItems", request.get("topicItems"));
        } else if ("Unsubscribe".equals(type)) {
            subscribed.removeAll(topics);
            answer.addProperty("status", "Success");
            answer.add("topicItems", request.get("topicItems"));
        } else if ("TopicDiff".equals(type)) {
            String topic = String.valueOf(string(request, "topicId"));
            IrisVulcanStandIn.Room room = topic.startsWith(TOPIC_PREFIX)
                    ? _state.irisVulcan.room(topic.substring(TOPIC_PREFIX.length())) : null;
            answer.addProperty("sender", "vulcan");
            answer.addProperty("topicId", topic);
            answer.add("itemList", room == null || !subscribed.contains(topic) ? new JsonArray()
                    : _state.irisVulcan.topicItems(room, "LATEST".equals(string(request, "fetchType")),
                    request.has("count") ? request.get("count").getAsInt() : 10,
                    request.has("itemsAfter") ? request.get("itemsAfter").getAsLong() : 0));
        } else {
            return;
        }
        socket.send(answer.toString());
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

    private static String string(JsonObject body, String key) {
        JsonElement value = body == null ? null : body.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }
}
