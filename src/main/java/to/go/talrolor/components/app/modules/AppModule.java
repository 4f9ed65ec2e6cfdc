/*
 * Gets the NotificationManager by looking up the notification system service on the given context
 * and casting the result.
 */
package to.go.talrolor.components.app.modules;

import android.app.NotificationManager;
import android.content.Context;

public class AppModule {

    NotificationManager provideNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
