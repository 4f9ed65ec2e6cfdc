/*
 * A Robolectric shadow that answers getProcessMemoryInfo with one MemoryInfo per requested pid.
 * All of them are filled from this JVM's memory at the moment of the call, so every pid gets the
 * same numbers. An empty pid array gives an empty result.
 */
package host;

import android.app.ActivityManager;
import android.os.Debug;

import java.lang.management.ManagementFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * The device these tests run on is this JVM: the memory the system reports for a process is this
 * JVM's (heap as the Dalvik heap, the rest as native), where Robolectric's ActivityManager answers
 * none. Registered in robolectric.properties.
 */
@Implements(ActivityManager.class)
public class HostActivityManager extends ShadowActivityManager {

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        Runtime runtime = Runtime.getRuntime();
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            // Used heap in KB is the heap taken from the system minus its free part, e.g. 64 MB
            // total and 24 MB free gives 40960.
            infos[i].dalvikPss = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024);
            // Non-heap memory in use, in KB, goes into nativePss.
            infos[i].nativePss = (int) (ManagementFactory.getMemoryMXBean().getNonHeapMemoryUsage().getUsed() / 1024);
        }
        return infos;
    }
}
