/*
 * Gates work behind runtime permissions for one activity or fragment. When everything is held it
 * calls the listener at once; otherwise it starts a system request whose answer returns through
 * firePermissionResponseListener. The static helpers check, request without a listener, or show a
 * toast. Both paths record each permission they ask for in a shared preferences file keyed by the
 * permission string. requestPermissions and hasUserDeniedPermissionPreviously read that record to
 * tell a lasting refusal from a permission that was never asked.
 */
package to.go.talrolor.utils.permissionUtils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import to.go.R;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Runs work that needs runtime permissions: at once when they are granted, otherwise after
 * asking for them. The activity or fragment that owns the manager forwards its
 * onRequestPermissionsResult to firePermissionResponseListener, which answers the listener of
 * the request with granted (all permissions granted) or denied (anything else, a cancelled
 * request included). One request is pending at a time; a new one replaces it.
 */
public class PermissionManager {
    private static final Logger _logger = LoggerFactory.getTrimmer(PermissionManager.class, "permissions");
    /**
     * The instance and static requests use the same code; firePermissionResponseListener ignores
     * any other code.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x5e1;
    /**
     * How long after the call the request of executeWithPermissionsAfterActivityLoads is made, so
     * the permission dialog does not open over a half-drawn screen.
     */
    private static final long ACTIVITY_LOAD_DELAY_MILLIS = 500;
    private static final String ASKED_STORE_NAME = "asked_permissions";

    public interface PermissionResponseListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    private final Activity _activity;
    private final Fragment _fragment;
    /**
     * Cleared when a matching result arrives; while it is null, results are dropped.
     */
    private PermissionResponseListener _pendingListener;

    public PermissionManager(Activity activity) {
        _activity = activity;
        _fragment = null;
    }

    public PermissionManager(Fragment fragment) {
        _activity = null;
        _fragment = fragment;
    }

    public void executeWithPermissions(String[] permissions, PermissionResponseListener listener) {
        Context context = getContext();
        // When the context is null, the check is skipped and the request is still made, but no
        // asked record is written.
        if (context != null && hasPermissions(context, permissions)) {
            listener.onPermissionGranted();
            return;
        }
        _pendingListener = listener;
        if (context != null) {
            // Recorded before the request, so wasAsked is true even if the dialog is dismissed.
            markPermissionsAsked(context, permissions);
        }
        if (_fragment != null) {
            _fragment.requestPermissions(permissions, PERMISSION_REQUEST_CODE);
        } else if (_activity != null) {
            ActivityCompat.requestPermissions(_activity, permissions, PERMISSION_REQUEST_CODE);
        }
    }

    public void executeWithPermissionsAfterActivityLoads(final String[] permissions, final PermissionResponseListener listener) {
        // Runs on the main thread after the delay. If the activity is gone or finishing by then,
        // nothing is asked and the listener gets neither callback.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    _logger.debug("activity gone before asking for permissions");
                    return;
                }
                executeWithPermissions(permissions, listener);
            }
        }, ACTIVITY_LOAD_DELAY_MILLIS);
    }

    /**
     * A result for another request code is not this manager's and is ignored.
     */
    public void firePermissionResponseListener(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE || _pendingListener == null) {
            return;
        }
        PermissionResponseListener listener = _pendingListener;
        // Cleared before the callback, so a listener that starts a new request from inside it
        // keeps its own new pending listener.
        _pendingListener = null;
        // For example, [GRANTED, DENIED] sets granted to false at the second entry and calls
        // onPermissionDenied; a null or empty array never enters the loop.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        _logger.debug("permissions {} granted: {}", permissions == null ? 0 : permissions.length, granted);
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    public void showStoragePermissionsRequiredMessage() {
        showStoragePermissionsRequiredMessage(getContext());
    }

    public void showStorageOrCameraPermissionsRequiredMessage() {
        showMessage(getContext(), R.string.permission_required_storage_or_camera);
    }

    public void showContactPermissionsRequiredMessage() {
        showMessage(getContext(), R.string.permission_required_contacts);
    }

    public static void showStoragePermissionsRequiredMessage(Context context) {
        showMessage(context, R.string.permission_required_storage);
    }

    public static void showCameraAndMicPermissionsRequiredMessage(Context context) {
        showMessage(context, R.string.permission_required_camera_and_mic);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        if (context == null) {
            return false;
        }
        // An empty array passes the loop and returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions from the activity behind the context, with no listener: the caller
     * tries again later. False when no request could be made: the context belongs to no activity,
     * or the user has refused one of them for good, so only a message can help.
     */
    public static boolean requestPermissions(Context context, String[] permissions) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return false;
        }
        // One permission refused for good stops the whole request, even if the others could still
        // be asked.
        for (String permission : permissions) {
            // Asked before, refused, and Android no longer shows its dialog: refused for good.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && wasAsked(activity, permission)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return false;
            }
        }
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
        // Marked only after the request is made, so a false return leaves the record as it was.
        markPermissionsAsked(activity, permissions);
        return true;
    }

    /**
     * Whether the user has been asked for the permission before and did not grant it.
     */
    public static boolean hasUserDeniedPermissionPreviously(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // The rationale flag covers one earlier refusal; the asked record covers a lasting
        // refusal, where Android no longer shows the rationale.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) || wasAsked(activity, permission);
    }

    private static boolean wasAsked(Context context, String permission) {
        return context.getSharedPreferences(ASKED_STORE_NAME, Context.MODE_PRIVATE).getBoolean(permission, false);
    }

    private static void markPermissionsAsked(Context context, String[] permissions) {
        SharedPreferences.Editor editor = context.getSharedPreferences(ASKED_STORE_NAME, Context.MODE_PRIVATE).edit();
        for (String permission : permissions) {
            editor.putBoolean(permission, true);
        }
        editor.apply();
    }

    private static void showMessage(Context context, int messageResId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, context.getString(messageResId), Toast.LENGTH_LONG).show();
    }

    private static Activity findActivity(Context context) {
        // Walks the wrapper chain through getBaseContext; a chain that ends without an activity,
        // such as the application context, gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private Activity getActivity() {
        return _fragment != null ? _fragment.getActivity() : _activity;
    }

    /**
     * A fragment that is not attached gives a null context, and the message helpers then show
     * nothing.
     */
    private Context getContext() {
        return _fragment != null ? _fragment.getContext() : _activity;
    }
}
