package to.go.talrolor.web.flockback.methods.methodVersions.beans

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * The methods the calling page may use, each with the versions the app answers, under "result".
 */
@JsonObject
class MethodVersionsResponsePayload(
        @field:JsonField(name = ["result"])
        var methods: List<Method> = ArrayList()
)
