package to.go.ui.signup;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIn;

/**
 * Runs screens as Android does for the onboarding tests: starts the activity an intent names, hands
 * on to the one a screen starts, types into and clicks views, and reads back what is shown.
 */
public final class Screens {

    private Screens() {
    }

    /** Starts the activity the intent names; one that finishes in onCreate goes no further. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Waits for the next activity a screen starts, and returns its intent. */
    public static Intent started(String what) throws Exception {
        // The platform's permission dialog is no screen of the app.
        return StandIn.until(what, () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return intent == null || intent.getComponent() != null ? intent
                    : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        });
    }

    /** Waits until a screen starts an activity of this class (others it starts are passed over), and starts it. */
    public static Activity next(Class<? extends Activity> expected) throws Exception {
        List<String> passed = new ArrayList<>();
        try {
            return start(StandIn.until(expected.getSimpleName(), () -> {
                for (Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); intent != null;
                        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                    if (intent.getComponent() != null && expected.getName().equals(intent.getComponent().getClassName())) {
                        return intent;
                    }
                    passed.add(String.valueOf(intent.getComponent()));
                }
                return null;
            }));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; started instead: " + passed, e);
        }
    }

    /** Starts the screens the launcher hands on to, until one stays. */
    public static Activity launch() throws Exception {
        Activity shown = start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "to.go.ui.home.HomeControllerActivity"));
        for (int hops = 0; shown.isFinishing() && hops < 5; hops++) {
            shown = start(started("the screen the launcher hands on to"));
        }
        return shown;
    }

    /** Signs up on SignUpActivity's email and verify steps with the PIN the stand-in mails. */
    public static void signUp(Activity signUp, String email) throws Exception {
        View emailStep = step(signUp, "email");
        type(emailStep, to.go.R.id.et_signup_email, email);
        click(emailStep.findViewById(to.go.R.id.next_button_container));
        View verify = step(signUp, "verify");
        type(verify, to.go.R.id.edit_pin, StandIn.until("a mailed PIN", () -> StandIn.servers.state.lastMailedOtp(email)));
        click(verify.findViewById(to.go.R.id.next_button_container));
    }

    /** Waits until SignUpActivity shows the step of this tag, and returns its view. */
    public static View step(Activity signUp, String tag) throws Exception {
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) signUp)
                .getSupportFragmentManager();
        return StandIn.until("the " + tag + " step", () -> {
            androidx.fragment.app.Fragment fragment = fragments.findFragmentByTag(tag);
            return fragment != null && fragment.isVisible() ? fragment.getView() : null;
        });
    }

    /**
     * The intent a screen started for a result (a share, a sign-in, a picker) whose action or
     * class is this one, taken from the queue (older ones above it are passed over).
     */
    public static Intent startedForResult(Activity activity, String actionOrClass) throws Exception {
        return StandIn.until(actionOrClass + " started for a result", () -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
                    started != null; started = shadowOf(activity).getNextStartedActivityForResult()) {
                Intent intent = started.intent;
                if (actionOrClass.equals(intent.getAction())
                        || intent.getComponent() != null && actionOrClass.equals(intent.getComponent().getClassName())) {
                    return intent;
                }
            }
            return null;
        });
    }

    /**
     * Runs the screen a caller started for a result until it finishes, as Android does, and hands
     * its result back to the caller; returns the screen's result intent.
     */
    public static Intent forResult(Activity caller, Class<? extends Activity> screenClass,
            java.util.function.Consumer<Activity> userOnScreen) throws Exception {
        Intent intent = startedForResult(caller, screenClass.getName());
        Activity screen = start(intent);
        if (userOnScreen != null) {
            userOnScreen.accept(screen);
        }
        StandIn.await(screen.getClass().getSimpleName() + " finished", screen::isFinishing);
        shadowOf(caller).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
        return shadowOf(screen).getResultIntent();
    }

    /** The web page of a web-view screen fails to load, as one this machine does not serve does. */
    public static void failPage(Activity activity) {
        android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) activity.findViewById(to.go.R.id.webview_container))
                .getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        shadowOf(page).getWebViewClient().onReceivedError(page, android.webkit.WebViewClient.ERROR_CONNECT,
                "net::ERR_CONNECTION_REFUSED", url);
        ShadowLooper.idleMainLooper();
    }

    /** Answers the screen's last permission request as a user who refuses it. */
    public static void denyPermissions(Activity activity) throws Exception {
        // The screen asks a moment after it has loaded.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = StandIn.until("a permission request",
                () -> shadowOf(activity).getLastRequestedPermission());
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
    }

    public static void type(View root, int id, String text) {
        EditText field = root.findViewById(id);
        assertNotNull("no field " + id, field);
        type(field, text);
    }

    public static void type(EditText field, String text) {
        field.setText(text);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps a view: a tap on a view that takes no clicks reaches the row or button holding it (a
     * list's row is clicked as an item of its list).
     */
    public static void click(View view) {
        assertNotNull(view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                ShadowLooper.idleMainLooper();
                return;
            }
            view = (View) view.getParent();
        }
        org.junit.Assert.assertTrue("not clickable: " + view, view.isShown() && view.isEnabled());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The shown view whose text is this one, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the activity shows a view with this text, and returns it. */
    public static TextView shown(Activity activity, String text) throws Exception {
        return StandIn.until("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> withText(activity.getWindow().getDecorView(), text));
    }

    /** The texts of the shown text views under a view, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
