/*
 * Works out which onboarding screen an account should see next and turns that step into an Intent
 * for the matching activity. getCurrentOnboardingStep combines live account and team state from
 * AccountService and TeamsManager with per-account flags kept in a BasicKVStore. The public
 * mark/set methods write those flags when a screen finishes. Because the step is recomputed from
 * scratch on every call, a screen must record its flag before getNextOnBoardingActivity is called,
 * or the same screen comes back. The magic-link flag lives in MagicLinkStore, so clearing the
 * key-value store leaves it alone.
 */
package to.go.talrolor.onboarding;

import android.content.Context;
import android.content.Intent;

import com.google.common.base.Optional;

import olympus.clients.commons.businessObjects.EmailId;

import to.go.melberio.AccountService;
import to.go.talrolor.channels.ChannelCreationSource;
import to.go.talrolor.channels.CreateChannelWebViewActivity;
import to.go.talrolor.customFields.CustomFieldWebViewActivity;
import to.go.talrolor.customFields.CustomFieldWebViewActivityIntentBuilder;
import to.go.talrolor.teams.TeamsManager;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.signup.SetPasswordActivity;
import to.go.ui.signup.SignUpActivity;
import to.go.ui.signup.group.JoinOpenGroupsActivity;
import to.go.ui.signup.invite.SignupInviteActivity;
import to.go.ui.signup.profile.SignUpProfileActivity;
import to.go.ui.signup.shareInviteLink.ShareInviteLinkActivity;
import to.go.ui.signup.team.SignupCreateTeamActivity;
import to.go.ui.signup.team.SignupShowCanJoinTeamsListActivity;
import to.go.ui.signup.team.SignupShowTeamsListActivity;
import to.go.ui.signup.teamPurpose.SignupTeamPurposeActivity;
import to.talk.kvstore.BasicKVStore;
import to.talk.ui.utils.BaseActivity;

import static to.go.talrolor.onboarding.OnBoardingStep.*;

public class OnBoardingManager {

    public final static String STORE_NAME = "onBoardingManagerStore";
    /**
     * Resolves to 5, the value of the last Versions entry; a store saved under an older version
     * goes through onVersionUpdate below.
     */
    private final static int STORE_VERSION = Versions.SHOW_PUBLIC_CHANNELS.getVersionValue();

    private final static String KEY_PASSWORD_SET = "passwordSet";
    private static final String KEY_PROFILE_UPDATE_DONE = "profileUpdateDone";
    static final String KEY_INVITED = "invited";
    private static final String KEY_TEAM_CREATED = "teamCreated";
    private static final String KEY_TEAM_JOINED = "teamJoined";
    private static final String KEY_TEAM_LIST_DISPLAYED = "teamListDisplayed";
    private final static String KEY_GOOGLE_OAUTH_TRIED = "googleOauthTried";
    private static final String KEY_INVITE_COUNT = "invite_count";
    private final static String KEY_SHARE_INVITE_LINK_DISPLAYED = "shareInviteLinkDisplayed";
    private final static String KEY_CHANNEL_CREATION_SHOWN = "channelCreationShown";
    static final String KEY_OPEN_CHANNELS_SHOWN = "openChannelsShown";
    private final static String KEY_SHOW_TEAM_PURPOSE = "showTeamPurpose";
    private final static String KEY_MANAGER_CUSTOM_FIELD_SET = "isManagerCustomFieldSet";
    static final String KEY_CUSTOM_FIELD_UPDATE_SCREEN_SHOWN = "customFieldUpdateScreenShown";
    private final static String KEY_CAN_JOIN_LIST_DISPLAYED = "canJoinTeamListDisplaying";
    private final static String KEY_IS_SSO_DONE = "isSSODone";

    private final AccountService _accountService;
    private final BasicKVStore _kvStore;
    private final TeamsManager _teamsManager;
    private final MagicLinkStore _magicLinkStore;

    public OnBoardingManager(Context context, String storePrefix, AccountService accountService,
                             TeamsManager teamsManager, MagicLinkStore magicLinkStore) {
        _accountService = accountService;
        _teamsManager = teamsManager;
        _magicLinkStore = magicLinkStore;
        // On a version change, the invite, custom-field and open-channels flags are forced to
        // true, so an account whose store is upgraded skips those three screens. Other flags keep
        // their stored values.
        _kvStore = new BasicKVStore(context, storePrefix, STORE_NAME, STORE_VERSION) {
            @Override
            public void onVersionUpdate(int fromVersion, int toVersion) {
                super.onVersionUpdate(fromVersion, toVersion);
                putBoolean(KEY_INVITED, true);
                putBoolean(KEY_CUSTOM_FIELD_UPDATE_SCREEN_SHOWN, true);
                putBoolean(KEY_OPEN_CHANNELS_SHOWN, true);
            }
        };
    }

    /**
     * Checks run in a fixed priority order and the first one that matches wins. An account with no
     * email stops at the first block even if every later flag is set. Reordering these blocks
     * changes which screen users see first.
     */
    public OnBoardingStep getCurrentOnboardingStep() {
        if (!_accountService.getEmail().isPresent()) {
            if (!isMagicLinkSignupTried()) return SIGNUP_MAGIC_LINK;
            else return EMAIL_REQUIRED;
        }
        // This block is entered if there is no auth token, Google auth is required but not yet
        // tried, or SSO is pending. For example, with a token present, Google auth required and
        // the tried flag unset, shouldShowGoogleOauthWebView is true, so GOOGLE_OAUTH_REQUIRED is
        // returned.
        if (!_accountService.getAuthToken().isPresent()
                || (_accountService.isGoogleAuthRequired() && !isGoogleOauthTried())
                || isSSOPending()
        ) {

            // Google OAuth takes precedence over SSO; once the OAuth attempt is recorded, a
            // pending SSO yields SSO_PENDING. Otherwise, such as with a missing token, the result
            // is VERIFICATION_PENDING.
            if(shouldShowGoogleOauthWebView())
                return GOOGLE_OAUTH_REQUIRED;
            if(isSSOPending()) // Show Webified SSO Page if Account requires and SSO not complete
                return SSO_PENDING;
            else
                return VERIFICATION_PENDING;
        }

        if (teamCreationRequired()) {
            // When the user belongs to no team and there are no cached joinable teams, or the
            // joinable list was already shown, the only remaining choice is to create a team.
            // Otherwise the joinable list comes first.
            if (_teamsManager.getCachedCanJoinTeamsSortedByMemberCount().isEmpty() || canJoinTeamsListDisplayed()) {
                return TEAM_CREATION_REQUIRED;
            }
            return TEAM_CAN_JOIN_LIST_REQUIRED;
        }

        if (shouldShowTeamPurposeScreen()) {
            return TEAM_PURPOSE_REQUIRED;
        }

        // teamJoined stays false until setTeamJoined is called, so the joinable list keeps
        // returning here until that flag is written.
        if (_teamsManager.hasJoinedACanJoinTeam() && !teamJoined()) {
            // if user has just joined a canJoinTeam, show the canJoinList screen again so that
            // the remaining invitations can be accepted/rejected
            return TEAM_CAN_JOIN_LIST_REQUIRED;
        }
        // Need to check if teams not created or joined, not only first auth
        if (_accountService.isFirstAuth() && !teamListDisplayed() && !teamCreated() && !teamJoined()) {
            // Reached only when all the team checks above passed, so the user is already in at
            // least one team here.
            return TEAMS_LIST_DISPLAY_REQUIRED;
        }

        if (isProfileUpdateRequired()) return PROFILE_UPDATE_REQUIRED;

        if (isPasswordUpdateRequired()) return PASSWORD_UPDATE_REQUIRED;

        // Upgraded stores have this flag forced true in onVersionUpdate, so this screen only
        // reaches accounts whose store never went through that update.
        if (!hasCustomFieldUpdateScreenShown()) return CUSTOM_FIELD_UPDATE_REQUIRED;

        if (shouldShowPartnerInvite()) return INVITE_REQUIRED;

        if (_accountService.shouldShowInviteScreen() && !shareInviteLinkScreenShown()) {
            return SHARE_TEAM_LINK;
        }

        // Open channels and channel creation rule each other out for a created team or a set
        // manager custom field. In those cases shouldShowOpenChannels is false and
        // shouldShowChannelCreationScreen can be true.
        if (shouldShowOpenChannels()) return OPEN_CHANNELS_LIST_DISPLAY_REQUIRED;

        if (shouldShowChannelCreationScreen()) {
            return CHANNEL_CREATION_REQUIRED;
        }

        return COMPLETED;
    }

    private boolean isPasswordUpdateRequired() {
        return _accountService.shouldShowSetPasswordScreen() && !isPasswordSet();
    }

    private boolean shouldShowChannelCreationScreen() {
        // Applies when the user created a team or has the manager custom field set, and channel
        // creation has not been marked shown.
        return (teamCreated() || isManagerCustomFieldSet()) && !channelCreationShown();
    }

    private boolean shouldShowGoogleOauthWebView() {
        return (!isGoogleOauthTried()
                && (_accountService.isGoogleAuthRequired() || _accountService.shouldTryAutomaticGoogleSignIn()));
    }

    private boolean shouldShowOpenChannels() {
        return _accountService.isFirstAuth() && !teamCreated() &&
                !openChannelsShown() && !isManagerCustomFieldSet();
    }

    private boolean canJoinTeamsListDisplayed() {
        return _kvStore.getBoolean(KEY_CAN_JOIN_LIST_DISPLAYED);
    }

    public void markCanJoinTeamsListDisplayed(){
        _kvStore.putBoolean(KEY_CAN_JOIN_LIST_DISPLAYED, true);
    }

    /**
     * Store schema versions; only the last entry's value is used, as STORE_VERSION. Adding a new,
     * higher entry and pointing STORE_VERSION at it triggers onVersionUpdate for existing stores.
     */
    private enum Versions {
        SHARE_INVITE_LINK_SCREEN(1),
        INVITE_ENABLED_FOR_ALL(2),
        SHOW_CAN_JOIN_TEAMS(3),
        CUSTOM_FIELD_SCREEN(4),
        SHOW_PUBLIC_CHANNELS(5);

        private final int _versionValue;

        Versions(int versionValue) {
            _versionValue = versionValue;
        }

        public int getVersionValue() {
            return _versionValue;
        }
    }

    /**
     * Every step that getCurrentOnboardingStep can return has a case below, so the returned Intent
     * is set for all of them. Every step from the auth block maps to the same SignUpActivity.
     */
    public Intent getNextOnBoardingActivity(BaseActivity currentActivity) {
        OnBoardingStep step = getCurrentOnboardingStep();

        Intent nextOnboardingActivity = null;

        switch (step) {
            case GOOGLE_OAUTH_REQUIRED:
            case SSO_PENDING:
            case VERIFICATION_PENDING:
            case SIGNUP_MAGIC_LINK:
            case EMAIL_REQUIRED:
                nextOnboardingActivity = new Intent(currentActivity, SignUpActivity.class);
                break;

            case INVITE_REQUIRED:
                nextOnboardingActivity = new Intent(currentActivity, SignupInviteActivity.class);
                break;
            case TEAM_CREATION_REQUIRED:
                nextOnboardingActivity = new Intent(currentActivity, SignupCreateTeamActivity.class);
                break;
            case TEAM_CAN_JOIN_LIST_REQUIRED:
                nextOnboardingActivity = new Intent(currentActivity, SignupShowCanJoinTeamsListActivity.class);
                break;
            case TEAMS_LIST_DISPLAY_REQUIRED:
                nextOnboardingActivity = new Intent(currentActivity, SignupShowTeamsListActivity.class);
                break;
            case PROFILE_UPDATE_REQUIRED:
                nextOnboardingActivity = new Intent(currentActivity, SignUpProfileActivity.class);
                break;
            case CUSTOM_FIELD_UPDATE_REQUIRED:
                nextOnboardingActivity = new CustomFieldWebViewActivityIntentBuilder(true,
                        CustomFieldWebViewActivity.Mode.CREATE.getModeString()).build(currentActivity);
                break;
            case SHARE_TEAM_LINK:
                nextOnboardingActivity = new Intent(currentActivity, ShareInviteLinkActivity.class);
                break;
            case OPEN_CHANNELS_LIST_DISPLAY_REQUIRED:
                nextOnboardingActivity = new Intent(currentActivity, JoinOpenGroupsActivity.class);
                break;
            case PASSWORD_UPDATE_REQUIRED:
                nextOnboardingActivity = new Intent(currentActivity, SetPasswordActivity.class);
                break;
            case CHANNEL_CREATION_REQUIRED:
                nextOnboardingActivity = new Intent(currentActivity, CreateChannelWebViewActivity.class)
                        .putExtra("onBoardingInProgress", true)
                        .putExtra("source", ChannelCreationSource.ON_BOARDING);
                break;
            case TEAM_PURPOSE_REQUIRED:
                nextOnboardingActivity = new Intent(currentActivity, SignupTeamPurposeActivity.class);
                break;
            case COMPLETED:
                nextOnboardingActivity = new Intent(currentActivity, HomeControllerActivity.class);
                nextOnboardingActivity.putExtra("homeactivity_opened_from_onboarding", true);
                // Clears the task so the finished onboarding activities are removed and Back from
                // home does not return to them.
                nextOnboardingActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;
        }

        return nextOnboardingActivity;
    }

    public boolean isOnboardingComplete() {
        OnBoardingStep currentOnboardingStep = getCurrentOnboardingStep();
        return (currentOnboardingStep == COMPLETED);
    }

    public void handleFriendsInvited(int count) {
        _kvStore.putBoolean(KEY_INVITED, true);
        _kvStore.putInt(KEY_INVITE_COUNT, count);
    }

    public void onEmailEdit() {
        _accountService.clearProfile();
    }

    /**
     * Wipes every onboarding flag in this store, so screens already marked done can appear again
     * after the next auth. The magic-link flag in MagicLinkStore is not cleared here.
     */
    public void authTokenExpired() {
        // clear user onboarding information
        _kvStore.clearAll();
        _accountService.authTokenExpired();
    }

    public String getUserDomain() {
        // Requires an email to be present; get() on an absent Guava Optional throws
        // IllegalStateException.
        return _accountService.getEmail().get().getDomainName();
    }

    public Optional<EmailId> getEmail() {
        return _accountService.getEmail();
    }

    public void setProfileUpdateDone() {
        _kvStore.putBoolean(KEY_PROFILE_UPDATE_DONE, true);
    }

    public void setTeamCreated() {
        _kvStore.putBoolean(KEY_TEAM_CREATED, true);
    }

    public void setTeamJoined() {
        _kvStore.putBoolean(KEY_TEAM_JOINED, true);
    }

    public void setTeamListDisplayed() {
        _kvStore.putBoolean(KEY_TEAM_LIST_DISPLAYED, true);
    }

    private boolean hasInvited() {
        return _kvStore.contains(KEY_INVITED) && _kvStore.getBoolean(KEY_INVITED);
    }

    private boolean isProfileUpdateRequired() {
        return _accountService.shouldShowProfileScreen() &&
                !_kvStore.getBoolean(KEY_PROFILE_UPDATE_DONE);
    }

    /**
     * The invite screen is not shown again once friends have been invited.
     */
    private boolean shouldShowPartnerInvite() {
        return _accountService.shouldShowInviteScreen() && !hasInvited();
    }

    private boolean isGoogleOauthTried() {
        // Both contains and the value must be true; setGoogleOauthTried(false) stores false, which
        // still counts as not tried.
        return (_kvStore.contains(KEY_GOOGLE_OAUTH_TRIED) &&
                _kvStore.getBoolean(KEY_GOOGLE_OAUTH_TRIED));
    }

    public void setGoogleOauthTried(boolean result) {
        _kvStore.putBoolean(KEY_GOOGLE_OAUTH_TRIED, result);
    }

    private boolean teamCreated() {
        return _kvStore.getBoolean(KEY_TEAM_CREATED);
    }

    private boolean teamJoined() {
        return _kvStore.getBoolean(KEY_TEAM_JOINED);
    }

    public boolean teamListDisplayed() {
        return _kvStore.getBoolean(KEY_TEAM_LIST_DISPLAYED);
    }

    private boolean teamCreationRequired() {
        // Create team is required when the user is not part of any team
        return _teamsManager.getAllGuids().size() == 0;
    }

    public void handleShareInviteScreenShown() {
        _kvStore.putBoolean(KEY_SHARE_INVITE_LINK_DISPLAYED, true);
    }

    private boolean shareInviteLinkScreenShown() {
        return _kvStore.getBoolean(KEY_SHARE_INVITE_LINK_DISPLAYED);
    }

    public void  markOpenChannelsShown() {
        _kvStore.putBoolean(KEY_OPEN_CHANNELS_SHOWN, true);
    }

    private boolean openChannelsShown() {
        return _kvStore.getBoolean(KEY_OPEN_CHANNELS_SHOWN);
    }

    public void markChannelCreationShown() {
        _kvStore.putBoolean(KEY_CHANNEL_CREATION_SHOWN, true);
    }

    public void markPasswordSet() {
        _kvStore.putBoolean(KEY_PASSWORD_SET, true);
    }

    private boolean channelCreationShown() {
        return _kvStore.getBoolean(KEY_CHANNEL_CREATION_SHOWN);
    }

    private boolean isPasswordSet() {
        return _kvStore.getBoolean(KEY_PASSWORD_SET);
    }

    public int getInviteCount() {
        return _kvStore.getInt(KEY_INVITE_COUNT);
    }

    public void magicLinkSignupTried(){
        _magicLinkStore.setMagicLinkSignupTried();
    }

    private boolean isMagicLinkSignupTried(){
        return _magicLinkStore.isMagicLinkSignupTried();
    }

    private boolean hasCustomFieldUpdateScreenShown() {
        return _kvStore.getBoolean(KEY_CUSTOM_FIELD_UPDATE_SCREEN_SHOWN);
    }

    public void setCustomFieldUpdateScreenShown() {
        _kvStore.putBoolean(KEY_CUSTOM_FIELD_UPDATE_SCREEN_SHOWN, true);
    }

    /**
     * This is the only flag that is switched on to request a screen and switched off once it is
     * shown. Calling setShowTeamPurpose again makes TEAM_PURPOSE_REQUIRED return on the next
     * check.
     */
    public void setShowTeamPurpose() {
        _kvStore.putBoolean(KEY_SHOW_TEAM_PURPOSE, true);
    }

    public void setTeamPurposeScreenShown() {
        _kvStore.putBoolean(KEY_SHOW_TEAM_PURPOSE, false);
    }

    private boolean shouldShowTeamPurposeScreen() {
        return _kvStore.getBoolean(KEY_SHOW_TEAM_PURPOSE);
    }

    public void markManagerCustomFieldSet() {
        _kvStore.putBoolean(KEY_MANAGER_CUSTOM_FIELD_SET, true);
    }

    private boolean isManagerCustomFieldSet() {
        return _kvStore.getBoolean(KEY_MANAGER_CUSTOM_FIELD_SET);
    }

    private boolean isSSOPending(){
        // This stays pending until setSSODone is called, even if AccountService keeps requesting
        // the SSO page. If that request stops, SSO is no longer pending regardless of the flag.
        return _accountService.shoudShowSSOWebifiedActivity() && !isSSODone();
    }

    private boolean isSSODone(){
        return _kvStore.getBoolean(KEY_IS_SSO_DONE);
    }

    public void setSSODone(){
        _kvStore.putBoolean(KEY_IS_SSO_DONE, true);
    }
}
