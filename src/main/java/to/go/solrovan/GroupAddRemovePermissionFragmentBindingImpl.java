/*
 * Connects a GroupAddRemoveChangeViewModel to two clickable rows and two radio buttons. A click on
 * the row at index 1 calls everyOneInGroupOnClick, and a click on the row at index 3 calls
 * adminsOnlyOnClick. The buttons show whether the model's privilege field holds MEMBER or
 * MODERATOR. setViewModel and changes to the observed privilege field set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock, reads the model,
 * re-registers privilege as local field 0 and writes only the views whose bits are set. The two
 * listener objects are created once and retargeted at each new model.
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

import to.go.pellevio.businessObjects.Affiliation;
import to.go.ui.groups.GroupAddRemovePermissionFragment.GroupAddRemoveChangeViewModel;

public class GroupAddRemovePermissionFragmentBindingImpl extends GroupAddRemovePermissionFragmentBinding {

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
  private final LinearLayout mboundView0;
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
  private OnClickListenerImpl1 mViewModelEveryOneInGroupOnClickAndroidViewViewOnClickListener;
  @Nullable
  private OnClickListenerImpl mViewModelAdminsOnlyOnClickAndroidViewViewOnClickListener;

  public GroupAddRemovePermissionFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the LinearLayout at index 0 plus the two rows and two radio buttons the
    // constructor casts from indexes 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private GroupAddRemovePermissionFragmentBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // One local observable field, slot 0, which executeBindings uses for viewModel.privilege.
    super(bindingComponent, root, 1
    );
    this.mboundView0 = (LinearLayout) bindings[0];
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
        // Bit 0x4 falls inside both masks 0x6 and 0x7, so the next pass rebuilds the listeners and
        // both checked states.
        mDirtyFlags = 0x4l;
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
    // Variable id 63 is the only one accepted; any other id leaves the model unchanged and returns
    // false.
    if (63 == variableId) {
      setViewModel((GroupAddRemoveChangeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable GroupAddRemoveChangeViewModel ViewModel) {
    // The model itself is not registered for change callbacks; only its privilege field is
    // observed, and that registration happens in executeBindings.
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 hits masks 0x6 and 0x7, so both listeners and both checked states are recomputed.
      mDirtyFlags |= 0x2l;
    }
    // Reports a change under the same id 63 that setVariable accepts.
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the privilege field registered in executeBindings; any other slot falls
        // through to false.
        return onChangeViewModelPrivilege((ObservableField<Affiliation>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPrivilege(ObservableField<Affiliation> ViewModelPrivilege, int fieldId) {
    // Only fieldId 0 marks a change. Bit 0x1 is inside 0x7 but outside 0x6, so only the radio
    // buttons update and the listeners stay as they are.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1l;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change that arrives while views are written
      // sets fresh bits for another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GroupAddRemoveChangeViewModel viewModel = mViewModel;
    View.OnClickListener viewModelEveryOneInGroupOnClickAndroidViewViewOnClickListener = null;
    View.OnClickListener viewModelAdminsOnlyOnClickAndroidViewViewOnClickListener = null;
    ObservableField<Affiliation> viewModelPrivilege = null;
    Affiliation viewModelPrivilegeGet = null;
    boolean viewModelPrivilegeIsMember = false;
    boolean viewModelPrivilegeIsModerator = false;

    if ((dirtyFlags & 0x7L) != 0) {

        // Listeners are rebuilt only for a model change or a full invalidate. With a null model
        // both stay null, and the rows get a null click listener.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
          // read viewModel.adminsOnlyOnClick(view)
          viewModelAdminsOnlyOnClickAndroidViewViewOnClickListener = (((mViewModelAdminsOnlyOnClickAndroidViewViewOnClickListener == null) ? (mViewModelAdminsOnlyOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelAdminsOnlyOnClickAndroidViewViewOnClickListener).setValue(viewModel));
          // read viewModel.everyOneInGroupOnClick(view)
          viewModelEveryOneInGroupOnClickAndroidViewViewOnClickListener = (((mViewModelEveryOneInGroupOnClickAndroidViewViewOnClickListener == null) ? (mViewModelEveryOneInGroupOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelEveryOneInGroupOnClickAndroidViewViewOnClickListener).setValue(viewModel));
        }

        if (viewModel != null) {
          // read viewModel.privilege
          viewModelPrivilege = viewModel.privilege;
        }
        // Called even when viewModelPrivilege is null, so slot 0 follows the current model's field
        // and stops following a replaced one.
        updateRegistration(0, viewModelPrivilege);

        // A null model or a null get() leaves both comparisons false, so neither button is
        // checked. With privilege MEMBER, mboundView2 is checked and mboundView4 is not.
        if (viewModelPrivilege != null) {
          // read viewModel.privilege.get()
          viewModelPrivilegeGet = viewModelPrivilege.get();
        }

        // read viewModel.privilege.get() == MODERATOR
        viewModelPrivilegeIsModerator = viewModelPrivilegeGet == Affiliation.MODERATOR;
        // read viewModel.privilege.get() == MEMBER
        viewModelPrivilegeIsMember = viewModelPrivilegeGet == Affiliation.MEMBER;
    }
    // Mask 0x6 means a model change or full invalidate; a privilege-only change (0x1) skips
    // rewriting the listeners.
    if ((dirtyFlags & 0x6L) != 0) {
      this.mboundView1.setOnClickListener(viewModelEveryOneInGroupOnClickAndroidViewViewOnClickListener);
      this.mboundView3.setOnClickListener(viewModelAdminsOnlyOnClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelPrivilegeIsMember);
      CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelPrivilegeIsModerator);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements View.OnClickListener{
    private GroupAddRemoveChangeViewModel value;
    public OnClickListenerImpl setValue(GroupAddRemoveChangeViewModel value) {
      this.value = value;
      // Returns null for a null model, so the row gets no listener rather than one whose onClick
      // would dereference null.
      return value == null ? null : this;
    }
    @Override
    public void onClick(View view) {
      // Forwards to whichever model was last passed to setValue, since executeBindings reuses this
      // instance across models.
      this.value.adminsOnlyOnClick(view); 
    }
  }
  public static class OnClickListenerImpl1 implements View.OnClickListener{
    private GroupAddRemoveChangeViewModel value;
    public OnClickListenerImpl1 setValue(GroupAddRemoveChangeViewModel value) {
      this.value = value;
      // Same null rule as OnClickListenerImpl, but clicks are forwarded to everyOneInGroupOnClick.
      return value == null ? null : this;
    }
    @Override
    public void onClick(View view) {
      this.value.everyOneInGroupOnClick(view); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.privilege
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
