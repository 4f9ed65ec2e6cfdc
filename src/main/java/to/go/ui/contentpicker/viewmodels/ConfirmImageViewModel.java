/*
 * Backs a screen for confirming picked images before they are sent. It keeps one
 * SelectedImageViewModel per image in an observable list that drives both a pager and a thumbnail
 * strip, and tracks the current image through currentImageViewModel, currentItemPosition and each
 * item's isSelected flag. Page swipes, thumbnail clicks, additions and removals all move the
 * selection through updateSelectedImage, which sets those together. Network events keep
 * isNetworkConnected current, and send is forwarded only while connected.
 * getImagesWithTheirCaptions turns the list into the path, caption and compression records that
 * are finally sent.
 */
package to.go.ui.contentpicker.viewmodels;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.viewpager.widget.ViewPager;

import arda.utils.network.NetworkInfoProvider;
import arda.utils.network.NetworkState;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import to.go.R;
import to.go.talrolor.media.ImageProcessingResult;
import to.go.selsabex.SelectedImageData;
import to.talk.utils.event.EventHandler;

public class ConfirmImageViewModel {

    /**
     * Both bindings bind each SelectedImageViewModel to the same binding variable id: one uses the
     * full-size page layout for the pager, the other the thumbnail layout for the strip.
     */
    public final ItemBinding itemView;
    public final ItemBinding thumbNailItemView;
    public final ObservableInt currentItemPosition = new ObservableInt(0);
    public final ObservableBoolean isNetworkConnected = new ObservableBoolean();
    public final ObservableList<SelectedImageViewModel> selectedImageViewModels = new ObservableArrayList<>();
    public final String recipientDetails;
    public final ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * Holds the item whose isSelected is true; it stays null until the first addImages call.
     */
    private final ObservableField<SelectedImageViewModel> currentImageViewModel = new ObservableField<>();
    /**
     * Kept in a field so the handler stays strongly reachable while this view model lives, since
     * it is registered through addWeaklyReferencedNetworkStateHandler.
     */
    private final EventHandler<NetworkState> _networkEventHandler;
    private final ConfirmImageActions _confirmImageActions;
    private final int _thumbnailSize;



    public interface ConfirmImageActions {

        void onSendButtonClicked();

        void onAddMorePhotosClicked();

        void onEditImageClicked(final String editImagePathFile);

        void showNoNetworkToast();
    }

    public ConfirmImageViewModel(String recipientDetails, final ConfirmImageActions confirmImageActions, final NetworkInfoProvider networkInfoProvider, final int thumbnailSize) {
        this.itemView = ItemBinding.of(63, R.layout.selected_image_view);
        this.thumbNailItemView = ItemBinding.of(63, R.layout.image_thumbnail_layout);
        this.onPageChangeListener = getOnPageChangeListener();
        this.recipientDetails = recipientDetails;
        this._confirmImageActions = confirmImageActions;
        this._networkEventHandler = getNetworkEventHandler();
        networkInfoProvider.addWeaklyReferencedNetworkStateHandler(_networkEventHandler);
        // Seeds the flag from the provider's latest state, so send works correctly before any
        // network event arrives.
        isNetworkConnected.set(networkInfoProvider.getLatestIsConnectedState());
        this._thumbnailSize = thumbnailSize;
    }

    private EventHandler<NetworkState> getNetworkEventHandler() {
        return networkState -> {
            // Any state other than Connected clears the flag, but only Disconnected shows the
            // toast.
            isNetworkConnected.set(networkState == NetworkState.Connected);
            if (networkState == NetworkState.Disconnected) {
                _confirmImageActions.showNoNetworkToast();
            }
        };
    }

    private ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Assumes a current item exists, which holds once addImages has run, because pages
                // come only from the list it fills.
                currentImageViewModel.get().isSelected.set(false);
                updateSelectedImage(selectedImageViewModels.get(position), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
    }

    public void addImages(List<String> imagePaths, List<ImageProcessingResult> imageProcessingResultList) {
        addImages(imagePaths, imageProcessingResultList, null);
    }

    /**
     * The processing results are matched to paths by index, so the result list must be at least as
     * long as imagePaths. Every new image gets the same caption, which is null from the
     * two-argument overload. For example, with 2 images present and 3 added, the list holds 5 and
     * the selection moves to index 4, the last one added.
     */
    public void addImages(List<String> imagePaths, List<ImageProcessingResult> imageProcessingResultList, String caption) {
        if(currentImageViewModel.get() != null) {
            currentImageViewModel.get().isSelected.set(false);
        }
        for(int index = 0; index < imagePaths.size(); index++) {
            // Each constructor call decodes the image and its thumbnail synchronously, so this
            // loop costs one decode pair per path.
            SelectedImageViewModel selectedImageViewModel = new SelectedImageViewModel(imagePaths.get(index), getSelectedImageActions(), _thumbnailSize, imageProcessingResultList.get(index).getCompressionRatio(), caption);
            selectedImageViewModels.add(selectedImageViewModel);
        }
        currentItemPosition.set(selectedImageViewModels.size() - 1);
        updateSelectedImage(selectedImageViewModels.get(currentItemPosition.get()), currentItemPosition.get());
    }

    /**
     * Reloads the current image's bitmaps from its file, so changes to that file on disk show up
     * in the views.
     */
    public void invalidateCurrentItem() {
        if (!selectedImageViewModels.isEmpty()) {
            selectedImageViewModels.get(currentItemPosition.get()).invalidate();
        }
    }

    private SelectedImageViewModel.SelectedImageActions getSelectedImageActions() {
        return new SelectedImageViewModel.SelectedImageActions() {
            @Override
            public void onThumbnailClicked(SelectedImageViewModel imageViewModel) {
                currentImageViewModel.get().isSelected.set(false);
                updateSelectedImage(imageViewModel, selectedImageViewModels.indexOf(imageViewModel));
            }

            @Override
            public void onEditImageRequested(String tempImagePath) {
                _confirmImageActions.onEditImageClicked(tempImagePath);
            }
        };
    }

    public List<SelectedImageData> getImagesWithTheirCaptions() {
        List<SelectedImageData> selectedImageDataList = new ArrayList<>();
        for(SelectedImageViewModel selectedImageViewModel : selectedImageViewModels) {
            SelectedImageData selectedImageData = new SelectedImageData(selectedImageViewModel.imagePath, selectedImageViewModel.caption.get(), selectedImageViewModel.compression);
            selectedImageDataList.add(selectedImageData);
        }

        return selectedImageDataList;
    }

    /**
     * The view argument is unused; the empty check keeps the edit from running when there is no
     * image.
     */
    public void editImage(Object view) {
        if(!selectedImageViewModels.isEmpty()) {
            currentImageViewModel.get().editImage();
        }
    }

    /**
     * After removal, the image before the removed one is selected. For example, removing index 2
     * of 4 selects index 1, and removing index 0 selects the new index 0.
     */
    public void removeImage(Object view) {
        int index = selectedImageViewModels.indexOf(currentImageViewModel.get());
        selectedImageViewModels.remove(currentImageViewModel.get());
        if(!selectedImageViewModels.isEmpty()) {
            index = Math.max(0, index - 1);
            updateSelectedImage(selectedImageViewModels.get(index), index);
        }
    }

    /**
     * Callers clear isSelected on the previous item before calling, so only one item is flagged at
     * a time.
     */
    private void updateSelectedImage(SelectedImageViewModel updated, int index) {
        updated.isSelected.set(true);
        currentImageViewModel.set(updated);
        currentItemPosition.set(index);
    }

    /**
     * Uses the last network state seen; when offline, the toast replaces the send callback.
     */
    public void onSendButtonClicked(Object view) {
        if (isNetworkConnected.get()) {
            this._confirmImageActions.onSendButtonClicked();
        } else {
            _confirmImageActions.showNoNetworkToast();
        }
    }

    public void onAddMorePhotosClicked(Object view) {
        _confirmImageActions.onAddMorePhotosClicked();
    }

}
