/*
 * ProfileFragment variant used during signup. It hides the email row, sends profile and avatar
 * changes through the account service and logs each profile update as an analytics event. It also
 * reports "onboarding" as its UI event label and asks for role information.
 */
package to.go.ui.signup.profile;

import android.os.Bundle;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

import olympus.clients.zeus.api.ZeusApi;
import olympus.clients.zeus.api.response.CompleteProfile;

import to.go.R;
import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.uiAnalytics.TeamProfileEvents;

public class SignupProfileFragment extends ProfileFragment {
    AccountService _accountService;
    TeamProfileEvents _teamProfileEvents;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that the fields are already set when the
        // parent's creation logic runs.
        GotoApp.getTeamComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.linear_layout_email).setVisibility(View.GONE);
    }

    @Override
    protected ListenableFuture<CompleteProfile> updateProfile(ZeusApi.Name name, String role, String department) {
        _teamProfileEvents.sendProfileScreenUpdated(true, name.getFirstName(),
                name.getLastName(), department, role);
        // The department goes only to analytics; the account service receives just the name and
        // the role.
        return _accountService.updateProfile(name, role);
    }

    @Override
    protected ListenableFuture updateAvatar(String uri) {
        return _accountService.uploadAvatar(uri);
    }

    @Override
    protected String getUiEventLabel() {
        return "onboarding";
    }

    @Override
    protected boolean reuqestRoleInformation() {
        return true;
    }
}
