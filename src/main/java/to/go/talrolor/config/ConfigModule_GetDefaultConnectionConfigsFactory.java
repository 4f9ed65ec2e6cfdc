/*
 * Dagger factory for the default list of connection endpoints. Each get asks ConfigModule again,
 * so the caller gets a new list each time and changes to it do not reach later calls. A null list
 * raises a NullPointerException; an empty list passes through.
 */
package to.go.talrolor.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import to.go.melroro.config.ConnectionConfig;

public final class ConfigModule_GetDefaultConnectionConfigsFactory implements Factory<List<ConnectionConfig>>
{
    @Override
    public List<ConnectionConfig> get()
    {
        return getDefaultConnectionConfigs();
    }

    public static ConfigModule_GetDefaultConnectionConfigsFactory create()
    {
        return InstanceHolder.INSTANCE;
    }

    public static List<ConnectionConfig> getDefaultConnectionConfigs()
    {
        // The null check covers only the list itself, not its elements.
        return Preconditions.checkNotNullFromProvides(ConfigModule.getDefaultConnectionConfigs());
    }

    private static final class InstanceHolder
    {
        /**
         * Created once, the first time the holder class is accessed.
         */
        private static final ConfigModule_GetDefaultConnectionConfigsFactory INSTANCE = new ConfigModule_GetDefaultConnectionConfigsFactory();
    }
}
