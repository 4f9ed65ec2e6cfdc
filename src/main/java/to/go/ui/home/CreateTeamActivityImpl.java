/*
 * Specializes CreateTeamActivity for creating a team outside onboarding, with the action bar shown
 * and the analytics source APP. After creation it sets the new team as current, shows a toast and
 * opens the team purpose screen. onCreate copies the account id from the launching intent and then
 * sets the matching account component.
 */
package to.go.ui.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.ui.signup.teamPurpose.CreateTeamTeamPurposeActivity;
import to.go.ui.teams.CreateTeamActivity;

public class CreateTeamActivityImpl extends CreateTeamActivity {
  /**
   * Package-private so CreateTeamActivityImplIntentBuilder.inject can assign it. It is null when
   * the intent lacks the extra.
   */
  String accountId;

  @Override
  protected boolean shouldShowActionBar() {
    return true;
  }

  @Override
  protected boolean isOnBoarding() {
    return false;
  }

  @Override
  protected MedusaAccountEvents.Source getSource() {
    return MedusaAccountEvents.Source.APP;
  }

  @Override
  protected void finishTeamCreation(final @NotNull String teamId) {
    GotoApp.getAppComponent().getAccountsManager().setCurrentAccountAndTeam(teamId);
    showLongToast(getResources().getString(R.string.create_team_finished_toast));
    Intent teamPurposeScreen = new Intent(this, CreateTeamTeamPurposeActivity.class);
    startActivity(teamPurposeScreen);
  }

  @Override
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before setAccount, which reads accountId.
    CreateTeamActivityImplIntentBuilder.inject(getIntent(), this);
    setAccount(GotoApp.getAccountComponent(accountId));
  }
}
