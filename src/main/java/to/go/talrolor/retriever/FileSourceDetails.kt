package to.go.talrolor.retriever

import com.google.common.base.Strings
import java.io.File
import olympus.clients.messaging.businessObjects.message.attachment.AttachmentDownload
import olympus.clients.messaging.businessObjects.message.attachment.views.Image
import to.go.talrolor.glide.FlockGlideUrl

/**
 * This class provides us an abstraction for including file source details such as sourceId, sourceUrl
 * which can be further used an input to retriever or glide. It generates a dummy url to be used case
 * where we don't have sourceUrl and have to load from signed urls in cyclops.
 */
data class FileSourceDetails(
  val sourceId: String?,
  val sourceUrl: String?,
  val integrationId: String?
) {
  constructor(attachmentDownload: AttachmentDownload, integrationId: String?)
  : this(attachmentDownload.sourceId.orNull(), attachmentDownload.sourceUrl.orNull(), integrationId)

  constructor(image: Image, integrationId: String?)
  : this(image.sourceId.orNull(), image.sourceUrl.orNull(), integrationId)

  /**
   * Computed once per instance; it is either the real source URL or the dummy URL built from
   * sourceId.
   */
  val mappedFileUrl by lazy {
    if (shouldUseSourceUrl) {
      sourceUrl!!
    } else {
      dummySourceIdUrl
    }
  }
  /**
   * A blank id and a blank URL are treated the same as null here.
   */
  val isValid by lazy {
    !Strings.isNullOrEmpty(sourceId) || !Strings.isNullOrEmpty(sourceUrl)
  }

  val shouldUseSourceUrl: Boolean by lazy {
    // When both are set, the source URL is used only if integrationId is present; otherwise the
    // signed-URL path through sourceId is taken.
    sourceUrl != null && sourceId == null || sourceUrl != null && sourceId != null && integrationId != null
  }

  /**
   * A null part appears as the text "null", for example sourceId "a" with no URL gives "anull".
   */
  val uniqueKey get() = sourceId + sourceUrl

  /**
   * This URL is never fetched; it only serves as a stable key for the retriever and the signed-URL
   * map.
   */
  internal val dummySourceIdUrl: String by lazy {
    "https://dummyurl/" + sourceId!!
  }

  fun toGlideLoadObject(): Any {
    // A sourceUrl that is a local path with an existing file loads directly; anything else goes
    // through FlockGlideUrl.
    if (sourceUrl != null) {
      val file = File(sourceUrl)
      if (file.exists()) return file
    }
    return FlockGlideUrl(this)
  }
}
