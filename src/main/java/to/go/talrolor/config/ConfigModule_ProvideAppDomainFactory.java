/*
 * Dagger factory that supplies the app domain string taken from an OlympusConfig. Unlike the other
 * factories, it depends on an injected provider, so create builds a new factory each time instead
 * of sharing one. Each get first pulls a config from that provider and then reads its domain.
 */
package to.go.talrolor.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olympus.clients.commons.config.OlympusConfig;

public final class ConfigModule_ProvideAppDomainFactory implements Factory<String>
{
    private final Provider<OlympusConfig> olympusConfigProvider;

    public ConfigModule_ProvideAppDomainFactory(Provider<OlympusConfig> olympusConfigProvider)
    {
        this.olympusConfigProvider = olympusConfigProvider;
    }

    @Override
    public String get()
    {
        // The provider is asked on every call, so the domain follows whatever config the provider
        // returns at that moment.
        return provideAppDomain(olympusConfigProvider.get());
    }

    public static ConfigModule_ProvideAppDomainFactory create(Provider<OlympusConfig> olympusConfigProvider)
    {
        return new ConfigModule_ProvideAppDomainFactory(olympusConfigProvider);
    }

    public static String provideAppDomain(OlympusConfig olympusConfig)
    {
        // A null domain raises a NullPointerException here, even when the config itself is not
        // null.
        return Preconditions.checkNotNullFromProvides(ConfigModule.provideAppDomain(olympusConfig));
    }
}
