/*
 * Models one contact custom field as an id and a list of values, both empty by default.
 */
package to.talk.mrs.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class CustomField(
    @JsonField(name = ["id"])
    var id: String = "",

    @JsonField(name = ["values"])
    var userValues: List<String> = ArrayList()
)
