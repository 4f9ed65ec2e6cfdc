/*
 * Dagger factory for the app version string, taken from DisplayStrings through ConfigModule on
 * each get. A null value raises a NullPointerException. create hands back one shared instance held
 * in a holder class that is initialized lazily.
 */
package to.go.talrolor.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideAppVersionInfoFactory implements Factory<String>
{
    @Override
    public String get() {
        return provideAppVersionInfo();
    }

    public static ConfigModule_ProvideAppVersionInfoFactory create()
    {
        return InstanceHolder.INSTANCE;
    }

    public static String provideAppVersionInfo()
    {
        return Preconditions.checkNotNullFromProvides(ConfigModule.provideAppVersionInfo());
    }

    private static final class InstanceHolder
    {
        private static final ConfigModule_ProvideAppVersionInfoFactory INSTANCE = new ConfigModule_ProvideAppVersionInfoFactory();
    }
}
