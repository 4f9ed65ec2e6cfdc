/*
 * Dagger factory for CyclopsConfig, backed by ConfigModule.getCyclopsConfig. Every get builds a
 * fresh config, and a null result raises a NullPointerException. create hands out the single
 * instance held in a lazily initialized holder class.
 */
package to.go.talrolor.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olympus.clients.cyclops.config.CyclopsConfig;

public final class ConfigModule_GetCyclopsConfigFactory implements Factory<CyclopsConfig>
{
    @Override
    public CyclopsConfig get()
    {
        return getCyclopsConfig();
    }

    public static ConfigModule_GetCyclopsConfigFactory create()
    {
        return InstanceHolder.INSTANCE;
    }

    public static CyclopsConfig getCyclopsConfig()
    {
        // Callers can use this static form directly without a factory instance.
        return Preconditions.checkNotNullFromProvides(ConfigModule.getCyclopsConfig());
    }

    private static final class InstanceHolder
    {
        private static final ConfigModule_GetCyclopsConfigFactory INSTANCE = new ConfigModule_GetCyclopsConfigFactory();
    }
}
