/*
 * Renders SVG images to bitmaps sized to a requested larger side. The URI path parses and draws on
 * a shared background pool and returns a future for the caller to use. The resource path does the
 * same work synchronously and sets the bitmap itself. Both resolve the wanted size first through
 * resolveDimension, and renderToBitmap does the scaling.
 */
package to.go.ui.utils.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.IOException;
import java.io.InputStream;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

/**
 * Image view for SVG images: the SVG is drawn into a bitmap whose larger side is the given
 * dimension, keeping the image's aspect ratio. A dimension that is no size in pixels (such as a
 * MATCH_PARENT or WRAP_CONTENT layout value) falls back to the view's size, then to the SVG's own.
 */
public class SVGImageView extends ImageView {
    private static final Logger _logger = LoggerFactory.getTrimmer(SVGImageView.class, "svg-image");
    /**
     * Used as both document sides when the SVG gives no usable width, height or viewBox.
     */
    private static final int DEFAULT_DIMENSION = 128;
    /**
     * One static pool shared by all instances, so renders from different views can run at the same
     * time.
     */
    private static final ListeningExecutorService _executor = MoreExecutors.listeningDecorator(ExecutorUtils.getBackgroundPoolExecutor());

    public SVGImageView(Context context) {
        super(context);
    }

    public SVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Parses and draws the SVG off the main thread; the future fails when the file is not a
     * readable SVG. The caller sets the bitmap on the view.
     */
    public ListenableFuture<Bitmap> setImageURIWithDimension(final Uri uri, final int dimension) {
        // Resolved on the calling thread before submitting, so the view's size is read there and
        // not from the pool.
        final int size = resolveDimension(dimension);
        return _executor.submit(() -> {
            // try-with-resources closes the stream even when parsing fails. A null stream becomes
            // an IOException, which fails the future.
            try (InputStream inputStream = getContext().getContentResolver().openInputStream(uri)) {
                if (inputStream == null) {
                    throw new IOException("Could not open " + uri);
                }
                // A SVGParseException thrown here also ends up as the future's failure.
                return renderToBitmap(SVG.getFromInputStream(inputStream), size);
            }
        });
    }

    /**
     * Runs on the calling thread. A parse failure is only logged and leaves the current image in
     * place.
     */
    public void setImageResourceWithDimension(int resourceId, int dimension) {
        try {
            SVG svg = SVG.getFromResource(getResources(), resourceId);
            setImageBitmap(renderToBitmap(svg, resolveDimension(dimension)));
        } catch (SVGParseException e) {
            _logger.warn("Could not parse SVG resource: {}", resourceId, e);
        }
    }

    /**
     * A dimension of -1, as MATCH_PARENT is, with a 200x100 view gives 200. An unmeasured view
     * gives -1, leaving renderToBitmap to use the SVG's own size.
     */
    private int resolveDimension(int dimension) {
        if (dimension > 0) {
            return dimension;
        }
        int viewDimension = Math.max(getWidth(), getHeight());
        return viewDimension > 0 ? viewDimension : -1;
    }

    /**
     * A 300x150 document with dimension 120 gives size 120, scale 0.4 and a 120x60 bitmap. With
     * dimension -1 it gives size 300 and a 300x150 bitmap.
     */
    static Bitmap renderToBitmap(SVG svg, int dimension) {
        float documentWidth = svg.getDocumentWidth();
        float documentHeight = svg.getDocumentHeight();
        RectF viewBox = svg.getDocumentViewBox();
        // A missing or non-positive width or height is taken from the viewBox instead.
        if ((documentWidth <= 0 || documentHeight <= 0) && viewBox != null) {
            documentWidth = viewBox.width();
            documentHeight = viewBox.height();
        }
        if (documentWidth <= 0 || documentHeight <= 0) {
            documentWidth = DEFAULT_DIMENSION;
            documentHeight = DEFAULT_DIMENSION;
        }
        int size = dimension > 0 ? dimension : (int) Math.ceil(Math.max(documentWidth, documentHeight));
        float scale = size / Math.max(documentWidth, documentHeight);
        // max(1) keeps a very thin image from producing a zero side, which Bitmap.createBitmap
        // rejects.
        int width = Math.max(1, Math.round(documentWidth * scale));
        int height = Math.max(1, Math.round(documentHeight * scale));
        // Giving the document a viewBox of its own size makes the new width and height below scale
        // the drawing instead of cropping it.
        if (viewBox == null) {
            svg.setDocumentViewBox(0, 0, documentWidth, documentHeight);
        }
        // These calls change the SVG object passed in, so a later render of the same object starts
        // from the new size.
        svg.setDocumentWidth(width);
        svg.setDocumentHeight(height);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        svg.renderToCanvas(new Canvas(bitmap));
        return bitmap;
    }
}
