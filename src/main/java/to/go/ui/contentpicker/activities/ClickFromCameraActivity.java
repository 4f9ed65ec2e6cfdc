/*
 * Captures one photo with the device camera into a new file and returns its path. onCreate creates
 * an empty, timestamped JPEG file in the folder given in the Intent and starts
 * ACTION_IMAGE_CAPTURE, pointing it at that file. The file path is saved in the instance state so
 * it survives recreation while the camera app is open. On RESULT_OK the file is processed on a
 * background executor, and the path and the processing result are returned as single-element
 * lists.
 */
package to.go.ui.contentpicker.activities;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.google.common.util.concurrent.FutureCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import to.go.talrolor.GotoApp;
import to.go.talrolor.media.ImageProcessingResult;
import to.go.talrolor.media.ImageProcessingUtils;
import to.go.talrolor.utils.UriUtils;
import to.go.ui.contentpicker.ContentPickerConstants;
import to.go.ui.contentpicker.ContentPickerRequestCodes;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.file.utils.FileUtils;
import to.talk.ui.utils.BaseActivity;
import to.talk.utils.threading.ExecutorUtils;

public class ClickFromCameraActivity extends BaseActivity {

    /**
     * The file the camera writes into. It is created in onCreate or restored from the saved state,
     * and read again when the camera result arrives.
     */
    private File _file;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        if(savedInstance == null) {
            ActionBar actionBar = getActionBar();
            if(actionBar != null) {
                actionBar.hide();
            }

            // Any IOException while creating the folder or the file ends the activity with
            // RESULT_CODE_CLICK_FAILED instead of opening the camera.
            try {
                _file = getTemporaryFile(
                        getIntent().getStringExtra(ContentPickerConstants.STORAGE_FOLDER_PATH));
            } catch (IOException e) {
                setResult(ContentPickerRequestCodes.RESULT_CODE_CLICK_FAILED);
                finish();

                return;
            }

            clickFromCamera();
        } else {
            // Relies on onSaveInstanceState having stored TEMP_FILE_PATH before the activity was
            // destroyed.
            _file = new File(savedInstance.getString(ContentPickerConstants.TEMP_FILE_PATH));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ContentPickerConstants.TEMP_FILE_PATH, _file.getPath());
    }

    private void clickFromCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera app writes the full image to this URI instead of
        // returning a thumbnail in the result Intent.
        Uri imageFileProviderUri = UriUtils.getUriFromFile(getApplicationContext(), _file);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileProviderUri);
        startActivityForResult(cameraIntent, ContentPickerRequestCodes.REQUEST_CODE_CAMERA_INTENT);
    }

    private static File getTemporaryFile(String tempImagesPath) throws IOException {
        File storageDir =
                FileUtils.getOrCreateFolder(GotoApp.getAppComponent().getApplicationContext(),
                        tempImagesPath);

        // The name has one-second resolution, so two captures within the same second get the same
        // name. createNewFile's boolean result is ignored, so an existing file is reused.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpeg";

        File temporaryFile = new File(storageDir, imageFileName);
        temporaryFile.createNewFile();

        return temporaryFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request is handled; results for any other code are ignored.
        switch (requestCode) {
            case ContentPickerRequestCodes.REQUEST_CODE_CAMERA_INTENT:
                handleResultForCameraIntent(resultCode);
                break;
        }
    }

    private void handleResultForCameraIntent(int resultCode) {
        if(resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();

            return;
        }

        // Processing starts only after the camera reports success, so the file on disk already
        // holds the photo.
        String filePath = _file.getPath();
        CrashOnExceptionFutures.addCallback(
                ImageProcessingUtils.processImage(filePath, ExecutorUtils.getBackgroundPoolExecutor()),
                getCallback(filePath));
    }

    private FutureCallback<ImageProcessingResult> getCallback(final String filePath) {
        return new FutureCallback<ImageProcessingResult>() {
            @Override
            public void onSuccess(ImageProcessingResult imageProcessingResult) {
                Intent intent = new Intent();
                // Both extras are single-element lists, so the caller reads camera results the
                // same way as multi-image results.
                intent.putStringArrayListExtra(
                        ContentPickerConstants.EXTRA_FILE_PATH,
                        new ArrayList<>(Collections.singleton(filePath)));
                // Stored as a Serializable ArrayList; ImagePickerActivity reads it back with
                // getSerializableExtra and casts it.
                intent.putExtra(
                        ContentPickerConstants.EXTRA_COMPRESSION_RATIO,
                        new ArrayList<>(Collections.singleton(imageProcessingResult)));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A processing failure is reported as a plain cancel.
                setResult(RESULT_CANCELED);
                finish();
            }
        };
    }
}
