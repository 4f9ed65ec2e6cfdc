package to.go.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import standin.StandInState;
import to.go.R;
import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.onboarding.OnBoardingStep;
import to.go.ui.signup.sso.SSOAuthWebifiedActivity;
import to.go.ui.signup.team.SignupShowCanJoinTeamsListActivity;

/**
 * The other ways in to sign-up, on screen from the launcher against the stand-in: the magic link,
 * Google and a team's SSO. Where the app hands over to a service of another maker
 * (Play's install referrer, Google's sign-in, the team's identity provider), the test plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpWaysTest extends StandIn {

    @Test
    public void theMagicLinkSignsInOnTheFirstStart() throws Exception {
        // Gina signed up on the web; the link mailed to her carries her email and a code, and the
        // store hands it to the app it installs.
        StandInState state = StandIn.servers.state;
        state.signUp("gina@goto.test");
        String otp = state.issueOtp("gina@goto.test");
        playStoreReferrer("utm_source=magic&email=" + Uri.encode("gina@goto.test") + "&otp=" + otp);

        Activity signUp = Screens.launch();
        assertEquals(SignUpActivity.class, signUp.getClass());
        Activity teams = Screens.next(SignupShowCanJoinTeamsListActivity.class);
        Screens.shown(teams, StandInServers.SEED_TEAM);
        assertSignedIn("gina@goto.test");
    }

    @Test
    public void theMagicLinkOfATeamThatRequiresGoogleSetsUpNoTeamBeforeTheGoogleSignIn() throws Exception {
        StandInState state = StandIn.servers.state;
        state.signUp("pia@zeta.test");
        StandInState.Member pia = state.createTeam(state.getAccount("pia@zeta.test"), "Zeta", "zeta");
        state.requireGoogleSignIn(pia.team);
        playStoreReferrer("utm_source=magic&email=" + Uri.encode("pia@zeta.test") + "&otp=" + state.issueOtp("pia@zeta.test"));

        Activity signUp = Screens.launch();
        Screens.step(signUp, "google-oauth-web");
        Thread.sleep(500); // the sign-in answer's callback has run to its end
        ShadowLooper.idleMainLooper();
        assertFalse(GotoApp.getAccountComponent().getTeamsManager().getTeamComponentForGuid(pia.guid).isPresent());
        Screens.close(signUp);
    }

    @Test
    public void aTeamThatRequiresGoogleHasTheUserSignInWithGoogle() throws Exception {
        StandInState state = StandIn.servers.state;
        Activity signUp = emailEnteredInATeamThatRequiresGoogle("hank@acme.test", "Acme", "acme", "ivy@acme.test");
        WebView page = signInWithGoogle(signUp, "ivy@acme.test", state.issueGoogleCode("ivy@acme.test"));
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("teamName=Acme"));

        Screens.shown(Screens.next(SignupShowCanJoinTeamsListActivity.class), "Acme");
        assertSignedIn("ivy@acme.test");
        assertFalse(GotoApp.getAccountComponent().getAccountService().isGoogleAuthRequired());
    }

    @Test
    public void aTeamThatSignsInBySsoHasTheUserSignInAtItsProvider() throws Exception {
        StandInState state = StandIn.servers.state;
        state.signUp("jon@corp.test");
        state.requireSso(state.createTeam(state.getAccount("jon@corp.test"), "Corp", "corp").team, "Corp ID");

        Activity signUp = Screens.launch();
        enterEmail(signUp, "kim@corp.test");
        View sso = Screens.step(signUp, "sso-auth");
        Screens.shown(signUp, "Your team signs in with Corp ID");
        Screens.click(Screens.withText(sso, "Sign in with Corp ID"));
        // The team's identity provider (another maker's page, played here) signs Kim in and its
        // page hands the app's token back.
        Screens.forResult(signUp, SSOAuthWebifiedActivity.class, provider -> {
            WebView page = (WebView) ((ViewGroup) provider.findViewById(R.id.webview_container)).getChildAt(0);
            String token = state.authenticateWithSso("kim@corp.test");
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "flockback://call?message=" + Uri.encode(
                    "{\"name\":\"sso_auth_successful\",\"version\":\"1.0\",\"request\":\"r1\",\"payload\":{\"token\":\""
                            + token + "\"}}"));
            ShadowLooper.idleMainLooper();
        });

        // The app asks for the rest of its sign-in answer with the token (getAuthResponse).
        Screens.shown(Screens.next(SignupShowCanJoinTeamsListActivity.class), "Corp");
        assertSignedIn("kim@corp.test");
    }

    @Test
    public void aRefusedGoogleSignInFallsBackToThePinAndAClosedProviderPageKeepsTheSsoStep() throws Exception {
        StandInState state = StandIn.servers.state;
        Activity signUp = emailEnteredInATeamThatRequiresGoogle("lee@beta.test", "Beta", "beta", "max@beta.test");
        // Google hands back a code it issued for another account: the server refuses it.
        signInWithGoogle(signUp, "max@beta.test", state.issueGoogleCode("lee@beta.test"));
        // Google tried, Max goes on with a mailed PIN.
        Screens.step(signUp, "verify");
        assertFalse(GotoApp.getAccountComponent().getAccountService().getAuthToken().isPresent());

        state.signUp("ned@delta.test");
        state.requireSso(state.createTeam(state.getAccount("ned@delta.test"), "Delta", "delta").team, "Delta ID");
        // Back on the PIN step goes back to the email.
        signUp.onBackPressed();
        enterEmail(signUp, "ola@delta.test");
        View sso = Screens.step(signUp, "sso-auth");
        Screens.click(Screens.withText(sso, "Sign in with Delta ID"));
        // Ola closes the provider's page without signing in.
        Screens.forResult(signUp, SSOAuthWebifiedActivity.class, provider -> ((SSOAuthWebifiedActivity) provider).onSupportNavigateUp());
        assertTrue(Screens.step(signUp, "sso-auth").isShown());
        assertFalse(GotoApp.getAccountComponent().getAccountService().getAuthToken().isPresent());
    }

    @Test
    public void anEmailEditedOnTheGooglePageBeforeItLoadsStillGetsTheGoogleStepLater() throws Exception {
        Activity signUp = emailEnteredInATeamThatRequiresGoogle("pat@gamma.test", "Gamma", "gamma", "quy@gamma.test");
        // Before the page has loaded, Quy edits the email on it, and takes longer than its timeout to retype it.
        flockBack(signUp, "gauth_edit_email_triggered");
        Screens.step(signUp, "email");
        Thread.sleep(11000);
        enterEmail(signUp, "quy@gamma.test");
        Screens.step(signUp, "google-oauth-web");
        Screens.close(signUp);
    }

    @Test
    public void aGooglePageThatNeverLoadsHandsOnToThePinOnTheMainThread() throws Exception {
        Activity signUp = emailEnteredInATeamThatRequiresGoogle("rae@eta.test", "Eta", "eta", "sol@eta.test");
        Screens.step(signUp, "google-oauth-web");
        // The page never reports DomContentLoaded; its timeout passes while the main thread is busy,
        // and what the timeout does waits for the main thread.
        Thread.sleep(11000);
        assertEquals(OnBoardingStep.GOOGLE_OAUTH_REQUIRED, GotoApp.getAccountComponent().getOnBoardingManager().getCurrentOnboardingStep());
        Screens.step(signUp, "verify");
    }

    /** The owner's team requires Google sign-in; a user of its domain opens the app and enters the email. */
    private static Activity emailEnteredInATeamThatRequiresGoogle(String owner, String team, String url, String email) throws Exception {
        StandInState state = StandIn.servers.state;
        state.signUp(owner);
        state.requireGoogleSignIn(state.createTeam(state.getAccount(owner), team, url).team);
        Activity signUp = Screens.launch();
        enterEmail(signUp, email);
        return signUp;
    }

    /** The app's Google page, on the Google step, sends the app the flockback of the name; returns the page. */
    private static WebView flockBack(Activity signUp, String name) throws Exception {
        WebView page = (WebView) ((ViewGroup) Screens.step(signUp, "google-oauth-web").findViewById(R.id.webview_container)).getChildAt(0);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "flockback://call?message=" + Uri.encode("{\"name\":\"" + name + "\"}"));
        return page;
    }

    /**
     * The app's Google page (not served here; the test plays its script) asks for Google's sign-in,
     * which hands back the account the user chose with a code for the app's server; returns the page.
     */
    private static WebView signInWithGoogle(Activity signUp, String email, String code) throws Exception {
        WebView page = flockBack(signUp, "gauth_signin_initiated");
        Intent signIn = Screens.startedForResult(signUp, "com.google.android.gms.auth.GOOGLE_SIGN_IN");
        JSONObject chosen = new JSONObject()
                .put("email", email).put("id", "1001").put("obfuscatedIdentifier", email)
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("grantedScopes", new JSONArray().put("email").put("profile"))
                .put("serverAuthCode", code);
        shadowOf(signUp).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab(chosen.toString())));
        return page;
    }

    private static void enterEmail(Activity signUp, String address) throws Exception {
        View email = Screens.step(signUp, "email");
        Screens.type(email, R.id.et_signup_email, address);
        Screens.click(email.findViewById(R.id.next_button_container));
    }

    private static void assertSignedIn(String email) {
        AccountService accountService = GotoApp.getAccountComponent().getAccountService();
        assertEquals(email, accountService.getEmail().get().getEmailString());
        assertTrue(accountService.getAuthToken().isPresent());
    }

    /** Play's install referrer service, as the store on a device answers it. */
    private static void playStoreReferrer(String referrer) {
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle details = new Bundle();
                        details.putString("install_referrer", referrer);
                        return details;
                    }
                });
    }
}
