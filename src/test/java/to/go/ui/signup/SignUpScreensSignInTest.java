package to.go.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.security.KeyStore;
import java.util.concurrent.Callable;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServers;
import to.go.R;
import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.teams.TeamsManager;
import to.go.ui.signup.team.SignupShowTeamsListActivity;

/**
 * Sign-in as a user does it on the sign-up screens, against the stand-in servers: SignUpActivity
 * waits out the magic-link step, EmailFragment (SignupEmailViewModel) takes the email and signs up,
 * VerifyFragment (SignupVerifyViewModel) has a PIN mailed and takes it, and the activity hands on to
 * the next onboarding screen with the account's team made.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpScreensSignInTest {

    private static StandInServers _servers;

    @BeforeClass
    public static void startServers() throws Exception {
        _servers = new StandInServers("goto.test", 0, 0);
        _servers.start();
        System.setProperty("goto.proteusEndpoint", "http://127.0.0.1:" + _servers.zeus.getPort());
        System.setProperty("goto.tlsDefaultPorts", String.valueOf(_servers.door.getPort()));
        // Once signed in the team connects to the door; the platform trusts its certificate.
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("door", _servers.door.getCertificate());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trustStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        SSLContext.setDefault(context);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        System.clearProperty("goto.proteusEndpoint");
        System.clearProperty("goto.tlsDefaultPorts");
        _servers.stop();
    }

    @Test
    public void aliceSignsInWithEmailAndMailedPin() throws Exception {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, new Intent()).setup().get();
        View email = await(activity, "email");
        type(email, R.id.et_signup_email, StandInServers.SEED_ADMIN);
        email.findViewById(R.id.next_button_container).performClick();

        View verify = await(activity, "verify");
        // The verify screen has the PIN mailed as it opens.
        String otp = until("a mailed PIN", () -> _servers.state.lastMailedOtp(StandInServers.SEED_ADMIN));
        type(verify, R.id.edit_pin, otp);
        verify.findViewById(R.id.next_button_container).performClick();

        until("the next onboarding screen", () -> activity.isFinishing() ? true : null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Alice is in the seeded team already, so the teams she belongs to are shown next.
        assertEquals(SignupShowTeamsListActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        AccountService accountService = GotoApp.getAccountComponent().getAccountService();
        assertTrue(accountService.getAuthToken().isPresent());
        assertEquals(StandInServers.SEED_ADMIN, accountService.getEmail().get().getEmailString());
        TeamsManager teams = GotoApp.getAccountComponent().getTeamsManager();
        TeamComponent team = teams.getTeamComponentForCurrentGuid().get();
        assertEquals(StandInServers.SEED_TEAM, team.getTeamProfileService().getTeamProfile().get().getTeamName());
    }

    @Test
    public void anInvalidEmailAndAWrongPinAreRefusedOnScreen() throws Exception {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, new Intent()).setup().get();
        View email = await(activity, "email");
        type(email, R.id.et_signup_email, "bob-at-goto.test");
        email.findViewById(R.id.next_button_container).performClick();
        ShadowLooper.idleMainLooper();
        TextInputLayout layout = email.findViewById(R.id.layout_email);
        assertEquals(activity.getString(R.string.signup_enterEmail_invalidEmailHint), String.valueOf(layout.getError()));
        assertEquals("email", shownTag(activity));

        type(email, R.id.et_signup_email, StandInServers.SEED_MEMBER);
        email.findViewById(R.id.next_button_container).performClick();
        View verify = await(activity, "verify");
        String otp = until("a mailed PIN", () -> _servers.state.lastMailedOtp(StandInServers.SEED_MEMBER));
        type(verify, R.id.edit_pin, otp.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.next_button_container).performClick();
        EditText pin = verify.findViewById(R.id.edit_pin);
        until("the PIN refused", () -> pin.getError());
        assertEquals(activity.getString(R.string.signup_verifyEmail_invalidPin), pin.getError().toString());
        // Still on the verify screen, signed out, and free to try again.
        assertEquals("verify", shownTag(activity));
        assertFalse(activity.isFinishing());
        assertFalse(GotoApp.getAccountComponent().getAccountService().getAuthToken().isPresent());
    }

    private static void type(View screen, int field, String text) {
        EditText editText = screen.findViewById(field);
        editText.setText(text);
        ShadowLooper.idleMainLooper();
    }

    private static String shownTag(SignUpActivity activity) {
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getTag();
            }
        }
        return null;
    }

    /** Waits until the activity shows the sign-up step of this tag, and returns its view. */
    private static View await(SignUpActivity activity, String tag) throws Exception {
        // The magic-link step gives way to the email step after its timeout, with no install referrer.
        return until("the " + tag + " step", () -> {
            androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return fragment != null && fragment.isVisible() ? fragment.getView() : null;
        });
    }

    private static <T> T until(String what, Callable<T> value) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            ShadowLooper.idleMainLooper();
            T got = value.call();
            if (got != null) {
                return got;
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
