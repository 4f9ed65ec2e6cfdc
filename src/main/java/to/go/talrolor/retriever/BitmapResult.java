/*
 * Wraps a bitmap as a cache entry whose reported size is the bitmap's memory footprint in bytes.
 */
package to.go.talrolor.retriever;

import android.graphics.Bitmap;
import android.os.Build;

import to.talk.droid.retriever.cache.RetrieverCacheData;

public class BitmapResult implements RetrieverCacheData {
    private final Bitmap _bitmap;

    public BitmapResult(Bitmap bitmap) {
        _bitmap = bitmap;
    }

    @Override
    public long getSize() {
        // From KitKat on, getAllocationByteCount counts the whole allocated buffer, which can
        // exceed the pixel data of a reused bitmap. Older releases fall back to getByteCount.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
            _bitmap.getAllocationByteCount() : _bitmap.getByteCount();
    }

    public Bitmap getBitmap() {
        return _bitmap;
    }
}
