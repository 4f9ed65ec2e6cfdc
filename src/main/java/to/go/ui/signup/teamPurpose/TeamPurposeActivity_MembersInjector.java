/*
 * Fills the injectable members of a TeamPurposeActivity from three providers that it keeps from
 * construction. injectMembers first sets the account manager through the injector of the
 * OnBoardingActivity parent. It then stores the view-model provider itself rather than an
 * instance, and last sets the onboarding manager from a fresh get. The static inject methods write
 * the activity's fields directly, so other injection code can call them one at a time.
 */
package to.go.ui.signup.teamPurpose;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.ui.signup.OnBoardingActivity_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TeamPurposeActivity_MembersInjector implements MembersInjector<TeamPurposeActivity> {
  // Resolved on each injectMembers call; the resulting account manager is written to a field
  // declared on the parent activity, not on TeamPurposeActivity.
  private final Provider<AccountsManager> accountsManagerProvider;

  private final Provider<TeamPurposeViewModel> teamPurposeViewModelProvider;

  private final Provider<OnBoardingManager> onBoardingManagerProvider;

  public TeamPurposeActivity_MembersInjector(Provider<AccountsManager> accountsManagerProvider,
      Provider<TeamPurposeViewModel> teamPurposeViewModelProvider,
      Provider<OnBoardingManager> onBoardingManagerProvider) {
    this.accountsManagerProvider = accountsManagerProvider;
    this.teamPurposeViewModelProvider = teamPurposeViewModelProvider;
    this.onBoardingManagerProvider = onBoardingManagerProvider;
  }

  public static MembersInjector<TeamPurposeActivity> create(
      Provider<AccountsManager> accountsManagerProvider,
      Provider<TeamPurposeViewModel> teamPurposeViewModelProvider,
      Provider<OnBoardingManager> onBoardingManagerProvider) {
    return new TeamPurposeActivity_MembersInjector(accountsManagerProvider, teamPurposeViewModelProvider, onBoardingManagerProvider);
  }

  @Override
  public void injectMembers(TeamPurposeActivity instance) {
    OnBoardingActivity_MembersInjector.inject_accountsManager(instance, accountsManagerProvider.get());
    // Passes the Provider, not a resolved view model, so the activity decides when and how often
    // it obtains one.
    injectTeamPurposeViewModelProvider(instance, teamPurposeViewModelProvider);
    injectOnBoardingManager(instance, onBoardingManagerProvider.get());
  }

  public static void injectTeamPurposeViewModelProvider(TeamPurposeActivity instance,
      Provider<TeamPurposeViewModel> teamPurposeViewModelProvider) {
    instance.teamPurposeViewModelProvider = teamPurposeViewModelProvider;
  }

  public static void injectOnBoardingManager(TeamPurposeActivity instance,
      OnBoardingManager onBoardingManager) {
    instance.onBoardingManager = onBoardingManager;
  }
}
