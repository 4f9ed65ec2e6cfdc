/*
 * Once the team purpose is entered, this screen marks itself shown, starts the next onboarding
 * activity and finishes.
 */
package to.go.ui.signup.teamPurpose

class SignupTeamPurposeActivity : TeamPurposeActivity() {
    override fun onTeamPurposeEntered() {
        onBoardingManager.setTeamPurposeScreenShown()
        startActivity(onBoardingManager.getNextOnBoardingActivity(this))
        finish()
    }
}
