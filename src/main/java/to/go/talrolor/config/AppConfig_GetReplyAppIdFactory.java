/*
 * Hands AppConfig's reply app id to the injection graph; every get() reads AppConfig again, and
 * create() always returns one shared factory.
 */
package to.go.talrolor.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfig_GetReplyAppIdFactory implements Factory<String>
{
    @Override
    public String get()
    {
        return getReplyAppId();
    }

    public static AppConfig_GetReplyAppIdFactory create()
    {
        return InstanceHolder.INSTANCE;
    }

    public static String getReplyAppId()
    {
        // checkNotNullFromProvides throws a NullPointerException when AppConfig gives null, so
        // injection fails instead of passing null on.
        return Preconditions.checkNotNullFromProvides(AppConfig.getReplyAppId());
    }

    private static final class InstanceHolder
    {
        /**
         * Built once, the first time create() loads the holder class.
         */
        private static final AppConfig_GetReplyAppIdFactory INSTANCE = new AppConfig_GetReplyAppIdFactory();
    }
}
