package to.go.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import standin.StandInState;
import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.channels.CreateChannelWebViewActivity;
import to.go.talrolor.customFields.CustomFieldWebViewActivity;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.signup.group.JoinOpenGroupsActivity;
import to.go.ui.signup.invite.SignupInviteActivity;
import to.go.ui.signup.invite.SignupManualInviteActivity;
import to.go.ui.signup.profile.SignUpProfileActivity;
import to.go.ui.signup.shareInviteLink.ShareInviteLinkActivity;
import to.go.ui.signup.team.SignupCreateTeamActivity;
import to.go.ui.signup.team.SignupShowCanJoinTeamsListActivity;

/**
 * On screen from the launcher, against the stand-in: a new user signs up, creates a team
 * (or joins one of their domain) and goes through each onboarding step the account and team call
 * for, to home. The steps' web pages (custom fields, channel templates) are not served here: they
 * fail to load, and onboarding goes on past them.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingScreensTest extends StandIn {

    @Test
    public void aNewUserCreatesATeamAndFinishesOnboarding() throws Exception {
        Activity signUp = Screens.launch();
        assertEquals(SignUpActivity.class, signUp.getClass());
        // Nobody of newco.test has a team, so the first step after the PIN is creating one.
        Screens.signUp(signUp, "carol@newco.test");
        Activity create = Screens.next(SignupCreateTeamActivity.class);
        Screens.type(create.findViewById(R.id.create_team_name), "Newco Labs");
        Screens.click(create.findViewById(R.id.create_team_next));
        Screens.shown(create, "NewcoLabs");
        TextView createButton = Screens.shown(create, "Create team");
        StandIn.await("the url found free", createButton::isEnabled);
        Screens.click(createButton);

        StandInState state = StandIn.servers.state;
        StandInState.Account carol = state.getAccount("carol@newco.test");
        Activity profile = Screens.next(SignUpProfileActivity.class);
        assertEquals("admin", state.membershipsOf(carol).get(0).role);
        assertEquals("Newco Labs", state.membershipsOf(carol).get(0).team.name);
        saveProfile(profile, "carol", "Newman");
        setPassword();
        StandIn.await("the password at the server", () -> state.authenticate("carol@newco.test", "s3cret-pw") != null);
        assertEquals("Newman", state.nameOf(carol)[1]);
        Screens.failPage(Screens.next(CustomFieldWebViewActivity.class));

        // A team's creator is asked to invite: without the contacts permission, by typing emails.
        Screens.denyPermissions(Screens.next(SignupInviteActivity.class));
        Activity invite = Screens.next(SignupManualInviteActivity.class);
        Screens.type(invite.findViewById(R.id.invite_email), "dana@newco.test");
        Screens.click(invite.findViewById(R.id.invite_button));
        Activity share = Screens.next(ShareInviteLinkActivity.class);
        assertEquals("Invites sent.", ShadowToast.getTextOfLatestToast());
        Screens.click(Screens.shown(share, "Share team link"));
        Intent chooser = Screens.startedForResult(share, Intent.ACTION_CHOOSER);
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT).contains("newcolabs"));
        shadowOf(share).receiveResult(chooser, Activity.RESULT_OK, null);

        // The creator is offered to set up channels (a page), not to join the team's open ones.
        Screens.failPage(Screens.next(CreateChannelWebViewActivity.class));
        assertHome("carol Newman");
    }

    @Test
    public void aNewUserJoinsATeamOfTheirDomain() throws Exception {
        StandInState state = StandIn.servers.state;
        state.signUp("tom@goto.test");
        state.createTeam(state.getAccount("tom@goto.test"), "Tiny", "tiny");
        Activity signUp = Screens.launch();
        Screens.signUp(signUp, "dave@goto.test");
        // The teams of dave's domain, largest first.
        Activity teams = Screens.next(SignupShowCanJoinTeamsListActivity.class);
        Screens.shown(teams, "Tiny");
        List<String> shown = Screens.texts(teams.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.indexOf(StandInServers.SEED_TEAM) < shown.indexOf("Tiny"));
        Screens.click(Screens.withText(teams.getWindow().getDecorView(), "Join"));
        StandIn.await("dave in the team", () -> !state.membershipsOf(state.getAccount("dave@goto.test")).isEmpty());
        StandIn.await("the joined team's Join button gone",
                () -> java.util.Collections.frequency(Screens.texts(teams.getWindow().getDecorView()), "Join") == 1);
        TextView continueButton = Screens.shown(teams, "Continue");
        StandIn.await("the join finished", continueButton::isEnabled);
        Screens.click(continueButton);

        saveProfile(Screens.next(SignUpProfileActivity.class), "dave", "Dunn");
        setPassword();
        Screens.failPage(Screens.next(CustomFieldWebViewActivity.class));
        // A member who joined is not asked to invite, and is offered the team's open channels:
        // there are none yet, so that step ends by itself.
        Screens.next(JoinOpenGroupsActivity.class);
        assertHome("dave Dunn");
    }

    @Test
    public void aJoinGoesOnWhenTheServersListArrivesMeanwhile() throws Exception {
        StandInState state = StandIn.servers.state;
        state.signUp("fern@later.test");
        state.createTeam(state.getAccount("fern@later.test"), "Later", "later");
        Screens.signUp(Screens.launch(), "gus@later.test");
        Intent intent = Screens.started(SignupShowCanJoinTeamsListActivity.class);
        state.signUp("hana@later.test");
        state.createTeam(state.getAccount("hana@later.test"), "Fresh", "fresh");
        Activity teams;
        // The server answers the list once the stored one (Later alone) is shown, and the join
        // once the server's list (with Fresh) is shown too.
        synchronized (state) {
            teams = Screens.start(intent);
        }
        for (long end = System.currentTimeMillis() + 30000;
                GotoApp.getAccountComponent().getTeamsManager().getCachedCanJoinTeamsSortedByMemberCount().size() < 2; Thread.sleep(50)) {
            assertTrue("the server's list stored", System.currentTimeMillis() < end);
        }
        synchronized (state) {
            Screens.click(Screens.withText(teams.getWindow().getDecorView(), "Join"));
            Screens.shown(teams, "Fresh");
        }
        StandIn.await("gus in Later", () -> !state.membershipsOf(state.getAccount("gus@later.test")).isEmpty());
        StandIn.await("Later's Join button gone, Fresh's left",
                () -> java.util.Collections.frequency(Screens.texts(teams.getWindow().getDecorView()), "Join") == 1);
        StandIn.await("the join finished", Screens.shown(teams, "Continue")::isEnabled);
    }

    private static void saveProfile(Activity profile, String firstName, String lastName) throws Exception {
        Screens.shown(profile, firstName);
        Screens.type(profile.findViewById(R.id.et_signup_profile_last_name), lastName);
        ((Spinner) profile.findViewById(R.id.spinner_signup_profile_role)).setSelection(1);
        Screens.click(profile.findViewById(R.id.btn_signup_profile_save));
    }

    private static void setPassword() throws Exception {
        Activity password = Screens.next(SetPasswordActivity.class);
        Screens.type(password.findViewById(R.id.password), "s3cret-pw");
        Screens.type(password.findViewById(R.id.confirm_password), "s3cret-pw");
        Screens.click(password.findViewById(R.id.next_button_container));
    }

    private static void assertHome(String fullName) throws Exception {
        assertTrue(GotoApp.getAccountComponent().getOnBoardingManager().isOnboardingComplete());
        // Home opens and stays, naming the user as the profile step saved it.
        Activity home = Screens.next(HomeControllerActivity.class);
        assertFalse(home.isFinishing());
        Screens.shown(home, fullName + " (you)");
    }
}
