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
 * Dirty bits: 0x1 viewModel.items, 0x2 viewModel, 0x4 ALL.
 */
public class ContentDrawerBindingImpl extends ContentDrawerBinding {

  private static final long FLAG_viewModelItems = 0x1L;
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
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  // listeners
  @Nullable
  private OnItemClickListenerImpl mViewModelOnItemClickAndroidWidgetAdapterViewOnItemClickListener;
  @Nullable
  private OnClickListenerImpl mViewModelOnCreateTeamButtonClickedAndroidViewViewOnClickListener;
  @Nullable
  private OnClickListenerImpl1 mViewModelOnManageAccountsClickedAndroidViewViewOnClickListener;

  public ContentDrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ContentDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.ListView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.teamsRv.setTag(null);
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
    if (63 == variableId) {
      setViewModel((to.go.ui.home.NavDrawerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable to.go.ui.home.NavDrawerViewModel ViewModel) {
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
        return onChangeViewModelItems((androidx.databinding.ObservableList<to.go.ui.home.NavDrawerViewModel.NavDrawerItemViewModel>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelItems(androidx.databinding.ObservableList<to.go.ui.home.NavDrawerViewModel.NavDrawerItemViewModel> ViewModelItems, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= FLAG_viewModelItems;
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
    to.go.ui.home.NavDrawerViewModel viewModel = mViewModel;
    androidx.databinding.ObservableList<to.go.ui.home.NavDrawerViewModel.NavDrawerItemViewModel> viewModelItems = null;
    me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemView = null;
    me.tatarka.bindingcollectionadapter2.ItemBinding viewModelHeaderItemView = null;
    OnItemClickListenerImpl viewModelOnItemClickAndroidWidgetAdapterViewOnItemClickListener = null;
    OnClickListenerImpl viewModelOnCreateTeamButtonClickedAndroidViewViewOnClickListener = null;
    OnClickListenerImpl1 viewModelOnManageAccountsClickedAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.items
        viewModelItems = viewModel.items;
        // read viewModel.itemView
        viewModelItemView = viewModel.itemView;
      }
      updateRegistration(0, viewModelItems);

      // The header and the click handlers depend only on the view model, so a change of the
      // list alone leaves them in place.
      if ((dirtyFlags & 0x6L) != 0) {
        if (viewModel != null) {
          // read viewModel.headerItemView
          viewModelHeaderItemView = viewModel.headerItemView;
          // read viewModel::onItemClick
          viewModelOnItemClickAndroidWidgetAdapterViewOnItemClickListener = (((mViewModelOnItemClickAndroidWidgetAdapterViewOnItemClickListener == null) ? (mViewModelOnItemClickAndroidWidgetAdapterViewOnItemClickListener = new OnItemClickListenerImpl()) : mViewModelOnItemClickAndroidWidgetAdapterViewOnItemClickListener).setValue(viewModel));
          // read viewModel::onCreateTeamButtonClicked
          viewModelOnCreateTeamButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnCreateTeamButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnCreateTeamButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnCreateTeamButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
          // read viewModel::onManageAccountsClicked
          viewModelOnManageAccountsClickedAndroidViewViewOnClickListener = (((mViewModelOnManageAccountsClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnManageAccountsClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnManageAccountsClickedAndroidViewViewOnClickListener).setValue(viewModel));
        }
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.mboundView2.setOnClickListener(viewModelOnCreateTeamButtonClickedAndroidViewViewOnClickListener);
      this.mboundView3.setOnClickListener(viewModelOnManageAccountsClickedAndroidViewViewOnClickListener);
      to.go.ui.utils.dataBinding.ListViewBindingAdapters.addHeaderView(this.teamsRv, viewModelHeaderItemView, viewModel);
      this.teamsRv.setOnItemClickListener(viewModelOnItemClickAndroidWidgetAdapterViewOnItemClickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.teamsRv, viewModelItemView, null, viewModelItems, null, 0, null, null);
    }
  }

  // Listener Stub Implementations
  public static class OnItemClickListenerImpl implements android.widget.AdapterView.OnItemClickListener {
    private to.go.ui.home.NavDrawerViewModel value;

    public OnItemClickListenerImpl setValue(to.go.ui.home.NavDrawerViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onItemClick(android.widget.AdapterView arg0, android.view.View arg1, int arg2, long arg3) {
      this.value.onItemClick(arg0, arg1, arg2, arg3);
    }
  }

  public static class OnClickListenerImpl implements android.view.View.OnClickListener {
    private to.go.ui.home.NavDrawerViewModel value;

    public OnClickListenerImpl setValue(to.go.ui.home.NavDrawerViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onCreateTeamButtonClicked(arg0);
    }
  }

  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
    private to.go.ui.home.NavDrawerViewModel value;

    public OnClickListenerImpl1 setValue(to.go.ui.home.NavDrawerViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onManageAccountsClicked(arg0);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
