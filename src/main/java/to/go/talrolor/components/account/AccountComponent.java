/*
 * Declares the account-level set of dependencies that the app and its sign-up and account screens
 * draw on. Each inject method fills the fields of one listed activity, fragment or the application
 * object. The getter methods expose shared account-wide objects such as the account service, URL
 * helper, analytics events, team and relogin managers. getTeamComponentBuilder starts a team-level
 * component from this one, and the nested Builder creates this component from an AccountModule and
 * a LocaleModule.
 */
package to.go.talrolor.components.account;

import arda.utils.network.NetworkInfoProvider;

import to.go.melberio.AccountService;
import to.go.melberio.UserLocaleService;
import to.go.talrolor.AccountSynchronizer;
import to.go.talrolor.GotoApp;
import to.go.talrolor.TeamsEventsManager;
import to.go.talrolor.accounts.ReloginManager;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamSwitchingEvents;
import to.go.talrolor.components.account.modules.AccountModule;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.modules.LocaleModule;
import to.go.talrolor.notifications.signup.SignupNotificationManager;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;
import to.go.talrolor.web.BaseWebifiedActivity;
import to.go.talrolor.web.UrlHelper;
import to.go.ui.PostBaseLoggedInPseudoActivity;
import to.go.ui.accounts.AccountInfoActivity;
import to.go.ui.contentpicker.activities.ImagePickerActivity;
import to.go.ui.signup.EmailFragment;
import to.go.ui.signup.OnBoardingActivity;
import to.go.ui.signup.SetPasswordActivity;
import to.go.ui.signup.SignUpActivity;
import to.go.ui.signup.SignupMagicLinkFragment;
import to.go.ui.signup.VerifyFragment;
import to.go.ui.signup.discoverTeams.DiscoverTeamsWebViewActivity;
import to.go.ui.signup.googleOAuth.GoogleOauthWebViewFragment;
import to.go.ui.signup.group.JoinOpenGroupsActivity;
import to.go.ui.signup.profile.SignUpProfileActivity;
import to.go.ui.signup.shareInviteLink.ShareTeamInviteLinkBaseActivity;
import to.go.ui.signup.sso.SSOAuthFragment;
import to.go.ui.signup.sso.SSOAuthWebifiedActivity;
import to.go.ui.signup.team.BaseSignupShowTeamsListActivity;
import to.go.ui.signup.teamPurpose.TeamPurposeActivity;
import to.go.ui.teams.CreateTeamActivity;
import to.talk.app.AppForegroundMonitor;

public interface AccountComponent {

  /**
   * Each inject overload takes one exact type, so a screen is injected through the overload that
   * matches its declared type.
   */
  void inject(PostBaseLoggedInPseudoActivity postBaseLoggedInPseudoActivity);

  void inject(EmailFragment emailFragment);

  /**
   * Lets the application object itself receive account-level fields.
   */
  void inject(GotoApp gotoApp);

  void inject(AccountInfoActivity accountInfoActivity);

  /**
   * Takes the shared web-view base class rather than each web screen.
   */
  void inject(BaseWebifiedActivity baseWebifiedActivity);

  void inject(ImagePickerActivity imagePickerActivity);

  void inject(SetPasswordActivity setPasswordActivity);

  void inject(VerifyFragment verifyFragment);

  void inject(BaseSignupShowTeamsListActivity baseSignupShowTeamsListActivity);

  void inject(GoogleOauthWebViewFragment googleOauthWebViewFragment);

  void inject(SSOAuthFragment ssoAuthFragment);

  void inject(SSOAuthWebifiedActivity ssoAuthWebifiedActivity);

  void inject(ShareTeamInviteLinkBaseActivity shareTeamInviteLinkBaseActivity);

  void inject(TeamPurposeActivity teamPurposeActivity);

  void inject(CreateTeamActivity createTeamActivity);

  void inject(JoinOpenGroupsActivity joinOpenGroupActivity);

  void inject(SignUpActivity signUpActivity);

  void inject(SignupMagicLinkFragment signupMagicLinkFragment);

  void inject(DiscoverTeamsWebViewActivity discoverTeamsWebViewActivity);

  void inject(OnBoardingActivity onBoardingActivity);

  void inject(SignUpProfileActivity signUpProfileActivity);

  /**
   * Returns a builder for the team-level component, which is created from this account component.
   */
  TeamComponent.Builder getTeamComponentBuilder();

  /**
   * Both this and getAccountID return plain Strings, so callers must take care not to confuse the
   * two.
   */
  String getAppPrefix();

  String getAccountID();

  AccountService getAccountService();

  NetworkInfoProvider getNetworkInfoProvider();

  UrlHelper getUrlHelper();

  MedusaPreAuthEvents getMedusaPreAuthEvents();

  MedusaAccountEvents getMedusaAccountEvents();

  TeamSwitchingEvents getTeamSwitchingEvents();

  TeamsEventsManager getTeamsEventManager();

  SignupNotificationManager getSignupNotificationManager();

  TeamsManager getTeamsManager();

  AccountSynchronizer getAccountSynchronizer();

  ReloginManager getReloginManager();

  AppForegroundMonitor getAppForegroundMonitor();

  OnBoardingManager getOnBoardingManager();

  /**
   * Unlike the other accessors this one has no "get" prefix; callers use the name as it stands.
   */
  UserLocaleService userLocaleService();

  /**
   * Both module setters return the builder so they can be chained before build.
   */
  interface Builder {
    AccountComponent build();

    Builder accountModule(AccountModule accountModule);

    Builder localeModule(LocaleModule localeModule);
  }
}
