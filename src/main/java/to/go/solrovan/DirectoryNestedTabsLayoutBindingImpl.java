/*
 * Drives the three-tab strip of directory_nested_tabs_layout from a NestedTabsViewModel. A click
 * on each label goes to onFirstTabClicked, onSecondTabClicked or onThirdTabClicked, and the
 * integer in viewModel.selectedTab picks which label is coloured primary_green and which container
 * is visible. setViewModel and changes to the observed selectedTab both set bits in mDirtyFlags
 * and ask for a rebind; executeBindings later takes and clears those bits under the lock and
 * reapplies only what they cover. Listener objects are cached in fields and re-pointed at the
 * current model rather than recreated on each bind.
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
 * Dirty bits: 0x1 viewModel.selectedTab, 0x2 viewModel, 0x4 ALL. The three tab labels select a
 * tab; the container of the selected tab is shown, the others are gone.
 */
public class DirectoryNestedTabsLayoutBindingImpl extends DirectoryNestedTabsLayoutBinding {

  /**
   * executeBindings tests these bits with mask 0x7 (any change) and mask 0x6 (new model or full
   * rebind), so a selectedTab change alone never touches the click listeners.
   */
  private static final long FLAG_viewModelSelectedTab = 0x1L;
  private static final long FLAG_viewModel = 0x2L;
  private static final long FLAG_ALL = 0x4L;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Both are null because nothing is included and no view is looked up by id alone, so
    // mapBindings fills the array only from tagged views.
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  // listeners
  @Nullable
  private OnClickListenerImpl mViewModelOnFirstTabClickedAndroidViewViewOnClickListener;
  @Nullable
  private OnClickListenerImpl1 mViewModelOnSecondTabClickedAndroidViewViewOnClickListener;
  @Nullable
  private OnClickListenerImpl2 mViewModelOnThirdTabClickedAndroidViewViewOnClickListener;

  public DirectoryNestedTabsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the size of the view array: index 0 is the root LinearLayout, 1 to 3 are the tab
    // labels, and 4 to 6 are the containers.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DirectoryNestedTabsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves one observable slot, 0, for selectedTab. Index 6 becomes
    // nestedContactsTabContainer, 5 nestedGroupsTabContainer and 4 nestedOpenGroupsTabContainer.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The binding tags are cleared once each view is captured, so a later bind lookup on these
    // views does not see them.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.nestedContactsTabContainer.setTag(null);
    this.nestedGroupsTabContainer.setTag(null);
    this.nestedOpenGroupsTabContainer.setTag(null);
    setRootTag(root);
    // Leaves FLAG_ALL pending, so the first executeBindings registers on selectedTab and sets
    // colours, visibility and listeners even when no model was ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any earlier bits with just FLAG_ALL, which both masks in executeBindings
        // include.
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
    // Only variable id 63 is handled; any other id leaves the binding untouched and returns false.
    if (63 == variableId) {
      setViewModel((to.go.ui.directory.NestedTabsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable to.go.ui.directory.NestedTabsViewModel ViewModel) {
    // The field is written before the dirty bit is set, so the rebind that follows reads the new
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
    // Slot 0 is the selectedTab registration made in executeBindings, and it is the only slot, so
    // every other id returns false.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelSelectedTab((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelSelectedTab(androidx.databinding.ObservableInt ViewModelSelectedTab, int fieldId) {
    // Only a notification with fieldId 0 marks selectedTab dirty; any other id returns false and
    // leaves nothing dirty.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= FLAG_viewModelSelectedTab;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags inside the lock means a change that arrives during this pass
      // sets fresh bits for the next rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    to.go.ui.directory.NestedTabsViewModel viewModel = mViewModel;
    // With a null model these stay null and 0. Tab 0 then counts as selected: the first label gets
    // primary_green, nestedOpenGroupsTabContainer gets the true argument, and all three listeners
    // are set to null.
    androidx.databinding.ObservableInt viewModelSelectedTab = null;
    int viewModelSelectedTabGet = 0;
    OnClickListenerImpl viewModelOnFirstTabClickedAndroidViewViewOnClickListener = null;
    OnClickListenerImpl1 viewModelOnSecondTabClickedAndroidViewViewOnClickListener = null;
    OnClickListenerImpl2 viewModelOnThirdTabClickedAndroidViewViewOnClickListener = null;
    int selectedColor = 0;
    int unselectedColor = 0;

    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.selectedTab
        viewModelSelectedTab = viewModel.selectedTab;
      }
      // Re-registering slot 0 moves the observer from the previous ObservableInt to the current
      // one, or drops it when null, so only the bound model's selectedTab reaches
      // onChangeViewModelSelectedTab.
      updateRegistration(0, viewModelSelectedTab);
      if (viewModelSelectedTab != null) {
        // read viewModel.selectedTab.get()
        viewModelSelectedTabGet = viewModelSelectedTab.get();
      }
      // Both colours are looked up through mboundView1's resources on every pass, because the
      // dirty bits give no sign of which label changed.
      selectedColor = getColorFromResource(mboundView1, R.color.primary_green);
      unselectedColor = getColorFromResource(mboundView1, R.color.secondary_text);

      if ((dirtyFlags & 0x6L) != 0) {
        // Each listener is created once and re-targeted through setValue, which returns the
        // listener itself here because the model is known to be non-null.
        if (viewModel != null) {
          // read viewModel::onFirstTabClicked
          viewModelOnFirstTabClickedAndroidViewViewOnClickListener = (((mViewModelOnFirstTabClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnFirstTabClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnFirstTabClickedAndroidViewViewOnClickListener).setValue(viewModel));
          // read viewModel::onSecondTabClicked
          viewModelOnSecondTabClickedAndroidViewViewOnClickListener = (((mViewModelOnSecondTabClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnSecondTabClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnSecondTabClickedAndroidViewViewOnClickListener).setValue(viewModel));
          // read viewModel::onThirdTabClicked
          viewModelOnThirdTabClickedAndroidViewViewOnClickListener = (((mViewModelOnThirdTabClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnThirdTabClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnThirdTabClickedAndroidViewViewOnClickListener).setValue(viewModel));
        }
      }
    }
    // Skipped when only selectedTab changed, since the listeners depend on the model alone.
    if ((dirtyFlags & 0x6L) != 0) {
      this.mboundView1.setOnClickListener(viewModelOnFirstTabClickedAndroidViewViewOnClickListener);
      this.mboundView2.setOnClickListener(viewModelOnSecondTabClickedAndroidViewViewOnClickListener);
      this.mboundView3.setOnClickListener(viewModelOnThirdTabClickedAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // read viewModel.selectedTab.get() == n ? @color/primary_green : @color/secondary_text
      this.mboundView1.setTextColor(viewModelSelectedTabGet == 0 ? selectedColor : unselectedColor);
      this.mboundView2.setTextColor(viewModelSelectedTabGet == 1 ? selectedColor : unselectedColor);
      this.mboundView3.setTextColor(viewModelSelectedTabGet == 2 ? selectedColor : unselectedColor);
      // read viewModel.selectedTab.get() == n ? View.VISIBLE : View.GONE
      this.nestedOpenGroupsTabContainer.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelSelectedTabGet == 0));
      this.nestedGroupsTabContainer.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelSelectedTabGet == 1));
      this.nestedContactsTabContainer.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelSelectedTabGet == 2));
    }
  }

  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {
    private to.go.ui.directory.NestedTabsViewModel value;

    /**
     * Returns null for a null model, so executeBindings passes setOnClickListener null rather than
     * a listener whose onClick would dereference null.
     */
    public OnClickListenerImpl setValue(to.go.ui.directory.NestedTabsViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view to the model stored by the latest setValue.
      this.value.onFirstTabClicked(arg0);
    }
  }

  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
    private to.go.ui.directory.NestedTabsViewModel value;

    public OnClickListenerImpl1 setValue(to.go.ui.directory.NestedTabsViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view to the model stored by the latest setValue.
      this.value.onSecondTabClicked(arg0);
    }
  }

  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
    private to.go.ui.directory.NestedTabsViewModel value;

    public OnClickListenerImpl2 setValue(to.go.ui.directory.NestedTabsViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view to the model stored by the latest setValue.
      this.value.onThirdTabClicked(arg0);
    }
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces this with FLAG_ALL
   * before any bind runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
