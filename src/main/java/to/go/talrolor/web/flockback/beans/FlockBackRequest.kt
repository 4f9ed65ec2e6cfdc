/*
 * Turns a flockback url into a FlockBackRequest, or into nothing when the url cannot carry a call.
 * getFlockBackRequest reads the "message" query parameter, parses it as a JSON object and requires
 * a non-empty method name. The version, request id and payload are copied out as text, so each
 * method handler parses its own payload later. Failures are logged and returned as
 * Optional.absent(), never thrown.
 */
package to.go.talrolor.web.flockback.beans

import android.net.Uri

import com.google.common.base.Optional

import org.json.JSONException
import org.json.JSONObject

import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

/**
 * One call from a web page to the app. The page navigates to
 * flockback://<anything>?message=<json>, where the JSON message carries the method name
 * ("name"), the method version ("version"), the page's id for this call ("request", echoed in
 * the reply) and the method's own arguments ("payload", kept here as raw JSON).
 */
data class FlockBackRequest(
        val flockBackType: String,
        val version: String?,
        val request: String,
        val payload: String?
) {
    companion object {
        private const val MESSAGE_QUERY_PARAMETER = "message"
        private const val NAME = "name"
        private const val VERSION = "version"
        private const val REQUEST = "request"
        private const val PAYLOAD = "payload"
        private val logger: Logger = LoggerFactory.getTrimmer(FlockBackRequest::class.java, "flockback")

        /**
         * Absent when the url has no message, the message is not a JSON object, or it names no
         * method.
         */
        fun getFlockBackRequest(url: String): Optional<FlockBackRequest> {
            val message = try {
                // getQueryParameter throws UnsupportedOperationException for a url that is not
                // hierarchical, and that url is then treated like one with no message.
                Uri.parse(url).getQueryParameter(MESSAGE_QUERY_PARAMETER)
            } catch (e: UnsupportedOperationException) {
                null
            }
            if (message.isNullOrEmpty()) {
                logger.warn("flockback without message: {}", url)
                return Optional.absent()
            }
            return try {
                val json = JSONObject(message)
                val name = json.optString(NAME, "")
                if (name.isEmpty()) {
                    logger.warn("flockback without name: {}", message)
                    Optional.absent()
                } else {
                    // The payload is handed on as JSON text, for each method to parse into its own
                    // payload class.
                    val payload = if (json.isNull(PAYLOAD)) null else json.get(PAYLOAD).toString()
                    // Non-string values become text too, so {"version":2} gives version "2". A
                    // missing or JSON-null version stays null.
                    val version = if (json.isNull(VERSION)) null else json.get(VERSION).toString()
                    // A missing or null request id becomes "", since the request field cannot be
                    // null.
                    val request = if (json.isNull(REQUEST)) "" else json.get(REQUEST).toString()
                    Optional.of(FlockBackRequest(name, version, request, payload))
                }
            } catch (e: JSONException) {
                logger.warn("flockback message is not json: {}", message)
                Optional.absent()
            }
        }
    }
}
