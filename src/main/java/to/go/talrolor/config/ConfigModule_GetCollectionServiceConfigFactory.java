/*
 * Dagger factory that supplies CollectionServiceConfig by calling
 * ConfigModule.getCollectionServiceConfig on each get, with no caching of the result. One factory
 * object is shared, created the first time create runs. A null from the module method raises a
 * NullPointerException instead of being injected.
 */
package to.go.talrolor.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import to.go.elrivik.collections.config.CollectionServiceConfig;

public final class ConfigModule_GetCollectionServiceConfigFactory implements Factory<CollectionServiceConfig>
{
    @Override
    public CollectionServiceConfig get()
    {
        return getCollectionServiceConfig();
    }

    public static ConfigModule_GetCollectionServiceConfigFactory create()
    {
        // The holder class is initialized only when first touched, and class initialization runs
        // once, so every caller gets the same object.
        return InstanceHolder.INSTANCE;
    }

    public static CollectionServiceConfig getCollectionServiceConfig()
    {
        return Preconditions.checkNotNullFromProvides(ConfigModule.getCollectionServiceConfig());
    }

    private static final class InstanceHolder
    {
        private static final ConfigModule_GetCollectionServiceConfigFactory INSTANCE = new ConfigModule_GetCollectionServiceConfigFactory();
    }
}
