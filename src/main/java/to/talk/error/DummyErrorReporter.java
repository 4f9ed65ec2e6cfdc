/*
 * Acts as the reporter while error reporting is disabled. Every call is ignored except silent
 * errors, which are only written to the debug log. init does nothing, so unlike the Crashlytics
 * reporter no build date is recorded.
 */
package to.talk.error;

import android.content.Context;
import android.util.Log;

import to.talk.error.config.ErrorReporterConfig;

/* package */class DummyErrorReporter extends IErrorReporter {
    @Override
    public void setUserName(String userName) {
    }

    @Override
    public void setUserEmail(String userEmail) {
    }

    @Override
    public void setUserIdentifier(String userId) {
    }

    @Override
    public void leaveBreadCrumb(String breadCrumb) {
    }

    @Override
    public void handleSilentErrorOrException(String errorMsg, Throwable ex) {
        // Each non-null argument is logged on its own line; when both are null nothing is logged.
        if (ex != null) Log.d("SilentException", "Ex : " + ex);
        if (errorMsg != null) Log.d("SilentException", "Error Msg : " + errorMsg);
    }

    @Override
    public void handleTermination(Context activityContext) {
    }

    @Override
    public void putCustomData(String key, String value) {
    }

    @Override
    public void init(IErrorReporterStore store, Context context, ErrorReporterConfig errorReporterConfig) {
    }
}
