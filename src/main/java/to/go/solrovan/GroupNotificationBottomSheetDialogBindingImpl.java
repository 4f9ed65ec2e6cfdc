/*
 * Keeps the group notification bottom sheet in step with a GroupNotificationPreferenceViewModel in
 * both directions. Setting the view model, a change of its notifyOn field, or invalidateAll each
 * set a bit in mDirtyFlags and ask for a rebind. executeBindings then reads the flags once and
 * refreshes only the dependent views: the three radio buttons from notifyOn, and textView5 and
 * textView7 from the model's name. Going the other way, the three checked-change callbacks on the
 * radio buttons carry source ids 1 to 3. _internalCallbackOnCheckedChanged turns each id into a
 * setPreference call with the matching NotifyOn value.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import to.go.R;
import to.go.norlenor.callback.OnCheckedChangeListener;
import to.go.pellevio.businessObjects.NotifyOn;
import to.go.ui.groups.viewModels.GroupNotificationPreferenceViewModel;

public class GroupNotificationBottomSheetDialogBindingImpl extends GroupNotificationBottomSheetDialogBinding implements OnCheckedChangeListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // These views are located by id and never touched by executeBindings; each id is keyed to its
    // slot in the bindings array, slots 6 to 10, after the views in slots 0 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView, 6);
    sViewsWithIds.put(R.id.textView2, 7);
    sViewsWithIds.put(R.id.textView3, 8);
    sViewsWithIds.put(R.id.textView4, 9);
    sViewsWithIds.put(R.id.textView6, 10);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;
  private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
  private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;

  public GroupNotificationBottomSheetDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Looks up 11 views in one pass over the layout; the array index of each view is what the
    // private constructor below casts and passes on.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private GroupNotificationBottomSheetDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot (localFieldCount 1) is reserved, used for notifyOn at index 0. The
    // argument order is not slot order: textView5 and textView7 come from slots 4 and 5, and
    // textView6 from slot 10.
    super(bindingComponent, root, 1
        , (android.widget.RadioButton) bindings[1]
        , (android.widget.RadioButton) bindings[2]
        , (android.widget.RadioButton) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        );
    // Slots 0 to 5 hold the views this class writes to; their tags are reset to null here after
    // lookup.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.radioButton1.setTag(null);
    this.radioButton2.setTag(null);
    this.radioButton3.setTag(null);
    this.textView5.setTag(null);
    this.textView7.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new OnCheckedChangeListener(this, 2);
    // The source ids 1, 2 and 3 pick the branch in _internalCallbackOnCheckedChanged.
    // executeBindings pairs mCallback1 with radioButton1, mCallback2 with radioButton2 and
    // mCallback3 with radioButton3.
    mCallback3 = new OnCheckedChangeListener(this, 3);
    mCallback1 = new OnCheckedChangeListener(this, 1);
    // Schedules the first full bind; the callbacks must be created before this, because the 0x4
    // pass installs them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs, so the all-ones initial value and any pending 0x1 or 0x2
        // bits are replaced by 0x4 alone. That bit still matches every mask in executeBindings
        // (0x7, 0x6 and 0x4), so a full refresh follows.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit means executeBindings has not yet consumed a change.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 63 is accepted, and its value must be a
    // GroupNotificationPreferenceViewModel or null, or the cast throws ClassCastException. Any
    // other id returns false and leaves the binding unchanged.
    if (63 == variableId) {
      setViewModel((GroupNotificationPreferenceViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable GroupNotificationPreferenceViewModel ViewModel) {
    // Stores the model, marks flag 0x2, tells observers of property 63 and schedules a rebind.
    // Flag 0x2 refreshes radios and texts but not listeners, which do not depend on the model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only observable slot 0 (notifyOn) is ever registered, so any other slot is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelNotifyOn((androidx.databinding.ObservableField<to.go.pellevio.businessObjects.NotifyOn>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelNotifyOn(androidx.databinding.ObservableField<to.go.pellevio.businessObjects.NotifyOn> ViewModelNotifyOn, int fieldId) {
    // Acts only on fieldId 0. Returning true after marking 0x1 lets the base class schedule a
    // rebind, while false skips it.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Runs the pending refresh. Example: a notifyOn change alone leaves dirtyFlags at 0x1, so only
   * the 0x7 blocks run and the radio buttons are re-checked. The texts (0x6) and the listeners
   * (0x4) are left as they are.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Take and clear the flags under the lock, so a change arriving during this pass sets fresh
    // bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String textView5ResourcesRadio2DescriptionViewModelName = null;
    java.lang.String textView7ResourcesRadio3DescriptionViewModelName = null;
    boolean viewModelNotifyOnEqualsDIRECTMENTION = false;
    boolean viewModelNotifyOnEqualsALLMESSAGES = false;
    boolean viewModelNotifyOnEqualsMENTIONS = false;
    ObservableField<NotifyOn> viewModelNotifyOn = null;
    NotifyOn viewModelNotifyOnGet = null;
    java.lang.String viewModelName = null;
    GroupNotificationPreferenceViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
          // read viewModel.notifyOn
          viewModelNotifyOn = viewModel.getNotifyOn();
        }
        // Called even when viewModelNotifyOn is null, so a field from a previous view model stops
        // being observed; the current field, if any, takes slot 0.
        updateRegistration(0, viewModelNotifyOn);

        if (viewModelNotifyOn != null) {
          // read viewModel.notifyOn.get()
          viewModelNotifyOnGet = viewModelNotifyOn.get();
        }
        // These are reference comparisons of enum constants. A null view model or a null field
        // value leaves all three false, so every radio button ends unchecked.
        viewModelNotifyOnEqualsALLMESSAGES = (viewModelNotifyOnGet) == (NotifyOn.ALL_MESSAGES);
        viewModelNotifyOnEqualsMENTIONS = (viewModelNotifyOnGet) == (NotifyOn.MENTIONS);
        viewModelNotifyOnEqualsDIRECTMENTION = (viewModelNotifyOnGet) == (NotifyOn.DIRECT_MENTION);

        // The name is read only on flag 0x2 or 0x4 and is not observed. A rename inside the same
        // view model shows up only after setViewModel or invalidateAll.
        if ((dirtyFlags & 0x6L) != 0) {
          if (viewModel != null) {
            // read viewModel.name
            viewModelName = viewModel.getName();
          }
          // Both description strings are formatted with the name as their argument; with no view
          // model that argument is null.
          textView5ResourcesRadio2DescriptionViewModelName = java.lang.String.format(textView5.getResources().getString(R.string.group_notification_radio_2_description), viewModelName);
          textView7ResourcesRadio3DescriptionViewModelName = java.lang.String.format(textView7.getResources().getString(R.string.group_notification_radio_3_description), viewModelName);
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.radioButton1, viewModelNotifyOnEqualsALLMESSAGES);
        CompoundButtonBindingAdapter.setChecked(this.radioButton2, viewModelNotifyOnEqualsMENTIONS);
        CompoundButtonBindingAdapter.setChecked(this.radioButton3, viewModelNotifyOnEqualsDIRECTMENTION);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // The callbacks are fixed objects, so they are attached only on a full invalidate; no
        // inverse-binding listener is passed.
        CompoundButtonBindingAdapter.setListeners(this.radioButton1, mCallback1, null);
        CompoundButtonBindingAdapter.setListeners(this.radioButton2, mCallback2, null);
        CompoundButtonBindingAdapter.setListeners(this.radioButton3, mCallback3, null);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.textView5, textView5ResourcesRadio2DescriptionViewModelName);
        TextViewBindingAdapter.setText(this.textView7, textView7ResourcesRadio3DescriptionViewModelName);
    }
  }
  // callback impls
  public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
    // localize variables for thread safety
    // viewModel
    to.go.ui.groups.viewModels.GroupNotificationPreferenceViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // viewModel was copied to a local above, so a concurrent setViewModel cannot swap it mid-call.
    // setPreference is called only when the button becomes checked (callbackArg_1 true) and a view
    // model is present. Unchecking is ignored, so each event writes at most one preference.
    switch(sourceId) {
      case 1: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (callbackArg_1 && viewModelJavaLangObjectNull) {
          viewModel.setPreference(to.go.pellevio.businessObjects.NotifyOn.ALL_MESSAGES);
        }
        break;
      }
      case 2: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull_2 = false;
        viewModelJavaLangObjectNull_2 = (viewModel) != (null);
        if (callbackArg_1 && viewModelJavaLangObjectNull_2) {
          viewModel.setPreference(to.go.pellevio.businessObjects.NotifyOn.MENTIONS);
        }
        break;
      }
      case 3: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull_3 = false;
        viewModelJavaLangObjectNull_3 = (viewModel) != (null);
        if (callbackArg_1 && viewModelJavaLangObjectNull_3) {
          viewModel.setPreference(to.go.pellevio.businessObjects.NotifyOn.DIRECT_MENTION);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.notifyOn
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
