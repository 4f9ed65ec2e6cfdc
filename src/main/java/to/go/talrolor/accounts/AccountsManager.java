/*
 * Keeps the set of accounts on the device: it persists their IDs, a counter and the current
 * account ID in a KVCollectionStore, and holds one AccountComponent per ID in memory. init runs
 * first; it rebuilds each stored component through AccountComponentFactory, drops duplicate
 * authenticated emails and restores the current account. Later calls create, select, look up and
 * remove accounts, keeping the map and the stored ID set in step. Mutating methods hold _lock, and
 * Java monitors are reentrant, so locked methods call one another freely; lookups hand out copies
 * of the map values.
 */
package to.go.talrolor.accounts;

import android.content.Context;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.jcip.annotations.GuardedBy;

import olympus.clients.commons.businessObjects.EmailId;

import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.teams.TeamsManager;
import to.go.talbenor.TeamProfileService;
import to.talk.kvstore.KVCollectionStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class AccountsManager
{
    private static final Logger _logger = LoggerFactory.getTrimmer(AccountsManager.class, "accounts-manager");

    private static final String STORE_NAME = "accountmangerstore";
    private static final int STORE_VERSION = 2;

    private static final String KEY_ACCOUNT_COUNTER = "accountCounter";
    private static final String KEY_CURRENT_ACCOUNT_ID = "currentAccount";
    private static final String KEY_ACCOUNT_IDS = "accountIds";
    /**
     * Serves both as the prefix of every new ID and, on its own, as the ID of the first account
     * the store seeds; new IDs append the counter to it, e.g. counter 3 gives the prefix followed
     * by 3.
     */
    static final String KEY_ACCOUNT_ID_PREFIX = "accountStorePrefix";

    private final AccountComponentFactory _accountComponentFactory;

    /**
     * Single monitor for the store, the map and the current component.
     */
    private final Object _lock = new Object();
    @GuardedBy("_lock") private final KVCollectionStore _store;
    /**
     * Kept in step with the stored ID set by init, createNewAccountComponent and removeAccount.
     */
    @GuardedBy("_lock") private final Map<String, AccountComponent> _accountId2accountComponentMap;
    /**
     * May be null after init when the stored current ID has no component;
     * getCurrentAccountComponent then picks or creates one.
     */
    @GuardedBy("_lock") private AccountComponent _currentAccountComponent;

    public AccountsManager(Context context, AccountComponentFactory accountComponentFactory)
    {
        _accountComponentFactory = accountComponentFactory;
        _accountId2accountComponentMap = new HashMap<String, AccountComponent>();

        _store = new KVCollectionStore(context, null, STORE_NAME, STORE_VERSION)
        {
            // Seeds a fresh store: the ID set holds the bare prefix as an account ID, the counter
            // starts at 0 and that same prefix is the current account, so the first init builds
            // one account and a later createNewAccountComponent yields the prefix plus 1.
            @Override public void onCreate()
            {
                super.onCreate();
                addToSet(KEY_ACCOUNT_IDS, KEY_ACCOUNT_ID_PREFIX);
                putInt(KEY_ACCOUNT_COUNTER, 0);
                putString(KEY_CURRENT_ACCOUNT_ID, KEY_ACCOUNT_ID_PREFIX);
            }
        };
    }

    public void init()
    {
        synchronized (_lock) {
            // Every stored ID gets a component built below, whether or not it ends up kept.
            Set<String> dirtyAccountSet = _store.getSet(KEY_ACCOUNT_IDS);
            Set<String> accountSet = new HashSet<String>();
            Set<EmailId> uniqueEmails = new HashSet<EmailId>();
            boolean foundDuplicates = false;

            for (String dirtyAccountInt : dirtyAccountSet) {
                final AccountComponent accountComponent = _accountComponentFactory.createAccountComponent(dirtyAccountInt);

                EmailId email = accountComponent.getAccountService().getEmail().orNull();
                // Only accounts with both an email and an auth token are checked for duplicates;
                // for each email the one visited first in the set's iteration order is kept, and
                // later ones are neither set up nor put in the map.
                if ((email != null) && accountComponent.getAccountService().getAuthToken().isPresent()) {
                    if (!uniqueEmails.contains(email)) {
                        // first time we've seen this email, initialize with account component and put
                        // email in set
                        _accountComponentFactory.setupAccountComponent(accountComponent);
                        _accountId2accountComponentMap.put(dirtyAccountInt, accountComponent);
                        accountSet.add(dirtyAccountInt);
                        uniqueEmails.add(email);
                    } else {
                        _logger.error("Duplicate authenticated component found for email: {}", email);
                        foundDuplicates = true;
                    }
                } else {
                    // this account is unauthenticated or not yet associated to an email
                    _accountComponentFactory.setupAccountComponent(accountComponent);
                    _accountId2accountComponentMap.put(dirtyAccountInt, accountComponent);
                    accountSet.add(dirtyAccountInt);
                }
            }

            // The store is rewritten only when something was dropped; accountSet then holds every
            // kept ID, e.g. stored IDs A, B, C with B sharing A's email become A and C.
            if (foundDuplicates) {
                // for legacy duplicates, we'll just persist and overwrite the account set store, that way
                // we'll only remove the non-unique duplicates and not lose the unique ones
                _store.putSet(KEY_ACCOUNT_IDS, accountSet);
            }

            // If the stored current ID was dropped or has no component, this yields null and the
            // choice is left to getCurrentAccountComponent.
            _currentAccountComponent = _accountId2accountComponentMap.get(_store.getString(KEY_CURRENT_ACCOUNT_ID));

            _logger.debug("all account components initialized. total: {}", _accountId2accountComponentMap.size());
        }
    }

    /*
    given that we first look up the current account component and if no component is found, it sets the current
    component to the oldest account component. if no account component is found, it creates a new one and sets
    the current account to that new component and returns it.
    this shall never return a null account component.
     */
    public AccountComponent getCurrentAccountComponent()
    {
        synchronized (_lock) {
            // The oldest account by ID is tried first, then a brand-new one;
            // createNewAccountComponent sets the field itself, which is why no assignment follows
            // that call here.
            if (_currentAccountComponent == null) {
                AccountComponent accountComponent = getOldestAccountComponent();
                if (accountComponent == null) {
                    _logger.warn("no account component found so creating a new one");
                    createNewAccountComponent();
                } else {
                    setCurrentAccountComponent(accountComponent);
                }
            }

            return _currentAccountComponent;
        }
    }

    public void setCurrentAccountComponent(AccountComponent accountComponent)
    {
        synchronized (_lock) {
            // The ID is persisted before the field changes, so init after a restart selects this
            // account again.
            _store.putString(KEY_CURRENT_ACCOUNT_ID, accountComponent.getAccountID());
            _currentAccountComponent = accountComponent;
            _logger.debug("{} is set as current account", accountComponent.getAccountID());
        }
    }

    public void setCurrentAccount(String accountID)
    {
        synchronized (_lock) {
            // An unknown ID leaves the current account unchanged and raises no error.
            AccountComponent accountComponent = _accountId2accountComponentMap.get(accountID);
            if (accountComponent != null) {
                setCurrentAccountComponent(accountComponent);
            }
        }
    }
    
    public void setCurrentAccountAndTeam(String teamGuid)
    {
        synchronized (_lock) {
            List<AccountComponent> accountComponents = getAllAccountComponents();
            // Accounts are scanned in map order and the first whose TeamsManager knows the guid
            // wins; if none does, neither account nor team changes.
            for (AccountComponent accountComponent : accountComponents) {
                TeamsManager teamsManager = accountComponent.getTeamsManager();
                if (teamsManager.getTeamComponentForGuid(teamGuid).isPresent()) {
                    setCurrentAccountComponent(accountComponent);
                    teamsManager.setCurrentGuid(teamGuid);
                    _logger.debug("setting current team with guid {}", teamGuid);
                    break;
                }
            }
        }
    }

    /**
     * The counter is persisted before the ID is built, so IDs stay unique even if an account is
     * removed; e.g. counter 2 becomes 3 and yields prefix plus "3". The new component is set up
     * as init sets up each stored one, and made current.
     */
    public AccountComponent createNewAccountComponent()
    {
        synchronized (_lock) {
            // increment account counter
            int accountCounter = _store.getInt(KEY_ACCOUNT_COUNTER);
            accountCounter++;
            _store.putInt(KEY_ACCOUNT_COUNTER, accountCounter);

            String dirtyAccountInt = KEY_ACCOUNT_ID_PREFIX + accountCounter;
            // Setup runs before the component enters the map, matching init, so lookups never see
            // a component that has not been set up.
            AccountComponent accountComponent = _accountComponentFactory.createAccountComponent(dirtyAccountInt);
            _accountComponentFactory.setupAccountComponent(accountComponent);
            _accountId2accountComponentMap.put(dirtyAccountInt, accountComponent);
            // Adding the ID to the stored set is what lets the next init rebuild this account; the
            // in-memory map does not outlive the process.
            _store.addToSet(KEY_ACCOUNT_IDS, dirtyAccountInt);
            setCurrentAccountComponent(accountComponent);
            return accountComponent;
        }
    }

    public List<AccountComponent> getAllAccountComponents()
    {
        synchronized (_lock) {
            // A copy is returned, so callers may iterate while accounts are added or removed; its
            // order follows the HashMap and is unspecified.
            return new ArrayList<AccountComponent>(_accountId2accountComponentMap.values());
        }
    }

    public AccountComponent getAccountComponentForGuid(String guid)
    {
        synchronized (_lock) {
            // Returns the first account in map order whose TeamsManager has a team for the guid,
            // or null when none has.
            List<AccountComponent> allComponents = getAllAccountComponents();
            for (AccountComponent accountComponent : allComponents) {
                if (accountComponent.getTeamsManager().getTeamComponentForGuid(guid).isPresent()) {
                    return accountComponent;
                }
            }

            return null;
        }
    }

    public AccountComponent getAccountComponent(String accountID)
    {
        synchronized (_lock) {
            return _accountId2accountComponentMap.get(accountID);
        }
    }

    public AccountComponent getAccountComponentWithEmail(String email)
    {
        // Works on a snapshot from getAllAccountComponents and matches with EmailId.equals against
        // an EmailId built from the string; null when no account matches or none has an email.
        List<AccountComponent> accountComponents = getAllAccountComponents();
        EmailId emailId = new EmailId(email);
        for (AccountComponent accountComponent : accountComponents) {
            Optional<EmailId> optionalEmailId = accountComponent.getAccountService().getEmail();
            if (optionalEmailId.isPresent() && optionalEmailId.get().equals(emailId)) {
                return accountComponent;
            }
        }

        return null;
    }

    public List<AccountComponent> getAllAccountComponentsWithOnBoardingComplete()
    {
        synchronized (_lock) {
            List<AccountComponent> onBoardedAccountComponents = new ArrayList<AccountComponent>();
            for (AccountComponent accountComponent : getAllAccountComponents()) {
                if (accountComponent.getOnBoardingManager().isOnboardingComplete()) {
                    onBoardedAccountComponents.add(accountComponent);
                }
            }

            return onBoardedAccountComponents;
        }
    }

    public AccountComponent getAnAccountWithOnBoardingComplete()
    {
        // Returns the first onboarded account in map order, or null when none is onboarded or
        // there are no accounts.
        for (AccountComponent accountComponent : getAllAccountComponents()) {
            if (accountComponent.getOnBoardingManager().isOnboardingComplete()) {
                return accountComponent;
            }
        }

        return null;
    }

    public boolean hasAnAccountWithOnBoardingComplete()
    {
        return (getAnAccountWithOnBoardingComplete() != null);
    }

    public AccountComponent getOldestAccountComponent()
    {
        List<AccountComponent> allAccountComponents = getAllAccountComponents();
        AccountComponent oldestAccountComponent = null;

        for (AccountComponent accountComponent : allAccountComponents) {
            String accountId = accountComponent.getAccountID();
            // Shorter IDs count as older and equal lengths compare as strings; since IDs are the
            // prefix plus the counter, the prefix plus 9 beats the prefix plus 10, and the bare
            // prefix beats all. An empty list yields null.
            if ((oldestAccountComponent == null) || (accountId.length() < oldestAccountComponent.getAccountID().length()) || ((accountId.length() == oldestAccountComponent.getAccountID().length()) && (accountId.compareTo(oldestAccountComponent.getAccountID()) < 0))) {
                oldestAccountComponent = accountComponent;
            }
        }

        return oldestAccountComponent;
    }

    /**
     * if current account is removed, we fetch an account with on boarding complete if one is found, we choose to make it the current. else any one
     * remaining account. if there are none, we call create new account and set it to current.
     */
    public void removeAccount(String accountIDtoRemove)
    {
        synchronized (_lock) {
            _logger.debug("removing account with accountId {}", accountIDtoRemove);
            // Removing an ID that is not present changes neither map nor set, and the current
            // account then stays as it is unless it was null.
            _accountId2accountComponentMap.remove(accountIDtoRemove);
            _store.removeFromSet(KEY_ACCOUNT_IDS, accountIDtoRemove);
            // A null current component is handled like removing the current one, so a replacement
            // is chosen in that case too.
            String currentAccountID = (_currentAccountComponent == null) ? null : _currentAccountComponent.getAccountID();
            if ((currentAccountID == null) || currentAccountID.equals(accountIDtoRemove)) {
                AccountComponent onBoardedAccountComponent = getAnAccountWithOnBoardingComplete();
                if (onBoardedAccountComponent != null) {
                    setCurrentAccountComponent(onBoardedAccountComponent);
                } else if (_accountId2accountComponentMap.size() > 0) {
                    // Any remaining account; HashMap iteration order decides which.
                    AccountComponent accountComponent = Iterables.get(_accountId2accountComponentMap.values(), 0);
                    setCurrentAccountComponent(accountComponent);
                } else {
                    // With no accounts left a new one is created, which advances the counter, so
                    // removed IDs are not reused.
                    AccountComponent newAccountComponent = createNewAccountComponent();
                    setCurrentAccountComponent(newAccountComponent);
                }
            }
        }
    }

    /**
     * removes every account with no email id.
     */
    public void removeAllAccountsWithNoEmail()
    {
        List<AccountComponent> accountComponents;
        synchronized (_lock) {
            // Iterates a copy so removeAccount can change the map during the loop; a component
            // that removeAccount creates when the last account goes is not in the copy and so is
            // kept.
            accountComponents = getAllAccountComponents();
            for (AccountComponent accountComponent : accountComponents) {
                if (!accountComponent.getAccountService().getEmail().isPresent()) {
                    removeAccount(accountComponent.getAccountID());
                }
            }
        }
    }

    public void initializeAllServices()
    {
        // Only onboarded accounts get their team services initialised; the rest are skipped.
        Iterable<AccountComponent> componentIterator = getAllAccountComponentsWithOnBoardingComplete();
        for (AccountComponent accountComponent : componentIterator) {
            accountComponent.getTeamsManager().initializeAllServices();
        }
    }

    public List<TeamProfileService> getAllTeamProfileServices()
    {
        // Services from each onboarded account are appended in map order; the list is empty when
        // none is onboarded.
        List<TeamProfileService> result = new ArrayList<TeamProfileService>();
        for (AccountComponent accountComponent : getAllAccountComponentsWithOnBoardingComplete()) {
            result.addAll(accountComponent.getTeamsManager().getAllTeamProfileServices());
        }

        return result;
    }

}
