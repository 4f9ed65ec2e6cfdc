/*
 * Holds one picked image for the confirm screen: its file path, compression ratio and editable
 * caption, plus a full-size bitmap and a square thumbnail decoded from the file. Both bitmaps are
 * decoded synchronously in the constructor and again in invalidate. Thumbnail clicks and edit
 * requests go to the owner through SelectedImageActions, which ConfirmImageViewModel supplies.
 */
package to.go.ui.contentpicker.viewmodels;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.io.File;
import java.io.IOException;

import to.go.talrolor.media.ImageProcessingUtils;
import to.go.talrolor.retriever.BitmapFileLoader;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class SelectedImageViewModel {

    private static final Logger _logger = LoggerFactory.getTrimmer(SelectedImageViewModel.class, "confirm-image-add-photo");
    public final ObservableField<Bitmap> imageBitmap = new ObservableField<>();
    public final ObservableField<Bitmap> thumbNail = new ObservableField<>();
    public final ObservableField<String> caption = new ObservableField<>("");
    public final ObservableBoolean isSelected = new ObservableBoolean(false);
    /**
     * Package-private so ConfirmImageViewModel can read the path and ratio when it builds
     * SelectedImageData.
     */
    final String imagePath;
    final float compression;
    private final SelectedImageActions _selectedImageActions;
    private final int _thumbnailSize;

    SelectedImageViewModel(String imagePath, SelectedImageActions selectedImageActions, int thumbnailSize, float compressionRatio, String captionText) {
        // Assigned first because getThumbNail, called two lines below, reads it.
        this._thumbnailSize = thumbnailSize;
        this.imageBitmap.set(getBitmap(imagePath));
        this.thumbNail.set(getThumbNail(imagePath));
        this.imagePath = imagePath;
        this._selectedImageActions = selectedImageActions;
        this.compression = compressionRatio;
        this.caption.set(captionText);
    }

    private Bitmap getThumbNail(String imagePath) {
        // Decodes a subsampled copy to keep the thumbnail cheap. BitmapFactory rounds inSampleSize
        // down to a power of two, so 3 acts as 2, and a 3000x2000 file decodes at 1500x1000.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, getBitMapOptionsForThumbnail());
        // Center-crops and scales the decoded image to a _thumbnailSize square.
        return ThumbnailUtils.extractThumbnail(bitmap, _thumbnailSize, _thumbnailSize);
    }

    private BitmapFactory.Options getBitMapOptionsForThumbnail() {
        return new BitmapFactory.Options() {{
            inSampleSize = 3;
            inDither = false;
            outHeight = _thumbnailSize;
            outWidth = _thumbnailSize;
        }};
    }

    /**
     * Loads the image within a 1280 by 960 bound for the pager view; if loading fails, the error
     * is logged and null is returned, so the bound field holds null.
     */
    private Bitmap getBitmap(String imagePath) {
        try {
            return BitmapFileLoader.loadFromUri(Uri.fromFile(new File(imagePath)), 1280, 960);
        } catch (IOException e) {
            _logger.error("Error in fetching image from path : {}", imagePath);
        }
        return null;
    }

    void editImage() {
        _selectedImageActions.onEditImageRequested(imagePath);
    }

    private void updateRotatedImageToTempImagePath(Bitmap bitmap) {
        try {
            ImageProcessingUtils.compressAndSaveImage(bitmap, imagePath, 100);
        } catch (IOException e) {
            _logger.error("could not save rotated image");
        }
    }

    /**
     * The view argument is unused; the owner decides how selection changes.
     */
    public void onImageThumbnailClicked(Object view) {
        _selectedImageActions.onThumbnailClicked(this);
    }

    interface SelectedImageActions {
        void onThumbnailClicked(SelectedImageViewModel imageViewModel);
        void onEditImageRequested(String tempImagePath);
    }

    /**
     * Re-reads both bitmaps from imagePath, replacing what the bound views show.
     */
    void invalidate() {
        imageBitmap.set(getBitmap(imagePath));
        thumbNail.set(getThumbNail(imagePath));
    }
}
