/*
 * Dagger factory for DoorConfig, delegating to ConfigModule.getDoorConfig on every get with no
 * caching. A null result raises a NullPointerException. create always returns one shared instance
 * from a holder class that is initialized on first access.
 */
package to.go.talrolor.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import to.talk.droid.door.config.DoorConfig;

public final class ConfigModule_GetDoorConfigFactory implements Factory<DoorConfig>
{
    @Override
    public DoorConfig get()
    {
        return getDoorConfig();
    }

    public static ConfigModule_GetDoorConfigFactory create()
    {
        return InstanceHolder.INSTANCE;
    }

    public static DoorConfig getDoorConfig()
    {
        return Preconditions.checkNotNullFromProvides(ConfigModule.getDoorConfig());
    }

    private static final class InstanceHolder
    {
        private static final ConfigModule_GetDoorConfigFactory INSTANCE = new ConfigModule_GetDoorConfigFactory();
    }
}
