/*
 * Persists a team's profile, team info, custom-field definitions, their raw JSON bodies, the
 * member count, an IP-whitelisting flag and a last-history-deletion timestamp in a JsonKVStore
 * scoped by the account epoch namespace. Parsed objects are loaded from the store on first read
 * and kept in fields; each setter writes the store and then the field, so later reads skip
 * parsing. Saving a profile or team info also copies its deletion epoch into the timestamp key,
 * and saving team info overwrites the whitelisting flag. The JSON getters wrap synchronous reads
 * in already-completed futures.
 */
package to.go.talbenor;

import android.content.Context;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import olympus.clients.zeus.api.response.FieldsInfo;
import olympus.clients.zeus.api.response.TeamInfo;
import olympus.clients.zeus.api.response.TeamProfile;

import to.talk.kvstore.JsonKVStore;

public class TeamProfileStore {
    private final static String TEAM_PROFILE_STORE_NAME = "teamProfileStore";
    private static final String KEY_MEMBER_COUNT = "memberCountKey";
    private final static String KEY_TEAM_PROFILE = "teamProfileKey";
    private final static String KEY_TEAM_INFO = "teamInfoKey";
    private final static String KEY_IP_WHITELISTING_ENABLED = "isIPWhitelistingEnabled";
    private final static String KEY_CUSTOM_FIELDS_INFO = "fieldsInfo";
    private final static String KEY_TEAM_INFO_JSON = "teamInfoJson";
    private final static String KEY_CUSTOM_FIELD_INFO_JSON = "customFieldInfoJson";
    private static final String KEY_LAST_HISTORY_DELETION_TS = "lastHistoryDeletionTimestamp";

    /**
     * Resolves to 1 and is handed to JsonKVStore, whose onVersionUpdate override below receives
     * the old and new versions.
     */
    private static final int storeVersion = Version.ADD_LAST_HISTORY_DELETION_TS.value;
    private JsonKVStore _kvStore;
    private TeamProfile _teamProfile;
    private TeamInfo _teamInfo;
    private FieldsInfo _fieldsInfo;

    public TeamProfileStore(Context context, String accountEpochNamespace) {
        // Both hooks seed the deletion timestamp with the current time, on a fresh store and when
        // upgrading from below version 1, for example oldVersion 0 to newVersion 1, so
        // TeamProfileService's check fires only for epochs later than that setup.
        _kvStore = new JsonKVStore(context, accountEpochNamespace, TEAM_PROFILE_STORE_NAME, storeVersion) {
            @Override
            public void onCreate() {
                super.onCreate();
                initLastHistoryDelTs();
            }

            @Override
            public void onVersionUpdate(int oldVersion, int newVersion) {
                super.onVersionUpdate(oldVersion, newVersion);
                if (oldVersion < Version.ADD_LAST_HISTORY_DELETION_TS.value) {
                    initLastHistoryDelTs();
                }
            }

            private void initLastHistoryDelTs() {
                _kvStore.putLong(KEY_LAST_HISTORY_DELETION_TS, System.currentTimeMillis());
            }

        };
    }

    public int getMemberCount() {
        return _kvStore.getInt(KEY_MEMBER_COUNT);
    }

    public void setMemberCount(int memberCount) {
        _kvStore.putInt(KEY_MEMBER_COUNT, memberCount);
    }

    public Optional<TeamProfile> getTeamProfile() {
        // A null field means not loaded yet; while the key is also absent, every call reads the
        // store again until something is saved.
        if (_teamProfile == null) {

            _teamProfile = _kvStore.getJson(KEY_TEAM_PROFILE, TeamProfile.class).orNull();
        }

        return Optional.fromNullable(_teamProfile);
    }

    public void setTeamProfile(TeamProfile teamProfile) {
        // The timestamp is written before the profile itself; a profile without team preferences,
        // or preferences without an epoch, leaves it untouched.
        if (teamProfile.getTeamPreferences().isPresent()) {
            updateLastHistoryDeletionTs(teamProfile.getTeamPreferences().get());
        }
        _kvStore.putJson(KEY_TEAM_PROFILE, teamProfile);
        _teamProfile = teamProfile;
    }

    private void updateLastHistoryDeletionTs(TeamInfo.Preferences preferences) {
        // Overwrites without comparing, even with a smaller epoch, so any check against the old
        // value must run before this, as TeamProfileService does.
        if (!preferences.getLastHistoryDeletionEpoch().isPresent())
            return;
        _kvStore.putLong(KEY_LAST_HISTORY_DELETION_TS, preferences.getLastHistoryDeletionEpoch().get().getValue());
    }

    public long getLastHistoryDeletionTs() {
        return _kvStore.getLong(KEY_LAST_HISTORY_DELETION_TS);
    }

    public Optional<TeamInfo> getTeamInfo() {
        if (_teamInfo == null) {
            _teamInfo = _kvStore.getJson(KEY_TEAM_INFO, TeamInfo.class).orNull();
        }

        return Optional.fromNullable(_teamInfo);
    }

    public void setTeamInfo(TeamInfo teamInfo) {
        updateLastHistoryDeletionTs(teamInfo.getPreferences());
        _kvStore.putJson(KEY_TEAM_INFO, teamInfo);
        // Replaces any flag set by a failed team-info request with the value carried in the new
        // team info.
        setIsIPWhitelistingEnabled(teamInfo.isIpWhitelistingEnabled());
        _teamInfo = teamInfo;
    }

    public boolean isIpWhitelistingEnabled() {
        return _kvStore.getBoolean(KEY_IP_WHITELISTING_ENABLED);
    }

    public void setIsIPWhitelistingEnabled(boolean isIpWhitelistingEnabled) {
        _kvStore.putBoolean(KEY_IP_WHITELISTING_ENABLED, isIpWhitelistingEnabled);
    }

    Optional<FieldsInfo> getCustomFieldsInfo() {
        if (_fieldsInfo == null) {
            _fieldsInfo = _kvStore.getJson(KEY_CUSTOM_FIELDS_INFO, FieldsInfo.class).orNull();
        }

        return Optional.fromNullable(_fieldsInfo);
    }

    void setCustomFieldsInfo(FieldsInfo customFieldsInfo) {
        _kvStore.putJson(KEY_CUSTOM_FIELDS_INFO, customFieldsInfo);
        _fieldsInfo = customFieldsInfo;
    }

    void setCustomFieldsInfoJson(String json) {
        _kvStore.putString(KEY_CUSTOM_FIELD_INFO_JSON, json);
    }

    ListenableFuture<String> getCustomFieldsInfoJson() {
        // The future is already complete; it holds null when no JSON has been saved.
        return Futures.immediateFuture(_kvStore.getString(KEY_CUSTOM_FIELD_INFO_JSON, null));
    }

    void setTeamInfoJson(String json) {
        _kvStore.putString(KEY_TEAM_INFO_JSON, json);
    }

    ListenableFuture<String> getTeamInfoJson() {
        return Futures.immediateFuture(_kvStore.getString(KEY_TEAM_INFO_JSON, null));
    }

    private enum Version {
        /**
         * Each constant's value is the store version that introduced its data; storeVersion is
         * taken from this one.
         */
        ADD_LAST_HISTORY_DELETION_TS(1);

        private int value;

        Version(int value) {
            this.value = value;
        }
    }
}
