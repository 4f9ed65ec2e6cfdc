/*
 * Loads the AnalyzerNative library and checks that CPUConsumptionTracker's process CPU time grows
 * in line with CPU work measured independently. The current thread burns about 300 ms of CPU, as
 * ThreadMXBean counts it. The tracker's difference over that stretch must be at least 90% of the
 * thread's time and at most every core for the whole wall-clock stretch plus 100 ms.
 */
package to.talk.droid.analyzer;

import static org.junit.Assert.assertTrue;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The native library GotoApp loads: process CPU time in microseconds, through the app's tracker.
 */
public class CPUConsumptionTrackerNativeTest {
    @BeforeClass
    public static void loadLibrary() {
        // Loaded once before any test, since the tracker's call needs the native library.
        System.loadLibrary("AnalyzerNative");
    }

    @Test
    public void processCpuTimeGrowsByTheWorkDoneInMicroseconds() {
        ThreadMXBean threads = ManagementFactory.getThreadMXBean();
        long before = CPUConsumptionTracker.getCPUTimeConsumedByProcessInMicro();
        long threadBefore = threads.getCurrentThreadCpuTime();
        long wallBefore = System.nanoTime();
        double sink = 0;
        // Loops until this thread has used 300,000,000 ns (300 ms) of CPU time, checking the clock
        // after every 9,999 square roots.
        while (threads.getCurrentThreadCpuTime() - threadBefore < 300_000_000L) {
            for (int i = 1; i < 10_000; i++) {
                sink += Math.sqrt(i);
            }
        }
        // Both the thread time and the wall-clock time are converted from nanoseconds to
        // microseconds to match the tracker's unit.
        long threadMicros = (threads.getCurrentThreadCpuTime() - threadBefore) / 1000;
        long wallMicros = (System.nanoTime() - wallBefore) / 1000;
        long after = CPUConsumptionTracker.getCPUTimeConsumedByProcessInMicro();

        // Asserting on sink keeps the loop's result in use.
        assertTrue(sink > 0);
        assertTrue("process cpu time is positive", before > 0);
        long processMicros = after - before;
        // The process spent at least this thread's CPU time, and no more than every core for the
        // whole stretch.
        assertTrue("process " + processMicros + "us >= thread " + threadMicros + "us",
                processMicros >= threadMicros * 9 / 10);
        long cores = Runtime.getRuntime().availableProcessors();
        // The upper bound is cores × wall time, plus 100,000 µs of slack for timing granularity.
        assertTrue("process " + processMicros + "us within " + cores + " cores x " + wallMicros + "us",
                processMicros <= cores * wallMicros + 100_000);
    }
}
