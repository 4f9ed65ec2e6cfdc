/*
 * Drives the sign-up screens end to end under Robolectric against StandInServers, with the server
 * setup inherited from StandIn. The first test signs the seeded admin in through Screens.signUp.
 * Once the teams list opens, it checks that the account service holds a token and the seeded
 * email, and that the current team component's profile names the seeded team. The second test
 * types a malformed email and then a wrong PIN, and checks that each is refused in place with its
 * own error text, leaving the user signed out on the verify step.
 */
package to.go.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.signup.team.SignupShowTeamsListActivity;

/**
 * Sign-in as a user does it on the sign-up screens, from the launcher against the stand-in servers:
 * SignUpActivity waits out the magic-link step, EmailFragment (SignupEmailViewModel) takes the email
 * and signs up, VerifyFragment (SignupVerifyViewModel) has a PIN mailed and takes it, and the
 * activity hands on to the next onboarding screen with the account's team made.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpScreensSignInTest extends StandIn {

    @Test
    public void aliceSignsInWithEmailAndMailedPin() throws Exception {
        Activity signUp = Screens.launch();
        assertEquals(SignUpActivity.class, signUp.getClass());
        // One helper call takes the seeded admin address through both the email step and the
        // mailed-PIN step.
        Screens.signUp(signUp, StandInServers.SEED_ADMIN);

        // Alice is in the seeded team already, so the teams she belongs to are shown next.
        Activity teams = Screens.next(SignupShowTeamsListActivity.class);
        Screens.shown(teams, StandInServers.SEED_TEAM);
        AccountService accountService = GotoApp.getAccountComponent().getAccountService();
        assertTrue(accountService.getAuthToken().isPresent());
        assertEquals(StandInServers.SEED_ADMIN, accountService.getEmail().get().getEmailString());
        // The team is read through the current team component rather than the server's state, so
        // this checks what the app itself made current after sign-in.
        TeamComponent team = GotoApp.getAccountComponent().getTeamsManager().getTeamComponentForCurrentGuid().get();
        assertEquals(StandInServers.SEED_TEAM, team.getTeamProfileService().getTeamProfile().get().getTeamName());
    }

    @Test
    public void anInvalidEmailAndAWrongPinAreRefusedOnScreen() throws Exception {
        Activity signUp = Screens.launch();
        View email = Screens.step(signUp, "email");
        Screens.type(email, R.id.et_signup_email, "bob-at-goto.test");
        Screens.click(email.findViewById(R.id.next_button_container));
        TextInputLayout layout = email.findViewById(R.id.layout_email);
        // The address has no at sign, so the email layout must show the invalid-email hint;
        // String.valueOf turns a missing error into "null", so a missing error fails the
        // comparison instead of throwing.
        assertEquals(signUp.getString(R.string.signup_enterEmail_invalidEmailHint), String.valueOf(layout.getError()));
        // Getting the same view back for the email step shows that the activity did not move on.
        assertEquals(email, Screens.step(signUp, "email"));

        Screens.type(email, R.id.et_signup_email, StandInServers.SEED_MEMBER);
        Screens.click(email.findViewById(R.id.next_button_container));
        View verify = Screens.step(signUp, "verify");
        String otp = StandIn.until("a mailed PIN", () -> StandIn.servers.state.lastMailedOtp(StandInServers.SEED_MEMBER));
        // Whatever PIN was mailed, the typed one always differs from it: "111111" if the mailed
        // PIN is "000000", otherwise "000000".
        Screens.type(verify, R.id.edit_pin, otp.equals("000000") ? "111111" : "000000");
        Screens.click(verify.findViewById(R.id.next_button_container));
        EditText pin = verify.findViewById(R.id.edit_pin);
        // The refusal depends on the server's reply, so the test waits for the field's error
        // instead of reading it right after the click.
        StandIn.until("the PIN refused", pin::getError);
        assertEquals(signUp.getString(R.string.signup_verifyEmail_invalidPin), pin.getError().toString());
        // Still on the verify screen, signed out, and free to try again.
        ShadowLooper.idleMainLooper();
        assertTrue(Screens.step(signUp, "verify").isShown());
        assertFalse(signUp.isFinishing());
        assertFalse(GotoApp.getAccountComponent().getAccountService().getAuthToken().isPresent());
    }
}
