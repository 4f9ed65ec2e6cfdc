// Stands in for the app's smaller HTTP tenants on the stand-in HTTP server: iris getChannelPreferences
// and getTeamLevelPrivilege (a team's channel preferences and post-delete policy); vulcan createRoom,
// getRoomToken, getRoomInfo, getRingerConfig and publishCallEvent (video rooms and their participants,
// a new room told to its chat in a message with the join link, each room's call events published on its
// Hestia topic; the video media itself is a device and renderer matter and is not served); dike
// getEventToken (the
// event tokens vulcan takes, also listed with getAllAppsV2's apps); apollo postMessage (a receipt sent
// over HTTP, passed on through the stand-in door as one sent there); medusa publishAccountEvents and
// publishPreAuthEvents; poseidon notificationsDelivered; the SSO token URL (/sso/token: an SSO token for
// an account's auth token) and the feature-request page it opens (/web/feature-requests/?ssoToken=).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Calls with a token and guid (iris, apollo) answer 401 when they don't match; medusa
 * publishAccountEvents 401 for a refused token; vulcan 401 for an event token that is not the
 * video app's (getRingerConfig takes none). Rooms: 404 unknown (or of another team), 410 closed,
 * 403 full; a room closes when its time is up (TimeElapsed), when nobody joined within two minutes
 * (Empty) or when one participant stayed alone for six minutes (SingleParticipant). A room's Hestia
 * topic gets a callee's call action (receiverAction), another than the creator joining
 * (senderAction ParticipantJoined) and the room closing (senderAction CallerDisconnected).
 */
public class IrisVulcanStandIn {

    /** The video integration's id: appconfig.properties twilioAppId. */
    public static final String VIDEO_APP_ID = "app-twilio";
    public static final long ROOM_TIME_LIMIT_MILLIS = 60 * 60 * 1000;
    public static final long EMPTY_ROOM_CLOSE_MILLIS = 2 * 60 * 1000;
    public static final long SINGLE_PARTICIPANT_CLOSE_MILLIS = 6 * 60 * 1000;
    public static final int MAX_PARTICIPANTS = 20;
    private static final List<String> CALL_ACTIONS = Arrays.asList("CallAccepted", "CallRejected", "CallWaiting",
            "CallSilenced");

    private final StandInState _state;
    private final State _own;
    private final String _prefix;
    private final Gson _gson = new Gson();
    private int _port;

    public IrisVulcanStandIn(StandInState state, HttpServer server) {
        _state = state;
        _own = state.irisVulcan;
        _prefix = "/" + state.getAppDomain() + "/";
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    _port = exchange.getLocalAddress().getPort();
                    if (exchange.getRequestURI().getPath().startsWith(_prefix)) {
                        serve(exchange);
                    } else {
                        sso(exchange);
                    }
                } catch (RuntimeException e) {
                    ZeusStandIn.reply(exchange, 500, ZeusStandIn.error("internal", String.valueOf(e)));
                } finally {
                    exchange.close();
                }
            }
        };
        for (String tenant : new String[] {"iris/5.0/", "vulcan/v5.0/", "dike/v5.0/getEventToken", "apollo/v5.0/",
                "medusa/v5.0/", "poseidon/v5.0/"}) {
            server.createContext(_prefix + tenant, handler);
        }
        server.createContext("/sso/token", handler);
        server.createContext("/web/feature-requests/", handler);
    }

    /** The SSO token for a signed-in account (api cannyssotoken), and the page an SSO token opens. */
    private void sso(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().equals("/sso/token")) {
            JsonObject body;
            try {
                body = _gson.fromJson(new String(readBytes(exchange.getRequestBody()), StandardCharsets.UTF_8), JsonObject.class);
            } catch (RuntimeException e) {
                body = null;
            }
            JsonObject params = body != null && body.has("params") && body.get("params").isJsonObject()
                    ? body.getAsJsonObject("params") : null;
            StandInState.Account account = params == null || !"cannyssotoken".equals(string(body, "api"))
                    ? null : _state.accountOfToken(string(params, "token"));
            JsonObject answer = new JsonObject();
            answer.addProperty("success", account != null);
            if (account != null) {
                answer.addProperty("ssoToken", _own.ssoToken(account.email));
            } else {
                answer.addProperty("error", "invalid_token");
            }
            ZeusStandIn.reply(exchange, 200, answer);
            return;
        }
        String email = _own.ssoTokenOwner(ZeusStandIn.query(exchange.getRequestURI().getRawQuery()).get("ssoToken"));
        StandInState.Account account = email == null ? null : _state.getAccount(email);
        String page = account == null ? "<html><body><p>Sign in to request a feature.</p></body></html>"
                : "<html><head><title>Feature requests</title></head><body><h1>Feature requests</h1><p>Signed in as "
                + _state.nameOf(account)[0] + " (" + account.email + ")</p></body></html>";
        ZeusStandIn.reply(exchange, account == null ? 401 : 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String uriPath = exchange.getRequestURI().getPath();
        String tenant = uriPath.substring(_prefix.length(), uriPath.indexOf('/', _prefix.length()));
        String path = uriPath.substring(uriPath.lastIndexOf('/') + 1);
        Map<String, String> params = ZeusStandIn.query(exchange.getRequestURI().getRawQuery());
        JsonObject body = null;
        if ("POST".equals(exchange.getRequestMethod())) {
            String text = new String(readBytes(exchange.getRequestBody()), StandardCharsets.UTF_8);
            try {
                body = text.isEmpty() ? null : _gson.fromJson(text, JsonObject.class);
            } catch (RuntimeException e) {
                ZeusStandIn.reply(exchange, 400, ZeusStandIn.error("invalid_json", text));
                return;
            }
        }
        body = body == null ? new JsonObject() : body;
        switch (tenant + "/" + path) {
            case "vulcan/createRoom":
            case "vulcan/getRoomToken":
            case "vulcan/getRoomInfo":
            case "vulcan/publishCallEvent":
                vulcan(exchange, path, path.equals("publishCallEvent") ? strings(body) : params);
                return;
            case "vulcan/getRingerConfig":
                JsonObject ringer = new JsonObject();
                ringer.addProperty("maxRingerDuration", _own.ringerSeconds());
                ZeusStandIn.reply(exchange, 200, ringer);
                return;
            case "medusa/publishPreAuthEvents":
                String entity = string(body, "entity");
                if (entity == null || !body.has("event") || string(body.getAsJsonObject("event"), "name") == null) {
                    ZeusStandIn.reply(exchange, 400, ZeusStandIn.error("invalid_event", body.toString()));
                    return;
                }
                _own.recordEvents(entity, Arrays.asList(body.getAsJsonObject("event")));
                ZeusStandIn.reply(exchange, 200, new JsonObject());
                return;
            case "medusa/publishAccountEvents":
                StandInState.Account account = _state.accountOfToken(params.get("token"));
                if (account == null) {
                    ZeusStandIn.reply(exchange, 401, ZeusStandIn.error("invalid_token", "token refused"));
                    return;
                }
                List<JsonObject> events = new ArrayList<>();
                for (JsonElement event : body.has("events") ? body.getAsJsonArray("events") : new JsonArray()) {
                    events.add(event.getAsJsonObject());
                }
                _own.recordEvents(account.accountId, events);
                ZeusStandIn.reply(exchange, 200, new JsonObject());
                return;
            case "poseidon/notificationsDelivered":
                if (!body.has("messageIds") || !body.get("messageIds").isJsonArray()) {
                    ZeusStandIn.reply(exchange, 400, ZeusStandIn.error("invalid_message_ids", body.toString()));
                    return;
                }
                for (JsonElement id : body.getAsJsonArray("messageIds")) {
                    _own.notificationDelivered(id.getAsString());
                }
                ZeusStandIn.reply(exchange, 200, new JsonObject());
                return;
            default:
                if (!Arrays.asList("iris", "dike", "apollo").contains(tenant)) {
                    ZeusStandIn.reply(exchange, 404, ZeusStandIn.error("unknown_api", tenant + "/" + path));
                    return;
                }
                break;
        }
        StandInState.Account account = _state.accountOfToken(params.get("token"));
        StandInState.Member member = account == null ? null : _state.membershipByGuid(account, params.get("guid"));
        if (member == null) {
            ZeusStandIn.reply(exchange, 401, ZeusStandIn.error("invalid_token", "token or guid refused"));
            return;
        }
        switch (tenant + "/" + path) {
            case "iris/getChannelPreferences":
                // "to" is the team as a groups address: <teamId>@groups.<domain>
                String to = String.valueOf(params.get("to"));
                if (!to.equals(member.team.teamId + to.substring(Math.max(0, to.indexOf('@'))))
                        || !to.contains("@groups.")) {
                    ZeusStandIn.reply(exchange, 403, ZeusStandIn.error("not_your_team", to));
                    return;
                }
                JsonObject preferences = new JsonObject();
                preferences.add("preferences", _own.channelPreferences(member.team));
                ZeusStandIn.reply(exchange, 200, preferences);
                return;
            case "iris/getTeamLevelPrivilege":
                if (!String.valueOf(member.team.teamId).equals(params.get("teamId"))) {
                    ZeusStandIn.reply(exchange, 403, ZeusStandIn.error("not_your_team", params.get("teamId")));
                    return;
                }
                JsonObject policy = new JsonObject();
                policy.add("config", _own.postDeletePolicy(member.team));
                ZeusStandIn.reply(exchange, 200, policy);
                return;
            case "dike/getEventToken":
                StandInState.App app = _state.app(params.get("appId"));
                if (app == null || !_state.isEnabled(app)) {
                    ZeusStandIn.reply(exchange, 404, ZeusStandIn.error("no_such_app", params.get("appId")));
                    return;
                }
                JsonObject token = new JsonObject();
                token.addProperty("eventToken", _own.eventToken(member, app.id));
                token.addProperty("name", app.name);
                token.addProperty("description", app.description);
                ZeusStandIn.reply(exchange, 200, token);
                return;
            case "apollo/postMessage":
                postReceipt(exchange, member, body);
                return;
            default:
                ZeusStandIn.reply(exchange, 404, ZeusStandIn.error("unknown_api", tenant + "/" + path));
        }
    }

    private void vulcan(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        String[] owner = _own.eventTokenOwner(params.get("flockEventToken"));
        StandInState.Member member = owner == null || !VIDEO_APP_ID.equals(owner[1]) ? null : _state.memberByGuid(owner[0]);
        if (member == null) {
            ZeusStandIn.reply(exchange, 401, ZeusStandIn.error("invalid_token", "event token refused"));
            return;
        }
        if (path.equals("createRoom")) {
            createRoom(exchange, member, params);
            return;
        }
        Room room = _own.room(params.get("roomID"));
        if (room == null || room.teamId != member.team.teamId) {
            ZeusStandIn.reply(exchange, 404, ZeusStandIn.error("no_such_room", params.get("roomID")));
            return;
        }
        JsonObject answer = new JsonObject();
        synchronized (_own) {
            String closingCause = _own.closingCause(room);
            switch (path) {
                case "getRoomToken":
                    if (closingCause != null) {
                        ZeusStandIn.reply(exchange, 410, ZeusStandIn.error("room_closed", closingCause));
                        return;
                    }
                    boolean joining = !room.participants.containsKey(member.guid);
                    String roomToken = _own.join(room, member.guid);
                    if (roomToken == null) {
                        ZeusStandIn.reply(exchange, 403, ZeusStandIn.error("participant_limit", room.id));
                        return;
                    }
                    if (joining && !member.guid.equals(room.creatorGuid)) {
                        _own.publish(room, "senderAction", "ParticipantJoined", member.guid);
                    }
                    answer.addProperty("roomToken", roomToken);
                    answer.addProperty("timeElapsed", _own.now() - room.createdAt);
                    answer.addProperty("totalTime", ROOM_TIME_LIMIT_MILLIS);
                    answer.addProperty("enableRecording", room.recording);
                    answer.addProperty("startWithoutVideo", room.startWithoutVideo);
                    break;
                case "getRoomInfo":
                    answer.addProperty("roomID", room.id);
                    answer.addProperty("roomName", room.name);
                    answer.addProperty("isClosed", closingCause != null);
                    if (closingCause != null) {
                        answer.addProperty("closingCause", closingCause);
                    }
                    answer.addProperty("startWithoutVideo", room.startWithoutVideo);
                    break;
                default:
                    if (!CALL_ACTIONS.contains(params.get("action"))) {
                        ZeusStandIn.reply(exchange, 400, ZeusStandIn.error("invalid_action", params.get("action")));
                        return;
                    }
                    room.callEvents.add(new String[] {member.guid, params.get("action")});
                    _own.publish(room, "receiverAction", params.get("action"), member.guid);
                    break;
            }
        }
        ZeusStandIn.reply(exchange, 200, answer);
    }

    /** A room of a chat of the caller: "u:<guid>" of a team mate or "g:<name>" of a group the caller is in. */
    private void createRoom(HttpExchange exchange, StandInState.Member member, Map<String, String> params)
            throws IOException {
        String chat = String.valueOf(params.get("chatGuid"));
        String chatName = null;
        String chatJid = null;
        if (chat.startsWith("u:")) {
            StandInState.Member peer = _state.memberByGuid(chat.substring(2));
            chatName = peer == null || peer.team != member.team ? null : _state.nameOf(peer.account)[0];
            chatJid = peer == null ? null : _state.jidOf(peer);
        } else if (chat.startsWith("g:")) {
            for (StandInState.Group group : _state.groupsOf(member.team)) {
                if (group.jid.startsWith(chat.substring(2) + "@")
                        && _state.groupMembers(group).containsKey(_state.jidOf(member))) {
                    chatName = group.profile.has("name") ? group.profile.get("name").getAsString() : group.jid;
                    chatJid = group.jid;
                }
            }
        }
        if (chatName == null) {
            ZeusStandIn.reply(exchange, 400, ZeusStandIn.error("invalid_chat", chat));
            return;
        }
        String name = params.containsKey("roomName") ? params.get("roomName")
                : params.containsKey("chatName") ? params.get("chatName") : chatName;
        JsonObject answer = new JsonObject();
        synchronized (_own) {
            Room room = _own.createRoom(member, chat, name, "true".equals(params.get("enableRecording")),
                    "true".equals(params.get("startWithoutVideo")));
            answer.addProperty("fullUrl", roomUrlPrefix(_state, _port) + room.id);
            answer.addProperty("roomID", room.id);
            answer.addProperty("roomToken", _own.join(room, member.guid));
        }
        announce(member, chatJid, chat.startsWith("g:"), answer.get("fullUrl").getAsString());
        ZeusStandIn.reply(exchange, 200, answer);
    }

    /**
     * Tells the chat of a new room: a message of its creator with the video app's "TwilioReceiver"
     * attachment, whose action opens the room's link (the app rings on it in one-to-one chats).
     */
    private void announce(StandInState.Member creator, String chatJid, boolean group, String url) {
        DoorStandIn door = _own.door();
        if (door == null) {
            return;
        }
        JsonObject views = new JsonObject();
        views.addProperty("welrira", "<action type=\"openBrowser\" url=\"" + url + "\">Join the video call</action>");
        JsonObject attachment = new JsonObject();
        attachment.addProperty("appId", VIDEO_APP_ID);
        attachment.addProperty("id", "TwilioReceiver");
        attachment.add("views", views);
        JsonArray attachments = new JsonArray();
        attachments.add(attachment);
        JsonObject message = new JsonObject();
        message.addProperty("type", group ? "GROUPCHAT" : "CHAT");
        message.addProperty("id", "vc-" + url.substring(url.lastIndexOf('/') + 1));
        message.addProperty("to", chatJid);
        message.addProperty("text", "Started a video call: " + url);
        message.add("attachments", attachments);
        door.routeFromHttp(_state.jidOf(creator), group ? "groupChat" : "individualChat", message.toString());
    }

    /** A receipt the app posts over HTTP (its payload the receipt message's JSON) goes on as one sent over the door. */
    private void postReceipt(HttpExchange exchange, StandInState.Member member, JsonObject body) throws IOException {
        JsonObject receipt = null;
        try {
            receipt = "receipt".equals(string(body, "messageType"))
                    ? _gson.fromJson(string(body, "payload"), JsonObject.class) : null;
        } catch (RuntimeException e) {
            receipt = null;
        }
        String sender = _state.jidOf(member);
        String to = receipt == null ? null : string(receipt, "to");
        StandInState.Group group = _state.group(to);
        boolean peerKnown = group == null ? _state.memberByJid(to) != null : _state.groupMembers(group).containsKey(sender);
        if (!peerKnown || string(receipt, "forMessage") == null) {
            ZeusStandIn.reply(exchange, 400, ZeusStandIn.error("invalid_receipt", body.toString()));
            return;
        }
        DoorStandIn door = _own.door();
        if (door != null) {
            door.routeFromHttp(sender, "receipt", string(body, "payload"));
        } else {
            _state.recordReceipt(sender, to, string(receipt, "forMessage"),
                    "READ".equalsIgnoreCase(string(receipt, "receiptType")), System.currentTimeMillis());
        }
        ZeusStandIn.reply(exchange, 200, new JsonObject());
    }

    /** Where the rooms' links start (getTeamInfo's "call" names it, so the app opens them as calls). */
    static String roomUrlPrefix(StandInState state, int port) {
        return "http://127.0.0.1:" + port + "/" + state.getAppDomain() + "/vulcan/room/";
    }

    private static Map<String, String> strings(JsonObject body) {
        Map<String, String> values = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (entry.getValue().isJsonPrimitive()) {
                values.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        return values;
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body == null ? null : body.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /** A video room: its chat, settings, participants (guid -> when they joined) and the call events posted. */
    public static final class Room {
        public final String id;
        public final long teamId;
        public final String chat;
        public final String name;
        public final String creatorGuid;
        final boolean recording;
        final boolean startWithoutVideo;
        final long createdAt;
        final Map<String, Long> participants = new LinkedHashMap<>();
        final Map<String, String> tokens = new LinkedHashMap<>();
        final List<String[]> callEvents = new ArrayList<>();
        /** The items of the room's Hestia topic: {publishedAt, jsonData}. */
        final List<JsonObject> topicItems = new ArrayList<>();
        String closingCause;

        Room(String id, long teamId, String chat, String name, String creatorGuid, boolean recording,
             boolean startWithoutVideo, long createdAt) {
            this.id = id;
            this.teamId = teamId;
            this.chat = chat;
            this.name = name;
            this.creatorGuid = creatorGuid;
            this.recording = recording;
            this.startWithoutVideo = startWithoutVideo;
            this.createdAt = createdAt;
        }
    }

    /**
     * What these tenants keep: event tokens, each team's channel preferences and post-delete
     * policy, the rooms, the ringer duration, the analytics events by account id or entity, and
     * the notification ids reported delivered.
     */
    public static final class State {
        private final SecureRandom _random = new SecureRandom();
        /** event token -> {guid, app id} */
        private final Map<String, String[]> _eventTokens = new LinkedHashMap<>();
        private final Map<Long, JsonObject> _preferences = new LinkedHashMap<>();
        private final Map<Long, JsonObject> _postDeletePolicies = new LinkedHashMap<>();
        private final Map<String, Room> _rooms = new LinkedHashMap<>();
        private final Map<String, List<JsonObject>> _events = new LinkedHashMap<>();
        private final Set<String> _deliveredNotifications = new LinkedHashSet<>();
        /** SSO token -> the email of its account */
        private final Map<String, String> _ssoTokens = new LinkedHashMap<>();
        private int _ringerSeconds = 30;
        private volatile DoorStandIn _door;
        private volatile HestiaStandIn _hestia;
        private long _clockSkew;

        /** The event token of a member for an app: the same on every call. */
        public synchronized String eventToken(StandInState.Member member, String appId) {
            for (Map.Entry<String, String[]> entry : _eventTokens.entrySet()) {
                if (entry.getValue()[0].equals(member.guid) && entry.getValue()[1].equals(appId)) {
                    return entry.getKey();
                }
            }
            String token = "ev" + randomHex(16);
            _eventTokens.put(token, new String[] {member.guid, appId});
            return token;
        }

        synchronized String[] eventTokenOwner(String token) {
            return token == null ? null : _eventTokens.get(token);
        }

        /** A team's channel preferences; a copy. */
        public synchronized JsonObject channelPreferences(StandInState.Team team) {
            JsonObject preferences = _preferences.get(team.teamId);
            if (preferences == null) {
                preferences = new JsonObject();
                preferences.addProperty("maskChannelMemberCountAfter", -1);
                JsonObject visibility = new JsonObject();
                visibility.addProperty("enabledAfterMemberCount", 0);
                visibility.add("hidden", new JsonArray());
                preferences.add("affiliationChangeVisibility", visibility);
                _preferences.put(team.teamId, preferences);
            }
            return preferences.deepCopy();
        }

        /**
         * The team admin's choice: channel member counts masked above a count (-1: never), join and
         * leave rows shown only from a member count on, and hidden for the given categories (ANY,
         * JOIN, LEAVE, LEAVE_TEAM).
         */
        public synchronized void setChannelPreferences(StandInState.Team team, int maskMemberCountAfter,
                                                       int affiliationChangesAfterMemberCount, String... hidden) {
            JsonObject preferences = channelPreferences(team);
            preferences.addProperty("maskChannelMemberCountAfter", maskMemberCountAfter);
            JsonObject visibility = preferences.getAsJsonObject("affiliationChangeVisibility");
            visibility.addProperty("enabledAfterMemberCount", affiliationChangesAfterMemberCount);
            JsonArray categories = new JsonArray();
            for (String category : hidden) {
                if (!Arrays.asList("ANY", "JOIN", "LEAVE", "LEAVE_TEAM").contains(category)) {
                    throw new IllegalArgumentException(category);
                }
                categories.add(category);
            }
            visibility.add("hidden", categories);
            _preferences.put(team.teamId, preferences);
        }

        /** A team's post-delete policy config ({open, close}, each with privileges and overridePrivileges); a copy. */
        public synchronized JsonObject postDeletePolicy(StandInState.Team team) {
            JsonObject config = _postDeletePolicies.get(team.teamId);
            if (config == null) {
                config = new JsonObject();
                for (String groupType : new String[] {"open", "close"}) {
                    JsonObject teamMember = new JsonObject();
                    teamMember.addProperty("deleteSelfPost", "admin");
                    teamMember.addProperty("deleteOthersPost", "none");
                    JsonObject groupAffiliate = new JsonObject();
                    groupAffiliate.addProperty("deleteSelfPost", "member");
                    groupAffiliate.addProperty("deleteOthersPost", "moderator");
                    JsonObject privileges = new JsonObject();
                    privileges.add("teamMember", teamMember);
                    privileges.add("groupAffiliate", groupAffiliate);
                    JsonObject settings = new JsonObject();
                    settings.add("privileges", privileges);
                    settings.add("overridePrivileges", new JsonArray());
                    config.add(groupType, settings);
                }
                _postDeletePolicies.put(team.teamId, config);
            }
            return config.deepCopy();
        }

        /**
         * The team admin's choice of who may delete posts in open or close groups: holder
         * "teamMember" (levels none, admin) or "groupAffiliate" (none, member, moderator), privilege
         * "deleteSelfPost" or "deleteOthersPost"; override: the team's rule alone decides.
         */
        public synchronized void setPostDeletePrivilege(StandInState.Team team, String groupType, String holder,
                                                        String privilege, String level, boolean override) {
            List<String> levels = holder.equals("teamMember") ? Arrays.asList("none", "admin")
                    : holder.equals("groupAffiliate") ? Arrays.asList("none", "member", "moderator") : null;
            JsonObject config = postDeletePolicy(team);
            JsonObject settings = config.getAsJsonObject(groupType);
            if (levels == null || !levels.contains(level) || settings == null
                    || !Arrays.asList("deleteSelfPost", "deleteOthersPost").contains(privilege)) {
                throw new IllegalArgumentException(groupType + " " + holder + " " + privilege + " " + level);
            }
            settings.getAsJsonObject("privileges").getAsJsonObject(holder).addProperty(privilege, level);
            JsonArray overrides = new JsonArray();
            for (JsonElement existing : settings.getAsJsonArray("overridePrivileges")) {
                if (!existing.getAsString().equals(privilege)) {
                    overrides.add(existing);
                }
            }
            if (override) {
                overrides.add(privilege);
            }
            settings.add("overridePrivileges", overrides);
            _postDeletePolicies.put(team.teamId, config);
        }

        public synchronized Room room(String id) {
            return id == null ? null : _rooms.get(id);
        }

        synchronized Room createRoom(StandInState.Member creator, String chat, String name, boolean recording,
                                     boolean startWithoutVideo) {
            Room room = new Room("room-" + randomHex(8), creator.team.teamId, chat, name, creator.guid, recording,
                    startWithoutVideo, now());
            _rooms.put(room.id, room);
            return room;
        }

        /** Joins a guid to an open room (again: the same token); null when the room is full. */
        synchronized String join(Room room, String guid) {
            if (!room.participants.containsKey(guid)) {
                if (room.participants.size() >= MAX_PARTICIPANTS) {
                    return null;
                }
                room.participants.put(guid, now());
                room.tokens.put(guid, "rt" + randomHex(16));
            }
            return room.tokens.get(guid);
        }

        /** The guids who joined a room, in order. */
        public synchronized List<String> participants(Room room) {
            return new ArrayList<>(room.participants.keySet());
        }

        /** The {guid, action} call events posted for a room, in order. */
        public synchronized List<String[]> callEvents(Room room) {
            return new ArrayList<>(room.callEvents);
        }

        /** Null while the room is open; else why it closed (closes it when one of the rules now applies). */
        synchronized String closingCause(Room room) {
            long now = now();
            if (room.closingCause == null) {
                if (now - room.createdAt >= ROOM_TIME_LIMIT_MILLIS) {
                    room.closingCause = "TimeElapsed";
                } else if (room.participants.isEmpty() && now - room.createdAt >= EMPTY_ROOM_CLOSE_MILLIS) {
                    room.closingCause = "Empty";
                } else if (room.participants.size() == 1
                        && now - room.participants.values().iterator().next() >= SINGLE_PARTICIPANT_CLOSE_MILLIS) {
                    room.closingCause = "SingleParticipant";
                }
                if (room.closingCause != null) {
                    publish(room, "senderAction", "CallerDisconnected", room.creatorGuid);
                }
            }
            return room.closingCause;
        }

        synchronized int ringerSeconds() {
            return _ringerSeconds;
        }

        public synchronized void setRingerSeconds(int seconds) {
            _ringerSeconds = seconds;
        }

        synchronized void recordEvents(String entity, List<JsonObject> events) {
            List<JsonObject> recorded = _events.get(entity);
            if (recorded == null) {
                recorded = new ArrayList<>();
                _events.put(entity, recorded);
            }
            for (JsonObject event : events) {
                recorded.add(event.deepCopy());
            }
        }

        /** The names of the analytics events published for an account id or pre-auth entity, in order. */
        public synchronized List<String> eventNames(String entity) {
            List<String> names = new ArrayList<>();
            for (JsonObject event : _events.containsKey(entity) ? _events.get(entity) : new ArrayList<JsonObject>()) {
                names.add(string(event, "name"));
            }
            return names;
        }

        synchronized String ssoToken(String email) {
            String token = "sso" + randomHex(16);
            _ssoTokens.put(token, email);
            return token;
        }

        synchronized String ssoTokenOwner(String token) {
            return token == null ? null : _ssoTokens.get(token);
        }

        synchronized void notificationDelivered(String messageId) {
            _deliveredNotifications.add(messageId);
        }

        public synchronized Set<String> deliveredNotifications() {
            return new LinkedHashSet<>(_deliveredNotifications);
        }

        /** Adds an item to a room's Hestia topic ({action: event, userID: u:<guid>}) and pushes it. */
        synchronized void publish(Room room, String action, String event, String guid) {
            JsonObject data = new JsonObject();
            data.addProperty(action, event);
            data.addProperty("userID", "u:" + guid);
            long last = room.topicItems.isEmpty() ? 0
                    : room.topicItems.get(room.topicItems.size() - 1).get("publishedAt").getAsLong();
            JsonObject item = new JsonObject();
            item.addProperty("publishedAt", Math.max(now(), last + 1));
            item.addProperty("jsonData", data.toString());
            room.topicItems.add(item);
            HestiaStandIn hestia = _hestia;
            if (hestia != null) {
                hestia.publish(HestiaStandIn.TOPIC_PREFIX + room.id, room.id + "-" + room.topicItems.size(), data.toString());
            }
        }

        /** A room's topic items published after a time, oldest first, at most count (latest: the newest count). */
        synchronized JsonArray topicItems(Room room, boolean latest, int count, long after) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : room.topicItems) {
                if (latest || item.get("publishedAt").getAsLong() > after) {
                    items.add(item);
                }
            }
            JsonArray page = new JsonArray();
            int from = latest ? Math.max(0, items.size() - count) : 0;
            for (JsonObject item : items.subList(from, Math.min(items.size(), from + count))) {
                page.add(item.deepCopy());
            }
            return page;
        }

        /** The jsonData of a room's topic items, in order. */
        public synchronized List<String> topicEvents(Room room) {
            List<String> events = new ArrayList<>();
            for (JsonObject item : room.topicItems) {
                events.add(item.get("jsonData").getAsString());
            }
            return events;
        }

        void setHestia(HestiaStandIn hestia) {
            _hestia = hestia;
        }

        /** The door that passes on what apollo postMessage takes (receipts reach the peer's streams). */
        public void setDoor(DoorStandIn door) {
            _door = door;
        }

        DoorStandIn door() {
            return _door;
        }

        synchronized long now() {
            return System.currentTimeMillis() + _clockSkew;
        }

        /** Lets the rooms' clock run ahead (rooms close by time). */
        synchronized void passTime(long millis) {
            _clockSkew += millis;
        }

        private String randomHex(int bytes) {
            byte[] b = new byte[bytes];
            _random.nextBytes(b);
            StringBuilder s = new StringBuilder();
            for (byte x : b) {
                s.append(String.format("%02x", x & 0xff));
            }
            return s.toString();
        }
    }
}
