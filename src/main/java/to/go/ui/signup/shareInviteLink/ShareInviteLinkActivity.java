/*
 * Onboarding screen that asks the user to share a team invite link or to skip. It binds a
 * ShareInviteLinkViewModel built from the invite count and from a listener that routes share and
 * skip taps to the base class handlers and logs matching analytics events. Guest users are sent
 * straight on to the next onboarding step.
 */
package to.go.ui.signup.shareInviteLink;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.solrovan.SignupInviteLinkShareBinding;
import to.go.talbenor.TeamProfileService;
import to.go.ui.signup.OnBoardingUtils;

public class ShareInviteLinkActivity extends ShareTeamInviteLinkBaseActivity {

    MedusaAccountEvents _medusaAccountEvents;
    TeamProfileService _teamProfileService;
    OnBoardingManager _onBoardingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already run the account-level injection; this call adds the
        // team-level fields.
        GotoApp.getTeamComponent().inject(this);
        SignupInviteLinkShareBinding signupInviteLinkShareBinding = DataBindingUtil.setContentView(this, R.layout.signup_invite_link_share);
        // For guests the step is marked shown and the next activity is started, but finish() does
        // not return from onCreate, so the lines below still run.
        if (_teamProfileService.isUserGuest()){
            _onBoardingManager.handleShareInviteScreenShown();
            startActivity(_onBoardingManager.getNextOnBoardingActivity(this));
            finish();
        }
        ShareInviteLinkViewModel viewModel = new ShareInviteLinkViewModel(getShareLinkListener(), _onBoardingManager.getInviteCount());
        signupInviteLinkShareBinding.setViewModel(viewModel);
        _medusaAccountEvents.sendShareUrlPageEvent(true);
    }

    @Override
    public void onBackPressed() {
        OnBoardingUtils.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * Each call builds a new listener. Both of its callbacks first run the base class handler and
     * then send their analytics event.
     */
    public ShareInviteLinkViewModel.ShareLinkListener getShareLinkListener(){
        return new ShareInviteLinkViewModel.ShareLinkListener() {
            @Override
            public void onLinkShared() {
                handleShareLinkClicked();
                _medusaAccountEvents.sendShareUrlClickEvent(true);
            }

            @Override
            public void onSkip() {
                handleSkipClicked();
                _medusaAccountEvents.sendShareUrlSkipEvent(true);
            }
        };


    }
}
