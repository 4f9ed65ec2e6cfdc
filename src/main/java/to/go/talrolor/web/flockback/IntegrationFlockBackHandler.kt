/*
 * Builds the flockback handler for one integration's page. Everything about why the page was
 * opened is fixed at creation: the event, its token, the message, the attachment and the peer. It
 * adds sendEvent and recordWidgetLoaded on top of the signed-in methods and passes every other
 * method down to BaseLoggedInFlockBackHandler. The base receives the integrationId where it
 * expects the page URL, so its unknown-method warning names the integration.
 */
package to.go.talrolor.web.flockback

import android.webkit.WebView

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import olympus.clients.messaging.businessObjects.message.MessageId

import to.go.calbenex.IntegrationsService
import to.go.calbenex.client.businessObjects.events.Event
import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.methods.LoggedInMethodHandlerWrapper
import to.go.talrolor.web.flockback.methods.SendEventMethodHandler
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method
import to.go.talrolor.web.flockback.methods.recordWidgetLoaded.RecordWidgetLoadedMethodHandler
import to.go.ui.BaseLoggedInActivity
import to.go.ui.actionConfig.IActionConfigController

/**
 * The flockback handler of an integration's widget or web page. On top of the signed-in methods
 * it lets the page send on the event the widget was opened for, and report that the widget has
 * loaded. Unknown calls are answered with BadRequest.
 */
class IntegrationFlockBackHandler @AssistedInject constructor(
        @Assisted activity: BaseLoggedInActivity,
        @Assisted webView: WebView,
        @Assisted("integrationId") val integrationId: String,
        @Assisted private val actionConfigController: IActionConfigController,
        @Assisted invokingBucket: Method.Bucket,
        @Assisted val event: Event?,
        @Assisted("eventToken") val eventToken: String?,
        @Assisted val messageId: MessageId?,
        @Assisted("attachmentId") val attachmentId: String?,
        @Assisted("peerId") val peerId: String?,
        @Assisted("peerName") val peerName: String?,
        private val integrationsService: IntegrationsService,
        loggedInMethodHandlerWrapper: LoggedInMethodHandlerWrapper
) : BaseLoggedInFlockBackHandler(activity, webView, invokingBucket, integrationId,
        UnknownFlockBackHandler(webView, invokingBucket), loggedInMethodHandlerWrapper) {

    /**
     * Factory parameters are matched to the constructor by type and Assisted label, not by name.
     * The String parameters carry labels because Dagger needs assisted values of the same type
     * told apart.
     */
    @AssistedFactory
    interface Factory {
        fun create(baseLoggedInActivity: BaseLoggedInActivity, webView: WebView, @Assisted("integrationId") url: String,
                   actionConfigController: IActionConfigController, bucket: Method.Bucket,
                   integrationEvent: Event?, @Assisted("eventToken") currentUserName: String?, bubbleMessageId: MessageId?,
                   @Assisted("attachmentId") id: String?, @Assisted("peerId") query: String?,
                   @Assisted("peerName") oauth_ticket: String?): IntegrationFlockBackHandler
    }

    enum class IntegrationFlockBackType(val method: Method) {
        /**
         * recordWidgetLoaded is RESTRICTED, so the base bucket check decides which pages may call
         * it.
         */
        SEND_EVENT(Method("sendEvent", listOf("1.0"), Method.Bucket.PUBLIC)),
        RECORD_WIDGET_LOADED(Method("recordWidgetLoaded", listOf("1.0"), Method.Bucket.RESTRICTED))
    }

    /**
     * Appended after the base and signed-in lists.
     */
    override fun getMethods(): List<Method> = super.getMethods() + IntegrationFlockBackType.values().map { it.method }

    override fun handleMethod(method: Method, flockBackRequest: FlockBackRequest) {
        // Any method other than these two goes to the parent, which handles the base and signed-in
        // methods.
        when (method) {
            // sendEvent ignores the request's payload and sends on the event given at creation,
            // which may be null; nothing on this line writes back to the web view.
            IntegrationFlockBackType.SEND_EVENT.method ->
                SendEventMethodHandler.handleSendEvent(integrationsService, integrationId, event, actionConfigController)
            IntegrationFlockBackType.RECORD_WIDGET_LOADED.method ->
                RecordWidgetLoadedMethodHandler.handleWidgetLoaded(flockBackRequest)
            else -> super.handleMethod(method, flockBackRequest)
        }
    }
}
