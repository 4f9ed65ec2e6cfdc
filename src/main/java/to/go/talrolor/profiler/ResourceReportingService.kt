/*
 * Samples memory and CPU every five minutes and each time the app comes to the foreground. On each
 * report it packs CPU, memory, network and foreground-time figures into one
 * ResourceConsumptionEvent and sends it through MedusaAccountEvents. Construction starts both
 * sampling paths. Reading resourceConsumptionEvent resets the foreground, CPU and memory trackers,
 * so each report covers the time since the previous read.
 */
package to.go.talrolor.profiler

import android.content.Context

import java.util.concurrent.TimeUnit

import olympus.clients.medusa.ForegroundTimeTracker
import olympus.clients.proteus.medusa.request.Event

import to.go.talrolor.analytics.medusa.MedusaAccountEvents
import to.talk.app.AppForegroundMonitor
import to.talk.droid.analyzer.CPUConsumptionTracker
import to.talk.droid.analyzer.MemoryConsumptionTracker
import to.talk.droid.analyzer.NetworkConsumptionTracker
import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

class ResourceReportingService(context: Context, private val _medusaService: MedusaAccountEvents, storePrefix: String) {

    private val memoryConsumptionTracker: MemoryConsumptionTracker = MemoryConsumptionTracker(context)
    /**
     * The CPU tracker logs through this class's debug logger. The logger lives in the companion
     * object, so it already exists while these fields are initialized.
     */
    private val cpuConsumptionTracker: CPUConsumptionTracker = CPUConsumptionTracker(context) { s: String? -> logger.debug(s) }
    private val networkConsumptionTracker: NetworkConsumptionTracker = NetworkConsumptionTracker(context)
    private val foregroundTimeTracker: ForegroundTimeTracker = ForegroundTimeTracker(context, storePrefix)

    /**
     * Building the event resets the trackers, so a second call made right after this one reports
     * only what was tracked in between.
     */
    fun reportDailyResourceUsageStatistics() {
        _medusaService.sendEvent(resourceConsumptionEvent)
    }

    private fun schedulePeriodicConsumptionTracking() {
        // With an initial delay of 0, the first sample is taken immediately, then again every 5
        // minutes on the background pool.
        ExecutorUtils.onBackgroundPoolPeriodically({
            memoryConsumptionTracker.trackCurrentConsumption()
            cpuConsumptionTracker.trackCurrentCPUConsumptionInMilli()
        }, 0, CONSUMPTION_TRACKING_FREQUENCY_IN_MINUTES.toLong(), TimeUnit.MINUTES)
    }

    /**
     * Each read builds a new event and resets the trackers as a side effect. Reading this property
     * anywhere else would clear figures before the daily report is sent.
     */
    val resourceConsumptionEvent: Event
        get() {
            // Foreground time is read before the other figures and cleared only at the end, in
            // resetTrackers.
            val foregroundTime = foregroundTimeTracker.foregroundTime
            val event = ResourceConsumptionEvent(RESOURCE_CONSUMPTION_EVENT_NAME)
            addCpuUsageDetails(event)
            addMemoryUsageDetails(event)
            addNetworkUsageDetails(event)
            event.addForegroundTimeDetails(foregroundTime)
            logger.info("Foreground time since last report: {} ms", foregroundTime)
            // The reset comes after every detail has been added, because resetting earlier would
            // drop the samples being reported. The network tracker is not reset here; its figure
            // comes from getDeltaNetworkConsumption.
            resetTrackers()
            return event
        }

    private fun addNetworkUsageDetails(event: ResourceConsumptionEvent) {
        val networkUsage = networkConsumptionTracker.getDeltaNetworkConsumption()
        logger.info("Network consumed since last report : {} bytes", networkUsage)
        event.addNetworkConsumptionDetails(networkUsage)
    }

    private fun addMemoryUsageDetails(event: ResourceConsumptionEvent) {
        // The window is MILLIS_IN_DAY, which is 24 * 3,600,000 = 86,400,000 ms. The average value
        // is the one sent as memoryUsage.
        val memoryConsumptionDuringInterval = memoryConsumptionTracker.getMemoryConsumptionDuringInterval(MILLIS_IN_DAY.toLong())
        logger.info("Min memory consumption : {} Kb, max memory consumption : {} Kb, median memory consumption: {} Kb, average memory consumption: {} Kb",
            memoryConsumptionDuringInterval.minValueInKb, memoryConsumptionDuringInterval.maxValueInKb, memoryConsumptionDuringInterval.medianValueInKb,
            memoryConsumptionDuringInterval.averageValueInKb)
        event.addMemoryConsumptionDetails(memoryConsumptionDuringInterval.minValueInKb, memoryConsumptionDuringInterval.maxValueInKb,
            memoryConsumptionDuringInterval.medianValueInKb, memoryConsumptionDuringInterval.averageValueInKb)
    }

    private fun addCpuUsageDetails(event: ResourceConsumptionEvent) {
        val percentageConsumption = cpuConsumptionTracker.getPercentageConsumption(MILLIS_IN_DAY.toLong())
        logger.debug("Cpu consumed : {} % ,total running time : {} millis", percentageConsumption.first, percentageConsumption.second)
        // first is the CPU percentage, truncated to Long, and second is the running time in
        // milliseconds, widened to Double.
        event.addCpuConsumptionDetails(percentageConsumption.first.toLong(), percentageConsumption.second.toDouble())
    }

    private fun resetTrackers() {
        foregroundTimeTracker.resetForegroundTime()
        cpuConsumptionTracker.expireAllTrackedEntries()
        memoryConsumptionTracker.expireAllTrackedEntries()
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(ResourceReportingService::class.java, "resource-reporting")

        private const val RESOURCE_CONSUMPTION_EVENT_NAME = "resource_consumption_mobile"
        private const val CONSUMPTION_TRACKING_FREQUENCY_IN_MINUTES = 5
        private const val MILLIS_IN_HOUR = 60 * 60 * 1000
        /**
         * 86,400,000 fits in an Int and is converted to Long at each use.
         */
        private const val MILLIS_IN_DAY = 24 * MILLIS_IN_HOUR
    }

    init {
        // This also samples on every foreground event and ignores the Boolean it receives, so
        // usage at app switches is caught between the five-minute ticks.
        AppForegroundMonitor.getInstance().addForegroundEventHandler { b: Boolean? ->
            memoryConsumptionTracker.trackCurrentConsumption()
            cpuConsumptionTracker.trackCurrentCPUConsumptionInMilli()
        }
        schedulePeriodicConsumptionTracking()
    }
}
