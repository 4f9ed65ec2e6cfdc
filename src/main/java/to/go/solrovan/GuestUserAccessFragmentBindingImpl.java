/*
 * Binds the guest teammate-access screen to a GuestUserAccessViewModel. The private chip field's
 * completion text follows viewModel.getSearchText() in both directions, and its chips and token
 * listener come from the model. Model-to-view work happens in executeBindings from dirty bits set
 * by setViewModel and by changes to the observed search field. The reverse path runs through
 * searchTextAttrChanged, which a full bind installs as the field's text watcher.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import to.go.R;

/**
 * Binding for the guest access step over the teammates: the chip field shows viewModel.chipItems (with
 * viewModel.tokenListener) and its typed text is two-way on viewModel.searchText; the
 * list's adapter is the fragment's.
 * Dirty bits: 0x1 viewModel.searchText, 0x2 viewModel, 0x4 ALL.
 */
public class GuestUserAccessFragmentBindingImpl extends GuestUserAccessFragmentBinding {

  private static final long FLAG_viewModelSearchText = 0x1L;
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
  private final to.go.ui.invite.guests.GuestAccessEditText mboundView2;
  // listeners
  // Inverse Binding Event Handlers
  private InverseBindingListener searchTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.searchText.get(): viewModel.searchText.set(completion text)
      String callbackArg_0 = to.go.ui.invite.AbstractMultiChipEditText.getCompletionText(mboundView2);
      to.go.ui.invite.guests.GuestUserAccessViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.getSearchText().set(callbackArg_0);
      }
    }
  };

  public GuestUserAccessFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 view slots: index 0 is the root, 1 the list and 2 the chip field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  /**
   * bindings[1] becomes the inherited list, and the chip field at index 2 is kept in the private
   * mboundView2.
   */
  private GuestUserAccessFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field: searchText (0).
    super(bindingComponent, root, 1
        , (android.widget.ListView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (to.go.ui.invite.guests.GuestAccessEditText) bindings[2];
    this.mboundView2.setTag(null);
    this.list.setTag(null);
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
    // Only variable id 63 is accepted; any other id returns false and changes nothing.
    if (63 == variableId) {
      setViewModel((to.go.ui.invite.guests.GuestUserAccessViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable to.go.ui.invite.guests.GuestUserAccessViewModel ViewModel) {
    // The field is written before the dirty bit is set, so the scheduled rebind reads the new
    // model.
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
    // Only a notification on slot 0 whose fieldId equals to.go.BR._all marks the search text
    // dirty; other calls return false.
    if (localFieldId == 0 && fieldId == to.go.BR._all) {
      synchronized(this) {
        mDirtyFlags |= FLAG_viewModelSearchText;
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
      // Copying and zeroing under the lock keeps a change that lands mid-pass for the next rebind.
      mDirtyFlags = 0;
    }
    to.go.ui.invite.guests.GuestUserAccessViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<String> viewModelSearchText = null;
    String viewModelSearchTextGet = null;

    // Runs for any of the three bits. With a null model, slot 0 is unregistered and
    // setCompletionText receives null.
    if ((dirtyFlags & (FLAG_viewModelSearchText | FLAG_viewModel | FLAG_ALL)) != 0) {
      if (viewModel != null) {
        viewModelSearchText = viewModel.getSearchText();
      }
      // Moves the observer to the current model's search field, so edits to a replaced model's
      // field no longer trigger rebinds.
      updateRegistration(0, viewModelSearchText);
      if (viewModelSearchText != null) {
        viewModelSearchTextGet = viewModelSearchText.get();
      }
      this.mboundView2.setCompletionText(viewModelSearchTextGet);
    }
    // Chips and the token listener are refreshed only for a new model or a full rebind, and only
    // when a model is present.
    if (((dirtyFlags & (FLAG_viewModel | FLAG_ALL)) != 0) && (viewModel != null)) {
      to.go.ui.invite.guests.GuestAccessEditText.bindingAdapter(this.mboundView2, viewModel.getChipItems());
      this.mboundView2.setTokenListener(viewModel.getTokenListener());
    }
    // A single watcher, attached on the first bind.
    if ((dirtyFlags & FLAG_ALL) != 0) {
      // invalidateAll sets FLAG_ALL as well, so every later invalidateAll call reaches this line
      // again.
      to.go.ui.invite.AbstractMultiChipEditText.setTextWatcher(this.mboundView2, searchTextAttrChanged);
    }
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll replaces this with FLAG_ALL before
   * any bind.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
