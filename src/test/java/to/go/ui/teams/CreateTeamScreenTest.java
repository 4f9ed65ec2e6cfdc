/*
 * Drives team creation on screen against the StandIn servers as the seeded admin. It types a name,
 * waits for the URL check, and then creates the team. It reads the new membership back from
 * StandInState, answers both purpose questions, and expects the app to restart in the new team.
 * Screens supplies the view lookups, typing, clicks and activity hand-offs between steps.
 */
package to.go.ui.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import standin.StandInState;
import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.account.AccountComponent;
import to.go.ui.home.CreateTeamActivityImplIntentBuilder;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.signup.teamPurpose.CreateTeamTeamPurposeActivity;

/**
 * From inside the app, on screen against the stand-in: a signed-in admin creates another team
 * (CreateTeamActivityImpl, as the app's intent builder opens it), says what it is for
 * (CreateTeamTeamPurposeActivity) and the app starts again in the new team.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateTeamScreenTest extends StandIn {

    @Test
    public void aliceCreatesAnotherTeamAndSaysWhatItIsFor() throws Exception {
        StandIn.signedIn(StandInServers.SEED_ADMIN);
        AccountComponent account = GotoApp.getAccountComponent();
        // The intent comes from the app's builder for the current account, so the screen opens as
        // the app opens it.
        Activity create = Screens.start(new CreateTeamActivityImplIntentBuilder(account.getAccountID())
                .build(RuntimeEnvironment.getApplication()));
        Screens.type(create.findViewById(R.id.create_team_name), "Side Project");
        Screens.click(create.findViewById(R.id.create_team_next));
        TextView createButton = Screens.shown(create, "Create team");
        // The button stays disabled until the URL check passes, so clicking sooner would have no
        // effect.
        StandIn.await("the url found free", createButton::isEnabled);
        Screens.click(createButton);
        StandInState state = StandIn.servers.state;
        StandInState.Member admin = null;
        // The admin's memberships are scanned, and the last one whose team is named "Side Project"
        // is kept. If none matches, admin stays null and the role check throws.
        for (StandInState.Member member : state.membershipsOf(state.getAccount(StandInServers.SEED_ADMIN))) {
            admin = member.team.name.equals("Side Project") ? member : admin;
        }
        assertEquals("admin", admin.role);

        // Then what the team is for: the two questions list their choices under a hint.
        Activity purpose = Screens.next(CreateTeamTeamPurposeActivity.class);
        // Both lists are collected from the whole window, and the test relies on the two spinners
        // and the team-size field being the only ones there.
        List<Spinner> questions = Screens.views(purpose.getWindow().getDecorView(), Spinner.class);
        List<EditText> fields = Screens.views(purpose.getWindow().getDecorView(), EditText.class);
        assertEquals(2, questions.size());
        Screens.shown(purpose, purpose.getString(R.string.flock_use_hint));
        for (Spinner question : questions) {
            // Entry 1 must render non-empty text before it is selected, and the selection is made
            // without animation so it applies at once.
            TextView choice = (TextView) question.getAdapter().getView(1, null, question);
            assertFalse(choice.getText().toString().isEmpty());
            question.setSelection(1, false);
        }
        // The first text field is the team size, and the value typed here is read back from the
        // purpose store at the end.
        Screens.type(fields.get(0), "12");
        Screens.click(Screens.shown(purpose, purpose.getString(R.string.signupteam_continue)));

        // The app starts again, in the new team.
        Screens.started(HomeControllerActivity.class);
        // The new team is current when its guid matches the membership found earlier.
        assertEquals(admin.guid, GotoApp.getAccountComponent().getTeamsManager().getCurrentGuid());
        assertEquals("12", ((CreateTeamTeamPurposeActivity) purpose).viewModel.getTeamPurposeStore().getTeamSize());
    }
}
