/*
 * Connects the AppsFlyer SDK to the app's sign-in, authentication, team-creation and foreground
 * events through static methods only. init starts the SDK with the key, registers listeners on
 * AccountService, TeamsManager and the foreground monitor, and sets the customer id when an email
 * is already known. Each listener turns its event into an AppsFlyer trackEvent call that carries
 * the user's email. The class keeps no state of its own, and every call goes to the SDK singleton.
 */
package to.go.talrolor.analytics.appsFlyer;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.google.common.base.Optional;

import java.util.HashMap;

import olympus.clients.commons.businessObjects.EmailId;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEvents;
import to.go.talrolor.teams.TeamsManager;
import to.talk.app.AppForegroundMonitor;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public final class AppsFlyerTracker {

    private static final Logger _logger = LoggerFactory.getTrimmer(AppsFlyerTracker.class, "event");

    private AppsFlyerTracker() {
    }

    /**
     * Each call registers a fresh set of listeners, so calling init more than once would report
     * every event more than once.
     */
    public static void init(String appsFlyerKey,
                            Application application,
                            AccountService accountService,
                            TeamsManager teamsMgr,
                            MedusaPreAuthEvents medusaPreAuthEvents,
                            AppForegroundMonitor foregroundMonitor) {
        // The SDK must be initialised with the key before tracking starts. The null argument means
        // no conversion listener is registered.
        AppsFlyerLib.getInstance().init(appsFlyerKey, null, application);
        AppsFlyerLib.getInstance().startTracking(application);
        // Turns off IMEI collection by the SDK.
        AppsFlyerLib.getInstance().setCollectIMEI(false);

        Context context = application.getBaseContext();
        addOnBoardingListeners(accountService, teamsMgr, medusaPreAuthEvents, context);

        // set user details
        setUserDetails(accountService);

        // add listeners to manage tracking on app in foreground
        addForegroundListeners(context, foregroundMonitor);
        // if the app is being initialised in the foreground, send tracking
        if (foregroundMonitor.isInForeground()) {
            sendTrackingOnForeground(context);
        }
    }

    /**
     * Returns the SDK's own per-install id, not anything derived from the user's account.
     */
    public static String getUniqueTrackingId(Context context) {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(context);
    }

    private static void setUserDetails(AccountService accountService) {
        // Only set the customer id when the user's email is known
        Optional<String> email = getEmailString(accountService);
        if (email.isPresent()) {
            AppsFlyerLib.getInstance().setCustomerUserId(email.get());
            AppsFlyerLib.getInstance().setUserEmails(email.get());
        }
    }

    private static final String PARAM_FIRST_ACTIVITY = "first_activity";
    private static final String PARAM_USER = "user";
    private static final String PARAM_EMAIL_DOMAIN = "email_domain";

    private static final String CUSTOM_INSTALL_EVENT_NAME = "custom_install";
    private static final String EVENT_TEAM_CREATED = "team_created";
    private static final String EVENT_ACCOUNT_CREATED = "account_created";
    private static final String EVENT_ACCOUNT_AUTHENTICATED = "account_authenticated";

    /**
     * Unwraps the EmailId into its string form. An absent email stays absent.
     */
    private static Optional<String> getEmailString(AccountService accountService) {
        Optional<EmailId> emailId = accountService.getEmail();
        if (emailId.isPresent()) {
            return Optional.of(emailId.get().getEmailString());
        }
        return Optional.absent();
    }

    private static void addForegroundListeners(Context context, AppForegroundMonitor foregroundMonitor) {
        // Every foreground event reports a session, and the event's contents are ignored.
        foregroundMonitor.addForegroundEventHandler(foregroundEvent -> sendTrackingOnForeground(context));
    }

    private static void sendTrackingOnForeground(Context context) {
        _logger.debug("Send tracking");
        AppsFlyerLib.getInstance().reportTrackSession(context);
    }

    private static void addOnBoardingListeners(AccountService accountService,
                                               TeamsManager teamsMgr,
                                               MedusaPreAuthEvents medusaPreAuthEvents,
                                               Context context) {
        // report sign in/sign up event
        accountService.addSigninInitiatedListener(signInInfo -> {
            // A null signInInfo is skipped entirely, so neither AppsFlyer nor Medusa receives an
            // account-created event. The email comes from the event itself, not from
            // AccountService.
            if (signInInfo != null) {
                boolean isFirstActivity = signInInfo.isCreated();
                String email = signInInfo.getEmailId().getEmailString();
                // set user details
                AppsFlyerLib.getInstance().setCustomerUserId(email);
                AppsFlyerLib.getInstance().setUserEmails(email);
                _logger.info("report account creation event with first_activity: {}", isFirstActivity);
                // isCreated sets the first_activity flag of the account_created event.
                reportSignUpEvent(email, EVENT_ACCOUNT_CREATED, context, isFirstActivity);
                // report account created 2 event
                medusaPreAuthEvents.sendAccountCreated2Event();
            }
        });

        // report authenticated/first activity
        accountService.addAuthCompletedListener(loginDetails -> {
            boolean isFirstActivity = loginDetails.isFirstAuth();
            _logger.info("report authenticated event with first_activity: {}", isFirstActivity);
            // Unlike sign-in, this reads the email from AccountService. If it is absent, the
            // authenticated event is dropped without any log.
            Optional<String> email = getEmailString(accountService);
            if (email.isPresent()) {
                reportSignUpEvent(email.get(), EVENT_ACCOUNT_AUTHENTICATED, context, isFirstActivity);
            }
        });

        // report onboarding team creation ie 1st team, and free/paid domain
        teamsMgr.addOnboardingTeamCreationListener((event) -> {
            Optional<String> userEmailOptional = getEmailString(accountService);

            if (userEmailOptional.isPresent()){
                _logger.debug("Reporting onboarding team creation event");
                HashMap<String, Object> eventValue = new HashMap<>(1);
                eventValue.put(PARAM_USER, userEmailOptional.get());
                // The domain type comes from AccountService.isFreeDomain and is sent as either
                // "free_domain" or "paid_domain".
                eventValue.put(PARAM_EMAIL_DOMAIN, accountService.isFreeDomain()? "free_domain" : "paid_domain");
                AppsFlyerLib.getInstance().trackEvent(context, EVENT_TEAM_CREATED, eventValue);
            } else {
                // No team_created event is sent when the email is unknown.
                _logger.error("Email absent on team creation");
            }
        });
    }

    /**
     * first_activity is added only when true, so a false value omits the key instead of sending
     * "false". For example, firstActivity true gives {user: email, first_activity: "true"}, and
     * false gives {user: email} alone.
     */
    private static void reportSignUpEvent(String email, String eventName, Context context, boolean firstActivity) {
        HashMap<String, Object> eventValue = new HashMap<>(1);
        eventValue.put(PARAM_USER, email);
        if (firstActivity) {
            eventValue.put(PARAM_FIRST_ACTIVITY, "true");
        }
        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventValue);
    }

    /**
     * Sends the event with no parameter map. Nothing in init calls this, so callers must trigger
     * it themselves.
     */
    public static void reportCustomAppInstallEvent(Context appContext) {
        _logger.debug("reporting custom app install event");
        AppsFlyerLib.getInstance().trackEvent(appContext, CUSTOM_INSTALL_EVENT_NAME, null);
    }
}
