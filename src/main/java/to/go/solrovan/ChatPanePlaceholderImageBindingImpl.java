package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import to.go.R;
import to.go.ui.chatpane.viewModels.PlaceHolderImageViewModel;
import to.go.ui.utils.dataBinding.Converters;

/**
 * Binds the incoming placeholder of an image not yet downloaded to its PlaceHolderImageViewModel,
 * as the outgoing placeholder's binding does: the placeholder shows while placeHolderVisibility
 * holds, with the image's name and the download action (or the blocked-on-mobile notice).
 * Dirty bits: 0x1 placeHolderVisibility, 0x2 fileName, 0x4 downloadActionText, 0x8
 * downloadActionVisibility, 0x10 viewModel, 0x20 ALL.
 */
public class ChatPanePlaceholderImageBindingImpl extends ChatPanePlaceholderImageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;

  public ChatPanePlaceholderImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ChatPanePlaceholderImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x20L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (63 == variableId) {
      setViewModel((to.go.ui.chatpane.viewModels.PlaceHolderImageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable to.go.ui.chatpane.viewModels.PlaceHolderImageViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field n is the n-th observable registered in executeBindings; its dirty bit is 1 << n.
    if (fieldId == 0 && localFieldId >= 0 && localFieldId < 4) {
      synchronized(this) {
        mDirtyFlags |= 1L << localFieldId;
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
    PlaceHolderImageViewModel viewModel = mViewModel;
    ObservableBoolean placeHolderVisibility = viewModel != null ? viewModel.placeHolderVisibility : null;
    ObservableField<String> fileName = viewModel != null ? viewModel.fileName : null;
    ObservableField<String> downloadActionText = viewModel != null ? viewModel.downloadActionText : null;
    ObservableBoolean downloadActionVisibility = viewModel != null ? viewModel.downloadActionVisibility : null;
    if ((dirtyFlags & 0x31L) != 0) {
      updateRegistration(0, placeHolderVisibility);
      this.mboundView0.setVisibility(Converters.booleanToVisiblityConverter(placeHolderVisibility != null && placeHolderVisibility.get()));
    }
    if ((dirtyFlags & 0x32L) != 0) {
      updateRegistration(1, fileName);
      TextViewBindingAdapter.setText(this.mboundView2, fileName != null ? fileName.get() : null);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      updateRegistration(2, downloadActionText);
      boolean blocked = viewModel != null && viewModel.isMobileFileSharingDisabled;
      TextViewBindingAdapter.setText(this.mboundView3, blocked ? mboundView3.getResources().getString(R.string.file_preview_blocked_on_mobile)
          : downloadActionText != null ? downloadActionText.get() : null);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      updateRegistration(3, downloadActionVisibility);
      this.mboundView3.setVisibility(Converters.booleanToVisiblityConverter(downloadActionVisibility != null && downloadActionVisibility.get()));
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
