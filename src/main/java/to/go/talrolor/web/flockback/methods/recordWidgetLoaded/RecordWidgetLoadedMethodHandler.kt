/*
 * Reads a widget label from a flockback request's JSON payload and reports the widget as loaded
 * through IntegrationWidgetLoadedEventManager. A null request, a payload that deserializes to
 * nothing or a missing label all fall back to an empty label, and the event is still sent.
 */
package to.go.talrolor.web.flockback.methods.recordWidgetLoaded

import to.go.talrolor.web.IntegrationWidgetLoadedEventManager
import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.talk.droid.json.util.JsonParser

class RecordWidgetLoadedMethodHandler {

    companion object {

        fun handleWidgetLoaded(request: FlockBackRequest?) {
            val requestPayload = if (request == null) null else JsonParser.deserialize(request.payload, RecordWidgetLoadedRequestPayload::class.java).orNull() as RecordWidgetLoadedRequestPayload?
            val widgetLabel: String = if (requestPayload == null || requestPayload.label == null) "" else requestPayload.label!!
            IntegrationWidgetLoadedEventManager.sendWidgetLoadEvent(widgetLabel, true)
        }

    }

}
