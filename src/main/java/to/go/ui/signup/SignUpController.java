/*
 * Callbacks that SignUpActivity implements to advance sign-up after email entry, email editing,
 * verification and support requests.
 */
package to.go.ui.signup;

import java.util.List;

import olympus.clients.zeus.api.response.TeamProfileWithMemberCount;

interface SignUpController {
    void onEmailEnterCompleted();

    void onEditEmail();

    void onContactSupport(String subject, String body);

    boolean isAddingNewAccount();

    void onEmailVerified(List<TeamProfileWithMemberCount> teams);
}
