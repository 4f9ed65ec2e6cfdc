/*
 * Builds the bot's Jid from two injected strings, the bot guid and the app domain, by passing them
 * to AppConfig.getMeBotJid. Unlike the other AppConfig factories here, it is not shared: create()
 * makes a new factory around the two given providers each time.
 */
package to.go.talrolor.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;

public final class AppConfig_GetMeBotJidFactory implements Factory<Jid>
{
    private final Provider<String> meBotGuidProvider;
    private final Provider<String> appDomainProvider;

    public AppConfig_GetMeBotJidFactory(Provider<String> meBotGuidProvider, Provider<String> appDomainProvider)
    {
        this.meBotGuidProvider = meBotGuidProvider;
        this.appDomainProvider = appDomainProvider;
    }

    @Override
    public Jid get()
    {
        // Both providers are queried on every get(), so each call builds a new Jid from their
        // current values; nothing is cached.
        return getMeBotJid(meBotGuidProvider.get(), appDomainProvider.get());
    }

    public static AppConfig_GetMeBotJidFactory create(Provider<String> meBotGuidProvider, Provider<String> appDomainProvider)
    {
        return new AppConfig_GetMeBotJidFactory(meBotGuidProvider, appDomainProvider);
    }

    public static Jid getMeBotJid(String meBotGuid, String appDomain)
    {
        // A null result from AppConfig makes checkNotNullFromProvides throw a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(AppConfig.getMeBotJid(meBotGuid, appDomain));
    }
}
