/*
 * Dagger factory for StreamConfig, calling ConfigModule.getStreamConfig on each get without
 * caching. A null result raises a NullPointerException. create returns the single instance from a
 * holder class that is initialized when first used.
 */
package to.go.talrolor.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import to.go.melberio.StreamConfig;

public final class ConfigModule_GetStreamConfigFactory implements Factory<StreamConfig>
{
    @Override
    public StreamConfig get()
    {
        return getStreamConfig();
    }

    public static ConfigModule_GetStreamConfigFactory create()
    {
        return InstanceHolder.INSTANCE;
    }

    public static StreamConfig getStreamConfig()
    {
        return Preconditions.checkNotNullFromProvides(ConfigModule.getStreamConfig());
    }

    private static final class InstanceHolder
    {
        private static final ConfigModule_GetStreamConfigFactory INSTANCE = new ConfigModule_GetStreamConfigFactory();
    }
}
