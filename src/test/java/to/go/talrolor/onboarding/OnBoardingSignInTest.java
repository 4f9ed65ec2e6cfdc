/*
 * Signs in as the seeded member through StandIn, then calls authTokenExpired on the account's
 * OnBoardingManager. It checks three results of that single call: the auth token is gone, the step
 * is back at VERIFICATION_PENDING, and the team-list flag reads false. Each check runs right after
 * the call, so this work must be finished by the time authTokenExpired returns.
 */
package to.go.talrolor.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;
import standin.StandInServers;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.account.AccountComponent;

/**
 * The branch of OnBoardingManager the onboarding screens (to.go.ui.signup.OnboardingScreensTest)
 * don't pass: an expired token wipes the onboarding flags and sends a signed-in user back to
 * verification.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingSignInTest extends StandIn {

    @Test
    public void anExpiredTokenSendsTheUserBackToVerification() throws Exception {
        StandIn.signedIn(StandInServers.SEED_MEMBER);
        AccountComponent account = GotoApp.getAccountComponent();
        OnBoardingManager onBoarding = account.getOnBoardingManager();

        onBoarding.authTokenExpired();
        assertFalse(account.getAccountService().getAuthToken().isPresent());
        assertEquals(OnBoardingStep.VERIFICATION_PENDING, onBoarding.getCurrentOnboardingStep());
        assertFalse(onBoarding.teamListDisplayed());
    }
}
