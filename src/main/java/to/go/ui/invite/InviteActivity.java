package to.go.ui.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.google.common.base.Strings;

import javax.inject.Inject;

import to.go.R;
import to.go.talrolor.AppUtils;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.uiAnalytics.InviteEvents;
import to.go.talrolor.analytics.uiAnalytics.NotificationEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamSwitchingEvents;
import to.go.talrolor.utils.permissionUtils.AppPermissions;
import to.go.talrolor.utils.permissionUtils.PermissionManager;
import to.go.ralnotia.upload.PhoneBookSyncer;
import to.go.solrovan.InviteBinding;
import to.go.solrovan.InviteLayoutBinding;
import to.go.ui.ScreenshotRestrictionHelper;
import to.go.ui.home.PreHomePseudoActivity;
import to.go.ui.signup.shareInviteLink.ShareTeamInviteLinkBaseActivity;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Invites people to the current team by email: contacts from the team's imported contacts and the
 * phone book are listed for picking, typed emails become chips, and the team's invite link can be
 * shared. Opened through {@link InviteActivityIntentBuilder}; the sign-up step extends it.
 */
public class InviteActivity extends ShareTeamInviteLinkBaseActivity {
    private static final Logger _logger = LoggerFactory.getTrimmer(InviteActivity.class, "invite");

    /**
     * Set from the intent, unless a subclass has set it before this class's onCreate.
     */
    protected InviteViewModel.OpenedFrom openedFrom;
    /**
     * Guid of the team user the invite screen was opened for, when it came from a notification.
     */
    String userGuid;

    @Inject InviteViewModel.Factory _inviteViewModelFactory;
    @Inject TeamSwitchingEvents _teamSwitchingEvents;
    @Inject NotificationEvents _notificationEvents;
    @Inject InviteEvents _inviteEvents;
    @Inject PhoneBookSyncer _phoneBookSyncer;
    @Inject InviteIntentManager _inviteIntentManager;
    @Inject ScreenshotRestrictionHelper _screenshotRestrictionHelper;

    protected InviteViewModel _inviteViewModel;

    private PermissionManager _permissionManager;
    /**
     * Answers the contacts permission request; a subclass may replace it from its onCreate, since
     * the request is made only once the screen has loaded.
     */
    private PermissionManager.PermissionResponseListener _contactPermissionResponseListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GotoApp.getTeamComponent().inject(this);
        if (openedFrom == null) {
            InviteActivityIntentBuilder.inject(getIntent(), this);
        }
        // A notification for another team switches to that team and opens this screen again there.
        if (!Strings.isNullOrEmpty(userGuid) && !userGuid.equals(GotoApp.getAccountComponent().getTeamsManager().getCurrentGuid())) {
            _logger.debug("invite opened for team {}, switching", userGuid);
            GotoApp.getAppComponent().getAccountsManager().setCurrentAccountAndTeam(userGuid);
            _teamSwitchingEvents.notification();
            AppUtils.restartAppWithIntent(this, getIntent());
            return;
        }
        if (openedFrom == InviteViewModel.OpenedFrom.SPECIAL_NOTIFICATION) {
            _notificationEvents.clicked(NotificationEvents.SPECIAL);
        }

        _inviteViewModel = _inviteViewModelFactory.create(isSignup(), getInviteController(), openedFrom);
        InviteLayoutBinding layoutBinding = DataBindingUtil.setContentView(this, R.layout.invite_layout);
        layoutBinding.setViewModel(_inviteViewModel);
        InviteBinding inviteBinding = InviteBinding.inflate(getLayoutInflater(), layoutBinding.fragmentContainer, true);
        inviteBinding.setViewModel(_inviteViewModel);

        if (shouldShowActionBar()) {
            setSupportActionBar(layoutBinding.inviteToolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        } else {
            layoutBinding.inviteToolbar.setVisibility(View.GONE);
        }

        _permissionManager = new PermissionManager(this);
        attachContactPermissionResponseListener(new PermissionManager.PermissionResponseListener() {
            @Override
            public void onPermissionGranted() {
                _inviteViewModel.loadData();
                _phoneBookSyncer.syncContacts();
            }

            @Override
            public void onPermissionDenied() {
                // Contacts already imported to the team are still listed.
                _inviteViewModel.loadData();
            }
        });
        _permissionManager.executeWithPermissionsAfterActivityLoads(AppPermissions.getContactsPermissions(),
                new PermissionManager.PermissionResponseListener() {
                    @Override
                    public void onPermissionGranted() {
                        _inviteEvents.phoneBookImportAttempted(getLabelForPhoneBookImportAttemptedEvent(), true);
                        _contactPermissionResponseListener.onPermissionGranted();
                    }

                    @Override
                    public void onPermissionDenied() {
                        _inviteEvents.phoneBookImportAttempted(getLabelForPhoneBookImportAttemptedEvent(), false);
                        _contactPermissionResponseListener.onPermissionDenied();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        _screenshotRestrictionHelper.onResume(this);
    }

    protected void attachContactPermissionResponseListener(PermissionManager.PermissionResponseListener listener) {
        _contactPermissionResponseListener = listener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        _permissionManager.firePermissionResponseListener(requestCode, permissions, grantResults);
    }

    protected InviteController getInviteController() {
        return new InviteController() {
            @Override
            public void onInvalidPhoneNumber() {
                showToast(R.string.invite_invalid_phone_number);
            }

            @Override
            public void onFriendsInvited(int numSuccessful, int numSkipped) {
                _logger.debug("friends invited : {}, pending invites: {}", numSuccessful, numSkipped);
                // The screen that opened the invite shows the text in a snackbar.
                if (numSuccessful + numSkipped > 0) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(PreHomePseudoActivity.KEY_SNACKBAR_TEXT, getString(R.string.invites_successfully_sent_snackbar_text));
                    setResult(RESULT_OK, resultIntent);
                }
                finish();
            }

            @Override
            public void onInviteSkipped() {
                finish();
            }

            @Override
            public void onShareInviteLinkClicked() {
                handleShareLinkClicked();
            }
        };
    }

    @Override
    public void onLinkSharedSuccessfully() {
        _inviteViewModel.onInviteLinkShared();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected boolean shouldShowActionBar() {
        return true;
    }

    protected String getLabelForPhoneBookImportAttemptedEvent() {
        return "invite_screen";
    }

    protected boolean isSignup() {
        return false;
    }
}
