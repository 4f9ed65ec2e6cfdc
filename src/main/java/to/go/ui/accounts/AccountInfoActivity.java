/*
 * Screen for one account that shows its email as the title, lists its teams and offers adding a
 * team or signing out. onCreate reads the account id from the launching Intent, uses it to pick
 * the account's component for injection, then builds AccountInfoViewModel with a listener whose
 * callbacks start team creation or confirm sign-out. Sign-out sends a request through the injected
 * ZeusClient; on success the account is removed and the app restarted, and on failure a toast is
 * shown.
 */
package to.go.ui.accounts;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.google.common.collect.Iterables;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import olympus.clients.commons.door.VoidResponse;
import olympus.clients.zeus.api.request.SignOutRequest;
import olympus.clients.zeus.client.ZeusClient;

import to.go.R;
import to.go.melberio.AccountService;
import to.go.talrolor.AppUtils;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.teams.TeamsManager;
import to.go.solrovan.AccountInfoActivityBinding;
import to.go.talbenor.TeamProfileService;
import to.go.ui.BaseInitializerActivity;
import to.go.ui.home.CreateTeamActivityImplIntentBuilder;
import to.go.ui.utils.dialog.ProgressDialog;

public class AccountInfoActivity extends BaseInitializerActivity {
    /**
     * Filled from the Intent extras by AccountInfoActivityIntentBuilder.inject, and null if the
     * extra is absent.
     */
    String accountId;
    /**
     * These dependency fields are package-private so the members injector in this package can
     * assign them; they are empty until the injection step in onCreate.
     */
    TeamsManager _teamsManager;
    AccountService _accountService;
    AccountsManager _accountsManager;
    ZeusClient _zeusClient;

    private AccountInfoViewModel _viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the next line, since the account component is looked up by accountId and
        // the fields used below stay empty until injection.
        AccountInfoActivityIntentBuilder.inject(getIntent(), this);
        GotoApp.getAccountComponent(accountId).inject(this);

        AccountInfoActivityBinding binding =
                DataBindingUtil.setContentView(this, R.layout.account_info_activity);
        setSupportActionBar(binding.accountInfoToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(_accountService.getEmail().get().getEmailString());
        // The assignment inside the call keeps a reference so the sign-out callback can later read
        // the team list shown on screen.
        binding.setViewModel(_viewModel = new AccountInfoViewModel(_teamsManager, getAccountInfoActionListener()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class AccountInfoViewModel {
        interface AccountInfoActionListener {
            void addNewTeam();

            void signOut();
        }

        public final ObservableList<TeamListItem> teamList;
        public final ItemBinding itemView;
        public final ItemBinding headerView;
        public final ItemBinding footerView;
        private final AccountInfoActionListener _listener;

        public AccountInfoViewModel(TeamsManager teamsManager, AccountInfoActionListener listener) {
            teamList = new ObservableArrayList<>();
            itemView = ItemBinding.of(63, R.layout.account_info_list_item);
            headerView = ItemBinding.of(0, R.layout.account_info_header);
            footerView = ItemBinding.of(63, R.layout.account_info_footer);
            _listener = listener;

            // Filled once here from the teams manager; nothing in this class updates the list
            // afterwards.
            for (TeamProfileService teamProfileService : teamsManager.getAllTeamProfileServices()) {
                teamList.add(new TeamListItem(teamProfileService));
            }
        }

        public void onClickAddTeam(Object view) {
            _listener.addNewTeam();
        }

        public void onClickSignOut(Object view) {
            _listener.signOut();
        }
    }

    public AccountInfoViewModel.AccountInfoActionListener getAccountInfoActionListener() {
        return new AccountInfoViewModel.AccountInfoActionListener() {
            @Override
            public void addNewTeam() {
                Intent intent = new CreateTeamActivityImplIntentBuilder(accountId).build(getActivity());
                startActivity(intent);
            }

            @Override
            public void signOut() {
                // Team names are copied from the displayed list so the confirmation dialog can
                // list every team currently shown; the list is presized to the team count.
                List<String> currentTeams = new ArrayList<>(_viewModel.teamList.size());
                for (TeamListItem teamListItem : _viewModel.teamList) {
                    currentTeams.add(teamListItem.teamName.get());
                }

                // Nothing is sent until the positive button is pressed; the negative button has no
                // listener and only closes the dialog.
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.account_sign_out_dialog_heading)
                        .setPositiveButton(R.string.account_sign_out_dialog_signout, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sendSignOutRequest();
                            }
                        })
                        .setNegativeButton(R.string.account_sign_out_dialog_cancel, null)
                        .setItems(Iterables.toArray(currentTeams, String.class), null)
                        .show();
            }
        };
    }

    private void sendSignOutRequest() {
        // Shown before the request starts and dismissed first in both the success and the error
        // callbacks.
        final AlertDialog progressDialog = ProgressDialog.INSTANCE.show(this, null,
                getString(R.string.account_signing_out), true, false);

        // The request carries the account's current auth token, and its result is handled through
        // observeOnMainThread, whose callbacks touch dialogs and start activities.
        observeOnMainThread(_zeusClient.makeRequest(new SignOutRequest(_accountService.getAuthToken().get())),
                new DisposableSingleObserver<VoidResponse>() {
                    @Override
                    public void onSuccess(VoidResponse voidResponse) {
                        progressDialog.dismiss();
                        // The account is removed locally only after the request succeeds, then the
                        // app is restarted; on error the account stays and only a toast is shown.
                        _accountsManager.removeAccount(accountId);
                        AppUtils.restartApp(getActivity());
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        showToast(R.string.account_sign_out_failed);
                    }
                });
    }
}
