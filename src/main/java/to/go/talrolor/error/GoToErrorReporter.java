/*
 * Sets up the app's ErrorReporter singleton and attaches the user's identity to its reports. init
 * gives it config from ConfigModule and a string store backed by a prefixed key-value store.
 * addAccountServiceListeners hooks two account events, a fetched profile that has a name and the
 * start of sign-in. Both feed addMetaData, which sets the user name, identifier and email, and a
 * flag for whether an auth token is absent.
 */
package to.go.talrolor.error;

import android.content.Context;
import android.text.TextUtils;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.zeus.api.response.UserProfile;

import to.go.melberio.AccountService;
import to.go.melberio.LoginDetails;
import to.go.talrolor.GotoApp;
import to.go.talrolor.config.ConfigModule;
import to.talk.error.ErrorReporter;
import to.talk.error.IErrorReporterStore;
import to.talk.kvstore.BasicKVStore;
import to.talk.kvstore.KeyValueStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.EventHandler;

public class GoToErrorReporter {

    private static final String STORE_NAME = "error-reporting";
    /**
     * Custom-data key; its value is the string "true" or "false" from String.valueOf.
     */
    private static final String IS_TOKEN_NULL = "is_token_null_or_empty";
    private static Logger _logger = LoggerFactory.getTrimmer(GoToErrorReporter.class.toString(), "exception");

    public static void init(Context context, String shardPrefix) {
        // A new store adapter is built on each init call.
        ErrorReporter.getInstance().init(context, getErrorReporterStore(context, shardPrefix),
                ConfigModule.getErrorReporterConfig());
    }

    public static void addAccountServiceListeners(final AccountService accountService) {
        accountService.addProfileFetchedListener(new EventHandler<UserProfile>() {
            @Override
            public void run(UserProfile userProfile) {
                // Profiles with no name are skipped. The email is read from the account service
                // with getEmail().get() when the event fires.
                if (userProfile.getName() != null) {
                    _logger.debug("User Profile fetched. Setting user metadata in crashlytics.");
                    addMetaData(accountService.getEmail().get(), userProfile.getName().getFullName());
                }
            }
        });
        accountService.addSigninInitiatedListener(new EventHandler<LoginDetails>() {
            @Override
            public void run(LoginDetails loginDetails) {
                _logger.debug("Sign in initiated. Setting user metadata in crashlytics");
                // Uses the values from the login details, so name and email are set before any
                // profile has been fetched.
                addMetaData(loginDetails.getEmailId(), loginDetails.getFullName());
            }
        });
    }

    private static void addMetaData(EmailId emailId, String fullName) {
        String email = emailId.getEmailString();
        // Reads the token through the global account component, not through the AccountService
        // passed to addAccountServiceListeners; true means no token is present.
        boolean isTokenNull = !GotoApp.getAccountComponent().getAccountService().getAuthToken().isPresent();
        _logger.info("Adding metadata to crashlytics. email:{}, isTokenNull:{}", email, String.valueOf(isTokenNull));

        ErrorReporter errorReporter = ErrorReporter.getInstance();
        // A null or empty name leaves the earlier user name as it was, while identifier, email and
        // the token flag are always overwritten.
        if (!TextUtils.isEmpty(fullName)) {
            errorReporter.setUserName(fullName);
        }
        // The same email string serves as both the user identifier and the email.
        errorReporter.setUserIdentifier(email);
        errorReporter.setUserEmail(email);
        errorReporter.putCustomData(IS_TOKEN_NULL, String.valueOf(isTokenNull));
    }

    /**
     * Adapts KeyValueStore to the two-method interface ErrorReporter takes. Both methods delegate
     * directly, so missing keys behave as they do in the key-value store.
     */
    private static IErrorReporterStore getErrorReporterStore(Context context, String shardPrefix) {
        final KeyValueStore keyValueStore = new
                BasicKVStore(context, shardPrefix, STORE_NAME);
        return new IErrorReporterStore() {
            @Override
            public String getString(String key) {
                return keyValueStore.getString(key);
            }

            @Override
            public void putString(String key, String value) {
                keyValueStore.putString(key, value);
            }
        };
    }
}
