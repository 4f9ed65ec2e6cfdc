/*
 * Persists group sync state for one team in a JSON-capable key/value store named "groups_syncV2".
 * It holds sync timestamps, the user's role, the custom field version, group creation privilege
 * flags and payload, bulk guest invite jids, the team post delete policy and channel preferences.
 * Scalar values use the plain long, string and boolean accessors. Object values are written as
 * JSON, and each JSON getter substitutes a default object when nothing is stored. Channel
 * preferences are also kept in memory after the first read or write.
 */
package to.go.pellevio.service;

import android.content.Context;

import olympus.clients.zeus.api.response.Role;

import to.go.pellevio.BulkGuestInvitedGroupJids;
import to.go.pellevio.responses.ChannelPreferences;
import to.go.pellevio.responses.TeamPostDeletePolicy;
import to.talk.kvstore.JsonKVStore;

/**
 * Group sync key/value store.
 */
class GroupSyncStore extends JsonKVStore {

    private static final String STORE_NAME = "groups_syncV2";
    /**
     * Raising this number triggers onVersionUpdate, which wipes every key in the store.
     */
    private static final int GROUP_SYNC_STORE_VERSION = 7;

    private static final String KEY_GTIMESTAMP = "gtimestamp";
    private static final String KEY_TIME_CHANNEL_PREFERENCES_SYNCED = "timeChannelPreferencesSynced";
    private static final String KEY_USER_ROLE = "userRole";
    private static final String KEY_CUSTOM_FIELD_VERSION = "customFieldVersion";
    private static final String KEY_GROUP_CREATION_PRIVILEGE_JSON = "groupCreationPrivilegePayload";
    private static final String KEY_BULK_GUEST_INVITED_GROUP = "bulkGuestInvitedGroups";
    private static final String KEY_OPEN_GROUP_CREATION_ALLOWED = "openGroupCreationAllowed";
    private static final String KEY_CLOSE_GROUP_CREATION_ALLOWED = "closeGroupCreationAllowed";
    private static final String KEY_TEAM_POST_DELETE_POLICY = "teamPostDeletePolicy";
    private static final String KEY_CHANNEL_PREFERENCES = "channelPreferences";
    /**
     * In-memory copy of the channel preferences, filled on the first read or on any write. It is
     * null until then.
     */
    private ChannelPreferences _channelPreferences;

    GroupSyncStore(Context context, String teamId) {
        super(context, teamId, STORE_NAME, GROUP_SYNC_STORE_VERSION);
    }

    @Override
    public void onVersionUpdate(int oldVersion, int newVersion) {
        super.onVersionUpdate(oldVersion, newVersion);
        // Clears all keys after a version change, so every getter falls back to its default until
        // the next sync writes fresh values.
        clearAll();
    }

    long getGTimeStamp() {
        return getLong(KEY_GTIMESTAMP);
    }

    void setGTimeStamp(long timestamp) {
        putLong(KEY_GTIMESTAMP, timestamp);
    }

    long getTimeChannelPreferencesSynced() {
        return getLong(KEY_TIME_CHANNEL_PREFERENCES_SYNCED);
    }

    void setTimeChannelPreferencesSynced(long timestamp) {
        putLong(KEY_TIME_CHANNEL_PREFERENCES_SYNCED, timestamp);
    }

    long getCustomFieldsVersion() {
        return getLong(KEY_CUSTOM_FIELD_VERSION);
    }

    Role getUserRole() {
        // Converts the stored role string back into a Role through Role.Companion.getRole.
        // setUserRole stores the value from getRoleString, so the two must stay consistent.
        return Role.Companion.getRole(getString(KEY_USER_ROLE));
    }

    void setUserRole(Role role) {
        putString(KEY_USER_ROLE, role.getRoleString());
    }

    void putCustomFieldsVersion(long timeStamp) {
        putLong(KEY_CUSTOM_FIELD_VERSION, timeStamp);
    }

    String getGroupCreationPrivilegeJson() {
        return getString(KEY_GROUP_CREATION_PRIVILEGE_JSON);
    }

    void setGroupCreationPrivilegeJson(String payload) {
        putString(KEY_GROUP_CREATION_PRIVILEGE_JSON, payload);
    }

    void setCloseGroupCreationPrivilege(boolean privileged) {
        putBoolean(KEY_CLOSE_GROUP_CREATION_ALLOWED, privileged);
    }

    /**
     * When the flag has never been written, this returns true, so creating closed groups is
     * allowed by default.
     */
    boolean hasCloseGroupCreationPrivilege() {
        return getBoolean(KEY_CLOSE_GROUP_CREATION_ALLOWED, true);
    }

    void setOpenGroupCreationPrivilege(boolean privileged) {
        putBoolean(KEY_OPEN_GROUP_CREATION_ALLOWED, privileged);
    }

    /**
     * Like the closed-group flag, this returns true when nothing has been stored yet.
     */
    boolean hasOpenGroupCreationPrivilege() {
        return getBoolean(KEY_OPEN_GROUP_CREATION_ALLOWED, true);
    }

    void storeBulkGuestInvitedGroups(BulkGuestInvitedGroupJids jids) {
        putJson(KEY_BULK_GUEST_INVITED_GROUP, jids);
    }

    /**
     * When no JSON is stored, this returns a newly built empty BulkGuestInvitedGroupJids instead
     * of null.
     */
    BulkGuestInvitedGroupJids getBulkGuestInvitedGroupsJid() {
        return getJson(KEY_BULK_GUEST_INVITED_GROUP, BulkGuestInvitedGroupJids.class)
            .or(new BulkGuestInvitedGroupJids());
    }

    void storeTeamPostDeletePolicy(TeamPostDeletePolicy teamPostDeletePolicy) {
        putJson(KEY_TEAM_POST_DELETE_POLICY, teamPostDeletePolicy);
    }

    TeamPostDeletePolicy getTeamPostDeletePolicy() {
        // When nothing is stored, this falls back to a default-constructed TeamPostDeletePolicy.
        return getJson(KEY_TEAM_POST_DELETE_POLICY, TeamPostDeletePolicy.class)
            .or(new TeamPostDeletePolicy());
    }

    void storeChannelPreferences(ChannelPreferences channelPreferences) {
        // The cache is updated before the JSON write, so later reads return this object without
        // parsing the stored JSON again.
        _channelPreferences = channelPreferences;
        putJson(KEY_CHANNEL_PREFERENCES, channelPreferences);
    }

    ChannelPreferences getChannelPreferences() {
        // Parses the stored JSON only once and uses ChannelPreferences.DEFAULT when the key is
        // absent. After that, calls return the cached object.
        if (_channelPreferences == null) {
            _channelPreferences = getJson(KEY_CHANNEL_PREFERENCES, ChannelPreferences.class)
                .or(ChannelPreferences.DEFAULT);
        }
        return _channelPreferences;
    }
}
