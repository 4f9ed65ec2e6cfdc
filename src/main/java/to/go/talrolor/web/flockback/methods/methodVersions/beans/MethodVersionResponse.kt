/*
 * A FlockBack response that adds a method-versions payload. The no-argument constructor lets the
 * JSON mapper create it first, which leaves the lateinit payload unset until it is parsed.
 */
package to.go.talrolor.web.flockback.methods.methodVersions.beans

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import to.go.talrolor.web.flockback.beans.FlockBackResponse

@JsonObject
class MethodVersionResponse : FlockBackResponse {
    @JsonField(name = ["payload"])
    lateinit var methodVersionResponsePayload: MethodVersionsResponsePayload

    constructor(
            name: String,
            response: String,
            payload: MethodVersionsResponsePayload
    ) : super(name, response) {
        this.methodVersionResponsePayload = payload
    }

    constructor() : super()
}
