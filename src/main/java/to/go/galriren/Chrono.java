/*
 * Records System.nanoTime readings in one shared list: start resets the list with a first reading,
 * lap and stop append readings, and duration reports the milliseconds from the first to the latest
 * reading. Every method logs only when given a non-empty name.
 */
package to.go.galriren;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton class responsible for keeping track of a chronometer in nanoseconds.
 * It is useful when debugging timing problems.
 * A chronometer has a starting event ({@link #start})
 * a dots ({@link #lap}) and stopping event ({@link #stop}).
 */
public class Chrono
{
    private static final String LOGTAG = "Chrono";
    private List<Long> _laps;
    private boolean _isStarted;
    private static Chrono _instance;

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static Chrono getInstance()
    {
        if (_instance == null) {
            _instance = new Chrono();
        }

        return _instance;
    }

    /**
     * Replaces any earlier readings, so later laps and duration measure from this reading only.
     */
    public long start(String name)
    {
        _laps = new ArrayList<Long>();
        long now = System.nanoTime();
        _laps.add(now);
        _isStarted = true;
        if (name != null && name.isEmpty() == false) {
            Log.i(LOGTAG, String.format("%s started at: %s", name, now));
        }
        return now;
    }

    public boolean isStarted()
    {
        return _isStarted;
    }

    public long stop(String name)
    {
        long now = System.nanoTime();
        _laps.add(now);
        if (name != null && name.isEmpty() == false) {
            Log.i(LOGTAG, String.format("%s stopped at: %s", name, now));
        }
        return now;
    }

    /**
     * Requires start to have run first, since _laps is only created there. The result is whole
     * milliseconds since the previous reading, truncated by integer division; readings 2,500,000
     * ns apart give 2.
     */
    public long lap(String name)
    {
        long now = System.nanoTime();
        long last = latest();
        _laps.add(now);

        long delta = millis(now - last);
        if (name != null && name.isEmpty() == false) {
            Log.i(LOGTAG, String.format("%s lap duration: %s", name, delta));
        }
        return delta;
    }

    /**
     * Measures from the first to the latest reading, so right after start it returns 0.
     */
    public long duration()
    {
        return millis(latest() - first());
    }

    private long millis(long nanos)
    {
        return nanos / 1000000;
    }

    private long latest()
    {
        return _laps.get(_laps.size() - 1);
    }

    private long first()
    {
        return _laps.get(0);
    }
}
