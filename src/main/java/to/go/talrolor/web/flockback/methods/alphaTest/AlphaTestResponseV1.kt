/*
 * Defines a test response that holds a payload object with two string fields, which default to
 * fixed values. It is written under the payload, v1Field1 and v1Field2 keys.
 */
package to.go.talrolor.web.flockback.methods.alphaTest

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import to.go.talrolor.web.flockback.beans.FlockBackResponse

@JsonObject
class AlphaTestResponseV1 : FlockBackResponse {

    @JsonField(name = arrayOf("payload"))
    var payload: PayloadV1 = PayloadV1()

    /**
     * The JSON mapper uses this no-argument constructor to build instances before it fills them
     * while parsing.
     */
    constructor(): super()

    constructor(name: String, response: String): super(name, response)

    @JsonObject
    data class PayloadV1(
        @field:JsonField(name = arrayOf("v1Field1"))
        var field1: String = "abcd",

        @field:JsonField(name = arrayOf("v1Field2"))
        var field2: String = "efgh"
    )
}
