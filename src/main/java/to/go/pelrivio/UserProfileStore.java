/*
 * Keeps the user profile as JSON in a key-value store opened with the given prefix and a fixed
 * store name. An in-memory copy is loaded lazily on first read and replaced on every write.
 */
package to.go.pelrivio;

import android.content.Context;

import com.google.common.base.Optional;

import olympus.clients.zeus.api.response.CompleteProfile;

import to.talk.kvstore.JsonKVStore;

public class UserProfileStore
{
    private static final String USER_PROFILE_STORE_NAME = "userProfileStore";
    private static final String KEY_USER_PROFILE = "userProfile";

    private final JsonKVStore _kvStore;
    private CompleteProfile _userProfile;

    public UserProfileStore(Context context, String storePrefix)
    {
        _kvStore = new JsonKVStore(context, storePrefix, USER_PROFILE_STORE_NAME);
    }

    public Optional<CompleteProfile> getUserProfile()
    {
        // Reaches the key-value store only while no copy is held in memory; once loaded or set,
        // reads come from memory.
        if (_userProfile == null && _kvStore.contains(KEY_USER_PROFILE))
        {
            Optional<CompleteProfile> completeProfile = _kvStore.getJson(KEY_USER_PROFILE, CompleteProfile.class);
            if (completeProfile.isPresent())
            {
                _userProfile = completeProfile.orNull();
            }
        }

        return Optional.fromNullable(_userProfile);
    }

    public void setUserProfile(CompleteProfile userProfile)
    {
        // Persists before updating memory.
        _kvStore.putJson(KEY_USER_PROFILE, userProfile);
        _userProfile = userProfile;
    }
}
