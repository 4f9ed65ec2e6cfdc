/*
 * Walks every account component that the accounts manager holds and collects each account's e-mail
 * in the order the components are returned.
 */
package to.go.talrolor.connectionConfig;

import java.util.ArrayList;
import java.util.List;

import dagger.Lazy;
import olympus.clients.commons.businessObjects.EmailId;
import to.go.melroro.config.ConnectionConfigService;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.components.account.AccountComponent;

/**
 * The e-mail addresses of every signed-in account on the device, which the connection config
 * request carries. The accounts manager is taken lazily: it is built from the graph that builds
 * the connection.
 */
public class AccountEmailProvider implements ConnectionConfigService.IAccountEmailProvider {
    private final Lazy<AccountsManager> _accountsManager;

    public AccountEmailProvider(Lazy<AccountsManager> accountsManager) {
        _accountsManager = accountsManager;
    }

    @Override
    public List<EmailId> getAllEmails() {
        List<EmailId> emails = new ArrayList<>();
        // The first get() on the Lazy builds the accounts manager; later calls reuse it.
        for (AccountComponent accountComponent : _accountsManager.get().getAllAccountComponents()) {
            EmailId email = accountComponent.getAccountService().getEmail().orNull();
            // The duplicate check goes through List.contains and so through EmailId.equals; each
            // check scans the list, which is fine for the few accounts a device holds.
            if (email != null && !emails.contains(email)) {
                emails.add(email);
            }
        }
        return emails;
    }
}
