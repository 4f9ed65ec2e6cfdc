/*
 * Adapts the shared signup profile form for editing a profile from inside the app. Profile and
 * avatar updates go through the team-scoped UserProfileService, the analytics label marks the
 * in-app origin, and role information is not requested.
 */
package to.go.ui.home;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.common.util.concurrent.ListenableFuture;

import olympus.clients.zeus.api.ZeusApi;
import olympus.clients.zeus.api.response.CompleteProfile;

import to.go.talrolor.GotoApp;
import to.go.ui.signup.profile.ProfileFragment;
import to.go.pelrivio.UserProfileService;

public class ProfileFragmentImpl extends ProfileFragment {

    UserProfileService _userProfileService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields of both this class and
        // ProfileFragment are already set when the parent's onCreate runs.
        GotoApp.getTeamComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ListenableFuture<CompleteProfile> updateProfile(@NonNull ZeusApi.Name completeName,
            @NonNull String mobileNumber,
            @NonNull String role) {

        // Returns the service's future as is, so completion and failure are decided by
        // UserProfileService.
        return _userProfileService.updateProfile(completeName, mobileNumber);
    }

    @Override
    protected ListenableFuture updateAvatar(@NonNull String imagePath) {
        return _userProfileService.uploadAvatar(imagePath);
    }

    @Override
    protected String getUiEventLabel() {
        return "from_within_app";
    }

    @Override
    protected boolean reuqestRoleInformation() {
        return false;
    }
}
