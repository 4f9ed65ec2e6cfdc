/*
 * Sends profile-screen analytics through a UITracker, always under the category "profile" with a
 * fixed action per method. The opening and edit events use the fixed label from_within_app, the
 * update events take their label from the caller, and the status update sends no label.
 */
package to.go.talrolor.analytics.uiAnalytics

import to.go.talrolor.analytics.UITracker

class ProfileEvents constructor(private val _uiTracker: UITracker) {

    companion object {

        /**
         * These four are public, unlike the action names below, so code outside the class can read
         * them.
         */
        const val PROFILE = "profile"
        const val FROM_WITHIN_APP = "from_within_app"
        const val ONBOARDING = "onboarding"
        const val PHONE_NUMBER = "phone_number"

        private const val PROFILE_UPDATED_NAME = "profile_updated_name"
        private const val PROFILE_UPDATED_AVATAR = "profile_updated_avatar"
        private const val PROFILE_UPDATED_PHONE_NUMBER = "profile_updated_phone_number"
        private const val PROFILE_UPDATED_STATUS = "profile_updated_status"
        private const val INFORMATION_REQUESTED = "information_requested"
    }

    fun profileScreenOpened() {
        _uiTracker.sendEvent(PROFILE, "profile_opened", FROM_WITHIN_APP)
    }

    fun profileUpdateMoreInfo() {
        _uiTracker.sendEvent(PROFILE, "edit_more_info", FROM_WITHIN_APP)
    }

    fun profileUpdateInfo() {
        _uiTracker.sendEvent(PROFILE, "edit_profile_info", FROM_WITHIN_APP)
    }

    fun profileUpdatedName(eventLabel: String) {
        _uiTracker.sendEvent(PROFILE, PROFILE_UPDATED_NAME, eventLabel)
    }

    fun profileUpdatedAvatar(eventLabel: String) {
        _uiTracker.sendEvent(PROFILE, PROFILE_UPDATED_AVATAR, eventLabel)
    }

    fun profileUpdatedPhoneNumber(eventLabel: String) {
        _uiTracker.sendEvent(PROFILE, PROFILE_UPDATED_PHONE_NUMBER, eventLabel)
    }

    /**
     * Uses the two-argument overload, so no label is attached; with UIAnalyticsEventReporter as
     * the tracker, the map then holds only EVENT_ACTION.
     */
    fun profileUpdatedStatus() {
        _uiTracker.sendEvent(PROFILE, PROFILE_UPDATED_STATUS)
    }

    fun profileInformationRequested(eventLabel: String) {
        _uiTracker.sendEvent(PROFILE, INFORMATION_REQUESTED, eventLabel)
    }
}
