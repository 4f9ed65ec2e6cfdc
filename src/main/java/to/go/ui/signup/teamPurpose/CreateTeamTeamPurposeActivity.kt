/*
 * Once the team purpose is entered, this screen hands off to AppUtils.restartApp.
 */
package to.go.ui.signup.teamPurpose

import to.go.talrolor.AppUtils

class CreateTeamTeamPurposeActivity : TeamPurposeActivity() {
    override fun onTeamPurposeEntered() {
        AppUtils.restartApp(this)
    }
}
