/*
 * Drives team creation through two content views swapped on one activity. onCreate builds the
 * account picker, and setAccount then injects the chosen account's services and shows the name
 * step. Entering a name calls showTeamUrlStep, which keeps the name and shows the URL step with
 * the account picker bound. When the URL step reports the created team, the work moves to the UI
 * thread, the subclass hook runs and the activity finishes. _showingTeamUrlStep tracks which step
 * is visible, so Back and Up return from the URL step to the name step instead of leaving.
 */
package to.go.ui.teams;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import org.jetbrains.annotations.NotNull;

import to.go.BR;
import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamCreationEvents;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;
import to.go.solrovan.CreateTeamBinding;
import to.go.solrovan.SetTeamUrlBinding;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.async.UICaller;

/**
 * Two-step team creation: the team name (CreateTeamViewModel), then the team URL
 * (SelectTeamUrlViewModel), which creates the team. Subclasses say whether this runs in onboarding
 * and what happens once the team exists; the activity finishes after that.
 */
public abstract class CreateTeamActivity extends BaseActivity {
  private static final Logger _logger = LoggerFactory.getTrimmer(CreateTeamActivity.class, "create-team");

  TeamsManager _teamsManager;
  OnBoardingManager _onBoardingManager;
  CreateTeamViewModel.Factory _createTeamViewModelFactory;
  SelectTeamUrlViewModel.Factory _selectTeamUrlViewModelFactory;
  TeamCreationEvents _teamCreationEvents;
  AccountsManager _accountsManager;
  MedusaAccountEvents _medusaAccountEvents;

  private SelectAccountViewModel _selectAccountViewModel;
  private String _teamName;
  private boolean _showingTeamUrlStep;

  protected abstract boolean shouldShowActionBar();

  protected abstract boolean isOnBoarding();

  protected abstract MedusaAccountEvents.Source getSource();

  /**
   * Runs on the UI thread once the team with this guid exists; the activity finishes right after.
   */
  protected abstract void finishTeamCreation(@NotNull String teamId);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Which account gets the team matters only outside onboarding, for a user with several accounts.
    _selectAccountViewModel = new SelectAccountViewModel(!isOnBoarding()
        && GotoApp.getAppComponent().getAccountsManager().getAllAccountComponents().size() > 1);
    // setAccount must follow the creation of _selectAccountViewModel, which it updates, and must
    // come before the event calls below, which need the injected fields.
    setAccount(GotoApp.getAccountComponent());
    // With no support action bar neither branch runs, and the screen shows no bar either way.
    if (getSupportActionBar() != null) {
      if (shouldShowActionBar()) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
      } else {
        getSupportActionBar().hide();
      }
    }
    // Both page events fire once per onCreate, not again when setAccount switches accounts.
    _teamCreationEvents.teamCreationPageViewed();
    _medusaAccountEvents.sendCreateTeamPageEvent(getSource());
  }

  /**
   * Creates the team in the given account: its services are injected again and the screen starts
   * over at the name step. A null component keeps the current account.
   */
  protected void setAccount(AccountComponent accountComponent) {
    if (accountComponent == null) {
      _logger.warn("no account component given, keeping the current account");
      return;
    }
    // Injection replaces every service field, so after an account switch, later events and
    // requests go through the new account.
    accountComponent.inject(this);
    _selectAccountViewModel.setAccount(accountComponent);
    // Showing the name step also clears _showingTeamUrlStep, while a name already entered stays in
    // _teamName.
    showTeamNameStep();
  }

  private void showTeamNameStep() {
    _showingTeamUrlStep = false;
    // setContentView replaces the whole view each time, along with a fresh view model; only
    // _teamName carries over.
    CreateTeamBinding binding = DataBindingUtil.setContentView(this, R.layout.create_team);
    CreateTeamViewModel viewModel = _createTeamViewModelFactory.create(isOnBoarding(), new CreateTeamViewModel.ActionListener() {
      @Override
      public void onTeamNameEntered(String teamName) {
        showTeamUrlStep(teamName);
      }
    });
    // A name entered before going back to this step is kept.
    if (_teamName != null) {
      viewModel.teamName.set(_teamName);
    }
    binding.setVariable(BR.viewModel, viewModel);
  }

  private void showTeamUrlStep(String teamName) {
    // Kept so that returning to the name step can fill the field in again.
    _teamName = teamName;
    _showingTeamUrlStep = true;
    SetTeamUrlBinding binding = DataBindingUtil.setContentView(this, R.layout.set_team_url);
    SelectTeamUrlViewModel viewModel = _selectTeamUrlViewModelFactory.create(isOnBoarding(), this, new SelectTeamUrlViewModel.ActionListener() {
      @Override
      public void onTeamCreated(String teamId) {
        // Called from the create request's callback thread.
        UICaller.runOnUI(CreateTeamActivity.this, new Runnable() {
          @Override
          public void run() {
            _logger.debug("team created: {}", teamId);
            // The hook runs before finish, so subclasses can start the next screen while this
            // activity is still alive.
            finishTeamCreation(teamId);
            finish();
          }
        });
      }

      @Override
      public void onUrlUnavailable() {
        // Only an analytics event is sent; the URL step stays open.
        _medusaAccountEvents.sendTeamUrlUnavailableEvent(getSource());
      }
    });
    viewModel.setTeamName(teamName);
    binding.setViewModel(viewModel);
    binding.setAccountViewModel(_selectAccountViewModel);
    _medusaAccountEvents.sendCreateTeamUrlPageEvent(getSource());
  }

  @Override
  public boolean onSupportNavigateUp() {
    // Up behaves exactly like Back, so on the URL step it returns to the name step.
    onBackPressed();
    return true;
  }

  /**
   * Back on the URL step returns to the name step.
   */
  @Override
  public void onBackPressed() {
    if (_showingTeamUrlStep) {
      showTeamNameStep();
    } else {
      super.onBackPressed();
    }
  }
}
