package to.go.talrolor.onboarding;

/**
 * The order of the constants carries no meaning; priority is decided by getCurrentOnboardingStep.
 */
public enum OnBoardingStep {
    SIGNUP_MAGIC_LINK,
    EMAIL_REQUIRED,
    VERIFICATION_PENDING,
    INVITE_REQUIRED,
    TEAM_CREATION_REQUIRED,
    // User has not yet seen canJoinTeamsList screen after joining a team and still has pending invitations
    TEAM_CAN_JOIN_LIST_REQUIRED,
    TEAMS_LIST_DISPLAY_REQUIRED,
    PASSWORD_UPDATE_REQUIRED,
    PROFILE_UPDATE_REQUIRED,
    CUSTOM_FIELD_UPDATE_REQUIRED,
    SHARE_TEAM_LINK,
    OPEN_CHANNELS_LIST_DISPLAY_REQUIRED,
    CHANNEL_CREATION_REQUIRED,
    GOOGLE_OAUTH_REQUIRED,
    TEAM_PURPOSE_REQUIRED,
    SSO_PENDING,
    /**
     * getCurrentOnboardingStep never returns this value.
     */
    SSO_COMPLETE,
    COMPLETED;
}
