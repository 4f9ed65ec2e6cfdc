/*
 * Holds the method name and request id that every reply carries. The mappers fill them through the
 * setters, and subclasses add their own payload fields.
 */
package to.go.talrolor.web.flockback.beans

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Base of every reply to a web page: the method name ("name") and the page's id of the call
 * being answered ("request"). Subclasses add their "payload" or "error".
 */
@JsonObject
open class FlockBackResponse {
    @JsonField(name = ["name"])
    var name: String? = null

    @JsonField(name = ["request"])
    var request: String? = null

    /**
     * The mapper creates an empty instance before setting its fields, so it needs this
     * constructor.
     */
    constructor()

    constructor(name: String?, request: String?) {
        this.name = name
        this.request = request
    }
}
