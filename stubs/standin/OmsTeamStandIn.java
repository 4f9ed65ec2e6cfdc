// Stands in for more of the app's OMS services behind the door (O_REQUEST / O_RESPONSE): jupiter guest
// rosters (addToGuestRoster, prepareGuestsRoster), groups (updateMuteStatus, getCreateGroupPrivilege,
// getCriteriaV2, bulkGroupUpdate, activePublicGroupList), philotes presence (getPresence) and last
// activity (getLastActivity), all answered from StandInState; OmsStandIn hands it the methods it does
// not serve itself.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replies are {"id","type","payload"} as in OmsStandIn; group answers carry "responseType".
 * Team-wide group calls go to teamId@groups.<host>, contacts calls to guid@jupiter.appDomain and
 * presence to guid@philotes.appDomain, each of the asking user; last activity goes to the bare jid
 * of the teammate asked about.
 */
public class OmsTeamStandIn {

    /** Open groups with a message within this time count as active. */
    static final long ACTIVE_GROUP_MILLIS = 7L * 24 * 60 * 60 * 1000;
    /** Presences per getPresence fragment. */
    static final int PRESENCES_PER_FRAGMENT = 100;

    private final StandInState _state;

    public OmsTeamStandIn(StandInState state) {
        _state = state;
    }

    /**
     * Answers a request of one of this class's methods into responses; false for other methods.
     */
    public boolean serve(String jid, String method, JsonObject request, List<JsonObject> responses) {
        switch (method) {
            case "addToGuestRoster":
                addToGuestRoster(jid, request, responses);
                return true;
            case "prepareGuestsRoster":
                prepareGuestsRoster(jid, request, responses);
                return true;
            case "updateMuteStatus":
                updateMuteStatus(jid, request, responses);
                return true;
            case "getCreateGroupPrivilege":
                getCreateGroupPrivilege(jid, request, responses);
                return true;
            case "getCriteriaV2":
                getCriteria(jid, request, responses);
                return true;
            case "bulkGroupUpdate":
                bulkGroupUpdate(jid, request, responses);
                return true;
            case "activePublicGroupList":
                activePublicGroupList(jid, request, responses);
                return true;
            case "getPresence":
                getPresence(jid, request, responses);
                return true;
            case "getLastActivity":
                getLastActivity(jid, request, responses);
                return true;
            default:
                return false;
        }
    }

    /**
     * A guest adds a teammate (by guid) to its roster; a member's roster is the whole team already,
     * so for a member it changes nothing.
     */
    private void addToGuestRoster(String jid, JsonObject request, List<JsonObject> responses) {
        String id = OmsStandIn.string(request, "id");
        StandInState.Member self = caller(jid, request, "jupiter");
        if (self == null) {
            responses.add(OmsStandIn.error(id, 403, "not the roster of " + jid));
            return;
        }
        StandInState.Member member = _state.memberByGuid(OmsStandIn.string(request, "guid"));
        if (member == null || member.team != self.team) {
            responses.add(OmsStandIn.error(id, 404, "no teammate " + OmsStandIn.string(request, "guid")));
            return;
        }
        if ("guest".equals(self.role)) {
            _state.addToGuestRoster(self, Collections.singletonList(member));
        }
        responses.add(OmsStandIn.response(id, "result", new JsonObject()));
    }

    /**
     * A member gives guests (guestGuids) the members (memberGuids) as roster; each guest/member
     * pair that cannot be made comes back in "error" with a code.
     */
    private void prepareGuestsRoster(String jid, JsonObject request, List<JsonObject> responses) {
        String id = OmsStandIn.string(request, "id");
        StandInState.Member self = caller(jid, request, "jupiter");
        if (self == null || "guest".equals(self.role)) {
            responses.add(OmsStandIn.error(id, 403, jid + " may not give guests a roster"));
            return;
        }
        JsonArray errors = new JsonArray();
        for (String guestGuid : strings(request, "guestGuids")) {
            StandInState.Member guest = _state.memberByGuid(guestGuid);
            boolean isGuest = guest != null && guest.team == self.team && "guest".equals(guest.role);
            List<StandInState.Member> members = new ArrayList<>();
            for (String memberGuid : strings(request, "memberGuids")) {
                StandInState.Member member = _state.memberByGuid(memberGuid);
                if (!isGuest) {
                    errors.add(pairError(guestGuid, memberGuid, 400, "not a guest of the team"));
                } else if (member == null || member.team != self.team) {
                    errors.add(pairError(guestGuid, memberGuid, 404, "not a member of the team"));
                } else {
                    members.add(member);
                }
            }
            if (!members.isEmpty()) {
                _state.addToGuestRoster(guest, members);
            }
        }
        JsonObject payload = new JsonObject();
        payload.add("error", errors);
        responses.add(OmsStandIn.response(id, "result", payload));
    }

    /**
     * The caller's notification setting for a group (ALL_MESSAGES, MENTIONS, DIRECT_MENTION), for
     * those whose affiliation the group's muteGroup privilege allows (members, when unset).
     */
    private void updateMuteStatus(String jid, JsonObject request, List<JsonObject> responses) {
        String id = OmsStandIn.string(request, "id");
        StandInState.Member self = _state.memberByJid(jid);
        StandInState.Group group = _state.group(OmsStandIn.string(request, "to"));
        if (self == null || group == null || group.team != self.team) {
            responses.add(OmsStandIn.error(id, 404, "no such group of " + jid));
            return;
        }
        if (!allowed(group, "muteGroup", "member", jid)) {
            responses.add(OmsStandIn.error(id, 403, jid + " may not mute " + group.jid));
            return;
        }
        String notifyOn = OmsStandIn.string(request, "notifyOn");
        if (!"ALL_MESSAGES".equals(notifyOn) && !"MENTIONS".equals(notifyOn) && !"DIRECT_MENTION".equals(notifyOn)) {
            responses.add(OmsStandIn.error(id, 400, "no such notifyOn: " + notifyOn));
            return;
        }
        _state.setNotifyOn(group, jid, notifyOn);
        JsonObject payload = OmsStandIn.success();
        payload.addProperty("notifyOn", _state.notifyOn(group, jid));
        responses.add(OmsStandIn.response(id, "result", payload));
    }

    /** The team's privileges for creating open and close groups. */
    private void getCreateGroupPrivilege(String jid, JsonObject request, List<JsonObject> responses) {
        String id = OmsStandIn.string(request, "id");
        StandInState.Member self = teamCaller(jid, request);
        if (self == null) {
            responses.add(OmsStandIn.error(id, 403, "not the group service of the team of " + jid));
            return;
        }
        JsonObject payload = OmsStandIn.success();
        for (String type : new String[] {"open", "close"}) {
            StandInState.Privilege privilege = _state.groupCreationPrivilege(self.team, type);
            JsonObject entry = new JsonObject();
            entry.addProperty("allowedTo", privilege.allowedTo);
            JsonArray whiteList = new JsonArray();
            for (String guid : privilege.whiteList) {
                whiteList.add(new com.google.gson.JsonPrimitive(guid));
            }
            entry.add("whiteList", whiteList);
            payload.add(type, entry);
        }
        responses.add(OmsStandIn.response(id, "result", payload));
    }

    /**
     * The team's criteria changed at or after the timestamp, of the filtered kinds ("restricted":
     * restriction criteria, "autoJoin": auto-join criteria), in one fragment; then the time to ask from next.
     */
    private void getCriteria(String jid, JsonObject request, List<JsonObject> responses) {
        String id = OmsStandIn.string(request, "id");
        StandInState.Member self = teamCaller(jid, request);
        if (self == null) {
            responses.add(OmsStandIn.error(id, 403, "not the group service of the team of " + jid));
            return;
        }
        long now = System.currentTimeMillis();
        long since = request.has("timestamp") ? request.get("timestamp").getAsLong() : 0;
        JsonArray criteria = new JsonArray();
        for (String filter : strings(request, "filter")) {
            String type = "restricted".equals(filter) ? "restriction" : filter;
            for (StandInState.Criterion criterion : _state.criteria(self.team, type, since)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("type", criterion.type);
                entry.addProperty("id", criterion.id);
                entry.addProperty("name", criterion.name);
                entry.add("constraints", _state.constraints(criterion));
                criteria.add(entry);
            }
        }
        JsonObject fragment = new JsonObject();
        fragment.addProperty("responseType", "fragment");
        fragment.add("criteria", criteria);
        responses.add(OmsStandIn.response(id, "fragment", fragment));
        JsonObject payload = OmsStandIn.success();
        payload.addProperty("timestamp", now);
        responses.add(OmsStandIn.response(id, "result", payload));
    }

    /**
     * Adds teammates to several groups of the team at once, all or none: every group must exist in
     * the team and let the caller add members (its addAffiliate privilege; moderators when unset).
     * Each group that changed pushes GROUP_UPDATE_NOTIFICATION.
     */
    private void bulkGroupUpdate(String jid, JsonObject request, List<JsonObject> responses) {
        String id = OmsStandIn.string(request, "id");
        StandInState.Member self = teamCaller(jid, request);
        if (self == null) {
            responses.add(OmsStandIn.error(id, 403, "not the group service of the team of " + jid));
            return;
        }
        List<StandInState.Group> groups = new ArrayList<>();
        for (String groupJid : strings(request, "groups")) {
            StandInState.Group group = _state.group(groupJid);
            if (group == null || group.team != self.team) {
                responses.add(OmsStandIn.error(id, 404, "no group " + groupJid));
                return;
            }
            if (!allowed(group, "addAffiliate", "moderator", jid)) {
                responses.add(OmsStandIn.error(id, 403, jid + " may not add members to " + groupJid));
                return;
            }
            groups.add(group);
        }
        List<String> members = strings(request, "members");
        for (String memberJid : members) {
            StandInState.Member member = _state.memberByJid(memberJid);
            if (member == null || member.team != self.team) {
                responses.add(OmsStandIn.error(id, 404, "no teammate " + memberJid));
                return;
            }
        }
        for (StandInState.Group group : groups) {
            _state.addToGroup(group, jid, members);
        }
        responses.add(OmsStandIn.response(id, "result", OmsStandIn.success()));
    }

    /** The team's open groups with a message within ACTIVE_GROUP_MILLIS, the most recently active first. */
    private void activePublicGroupList(String jid, JsonObject request, List<JsonObject> responses) {
        String id = OmsStandIn.string(request, "id");
        StandInState.Member self = teamCaller(jid, request);
        if (self == null) {
            responses.add(OmsStandIn.error(id, 403, "not the group service of the team of " + jid));
            return;
        }
        long now = System.currentTimeMillis();
        final Map<StandInState.Group, Long> active = new LinkedHashMap<>();
        for (StandInState.Group group : _state.groupsOf(self.team)) {
            boolean restricted = group.config.has("restricted") && group.config.get("restricted").getAsBoolean();
            long lastActivity = _state.lastActivity(group);
            if ("open".equals(OmsStandIn.string(group.config, "type")) && !restricted && lastActivity > now - ACTIVE_GROUP_MILLIS) {
                active.put(group, lastActivity);
            }
        }
        List<StandInState.Group> order = new ArrayList<>(active.keySet());
        Collections.sort(order, new Comparator<StandInState.Group>() {
            @Override
            public int compare(StandInState.Group a, StandInState.Group b) {
                return Long.compare(active.get(b), active.get(a));
            }
        });
        JsonArray groups = new JsonArray();
        for (StandInState.Group group : order) {
            JsonObject entry = new JsonObject();
            entry.addProperty("groupJID", group.jid);
            entry.addProperty("lastActiveAt", active.get(group));
            groups.add(entry);
        }
        JsonObject payload = OmsStandIn.success();
        payload.addProperty("serverTime", now);
        payload.add("groups", groups);
        responses.add(OmsStandIn.response(id, "result", payload));
    }

    /**
     * The presence (ONLINE with a live door stream, else OFFLINE) of each teammate the caller sees
     * whose presence changed at or after the timestamp (all of them for 0), in fragments; then the
     * time to ask from next.
     */
    private void getPresence(String jid, JsonObject request, List<JsonObject> responses) {
        String id = OmsStandIn.string(request, "id");
        StandInState.Member self = caller(jid, request, "philotes");
        if (self == null || !request.has("teamId") || request.get("teamId").getAsLong() != self.team.teamId) {
            responses.add(OmsStandIn.error(id, 403, "not the presence of " + jid + " in that team"));
            return;
        }
        long now = System.currentTimeMillis();
        long since = request.has("timestamp") ? request.get("timestamp").getAsLong() : 0;
        JsonArray presences = new JsonArray();
        for (StandInState.Member member : _state.membersOf(self.team)) {
            String memberJid = _state.jidOf(member);
            if (member.guid.equals(self.guid) || !_state.sees(self, member)
                    || (since > 0 && _state.presenceChangedAt(memberJid) < since)) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("jid", memberJid);
            entry.addProperty("presence", _state.isOnline(memberJid) ? "ONLINE" : "OFFLINE");
            presences.add(entry);
            if (presences.size() == PRESENCES_PER_FRAGMENT) {
                responses.add(OmsStandIn.response(id, "fragment", presenceList(presences)));
                presences = new JsonArray();
            }
        }
        if (presences.size() > 0) {
            responses.add(OmsStandIn.response(id, "fragment", presenceList(presences)));
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("timestamp", now);
        responses.add(OmsStandIn.response(id, "result", payload));
    }

    /**
     * How many seconds ago a teammate the caller sees was last online: 0 while it has a live door
     * stream, -1 when it never had one; with its presence.
     */
    private void getLastActivity(String jid, JsonObject request, List<JsonObject> responses) {
        String id = OmsStandIn.string(request, "id");
        StandInState.Member self = _state.memberByJid(jid);
        StandInState.Member target = _state.memberByJid(OmsStandIn.string(request, "to"));
        if (self == null || target == null || !_state.sees(self, target)) {
            responses.add(OmsStandIn.error(id, 404, "no teammate " + OmsStandIn.string(request, "to")));
            return;
        }
        String targetJid = _state.jidOf(target);
        boolean online = _state.isOnline(targetJid);
        long changedAt = _state.presenceChangedAt(targetJid);
        JsonObject payload = new JsonObject();
        payload.addProperty("lastSeenTime", online ? 0 : changedAt == 0 ? -1 : (System.currentTimeMillis() - changedAt) / 1000);
        payload.addProperty("presence", online ? "ONLINE" : "OFFLINE");
        if (_state.statusMessage(targetJid) != null) {
            payload.addProperty("userStatus", _state.statusMessage(targetJid));
        }
        payload.add("muteStatus", _state.muteStatus(targetJid));
        responses.add(OmsStandIn.response(id, "result", payload));
    }

    private static JsonObject presenceList(JsonArray presences) {
        JsonObject fragment = new JsonObject();
        fragment.add("presenceInfo", presences);
        return fragment;
    }

    private static JsonObject pairError(String guest, String member, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("guest", guest);
        error.addProperty("member", member);
        error.addProperty("code", code);
        error.addProperty("errorMessage", message);
        return error;
    }

    /** The member asking, when the request goes to its own address at the service (guid@service.appDomain). */
    private StandInState.Member caller(String jid, JsonObject request, String service) {
        StandInState.Member self = _state.memberByJid(jid);
        String to = OmsStandIn.string(request, "to");
        return self != null && (self.guid + "@" + service + "." + _state.getAppDomain()).equalsIgnoreCase(to) ? self : null;
    }

    /** The member asking, when the request goes to its team at the group service (teamId@groups.<host>). */
    private StandInState.Member teamCaller(String jid, JsonObject request) {
        StandInState.Member self = _state.memberByJid(jid);
        String to = OmsStandIn.string(request, "to");
        // The app's group requests name the group service by more than one host; each starts with "groups.".
        return self != null && to != null && to.startsWith(self.team.teamId + "@groups.") ? self : null;
    }

    /**
     * Whether the jid's affiliation in the group meets the group's privilege (config privileges
     * groupAffiliate): "member" any member, "moderator" moderators; the default when the group has none.
     */
    private boolean allowed(StandInState.Group group, String privilege, String byDefault, String jid) {
        String required = byDefault;
        JsonElement privileges = group.config.get("privileges");
        if (privileges != null && privileges.isJsonObject() && privileges.getAsJsonObject().has("groupAffiliate")) {
            JsonObject affiliate = privileges.getAsJsonObject().getAsJsonObject("groupAffiliate");
            if (OmsStandIn.string(affiliate, privilege) != null) {
                required = OmsStandIn.string(affiliate, privilege).toLowerCase();
            }
        }
        String affiliation = _state.groupMembers(group).get(StandInState.bareJid(jid));
        if ("member".equals(required)) {
            return affiliation != null && !"none".equals(affiliation);
        }
        return "moderator".equals(required) && "moderator".equals(affiliation);
    }

    private static List<String> strings(JsonObject request, String key) {
        List<String> values = new ArrayList<>();
        JsonElement array = request.get(key);
        if (array != null && array.isJsonArray()) {
            for (JsonElement value : array.getAsJsonArray()) {
                values.add(value.getAsString());
            }
        }
        return values;
    }
}
