/*
 * Response bean that adds an "error" object to FlockBackResponse; the no-argument constructor lets
 * the mapper create it and fill the error later.
 */
package to.go.talrolor.web.flockback.beans

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class FlockBackErrorResponse : FlockBackResponse {

    @JsonField(name = ["error"])
    lateinit var flockBackError: FlockBackError

    constructor()

    constructor(name: String, response: String, error: FlockBackError) : super(name, response) {
        this.flockBackError = error
    }
}
