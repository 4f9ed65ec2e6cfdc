package to.go.ui

import android.os.Bundle
import android.view.WindowManager

// Base for activities that display video streams in logged in state.
 open class BaseVideoActivity : BaseLoggedInActivity() {

    override fun finish() {
        // Removing the task keeps the video screen out of recents once the call view closes.
        finishAndRemoveTask()
        super.finish()
    }

    /**
     * Window flags are set after super.onCreate, once the window has been set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFlagsForLockedScreen()
    }

    private fun setFlagsForLockedScreen() {
        // Flags to make video streams show on top of lockscreen
        // and keep the screen on.
        getWindow().addFlags(
            (WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        )
        // These flags keep the screen on for as long as the window is shown, not only at launch.
        getWindow().addFlags(
            (WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        )
    }
}
