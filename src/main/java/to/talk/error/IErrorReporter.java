/*
 * Base type for error reporters: subclasses supply each reporting call. The shared init records
 * the app build date as custom data under "build_date", so a subclass must be able to accept
 * putCustomData before it calls this init.
 */
package to.talk.error;

import android.content.Context;

import to.talk.error.config.ErrorReporterConfig;

public abstract class IErrorReporter {
    protected void init(IErrorReporterStore store, Context context, ErrorReporterConfig errorReporterConfig) {
        putCustomData("build_date", errorReporterConfig.getAppBuildDate());
    }

    public abstract void setUserName(String userName);

    public abstract void setUserEmail(String userEmail);

    public abstract void setUserIdentifier(String userId);

    public abstract void leaveBreadCrumb(String breadCrumb);

    public abstract void handleSilentErrorOrException(String errorMsg, Throwable throwable);

    public abstract void putCustomData(String key, String value);

    public abstract void handleTermination(Context activityContext);
}
