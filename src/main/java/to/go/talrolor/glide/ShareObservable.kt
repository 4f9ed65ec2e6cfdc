/*
 * Wraps a blocking Glide download of a file source in an RxJava Single that yields the local File
 * at its original size.
 */
package to.go.talrolor.glide

import android.content.Context
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import io.reactivex.Single
import java.io.File
import java.io.FileNotFoundException
import to.go.talrolor.retriever.FileSourceDetails

class ShareObservable {

    companion object {
        fun getImageFile(context: Context, fileSourceDetails: FileSourceDetails): Single<File> {
            // fromCallable defers the work until subscription, and the download then blocks the
            // subscribing thread; a thrown exception becomes the Single's error.
            return Single.fromCallable { get(context, fileSourceDetails) }
        }

        private fun get(context: Context, details: FileSourceDetails): File {
            // get() waits for the download to finish, and a null result is turned into
            // FileNotFoundException.
            return GlideApp.with(context).downloadOnly().load(details.toGlideLoadObject())
                .submit(SIZE_ORIGINAL, SIZE_ORIGINAL)
                .get() ?: throw FileNotFoundException()
        }
    }
}
