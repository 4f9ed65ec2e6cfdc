/*
 * Dagger factory for HestiaConfig that builds a new config from the Hestia endpoint setting on
 * each get. A null result raises a NullPointerException. A single factory object, created lazily
 * through the holder class, serves every create call.
 */
package to.go.talrolor.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import to.go.lanlelin.websocket.HestiaConfig;

public final class ConfigModule_GetHestiaConfigFactory implements Factory<HestiaConfig>
{
    @Override
    public HestiaConfig get()
    {
        return getHestiaConfig();
    }

    public static ConfigModule_GetHestiaConfigFactory create()
    {
        return InstanceHolder.INSTANCE;
    }

    public static HestiaConfig getHestiaConfig()
    {
        return Preconditions.checkNotNullFromProvides(ConfigModule.getHestiaConfig());
    }

    private static final class InstanceHolder
    {
        private static final ConfigModule_GetHestiaConfigFactory INSTANCE = new ConfigModule_GetHestiaConfigFactory();
    }
}
