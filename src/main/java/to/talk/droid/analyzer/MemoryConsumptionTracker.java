/*
 * Samples the process's total PSS memory in kilobytes and stores each sample in a private
 * SharedPreferences store, keyed by the prefix plus the sampling time in milliseconds.
 * getMemoryConsumptionDuringInterval reads the samples, keeps those inside a time window and
 * reduces them to minimum, maximum, median and average. Keys are parsed back into time stamps, so
 * the store must hold only keys of that form with integer values. expireTrackedEntries deletes
 * samples older than a window, and expireAllTrackedEntries empties the store.
 */
package to.talk.droid.analyzer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Debug;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MemoryConsumptionTracker {
    private static final String MEM_STAT_STORE = "mem_stat_store";
    private static final String KEY_PREFIX = "KEY_";

    private final Context _context;

    public MemoryConsumptionTracker(Context context) {
        _context = context;
    }

    public int trackCurrentConsumption() {
        int currentMemoryUsageInKb = getCurrentConsumptionInKb();
        // -1 means no memory info came back; that value is returned but not stored.
        if (currentMemoryUsageInKb != -1) {
            storeMemConsumption(currentMemoryUsageInKb);
        }
        return currentMemoryUsageInKb;
    }

    /**
     * @param inMillis only values stored within this many milliseconds before now are used. -1 means all values.
     * @return minimum, maximum, median and average memory consumption
     */
    public MemoryConsumptionDuringInterval getMemoryConsumptionDuringInterval(long inMillis) {
        SharedPreferences sharedPreferences = _context.getSharedPreferences(MEM_STAT_STORE, Context.MODE_PRIVATE);
        Map<String, ?> rawMap = sharedPreferences.getAll();
        long now = System.currentTimeMillis();
        List<Integer> memValues = new ArrayList<>(rawMap.size());
        MemoryConsumptionDuringInterval consumption = new MemoryConsumptionDuringInterval();

        for (Map.Entry<String, ?> entry : rawMap.entrySet()) {
            long timeStamp = getTimeStampFromKey(entry.getKey());
            // Values are written with putInt, so they read back as Integer.
            Integer memValueInKb = (Integer)entry.getValue();
            // -1 disables the window; otherwise a sample at most inMillis old is kept.
            if (inMillis == -1 || !isEntryOlderThanInterval(now, timeStamp, inMillis)) {
                memValues.add(memValueInKb);
            }
        }
        // Sorting lets minimum, maximum and median be read by position.
        Collections.sort(memValues);

        // With no samples in the window, every field of the result stays 0.
        if (memValues.size() > 0) {
            consumption._minValueInKb = memValues.get(0);
            consumption._maxValueInKb = memValues.get(memValues.size() - 1);
            // size / 2 picks the upper of the two middle values for an even count, e.g. [10, 20,
            // 30, 40] gives 30.
            consumption._medianValueInKb = memValues.get(memValues.size() / 2);
            consumption._averageValueInKb = getAverage(memValues);
        }
        return consumption;
    }

    private int getAverage(List<Integer> memValues) {
        Integer sumOfValuesInDescendingOrder = 0;

        for (Integer value : memValues) {
            sumOfValuesInDescendingOrder += value;
        }

        // Integer division truncates, e.g. 10, 20 and 25 give 55 / 3 = 18. The only caller passes
        // a non-empty list.
        return sumOfValuesInDescendingOrder / memValues.size();
    }

    /**
     * @param inMillis removes values stored earlier than this many milliseconds before now. -1 means all values.
     */
    public void expireTrackedEntries(long inMillis) {
        SharedPreferences sharedPreferences = _context.getSharedPreferences(MEM_STAT_STORE, Context.MODE_PRIVATE);
        Map<String, ?> rawMap = sharedPreferences.getAll();
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Map.Entry<String, ?> entry : rawMap.entrySet()) {
            long timeStamp = getTimeStampFromKey(entry.getKey());
            // The test takes the opposite side of the window from reading: samples older than
            // inMillis are removed and recent ones stay.
            if (inMillis == -1 || isEntryOlderThanInterval(now, timeStamp, inMillis)) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }

    public void expireAllTrackedEntries() {
        SharedPreferences sharedPreferences = _context.getSharedPreferences(MEM_STAT_STORE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    private static long getTimeStampFromKey(String key) {
        // Strips the prefix and parses the rest as a long, e.g. KEY_5000 gives 5000.
        return Long.parseLong(key.substring(KEY_PREFIX.length()));
    }

    private int getCurrentConsumptionInKb() {
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager)_context.getSystemService(Context.ACTIVITY_SERVICE);
        int memInKb = -1;

        // Gets the memory info for the current process
        Debug.MemoryInfo[] memInfo = activityManager.getProcessMemoryInfo(new int[]{pid});
        // Only one pid is asked for. If several entries come back the last one wins, and an empty
        // array leaves -1.
        for (Debug.MemoryInfo pidMemoryInfo : memInfo) {
            // Getting the total pss, that is the memory used by the process
            memInKb = pidMemoryInfo.getTotalPss();
        }
        return memInKb;
    }

    private void storeMemConsumption(int memConsumption) {
        SharedPreferences sharedPreferences = _context.getSharedPreferences(MEM_STAT_STORE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Samples taken in the same millisecond share a key, so the later one replaces the
        // earlier.
        editor.putInt(KEY_PREFIX + System.currentTimeMillis(), memConsumption);
        editor.apply();
    }

    private static boolean isEntryOlderThanInterval(long now, long testEpoch, long intervalMillis) {
        return (now - testEpoch) > intervalMillis;
    }

    /**
     * Result holder whose fields the enclosing class sets directly; they stay 0 when no sample
     * fell in the window.
     */
    public static class MemoryConsumptionDuringInterval {
        private int _minValueInKb;
        private int _maxValueInKb;
        private int _medianValueInKb;
        private int _averageValueInKb;

        public int getMaxValueInKb() {
            return _maxValueInKb;
        }

        public int getMinValueInKb() {
            return _minValueInKb;
        }

        public int getMedianValueInKb() {
            return _medianValueInKb;
        }

        public int getAverageValueInKb() {
            return _averageValueInKb;
        }
    }
}
