/*
 * Callbacks the sign-in fragment makes on its host activity when sign-in ends or the user asks to
 * change the email.
 */
package to.go.ui.signup.googleOAuth;

import java.util.List;

import olympus.clients.zeus.api.response.TeamProfileWithMemberCount;

public interface GoogleOAuthController {
    void onGoogleOAuthDone(List<TeamProfileWithMemberCount> teams);
    void onContactSupport(String subject, String body);
    void onEditEmailFromGoogleOAuth();
}
