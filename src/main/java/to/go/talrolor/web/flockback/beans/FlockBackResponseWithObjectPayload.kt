/*
 * A reply that carries an object payload. Name and request pass to the base class, and the payload
 * sits under "payload" as a PayloadForObject.
 */
package to.go.talrolor.web.flockback.beans

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * The object counterpart of FlockBackResponseWithArrayPayload: the payload's "result" is any JSON
 * object. Default arguments give the no-argument constructor the mapper needs.
 */
@JsonObject
class FlockBackResponseWithObjectPayload(name: String = "", response: String = "",
     @field:JsonField(name = ["payload"])
     var responsePayload: PayloadForObject = PayloadForObject()
) : FlockBackResponse(name, response) {

    /**
     * Its result defaults to an empty map, so a payload built without one still writes "result" as
     * {}.
     */
    @JsonObject
    data class PayloadForObject(
        @field:JsonField(name = ["result"])
        var result: Map<String, Any?> = HashMap()
    )
}
