/*
 * Dagger factory for MessagingConfig, which holds the timeout and retry settings for direct,
 * group, delete and edit messages. Each get builds a new config through ConfigModule, and a null
 * result raises a NullPointerException. create returns one shared instance held lazily in a holder
 * class.
 */
package to.go.talrolor.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import to.go.evtavia.MessagingConfig;

public final class ConfigModule_GetMessagingConfigFactory implements Factory<MessagingConfig>
{
    @Override
    public MessagingConfig get()
    {
        return getMessagingConfig();
    }

    public static ConfigModule_GetMessagingConfigFactory create()
    {
        return InstanceHolder.INSTANCE;
    }

    public static MessagingConfig getMessagingConfig()
    {
        return Preconditions.checkNotNullFromProvides(ConfigModule.getMessagingConfig());
    }

    private static final class InstanceHolder
    {
        private static final ConfigModule_GetMessagingConfigFactory INSTANCE = new ConfigModule_GetMessagingConfigFactory();
    }
}
