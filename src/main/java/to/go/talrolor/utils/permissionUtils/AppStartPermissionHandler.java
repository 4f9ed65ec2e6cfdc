/*
 * Keeps one flag in its own private preferences file, saying whether the start-up prompt has
 * happened. Until that flag is set, it reports which of the contacts and notification permissions
 * are still missing. The caller asks for what getPermissionsToBeAsked returns, then calls
 * setPermissionsAsked(true), so later starts get an empty list.
 */
package to.go.talrolor.utils.permissionUtils;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.commons.lang3.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions asked for once when the signed-in app first starts: the contacts, for the phone
 * book sync, and posting notifications. Once they have been asked for, whatever the answer, they
 * are not asked for again at start; features that need them ask on their own.
 */
public class AppStartPermissionHandler {
    private static final String STORE_NAME = "app_start_permissions";
    private static final String KEY_PERMISSIONS_ASKED = "permissions_asked";

    private final Context _context;
    private final SharedPreferences _preferences;

    public AppStartPermissionHandler(Context context) {
        _context = context;
        _preferences = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The start-up permissions not granted yet; empty once they have been asked for.
     */
    public String[] getPermissionsToBeAsked() {
        if (_preferences.getBoolean(KEY_PERMISSIONS_ASKED, false)) {
            return new String[0];
        }
        List<String> toBeAsked = new ArrayList<>();
        // Each permission is checked on its own, so only the missing ones are returned. For
        // example, with contacts granted on Android 13 the result is just POST_NOTIFICATIONS;
        // before Android 13 the notification list is empty, so only contacts can appear.
        for (String permission : ArrayUtils.addAll(AppPermissions.getContactsPermissions(), AppPermissions.getNotificationPermissions())) {
            if (!PermissionManager.hasPermissions(_context, new String[]{permission})) {
                toBeAsked.add(permission);
            }
        }
        return toBeAsked.toArray(new String[0]);
    }

    public void setPermissionsAsked(boolean asked) {
        // apply writes in the background; passing false makes the next start list the missing
        // permissions again.
        _preferences.edit().putBoolean(KEY_PERMISSIONS_ASKED, asked).apply();
    }
}
