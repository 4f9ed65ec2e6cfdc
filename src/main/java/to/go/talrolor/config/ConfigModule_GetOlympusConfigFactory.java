/*
 * Dagger factory for OlympusConfig that builds a new config through ConfigModule.getOlympusConfig
 * on every get. A null result raises a NullPointerException. This is the config that
 * ProvideAppDomainFactory reads the domain from when it is given this factory as its provider.
 */
package to.go.talrolor.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olympus.clients.commons.config.OlympusConfig;

public final class ConfigModule_GetOlympusConfigFactory implements Factory<OlympusConfig>
{
    @Override
    public OlympusConfig get()
    {
        return getOlympusConfig();
    }

    public static ConfigModule_GetOlympusConfigFactory create()
    {
        return InstanceHolder.INSTANCE;
    }

    public static OlympusConfig getOlympusConfig()
    {
        return Preconditions.checkNotNullFromProvides(ConfigModule.getOlympusConfig());
    }

    private static final class InstanceHolder
    {
        private static final ConfigModule_GetOlympusConfigFactory INSTANCE = new ConfigModule_GetOlympusConfigFactory();
    }
}
