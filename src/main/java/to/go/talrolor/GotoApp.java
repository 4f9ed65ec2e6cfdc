/*
 * Bootstraps the Android process: onCreate hands control to the static init, which tags logs with
 * the process id, loads a native library and records whether the process started with the app
 * already in the background. It then sets up logging, StrictMode, config and the ANR watchdog
 * before building the Dagger app graph and its app-start subgraph. Those components live in static
 * fields read by the static getters, so each getter returns null until init has run. The heavier
 * second phase, initializeAllServicesAndUtils, runs inside init only when no initial data is
 * stored or the start was in the background; it is public, and the appInitComplete flag makes
 * repeat calls return at once.
 */
package to.go.talrolor;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatDelegate;

import arda.network.dns.DNSCache;

import ch.qos.logback.classic.Level;

import com.evernote.android.job.JobManager;
import com.facebook.stetho.Stetho;
import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;
import com.google.common.base.Optional;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import org.slf4j.MDC;

import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.analytics.appsFlyer.AppsFlyerTracker;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.account.modules.ContextModule;
import to.go.talrolor.components.account.modules.DoorModule;
import to.go.talrolor.components.app.AppComponent;
import to.go.talrolor.components.app.DaggerAppComponent;
import to.go.talrolor.components.appStart.AppStartComponent;
import to.go.talrolor.components.appStart.modules.AppStartModule;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.config.AppConfig;
import to.go.talrolor.push.SendNotificationAcksJob;
import to.go.talrolor.push.SendNotificationAcksJobSchedulor;
import to.go.talrolor.config.ConfigModule;
import to.go.talrolor.error.GoToErrorReporter;
import to.go.talrolor.process.BackgroundProcessMonitor;
import to.talk.droid.door.DoorClient;
import to.talk.error.ErrorReporter;
import to.talk.exception.UncaughtExceptionHandler;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

public class GotoApp extends Application {

    private static final Logger _logger = LoggerFactory.getTrimmer(GotoApp.class, "app");
    /**
     * Starts as DEAD, and init overwrites it from the activity manager check;
     * connectDoorIfInForeground reads it, and setPreviousAppState can change it after start.
     */
    private static PreviousAppState _previousAppState = PreviousAppState.DEAD;
    private static AppComponent _appComponent;
    private static AppStartComponent _appStartComponent;
    /**
     * Set only as the last step of initializeAllServicesAndUtils, so an exception partway through
     * leaves it false and a later call runs every step again.
     */
    private static boolean appInitComplete = false;
    private static final String DNS_STORE_NAME = "DNSCache";

    public static AppComponent getAppComponent() {
        return _appComponent;
    }

    public static AppStartComponent getAppStartComponent() {
        return _appStartComponent;
    }

    /**
     * Goes through _appComponent, so it needs init to have run first; before that getAppComponent
     * returns null and this call throws a NullPointerException.
     */
    public static AccountComponent getAccountComponent() {
        return getAppComponent().getAccountsManager().getCurrentAccountComponent();
    }

    public static AccountComponent getAccountComponent(String guid) {
        return getAppComponent().getAccountsManager().getAccountComponent(guid);
    }

    /**
     * Unwraps the Optional with orNull, so callers get null when the current account has no team
     * component for its current guid.
     */
    public static TeamComponent getTeamComponent() {
        return getAccountComponent().getTeamsManager().getTeamComponentForCurrentGuid().orNull();
    }

    public static Optional<TeamComponent> getTeamComponentForGuid(String guid) {
        return getAccountComponent().getTeamsManager().getTeamComponentForGuid(guid);
    }

    public static PreviousAppState getPreviousAppState() {

        return _previousAppState;
    }

    public static void setPreviousAppState(PreviousAppState previousAppState) {
        _previousAppState = previousAppState;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        init(this);
    }

    public static void init(Application application) {
        // The process id goes into the logging MDC before anything else, so every log line written
        // during startup carries it.
        MDC.put("pid", getPid());

        Application app = application;
        Context context = app.getApplicationContext();

        System.loadLibrary("AnalyzerNative");

        // A process launched while the activity manager already sees the app in the background is
        // marked BACKGROUND; otherwise it is DEAD, which later triggers an immediate door
        // connection.
        boolean appInBackground = BackgroundProcessMonitor.isAppInBackgroundAccToActivityManager();
        _previousAppState = appInBackground ? PreviousAppState.BACKGROUND : PreviousAppState.DEAD;
        app.getResources();

        setupLogging(app);
        setupStrictMode();

        // AppConfig is initialised here, before setupAnrWatchDog, the DoorLogger, Firebase and
        // AppsFlyer read its values.
        AppConfig.init(context);

        setupAnrWatchDog();

        _logger.info("app on create");

        // init Dagger
        _appComponent = DaggerAppComponent.builder()
                .contextModule(new ContextModule(app))
                .doorModule(new DoorModule(getDoorLogger(), getDNSCache(context)))
                .build();

        // The app-start subgraph comes from a builder on the app component, so it can only be
        // built after _appComponent exists.
        _appStartComponent = _appComponent.getAppStartComponentBuilder().appStartModule(new AppStartModule()).build();

        _appComponent.getEmojiService().init();
        connectDoorIfInForeground();
        setupRxJavaPluginErrorHandler();

        // Example: with initial data stored and a foreground start, the heavy setup is skipped
        // here; with no stored data, or with any background start, every service is set up right
        // away.
        boolean initialDataPresent = getAppStartComponent().getInitialDataService().isInitialDataPresent();

        if (!initialDataPresent || appInBackground) {
            initializeAllServicesAndUtils(application);
        }

        // Applies the stored dark-mode preference to AppCompat's default night mode whether or not
        // the heavy setup ran.
        setDarkMode(_appStartComponent.getInitialDataService().shouldEnableDarkMode());

        _logger.info("app onCreate completed");
    }

    /**
     * Firebase and the error reporter come first, and the accounts manager is initialised before
     * setupServices asks it for the oldest account.
     */
    public static void initializeAllServicesAndUtils(Application application) {
        if (appInitComplete) {
            return;
        }

        Context context = application.getApplicationContext();

        initFirebase(context);
        setupUtils();

        _appComponent.getAccountsManager().init();

        // Fetching the object from Dagger is what instantiates it; the return value is not used.
        _appComponent.getGoogleOAuthScopesManager();

        setupServices(_appComponent.getAccountsManager(), context, application);

        setupMiscServices(context);

        appInitComplete = true;

        _logger.info("app init complete and all services initialized");
    }

    private static void setupRxJavaPluginErrorHandler() {
        // log undeliverable exceptions, crash on programming errors and sdk version mismatches

        RxJavaPlugins.setErrorHandler(ex -> {

            // RxJava wraps the real failure in these two types, so the cause is unwrapped before
            // it is classified.
            if (ex instanceof UndeliverableException || ex instanceof OnErrorNotImplementedException) {
                ex = ex.getCause();
            }

            // Null, argument and state exceptions, plus missing field or method errors, end the
            // process through the uncaught-exception handler; anything else, including a null
            // cause, is only logged as a warning.
            if (ex instanceof NullPointerException || ex instanceof IllegalArgumentException || ex instanceof IllegalStateException || isNonApiSdkViolationEx(ex)) {
                UncaughtExceptionHandler.getInstance().terminateApp(ex);
            } else {
                _logger.warn("Undeliverable exception received, not sure what to do", ex);
            }
        });
    }

    private static void connectDoorIfInForeground() {
        // Only a DEAD previous state, a fresh foreground start, connects the door client, and the
        // connect runs on the background pool rather than the calling thread.
        if(getPreviousAppState() == PreviousAppState.DEAD) {
            ExecutorUtils.onBackgroundPool(new Runnable() {
                @Override
                public void run() {
                    _appComponent.getDoorService().connect();
                }
            });
        }
    }

    private static void setupMiscServices(final Context context) {
        // Stetho and the daily alarm are set up off the calling thread, so init can return before
        // they finish.
        ExecutorUtils.onBackgroundPool(new Runnable() {
            @Override
            public void run() {
                setupStetho(context);
                setupAlarmManager(context);
            }
        });
    }



    private static void initFirebase(Context context) {
        // Initialises the default Firebase app and then a second app named fcm-notification with
        // project and application ids from AppConfig.
        FirebaseApp.initializeApp(context);
        FirebaseOptions firebaseOptions = new FirebaseOptions.Builder()
                .setProjectId(AppConfig.getFCMSenderID())
                .setApplicationId(AppConfig.getFirebaseApplicationId())
                .setApiKey("YOUR_FIREBASE_API_KEY")
                .build();

        FirebaseApp.initializeApp(context, firebaseOptions, "fcm-notification");

        // The error reporter and the uncaught-exception handler are installed from here on, so
        // they exist only once initializeAllServicesAndUtils has run.
        setupErrorReporter(context);
    }

    private static void setupUtils() {
        _appComponent.getBackgroundDoorDisconnectionMonitor();
    }

    private static DoorClient.DoorLogger getDoorLogger() {
        return new DoorClient.DoorLogger() {
            @Override
            public void log(String logMsg) {
                // Door trace messages are dropped unless door tracing is on in AppConfig, while
                // logError always logs.
                if (AppConfig.isTraceEnabledOnDoor()) {
                    _logger.debug("from DoorClient: {}", logMsg);
                }
            }

            @Override
            public void logError(String errorMsg, Throwable throwable) {
                _logger.error("Error from doorClient : " + errorMsg, throwable);
            }
        };
    }

    private static DNSCache getDNSCache(Context context) {
        // Passes null as the second argument and DNSCache as the store name; the cache is handed
        // to the DoorModule when the graph is built.
        return new DNSCache(context, null, DNS_STORE_NAME);
    }

    private static void setupAnrWatchDog() {
        // The listener logs each ANR and calls this method again, which starts another watchdog as
        // long as the flag stays on.
        if (AppConfig.isAnrWatchDogEnabled()) {
            new ANRWatchDog().setANRListener(new ANRWatchDog.ANRListener() {
                @Override
                public void onAppNotResponding(ANRError error) {
                    _logger.warn("ANR error detected", error);

                    // restart watchdog to keep detecting further ANRs
                    setupAnrWatchDog();
                }
            }).start();
        }
    }

    private static void setupServices(AccountsManager accountsManager, Context context, Application application) {
        // With Dagger, just getting the object will instantiate them
        _appComponent.getGcmRegistrationTokenManager();
        _appComponent.getBackgroundProcessMonitor();
        _appComponent.getFirebaseConfig();
        _appComponent.getNotificationChannels().createAllNotificationChannels();

        // Requires the accounts manager to return an account here, since its account service is
        // read directly below.
        AccountComponent firstAccountComponent = accountsManager.getOldestAccountComponent();

        //attach account service only with first account
        GoToErrorReporter.addAccountServiceListeners(firstAccountComponent.getAccountService());
        addAppsFlyerReporting(firstAccountComponent, application);

        // Fetch connection config once at app startup
        _appComponent.getConnectionConfigService().refreshConnectionConfig();

        // android-job creates the notification acks job by its tag when the job comes due.
        JobManager.create(context).addJobCreator(tag -> SendNotificationAcksJob.TAG.equals(tag) ? new SendNotificationAcksJob() : null);
        // Only the constructor is called and the object is discarded; the job creator above is
        // registered first so android-job can build the acks job by its tag.
        new SendNotificationAcksJobSchedulor(context);
    }

    private static void addAppsFlyerReporting(AccountComponent latestAccount, Application app) {
        _logger.debug("AppsFlyer is enabled:{}", AppConfig.isAppsFlyerEnabled());
        // AppsFlyer starts only when enabled in AppConfig, using the services of the account
        // passed in, which setupServices gives as the oldest account.
        if (AppConfig.isAppsFlyerEnabled()) {
            AppsFlyerTracker.init(AppConfig.getAppsFlyerKey(), app, latestAccount.getAccountService(), latestAccount.getTeamsManager(), latestAccount.getMedusaPreAuthEvents(), latestAccount.getAppForegroundMonitor());
        }
    }

    private static void setupStrictMode() {
        if (AppConfig.isStrictModeEnabled()) {
            // With StrictMode on, a leaked SQLite object or an exposed file URI is logged and then
            // kills the process.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .detectFileUriExposure()
                    .penaltyLog()
                    .penaltyDeath()
                    .build());

        }
    }

    public static void setDarkMode(boolean darkMode) {
        if(darkMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * Reads the stored preference through the app-start component, not AppCompat's current night
     * mode.
     */
    public static Boolean isDarkModeEnabled() {
        return getAppStartComponent().getInitialDataService().shouldEnableDarkMode();
    }

    private static void setupLogging(Context context) {
        // to file
        LoggerFactory.addFileAppender(context.getFilesDir().getPath(), ConfigModule.getLoggingConfig());

        // to error reporter
        LoggerFactory.addErrorReporterAppender(ConfigModule.getLoggingConfig());

        // The olympus.rtls logger is held at INFO, so its debug output is dropped.
        LoggerFactory.setLoggingLevel("olympus.rtls", Level.INFO);
    }

    private static void setupStetho(Context context) {
        if (AppConfig.isStethoEnabled()) {
            // Stetho gets both the dumpapp plugins and the WebKit inspector, and only when
            // AppConfig enables it.
            Stetho.InitializerBuilder builder = Stetho.newInitializerBuilder(context);

            builder.enableDumpapp(Stetho.defaultDumperPluginsProvider(context))
                    .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(context));

            Stetho.Initializer initializer = builder.build();
            Stetho.initialize(initializer);
        }
    }

    private static void setupAlarmManager(Context context) {
        // Passes a null account id to the store that records whether the alarm is already
        // scheduled.
        MedusaAlarmManager.setDailyMedusaReportingAlarm(context, null);
    }

    private static void setupErrorReporter(Context context) {
        GoToErrorReporter.init(context, null);
        handleDeviceCrashes();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        _logger.info("app is terminating.");

        ErrorReporter.getInstance().handleTermination(this);

        // Logging is finished last, so the termination steps above can still write log lines.
        LoggerFactory.finishLogging();
    }

    private static String getPid() {
        return String.valueOf(android.os.Process.myPid());
    }

    private static void handleDeviceCrashes() {
        UncaughtExceptionHandler uncaughtExceptionHandler = UncaughtExceptionHandler.getInstance();
        uncaughtExceptionHandler.init();
    }

    public static boolean isAppInitComplete() {
        return appInitComplete;
    }

    /**
     * True for missing field or method errors and their reflective exception counterparts; the Rx
     * error handler treats these as fatal.
     */
    private static boolean isNonApiSdkViolationEx(Throwable ex) {
        if (ex instanceof NoSuchFieldError ||
                ex instanceof NoSuchFieldException ||
                ex instanceof NoSuchMethodError ||
                ex instanceof NoSuchMethodException) {

            return true;
        } else {
            return false;
        }
    }
}
