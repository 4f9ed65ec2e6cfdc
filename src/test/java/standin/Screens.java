/*
 * Drives activities through Robolectric's ActivityController and the application's shadow. It
 * keeps two collections per test application. The first holds the controllers of screens it has
 * shown, so later steps can pause, stop, resume, recreate or destroy them. The second holds
 * started-activity intents read off the shadow's queue but not yet used. shown() resets both when
 * RuntimeEnvironment's application changes, so each test begins empty. Each step that changes the
 * UI ends with ShadowLooper.idleMainLooper, so posted work has run before the test looks. Waiting
 * goes through StandIn.await and StandIn.until, which take a description and a condition or a
 * value supplier.
 */
package standin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import to.go.selsabex.MultiChipsAutoCompleteTextView;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.search.items.SearchItem;
import to.go.ui.signup.SignUpActivity;

/**
 * Runs the app's screens as Android does, for the job tests: signs users in with the app in the
 * foreground and opens home as the launcher does; starts the activity an intent names, and the ones
 * a screen starts (in turn, over another, for a result); types into and clicks views, and reads
 * back what is shown.
 */
public final class Screens {
    /** The screens shown, by their controllers, to take them through their lifecycle. */
    private static final Map<Activity, ActivityController<? extends Activity>> SHOWN = new HashMap<>();
    /** The screens the app started that a test passed over, kept for later. */
    private static final List<Intent> PASSED = new ArrayList<>();
    /** The application (one a test) the screens above belong to. */
    private static Application _app;

    private Screens() {
    }

    /** What the user does on a screen another one started for a result. */
    public interface OnScreen {
        void on(Activity screen) throws Exception;
    }

    /**
     * Signs the seeded users in (StandIn.signedIn) while the sign-up screen is up, the app in the
     * foreground as when a user signs in, and waits for their streams; the last is the current
     * account. Returns their teams in order.
     */
    public static TeamComponent[] signedIn(String... emails) throws Exception {
        // The users are signed in one after another, so teams[i] matches emails[i]. Their streams
        // are awaited only after all sign-ins.
        start(new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class));
        TeamComponent[] teams = new TeamComponent[emails.length];
        for (int i = 0; i < emails.length; i++) {
            teams[i] = StandIn.signedIn(emails[i]);
        }
        streamsUp(teams);
        return teams;
    }

    /** Waits until each team's stream is authenticated and ready (a screen in front). */
    public static void streamsUp(TeamComponent... teams) throws Exception {
        for (TeamComponent team : teams) {
            // Both authenticated and ready to send are required. The description carries the
            // team's jid, so a timeout names the stream.
            StandIn.await("stream of " + team.getTeamProfileService().getJidString(),
                    () -> team.getStreamService().isAuthenticated() && team.getStreamService().isReadyToSendData());
        }
    }

    /** The launcher's HomeControllerActivity for a signed-in user, started and shown. */
    public static HomeControllerActivity openHome() throws Exception {
        HomeControllerActivity home = start(launcher());
        // start also returns a screen that finished in onCreate, so this passes only if home did
        // not finish, e.g. by handing off to another screen.
        StandIn.await("home shown", () -> !home.isFinishing());
        return home;
    }

    /** Starts the screens the launcher hands on to, until one stays. */
    public static Activity launch() throws Exception {
        Activity shown = start(launcher());
        // A finishing screen has handed on, so the next pending intent of any class is taken and
        // started. This repeats at most five times, so with a chain of finishing screens the sixth
        // is returned even if it is finishing.
        for (int hops = 0; shown.isFinishing() && hops < 5; hops++) {
            shown = start(StandIn.until("the screen the launcher hands on to", () -> take(intent -> true)));
        }
        return shown;
    }

    private static Intent launcher() {
        // The explicit class lets start resolve the component. The action and category make the
        // intent look like a launcher tap.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), HomeControllerActivity.class);
    }

    /** Starts the activity the intent names, as Android does; one that finishes in onCreate goes no further. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        // The class comes from the intent's component, so the intent must name one. An intent with
        // only an action throws NullPointerException here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        // An activity that finished in onCreate is neither started nor resumed, but it is still
        // recorded and returned.
        if (!controller.get().isFinishing()) {
            // Shown in front, the window has the focus, as the platform gives it.
            controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
        }
        ShadowLooper.idleMainLooper();
        // shown() runs before the put, so a new test application clears the old entries first.
        shown().put(controller.get(), controller);
        return (T) controller.get();
    }

    /**
     * The intent of a screen of this class the app started that no test has taken yet, or null;
     * the others it started stay for later.
     */
    public static Intent pending(Class<? extends Activity> type) {
        return take(intent -> type.getName().equals(intent.getComponent().getClassName()));
    }

    private static Intent take(Predicate<Intent> wanted) {
        // Called for its reset of both collections when the application has changed.
        shown();
        Application app = RuntimeEnvironment.getApplication();
        // Drains the whole started queue into PASSED, not only up to a match, so intents not
        // wanted now stay for later calls.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            // The platform's permission dialog is no screen of the app.
            if (next.getComponent() != null) {
                PASSED.add(next);
            }
        }
        // The first match in start order wins. The list is changed inside the loop only right
        // before returning, so iteration never continues over a changed list.
        for (Intent intent : PASSED) {
            if (wanted.test(intent)) {
                PASSED.remove(intent);
                return intent;
            }
        }
        return null;
    }

    /** Waits until the app starts a screen of this class, and returns its intent. */
    public static Intent started(Class<? extends Activity> type) throws Exception {
        try {
            return StandIn.until(type.getSimpleName() + " started", () -> pending(type));
        } catch (AssertionError e) {
            // On timeout the message lists the intents that were started but not matched.
            throw new AssertionError(e.getMessage() + "; started instead: " + PASSED, e);
        }
    }

    /** Waits until the app starts a screen of this class, and starts it. */
    public static <T extends Activity> T next(Class<T> type) throws Exception {
        return start(started(type));
    }

    /** Starts the next screen of this class over the one below, which Android pauses and stops. */
    public static <T extends Activity> T nextOver(Activity below, Class<T> type) throws Exception {
        Intent intent = started(type);
        // The lower screen is paused and stopped before the new one starts. Its controller must be
        // in shown, or get returns null and this throws.
        shown().get(below).pause().stop();
        return start(intent);
    }

    /** Closes a screen, as leaving it does. */
    public static void close(Activity activity) {
        // remove returns the controller. A screen not started through this class has none, and the
        // call throws NullPointerException.
        shown().remove(activity).pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /** Closes a finished screen and brings the one below back, as Android does. */
    public static void back(Activity top, Activity below) {
        close(top);
        // restart, start and resume is the path a stopped activity takes back to the front.
        shown().get(below).restart().start().resume();
        ShadowLooper.idleMainLooper();
    }

    /** Recreates a screen as the system does on a change of configuration (a theme); returns the new one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        // The old instance is dropped from the map. The new instance the controller now holds is
        // recorded under itself and returned.
        ActivityController<? extends Activity> controller = shown().remove(activity).recreate();
        ShadowLooper.idleMainLooper();
        shown().put(controller.get(), controller);
        return (T) controller.get();
    }

    private static Map<Activity, ActivityController<? extends Activity>> shown() {
        // An identity comparison: a new application object, as each test gets, clears both
        // collections, while the same one keeps them.
        if (_app != RuntimeEnvironment.getApplication()) {
            SHOWN.clear();
            PASSED.clear();
            _app = RuntimeEnvironment.getApplication();
        }
        return SHOWN;
    }

    /**
     * The intent a screen started for a result (a share, a sign-in, a picker) whose action or
     * class is this one, taken from the queue (older ones above it are passed over).
     */
    public static Intent startedForResult(Activity activity, String actionOrClass) throws Exception {
        return StandIn.until(actionOrClass + " started for a result", () -> {
            // Reads the activity's for-result queue until a match. Unlike take, intents read past
            // here are consumed and not kept.
            for (ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
                    started != null; started = shadowOf(activity).getNextStartedActivityForResult()) {
                Intent intent = started.intent;
                // Matches either an implicit intent's action or an explicit intent's class name.
                // The null check keeps an intent with only an action from throwing.
                if (actionOrClass.equals(intent.getAction())
                        || intent.getComponent() != null && actionOrClass.equals(intent.getComponent().getClassName())) {
                    return intent;
                }
            }
            return null;
        });
    }

    /**
     * Runs the screen a caller started for a result until it finishes, as Android does, hands its
     * result back to the caller and closes it; returns the screen's result intent.
     */
    public static Intent forResult(Activity caller, Class<? extends Activity> screenClass, OnScreen user) throws Exception {
        Intent intent = startedForResult(caller, screenClass.getName());
        Activity screen = start(intent);
        if (user != null) {
            user.on(screen);
        }
        // The screen must finish, on its own or through the user's actions, before its result is
        // read.
        StandIn.await(screen.getClass().getSimpleName() + " finished", screen::isFinishing);
        // The result is delivered with the original request intent, so the caller's
        // onActivityResult gets the request code it used.
        shadowOf(caller).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        close(screen);
        // Read after close; the shadow still holds the result that was set before finish.
        return shadowOf(screen).getResultIntent();
    }

    /**
     * Plays the device's own picker a screen opened for a result (the system's gallery or files),
     * answering with the content; returns the picker's intent.
     */
    public static Intent pick(Activity screen, Uri content) throws Exception {
        ShadowActivity.IntentForResult device = StandIn.until("the device's picker",
                () -> shadowOf(screen).getNextStartedActivityForResult());
        // The device's picker is implicit, so its intent names no component, and an app screen
        // here fails the test.
        assertNull(device.intent.getComponent());
        shadowOf(screen).receiveResult(device.intent, Activity.RESULT_OK, new Intent().setData(content));
        ShadowLooper.idleMainLooper();
        return device.intent;
    }

    /** Answers the screen's last permission request as a user who refuses it. */
    public static void denyPermissions(Activity activity) throws Exception {
        // The screen asks a moment after it has loaded.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowActivity.PermissionsRequest request = StandIn.until("a permission request",
                () -> shadowOf(activity).getLastRequestedPermission());
        // One PERMISSION_DENIED per requested permission in the request's order, e.g. two
        // permissions give two denials.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // The result goes straight to the activity's callback with the request's own code, and the
        // looper then runs what the refusal posts.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
    }

    /** The web page of a web-view screen fails to load, as one this machine does not serve does. */
    public static void failPage(Activity activity) {
        // The web view is the first child of webview_container. The error passed to its client
        // carries the last URL the view loaded.
        WebView page = (WebView) ((ViewGroup) activity.findViewById(to.go.R.id.webview_container)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", url);
        ShadowLooper.idleMainLooper();
    }

    /** Signs up on SignUpActivity's email and verify steps with the PIN the stand-in mails. */
    public static void signUp(Activity signUp, String email) throws Exception {
        // Each step's field and button are looked up under that step's own view, so the button of
        // the step on screen is the one tapped.
        View emailStep = step(signUp, "email");
        type(emailStep, to.go.R.id.et_signup_email, email);
        click(emailStep.findViewById(to.go.R.id.next_button_container));
        View verify = step(signUp, "verify");
        // The PIN comes from StandIn.servers.state, and the wait lasts until one has been mailed
        // to this email.
        type(verify, to.go.R.id.edit_pin, StandIn.until("a mailed PIN", () -> StandIn.servers.state.lastMailedOtp(email)));
        click(verify.findViewById(to.go.R.id.next_button_container));
    }

    /** Waits until SignUpActivity shows the step of this tag, and returns its view. */
    public static View step(Activity signUp, String tag) throws Exception {
        return StandIn.until("the " + tag + " step", () -> {
            Fragment fragment = ((FragmentActivity) signUp).getSupportFragmentManager().findFragmentByTag(tag);
            // Only a visible fragment counts. A step that is added but not visible gives null, and
            // the wait goes on.
            return fragment != null && fragment.isVisible() ? fragment.getView() : null;
        });
    }

    public static void type(View root, int id, String text) {
        EditText field = root.findViewById(id);
        // Fails with the id when the root holds no view of that id.
        assertNotNull("no field " + id, field);
        type(field, text);
    }

    /** Types the text into the field in place of what it held, the cursor after it. */
    public static void type(EditText field, String text) {
        // The selection set to the length puts the cursor at the end, e.g. "abc" leaves it at 3.
        field.setText(text);
        field.setSelection(field.length());
        ShadowLooper.idleMainLooper();
    }

    /** Types at the field's cursor, as the keyboard does, the field focused. */
    public static void typeAtCursor(EditText field, String text) {
        field.requestFocus();
        // Replaces the selected range, or inserts at the cursor when the selection is empty, and
        // keeps the rest of the text.
        field.getText().replace(field.getSelectionStart(), field.getSelectionEnd(), text);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps a view: a tap on a view that takes no clicks reaches the row or button holding it (a
     * list's row is clicked as an item of its list).
     */
    public static void click(View view) {
        assertNotNull(view);
        // Walks up through parents that have no click listener. Reaching an AdapterView turns the
        // tap into an item click on that row, with its position and id.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                ShadowLooper.idleMainLooper();
                return;
            }
            view = (View) view.getParent();
        }
        // Fails rather than clicking a hidden or disabled view.
        assertTrue("not clickable: " + view, view.isShown() && view.isEnabled());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Types a name into a contacts field and taps the first suggestion once the name's own results
     * lead with a contact (each typed letter filters anew). The host leaves the window GONE, so the
     * filter's own showDropDown is skipped: the suggestions are dropped down as on a device.
     */
    public static void chooseContact(MultiChipsAutoCompleteTextView field, String name) throws Exception {
        typeAtCursor(field, name);
        StandIn.await(name + " suggested", () -> field.getAdapter().getCount() > 0
                && field.getAdapter().getItem(0).getType() == SearchItem.Type.CONTACT);
        field.showDropDown();
        ListView suggestions = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        // Rows exist only after the popup's list lays out, so this waits for a first child before
        // tapping it.
        StandIn.await("suggestion rows", () -> suggestions.getChildCount() > 0);
        click(suggestions.getChildAt(0));
    }

    /** Taps the shown view with this text under a view (see click). */
    public static void click(View root, String text) {
        TextView view = withText(root, text);
        // The failure lists every text shown under root.
        assertNotNull(text + " not shown in " + texts(root), view);
        click(view);
    }

    /** Taps an enabled item of the screen's toolbar menus. */
    public static void menu(Activity activity, int id) {
        ShadowLooper.idleMainLooper();
        // Searches every visible Toolbar of the window in layout order and uses the first whose
        // menu has the id.
        for (Toolbar toolbar : views(activity.getWindow().getDecorView(), Toolbar.class)) {
            Menu menu = toolbar.getMenu();
            if (menu.findItem(id) != null) {
                assertTrue("menu item " + id + " enabled", menu.findItem(id).isEnabled());
                // performIdentifierAction runs the item as a tap would, with flags 0.
                menu.performIdentifierAction(id, 0);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no menu item " + id);
    }

    /** Long-presses a list row and picks the item of the context menu it opens. */
    public static void chooseFromMenu(View row, String item) throws Exception {
        assertTrue("no menu on the row", row.performLongClick());
        // The context menu is taken to be the latest dialog, an AlertDialog with a list.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Each item's text is collected as it is checked, so the failure message lists what
            // was offered.
            shown.add(String.valueOf(items.getAdapter().getItem(i)));
            if (item.equals(shown.get(i))) {
                // Clicks with no view, passing the index as both position and id.
                items.performItemClick(null, i, i);
                StandIn.await("menu closed", () -> !menu.isShowing());
                return;
            }
        }
        throw new AssertionError(item + " not in " + shown);
    }

    /** Waits until the activity shows a view with this text, and returns it. */
    public static TextView shown(Activity activity, String text) throws Exception {
        return StandIn.until("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> withText(activity.getWindow().getDecorView(), text));
    }

    /** The shown view whose text is this one, or null. */
    public static TextView withText(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            // contentEquals compares only the characters, so a styled text matches its plain
            // string.
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** The texts of the shown text views under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(root, TextView.class)) {
            // Empty views are skipped, so the list holds only texts a user sees.
            if (view.getText().length() > 0) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The first shown view of the type under a view, or null. */
    public static <T> T view(View root, Class<T> type) {
        List<T> found = views(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The shown views of the type under a view, in layout order. */
    public static <T> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T> void collect(View view, Class<T> type, List<T> found) {
        // A view that is not VISIBLE is skipped with its whole subtree, so INVISIBLE or GONE
        // containers hide their children as well. The depth-first walk gives layout order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
