/*
 * Builds the app's Dagger graph by hand under a plain Application and drives AccountsManager
 * through a full account life cycle. The steps are: create accounts, switch between them, reject
 * an unknown id, remove accounts, and rebuild a second manager from the same store. The assertions
 * depend on the order of these steps: ids are handed out in sequence, and a restart reads whatever
 * the first manager has saved by then.
 */
package to.go.talrolor.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.HashSet;
import java.util.Set;

import arda.network.dns.DNSCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.account.modules.ContextModule;
import to.go.talrolor.components.account.modules.DoorModule;
import to.go.talrolor.components.app.AppComponent;
import to.go.talrolor.components.app.DaggerAppComponent;
import to.go.talrolor.config.AppConfig;
import to.talk.droid.door.DoorClient;

/**
 * Accounts as the app's graph builds them: a fresh install has one, added accounts become current,
 * removing the current one falls back to another (or a new one), and a restart restores the set
 * and the current account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountsManagerTest {

    /**
     * Not a StandIn test: nothing is signed in, and the graph built here is the one the managers
     * use.
     */
    @Test
    public void addSwitchRemoveAndRestore() {
        Application app = RuntimeEnvironment.getApplication();
        // AppConfig is initialised before the graph is built from it.
        AppConfig.init(app);
        // Discards the door client's log lines.
        DoorClient.DoorLogger quiet = new DoorClient.DoorLogger() {
            @Override
            public void log(String message) {
            }

            @Override
            public void logError(String message, Throwable throwable) {
            }
        };
        AppComponent graph = DaggerAppComponent.builder().contextModule(new ContextModule(app))
                .doorModule(new DoorModule(quiet, new DNSCache(app, null, "DNSCache"))).build();
        AccountsManager accounts = graph.getAccountsManager();
        // init() is called before any other method; a fresh store yields the single default
        // account.
        accounts.init();

        AccountComponent first = accounts.getCurrentAccountComponent();
        // The first account's id is the bare prefix with no number after it.
        assertEquals(AccountsManager.KEY_ACCOUNT_ID_PREFIX, first.getAccountID());
        AccountComponent second = accounts.createNewAccountComponent();
        AccountComponent third = accounts.createNewAccountComponent();
        // The third account gets the prefix followed by "2", and each account created becomes
        // current.
        assertEquals(AccountsManager.KEY_ACCOUNT_ID_PREFIX + "2", third.getAccountID());
        assertEquals(third, accounts.getCurrentAccountComponent());
        assertEquals(3, accounts.getAllAccountComponents().size());
        // The oldest account is the first one created, regardless of which is current.
        assertEquals(first, accounts.getOldestAccountComponent());

        accounts.setCurrentAccount(second.getAccountID());
        assertEquals(second, accounts.getCurrentAccountComponent());
        // An unknown id leaves the current account as it is.
        accounts.setCurrentAccount("nobody");
        assertEquals(second, accounts.getCurrentAccountComponent());

        // Removing another account keeps the current one; removing the current one picks one left.
        accounts.removeAccount(first.getAccountID());
        assertEquals(second, accounts.getCurrentAccountComponent());
        accounts.removeAccount(second.getAccountID());
        assertEquals(third, accounts.getCurrentAccountComponent());
        // A removed account can no longer be looked up by its id and returns null.
        assertNull(accounts.getAccountComponent(second.getAccountID()));

        // A restart rebuilds the same accounts and current account from the store.
        AccountsManager restarted = new AccountsManager(app, new AccountComponentFactory(graph.getAccountComponentBuilder()));
        restarted.init();
        // Only the third account is left, and it was current when the first manager saved its
        // state.
        assertEquals(1, restarted.getAllAccountComponents().size());
        assertEquals(third.getAccountID(), restarted.getCurrentAccountComponent().getAccountID());

        // Removing the last account makes a new one, numbered after every id used before.
        accounts.removeAccount(third.getAccountID());
        Set<String> ids = new HashSet<>();
        for (AccountComponent each : accounts.getAllAccountComponents()) {
            ids.add(each.getAccountID());
        }
        // Ids already used ("", "1", "2") are not reused, so the replacement gets "3".
        assertEquals(java.util.Collections.singleton(AccountsManager.KEY_ACCOUNT_ID_PREFIX + "3"), ids);
        assertEquals(AccountsManager.KEY_ACCOUNT_ID_PREFIX + "3", accounts.getCurrentAccountComponent().getAccountID());
    }
}
