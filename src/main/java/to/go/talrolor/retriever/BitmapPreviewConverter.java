/*
 * Turns retrieved data into a BitmapResult by loading the bitmap at its resolved URI through
 * BitmapFileLoader, with 2000 passed as both the maximum width and the maximum height.
 */
package to.go.talrolor.retriever;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

import to.talk.droid.retriever.RetrievedData;
import to.talk.droid.retriever.RetrieverConverter;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class BitmapPreviewConverter implements RetrieverConverter<BitmapResult> {
    private final static Logger _logger = LoggerFactory.getTrimmer(BitmapPreviewConverter.class, "retriever");

    private static Bitmap getBitmap(Uri resolvedUri) throws IOException {
        int maxDimensionWidth = 2000;
        int maxDimensionHeight = 2000;
        return BitmapFileLoader.loadFromUri(resolvedUri, maxDimensionWidth, maxDimensionHeight);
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
}
