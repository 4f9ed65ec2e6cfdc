/*
 * Screen listing every stored account with its email, team count and onboarding state, plus a
 * footer to add a new account. onCreate first clears accounts without an email, then builds
 * ManageAccountsViewModel from the remaining account components and a listener. Tapping an account
 * whose onboarding is complete opens AccountInfoActivity; otherwise that account becomes current,
 * its next onboarding screen is started and this one closes. Creating an account starts onboarding
 * for a newly made component.
 */
package to.go.ui.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.google.common.base.Optional;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import olympus.clients.commons.businessObjects.EmailId;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.solrovan.ManageAccountsActivityBinding;
import to.go.ui.BaseInitializerActivity;

public class ManageAccountsActivity extends BaseInitializerActivity {
    AccountsManager _accountsManager;
    private ManageAccountsActivityBinding _viewDataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GotoApp.getAppComponent().inject(this);

        _viewDataBinding =
                DataBindingUtil.setContentView(this, R.layout.manage_accounts_activity);
        setSupportActionBar(_viewDataBinding.manageAccountsToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(R.string.manage_accounts_title);

        // Runs before the accounts are read on the next line, so the list built here does not
        // include the removed accounts.
        _accountsManager.removeAllAccountsWithNoEmail();
        _viewDataBinding.setViewModel(new ManageAccountsViewModel(_accountsManager.getAllAccountComponents(),
                getActionsListener()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class ManageAccountsViewModel {
        interface ManageAccountActionsListener {
            void accountItemClicked(AccountComponent accountComponent);

            void createNewAccount();
        }

        /**
         * Kept in the same order as items, so a click position from the list maps directly to the
         * account component that row was built from.
         */
        private final List<AccountComponent> _accountComponents;
        private final ManageAccountActionsListener _listener;
        public final ItemBinding itemView;
        public final ItemBinding footerView;
        public final ObservableList<AccountListItem> items;

        public ManageAccountsViewModel(List<AccountComponent> accountComponents, ManageAccountActionsListener listener) {
            itemView = ItemBinding.of(63, R.layout.account_list_item);
            footerView = ItemBinding.of(63, R.layout.account_list_footer);
            _accountComponents = accountComponents;
            _listener = listener;
            items = new ObservableArrayList<>();
            // One list item per component, in the order returned by the accounts manager; this
            // class does not refresh the list after construction.
            for (AccountComponent accountComponent : accountComponents) {
                items.add(new AccountListItem(accountComponent));
            }
        }

        /**
         * position is used as an index into _accountComponents, so it must fall within that list;
         * parent, view and id are ignored.
         */
        public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
            _listener.accountItemClicked(_accountComponents.get(position));
        }

        public void onClickCreateNewAccount(Object view) {
            _listener.createNewAccount();
        }
    }

    public ManageAccountsViewModel.ManageAccountActionsListener getActionsListener() {
        return new ManageAccountsViewModel.ManageAccountActionsListener() {

            @Override
            public void accountItemClicked(AccountComponent accountComponent) {
                // Completed accounts open their info screen keyed by account id, and incomplete
                // ones resume onboarding instead.
                if (accountComponent.getOnBoardingManager().isOnboardingComplete()) {
                    Intent intent = new AccountInfoActivityIntentBuilder(accountComponent.getAccountID()).build(getActivity());
                    startActivity(intent);
                } else {
                    startOnboadingForAccount(accountComponent);
                }
            }

            private void startOnboadingForAccount(AccountComponent accountComponent) {
                OnBoardingManager onBoardingManager = accountComponent.getOnBoardingManager();

                // The account is made current before asking for the next onboarding screen, and
                // finish() then removes this screen from the back stack once the onboarding screen
                // has started.
                _accountsManager.setCurrentAccount(accountComponent.getAccountID());
                Intent intentToStart = onBoardingManager.getNextOnBoardingActivity(ManageAccountsActivity.this);
                startActivity(intentToStart);

                finish();
            }

            @Override
            public void createNewAccount() {
                // Unlike resuming onboarding, this path neither sets the current account nor
                // finishes this screen.
                AccountComponent accountComponent = _accountsManager.createNewAccountComponent();

                OnBoardingManager onBoardingManager = accountComponent.getOnBoardingManager();
                Intent intentToStart = onBoardingManager.getNextOnBoardingActivity(getActivity());
                startActivity(intentToStart);
            }
        };
    }

    public static class AccountListItem {
        /**
         * Defaults to an empty string and stays that way for an account with no email.
         */
        public final ObservableField<String> email = new ObservableField<>("");
        /**
         * Counts all team components of the account; for example, an account with 3 team
         * components shows 3.
         */
        public final ObservableInt teamCount = new ObservableInt(0);
        public final ObservableBoolean isOnBoardingIncomplete;

        public AccountListItem(AccountComponent accountComponent) {
            isOnBoardingIncomplete = new ObservableBoolean(false);
            Optional<EmailId> emailOpt = accountComponent.getAccountService().getEmail();
            if (emailOpt.isPresent()) {
                email.set(emailOpt.get().getEmailString());
            }

            teamCount.set(accountComponent.getTeamsManager().getAllComponents().size());
            // This stores the negated completion flag, so the value is true when onboarding is
            // not yet complete.
            isOnBoardingIncomplete.set(!accountComponent.getOnBoardingManager().isOnboardingComplete());
        }
    }
}
