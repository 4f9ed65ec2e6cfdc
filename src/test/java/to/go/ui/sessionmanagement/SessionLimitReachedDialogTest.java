package to.go.ui.sessionmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.security.KeyStore;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import olympus.clients.zeus.api.request.AuthenticateRequest;
import olympus.clients.zeus.api.response.AuthenticateResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServers;
import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.account.AccountComponent;

/**
 * The session-limit dialog over a signed-in team whose stream is not up: it cannot be cancelled
 * (back goes to the home screen), "try again" asks the stream to authenticate and shows the
 * connecting state, "manage sessions" opens the admin page of the user's sessions, and once the
 * stream authenticates the dialog goes away.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionLimitReachedDialogTest {
    private static StandInServers _servers;

    @BeforeClass
    public static void startServers() throws Exception {
        _servers = new StandInServers("goto.test", 0, 0);
        _servers.start();
        System.setProperty("goto.proteusEndpoint", "http://127.0.0.1:" + _servers.zeus.getPort());
        System.setProperty("goto.tlsDefaultPorts", String.valueOf(_servers.door.getPort()));
    }

    @AfterClass
    public static void stopServers() throws Exception {
        System.clearProperty("goto.proteusEndpoint");
        System.clearProperty("goto.tlsDefaultPorts");
        _servers.stop();
    }

    @Test
    public void theDialogStaysUntilTheStreamIsBackAndRetriesOrManagesSessions() throws Exception {
        signIn(GotoApp.getAppComponent().getAccountsManager().getCurrentAccountComponent(), StandInServers.SEED_MEMBER);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SessionLimitReachedDialog dialog = new SessionLimitReachedDialog();
        dialog.show(activity.getSupportFragmentManager(), "session-limit");
        ShadowLooper.idleMainLooper();
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        assertTrue(shown.isShowing());
        View tryAgain = shown.getButton(AlertDialog.BUTTON_NEGATIVE);
        View manage = shown.getButton(AlertDialog.BUTTON_POSITIVE);
        View connecting = shown.getButton(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(View.GONE, connecting.getVisibility());

        // Back leaves the dialog up and sends the user to the home screen.
        shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertTrue(shown.isShowing());
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        tryAgain.performClick();
        assertEquals(View.VISIBLE, connecting.getVisibility());
        assertEquals(View.GONE, tryAgain.getVisibility());
        assertEquals(View.GONE, manage.getVisibility());
        assertTrue(shown.isShowing());

        manage.performClick();
        ShadowLooper.idleMainLooper();
        // The page opens in the browser the user picks.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri page = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertTrue(String.valueOf(page), page.getPath().contains("user-sessions"));

        // Once the door is reachable (its certificate trusted), the stream authenticates and the dialog goes.
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("door", _servers.door.getCertificate());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trustStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        SSLContext.setDefault(context);
        dialog.tryAuthenticate();
        await(() -> dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    private static void signIn(AccountComponent account, String email) throws Exception {
        AccountService accountService = account.getAccountService();
        accountService.signUp(email).get(10, TimeUnit.SECONDS);
        await(() -> accountService.getEmail().isPresent());
        accountService.issueOTP().get(10, TimeUnit.SECONDS);
        AuthenticateResponse auth = accountService.authenticate(_servers.state.lastMailedOtp(email),
                AuthenticateRequest.AuthType.PASSWORD, Collections.<String>emptyList(), false).get(10, TimeUnit.SECONDS);
        await(() -> accountService.getAuthToken().isPresent());
        account.getTeamsManager().createTeams(auth.getTeams()).get(10, TimeUnit.SECONDS);
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
