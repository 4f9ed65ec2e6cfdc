package to.go.talrolor.web.flockback.methods.recordWidgetLoaded

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Request body of "recordWidgetLoaded": the label the widget reports itself under.
 */
@JsonObject
data class RecordWidgetLoadedRequestPayload(
    @field:JsonField(name = ["label"])
    var label: String? = null
)
