/*
 * An ImageView that binds itself to a uri and shows the bitmap a Retriever produces for it. setUri
 * records the uri as current and then takes one of four paths. For no usable uri it shows the
 * default. For the uri already in flight it reuses the recorded Single. On a cache hit it shows
 * the bitmap at once. Otherwise it shows the default and starts a fetch. Results that arrive later
 * are applied only if the view is still bound to the same uri, so a reused view never shows a
 * stale image. Every path returns a Single the caller can observe.
 */
package to.go.talrolor.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver

import to.go.talrolor.retriever.BitmapResult
import to.talk.droid.retriever.Retriever
import to.talk.ui.utils.ViewDisposableHelper

open class RetrievedImageView(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    private var currentUri: Uri? = null
    private var currentRetrievalData: CurrentRetrievalData? = null

    fun setUri(uri: Uri?, retriever: Retriever<BitmapResult>, defaultDrawable: Drawable): Single<BitmapResult>? {
        currentUri = uri
        var imageObservable: Single<BitmapResult>? = null
        // A null or empty uri shows the default drawable and clears the retrieval record. It
        // returns an error Single, so the next setUri with a real uri always looks it up afresh.
        if (uri == null || uri == Uri.parse("")) {
            setImageDrawable(defaultDrawable)
            currentRetrievalData = null
            imageObservable = Single.error(Throwable("Failed to set uri: " + uri))

        } else {
            // Binding again to the uri already recorded returns the same Single and leaves the
            // displayed image untouched.
            imageObservable = getBitmapFromCurrentRetrieval(uri)
            if (imageObservable == null) {
                val cachedData = retriever.getFromCache(uri)
                if (cachedData.isPresent) {
                    // On a cache hit the bitmap is set synchronously, and a ready Single is
                    // recorded so repeat calls for this uri reuse it.
                    imageObservable = Single.just(cachedData.get())
                    currentRetrievalData = CurrentRetrievalData(uri, imageObservable)
                    setImageBitmap(cachedData.get().bitmap)
                } else {
                    // The default drawable stays up as a placeholder while the fetch runs.
                    setImageDrawable(defaultDrawable)
                    val single = retriever.get(uri, null)
                    val retrievalData = CurrentRetrievalData(uri, single)
                    val disposable = retrievalData
                                    .bitmapResult
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(object : DisposableSingleObserver<BitmapResult>() {
                                        override fun onSuccess(result: BitmapResult) {
                                            // If setUri moved on to uri B before A's result
                                            // arrives, currentUri no longer equals A, so A's
                                            // result is dropped.
                                            if (currentUri == retrievalData.uri) {
                                                // A result carrying no bitmap falls back to the
                                                // default drawable.
                                                if (result.bitmap != null) {
                                                    setImageBitmap(result.bitmap)
                                                } else {
                                                    setImageDrawable(defaultDrawable)
                                                }
                                            }
                                        }
                                        // As with success, an error is checked against
                                        // currentUri so it only resets a view still bound
                                        // to this uri.
                                        override fun onError(throwable: Throwable) {
                                            if (currentUri == retrievalData.uri) {
                                                setImageDrawable(defaultDrawable)
                                            }
                                        }
                                    })

                    currentRetrievalData = retrievalData
                    // The subscription's lifetime is tied to this view through the helper.
                    ViewDisposableHelper.attachDisposableToView(disposable, this)
                    imageObservable = retrievalData.bitmapResult
                }
            }
        }
        return imageObservable
    }

    /**
     * Returns null when nothing is recorded or the recorded uri differs from the one given.
     */
    fun getBitmapFromCurrentRetrieval(uri: Uri): Single<BitmapResult>? {
        return if (uri == currentRetrievalData?.uri) {
            currentRetrievalData?.bitmapResult
        } else null
    }

    protected override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Forces a redraw whenever the drawable state changes.
        invalidate()
    }

    /**
     * Pairs a uri with the Single that produces its bitmap, so setUri can tell whether a request
     * is already in flight.
     */
    class CurrentRetrievalData(val uri: Uri, val bitmapResult: Single<BitmapResult>)
}
