/*
 * Process-wide entry point for error reporting that forwards every call to one IErrorReporter
 * chosen during init. Before init, and whenever the config disables reporting, calls go to the
 * do-nothing reporter; otherwise they go to the Crashlytics reporter. init also sets whether
 * silent errors crash the app, so it needs to run early.
 */
package to.talk.error;

import android.content.Context;

import to.talk.error.config.ErrorReporterConfig;

public class ErrorReporter {
    public static ErrorReporter getInstance() {
        return mInstance;
    }

    public void init(Context applicationContext, IErrorReporterStore store, ErrorReporterConfig errorReporterConfig) {
        // When reporting is disabled, the default DummyErrorReporter stays in place and still
        // receives init.
        if (errorReporterConfig.isErrorReportingEnabled()) {
            _reporter = new CrashlyticsReporter();
        }
        _crashOnSilentError = errorReporterConfig.shouldCrashOnSilentError();
        _reporter.init(store, applicationContext, errorReporterConfig);
    }

    public void setUserName(String userName) {
        _reporter.setUserName(userName);
    }

    public void setUserEmail(String userEmail) {
        _reporter.setUserEmail(userEmail);
    }

    public void setUserIdentifier(String userId) {
        _reporter.setUserIdentifier(userId);
    }

    public void leaveBreadCrumb(String breadCrumb) {
        _reporter.leaveBreadCrumb(breadCrumb);
    }

    public void handleSilentErrorOrException(String errorMsg, Throwable ex) {
        // With crashing switched on, errorMsg is dropped and the reporter is bypassed.
        if (_crashOnSilentError) {
            causeCrash(ex);
        } else {
            _reporter.handleSilentErrorOrException(errorMsg, ex);
        }
    }

    public void handleTermination(Context activityContext) {
        _reporter.handleTermination(activityContext);
    }

    public void putCustomData(String key, String value) {
        _reporter.putCustomData(key, value);
    }

    private boolean _crashOnSilentError;
    private IErrorReporter _reporter = new DummyErrorReporter();

    /**
     * The RuntimeException is thrown on a new thread, so the caller returns normally and the
     * failure surfaces as an uncaught exception on that thread.
     */
    private void causeCrash(final Throwable throwable) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                throw new RuntimeException(throwable);
            }
        }).start();
    }

    // Singleton

    private static ErrorReporter mInstance = new ErrorReporter();
}
