/*
 * Base activity for the invite-link step. It builds a plain-text share intent holding the team
 * name and an invite URL, and it opens a chooser for that intent. On a successful share result or
 * on a skip, it marks the invite screen shown and moves to the next onboarding activity. onCreate
 * injects the onboarding and teams managers that these handlers use, and subclasses may override
 * the empty success and failure hooks.
 */
package to.go.ui.signup.shareInviteLink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.base.Optional;

import olympus.clients.zeus.api.response.TeamProfile;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;
import to.go.talbenor.TeamProfileService;
import to.go.ui.BaseInitializerActivity;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class ShareTeamInviteLinkBaseActivity extends BaseInitializerActivity {
    /**
     * Request code that ties the chooser's result back in onActivityResult.
     */
    private static final int SHARE_LINK_REQUEST_CODE = 1;
    private static final Logger _logger = LoggerFactory.getTrimmer(ShareTeamInviteLinkBaseActivity.class, "signup");
    /**
     * Name of the query parameter under which the guid from TeamProfileService is added to the
     * team URL.
     */
    private static final String PARAM_INVITOR = "i";
    OnBoardingManager _onBoardingManager;
    TeamsManager _teamsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GotoApp.getAccountComponent().inject(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        _logger.debug("Req : {} Res : {}", requestCode, resultCode);
        // Only the share request is acted on; any other request code is just logged. A result
        // other than OK calls the failure hook and leaves the user on this screen.
        switch (requestCode) {
            case SHARE_LINK_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    onLinkSharedSuccessfully();
                    markAndFinish();
                } else {
                    onLinkShareFailed();
                }
                break;
        }

    }

    public void onLinkShareFailed() {

    }
    public void onLinkSharedSuccessfully() {

    }

    public void handleShareLinkClicked() {
        _logger.debug("Share link clicked");
        // This requires a team component for the current guid, because Guava's Optional.get throws
        // when the value is absent.
        Optional<TeamComponent> currentTeamComponent = _teamsManager.getTeamComponentForCurrentGuid();
        TeamProfileService teamProfileService = currentTeamComponent.get().getTeamProfileService();
        Optional<TeamProfile> teamProfile = teamProfileService.getTeamProfile();
        // The team name falls back to an empty string when no team profile is present, so the
        // share text still formats.
        String teamName = "";
        if (teamProfile.isPresent()) {
            teamName = teamProfile.get().getTeamName();
        }
        // The chooser is started for a result so that onActivityResult can decide whether to
        // advance.
        startActivityForResult(Intent.createChooser(getShareInviteLinkIntent(getApplicationContext(), teamName, getShareTeamUrl(teamProfileService).toString()), getString(R.string.share_invite_link)), SHARE_LINK_REQUEST_CODE);
    }

    /**
     * If the full team URL is U, the result is U followed by "/?i=" and the encoded guid;
     * Uri.EMPTY is returned unchanged, with no parameter added.
     */
    private static Uri getShareTeamUrl(TeamProfileService teamProfileService) {
        Uri uri = teamProfileService.getFullTeamUrl();
        if (!uri.equals(Uri.EMPTY)) {
            uri = Uri.parse(uri.toString() + "/").buildUpon().appendQueryParameter(PARAM_INVITOR, teamProfileService.getGuid()).build();
        }
        return uri;
    }

    public void handleSkipClicked() {
        markAndFinish();
    }

    /**
     * The screen is marked shown before getNextOnBoardingActivity is asked for the next step.
     */
    private void markAndFinish() {
        _onBoardingManager.handleShareInviteScreenShown();
        startActivity(new Intent(_onBoardingManager.getNextOnBoardingActivity(this)));
        finish();
    }

    /**
     * The text format receives the team name and then the URL; the subject format receives only
     * the team name.
     */
    private static Intent getShareInviteLinkIntent(Context context, String teamName, String uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, String.format(context.getString(R.string.invite_share_team_link_text), teamName, uri));
        intent.putExtra(Intent.EXTRA_SUBJECT, String.format(context.getString(R.string.invite_share_team_link_subject), teamName));
        return intent;
    }

}
