/*
 * Loads an image file at reduced size, rotates it upright according to its EXIF orientation tag,
 * and writes it back over the same path as a JPEG, all on an executor the caller supplies.
 * processImage runs rectifyImage and then compressAndSaveImage in that order and reports the
 * outcome through a future. getImageOrientation turns the EXIF tag into degrees for the rotation
 * step.
 */
package to.go.talrolor.media;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

import to.go.talrolor.retriever.BitmapFileLoader;
import to.talk.exception.CrashOnExceptionRunnable;

public class ImageProcessingUtils {
    /**
     * Bounds passed to BitmapFileLoader when decoding; the bitmap it returns is what gets rotated
     * and saved.
     */
    public static final int IMAGE_MAX_WIDTH = 1280;
    public static final int IMAGE_MAX_HEIGHT = 960;

    /**
     * The future completes with the compression ratio on success, or with the IOException if
     * loading or writing fails; the caller's executor decides which thread does the work.
     */
    public static ListenableFuture<ImageProcessingResult> processImage(final String sourcePath, Executor executor) {
        final SettableFuture<ImageProcessingResult> future = SettableFuture.create();

        executor.execute(new CrashOnExceptionRunnable() {
            @Override
            public void onRun() {
                try {
                    Bitmap bitmapToSend = rectifyImage(sourcePath);
                    // Writes to sourcePath itself at JPEG quality 80, so the original file is
                    // replaced by the processed one.
                    float compressionRatio = compressAndSaveImage(bitmapToSend, sourcePath, 80);
                    ImageProcessingResult result = new ImageProcessingResult(compressionRatio);
                    future.set(result);
                } catch (IOException exception) {
                    future.setException(exception);
                }
            }
        });

        return future;
    }


    private static Bitmap rectifyImage(String sourcePath) throws IOException {
        File sourceFile = new File(sourcePath);
        Uri sourceFileUri = Uri.fromFile(sourceFile);
        Bitmap bitmap = BitmapFileLoader.loadFromUri(sourceFileUri, IMAGE_MAX_WIDTH, IMAGE_MAX_HEIGHT);
        Matrix matrix = new Matrix();
        int orientation = getImageOrientation(sourcePath);
        // Zero means no rotation is needed, which skips allocating a second bitmap.
        if (orientation != 0) {
            matrix.postRotate(orientation);
            // For 90 or 270 degrees the new bitmap's width and height are swapped relative to the
            // loaded one; the last argument turns on filtering during the transform.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
        }
        return bitmap;
    }

    public static float compressAndSaveImage(Bitmap bitmap, String path, int quality) throws IOException {
        File sourceFile = new File(path);
        if (sourceFile.exists()) {
            sourceFile.delete();
        }

        FileOutputStream outStream = new FileOutputStream(sourceFile);
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream);
        outStream.flush();
        outStream.close();
        // Ratio of JPEG bytes on disk to the bitmap's in-memory byte count; for example a 1280x960
        // bitmap at 4 bytes per pixel holds 4,915,200 bytes, so a 491,520-byte file gives 0.1.
        float compressionRatio = (float) sourceFile.length() / bitmap.getByteCount();
        return compressionRatio;
    }

    private static int getImageOrientation(String path) {
        int orientationDegree = 0;
        try {
            File imageFile = new File(path);
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations map to degrees; normal, flipped, transposed and
            // unknown tag values fall through to 0, as does a file whose EXIF data cannot be read.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientationDegree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientationDegree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientationDegree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orientationDegree;
    }
}
