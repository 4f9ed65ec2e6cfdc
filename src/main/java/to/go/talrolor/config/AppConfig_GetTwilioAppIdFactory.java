/*
 * Hands AppConfig's app id to the injection graph; get() reads AppConfig on every call, and
 * create() always returns the same factory.
 */
package to.go.talrolor.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfig_GetTwilioAppIdFactory implements Factory<String>
{
    @Override
    public String get()
    {
        return getTwilioAppId();
    }

    public static AppConfig_GetTwilioAppIdFactory create()
    {
        return InstanceHolder.INSTANCE;
    }

    public static String getTwilioAppId()
    {
        // checkNotNullFromProvides throws a NullPointerException if AppConfig returns null, so
        // injection fails instead of passing null on.
        return Preconditions.checkNotNullFromProvides(AppConfig.getTwilioAppId());
    }

    private static final class InstanceHolder
    {
        /**
         * The holder class is loaded, and this instance built, only on the first create().
         */
        private static final AppConfig_GetTwilioAppIdFactory INSTANCE = new AppConfig_GetTwilioAppIdFactory();
    }
}
