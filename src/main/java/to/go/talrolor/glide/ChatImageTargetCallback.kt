package to.go.talrolor.glide

import java.io.File

/**
 * Success may be reported twice, once for the thumbnail and once for the original; failure is
 * reported at most once per load.
 */
interface ChatImageTargetCallback {
    /**
     * @param file the file that has been loaded into the target
     * @param isThumbnail true if thumbnail was loaded, false if original was loaded
     */
    fun onSuccess(file: File?, isThumbnail: Boolean)

    /**
     * @param throwable that occurred
     */
    fun onFailed(throwable: Throwable)
}
