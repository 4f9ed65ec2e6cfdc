/*
 * Sends named events with a parameter bundle to the Facebook app events logger. The logger is
 * created inside a callable held by a LazyInitializer, so SDK setup and logger creation run from
 * that callable instead of in the constructor.
 */
package to.go.talrolor.analytics.facebook;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import to.talk.commons.lazy.LazyInitializer;

public class FacebookReporter
{
    private LazyInitializer<AppEventsLogger> _facebookEventsLogger;

    @Inject
    public FacebookReporter(final Context context)
    {
        _facebookEventsLogger = new LazyInitializer<>(new Callable<AppEventsLogger>()
        {
            @Override public AppEventsLogger call() throws Exception
            {
                // Setup and activation run only when the SDK is not yet initialized; activateApp
                // then casts the context, so it must be an Application.
                if(!FacebookSdk.isInitialized())
                {
                    FacebookSdk.sdkInitialize(context);
                    AppEventsLogger.activateApp((Application) context);
                }
                return AppEventsLogger.newLogger(context);
            }
        });
    }

    public void sendEvent(final String event, Bundle bundle)
    {
        _facebookEventsLogger.get().logEvent(event, bundle);
    }
}
