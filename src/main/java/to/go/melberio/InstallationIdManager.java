/*
 * Keeps one installation id in its own key-value store. When the store runs its onCreate hook and
 * finds no id, it builds one from a random UUID plus the Firebase instance id and saves it;
 * getInstallationId then reads that saved value.
 */
package to.go.melberio;

import android.content.Context;

import com.google.common.base.Strings;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.UUID;

import to.talk.kvstore.BasicKVStore;

/**
 * Generate and maintain a installation id based on a random UUID create per application installation
 * and the Firebase instance id.
 */
class InstallationIdManager {

    private static final String STORE_NAME = "installationIdStore";
    private static final String KEY_INSTALLATION_ID = "installationIdKey";

    private final BasicKVStore _kvStore;

    InstallationIdManager(Context context) {
        _kvStore = new BasicKVStore(context, null, STORE_NAME) {
            @Override
            public void onCreate() {
                super.onCreate();

                // A null or empty value counts as missing, so an existing id is never replaced and
                // stays the same on later store creations.
                if (Strings.isNullOrEmpty(InstallationIdManager.this._kvStore.getString(KEY_INSTALLATION_ID))) {
                    String installationId = generateNewInstallationId(context);
                    InstallationIdManager.this._kvStore.putString(KEY_INSTALLATION_ID, installationId);
                }
            }
        };
    }

    String getInstallationId() {
        return _kvStore.getString(KEY_INSTALLATION_ID);
    }

    private static String generateNewInstallationId(Context context) {
        String instanceId = FirebaseInstanceId.getInstance().getId();
        // The result is the 36-character UUID text immediately followed by the instance id, with
        // no separator between them.
        return UUID.randomUUID().toString() + instanceId;
    }
}
