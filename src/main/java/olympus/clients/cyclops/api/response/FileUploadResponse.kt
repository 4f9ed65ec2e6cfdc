/*
 * Gson model of a file upload reply: URLs and ids for the full file and its thumbnail, the
 * thumbnail size, and an optional preview Image.
 */
package olympus.clients.cyclops.api.response

import com.google.gson.annotations.SerializedName

class FileUploadResponse {

    @SerializedName("longUrl")
    val longUrl: String = ""

    @SerializedName("longId")
    val longId: String = ""

    @SerializedName("thumbUrl")
    val thumbUrl: String = ""

    @SerializedName("thumbId")
    val thumbId: String = ""

    /**
     * Fields missing from the JSON keep their initial values, 0 here and empty strings above.
     */
    @SerializedName("thumbUrl_width")
    val thumbUrl_width: Int = 0

    @SerializedName("thumbUrl_height")
    val thumbUrl_height: Int = 0

    @SerializedName("preview")
    val filePreview: Image? = null

}
