/*
 * Shows a SelectedImageViewModel in the thumbnail TouchImageView: the bitmap from thumbNail, a
 * green or transparent background depending on isSelected, and a click listener that calls
 * onImageThumbnailClicked. The model's two observables are registered as local fields 0 and 1, so
 * a change in either arrives through onFieldChange and sets its own dirty bit. executeBindings
 * reads the bits and refreshes only the parts of the view those bits affect. Setting the model or
 * invalidating sets bits that refresh all three parts.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import to.go.R;
import to.go.ui.contentpicker.viewmodels.SelectedImageViewModel;
import to.go.ui.utils.views.TouchImageView;

public class ImageThumbnailLayoutBindingImpl extends ImageThumbnailLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private OnClickListenerImpl mViewModelOnImageThumbnailClickedAndroidViewViewOnClickListener;

  /**
   * Starts with every bit set so a binding is pending from construction; the constructor's
   * invalidateAll then sets it to 0x8.
   */
  private long mDirtyFlags = -1L;

  public ImageThumbnailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The layout has one view, the root TouchImageView, at index 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ImageThumbnailLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local field slots: 0 holds the thumbNail ObservableField and 1 holds the isSelected
    // ObservableBoolean.
    super(bindingComponent, root, 2
        , (TouchImageView) bindings[0]
        );
    this.imgThumb.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is part of the 0xd, 0xe and 0xc masks, so invalidating refreshes the bitmap, the
      // background and the listener.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 13 is not used here; this layout accepts id 63 alone and returns false for any other
    // id.
    if (63 == variableId) {
      setViewModel((SelectedImageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SelectedImageViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 is also part of all three masks, so a new model refreshes every part of the view.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot number picks the handler: 0 is the thumbnail bitmap and 1 is the selection flag.
    // Unknown slots are ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelThumbNail((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
      case 1 :
        return onChangeViewModelIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelThumbNail(androidx.databinding.ObservableField<android.graphics.Bitmap> ViewModelThumbNail,
      int fieldId) {
    // Only fieldId 0 sets bit 0x1 and returns true; any other id returns false and schedules
    // nothing.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsSelected(ObservableBoolean ViewModelIsSelected, int fieldId) {
    // Same rule as for the thumbnail, but it sets bit 0x2 for the selection flag.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.graphics.Bitmap viewModelThumbNailGet = null;
    to.go.ui.contentpicker.viewmodels.SelectedImageViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<android.graphics.Bitmap> viewModelThumbNail = null;
    android.graphics.drawable.Drawable cardViewBackgroundColor = null;
    boolean viewModelIsSelectedGet = false;
    androidx.databinding.ObservableBoolean viewModelIsSelected = null;
    android.view.View.OnClickListener viewModelOnImageThumbnailClickedAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd is 0x1 | 0x4 | 0x8, meaning a thumbnail change, a new model or an invalidate.
      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.thumbNail
          viewModelThumbNail = viewModel.thumbNail;
        }
        // Points slot 0 at the current model's field, so that later changes to that field reach
        // onFieldChange. This runs even when the model or its field is null.
        updateRegistration(0, viewModelThumbNail);


        if (viewModelThumbNail != null) {
          // read viewModel.thumbNail.get()
          viewModelThumbNailGet = viewModelThumbNail.get();
        }
      }
      // 0xe is 0x2 | 0x4 | 0x8, meaning a selection change, a new model or an invalidate.
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read viewModel.isSelected
          viewModelIsSelected = viewModel.isSelected;
        }
        updateRegistration(1, viewModelIsSelected);


        if (viewModelIsSelected != null) {
          // read viewModel.isSelected.get()
          viewModelIsSelectedGet = viewModelIsSelected.get();
        }
        if((dirtyFlags & 0xeL) != 0) {
          if(viewModelIsSelectedGet) {
              dirtyFlags |= 0x20L;
          }
          else {
              dirtyFlags |= 0x10L;
          }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // read cardViewBackgroundColor
            cardViewBackgroundColor = Converters.convertColorToDrawable(viewModelIsSelectedGet ? getColorFromResource(imgThumb, R.color.green_image_selector_colour) : getColorFromResource(imgThumb, R.color.transparent));
        }
      }

      // 0xc is 0x4 | 0x8. The listener depends only on the model, so a change to thumbNail or
      // isSelected alone skips this step.
      if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {



          viewModelOnImageThumbnailClickedAndroidViewViewOnClickListener = ((mViewModelOnImageThumbnailClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnImageThumbnailClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnImageThumbnailClickedAndroidViewViewOnClickListener).setValue(viewModel);
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {

      // If only isSelected changed (bits 0x2), this is the only view update; the bitmap and
      // listener are left alone.
      ViewBindingAdapter.setBackground(this.imgThumb, cardViewBackgroundColor);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // If only thumbNail changed (bits 0x1), only the bitmap is reset. A null model sets a null
      // bitmap.
      this.imgThumb.setImageBitmap(viewModelThumbNailGet);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // A null model leaves the local listener null, which removes any click listener from the
      // thumbnail.
      this.imgThumb.setOnClickListener(viewModelOnImageThumbnailClickedAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private SelectedImageViewModel value;
    public OnClickListenerImpl setValue(SelectedImageViewModel value) {
      this.value = value;
      // A null model yields no listener, so the binding never installs one without a target.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onImageThumbnailClicked(arg0); 
    }
  }
}
