/*
 * Tests PermissionManager and AppStartPermissionHandler under Robolectric. The first test sends
 * the video call permissions through executeWithPermissions and feeds results back through
 * firePermissionResponseListener, as the activity would. Only a result with the matching request
 * code may be answered, each request gets one answer, and once the permissions are granted the
 * work runs without a new request. The second test checks that the start-up list shrinks as
 * permissions are granted. It also checks that a new handler finds the list empty once
 * setPermissionsAsked(true) has been stored.
 */
package to.go.talrolor.utils.permissionUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Work that needs runtime permissions (a video call's camera and microphone, the phone book, ...)
 * runs at once when they are granted, else after the user's answer; the start-up permissions are
 * asked for once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionManagerTest {
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    @Test
    public void workRunsWhenGrantedAndEachRequestIsAnsweredOnce() {
        // setup drives the activity through create, start and resume, so it can raise permission
        // requests.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> answers = new ArrayList<>();
        // The listener records each answer in order, so one list shows both which callbacks fired
        // and how often.
        PermissionManager.PermissionResponseListener listener = new PermissionManager.PermissionResponseListener() {
            @Override
            public void onPermissionGranted() {
                answers.add("granted");
            }

            @Override
            public void onPermissionDenied() {
                answers.add("denied");
            }
        };
        PermissionManager manager = new PermissionManager(activity);
        String[] permissions = AppPermissions.getVideoCallPermissions();

        // Nothing is granted yet, so this must raise a request rather than call the listener.
        manager.executeWithPermissions(permissions, listener);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(permissions, request.requestedPermissions);
        // Another request code belongs to someone else.
        manager.firePermissionResponseListener(request.requestCode + 1, permissions, new int[]{GRANTED, GRANTED});
        // One refusal is a denial, and a second result for the same request is not answered again.
        manager.firePermissionResponseListener(request.requestCode, permissions, new int[]{GRANTED, DENIED});
        manager.firePermissionResponseListener(request.requestCode, permissions, new int[]{GRANTED, GRANTED});
        // Only the first result carrying the request's code produced an answer. The other code and
        // the repeated result were both ignored.
        assertEquals(Arrays.asList("denied"), answers);

        // A cancelled dialog gives no results: denied.
        manager.executeWithPermissions(permissions, listener);
        // Results are fed with the first request's code, so the test relies on each new request
        // using that same code.
        manager.firePermissionResponseListener(request.requestCode, new String[0], new int[0]);
        manager.executeWithPermissions(permissions, listener);
        // A fresh request is answered again, and two grants give granted.
        manager.firePermissionResponseListener(request.requestCode, permissions, new int[]{GRANTED, GRANTED});
        assertEquals(Arrays.asList("denied", "denied", "granted"), answers);

        // Once granted, the work runs at once without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // The last request is recorded before the call, so the check below can show that no new
        // request was raised.
        ShadowActivity.PermissionsRequest lastRequest = shadowOf(activity).getLastRequestedPermission();
        manager.executeWithPermissions(permissions, listener);
        assertEquals(Arrays.asList("denied", "denied", "granted", "granted"), answers);
        assertEquals(lastRequest, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void startUpPermissionsAreAskedForOnce() {
        AppStartPermissionHandler handler = new AppStartPermissionHandler(RuntimeEnvironment.getApplication());
        // SDK 35: the phone book and posting notifications.
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.POST_NOTIFICATIONS},
                handler.getPermissionsToBeAsked());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, handler.getPermissionsToBeAsked());

        handler.setPermissionsAsked(true);
        // A new handler reads the asked flag back, so the flag outlives the instance that set it.
        // With the flag set, the list is empty even though POST_NOTIFICATIONS is still not
        // granted.
        assertEquals(0, new AppStartPermissionHandler(RuntimeEnvironment.getApplication()).getPermissionsToBeAsked().length);
    }
}
