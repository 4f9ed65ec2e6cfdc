/*
 * Binds the guest channel-access screen to a GuestChannelAccessViewModel. The chip field's
 * completion text follows viewModel.getSearchText() in both directions, its chips and token
 * listener come from the model, and clicks on the button go to onCreateChannelButtonClick.
 * Model-to-view updates run in executeBindings from dirty bits set by setViewModel and by changes
 * to the observed search field. View-to-model updates run through searchTextAttrChanged, which a
 * full bind installs as the field's text watcher.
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
 * Binding for the guest access step over the channels: the chip field shows viewModel.chipItems (with
 * viewModel.tokenListener) and its typed text is two-way on viewModel.searchText and the create-channel button (viewModel.onCreateChannelButtonClick); the
 * list's adapter is the fragment's.
 * Dirty bits: 0x1 viewModel.searchText, 0x2 viewModel, 0x4 ALL.
 */
public class GuestChannelAccessFragmentBindingImpl extends GuestChannelAccessFragmentBinding {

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
  private final android.widget.Button mboundView3;
  // listeners
  private OnClickListenerImpl mViewModelOnCreateChannelButtonClickAndroidViewViewOnClickListener;
  // Inverse Binding Event Handlers
  private InverseBindingListener searchTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.searchText.get(): viewModel.searchText.set(completion text)
      String callbackArg_0 = to.go.ui.invite.AbstractMultiChipEditText.getCompletionText(searchEditText);
      to.go.ui.invite.guests.GuestChannelAccessViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.getSearchText().set(callbackArg_0);
      }
    }
  };

  public GuestChannelAccessFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 view slots: index 0 is the root, 1 the list, 2 searchEditText and 3 the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private GuestChannelAccessFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field: searchText (0).
    super(bindingComponent, root, 1
        , (android.widget.ListView) bindings[1]
        , (to.go.ui.invite.guests.GuestAccessEditText) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.Button) bindings[3];
    this.mboundView3.setTag(null);
    this.list.setTag(null);
    this.searchEditText.setTag(null);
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
      setViewModel((to.go.ui.invite.guests.GuestChannelAccessViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable to.go.ui.invite.guests.GuestChannelAccessViewModel ViewModel) {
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
    // dirty; anything else returns false and schedules nothing.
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
    to.go.ui.invite.guests.GuestChannelAccessViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<String> viewModelSearchText = null;
    String viewModelSearchTextGet = null;

    // Runs for any of the three bits. A null model leaves the text null, so slot 0 is unregistered
    // and setCompletionText receives null.
    if ((dirtyFlags & (FLAG_viewModelSearchText | FLAG_viewModel | FLAG_ALL)) != 0) {
      if (viewModel != null) {
        viewModelSearchText = viewModel.getSearchText();
      }
      updateRegistration(0, viewModelSearchText);
      if (viewModelSearchText != null) {
        viewModelSearchTextGet = viewModelSearchText.get();
      }
      this.searchEditText.setCompletionText(viewModelSearchTextGet);
    }
    // Chip items, the token listener and the button listener are refreshed only for a new model or
    // a full rebind, and only when a model is present.
    if (((dirtyFlags & (FLAG_viewModel | FLAG_ALL)) != 0) && (viewModel != null)) {
      to.go.ui.invite.guests.GuestAccessEditText.bindingAdapter(this.searchEditText, viewModel.getChipItems());
      this.searchEditText.setTokenListener(viewModel.getTokenListener());
      // The click listener is created once and re-pointed at each new model through setValue,
      // which returns it because the model is non-null here.
      if (mViewModelOnCreateChannelButtonClickAndroidViewViewOnClickListener == null) {
        mViewModelOnCreateChannelButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
      }
      this.mboundView3.setOnClickListener(
          mViewModelOnCreateChannelButtonClickAndroidViewViewOnClickListener.setValue(viewModel));
    }
    // A single watcher, attached on the first bind.
    if ((dirtyFlags & FLAG_ALL) != 0) {
      // invalidateAll sets FLAG_ALL as well, so every later invalidateAll call reaches this line
      // again.
      to.go.ui.invite.AbstractMultiChipEditText.setTextWatcher(this.searchEditText, searchTextAttrChanged);
    }
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll replaces this with FLAG_ALL.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {
    private to.go.ui.invite.guests.GuestChannelAccessViewModel value;
    public OnClickListenerImpl setValue(to.go.ui.invite.guests.GuestChannelAccessViewModel value) {
      this.value = value;
      // Returns null for a null model, so a listener that would call into null is never handed
      // out.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Calls the model stored by the latest setValue with the clicked view.
      this.value.onCreateChannelButtonClick(arg0);
    }
  }
}
