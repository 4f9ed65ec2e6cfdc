/*
 * Callback a host implements to learn that the profile details were updated.
 */
package to.go.ui.signup.profile;

public interface ProfileController {
    void onProfileDetailsUpdated();
}
