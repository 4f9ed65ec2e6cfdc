/*
 * Chooses the auto-start helper for the device: the Xiaomi helper when AppConstants reports a
 * Xiaomi device, and otherwise a no-op helper built on the same context.
 */
package to.go.ui.appAutoStart;

import android.content.Context;

import to.go.talrolor.AppConstants;

public class AppAutoStartModule {
    public static AppAutoStartSettingsHelper provideAutoStartHelper(Context applicationContext) {
        if (AppConstants.isDeviceXiaomi()) {
            return new XiaomiAutoStartSettingsHelper(applicationContext);
        }
        return new NoOpAutoStartSettingsHelper(applicationContext);
    }
}
