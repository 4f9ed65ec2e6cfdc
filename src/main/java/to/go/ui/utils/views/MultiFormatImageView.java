/*
 * Shows one image in a frame layout that holds two children, an SVG view and a plain ImageView,
 * and switches their visibility so that only the one matching the image's format is shown.
 * setImage dispatches on the source type. A String is fetched as a URL through the team's
 * retriever, from its cache or by an async download delivered on the main thread. An Integer with
 * a format is loaded as a resource. _imageSource holds the latest request, and each async callback
 * compares its URL against it to drop results for an older request. An SVG that fails to parse on
 * first load gets one retry: its retriever entry is deleted and the download repeated with retry
 * turned off.
 */
package to.go.ui.utils.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.team.TeamComponent;
import to.talk.droid.retriever.RetrievedData;
import to.talk.droid.retriever.Retriever;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseFrameLayout;
import to.talk.ui.utils.ViewDisposableHelper;

/**
 * A class to have one image view for both svg and non-svg types.
 * Additionally, this class handles setting/grayscaling/removing the image in both cases.
 */
public class MultiFormatImageView extends BaseFrameLayout {
    private static final Logger _logger = LoggerFactory.getTrimmer(MultiFormatImageView.class, "chatpane");
    private ImageView _nonSvgImage;
    private SVGImageView _svgImage;
    /**
     * Latest requested source; set before any fetch starts, so callbacks for an earlier URL find a
     * different value and are ignored.
     */
    private ImageSource<?> _imageSource;

    public MultiFormatImageView(Context context) {
        this(context, null);
    }

    public MultiFormatImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MultiFormatImageView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        // Inflates the layout and looks up both children; every other method dereferences
        // _svgImage and _nonSvgImage, so the constructor chain must reach this.
        initView();
    }

    /**
     * A null or empty string clears both views instead of building a source; any other string is
     * passed on as a URL source with no format.
     */
    public static void setImage(MultiFormatImageView imageView, String imageSource) {
        if (!TextUtils.isEmpty(imageSource)) {
            imageView.setImage(new ImageSource<String>(imageSource));
        } else {
            imageView.removeImage();
        }
    }

    /**
     * False is a no-op: a filter already applied is kept, never cleared here.
     */
    public static void setImageGrayscaleFilter(MultiFormatImageView imageView, boolean isGrayScale) {
        if (isGrayScale)
            imageView.grayScaleImage();
    }

    public void removeImage() {
        // Only the drawables are cleared; visibility and color filters on both children stay as
        // they were.
        _svgImage.setImageDrawable(null);
        _nonSvgImage.setImageDrawable(null);
    }

    public void setImage(ImageSource<?> imageSource) {
        setImage(imageSource, null);
    }

    public void setImage(ImageSource<?> imageSource, ImageSource<Integer> fallbackSource) {
        // Stored before dispatching so that a download still pending for a previous URL no longer
        // matches and is discarded when it completes.
        _imageSource = imageSource;
        Object source = imageSource.getSource();
        ImageSource.ImageFormat imageFormat = imageSource.getImageFormat();

        if (source instanceof String) {
            setImageFromUrl((String) source, fallbackSource);
        } else if (imageFormat != null && source instanceof Integer) {
            setImageFromResource((int) source, imageFormat);
        } else {
            _logger.warn("Invalid type of image source: {}", source);
        }
    }

    /**
     * Like the grayscale helper, false leaves any existing filter in place.
     */
    public static void whitenImage(MultiFormatImageView imageView, boolean isWhite) {
        if (isWhite)
            imageView.whitenImage();
    }

    /**
     * Applies white color filter on the image.
     */
    public void whitenImage() {
        setColorFilter(R.color.white);
    }

    /**
     * Applies grayscale filter on the image.
     */
    public void grayScaleImage() {
        setColorFilter(R.color.attachment_icon_gray_color);
    }

    /**
     * Applies a color filter on the image.
     *
     * @param colorId - id of a color
     */
    public void setColorFilter(int colorId) {
        // colorId is a resource id resolved to a color value here; both children get the filter so
        // the tint survives a later switch between SVG and non-SVG.
        int color = getResources().getColor(colorId);
        _svgImage.setColorFilter(color);
        _nonSvgImage.setColorFilter(color);
    }

    /**
     * The method may cause the renderered {@code MultiFormatImageView} image to be
     * set with the downloaded image or the image falling back to the passed in fallback image.
     *
     * @param imageUrl       - remote image url
     * @param fallbackSource - fallback image id
     */
    private void setImageFromUrl(String imageUrl, ImageSource<Integer> fallbackSource) {
        TeamComponent teamComponent = GotoApp.getTeamComponent();

        // Without a team component nothing is fetched or cleared, so whatever image was shown
        // before remains visible.
        if (teamComponent == null) {
            _logger.warn("setImageFromUrl when team component is not present");
            return;
        }

        final Uri imageUri = Uri.parse(imageUrl);
        Retriever<RetrievedData> retriever = teamComponent.getHiddenImagePathRetriever();
        // Synchronous cache lookup; a hit is shown immediately with no blank frame.
        Optional<RetrievedData> retrievedData = retriever.getFromCache(imageUri);

        // if we do not already have retriever data, download the image and give a callback
        // otherwise, set it immediately and we are done
        if (!retrievedData.isPresent()) {
            //  Remove existing image until the new one loads
            removeImage();

            // The result is observed on the main thread because both callbacks touch child views.
            Disposable disposable = retriever.get(imageUri, null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<RetrievedData>() {
                        @Override
                        public void onSuccess(RetrievedData data) {
                            setImage(data, imageUrl, imageUri);
                        }

                        @Override
                        public void onError(Throwable e) {
                            _logger.warn("Could not fetch image for uri: {}", imageUri, e);
                            // Attempt to set with fallback source, if provided
                            if (fallbackSource != null) {
                                _logger.debug("Setting with fallback source: {}", fallbackSource);
                                // The fallback is applied with its own format; a null format goes
                                // to the non-SVG branch of setImageFromResource.
                                setImageFromResource(fallbackSource.getSource(), fallbackSource.getImageFormat());
                            }
                        }
                    });

            // Hands the subscription to the base layout rather than leaving it unreferenced.
            attachDisposable(disposable);
        } else {
            setImage(retrievedData.get(), imageUrl, imageUri);
        }
    }

    /**
     * Shared by the cache-hit and download paths; ignores data whose URL no longer matches
     * _imageSource, e.g. URL A then URL B requested, A arriving last is dropped.
     */
    private void setImage(RetrievedData data, String imageUrl, Uri imageUri) {
        Object source = _imageSource.getSource();
        if (source instanceof String && _imageSource.getSource().equals(imageUrl)) {
            String path = data.getResolvedUri().getPath();
            String contentType = data.getContentType();
            // The retriever's resolved path is turned into a local file URI for the child views.
            Uri uri = Uri.parse("file:///" + path);
            // The choice between children comes from the content type, not from the requested
            // ImageSource format, which is null for URL sources.
            if (isSVGImage(contentType)) {
                _svgImage.setVisibility(VISIBLE);
                _nonSvgImage.setVisibility(GONE);
                //  use view's height and width to decide SVG dimension size automatically
                ListenableFuture<Bitmap> svgImageF = _svgImage.setImageURIWithDimension(uri, getDimensionForSVG());
                // First attempt passes shouldRetry true, allowing exactly one re-download if the
                // SVG cannot be parsed.
                Futures.addCallback(svgImageF, getSvgImageSetCallback(imageUri, imageUrl, true));
            } else {
                _svgImage.setVisibility(GONE);
                _nonSvgImage.setVisibility(VISIBLE);
                _nonSvgImage.setImageURI(uri);
            }
        } else {
            _logger.debug("Got callback for a different image, ignoring: {}", imageUri);
        }
    }

    /**
     * Matches any content type containing "svg" in any case, or exactly "text/html":
     * "image/svg+xml" is true, "image/png" false, null false.
     */
    private static boolean isSVGImage(String contentType) {
        return contentType != null
                && (contentType.toLowerCase().contains("svg") || contentType.toLowerCase().equals("text/html"));
    }

    /**
     * Reached only through the retry path; it skips the cache, does not clear the current image
     * and has no fallback source.
     */
    private void setSVGImageFromUrl(final String imageUrl, boolean shouldRetry) {
        TeamComponent teamComponent = GotoApp.getTeamComponent();
        if (teamComponent == null) {
            _logger.warn("setSVGImageFromUrl when team component is not present");
            return;
        }
        final Uri imageUri = Uri.parse(imageUrl);
        Retriever<RetrievedData> retriever = teamComponent.getHiddenImagePathRetriever();
        Disposable disposable = retriever.get(imageUri, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<RetrievedData>() {
                    @Override
                    public void onSuccess(RetrievedData data) {
                        Object source = _imageSource.getSource();
                        // Same stale-request check as the other paths, since the view may have
                        // been given a new URL during the re-download.
                        if (source instanceof String && _imageSource.getSource().equals(imageUrl)) {
                            String path = data.getResolvedUri().getPath();
                            Uri uri = Uri.parse("file:///" + path);
                            ListenableFuture<Bitmap> imageSetFuture = _svgImage.setImageURIWithDimension(uri, getDimensionForSVG());
                            // shouldRetry is false when called from retryDownloadFromURL, so a
                            // second parse failure is only logged and the retry cannot loop.
                            Futures.addCallback(imageSetFuture, getSvgImageSetCallback(imageUri, imageUrl, shouldRetry));
                        } else {
                            _logger.debug("Got callback for a different image, ignoring: {}", imageUri);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        _logger.warn("Could not fetch image for uri: {}", imageUri, e);
                    }
                });
        // Attached through the helper instead of attachDisposable; both tie the subscription to
        // this view.
        ViewDisposableHelper.attachDisposableToView(disposable, this);
    }

    /**
     * Builds the callback for an SVG render future; on success the bitmap is set only if the URL
     * is still the current request.
     */
    private FutureCallback<Bitmap> getSvgImageSetCallback(Uri imageUri, String imageUrl, boolean shouldRetry) {
        return new FutureCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap result) {
                Object source = _imageSource.getSource();
                if (source instanceof String && _imageSource.getSource().equals(imageUrl)) {
                    _svgImage.setImageBitmap(result);
                } else {
                    _logger.debug("Got callback for a different image, ignoring: {}", imageUri);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.error("Could not parse SVG image {}", imageUri.toString(), t);
                if (shouldRetry) {
                    // Deletes and re-downloads, on the reasoning that the stored file itself may
                    // be bad.
                    retryDownloadFromURL(imageUrl);
                }
            }
        };
    }

    /**
     * Deletes the URI's retriever entry, then on success fetches it again with retry off; if
     * deletion fails only a warning is logged and the image stays empty.
     */
    private void retryDownloadFromURL(final String imageUrl) {
        TeamComponent teamComponent = GotoApp.getTeamComponent();
        if (teamComponent == null) {
            _logger.warn("retryDownloadFromURL when team component is not present");
            return;
        }

        final Uri imageUri = Uri.parse(imageUrl);
        Retriever<RetrievedData> retriever = teamComponent.getHiddenImagePathRetriever();
        CrashOnExceptionFutures.addCallback(retriever.delete(imageUri), new FutureCallback<Uri>() {
            @Override
            public void onSuccess(Uri result) {
                _logger.debug("Removed URI from retriever: {}", result);
                setSVGImageFromUrl(imageUrl, false);
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.warn("Could not delete URI from retriever {}", imageUri, t);
            }
        });
    }

    /**
     * A null format takes the non-SVG branch; in each branch the image is set on the shown child
     * and the other child is hidden.
     */
    private void setImageFromResource(int imageResourceId, ImageSource.ImageFormat imageFormat) {
        if (imageFormat == ImageSource.ImageFormat.SVG) {
            _svgImage.setImageResourceWithDimension(imageResourceId, getDimensionForSVG());
            _svgImage.setVisibility(VISIBLE);
            _nonSvgImage.setVisibility(GONE);
        } else {
            _nonSvgImage.setImageResource(imageResourceId);
            _nonSvgImage.setVisibility(VISIBLE);
            _svgImage.setVisibility(GONE);
        }
    }

    private void initView() {
        inflate(getContext(), R.layout.multi_format_image_view, this);
        _svgImage = (SVGImageView) findViewById(R.id.svg_image);
        _nonSvgImage = (ImageView) findViewById(R.id.non_svg_image);
    }

    /**
     * calculate width or height depending on which one is larger
     */
    private int getDimensionForSVG() {
        // Reads the layout params, not measured size; for width 48 and height 64 it returns 64.
        // MATCH_PARENT and WRAP_CONTENT are negative constants and would be returned as they are.
        int width = getLayoutParams().width;
        int height = getLayoutParams().height;
        return height > width ? height : width;
    }

    /**
     * Immutable pair of a source (URL String or resource Integer) and an optional format; the
     * format is only consulted for Integer sources.
     */
    public static class ImageSource<T> {
        private final T _source;
        private final ImageFormat _imageFormat;

        public ImageSource(T source) {
            this(source, null);
        }

        public ImageSource(T source, ImageFormat imageFormat) {
            this._source = source;
            this._imageFormat = imageFormat;
        }

        public ImageFormat getImageFormat() {
            return _imageFormat;
        }

        public T getSource() {
            return _source;
        }

        public enum ImageFormat {
            SVG, NON_SVG
        }

        @Override
        public String toString() {
            return "ImageSource{" +
                    "_source=" + _source +
                    ", _imageFormat=" + _imageFormat +
                    '}';
        }
    }
}
