/*
 * Applies the team profile's screenshot setting to an activity window on resume: FLAG_SECURE is
 * added when screenshots should be disabled and cleared otherwise, so a changed setting takes
 * effect at the next resume.
 */
package to.go.ui

import android.app.Activity
import android.view.WindowManager

import to.go.talbenor.TeamProfileService

class ScreenshotRestrictionHelper(private val teamProfileService: TeamProfileService) {
    fun onResume(activity: Activity) {
        if (shouldDisableScreenshot() == true) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    private fun shouldDisableScreenshot(): Boolean {
        return teamProfileService.shouldDisableScreenshot()
    }
}
