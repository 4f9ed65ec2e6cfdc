/*
 * libAnalyzerNative: native side of to.talk.droid.analyzer.CPUConsumptionTracker.
 * Loaded by GotoApp (System.loadLibrary("AnalyzerNative")).
 */
#include <jni.h>
#include <time.h>
#include <sys/resource.h>

/* private native static long getCPUTimeConsumedByProcessNativeInMicro();
 * CPU time (user + system) consumed by this process so far, in microseconds. */
JNIEXPORT jlong JNICALL
Java_to_talk_droid_analyzer_CPUConsumptionTracker_getCPUTimeConsumedByProcessNativeInMicro(JNIEnv *env, jclass clazz)
{
    struct timespec ts;
    struct rusage usage;

    (void) env;
    (void) clazz;
    if (clock_gettime(CLOCK_PROCESS_CPUTIME_ID, &ts) == 0) {
        return (jlong) ts.tv_sec * 1000000LL + (jlong) (ts.tv_nsec / 1000);
    }
    if (getrusage(RUSAGE_SELF, &usage) == 0) {
        return (jlong) (usage.ru_utime.tv_sec + usage.ru_stime.tv_sec) * 1000000LL
                + (jlong) (usage.ru_utime.tv_usec + usage.ru_stime.tv_usec);
    }
    return -1;
}
