/*
 * Builds an analytics event for resource usage by attaching CPU, memory, network and
 * foreground-time figures as custom properties under fixed attribute names. Callers create it with
 * an event name and then call the add methods they need. Each add method writes its own distinct
 * set of keys.
 */
package to.go.talrolor.profiler

import olympus.clients.proteus.medusa.request.Event

import to.talk.droid.analyzer.NetworkUsage

class ResourceConsumptionEvent(eventName: String) : Event(eventName) {

    /**
     * CPU usage is stored as a whole number. ResourceReportingService truncates its percentage to
     * Long before calling.
     */
    fun addCpuConsumptionDetails(cpuUsage: Long, runningTimeInMillis: Double) {
        addCustomProperty(ATTR_CPU_USAGE, cpuUsage)
        addCustomProperty(ATTR_TOTAL_RUNNING_TIME_IN_MILLIS, runningTimeInMillis)
    }

    /**
     * memoryUsage goes under memory_usage. ResourceReportingService passes the average value in KB
     * here.
     */
    fun addMemoryConsumptionDetails(minValueInKb: Int, maxValueInKb: Int, medianValueInKb: Int, memoryUsage: Int) {
        addCustomProperty(ATTR_MIN_VALUE_IN_KB, minValueInKb)
        addCustomProperty(ATTR_MAX_VALUE_IN_KB, maxValueInKb)
        addCustomProperty(ATTR_MEDIAN_VALUE_IN_KB, medianValueInKb)
        addCustomProperty(ATTR_MEMORY_USAGE, memoryUsage)
    }

    fun addNetworkConsumptionDetails(networkUsage: NetworkUsage) {
        addCustomProperty(ATTR_NETWORK_USAGE_BYTES_SENT, networkUsage.sentBytes)
        addCustomProperty(ATTR_NETWORK_USAGE_BYTES_RECEIVED, networkUsage.receivedBytes)
    }

    /**
     * Unlike the other add methods, this one returns the result of addCustomProperty. Its caller
     * in ResourceReportingService ignores that result.
     */
    fun addForegroundTimeDetails(duration: Long): Event? {
        return addCustomProperty(ATTR_DURATION, duration)
    }

    companion object {
        private const val ATTR_MEMORY_USAGE = "memory_usage"
        private const val ATTR_CPU_USAGE = "cpu_usage"
        private const val ATTR_MIN_VALUE_IN_KB = "minValueInKb"
        private const val ATTR_MAX_VALUE_IN_KB = "maxValueInKb"
        private const val ATTR_MEDIAN_VALUE_IN_KB = "medianValueInKb"
        private const val ATTR_NETWORK_USAGE_BYTES_SENT = "no_bytes_sent"
        private const val ATTR_NETWORK_USAGE_BYTES_RECEIVED = "no_bytes_received"

        private const val ATTR_DURATION = "duration"
        private const val ATTR_TOTAL_RUNNING_TIME_IN_MILLIS = "runningTimeInMillis"
    }
}
