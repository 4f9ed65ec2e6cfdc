package to.go.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;
import standin.StandInServers;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.signup.SignUpActivity;

/** The home screen as the launcher opens it for signed-in users, and what its screens show. */
public final class HomeScreens {

    private HomeScreens() {
    }

    /**
     * Alice, then Bob (the current account, whose home opens) signed in and onboarded, both
     * streams up; returns {alice, bob}.
     */
    public static TeamComponent[] signInAliceAndBob() throws Exception {
        Robolectric.buildActivity(SignUpActivity.class, new Intent()).create().start().resume().visible();
        AccountsManager accounts = GotoApp.getAppComponent().getAccountsManager();
        TeamComponent alice = StandIn.signIn(accounts.getCurrentAccountComponent(), StandInServers.SEED_ADMIN);
        StandIn.onboarded(accounts.getCurrentAccountComponent(), alice);
        TeamComponent bob = StandIn.signIn(accounts.createNewAccountComponent(), StandInServers.SEED_MEMBER);
        StandIn.onboarded(accounts.getCurrentAccountComponent(), bob);
        for (TeamComponent team : new TeamComponent[]{alice, bob}) {
            StandIn.await("stream of " + team.getTeamProfileService().getJidString(),
                    () -> team.getStreamService().isAuthenticated() && team.getStreamService().isReadyToSendData());
        }
        return new TeamComponent[]{alice, bob};
    }

    /** The launcher's HomeControllerActivity, started and shown. */
    public static HomeControllerActivity openHome() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeControllerActivity home = Robolectric.buildActivity(HomeControllerActivity.class, launcher).setup().get();
        StandIn.await("home shown", () -> !home.isFinishing());
        return home;
    }

    /** Starts the activity the given one started last, as Android would, and returns it shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " started, got " + intent);
        }
        // Shown in front, the window has the focus, as the platform gives it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
        return controller.get();
    }

    /** Long-presses a list row and picks the item of the context menu it opens. */
    public static void chooseFromMenu(View row, String item) throws Exception {
        if (!row.performLongClick()) {
            throw new AssertionError("no menu on the row");
        }
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            shown.add(String.valueOf(items.getAdapter().getItem(i)));
            if (item.equals(shown.get(i))) {
                items.performItemClick(null, i, i);
                StandIn.await("menu closed", () -> !menu.isShowing());
                return;
            }
        }
        throw new AssertionError(item + " not in " + shown);
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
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
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
