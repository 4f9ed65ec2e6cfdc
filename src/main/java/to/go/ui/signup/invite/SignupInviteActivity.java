/*
 * Signup-flow variant of the invite screen. It gives the parent InviteActivity a controller that
 * routes invites, skips and link shares into the onboarding manager; invites and confirmed skips
 * then finish the screen and start the next onboarding step. It watches the soft keyboard to
 * toggle the view model's keyboardVisible flag. Permission results go through its own
 * PermissionManager to a contacts-permission listener. That listener loads data and syncs the
 * phone book when access is granted. When access is denied and no imported non-chat contacts come
 * back, it switches to the manual invite screen.
 */
package to.go.ui.signup.invite;

import EldaRel.Producer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.azimolabs.keyboardwatcher.KeyboardWatcher;
import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import javax.inject.Inject;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.utils.permissionUtils.PermissionManager;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.ImportedContact;
import to.go.ralnotia.upload.PhoneBookSyncer;
import to.go.ui.invite.InviteActivity;
import to.go.ui.invite.InviteController;
import to.go.ui.invite.InviteViewModel;
import to.go.ui.signup.OnBoardingUtils;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class SignupInviteActivity extends InviteActivity implements KeyboardWatcher.OnKeyboardToggleListener{
    private static final Logger _logger = LoggerFactory.getTrimmer(SignupInviteActivity.class, "signup");

    @Inject OnBoardingManager _onBoardingManager;
    @Inject PhoneBookSyncer _phoneBookSyncer;
    @Inject AccountsManager _accountsManager;
    /**
     * Held as a Producer; the contacts service itself is fetched with get() only on the
     * permission-denied path.
     */
    @Inject Producer<ContactsService> _contactsService;

    private KeyboardWatcher _keyboardWatcher;

    private PermissionManager _permissionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both run before super.onCreate, so the injected fields and openedFrom are already set
        // when the parent's onCreate executes.
        GotoApp.getTeamComponent().inject(this);
        openedFrom = InviteViewModel.OpenedFrom.SIGNUP;

        super.onCreate(savedInstanceState);

        _keyboardWatcher = new KeyboardWatcher(this);
        _keyboardWatcher.setListener(this);

        // Created after super.onCreate; onRequestPermissionsResult dereferences it, as does the
        // denied callback.
        _permissionManager = new PermissionManager(this);
        attachContactsPermissionListener();
    }

    @Override
    protected InviteController getInviteController() {
        // Returns a fresh anonymous controller on each call; every callback closes over this
        // activity.
        return new InviteController() {
            @Override
            public void onFriendsInvited(int invitedCount, int pendingInvites) {
                _logger.debug("friends invited : {}, pending invites: {}", invitedCount, pendingInvites);
                // Only invitedCount moves onboarding forward; pendingInvites is logged and
                // otherwise dropped.
                handleFriendsInvited(invitedCount);
            }

            @Override
            public void onShareInviteLinkClicked() {
                _logger.debug("invite share link clicked");
                handleShareLinkClicked();
            }

            @Override
            public void onInviteSkipped() {
                // Skipping needs confirmation. Confirming is handled as inviting zero friends, so
                // onboarding advances as it does after real invites. Cancelling only dismisses the
                // dialog.
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.skip_invite_dialog_title)
                        .setMessage(R.string.skip_invite_dialog_message)
                        .setPositiveButton(R.string.skip_invites, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                _logger.debug("invite skipped");
                                handleFriendsInvited(0);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }

            @Override
            public void onInvalidPhoneNumber() {
                showToast(R.string.invite_invalid_phone_number);
            }
        };
    }

    @Override
    public void onBackPressed() {
        // The onboarding hook runs before the default back handling.
        OnBoardingUtils.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    protected boolean shouldShowActionBar() {
        // The action bar shows only if some account has already completed onboarding.
        return _accountsManager.hasAnAccountWithOnBoardingComplete();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so that listeners registered with this activity's PermissionManager
        // get their granted or denied callback.
        _permissionManager.firePermissionResponseListener(requestCode, permissions, grantResults);
    }

    private void attachContactsPermissionListener() {
        attachContactPermissionResponseListener(new PermissionManager.PermissionResponseListener() {
            @Override
            public void onPermissionGranted() {
                // Granted: loads the invite data and starts a phone-book sync.
                _inviteViewModel.loadData();
                _phoneBookSyncer.syncContacts();
            }

            @Override
            public void onPermissionDenied() {
                // Denied: shows the permission-required message and still loads invite data, then
                // queries already imported non-chat contacts.
                _permissionManager.showContactPermissionsRequiredMessage();
                _inviteViewModel.loadData();

                ListenableFuture<List<ImportedContact>> getNonChatContactsFuture = _contactsService.get().getNonChatContactsAlphabetically(1);

                // Without imported contacts, fall back to manual invites
                observeOnMainThread(getNonChatContactsFuture, new DisposableSingleObserver<List<ImportedContact>>() {
                    @Override
                    public void onSuccess(List<ImportedContact> contacts) {
                        // An empty list means there is nothing to pick from, so the screen is
                        // replaced by manual entry; a non-empty list keeps this screen, and a
                        // failed query is only logged.
                        if (contacts.size() == 0) {
                            loadSignupManualInviteActivity();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        _logger.debug("Could not fetch imported contacts : {}", e.getMessage());
                    }
                });
            }
        });
    }

    private void loadSignupManualInviteActivity() {
        // Started before finish() so the manual screen replaces this one in the back stack.
        startActivity(new Intent(this, SignupManualInviteActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and stops the keyboard watcher created in onCreate.
        _keyboardWatcher.destroy();
    }

    @Override
    public void onLinkSharedSuccessfully() {
        _logger.debug("Link shared succesfully");
        // A shared link is reported to onboarding as zero invited friends; unlike
        // handleFriendsInvited, this neither finishes the screen nor navigates.
        _inviteViewModel.onInviteLinkShared();
        _onBoardingManager.handleFriendsInvited(0);
    }

    @Override
    public void onLinkShareFailed() {
        _logger.debug("Link sharing failed");
    }

    /**
     * Records the count, finishes this screen, then launches a copy of the intent the onboarding
     * manager returns for the next step; for example, a confirmed skip passes 0.
     */
    private void handleFriendsInvited(int invitedCount) {
        _onBoardingManager.handleFriendsInvited(invitedCount);
        finish();
        Intent intent = new Intent(_onBoardingManager.getNextOnBoardingActivity(this));
        startActivity(intent);
    }

    @Override
    public void onKeyboardShown(int height) {
        // The reported height is ignored; only visibility reaches the view model.
        _inviteViewModel.keyboardVisible.set(true);
    }

    @Override
    public void onKeyboardClosed() {
        _inviteViewModel.keyboardVisible.set(false);
    }

    @Override
    protected String getLabelForPhoneBookImportAttemptedEvent() {
        // Constant label that identifies this screen for the phone-book import attempt.
        return "invite_Screen_client";
    }

    @Override
    protected boolean isSignup() {
        return true;
    }
}
