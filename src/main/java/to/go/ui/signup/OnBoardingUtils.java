/*
 * Back-navigation cleanup for onboarding screens. It removes accounts that have no email; then, if
 * an account with finished onboarding remains, it makes that account current and restarts the app.
 * Otherwise it does nothing more.
 */
package to.go.ui.signup;

import to.go.talrolor.AppUtils;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.components.account.AccountComponent;
import to.talk.ui.utils.BaseActivity;

public class OnBoardingUtils {

  public static void onBackPressed(BaseActivity activity) {
    AccountsManager accountsManager = GotoApp.getAppComponent().getAccountsManager();
    accountsManager.removeAllAccountsWithNoEmail();
    AccountComponent account = accountsManager.getAnAccountWithOnBoardingComplete();
    if (account != null) {
      accountsManager.setCurrentAccountComponent(account);
      AppUtils.restartApp(activity);
    }
  }
}
