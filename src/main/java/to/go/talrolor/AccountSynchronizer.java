/*
 * Keeps team data and connection config in step with app state: whenever the app is in the
 * foreground and an auth token exists, it fetches all the user's teams, and if nobody is signed in
 * at init it refreshes the connection config once sign-in starts. Nothing happens until init is
 * called.
 */
package to.go.talrolor;

import javax.inject.Inject;

import to.go.melberio.AccountService;
import to.go.melberio.LoginDetails;
import to.go.talrolor.teams.TeamsManager;
import to.go.melroro.config.ConnectionConfigService;
import to.talk.app.AppForegroundMonitor;
import to.talk.utils.event.EventHandler;

public class AccountSynchronizer {
    private final TeamsManager _teamsManager;
    private final AppForegroundMonitor _appForegroundMonitor;
    private final AccountService _accountService;
    private final ConnectionConfigService _connectionConfigService;

    @Inject
    public AccountSynchronizer(AppForegroundMonitor appForegroundMonitor, TeamsManager teamsManager,
            AccountService accountService, ConnectionConfigService connectionConfigService) {

        this._appForegroundMonitor = appForegroundMonitor;
        this._teamsManager = teamsManager;
        this._accountService = accountService;
        this._connectionConfigService = connectionConfigService;
    }

    public void init() {
        // The handler is registered before the current state is read, so a change right after the
        // check is not missed; calling init twice would register a second handler and fetch teams
        // twice per change.
        _appForegroundMonitor.addForegroundEventHandler(new EventHandler<Boolean>() {
            @Override
            public void run(Boolean isAppInForeground) {
                handleForegroundChange(isAppInForeground);
            }
        });

        handleForegroundChange(_appForegroundMonitor.isInForeground());

        if (!_accountService.getEmail().isPresent()) {
            // Not signed in: refresh the connection config once sign-in starts.
            _accountService.addSigninInitiatedListener(new EventHandler<LoginDetails>() {
                @Override
                public void run(LoginDetails event) {
                    _connectionConfigService.refreshConnectionConfig();
                }
            });
        }
    }

    private void handleForegroundChange(Boolean isAppInForeground) {
        // Unboxes the Boolean, so a null value would throw; without an auth token no fetch
        // happens.
        if (isAppInForeground && _accountService.getAuthToken().isPresent()) {
            _teamsManager.fetchAllUserTeams(_accountService.getAuthToken().get());
        }
    }

}
