/*
 * Drives a file-transfer progress bar from a ProgressBarViewModel: the root LinearLayout's
 * visibility, the upload or download frame chosen by direction, the percentage on both progress
 * wheels, and a cancel listener on both cancel buttons. The model's visibility, percentage and
 * direction observables are registered in slots 0, 1 and 2, and their callbacks and setViewModel
 * only set bits in mDirtyFlags. executeBindings then takes and clears those bits and updates only
 * the views whose inputs changed. Clicks on either cancel button go through a single cached
 * OnClickListenerImpl that forwards to the current view model's cancelOnClick.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import to.go.ui.chatpane.viewModels.ProgressBarViewModel;
import to.go.ui.utils.dataBinding.Converters;

public class MessageFileProgressBarBindingImpl extends MessageFileProgressBarBinding {

  /**
   * No included layouts and no id-only views, so mapBindings finds every view from its binding
   * tag.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // listeners
  @Nullable
  private OnClickListenerImpl mViewModelCancelOnClickAndroidViewViewOnClickListener;

  /**
   * mapBindings fills 7 slots; slot 0 is the root LinearLayout and slots 1 to 6 hold the frames,
   * wheels and cancel buttons in the order the super call unpacks them.
   */
  public MessageFileProgressBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private MessageFileProgressBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the observable slot count: 0 visibility, 1 percentage, 2 direction.
    super(bindingComponent, root, 3
        , (android.widget.FrameLayout) bindings[1]
        , (to.go.ui.utils.views.ProgressWheel) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[4]
        , (to.go.ui.utils.views.ProgressWheel) bindings[5]
        );
    // Clearing each tag removes the binding marker once the view has been captured in its field.
    this.downloadProgress.setTag(null);
    this.downloadProgressWheel.setTag(null);
    this.ibtnCancelDownload.setTag(null);
    this.ibtnCancelUpload.setTag(null);
    this.messageProgressBar.setTag(null);
    this.uploadProgress.setTag(null);
    this.uploadProgressWheel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * 0x10 is in every branch mask, so the next pass recomputes all views.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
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

  /**
   * Only id 63 is accepted; for any other id it returns false and leaves the binding unchanged.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (63 == variableId) {
      setViewModel((to.go.ui.chatpane.viewModels.ProgressBarViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x8, which is in every branch mask, so replacing the model re-reads all three
   * observables and rebuilds the cancel listener.
   */
  @Override
  public void setViewModel(@Nullable to.go.ui.chatpane.viewModels.ProgressBarViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  /**
   * Each slot maps to one dirty bit: slot 0 to 0x1, slot 1 to 0x2, slot 2 to 0x4; an unknown slot
   * returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeViewModelPercentage((androidx.databinding.ObservableInt) object, fieldId);
        case 2 :
            return onChangeViewModelDirection((androidx.databinding.ObservableField<to.go.ui.chatpane.viewModels.ProgressBarViewModel.NetworkDirection>) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 counts as a change; any other id returns false so no rebind is requested.
   */
  private boolean onChangeViewModelVisibility(androidx.databinding.ObservableBoolean ViewModelVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPercentage(androidx.databinding.ObservableInt ViewModelPercentage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDirection(androidx.databinding.ObservableField<to.go.ui.chatpane.viewModels.ProgressBarViewModel.NetworkDirection> ViewModelDirection, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bits: 0x1 visibility, 0x2 percentage, 0x4 direction, 0x8 view model replaced, 0x10 full
   * rebind; each view block below tests its own bit together with 0x8 and 0x10.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags under the lock lets a change made during this pass set new bits
    // for another pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean viewModelDirectionDownload = false;
    int viewModelPercentage = 0;
    android.view.View.OnClickListener viewModelCancel = null;
    boolean viewModelVisibility = false;
    boolean viewModelDirectionUpload = false;
    ProgressBarViewModel viewModel = mViewModel;

    // 0x1f covers every bit, so this outer check only skips the reads when nothing is dirty.
    if ((dirtyFlags & 0x1fL) != 0) {

                // The listener object is created once and reused; setValue points it at the
                // current model, and a null model leaves viewModelCancel null so both buttons lose
                // their listener.
                if ((dirtyFlags & 0x18L) != 0) {
                        if (viewModel != null) {
                            // read viewModel::cancelOnClick
                            viewModelCancel = (((mViewModelCancelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelCancelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelCancelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }

                if ((dirtyFlags & 0x19L) != 0) {
                        ObservableBoolean viewModelVisibilityField = null;
                        if (viewModel != null) {
                            // read viewModel.visibility
                            viewModelVisibilityField = viewModel.visibility;
                    }
                        // Re-registering slot 0 moves observation to the current model's field, so
                        // a replaced model's old field no longer triggers rebinds.
                        updateRegistration(0, viewModelVisibilityField);
                        if (viewModelVisibilityField != null) {
                            viewModelVisibility = viewModelVisibilityField.get();
                    }
                }

                // With a null model or field the percentage stays 0, and both wheels are set to 0.
                if ((dirtyFlags & 0x1aL) != 0) {
                        ObservableInt viewModelPercentageField = null;
                        if (viewModel != null) {
                            // read viewModel.percentage
                            viewModelPercentageField = viewModel.percentage;
                    }
                        updateRegistration(1, viewModelPercentageField);
                        if (viewModelPercentageField != null) {
                            viewModelPercentage = viewModelPercentageField.get();
                    }
                }

                // Example: UPLOAD gives upload true and download false, so only uploadProgress
                // gets the visible state; a null direction makes both false and both frames get
                // the converter's value for false.
                if ((dirtyFlags & 0x1cL) != 0) {
                        ObservableField<ProgressBarViewModel.NetworkDirection> viewModelDirectionField = null;
                        if (viewModel != null) {
                            // read viewModel.direction
                            viewModelDirectionField = viewModel.direction;
                    }
                        updateRegistration(2, viewModelDirectionField);
                        ProgressBarViewModel.NetworkDirection viewModelDirection = viewModelDirectionField != null ? viewModelDirectionField.get() : null;

                        // read viewModel.direction.get() == NetworkDirection.UPLOAD
                        viewModelDirectionUpload = viewModelDirection == ProgressBarViewModel.NetworkDirection.UPLOAD;
                        // read viewModel.direction.get() == NetworkDirection.DOWNLOAD
                        viewModelDirectionDownload = viewModelDirection == ProgressBarViewModel.NetworkDirection.DOWNLOAD;
                }
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            this.downloadProgress.setVisibility(Converters.booleanToVisiblityConverter(viewModelDirectionDownload));
            this.uploadProgress.setVisibility(Converters.booleanToVisiblityConverter(viewModelDirectionUpload));
        }
        // Both wheels receive the same percentage whichever frame is showing, so the hidden one
        // stays current if direction changes.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.downloadProgressWheel.setProgress(viewModelPercentage);
            this.uploadProgressWheel.setProgress(viewModelPercentage);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.ibtnCancelDownload.setOnClickListener(viewModelCancel);
            this.ibtnCancelUpload.setOnClickListener(viewModelCancel);
        }
        // The root visibility comes only from the model's visibility field; a null model or field
        // yields false.
        if ((dirtyFlags & 0x19L) != 0) {
            this.messageProgressBar.setVisibility(Converters.booleanToVisiblityConverter(viewModelVisibility));
        }
    }
    /**
     * One cached instance serves both cancel buttons; setValue swaps the model it forwards to
     * without allocating a new listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private to.go.ui.chatpane.viewModels.ProgressBarViewModel value;
        public OnClickListenerImpl setValue(to.go.ui.chatpane.viewModels.ProgressBarViewModel value) {
            this.value = value;
            // Returning null for a null model makes the caller clear the click listener instead of
            // installing one with no target.
            return value == null ? null : this;
        }
        /**
         * The listener is attached only when setValue returned this, which needs a non-null value,
         * so onClick forwards to a model that was set.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.cancelOnClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
