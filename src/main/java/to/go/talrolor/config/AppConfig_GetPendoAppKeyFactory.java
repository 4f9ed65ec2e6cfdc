/*
 * Hands AppConfig's app key to the injection graph; get() reads AppConfig on every call, and
 * create() always returns the same factory.
 */
package to.go.talrolor.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfig_GetPendoAppKeyFactory implements Factory<String>
{
    @Override
    public String get()
    {
        return getPendoAppKey();
    }

    public static AppConfig_GetPendoAppKeyFactory create()
    {
        return InstanceHolder.INSTANCE;
    }

    public static String getPendoAppKey()
    {
        // checkNotNullFromProvides throws a NullPointerException if the key is null, so injection
        // fails instead of passing null on.
        return Preconditions.checkNotNullFromProvides(AppConfig.getPendoAppKey());
    }

    private static final class InstanceHolder
    {
        /**
         * The holder class is loaded, and this instance built, only on the first create().
         */
        private static final AppConfig_GetPendoAppKeyFactory INSTANCE = new AppConfig_GetPendoAppKeyFactory();
    }
}
