/*
 * Forwards every broadcast it receives, unchanged, to AlarmIntentService so the work runs outside
 * the receiver's callback.
 */
package to.go.talrolor.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        AlarmIntentService.enqueueWork(context, intent);
    }
}
