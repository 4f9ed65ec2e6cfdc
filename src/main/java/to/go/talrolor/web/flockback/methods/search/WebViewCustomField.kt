/*
 * JSON bean mapped by LoganSquare. Every property has a default, so an empty instance can be built
 * first and then filled one key at a time by its mapper.
 */
package to.go.talrolor.web.flockback.methods.search

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class WebViewCustomField(
        @JsonField(name = arrayOf("id")) var id: String = "",
        @JsonField(name = arrayOf("name")) var fieldName: String = "",
        @JsonField(name = arrayOf("values")) var userValues: List<String> = ArrayList(),
        @JsonField(name = arrayOf("disambiguate")) var disambiguate: Boolean = false,
        @JsonField(name = arrayOf("priority")) var priority: Int = 0,
        @JsonField(name = arrayOf("valueType")) var valueType: String = "")
