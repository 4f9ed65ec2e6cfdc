/*
 * Shows or hides the whole empty-chats layout according to the view model's
 * emptyChatLayoutVisibility ObservableBoolean. setViewModel marks the model bit. executeBindings
 * reads the boolean, registers it as local field 0 and sets the root's visibility through the
 * shared converter. A later change to that boolean reaches onFieldChange, which sets only its own
 * bit, so the root visibility is refreshed without supplying a new model.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import to.go.R;

/**
 * Dirty bits: 0x1 viewModel.emptyChatLayoutVisibility, 0x2 viewModel, 0x4 ALL.
 */
public class ActiveChatsEmptyBindingImpl extends ActiveChatsEmptyBinding {

  private static final long FLAG_viewModelEmptyChatLayoutVisibility = 0x1L;
  private static final long FLAG_viewModel = 0x2L;
  private static final long FLAG_ALL = 0x4L;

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
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public ActiveChatsEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActiveChatsEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, used by updateRegistration(0, ...) in executeBindings.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = FLAG_ALL;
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
    // 63 is the id shared with notifyPropertyChanged in setViewModel; any other id returns false.
    if (63 == variableId) {
      setViewModel((to.go.ui.activeChats.ActiveChatsFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable to.go.ui.activeChats.ActiveChatsFragmentViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= FLAG_viewModel;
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
    switch (localFieldId) {
      case 0:
        // Slot 0 is the ObservableBoolean registered in executeBindings; any other slot returns
        // false.
        return onChangeViewModelEmptyChatLayoutVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelEmptyChatLayoutVisibility(androidx.databinding.ObservableBoolean ViewModelEmptyChatLayoutVisibility, int fieldId) {
    // Only fieldId 0 sets the bit and returns true to ask for a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= FLAG_viewModelEmptyChatLayoutVisibility;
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
    to.go.ui.activeChats.ActiveChatsFragmentViewModel viewModel = mViewModel;
    androidx.databinding.ObservableBoolean viewModelEmptyChatLayoutVisibility = null;
    boolean viewModelEmptyChatLayoutVisibilityGet = false;

    // 0x7 covers all three bits, so a boolean change (0x1), a new model (0x2) and a full
    // invalidate (0x4) all rerun the same read.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.emptyChatLayoutVisibility
        viewModelEmptyChatLayoutVisibility = viewModel.emptyChatLayoutVisibility;
      }
      // Called with null too, so switching to a null model drops the old boolean's registration.
      updateRegistration(0, viewModelEmptyChatLayoutVisibility);

      // A null model or null field leaves the value false, so the root gets the visibility the
      // converter returns for false.
      if (viewModelEmptyChatLayoutVisibility != null) {
        // read viewModel.emptyChatLayoutVisibility.get()
        viewModelEmptyChatLayoutVisibilityGet = viewModelEmptyChatLayoutVisibility.get();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // The root LinearLayout itself is shown or hidden, not just the TextView inside it.
      this.mboundView0.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelEmptyChatLayoutVisibilityGet));
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
