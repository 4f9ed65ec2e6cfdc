/*
 * Lets the user collect one or more images, edit and caption them, and return them to the caller.
 * If the Intent carries shared image URIs, each one is copied into a temp file and processed on a
 * background thread, then handed to ConfirmImageViewModel together with the shared caption.
 * Otherwise it starts the camera or gallery activity and adds the paths and processing results
 * those return. Crop results invalidate the current item, and the send action returns the view
 * model's images and captions. A cancel closes the screen only while the view model holds no
 * selected images.
 */
package to.go.ui.contentpicker.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import arda.utils.network.NetworkInfoProvider;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.media.ImageProcessingResult;
import to.go.talrolor.media.ImageProcessingUtils;
import to.go.solrovan.ConfirmImageBinding;
import to.go.selsabex.SelectedImageData;
import to.go.ui.BaseLoggedInActivity;
import to.go.ui.contentpicker.ContentPickerConstants;
import to.go.ui.contentpicker.ContentPickerRequestCodes;
import to.go.ui.contentpicker.viewmodels.ConfirmImageViewModel;
import to.talk.file.utils.FileUtils;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.async.UICaller;
import to.talk.utils.threading.ExecutorUtils;

public class ImagePickerActivity extends BaseLoggedInActivity implements ConfirmImageViewModel.ConfirmImageActions {

    private static final Logger _logger =
        LoggerFactory.getTrimmer(ImagePickerActivity.class, "confirm-image");

    /**
     * Holds the selected images. Whether its selectedImageViewModels list is empty decides whether
     * a cancel or an error closes the screen.
     */
    private ConfirmImageViewModel _confirmImageViewModel;

    @Inject NetworkInfoProvider _networkInfoProvider;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Must run before the view model is built, since _networkInfoProvider is passed into its
        // constructor.
        GotoApp.getAccountComponent().inject(this);

        ConfirmImageBinding confirmImageBinding =
            DataBindingUtil.setContentView(this, R.layout.confirm_image);

        String recipientName =
                getIntent().getStringExtra(ContentPickerConstants.RECIPIENT_NAME);
        _confirmImageViewModel =
            new ConfirmImageViewModel(recipientName, this,
                    _networkInfoProvider, getResources().getDimensionPixelSize(R.dimen.thumbnail_size));
        confirmImageBinding.setViewModel(_confirmImageViewModel);

        Intent intent = getIntent();
        // A shared-image list on the Intent, if present, takes priority over opening a picker.
        ArrayList<Uri> arrayList = intent == null ? null :
                intent.getParcelableArrayListExtra(ContentPickerConstants.SHARED_IMAGE_URIS);

        if(arrayList != null) {
            processImagesToAddSelectedImages(
                    intent.getParcelableArrayListExtra(ContentPickerConstants.SHARED_IMAGE_URIS),
                    intent.getStringExtra(ContentPickerConstants.SHARED_IMAGE_CAPTION));
        } else {
            openGalleryAppOrCameraToSendImages();
        }
    }

    private void processImagesToAddSelectedImages(final List<Uri> imageUris, final String caption) {
        // The loop copies content URIs into files, which is disk I/O, so the whole loop runs on
        // the background pool instead of the calling thread.
        ExecutorUtils.getBackgroundPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String tempImagesPath =
                        getIntent().getStringExtra(ContentPickerConstants.TEMPORARY_FOLDER_PATH);

                List<ListenableFuture<ImageProcessingResult>> imageProcessingResults = new ArrayList<>();
                ArrayList<String> filePaths = new ArrayList<>();

                for(Uri uri: imageUris) {
                    // Each URI gets its own temp file in the folder from TEMPORARY_FOLDER_PATH;
                    // the content is then copied into it before processing starts.
                    File file = FileUtils.getTemporaryImageFile(ImagePickerActivity.this,
                            getContentResolver(), uri, tempImagesPath);
                    String filePath = file.getPath();
                    filePaths.add(filePath);

                    FileUtils.createFileFromContentUri(getContentResolver(), uri, filePath);

                    imageProcessingResults.add(ImageProcessingUtils.processImage(filePath, ExecutorUtils.getBackgroundPoolExecutor()));
                }

                observeOnMainThread(
                        Futures.allAsList(imageProcessingResults),
                        getImageProcessedObserver(filePaths, caption));
            }
        });
    }

    private DisposableSingleObserver<List<ImageProcessingResult>> getImageProcessedObserver(final ArrayList<String> filePaths, final String caption) {
        return new DisposableSingleObserver<List<ImageProcessingResult>>() {
            @Override
            public void onSuccess(List<ImageProcessingResult> imageProcessingResults) {
                _confirmImageViewModel.addImages(filePaths, imageProcessingResults, caption);
            }

            @Override
            public void onError(Throwable e) {
                // The result is set to cancelled, but the screen stays open when images were
                // already added; a later send replaces this result.
                setResult(RESULT_CANCELED);

                if(_confirmImageViewModel.selectedImageViewModels.isEmpty()) {
                    finish();
                }
            }
        };
    }

    private void openGalleryAppOrCameraToSendImages() {
        Integer imageSource =
                getIntent().getIntExtra(ContentPickerConstants.IMAGE_SOURCE, 0);

        Integer displayOptions =
                getIntent().getIntExtra(ContentPickerConstants.DISPLAY_OPTIONS, 0);

        String tempImagesPath =
                getIntent().getStringExtra(ContentPickerConstants.TEMPORARY_FOLDER_PATH);
        // A missing source (default 0) or temp folder cancels immediately, even when this is
        // called from the add-more button.
        if(imageSource == 0 || tempImagesPath == null) {
            setResult(RESULT_CANCELED);
            finish();

            return;
        }

        switch(imageSource) {
            case ContentPickerConstants.IMAGE_SOURCE_CAMERA:
                Intent clickFromCameraIntent = new Intent(this, ClickFromCameraActivity.class);
                clickFromCameraIntent.putExtra(
                        ContentPickerConstants.STORAGE_FOLDER_PATH, tempImagesPath);
                clickFromCameraIntent
                        .putExtra(ContentPickerConstants.DISPLAY_OPTIONS, displayOptions);
                startActivityForResult(clickFromCameraIntent, ContentPickerRequestCodes.REQUEST_CAMERA);
                break;

            case ContentPickerConstants.IMAGE_SOURCE_GALLERY:
                showToast(R.string.tap_hold_select_multiple_photos);

                Intent openGalleryIntent = new Intent(this, OpenGalleryActivity.class);
                openGalleryIntent.putExtra(
                        ContentPickerConstants.STORAGE_FOLDER_PATH, tempImagesPath);
                openGalleryIntent.putExtra(
                        ContentPickerConstants.DISPLAY_OPTIONS, displayOptions);
                startActivityForResult(openGalleryIntent, ContentPickerRequestCodes.REQUEST_GALLERY);
                break;

            default:
                // An unknown non-zero source starts no picker, and the screen stays as it is.
                _logger.warn("Unknown source of image");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Backing out of a picker keeps the confirm screen when images are already selected; only
        // an empty selection closes it.
        if(resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);

            if(_confirmImageViewModel.selectedImageViewModels.isEmpty()) {
                finish();
            }

            return;
        }

        if(data == null) {
            showToast(R.string.invalid_image_error);
            finish();
        } else {
            switch (requestCode) {
                case ContentPickerRequestCodes.REQUEST_CAMERA:
                case ContentPickerRequestCodes.REQUEST_GALLERY:
                    ArrayList<String> filePaths =
                            data.getStringArrayListExtra(ContentPickerConstants.EXTRA_FILE_PATH);

                    // The camera activity supplies single-element lists for both extras, so the
                    // paths and results line up by index.
                    ArrayList<ImageProcessingResult> compressionRatio =
                            (ArrayList<ImageProcessingResult>) data.getSerializableExtra(ContentPickerConstants.EXTRA_COMPRESSION_RATIO);

                    _confirmImageViewModel.addImages(filePaths, compressionRatio);
                    break;

                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    // The crop overwrites the image file in place, because its output URI is the
                    // input file, so the current item is invalidated so that it shows the edited
                    // image.
                    _confirmImageViewModel.invalidateCurrentItem();
                    break;
            }
        }
    }


    @Override
    public void onAddMorePhotosClicked() {
        openGalleryAppOrCameraToSendImages();
    }

    @Override
    public void showNoNetworkToast() {
        UICaller.runOnUI(new Runnable() {
            @Override
            public void run() {
                // Skips the toast once the activity is stopped, because the UI callback may run
                // after the user has left the screen.
                if(!isStopped()) {
                    showToast(R.string.no_network_notification);
                }
            }
        }, _logger);
    }

    @Override
    public void onEditImageClicked(String filePath) {
        Uri imageUri = Uri.fromFile(new File(filePath));

        // No aspect ratio is set, so the crop is free-form, unlike the square avatar crop; the
        // edited image overwrites the original file.
        CropImage.activity(imageUri)
                .setOutputUri(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setCropMenuCropButtonTitle(getResources().getString(R.string.crop_done))
                .setBackgroundColor(R.color.black)
                .setAllowFlipping(false)
                .start(this);
    }

    @Override
    public void onSendButtonClicked() {
        if(_confirmImageViewModel.selectedImageViewModels.isEmpty()) {
            // With nothing selected, it returns RESULT_OK without any data, so callers must handle
            // a missing IMAGES_AND_CAPTIONS extra.
            setResult(RESULT_OK);
            finish();

            return;
        }

        setMultipleImagesResultAndFinish();
    }

    private void setMultipleImagesResultAndFinish() {
        Intent data = new Intent();
        Bundle b = new Bundle();
        // The images are copied into an ArrayList so they can be stored with putSerializable.
        b.putSerializable(ContentPickerConstants.IMAGES_AND_CAPTIONS,
                        new ArrayList<>(_confirmImageViewModel.getImagesWithTheirCaptions()));
        data.putExtras(b);

        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * A View-taking overload that a layout click binding can call; it hands off to the normal back
     * handling.
     */
    public void onBackPressed(View view) {
        super.onBackPressed();
    }

    /**
     * Splits selected images into three parallel lists. Entries whose path is null or empty are
     * skipped in all three lists at once, so index i in each list refers to the same image. For
     * example, three entries whose second path is "" give lists of size 2.
     */
    public static class ImagesData {
        private List<String> _imagePaths = new ArrayList<>();
        private List<String> _captions = new ArrayList<>();
        private List<Float> _compression = new ArrayList<>();

        public ImagesData(List<SelectedImageData> selectedImageDatas) {
            for(SelectedImageData selectedImageData: selectedImageDatas) {
                if(!Strings.isNullOrEmpty(selectedImageData.getImagePath())) {
                    _imagePaths.add(selectedImageData.getImagePath());
                    _captions.add(selectedImageData.getCaption());
                    _compression.add(selectedImageData.getCompression());
                }
            }
        }

        public List<String> getImages() {
            return _imagePaths;
        }

        public List<String> getCaptions() {
            return _captions;
        }

        public List<Float> getCompression() {
            return _compression;
        }
    }
}
