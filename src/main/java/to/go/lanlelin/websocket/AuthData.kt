/*
 * Data holder for the event token, read from and written to the JSON field eventToken.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class AuthData(@JsonField(name = arrayOf("eventToken")) var eventToken: String = "")
