/*
 * Schedules the repeating daily broadcast that triggers resource-usage reporting, and records in a
 * key-value store that it did so, so later calls don't schedule it again.
 * resetMedusaReportingAlarm clears that record and then schedules once more. Both methods open the
 * same store name and version for the given account id.
 */
package to.go.talrolor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import to.go.talrolor.alarm.AlarmReceiver;
import to.go.talrolor.utils.IntentHelper;
import to.talk.kvstore.BasicKVStore;
import to.talk.kvstore.KeyValueStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class MedusaAlarmManager {
    private static final String ALARM_SCHEDULED = "alarm_scheduled";
    private static final String STORE_NAME = "alarm_manager_store";
    private static final int STORE_VERSION = 1;

    private static final Logger _logger = LoggerFactory.getTrimmer(MedusaAlarmManager.class, "app");

    public static void setDailyMedusaReportingAlarm(Context context, String accountId) {
        KeyValueStore alarmStore = new BasicKVStore(context, accountId, STORE_NAME, STORE_VERSION) {
            @Override
            public void onVersionUpdate(int oldVersion, int newVersion) {
                // Clears the scheduled flag when the store upgrades from a version below 1.
                if(oldVersion < 1) {
                    remove(ALARM_SCHEDULED);
                }
            }
        };

        _logger.debug("Alarm scheduled : {} ", alarmStore.getBoolean(ALARM_SCHEDULED));

        // Schedules only when the flag is not set, which makes repeated startup calls harmless.
        if(!alarmStore.getBoolean(ALARM_SCHEDULED)) {
            _logger.debug("Scheduling daily alarm for reporting resource usage to medusa");
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.setAction("report_resource_usage");
            // Inexact daily repeats on elapsed real time that wake the device; a first trigger of
            // 0 is already past, so the first broadcast is due at once, and FLAG_CANCEL_CURRENT
            // replaces any earlier pending intent with request code 0.
            am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    0,
                    AlarmManager.INTERVAL_DAY,
                    PendingIntent.getBroadcast(context, 0, intent, IntentHelper.pendingIntentMutableFlag(PendingIntent.FLAG_CANCEL_CURRENT)));

            // The flag is written only after the alarm has been set.
            alarmStore.putBoolean(ALARM_SCHEDULED, true);
        }
    }

    public static void resetMedusaReportingAlarm(Context context, String accountId) {
        _logger.debug("Resetting medusa usage alarm");
        KeyValueStore alarmStore = new BasicKVStore(context, accountId, STORE_NAME, STORE_VERSION);
        // Removing the flag forces the following call to schedule again, replacing the existing
        // pending intent.
        alarmStore.remove(ALARM_SCHEDULED);

        setDailyMedusaReportingAlarm(context, accountId);
    }
}
