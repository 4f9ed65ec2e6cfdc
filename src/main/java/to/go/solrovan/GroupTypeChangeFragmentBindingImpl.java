/*
 * Binds the group type chooser to a GroupTypeChangeViewModel. The two radio buttons show whether
 * the observable groupType is OPEN or CLOSE. Taps on mboundView1 and mboundView3 are forwarded to
 * the model's openGroupOnClick and closedGroupOnClick. setViewModel (0x2), a groupType change
 * (0x1) and invalidateAll (0x4) set bits in mDirtyFlags, and executeBindings refreshes only what
 * the set bits reach. The click forwarding uses two small listener classes, created once and
 * re-pointed at each new model.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import to.go.pellevio.businessObjects.GroupConfig;
import to.go.ui.groups.GroupTypeChangeFragment;

public class GroupTypeChangeFragmentBindingImpl extends GroupTypeChangeFragmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No views are located by id; all five come from their binding slots.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView1;
  @NonNull
  private final RadioButton mboundView2;
  @NonNull
  private final LinearLayout mboundView3;
  @NonNull
  private final RadioButton mboundView4;
  // listeners
  @Nullable
  private OnClickListenerImpl mViewModelClosedGroupOnClick;
  @Nullable
  private OnClickListenerImpl1 mViewModelOpenGroupOnClick;

  public GroupTypeChangeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root layout at 0 and the four views written to in executeBindings at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private GroupTypeChangeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, used for groupType.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (RadioButton) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (RadioButton) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initial value with 0x4, which matches both the 0x7 and 0x6 masks.
        // The first pass therefore sets both click listeners and both radio states.
        mDirtyFlags = 0x4L;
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
    // Only variable id 63 is accepted and cast to GroupTypeChangeViewModel; any other id returns
    // false.
    if (63 == variableId) {
      setViewModel((GroupTypeChangeFragment.GroupTypeChangeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable GroupTypeChangeFragment.GroupTypeChangeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Flag 0x2 re-reads groupType, re-registers it and rebuilds the click listeners for the new
      // model.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelGroupType((androidx.databinding.ObservableField<to.go.pellevio.businessObjects.GroupConfig.GroupType>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelGroupType(androidx.databinding.ObservableField<to.go.pellevio.businessObjects.GroupConfig.GroupType> ViewModelGroupType, int fieldId) {
    // Only fieldId 0 marks flag 0x1 and returns true so a rebind follows; other ids change
    // nothing.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Example: after only a groupType change, dirtyFlags is 0x1. The listener block (0x6) is skipped
   * and only the checked states are recomputed.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OnClickListenerImpl viewModelClosedGroupOnClickAndroidViewViewOnClickViewModelClosedGroupOnClickSetValueViewModel = null;
    OnClickListenerImpl1 viewModelOpenGroupOnClickAndroidViewViewOnClickViewModelOpenGroupOnClickSetValueViewModel = null;
    GroupTypeChangeFragment.GroupTypeChangeViewModel viewModel = mViewModel;
    ObservableField<GroupConfig.GroupType> viewModelGroupType = null;
    GroupConfig.GroupType viewModelGroupTypeGet = null;
    boolean viewModelGroupTypeEqualsCLOSE = false;
    boolean viewModelGroupTypeEqualsOPEN = false;

    if ((dirtyFlags & 0x7L) != 0) {
        // Listeners are rebuilt only on 0x2 or 0x4 and only for a non-null model. Otherwise the
        // locals stay null, and when the 0x6 block runs it clears both click listeners.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            // read viewModel::closedGroupOnClick
            viewModelClosedGroupOnClickAndroidViewViewOnClickViewModelClosedGroupOnClickSetValueViewModel = (((mViewModelClosedGroupOnClick == null) ? (mViewModelClosedGroupOnClick = new OnClickListenerImpl()) : mViewModelClosedGroupOnClick).setValue(viewModel));
            // read viewModel::openGroupOnClick
            viewModelOpenGroupOnClickAndroidViewViewOnClickViewModelOpenGroupOnClickSetValueViewModel = (((mViewModelOpenGroupOnClick == null) ? (mViewModelOpenGroupOnClick = new OnClickListenerImpl1()) : mViewModelOpenGroupOnClick).setValue(viewModel));
        }

        if (viewModel != null) {
          // read viewModel.groupType
          viewModelGroupType = viewModel.groupType;
        }
        // Called even with null, so a previous model's field stops being observed.
        updateRegistration(0, viewModelGroupType);

        if (viewModelGroupType != null) {
          // read viewModel.groupType.get()
          viewModelGroupTypeGet = viewModelGroupType.get();
        }
        // A null model or a null value leaves both false, so both radio buttons end unchecked.
        viewModelGroupTypeEqualsCLOSE = (viewModelGroupTypeGet) == (GroupConfig.GroupType.CLOSE);
        viewModelGroupTypeEqualsOPEN = (viewModelGroupTypeGet) == (GroupConfig.GroupType.OPEN);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // mboundView1 opens and mboundView3 closes. The radio buttons themselves get no listener
        // here, so their checked state follows only groupType.
        this.mboundView1.setOnClickListener(viewModelOpenGroupOnClickAndroidViewViewOnClickViewModelOpenGroupOnClickSetValueViewModel);
        this.mboundView3.setOnClickListener(viewModelClosedGroupOnClickAndroidViewViewOnClickViewModelClosedGroupOnClickSetValueViewModel);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelGroupTypeEqualsOPEN);
        CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelGroupTypeEqualsCLOSE);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private to.go.ui.groups.GroupTypeChangeFragment.GroupTypeChangeViewModel value;
        /**
         * Returns null for a null model, so no listener is installed that would call through a
         * null value. The same instance is reused and re-pointed on each rebind.
         */
        public OnClickListenerImpl setValue(to.go.ui.groups.GroupTypeChangeFragment.GroupTypeChangeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this is installed, because executeBindings only calls
            // setValue with a non-null model.
            this.value.closedGroupOnClick(arg0); 
        }
    }
  /**
   * Same pattern as OnClickListenerImpl, forwarding to openGroupOnClick; mboundView1 uses it.
   */
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private to.go.ui.groups.GroupTypeChangeFragment.GroupTypeChangeViewModel value;
        public OnClickListenerImpl1 setValue(to.go.ui.groups.GroupTypeChangeFragment.GroupTypeChangeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openGroupOnClick(arg0); 
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.groupType
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
