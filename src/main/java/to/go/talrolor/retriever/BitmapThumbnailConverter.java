/*
 * Turns retrieved data into a thumbnail-sized BitmapResult by loading the bitmap at its resolved
 * URI. The maximum width and height come from dimension resources read through the held Context.
 * Unlike the preview converter, it does not use a fixed limit.
 */
package to.go.talrolor.retriever;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

import to.go.R;
import to.talk.droid.retriever.RetrievedData;
import to.talk.droid.retriever.RetrieverConverter;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class BitmapThumbnailConverter implements RetrieverConverter<BitmapResult> {
    private static final String LOGTAG = BitmapThumbnailConverter.class.getSimpleName();
    private static final Logger _logger = LoggerFactory.getTrimmer(LOGTAG);

    private final Context _context;

    public BitmapThumbnailConverter(Context context) {
        this._context = context;
    }

    @Override
    public BitmapResult convert(RetrievedData retrievedData) {
        try {
            return new BitmapResult(getBitmap(retrievedData.getResolvedUri()));
        } catch (Throwable e) {
            _logger.warn(e.toString());
            return null;
        }
    }

    private Bitmap getBitmap(Uri resolvedUri) throws IOException {
        // getDimensionPixelSize converts the resource dimension into pixels for the current screen
        // density, so the limits differ between devices.
        int maxDimensionWidth = _context.getResources().getDimensionPixelSize(R.dimen.max_image_thumbnail_dimension_width);
        int maxDimensionHeight = _context.getResources().getDimensionPixelSize(R.dimen.max_image_thumbnail_dimension_height);
        return BitmapFileLoader.loadFromUri(resolvedUri, maxDimensionWidth, maxDimensionHeight);
    }
}
