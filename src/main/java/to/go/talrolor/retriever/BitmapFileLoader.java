/*
 * Static utility only. loadFromUri reads the image header, asks getSampleSize how far to reduce
 * the decode, decodes at that reduced size and then scales the result exactly into the box.
 */
package to.go.talrolor.retriever;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Decodes an image file into a bitmap no larger than the given box, keeping its aspect ratio. The
 * file is first decoded at the largest power-of-two reduction that still covers the box, then
 * scaled down to fit it, so a large photo never has to be held at full size.
 */
public class BitmapFileLoader {
    private BitmapFileLoader() {
    }

    /**
     * @throws IOException when the uri is not a readable image file
     */
    public static Bitmap loadFromUri(Uri uri, int maxWidth, int maxHeight) throws IOException {
        String path = uri.getPath();
        // A uri with no path fails here as a missing file. A path that is not a readable image
        // fails at the bounds check below.
        if (path == null) {
            throw new FileNotFoundException("No file path in " + uri);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The decoder reads only the header and fills outWidth and outHeight. Both are left
        // non-positive when the file is not an image.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not a decodable image: " + uri);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = getSampleSize(bounds.outWidth, bounds.outHeight, maxWidth, maxHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Could not decode " + uri);
        }

        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // When rounding gives back the decoded size, the same bitmap can be returned, and
        // recycling it then would free the result.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * The largest power of two by which both sides can be divided and still be at least the box's.
     */
    static int getSampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sampleSize = 1;
        // Example, 4000x3000 into 1000x1000: dividing by 2 still covers the box (2000x1500), but
        // dividing by 4 does not (750 is below 1000), so 2 is returned. loadFromUri then scales by
        // 0.5 to give 1000x750.
        while (width / (sampleSize * 2) >= maxWidth && height / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
