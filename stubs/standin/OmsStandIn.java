// Stands in for the app's OMS services behind the door (O_REQUEST / O_RESPONSE): batillus history
// (fetchRequest, syncChatsV3, getMessages, getChatStatus), jupiter contacts (getUserContacts) and
// groups (groupList, memberList, groupInfo, createGroup, updateGroup), all answered from StandInState;
// the rest it hands to OmsTeamStandIn (guest rosters, more group calls, presence, last activity).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each request gives the list of O_RESPONSE bodies to send in order: {"id","type","payload"} with
 * type "fragment" for the parts and "result" or "error" last. History fragments carry
 * {"chat","flockMessages","receipts"}; contacts come as a "roster" fragment then a "version"
 * fragment; group answers carry "responseType" ("fragment", "success", "failure").
 */
public class OmsStandIn {

    private final StandInState _state;
    private final Gson _gson = new Gson();
    private final OmsTeamStandIn _team;

    public OmsStandIn(StandInState state) {
        _state = state;
        _team = new OmsTeamStandIn(state);
    }

    /**
     * The responses to one request of the stream user jid.
     */
    public List<JsonObject> answer(String jid, String method, String payload) {
        JsonObject request;
        try {
            request = _gson.fromJson(payload, JsonObject.class);
        } catch (RuntimeException e) {
            request = null;
        }
        if (request == null || string(request, "id") == null) {
            System.err.println("[stand-in oms] request without id dropped: " + payload);
            return Collections.emptyList();
        }
        List<JsonObject> responses = new ArrayList<>();
        String id = string(request, "id");
        if (method == null) {
            responses.add(error(id, 400, "no method"));
            return responses;
        }
        try {
            serve(jid, method, request, responses);
        } catch (RuntimeException e) {
            responses.clear();
            responses.add(error(id, 400, "bad request: " + e));
        }
        return responses;
    }

    private void serve(String jid, String method, JsonObject request, List<JsonObject> responses) {
        switch (method) {
            case "fetchRequest":
                fetch(jid, request, responses);
                break;
            case "syncChatsV3":
                syncChats(jid, request, responses);
                break;
            case "getMessages":
                getMessages(jid, request, responses);
                break;
            case "getChatStatus":
                getChatStatus(jid, request, responses);
                break;
            case "getUserContacts":
                getUserContacts(jid, request, responses);
                break;
            case "groupList":
                groupList(jid, request, responses);
                break;
            case "memberList":
                memberList(jid, request, responses);
                break;
            case "groupInfo":
                groupInfo(jid, request, responses);
                break;
            case "createGroup":
                createGroup(jid, request, responses);
                break;
            case "updateGroup":
                updateGroup(jid, request, responses);
                break;
            default:
                if (!_team.serve(jid, method, request, responses)) {
                    responses.add(error(string(request, "id"), 501, "not served by the stand-in: " + method));
                }
        }
    }

    /**
     * One chat's page: with latest, the oldest count after it; with previous, the newest count
     * before it; with around, half before and half from it; with none, the newest count.
     */
    private void fetch(String jid, JsonObject request, List<JsonObject> responses) {
        String id = string(request, "id");
        String peer = StandInState.bareJid(string(request, "peer"));
        if (peer == null || !canRead(jid, peer)) {
            responses.add(error(id, 403, "not a chat of " + jid));
            return;
        }
        List<JsonObject> all = _state.messages(jid, peer);
        int count = request.has("count") ? request.get("count").getAsInt() : 20;
        List<JsonObject> page;
        if (request.has("latest")) {
            long latest = request.get("latest").getAsLong();
            List<JsonObject> after = new ArrayList<>();
            for (JsonObject message : all) {
                if (time(message) > latest) {
                    after.add(message);
                }
            }
            page = after.subList(0, Math.min(count, after.size()));
        } else if (request.has("previous")) {
            page = newest(before(all, request.get("previous").getAsLong()), count);
        } else if (request.has("around")) {
            long around = request.get("around").getAsLong();
            List<JsonObject> before = before(all, around);
            page = new ArrayList<>(newest(before, count / 2));
            List<JsonObject> from = all.subList(before.size(), all.size());
            page.addAll(from.subList(0, Math.min(count - page.size(), from.size())));
        } else {
            page = newest(all, count);
        }
        responses.add(response(id, "fragment", chatFragment(jid, peer, page)));
        responses.add(response(id, "result", success()));
    }

    /**
     * A fragment per chat of the user with activity after the timestamp: its newest count
     * messages after it, and the chat's receipts.
     */
    private void syncChats(String jid, JsonObject request, List<JsonObject> responses) {
        String id = string(request, "id");
        long timestamp = request.has("timestamp") ? request.get("timestamp").getAsLong() : 0;
        int count = request.has("count") ? request.get("count").getAsInt() : 20;
        for (String chat : _state.chatsOf(jid, timestamp)) {
            List<JsonObject> after = new ArrayList<>();
            for (JsonObject message : _state.messages(jid, chat)) {
                if (time(message) > timestamp) {
                    after.add(message);
                }
            }
            responses.add(response(id, "fragment", chatFragment(jid, chat, newest(after, count))));
        }
        responses.add(response(id, "result", success()));
    }

    private void getMessages(String jid, JsonObject request, List<JsonObject> responses) {
        String id = string(request, "id");
        String chat = StandInState.bareJid(string(request, "chat"));
        if (chat == null || !canRead(jid, chat)) {
            responses.add(error(id, 403, "not a chat of " + jid));
            return;
        }
        List<String> uids = new ArrayList<>();
        if (request.has("uids")) {
            for (JsonElement uid : request.getAsJsonArray("uids")) {
                uids.add(uid.getAsString());
            }
        }
        JsonArray messages = new JsonArray();
        for (JsonObject message : _state.messages(jid, chat)) {
            if (uids.contains(string(message, "uid"))) {
                messages.add(message);
            }
        }
        JsonObject payload = success();
        payload.add("messages", messages);
        responses.add(response(id, "result", payload));
    }

    /**
     * The uid of each client id the user sent, from every chat of the user.
     */
    private void getChatStatus(String jid, JsonObject request, List<JsonObject> responses) {
        List<String> cids = new ArrayList<>();
        if (request.has("clientIds")) {
            for (JsonElement cid : request.getAsJsonArray("clientIds")) {
                cids.add(cid.getAsString());
            }
        }
        JsonObject found = new JsonObject();
        for (String chat : _state.chatsOf(jid, -1)) {
            for (JsonObject message : _state.messages(jid, chat)) {
                String sender = message.has("actor") ? string(message, "actor") : string(message, "from");
                if (jid.equals(sender) && cids.contains(string(message, "id"))) {
                    JsonObject details = new JsonObject();
                    details.addProperty("uid", string(message, "uid"));
                    details.addProperty("deleted", false);
                    found.add(string(message, "id"), details);
                }
            }
        }
        JsonObject payload = new JsonObject();
        payload.add("cids", found);
        responses.add(response(string(request, "id"), "result", payload));
    }

    /**
     * The user's teammates changed since the team version the app holds (up to limit), then the
     * versions; imported and federated contacts stay at version 0.
     */
    private void getUserContacts(String jid, JsonObject request, List<JsonObject> responses) {
        String id = string(request, "id");
        StandInState.Member self = _state.memberByJid(jid);
        if (self == null) {
            responses.add(error(id, 404, "no member " + jid));
            return;
        }
        JsonObject versions = request.has("versions") ? request.getAsJsonObject("versions") : new JsonObject();
        long known = versions.has("tv") ? versions.get("tv").getAsLong() : 0;
        int limit = request.has("limit") ? request.get("limit").getAsInt() : 100;
        long version = known;
        JsonArray contacts = new JsonArray();
        for (StandInState.Member member : _state.membersOf(self.team)) {
            if (member == self || member.version <= known || !_state.sees(self, member)) {
                continue;
            }
            if (contacts.size() == limit) {
                break;
            }
            JsonObject contact = new JsonObject();
            String[] name = _state.nameOf(member.account);
            contact.addProperty("fn", name[0]);
            contact.addProperty("ln", name[1]);
            contact.addProperty("guid", member.guid);
            contact.addProperty("email", member.account.email);
            contact.addProperty("admin", "admin".equals(member.role));
            contact.addProperty("guest", "guest".equals(member.role));
            contact.addProperty("img", _state.avatarUrlOf(member.account));
            if (name[2] != null) {
                contact.addProperty("phone", name[2]);
            }
            contact.addProperty("version", member.version);
            contacts.add(contact);
            version = Math.max(version, member.version);
        }
        if (contacts.size() < limit) {
            version = _state.rosterVersion(self.team);
        }
        JsonObject roster = new JsonObject();
        roster.addProperty("responseType", "roster");
        roster.add("userContactList", contacts);
        responses.add(response(id, "fragment", roster));
        JsonObject marker = new JsonObject();
        marker.addProperty("responseType", "version");
        JsonObject newVersions = new JsonObject();
        newVersions.addProperty("tv", version);
        newVersions.addProperty("fv", 0);
        newVersions.addProperty("iv", 0);
        newVersions.addProperty("wv", 0);
        marker.add("versions", newVersions);
        responses.add(response(id, "fragment", marker));
        responses.add(response(id, "result", success()));
    }

    /**
     * The team's groups changed after the timestamp that pass the filters: "joined" (the user is a
     * member), "open" (open groups), "restricted" (restricted groups the user is in).
     */
    private void groupList(String jid, JsonObject request, List<JsonObject> responses) {
        String id = string(request, "id");
        StandInState.Member self = _state.memberByJid(jid);
        String to = string(request, "to");
        if (self == null || to == null || !to.startsWith(self.team.teamId + "@")) {
            responses.add(error(id, 403, "not a member of team " + to));
            return;
        }
        long timestamp = request.has("timestamp") ? request.get("timestamp").getAsLong() : 0;
        String filters = String.valueOf(request.get("filter"));
        JsonArray groups = new JsonArray();
        for (StandInState.Group group : _state.groupsOf(self.team)) {
            boolean member = _state.groupMembers(group).containsKey(jid);
            boolean restricted = group.config.has("restricted") && group.config.get("restricted").getAsBoolean();
            boolean open = "open".equals(string(group.config, "type"));
            boolean passes = (filters.contains("\"joined\"") && member) || (filters.contains("\"open\"") && open && !restricted)
                    || (filters.contains("\"restricted\"") && restricted && member);
            if (passes && group.updatedAt > timestamp) {
                groups.add(groupDetails(group, jid));
            }
        }
        JsonObject fragment = new JsonObject();
        fragment.addProperty("responseType", "fragment");
        fragment.add("groups", groups);
        responses.add(response(id, "fragment", fragment));
        JsonObject payload = success();
        payload.addProperty("timestamp", System.currentTimeMillis());
        responses.add(response(id, "result", payload));
    }

    private void memberList(String jid, JsonObject request, List<JsonObject> responses) {
        String id = string(request, "id");
        StandInState.Group group = readableGroup(jid, string(request, "to"));
        if (group == null) {
            responses.add(error(id, 403, "no such group of " + jid));
            return;
        }
        JsonArray members = new JsonArray();
        for (Map.Entry<String, String> member : _state.groupMembers(group).entrySet()) {
            members.add(member(member.getKey(), member.getValue()));
        }
        JsonObject fragment = new JsonObject();
        fragment.addProperty("responseType", "fragment");
        fragment.add("members", members);
        responses.add(response(id, "fragment", fragment));
        JsonObject payload = success();
        payload.addProperty("groupVersion", _state.groupVersion(group));
        responses.add(response(id, "result", payload));
    }

    private void groupInfo(String jid, JsonObject request, List<JsonObject> responses) {
        String id = string(request, "id");
        StandInState.Group group = readableGroup(jid, string(request, "to"));
        if (group == null) {
            responses.add(error(id, 404, "no such group of " + jid));
            return;
        }
        JsonObject payload = groupDetails(group, jid);
        payload.addProperty("responseType", "success");
        responses.add(response(id, "result", payload));
    }

    /**
     * The creator becomes moderator; each listed member of the creator's team joins (status 200),
     * anyone else is refused (404). A group needs a name unless its profile says it is unnamed.
     */
    private void createGroup(String jid, JsonObject request, List<JsonObject> responses) {
        String id = string(request, "id");
        StandInState.Member creator = _state.memberByJid(jid);
        JsonObject profile = request.has("profile") ? request.getAsJsonObject("profile") : new JsonObject();
        String name = string(profile, "name");
        boolean unnamed = profile.has("unnamed") && profile.get("unnamed").getAsBoolean();
        if (creator == null || !unnamed && (name == null || name.trim().isEmpty())) {
            responses.add(error(id, 400, creator == null ? "no member " + jid : "a group needs a name"));
            return;
        }
        JsonObject config = request.has("config") ? request.getAsJsonObject("config") : new JsonObject();
        if (!config.has("type")) {
            config.addProperty("type", "close");
        }
        if (!_state.mayCreateGroup(creator, string(config, "type"))) {
            responses.add(error(id, 403, jid + " may not create " + string(config, "type") + " groups"));
            return;
        }
        Map<String, String> joining = new LinkedHashMap<>();
        JsonArray statuses = new JsonArray();
        if (request.has("members")) {
            for (JsonElement element : request.getAsJsonArray("members")) {
                String memberJid = StandInState.bareJid(string(element.getAsJsonObject(), "jid"));
                StandInState.Member member = _state.memberByJid(memberJid);
                boolean teammate = member != null && member.team == creator.team;
                String affiliation = string(element.getAsJsonObject(), "affiliation");
                if (teammate) {
                    joining.put(memberJid, affiliation == null ? "member" : affiliation);
                }
                JsonObject status = member(memberJid, affiliation == null ? "member" : affiliation);
                status.addProperty("statusCode", teammate ? 200 : 404);
                statuses.add(status);
            }
        }
        StandInState.Group group = _state.createGroup(creator, profile, config, joining);
        JsonObject payload = success();
        payload.addProperty("status", 200);
        payload.addProperty("groupJID", group.jid);
        payload.add("profile", profile);
        payload.add("config", config);
        payload.add("members", statuses);
        payload.addProperty("groupVersion", _state.groupVersion(group));
        responses.add(response(id, "result", payload));
    }

    /**
     * A moderator changes profile, config or members (affiliation "none" removes); members not of
     * the team are refused (404) one by one; anyone else gets 403.
     */
    private void updateGroup(String jid, JsonObject request, List<JsonObject> responses) {
        String id = string(request, "id");
        StandInState.Group group = readableGroup(jid, string(request, "to"));
        if (group == null) {
            responses.add(error(id, 404, "no such group of " + jid));
            return;
        }
        Map<String, String> changing = new LinkedHashMap<>();
        JsonArray statuses = new JsonArray();
        if (request.has("members")) {
            for (JsonElement element : request.getAsJsonArray("members")) {
                String memberJid = StandInState.bareJid(string(element.getAsJsonObject(), "jid"));
                String affiliation = string(element.getAsJsonObject(), "affiliation");
                StandInState.Member member = _state.memberByJid(memberJid);
                boolean teammate = member != null && member.team == group.team;
                if (teammate) {
                    changing.put(memberJid, affiliation == null ? "member" : affiliation.toLowerCase());
                }
                JsonObject status = member(memberJid, affiliation == null ? "member" : affiliation);
                status.addProperty("statusCode", teammate ? 200 : 404);
                statuses.add(status);
            }
        }
        JsonObject profile = request.has("profile") ? request.getAsJsonObject("profile") : null;
        JsonObject config = request.has("config") ? request.getAsJsonObject("config") : null;
        if (_state.updateGroup(group, jid, profile, config, changing) == null) {
            responses.add(error(id, 403, jid + " is not a moderator of " + group.jid));
            return;
        }
        JsonObject payload = success();
        payload.addProperty("status", 200);
        payload.add("profile", group.profile.deepCopy());
        payload.add("config", group.config.deepCopy());
        payload.add("members", statuses);
        payload.addProperty("groupVersion", _state.groupVersion(group));
        responses.add(response(id, "result", payload));
    }

    private StandInState.Group readableGroup(String jid, String groupJid) {
        StandInState.Group group = _state.group(groupJid);
        StandInState.Member self = _state.memberByJid(jid);
        if (group == null || self == null || group.team != self.team) {
            return null;
        }
        return _state.groupMembers(group).containsKey(jid) || "open".equals(string(group.config, "type")) ? group : null;
    }

    private JsonObject groupDetails(StandInState.Group group, String viewer) {
        Map<String, String> members = _state.groupMembers(group);
        JsonObject details = new JsonObject();
        details.addProperty("groupJID", group.jid);
        details.addProperty("creatorJID", group.creatorJid);
        details.addProperty("groupVersion", _state.groupVersion(group));
        details.addProperty("affiliation", members.containsKey(viewer) ? members.get(viewer) : "none");
        details.addProperty("notifyOn", _state.notifyOn(group, viewer));
        details.addProperty("memberCount", members.size());
        details.add("profile", group.profile.deepCopy());
        details.addProperty("status", "active");
        details.add("config", group.config.deepCopy());
        return details;
    }

    private static JsonObject member(String jid, String affiliation) {
        JsonObject member = new JsonObject();
        member.addProperty("jid", jid);
        member.addProperty("affiliation", affiliation);
        return member;
    }

    private boolean canRead(String jid, String chat) {
        StandInState.Group group = _state.group(chat);
        return group == null ? _state.memberByJid(chat) != null : _state.groupMembers(group).containsKey(jid);
    }

    /**
     * {"chat","flockMessages","receipts"}; each receipt is a JSON string {"jid","ld","lr"}.
     */
    private JsonObject chatFragment(String jid, String chat, List<JsonObject> messages) {
        JsonObject fragment = new JsonObject();
        fragment.addProperty("chat", chat);
        JsonArray flockMessages = new JsonArray();
        for (JsonObject message : messages) {
            flockMessages.add(message);
        }
        fragment.add("flockMessages", flockMessages);
        JsonArray receipts = new JsonArray();
        for (Map.Entry<String, String[]> receipt : _state.receipts(jid, chat).entrySet()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("jid", receipt.getKey());
            entry.addProperty("ld", receipt.getValue()[0]);
            entry.addProperty("lr", receipt.getValue()[1] == null ? "" : receipt.getValue()[1]);
            receipts.add(entry.toString());
        }
        fragment.add("receipts", receipts);
        return fragment;
    }

    private static List<JsonObject> before(List<JsonObject> messages, long time) {
        List<JsonObject> before = new ArrayList<>();
        for (JsonObject message : messages) {
            if (time(message) < time) {
                before.add(message);
            }
        }
        return before;
    }

    private static List<JsonObject> newest(List<JsonObject> messages, int count) {
        return messages.subList(Math.max(0, messages.size() - count), messages.size());
    }

    private static long time(JsonObject message) {
        return message.get("timestampInMillis").getAsLong();
    }

    static JsonObject success() {
        JsonObject payload = new JsonObject();
        payload.addProperty("responseType", "success");
        return payload;
    }

    static JsonObject response(String id, String type, JsonObject payload) {
        JsonObject response = new JsonObject();
        response.addProperty("id", id);
        response.addProperty("type", type);
        response.add("payload", payload);
        return response;
    }

    static JsonObject error(String id, int code, String message) {
        JsonObject payload = new JsonObject();
        payload.addProperty("responseType", "failure");
        payload.addProperty("errorCode", code);
        payload.addProperty("errorMessage", message);
        payload.addProperty("error", message);
        return response(id, "error", payload);
    }

    static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
