package to.go.ui

import android.os.Bundle

import to.go.talrolor.utils.AppInitUtils
import to.talk.ui.utils.BaseActivity

/**
 * Base Activity for any activity that needs to ensure that [AppInitUtils.initAppIfNotDone]
 * has been called before proceeding to create the Activity.
 *
 * Calls [AppInitUtils.initAppIfNotDone] from inside its onCreate.
 */
abstract class BaseInitializerActivity : BaseActivity() {
    /**
     * Subclasses override this to ask for the expedited init path; the default is a normal load.
     */
    protected open val isExpeditedLoad: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the app is initialised before any base class setup that
        // may depend on it.
        AppInitUtils.initAppIfNotDone(application, isExpeditedLoad)
        super.onCreate(savedInstanceState)
    }
}
