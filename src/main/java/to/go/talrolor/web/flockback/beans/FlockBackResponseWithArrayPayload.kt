/*
 * Response bean whose "payload" object holds a "result" list of arbitrary JSON values; its
 * defaults, empty strings and an empty list, let the mapper create instances before any field is
 * filled.
 */
package to.go.talrolor.web.flockback.beans

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class FlockBackResponseWithArrayPayload(name: String = "", response: String = "",
     @field:JsonField(name = ["payload"])
     var responsePayload: PayloadForArray = PayloadForArray()
) : FlockBackResponse(name, response) {

    @JsonObject
    data class PayloadForArray(
        @field:JsonField(name = ["result"])
        var result: ArrayList<Any> = ArrayList()
    )
}
