/*
 * Sends shared images and files to a set of chat contacts through ActiveChatsService, and reads
 * Android share intents to find what was shared. A share intent is checked with isShareIntent and
 * classified by getSharedMediaType, and its Uris or paths are then pulled out. Images go through
 * the image picker activity and sendImages, while files go through sendFilesByPaths or
 * processAndSendFiles. File sending resolves each Uri to a path on a background pool thread,
 * checks that the file exists and its size, and then calls sendFile once for each valid file.
 * Results come back as Guava futures, which fail with the ERROR_ constants or a "No contact
 * selected" message.
 */
package to.go.talrolor.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.common.base.Strings
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import java.io.File
import olympus.clients.commons.businessObjects.Jid
import to.go.garroLia.ActiveChatsService
import to.go.talrolor.analytics.uiAnalytics.ChatEvents
import to.go.talrolor.config.AppConfig
import to.go.talrolor.utils.ContentMsgFormatter
import to.go.selsabex.SelectedImageData
import to.go.ui.contentpicker.activities.ImagePickerActivity
import to.talk.exception.CrashOnExceptionCallback
import to.talk.exception.CrashOnExceptionFutures
import to.talk.file.utils.FileUtils
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

/**
 * Holds the chat service, the analytics events and a Context that the send methods use to build
 * message formatters and to resolve file paths; instances keep no other state between calls.
 */
class SharedMediaUtil(private val activeChatsService: ActiveChatsService,
                      private val chatEvents: ChatEvents,
                      private val _context: Context) {
    /**
     * The category of a share intent as chosen by getSharedMediaType; FILE is the fallback for any
     * type that matches nothing else.
     */
    enum class SharedMediaType {
        TEXT, IMAGE, FILE, VIDEO
    }

    /**
     * Sends the same selected images to each contact. The future only reports whether any contact
     * was given, not whether a send worked: an empty jids set fails it, while a list with no
     * images still succeeds but sends nothing.
     */
    fun sendImages(jids: Set<Jid?>, selectedImageDataList: List<SelectedImageData?>): ListenableFuture<Void> {
        logger.debug("sendImages")

        val future = SettableFuture.create<Void>()
        if (!jids.isEmpty()) {
            for (jid in jids) {
                // ImagesData is rebuilt from the same list on every pass, so each contact gets the
                // same images, captions and compression.
                val data = ImagePickerActivity.ImagesData(selectedImageDataList)
                if (data.images.isNotEmpty()) {
                    activeChatsService.sendImages(jid,
                                                  data.images,
                                                  ContentMsgFormatter.ImageMsgFormatter(_context),
                                                  data.captions,
                                                  data.compression)
                }
            }

            future.set(null)
        } else {
            future.setException(Throwable("No contact selected"))
        }

        return future
    }

    /**
     * Converts list of paths to list of uris (Uri.fromFile) and executes
     * processAndSendFiles(uris, jids)
     */
    fun sendFilesByPaths(paths: List<String?>, jids: Set<Jid>): ListenableFuture<Void> {
        val uris: MutableList<Uri> = ArrayList()
        for (path in paths) {
            // Each path becomes a file Uri, which processAndSendFiles later hands to
            // FileUtils.getFilePath to get a path back.
            val uri = Uri.fromFile(File(path))
            if (uri != null) {
                uris.add(uri)
            }
        }

        return processAndSendFiles(uris, jids)
    }

    /**
     * Triggers send call for list of uris
     */
    fun processAndSendFiles(contentUris: List<Uri>, jids: Set<Jid>): ListenableFuture<Void> {
        logger.debug("Sharing {} file(s)", contentUris.size)

        // The returned future settles at most once, because the first set or setException wins. A
        // later success from the batch callback therefore cannot override an earlier per-file
        // error.
        val future = SettableFuture.create<Void>()
        val listenableFutureList: MutableList<ListenableFuture<Void>> = ArrayList()

        // All file checks run on the background pool, so this method returns at once with a
        // pending future.
        ExecutorUtils.getBackgroundPoolExecutor().submit {
            val contentUrisLen = contentUris.size

            // An empty list fails the future here. The loop then does nothing and the empty
            // allAsList succeeds, but that later set is ignored.
            if (contentUris.isEmpty()) {
                future.setException(Throwable(ERROR_URIS_EMPTY))
            }

            for (i in 0 until contentUrisLen) {
                val uri = contentUris[i]

                logger.debug("Sharing file {}", uri)
                // Resolve a readable file path for the shared uri
                val path = FileUtils.getFilePath(_context, uri, -1)

                // A missing path and a zero-byte file both map to ERROR_FILE_DOES_NOT_EXIST. A
                // rejected file fails the whole future, yet the loop goes on and still sends the
                // other valid files.
                if (Strings.isNullOrEmpty(path) || File(path).length() == 0L) {
                    future.setException(Throwable(ERROR_FILE_DOES_NOT_EXIST))
                } else if (File(path).length() >= AppConfig.getFileSizeLimitBytes()) {
                    logger.debug("File shared is too large")
                    future.setException(Throwable(ERROR_FILE_TOO_LARGE))
                } else {
                    listenableFutureList.add(sendFile(path!!, jids))
                }
            }

            // allAsList succeeds only when every per-file future succeeds, and it fails on the
            // first failure, which the callback then copies to the returned future.
            val listenableFuture = Futures.allAsList(listenableFutureList)
            CrashOnExceptionFutures.addCallback(listenableFuture,
                        object : CrashOnExceptionCallback<List<Void>>() {
                            public override fun success(aVoid: List<Void>) {
                                future.set(null)
                            }

                            public override fun failure(t: Throwable) {
                                future.setException(t)
                            }
                        })
        }

        return future
    }

    /**
     * Sends one file to every contact and records one fileShared event per contact, so sharing to
     * three contacts logs three events. The future is settled before the method returns, so it
     * only tells whether the set was empty.
     */
    private fun sendFile(path: String, jidSet: Set<Jid>): ListenableFuture<Void> {
        logger.debug("sendFile $path")
        val future = SettableFuture.create<Void>()
        if (!jidSet.isEmpty()) {
            for (jid in jidSet) {
                logger.debug("Sending {} to {}", path, jid)
                chatEvents.fileShared(path)

                activeChatsService.sendFile(jid,
                                            path,
                                            ContentMsgFormatter.FileMsgFormatter(_context))
            }

            future.set(null)
        } else {
            future.setException(Throwable("No contact selected"))
        }

        return future
    }

    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(SharedMediaUtil::class.java, "share")

        /**
         * Message of the failure raised when processAndSendFiles gets no Uris; the next two
         * constants name the per-file rejections.
         */
        const val ERROR_URIS_EMPTY: String = "Uris list is empty"

        const val ERROR_FILE_DOES_NOT_EXIST: String = "Selected file doesn't exist or could not be read"

        const val ERROR_FILE_TOO_LARGE: String = "File shared is too large"

        @JvmStatic
        fun isShareIntent(intent: Intent): Boolean {
            // Only SEND and SEND_MULTIPLE intents that carry an extras bundle count as shares.
            return ((Intent.ACTION_SEND == intent.action || Intent.ACTION_SEND_MULTIPLE == intent.action) && intent.extras != null)
        }

        @JvmStatic
        fun getSharedMediaType(intent: Intent): SharedMediaType {
            val type = intent.type
            val extras = intent.extras

            // The checks run in order on the MIME prefix. "image/png" gives IMAGE and "video/mp4"
            // gives VIDEO. "text/plain" gives TEXT only when EXTRA_TEXT is set and otherwise falls
            // to FILE, as does a null type.
            return if (type != null && type.startsWith("image/")) {
                SharedMediaType.IMAGE
            } else if (type != null && type.startsWith("video/")) {
                SharedMediaType.VIDEO
            } else if (type != null && type.startsWith("text") && extras?.getString(Intent.EXTRA_TEXT) != null) {
                SharedMediaType.TEXT
            } else {
                SharedMediaType.FILE
            }
        }

        @JvmStatic
        fun getTextFromShareIntent(intent: Intent): String? {
            return intent.getStringExtra(Intent.EXTRA_TEXT)
        }

        /**
         * Returns selected Uris with actual content (files). Note, you can have
         * one Uri per file or a set of Uris for each file if it's multiple files sharing (see [Intent.ACTION_SEND_MULTIPLE] doc).
         *
         * @param intent select intent from which to retrieve media Uris
         * @return list of uris of shared media
         */
        @JvmStatic
        fun getUriFromShareIntent(intent: Intent): List<Uri?> {
            val extras = intent.extras

            if (extras == null) {
                return emptyList<Uri>()
            }

            // A multi-item share stores a list under EXTRA_STREAM; it is returned as is and may
            // hold null entries.
            val uris = extras.getParcelableArrayList<Uri?>(Intent.EXTRA_STREAM)

            if (uris != null) {
                return uris
            }

            // Single-item fallback: a missing Uri yields an empty list rather than a list holding
            // null.
            val uri = extras.getParcelable<Uri>(Intent.EXTRA_STREAM)
            return listOfNotNull(uri)
        }

        /**
         * Converts shared uris from intent to paths
         */
        @JvmStatic
        fun getPathsFromShareIntent(intent: Intent, context: Context): List<String?> {
            val uris = getUriFromShareIntent(intent)
            val sharedMediaPaths: MutableList<String> = ArrayList()

            for (uri in uris) {
                val uriPath = FileUtils.getFilePath(context,
                                                    uri,
                                                    -1)
                // Uris with no resolvable path are dropped, so the result can be shorter than the
                // Uri list and never holds null.
                if (uriPath != null) {
                    sharedMediaPaths.add(uriPath)
                }
            }

            return sharedMediaPaths
        }

        @JvmStatic
        fun startImagePickerActivity(recipientName: String?,
                                     uris: List<Uri?>,
                                     caption: String?,
                                     activity: Activity,
                                     requestCode: Int) {
            var intent = Intent(activity, ImagePickerActivity::class.java)
            val avatarFolderName = AppConfig.getAvatarFolderName()
            val imageFolderName = AppConfig.getImageFolderName()

            // The fixed values 2, true and 2 fill the picker's image_source, add_to_gallery and
            // display_options extras. The avatar and image folder names become its temp and perm
            // folder paths.
            intent =
                    startImagePickerActivity(intent,
                                             2,
                                             true,
                                             2,
                                             avatarFolderName,
                                             imageFolderName)
            intent.putExtra("recipient_name", recipientName)
            // The Uris are copied into a java.util.ArrayList because putParcelableArrayListExtra
            // takes that type.
            intent.putParcelableArrayListExtra("shared_image_uris",
                                               java.util.ArrayList<Uri?>(uris))
            intent.putExtra("shared_image_caption", caption)

            // The picker's result comes back to the calling activity's onActivityResult under
            // requestCode.
            activity.startActivityForResult(intent, requestCode)
        }

        // Fills the picker intent with its source, gallery and folder options
        private fun startImagePickerActivity(intent: Intent,
                                             imageSource: Int,
                                             addToGallery: Boolean,
                                             displayOptions: Int,
                                             tempFolderPath: String,
                                             permFolderPath: String): Intent {
            intent.putExtra("image_source", imageSource)
            intent.putExtra("add_to_gallery", addToGallery)
            intent.putExtra("display_options", displayOptions)
            intent.putExtra("temp_folder_path", tempFolderPath)
            intent.putExtra("perm_folder_path", permFolderPath)
            // The same Intent is filled in and returned, so the caller's reassignment keeps the
            // same object.
            return intent
        }
    }
}
