/*
 * Records snapshots of the process's CPU time in a private SharedPreferences store and derives the
 * share of wall-clock time the process spent on CPU between them.
 * trackCurrentCPUConsumptionInMilli reads CPU time through a native call, stamps it with the
 * current time and process id, and stores it as JSON under a key built from that time.
 * getPercentageConsumption loads the snapshots in a time window and orders them by time. It then
 * sums CPU and wall time over each run of consecutive snapshots from one process, so differences
 * are never taken across a change of process id. The expire methods delete snapshots from the same
 * store.
 */
package to.talk.droid.analyzer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CPUConsumptionTracker {
    private static final String STORE_NAME = "cpu_stats_store";
    private static final String KEY_PREFIX = "KEY_";

    private final Context _context;
    private final Logger _logger;

    public static long getCPUTimeConsumedByProcessInMicro() {
        return getCPUTimeConsumedByProcessNativeInMicro();
    }

    public CPUConsumptionTracker(Context context, Logger logger) {
        _context = context;
        _logger = logger;
    }

    public long trackCurrentCPUConsumptionInMilli() {
        int pid = android.os.Process.myPid();
        // The native value is in microseconds; integer division by 1000 gives whole milliseconds,
        // e.g. 1,234,567 becomes 1234.
        long cpuTime = CPUConsumptionTracker.getCPUTimeConsumedByProcessInMicro() / 1000;
        SharedPreferences sharedPreferences = _context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        CPUUsageSnapshot snapshot = new CPUUsageSnapshot(cpuTime, System.currentTimeMillis(), pid);
        // The key is the prefix plus the wall-clock milliseconds, so two snapshots in the same
        // millisecond share a key and the later one overwrites the earlier.
        editor.putString(KEY_PREFIX + snapshot.getSnapShotTime(), new Gson().toJson(snapshot));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after sees the new snapshot.
        editor.apply();

        return cpuTime;
    }

    /**
     * @param inMillis only snapshots taken within this many milliseconds before now are used. -1 means all snapshots.
     * @return total time in milliseconds and calculated percentage consumption
     */
    public Pair<Long, Double> getPercentageConsumption(long inMillis) {
        Map<String, CPUUsageSnapshot> rawMap = getAllSnapShotsInInterval(inMillis);
        List<CPUUsageSnapshot> entries = new ArrayList<>(rawMap.values());
        _logger.log("Snapshots : " + entries.toString());
        Pair<Long, Double> percentageUsage = calculatePercentageCpuConsumption(entries);
        _logger.log("Total time (millis): " + percentageUsage.first + " cpu % : " + percentageUsage.second);
        // Only the percentage is rounded, to two places; the time total is returned as computed.
        return Pair.create(percentageUsage.first, round(percentageUsage.second, 2));
    }

    /**
     * @param inMillis removes snapshots taken within this many milliseconds before now. -1 means all snapshots.
     */
    public void expireTrackedEntries(long inMillis) {
        // Uses the same window filter as reading, so this removes exactly the snapshots
        // getPercentageConsumption would use for the same argument and keeps older ones.
        Map<String, CPUUsageSnapshot> rawMap = getAllSnapShotsInInterval(inMillis);
        SharedPreferences sharedPreferences = _context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Map.Entry<String, CPUUsageSnapshot> entry : rawMap.entrySet()) {
            editor.remove(entry.getKey());
        }
        editor.apply();
    }

    public void expireAllTrackedEntries() {
        SharedPreferences sharedPreferences = _context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear removes every key in this store, including entries that would fail to parse.
        editor.clear();
        editor.apply();
    }

    private Map<String, CPUUsageSnapshot> getAllSnapShotsInInterval(long inMillis) {
        SharedPreferences sharedPreferences = _context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        Map<String, ?> rawMap = sharedPreferences.getAll();

        Map<String, CPUUsageSnapshot> snapshots = new HashMap<>(rawMap.size());
        Gson gson = new Gson();

        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : rawMap.entrySet()) {
            try {
                // A value that is not a string raises ClassCastException and is skipped with a log
                // line.
                CPUUsageSnapshot snapshot = gson.fromJson((String) entry.getValue(), CPUUsageSnapshot.class);
                // -1 disables the window. Otherwise a snapshot is kept when its age is at most
                // inMillis: with now = 10,000 and inMillis = 5000, a snapshot at 5000 is kept and
                // one at 4999 is not.
                if (inMillis == -1 || !isEntryOlderThanInterval(now, snapshot.getSnapShotTime(), inMillis)) {
                    snapshots.put(entry.getKey(), snapshot);
                }
            } catch (ClassCastException e) {
                _logger.log("Casting to String failed with error: " + e.getLocalizedMessage());
            }
        }
        return snapshots;
    }

    private static Pair<Long, Double> calculatePercentageCpuConsumption(List<CPUUsageSnapshot> cpuUsageEntries) {
        // Sorting by snapshot time must come first, because both the filter and the run detection
        // compare only neighbours.
        Collections.sort(cpuUsageEntries);

        // A lone snapshot of a pid cannot form a time span, so it is dropped before the sums.
        cpuUsageEntries = filterSingleEntries(cpuUsageEntries);

        double totalCpuTimeInSamplePeriod = 0;
        long totalTimeInSamplePeriod = 0;

        if (cpuUsageEntries.size() > 1) {
            int pidOccurrenceBeginning = 0;
            // A pid change at i closes the run that began at pidOccurrenceBeginning and ended at
            // i-1. Its CPU and wall-time differences are added, and a new run begins at i.
            for (int i = 1; i < cpuUsageEntries.size(); i++) {
                int currentPid = cpuUsageEntries.get(i).getPid();
                if (currentPid != cpuUsageEntries.get(i - 1).getPid()) {
                    CPUUsageSnapshot snapshotAtPreviousIndex = cpuUsageEntries.get(i - 1);
                    CPUUsageSnapshot pidOccurBeginningSnapshot = cpuUsageEntries.get(pidOccurrenceBeginning);
                    totalCpuTimeInSamplePeriod += (snapshotAtPreviousIndex.getCPUTime() - pidOccurBeginningSnapshot.getCPUTime());
                    totalTimeInSamplePeriod += (snapshotAtPreviousIndex.getSnapShotTime() - pidOccurBeginningSnapshot.getSnapShotTime());
                    pidOccurrenceBeginning = i;
                }
            }

            //Last Entry
            CPUUsageSnapshot firstSnapshotAtPid = cpuUsageEntries.get(pidOccurrenceBeginning);
            CPUUsageSnapshot lastSnapshotAtPid = cpuUsageEntries.get(cpuUsageEntries.size() - 1);
            // The final run never meets a pid change inside the loop, so it is closed here.
            // Example: pid 7 has 100 ms CPU at t=0 and 300 ms at t=1000, then pid 9 has 50 ms at
            // t=2000 and 550 ms at t=4000. The loop adds 200 over 1000 and this step adds 500 over
            // 2000, giving 700 / 3000 × 100 ≈ 23.33 %.
            totalCpuTimeInSamplePeriod += (lastSnapshotAtPid.getCPUTime() - firstSnapshotAtPid.getCPUTime());
            totalTimeInSamplePeriod += (lastSnapshotAtPid.getSnapShotTime() - firstSnapshotAtPid.getSnapShotTime());
        }

        // Zero wall time returns (0, 0.0) instead of dividing by zero; this includes the case of
        // fewer than two usable snapshots.
        if (totalTimeInSamplePeriod == 0) {
            return Pair.create(0L, 0.0);
        }
        return Pair.create(totalTimeInSamplePeriod,
                (totalCpuTimeInSamplePeriod / totalTimeInSamplePeriod) * 100);
    }

    /**
     * Keeps a snapshot only if the one before or after it has the same pid; a list of one or none
     * yields an empty list. Example: pids A, A, B, A, A keep all four A snapshots and drop B. The
     * two A pairs then sit side by side and are measured as one run.
     */
    private static List<CPUUsageSnapshot> filterSingleEntries(List<CPUUsageSnapshot> originalList) {
        List<CPUUsageSnapshot> filteredList = new ArrayList<>(originalList.size());

        if (originalList.size() > 1) {
            CPUUsageSnapshot prev = null;
            CPUUsageSnapshot current;
            CPUUsageSnapshot next;
            for (int i = 0; i < originalList.size(); i++) {
                prev = i == 0 ? null : originalList.get(i - 1);
                current = originalList.get(i);
                next = i == originalList.size() - 1 ? null : originalList.get(i + 1);

                if (((prev != null) && (current.getPid() == prev.getPid())) ||
                        ((next != null) && (current.getPid() == next.getPid()))) {
                    filteredList.add(current);
                }
            }
        }

        return filteredList;
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, which HALF_UP then rounds, e.g.
     * 23.3333… to 23.33. A negative place count is rejected.
     */
    private static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * The comparison is strictly greater, so an entry exactly intervalMillis old does not count as
     * older.
     */
    private static boolean isEntryOlderThanInterval(long now, long testEpoch, long intervalMillis) {
        return (now - testEpoch) > intervalMillis;
    }

    private native static long getCPUTimeConsumedByProcessNativeInMicro();

    /**
     * Gson serializes this by field, so the field names form the stored JSON. Entries stored under
     * other names would read back with zero values.
     */
    private static class CPUUsageSnapshot implements Comparable<CPUUsageSnapshot> {
        private double _cpuTime;
        private long _snapShotTime;
        private int _pid;

        public CPUUsageSnapshot(double cpuTime, long snapShotTime, int pid) {
            this._cpuTime = cpuTime;
            this._snapShotTime = snapShotTime;
            this._pid = pid;
        }

        public double getCPUTime() {
            return _cpuTime;
        }

        public long getSnapShotTime() {
            return _snapShotTime;
        }

        public int getPid() {
            return _pid;
        }

        /**
         * Equality and hashing use only the snapshot time, matching both the store key and the
         * sort order.
         */
        @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CPUUsageSnapshot that = (CPUUsageSnapshot)o;

            if (_snapShotTime != that.getSnapShotTime()) return false;

            return true;
        }

        @Override public int hashCode() {
            return (int)(_snapShotTime ^ (_snapShotTime >>> 32));
        }

        @Override public String toString() {
            return "CPUUsageSnapshot{" +
                    "_cpuTime=" + _cpuTime +
                    ", _snapShotTime=" + _snapShotTime +
                    ", _pid=" + _pid +
                    '}';
        }

        @Override public int compareTo(CPUUsageSnapshot another) {
            return Long.valueOf(this.getSnapShotTime()).compareTo(Long.valueOf(another.getSnapShotTime()));
        }
    }
}
