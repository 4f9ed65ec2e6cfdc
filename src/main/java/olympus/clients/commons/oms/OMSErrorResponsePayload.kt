/*
 * Holds the error body of an OMS response, bound by LoganSquare. The defaults of empty strings and
 * a zero code give a no-argument constructor, and fields absent from the JSON keep these values.
 */
package olympus.clients.commons.oms

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class OMSErrorResponsePayload(
        @JsonField(name = ["responseType"])
        var responseType: String = "",
        @JsonField(name = ["errorMessage"])
        var errorMessage: String = "",
        @JsonField(name = ["errorCode"])
        var errorCode: Int = 0,
        @JsonField(name = ["error"])
        var error: String = ""
)
