/*
 * Two paths reach startAppInit: an expedited one that posts the work to the main looper, and a
 * direct one that runs it on the calling thread while holding lock. Both check isAppInitComplete
 * again before starting. lock also guards expeditedInitPosted, the flag that keeps at most one
 * expedited post pending.
 */
package to.go.talrolor.utils

import android.app.Application
import android.os.Handler
import android.os.Looper

import to.go.talrolor.GotoApp
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

/**
 * Brings up the services of the app (accounts, teams, connection and the rest) before an entry
 * point needs them. GotoApp builds the graph when the process starts but, when it has initial data
 * to show at once, leaves the services to the first activity, service or receiver that runs.
 */
class AppInitUtils {
    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(AppInitUtils::class.java, "app-init")
        private val lock = Any()
        private var expeditedInitPosted = false

        /**
         * Initializes the services now, unless that is done already. With an expedited load (a
         * screen drawn from the initial data) it is done right after the current main-thread work,
         * so the screen shows first; the screen waits for it through the initial data service's
         * start-app-init event, which is raised on the main thread either way.
         */
        @JvmStatic
        @JvmOverloads
        fun initAppIfNotDone(application: Application, isExpeditedLoad: Boolean = false) {
            if (GotoApp.isAppInitComplete()) {
                return
            }
            val initialDataService = GotoApp.getAppStartComponent().initialDataService
            if (isExpeditedLoad) {
                synchronized(lock) {
                    // Further expedited calls made before the posted runnable runs return here, so
                    // init is queued only once.
                    if (expeditedInitPosted) {
                        return
                    }
                    expeditedInitPosted = true
                }
                logger.debug("app init deferred until the screen is drawn")
                Handler(Looper.getMainLooper()).post {
                    synchronized(lock) {
                        // The flag is cleared before init starts, so an expedited call after this
                        // point may post again. The completion check in that later runnable then
                        // skips init if it has already finished.
                        expeditedInitPosted = false
                    }
                    if (!GotoApp.isAppInitComplete()) {
                        initialDataService.startAppInit(application)
                    }
                }
            } else {
                synchronized(lock) {
                    // Threads that waited on the lock return here if init finished while they
                    // waited, instead of starting it again.
                    if (GotoApp.isAppInitComplete()) {
                        return
                    }
                    logger.debug("initializing app")
                    initialDataService.startAppInit(application)
                }
            }
        }
    }
}
