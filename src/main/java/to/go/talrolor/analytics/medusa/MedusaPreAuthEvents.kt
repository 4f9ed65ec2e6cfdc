/*
 * Turns onboarding and signup actions into named Medusa events and hands each one to the pre-auth
 * service for publishing. Login-screen, OAuth-failure and forgot-password events are also tagged
 * with source=onboarding. The account-created event carries the tracking store's hutk value. Every
 * event goes through sendEvent, so all of them share the service's common properties and failure
 * persistence.
 */
package to.go.talrolor.analytics.medusa

import olympus.clients.proteus.medusa.request.Event

import to.go.talrolor.tracking.TrackingStore

class MedusaPreAuthEvents(private val trackingStore: TrackingStore,
                          private val medusaPreAuthEventService: MedusaPreAuthEventService) {

    fun sendSignupGoogleClickEvent() {
        sendEvent(Event(ACTION_SIGNUP_GOOGLE_CLICK))
    }

    fun sendSignupGooglePermissionDenyEvent() {
        sendEvent(Event(ACTION_SIGNUP_GOOGLE_DENIED))
    }

    fun sendPreAuthRequestFailedEvent() {
        sendEvent(Event(ACTION_SIGNUP_GOOGLE_FAILED))
    }

    fun sendAccountCreated2Event() {
        val accountCreatedEvent = Event(ACTION_SIGNUP_USER_EVENT)
        // The hutk value is read from the tracking store at send time, not cached here.
        accountCreatedEvent.addCustomProperty(ACCOUNT_CREATED_HUTK, trackingStore.hutk)
        sendEvent(accountCreatedEvent)
    }

    /**
     * Events are never sent to the client directly, so each one gets the common properties and is
     * retried if it fails.
     */
    private fun sendEvent(event: Event) {
        medusaPreAuthEventService.publishEvent(event)
    }

    fun sendLoginWithPasswordShownEvent() {
        addSourceAndSendEvent(Event(ACTION_LOGIN_WITH_PASSWORD_SHOWN))
    }

    fun sendGoogleOauthWebFlowFailedEvent() {
        addSourceAndSendEvent(Event(ACTION_GOOGLE_OAUTH_WEB_FLOW_FAILED))
    }

    fun sendForgotPasswordClickedEvent() {
        addSourceAndSendEvent(Event(ACTION_FORGOT_PASSWORD_CLICKED))
    }

    /**
     * Adds the same source=onboarding pair to every event routed through this helper.
     */
    private fun addSourceAndSendEvent(event: Event) {
        event.addCustomProperty(SOURCE, ONBOARDING)
        sendEvent(event)
    }

    /**
     * These strings are sent as event actions and property keys, so changing one changes what is
     * recorded.
     */
    companion object {

        private val ACTION_SIGNUP_GOOGLE_CLICK = "signupGoogle_click"
        private val ACTION_SIGNUP_GOOGLE_DENIED = "signupGoogle_deny"
        private val ACTION_SIGNUP_GOOGLE_FAILED = "signupGoogle_failed"
        private val ACTION_SIGNUP_USER_EVENT = "account_created2"
        private val ACTION_LOGIN_WITH_PASSWORD_SHOWN = "login_with_password_screen"
        private val ACTION_GOOGLE_OAUTH_WEB_FLOW_FAILED = "GOC_webapp_failed"
        private val ACTION_FORGOT_PASSWORD_CLICKED = "forgot_password_click"

        private val ACCOUNT_CREATED_HUTK = "hutk"

        private val SOURCE = "source"
        private val ONBOARDING = "onboarding"
    }
}
