/*
 * Opens the system picker for images, allowing several only when the caller asks. Each chosen
 * image is copied to a temporary file under the caller's "storage_path", and image processing runs
 * on every copy. Once every processing future succeeds, the activity returns RESULT_OK with the
 * temporary paths under "path" and the processing results under "compression_ratio". A pick with a
 * missing or non-image entry, or one whose processing fails with the undecodable-bitmap message,
 * ends with RESULT_OK and no data. A cancelled pick and other processing failures end with
 * RESULT_CANCELED. The picker is started only on first creation, so recreation does not open it
 * again.
 */
package to.go.ui.contentpicker.activities;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import to.go.talrolor.media.ImageProcessingResult;
import to.go.talrolor.media.ImageProcessingUtils;
import to.talk.file.utils.FileUtils;
import to.talk.file.utils.MimeTypeNotFoundException;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;
import to.talk.utils.threading.ExecutorUtils;

public class OpenGalleryActivity extends BaseActivity {
    private static final Logger _logger = LoggerFactory.getTrimmer(OpenGalleryActivity.class, "share-photo");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState == null) {
            shareFromGallery();
        }
    }

    private void shareFromGallery() {
        Intent intentFromGallery = new Intent();
        intentFromGallery.setType("image/*");
        intentFromGallery.putExtra(Intent.EXTRA_LOCAL_ONLY, false);

        // A "display_options" value of 2 turns on multiple selection; any other value, including
        // the default 0 when the extra is missing, allows a single image.
        int pickerMode = Integer.valueOf(getIntent().getIntExtra("display_options", 0));
        if(pickerMode == 2) {
            intentFromGallery.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intentFromGallery, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data is handled the same way as a cancellation.
        if(resultCode != RESULT_OK || data == null) {
            failure();
            return;
        }

        Uri[] uris = getUris(data);
        // If any URI is null or not an image, the whole pick is abandoned; the caller gets
        // RESULT_OK with no intent, so no paths.
        if (!validateImages(uris)) {
            setResult(RESULT_OK);
            finish();
        } else {
            // Copying and starting processing run on the background pool, and processImage is
            // given that same pool for its own work.
            ExecutorUtils.getBackgroundPoolExecutor().execute(() -> {
                String filePath = getIntent().getStringExtra("storage_path");
                List<ListenableFuture<ImageProcessingResult>> futures = new ArrayList<>();
                ArrayList<String> filePaths = new ArrayList<>();
                for(Uri uri: uris) {
                    // filePaths, uris and futures are filled in the same order, so the i-th path
                    // matches the i-th result of allAsList, which keeps input order.
                    String tempFilePath = FileUtils.getTemporaryImageFile(this, getContentResolver(), uri, filePath).getPath();
                    filePaths.add(tempFilePath);
                    FileUtils.createFileFromContentUri(getContentResolver(), uri, tempFilePath);
                    ListenableFuture<ImageProcessingResult> futureCompressionRatio = ImageProcessingUtils.processImage(tempFilePath, ExecutorUtils.getBackgroundPoolExecutor());
                    futures.add(futureCompressionRatio);
                }

                // allAsList succeeds only when every future succeeds, so one failing image sends
                // the whole batch to onError.
                ListenableFuture<List<ImageProcessingResult>> future = Futures.allAsList(futures);

                observeOnMainThread(future, getProcessingObserver(filePaths));
            });
        }
    }

    private DisposableSingleObserver<List<ImageProcessingResult>> getProcessingObserver(ArrayList<String> filePaths) {
        return new DisposableSingleObserver<List<ImageProcessingResult>>() {

            @Override
            public void onSuccess(List<ImageProcessingResult> imageProcessingResults) {
                Intent responseData = new Intent();
                responseData.putStringArrayListExtra("path", filePaths);
                setResult(RESULT_OK, responseData);

                responseData.putExtra("compression_ratio", new ArrayList<>(imageProcessingResults));
                finish();
            }

            @Override
            public void onError(Throwable e) {
                String message = e.getMessage();
                if("Bitmap after decoding from file uri is null".equals(message)) {
                    // Content that could not be decoded into a bitmap ends the picker without reporting a failure
                    setResult(RESULT_OK);
                    finish();
                } else {
                    //All other exceptions need to be handled by the calling activity
                    failure();
                }
            }
        };
    }

    /**
     * An empty array returns true. For example, a ClipData with zero items yields no futures;
     * allAsList of an empty list then succeeds, and the caller gets RESULT_OK with an empty path
     * list.
     */
    private boolean validateImages(Uri[] uris) {
        for (Uri uri : uris) {
            if (uri == null || !isImage(getContentResolver(), uri)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same extraction as for files: ClipData for multiple picks, getData for a single pick, which
     * may be null.
     */
    private Uri[] getUris(Intent data) {
        if (data.getClipData() != null) {
            ClipData clipData = data.getClipData();
            Uri[] uris = new Uri[clipData.getItemCount()];
            for (int index = 0; index < clipData.getItemCount(); index++) {
                uris[index] = clipData.getItemAt(index).getUri();
            }

            return uris;

        } else {
            return new Uri[]{ data.getData() };
        }
    }

    private void failure() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The ContentResolver type comes first, with a fallback to FileUtils.getMimeType on the URI
     * path when the resolver has none. A type that is still unknown counts as not an image, and
     * any type starting with "image", such as "image/png", counts as one.
     */
    public static boolean isImage(ContentResolver contentResolver, Uri uri) {
        String type = contentResolver.getType(uri);
        if (type == null) {
            try {
                type = FileUtils.getMimeType(uri.getPath());
            } catch (MimeTypeNotFoundException e) {
                _logger.warn("Mime type is not found");
            }
        }
        return type != null && type.startsWith("image");
    }
}
