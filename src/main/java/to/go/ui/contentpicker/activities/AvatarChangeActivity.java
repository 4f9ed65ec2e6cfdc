/*
 * Picks an image for an avatar and returns its path. On first creation it starts the camera or
 * gallery activity, passing the temporary folder from its own Intent. When a path comes back, it
 * either returns it directly or first sends it through the image cropper, depending on
 * DISPLAY_OPTIONS. After cropping it may also copy the file to a permanent folder and run the
 * media scanner. Any result other than RESULT_OK from a sub-activity ends the flow as cancelled.
 */
package to.go.ui.contentpicker.activities;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.base.Function;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.ListenableFuture;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;

import to.go.R;
import to.go.ui.contentpicker.ContentPickerConstants;
import to.go.ui.contentpicker.ContentPickerRequestCodes;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.file.utils.FileUtils;
import to.talk.ui.utils.BaseActivity;

public class AvatarChangeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // After the activity is recreated, the picker it started earlier still delivers its result
        // to onActivityResult, so starting it again would open a second picker.
        if (savedInstance == null) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }

            getImage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Covers the camera, the gallery and the cropper alike, so backing out at any stage
        // cancels the whole flow.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();

            return;
        }

        switch (requestCode) {
            case ContentPickerRequestCodes.REQUEST_CAMERA:
            case ContentPickerRequestCodes.REQUEST_GALLERY:
                if (data == null) {
                    showToast(R.string.invalid_image_error);
                    // Finishes without calling setResult, so the caller gets the Activity's
                    // default result, RESULT_CANCELED.
                    finish();
                } else {
                    ArrayList<String> tempFilePaths =
                            data.getStringArrayListExtra(ContentPickerConstants.EXTRA_FILE_PATH);
                    processTempImages(tempFilePaths);
                }
                break;

            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                // Because the cropper's output URI was set to its input file, this path is the
                // file that was picked, now overwritten with the crop.
                String filePath = result.getUri().getPath();

                // The copy runs on a future and does not hold back the result; finish is called
                // right after.
                if (shouldSave()) {
                    saveImageAndAddToGallery(filePath);
                }

                // A compression ratio of 1f is always reported for avatar images.
                setResultAndFinish(filePath, 1f);
                break;
        }
    }

    private void processTempImages(ArrayList<String> tempFilePaths) {
        Integer displayOptions =
                getIntent().getIntExtra(ContentPickerConstants.DISPLAY_OPTIONS, 0);
        // The crop option opens the cropper; any other value returns the picked image as is.
        switch(displayOptions) {
            case ContentPickerConstants.DISPLAY_OPTIONS_CROP:
                // Only the first returned path is used, even if the list holds more.
                openCropActivity(tempFilePaths.get(0));
                break;

            default:
                setResultAndFinish(tempFilePaths.get(0), 1f);
                break;
        }
    }

    private void saveImageAndAddToGallery(String filePath) {
        // Without a permanent folder nothing is copied, even when ADD_TO_GALLERY is true.
        String storagePath =
                getIntent().getStringExtra(ContentPickerConstants.PERMANENT_FOLDER_PATH);
        if (Strings.isNullOrEmpty(storagePath)) {
            return;
        }

        ListenableFuture<String> duplicateImageFuture =
                FileUtils.createDuplicateFile(this, filePath, storagePath, null);
        // The media scan uses the path of the copy, so it is the copy in the permanent folder that
        // gets indexed.
        CrashOnExceptionFutures.transform(duplicateImageFuture, new Function<String, Void>() {
            @Override
            public Void apply(String permImagePath) {
                FileUtils.fireMediaScanner(AvatarChangeActivity.this, permImagePath);

                return null;
            }
        });
    }

    private void openCropActivity(String filePath) {
        Uri imageUri = Uri.fromFile(new File(filePath));
        int circularCrop = 1;

        // The 1:1 aspect ratio fixes the crop frame to a square; setOutputUri with the source URI
        // makes the cropper overwrite the picked file.
        CropImage.activity(imageUri)
            .setAspectRatio(circularCrop, circularCrop)
            .setOutputUri(imageUri)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setCropMenuCropButtonTitle(getResources().getString(R.string.crop_done))
            .setBackgroundColor(R.color.black)
            .setAllowFlipping(false)
            .start(this);
    }

    private void setResultAndFinish(String filePath, float compressionRatio) {
        Intent data = new Intent();
        // Unlike the camera's result, EXTRA_FILE_PATH here holds one String, and the ratio goes
        // under EXTRA_IMAGE_COMRESSION as a float.
        data.putExtra(ContentPickerConstants.EXTRA_FILE_PATH, filePath);
        data.putExtra(ContentPickerConstants.EXTRA_IMAGE_COMRESSION, compressionRatio);

        setResult(RESULT_OK, data);
        finish();
    }

    private void getImage() {
        Integer imageSource =
                getIntent().getIntExtra(ContentPickerConstants.IMAGE_SOURCE, 0);

        Integer displayOptions =
                getIntent().getIntExtra(ContentPickerConstants.DISPLAY_OPTIONS, 0);

        String tempImagesPath =
                getIntent().getStringExtra(ContentPickerConstants.TEMPORARY_FOLDER_PATH);
        // A missing source (default 0) or a missing temp folder cancels before any picker opens.
        if (imageSource == 0 || tempImagesPath == null) {
            setResult(RESULT_CANCELED);
            finish();

            return;
        }

        switch(imageSource) {
            case ContentPickerConstants.IMAGE_SOURCE_CAMERA:
                // The camera activity gets only the folder; DISPLAY_OPTIONS is forwarded to the
                // gallery activity alone.
                Intent clickFromCameraIntent = new Intent(this, ClickFromCameraActivity.class);
                clickFromCameraIntent.putExtra(
                        ContentPickerConstants.STORAGE_FOLDER_PATH, tempImagesPath);
                startActivityForResult(clickFromCameraIntent, ContentPickerRequestCodes.REQUEST_CAMERA);
                break;

            case ContentPickerConstants.IMAGE_SOURCE_GALLERY:
                Intent openGalleryIntent = new Intent(this, OpenGalleryActivity.class);
                openGalleryIntent.putExtra(
                        ContentPickerConstants.STORAGE_FOLDER_PATH, tempImagesPath);
                openGalleryIntent.putExtra(
                        ContentPickerConstants.DISPLAY_OPTIONS, displayOptions);
                startActivityForResult(openGalleryIntent, ContentPickerRequestCodes.REQUEST_GALLERY);
                break;
        }
    }

    private boolean shouldSave() {
        // Defaults to false, so images are not copied unless the caller asks for it.
        return getIntent().getBooleanExtra(ContentPickerConstants.ADD_TO_GALLERY, false);
    }
}
