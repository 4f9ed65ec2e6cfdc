/*
 * Hands AppConfig's bot guid to the injection graph; each get() reads AppConfig again, and
 * create() always returns one shared factory.
 */
package to.go.talrolor.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfig_GetMeBotGuidFactory implements Factory<String>
{
    @Override
    public String get()
    {
        return getMeBotGuid();
    }

    public static AppConfig_GetMeBotGuidFactory create()
    {
        return InstanceHolder.INSTANCE;
    }

    public static String getMeBotGuid()
    {
        // checkNotNullFromProvides throws a NullPointerException on a null guid, so injection
        // fails instead of passing null on.
        return Preconditions.checkNotNullFromProvides(AppConfig.getMeBotGuid());
    }

    private static final class InstanceHolder
    {
        /**
         * Built once, when create() first loads the holder class.
         */
        private static final AppConfig_GetMeBotGuidFactory INSTANCE = new AppConfig_GetMeBotGuidFactory();
    }
}
