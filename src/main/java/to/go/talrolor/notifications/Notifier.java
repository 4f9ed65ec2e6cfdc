/*
 * Posts and cancels notifications through NotificationManager. The two shorter notify overloads
 * pass isSilent false and an empty flag list to the full form. The full form sets sound and
 * vibration from SettingsStore unless the notification is silent, builds the notification, ORs in
 * the extra flags and then posts it.
 */
package to.go.talrolor.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import java.util.Collections;
import java.util.List;

import to.go.talrolor.settings.SettingsStore;

public class Notifier {

    private final NotificationManager _manager;
    private final SettingsStore _settingsStore;

    public Notifier(SettingsStore settingsStore, NotificationManager manager) {
        _manager = manager;
        _settingsStore = settingsStore;
    }

    private Uri getSoundUri() {
        return _settingsStore.getNotificationSoundUri();
    }

    private long[] getVibratePattern() {
       boolean vibrationEnabled =  _settingsStore.shouldVibrateOnNotification();
        // Enabled means no delay, then 500 ms of vibration. Disabled gives a zero-length pattern
        // instead of null.
        return vibrationEnabled ? new long[] {0, 500} : new long[] {0, 0};
    }

    public void notify(String tag, int id, NotificationCompat.Builder builder) {
        notify(tag, id, builder, false);
    }

    public void notify(String tag, int id, NotificationCompat.Builder builder, boolean isSilent) {
        notify(tag, id, builder, isSilent, Collections.emptyList());
    }

    public void notify(String tag, int id, NotificationCompat.Builder builder, boolean isSilent, List<Integer> additionalFlags) {
        if (isSilent) {
            // Silent posts clear both sound and vibration, overriding anything the builder already
            // had.
            builder.setSound(null)
                    .setVibrate(null);
        } else {
            builder.setSound(getSoundUri())
                    .setVibrate(getVibratePattern());
        }

        Notification notification = builder.build();

        // Flags go on the built Notification, so this has to come after build() and before
        // posting.
        setNotificationFlags(additionalFlags, notification);

        _manager.notify(tag, id, notification);

    }

    private void setNotificationFlags(List<Integer> additionalFlags, Notification notification) {
        for (int flag : additionalFlags) {
            // OR keeps the flags that build() already set and adds each extra one.
            notification.flags |= flag;
        }
    }

    public void cancel(String tag, int id) {
        _manager.cancel(tag, id);
    }

    boolean shouldShowDebugNotification() {
        return _settingsStore.shouldShowDebugNotification();
    }
}
