/*
 * Builds one AccountComponent per account ID from an injected builder and then prepares it for
 * use. Callers run createAccountComponent first and setupAccountComponent second, as
 * AccountsManager does for each stored and each new account. The one builder held in the field is
 * reused for every account.
 */
package to.go.talrolor.accounts;

import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.account.modules.AccountModule;
import to.go.talrolor.modules.LocaleModule;
import to.go.talrolor.utils.LocaleUtils;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class AccountComponentFactory
{
    private static final Logger _logger = LoggerFactory.getTrimmer(AccountComponentFactory.class, "account");

    private final AccountComponent.Builder _accountComponentBuilder;

    public AccountComponentFactory(AccountComponent.Builder accountComponentBuilder)
    {
        _accountComponentBuilder = accountComponentBuilder;
    }

    AccountComponent createAccountComponent(String accountID)
    {
        // Each call gives the shared builder a fresh AccountModule for this ID and a LocaleModule
        // built from the locale read at this moment, so the locale is taken at build time.
        AccountComponent accountComponent = _accountComponentBuilder.accountModule(new AccountModule(accountID)).localeModule(new LocaleModule(LocaleUtils.getCurrentLocale())).build();
        _logger.debug("account component created with accountId {}", accountID);
        return accountComponent;
    }

    public void setupAccountComponent(AccountComponent accountComponent)
    {
        _logger.debug("Setting up account component for id: {}", accountComponent.getAccountID());

        // The teams manager is initialised before the account synchronizer. The four getters below
        // have their results discarded; they are called only so those objects are obtained from
        // the component during setup.
        accountComponent.getTeamsManager().init();
        accountComponent.getAccountSynchronizer().init();
        accountComponent.getSignupNotificationManager();
        accountComponent.getNetworkInfoProvider();
        accountComponent.getTeamsEventManager();
        accountComponent.getReloginManager();
    }
}
