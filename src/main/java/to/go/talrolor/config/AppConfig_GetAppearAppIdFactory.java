/*
 * Hands AppConfig's app id to the injection graph; get() and getAppearAppId() both read AppConfig
 * afresh, and create() always returns one shared factory.
 */
package to.go.talrolor.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfig_GetAppearAppIdFactory implements Factory<String>
{
    @Override
    public String get()
    {
        return getAppearAppId();
    }

    public static AppConfig_GetAppearAppIdFactory create()
    {
        return InstanceHolder.INSTANCE;
    }

    public static String getAppearAppId()
    {
        // checkNotNullFromProvides throws a NullPointerException if AppConfig returns null, so
        // injection fails instead of passing null on.
        return Preconditions.checkNotNullFromProvides(AppConfig.getAppearAppId());
    }

    private static final class InstanceHolder
    {
        /**
         * Built once, the first time create() loads the holder class.
         */
        private static final AppConfig_GetAppearAppIdFactory INSTANCE = new AppConfig_GetAppearAppIdFactory();
    }
}
