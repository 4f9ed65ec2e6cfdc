/*
 * Hands AppConfig's sender ID to the injection graph; get() reads AppConfig on every call, and
 * create() always returns the same factory.
 */
package to.go.talrolor.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfig_GetFCMSenderIDFactory implements Factory<String>
{
    @Override
    public String get()
    {
        return getFCMSenderID();
    }

    public static AppConfig_GetFCMSenderIDFactory create()
    {
        return InstanceHolder.INSTANCE;
    }

    public static String getFCMSenderID()
    {
        // checkNotNullFromProvides throws a NullPointerException if AppConfig yields null, so a
        // missing value stops injection.
        return Preconditions.checkNotNullFromProvides(AppConfig.getFCMSenderID());
    }

    private static final class InstanceHolder
    {
        /**
         * The holder class is loaded, and this instance built, only on the first create().
         */
        private static final AppConfig_GetFCMSenderIDFactory INSTANCE = new AppConfig_GetFCMSenderIDFactory();
    }
}
