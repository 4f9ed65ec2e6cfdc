/*
 * Holds an image id with its width and height, and serves as the type of FileUploadResponse's
 * preview.
 */
package olympus.clients.cyclops.api.response

data class Image(
		val id: String,
		val width: Int,
		val height: Int
)
