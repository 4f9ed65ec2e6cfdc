/*
 * Binds a form for creating a group to a CreateNewGroupViewModel: a name field with a 25-character
 * counter, a description field with a 140-character counter, and two tappable options for open and
 * closed group types. Observable fields on the view model flow into the views, and text typed into
 * the two EditTexts flows back through inverse binding listeners. Every change only sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock and refreshes only the views whose inputs changed. Click and focus events go to the view
 * model through small reusable listener classes that hold the current view model.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import to.go.R;

public class CreateGroupFragmentBindingImpl extends CreateGroupFragmentBinding  {

    /**
     * Both tables are null, so mapBindings collects only the tagged views; there are no included
     * layouts and no extra views fetched by id alone.
     */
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
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Group name input; its text is two-way bound to viewModel.groupName and capped at 25
     * characters.
     */
    @NonNull
    private final android.widget.EditText mboundView2;
    /**
     * Shows how many of the 25 group-name characters remain; its visibility follows
     * showGroupNameCharsLeft.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Group description input; two-way bound to viewModel.groupDescription and capped at 140
     * characters.
     */
    @NonNull
    private final android.widget.EditText mboundView4;
    /**
     * Shows how many of the 140 description characters remain; its visibility follows
     * showGroupDescriptionCharsLeft.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Open-type option: tapping it calls openGroupOnClick, and it gets a filled background, an
     * active icon (mboundView7) and white text (mboundView8) when groupType is OPEN.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Closed-type option: tapping it calls closedGroupOnClick, and it gets a filled background, an
     * active icon (mboundView10) and white text (mboundView11) when groupType is CLOSE.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    private OnClickListenerImpl mViewModelClosedGroupOnClickAndroidViewViewOnClickListener;
    /**
     * Each listener field is created on first need and then retargeted with setValue on later
     * rebinds, so a new view model does not allocate new listener objects.
     */
    private OnFocusChangeListenerImpl mViewModelGroupNameFocusChangedAndroidViewViewOnFocusChangeListener;
    private OnFocusChangeListenerImpl1 mViewModelGroupDescriptionFocusChangedAndroidViewViewOnFocusChangeListener;
    private OnClickListenerImpl1 mViewModelOpenGroupOnClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the text of the name EditText changes and copies the typed text into
        // viewModel.groupName, completing the two-way binding.
        @Override
        public void onChange() {
            // Inverse of viewModel.groupName.get()
            //         is viewModel.groupName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            to.go.ui.groups.create.CreateNewGroupFragment.CreateNewGroupViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.groupName != null
            boolean viewModelGroupNameJavaLangObjectNull = false;
            // viewModel.groupName
            androidx.databinding.ObservableField<java.lang.String> viewModelGroupName = null;
            // If the view model or its groupName field is null, the typed text is simply not
            // stored anywhere; the EditText still shows it.
            if (viewModelJavaLangObjectNull) {
                viewModelGroupName = viewModel.groupName;


                viewModelGroupNameJavaLangObjectNull = (viewModelGroupName) != (null);
                if (viewModelGroupNameJavaLangObjectNull) {




                    // Setting the field notifies onChangeViewModelGroupName, which marks bit 0x1
                    // dirty, so the next executeBindings recomputes the chars-left counter from
                    // the new text.
                    viewModelGroupName.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same as the name listener but for the description EditText, writing into
        // viewModel.groupDescription, which later marks bit 0x4 dirty.
        @Override
        public void onChange() {
            // Inverse of viewModel.groupDescription.get()
            //         is viewModel.groupDescription.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            to.go.ui.groups.create.CreateNewGroupFragment.CreateNewGroupViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.groupDescription != null
            boolean viewModelGroupDescriptionJavaLangObjectNull = false;
            // viewModel.groupDescription
            androidx.databinding.ObservableField<java.lang.String> viewModelGroupDescription = null;
            if (viewModelJavaLangObjectNull) {
                viewModelGroupDescription = viewModel.groupDescription;


                viewModelGroupDescriptionJavaLangObjectNull = (viewModelGroupDescription) != (null);
                if (viewModelGroupDescriptionJavaLangObjectNull) {




                    // A null view model or null groupDescription drops the typed text here, just
                    // as for the name.
                    viewModelGroupDescription.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;
    public CreateGroupFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 12 is the number of bound views, indices 0 to 11, which the private constructor
        // reads out of the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12
            , sIncludes, sViewsWithIds));
    }
    private CreateGroupFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, 0 to 4, matching the localFieldId cases in onFieldChange and the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 5
            );
        // Each view's tag is cleared once mapBindings has used it to locate the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Called last so that the first executeBindings runs every section, including the one-time
        // max-length and text-watcher setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 means everything is stale: each section mask used in executeBindings
                // contains it, so this one bit rebinds all views. It replaces rather than ORs the
                // flags, which also clears the initial -1 value.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining dirty bit means executeBindings has not yet applied some change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 63 is the only one this layout accepts; any other id leaves the binding
        // untouched and returns false so the caller knows it was not set.
        if (63 == variableId) {
            setViewModel((to.go.ui.groups.create.CreateNewGroupFragment.CreateNewGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable to.go.ui.groups.create.CreateNewGroupFragment.CreateNewGroupViewModel ViewModel) {
        // Bit 0x20 marks the view model itself as replaced; every section mask includes it, so all
        // observables are re-registered and all listeners retargeted. notifyPropertyChanged lets
        // observers of this binding see the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot-to-bit map: 0 groupName to 0x1, 1 groupType to 0x2, 2 groupDescription to 0x4, 3
        // showGroupDescriptionCharsLeft to 0x8, 4 showGroupNameCharsLeft to 0x10. An unknown slot
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGroupName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelGroupType((androidx.databinding.ObservableField<to.go.pellevio.businessObjects.GroupConfig.GroupType>) object, fieldId);
            case 2 :
                return onChangeViewModelGroupDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowGroupDescriptionCharsLeft((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelShowGroupNameCharsLeft((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGroupName(androidx.databinding.ObservableField<java.lang.String> ViewModelGroupName, int fieldId) {
        // fieldId 0 signals a change of the whole observed value; any other property id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupType(androidx.databinding.ObservableField<to.go.pellevio.businessObjects.GroupConfig.GroupType> ViewModelGroupType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelGroupDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowGroupDescriptionCharsLeft(androidx.databinding.ObservableBoolean ViewModelShowGroupDescriptionCharsLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowGroupNameCharsLeft(androidx.databinding.ObservableBoolean ViewModelShowGroupNameCharsLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while this
        // method runs sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowGroupNameCharsLeftViewINVISIBLEViewVISIBLE = 0;
        to.go.ui.groups.create.CreateNewGroupFragment.CreateNewGroupViewModel viewModel = mViewModel;
        java.lang.String viewModelGroupNameJavaLangObjectNullViewModelGroupNameGetEmptyString = null;
        java.lang.CharSequence viewModelGroupNameJavaLangObjectNullViewModelGroupNameGetEmptyStringViewModelGroupNameGetInteger250 = null;
        int viewModelShowGroupDescriptionCharsLeftViewINVISIBLEViewVISIBLE = 0;
        java.lang.String viewModelGroupDescriptionJavaLangObjectNullViewModelGroupDescriptionGetEmptyString = null;
        java.lang.CharSequence viewModelGroupDescriptionJavaLangObjectNullViewModelGroupDescriptionGetEmptyStringViewModelGroupDescriptionGetInteger140 = null;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableMboundView7AndroidContentContextGroupTypeOpenActiveMboundView7AndroidContextContextGroupTypeOpenInactive = null;
        androidx.databinding.ObservableField<to.go.pellevio.businessObjects.GroupConfig.GroupType> viewModelGroupType = null;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableMboundView10AndroidContentContextGroupTypeClosedActiveMboundView10AndroidContextContextGroupTypeClosedInactive = null;
        to.go.solrovan.CreateGroupFragmentBindingImpl.OnFocusChangeListenerImpl1 mViewModelGroupDescriptionFocusChangedAndroidViewViewOnFocusChangeListener = null;
        java.lang.String viewModelGroupNameJavaLangObjectNull = null;
        java.lang.String viewModelGroupDescriptionJavaLangObjectNull = null;
        int viewModelGroupNameJavaLangObjectNullViewModelGroupNameGetEmptyStringViewModelGroupNameGetIntegerLength = 0;
        int viewModelGroupDescriptionJavaLangObjectNullViewModelGroupDescriptionGetEmptyStringViewModelGroupDescriptionGetIntegerLength = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelGroupName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGroupDescription = null;
        androidx.databinding.ObservableBoolean viewModelShowGroupDescriptionCharsLeft = null;
        int androidxDatabindingViewDataBindingGetColorFromResourceMboundView8AndroidContextContextGroupTypeInactiveColor = 0;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableMboundView6AndroidContentContextTopBottomLeftRoundedfilledMboundView6AndroidContextContextTopBottomLeftRounded = null;
        androidx.databinding.ObservableBoolean viewModelShowGroupNameCharsLeft = null;
        to.go.pellevio.businessObjects.GroupConfig.GroupType viewModelGroupTypeJavaLangObjectNull = null;
        to.go.solrovan.CreateGroupFragmentBindingImpl.OnFocusChangeListenerImpl mViewModelGroupNameFocusChangedAndroidViewViewOnFocusChangeListener = null;
        boolean viewModelShowGroupNameCharsLeftGet = false;
        boolean viewModelShowGroupDescriptionCharsLeftGet = false;
        to.go.solrovan.CreateGroupFragmentBindingImpl.OnClickListenerImpl mViewModelClosedGroupOnClickAndroidViewViewOnClickListener = null;
        boolean viewModelGroupTypeJavaLangObjectNullGroupConfigGroupTypeGroupTypeClose = false;
        to.go.solrovan.CreateGroupFragmentBindingImpl.OnClickListenerImpl1 mViewModelOpenGroupOnClickAndroidViewViewOnClickListener = null;
        int androidxDatabindingViewDataBindingGetColorFromResourceMboundView11AndroidContextContextGroupTypeInactiveColor = 0;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableMboundView9AndroidContentContextTopBottomRightRoundedfilledMboundView9AndroidContextContextTopBottomRightRounded = null;
        boolean viewModelGroupTypeJavaLangObjectNullGroupConfigGroupTypeGroupTypeOpen = false;
        to.go.pellevio.businessObjects.GroupConfig.GroupType viewModelGroupTypeJavaLangObjectNullViewModelGroupTypeGetViewModelGroupType = null;

        // 0x7f covers all seven input bits; if none is set there is nothing to compute, and every
        // apply block below is skipped as well.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Listeners depend only on the view model object, so only a new view model (0x20) or
            // full invalidation (0x40) retargets them. With a null view model they all stay null,
            // and the views lose their listeners.
            if (((dirtyFlags & 0x60L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel::closedGroupOnClick
                        mViewModelClosedGroupOnClickAndroidViewViewOnClickListener = (((this.mViewModelClosedGroupOnClickAndroidViewViewOnClickListener == null) ? (this.mViewModelClosedGroupOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mViewModelClosedGroupOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::groupNameFocusChanged
                        mViewModelGroupNameFocusChangedAndroidViewViewOnFocusChangeListener = (((this.mViewModelGroupNameFocusChangedAndroidViewViewOnFocusChangeListener == null) ? (this.mViewModelGroupNameFocusChangedAndroidViewViewOnFocusChangeListener = new OnFocusChangeListenerImpl()) : this.mViewModelGroupNameFocusChangedAndroidViewViewOnFocusChangeListener).setValue(viewModel));
                        // read viewModel::openGroupOnClick
                        mViewModelOpenGroupOnClickAndroidViewViewOnClickListener = (((this.mViewModelOpenGroupOnClickAndroidViewViewOnClickListener == null) ? (this.mViewModelOpenGroupOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : this.mViewModelOpenGroupOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::groupDescriptionFocusChanged
                        mViewModelGroupDescriptionFocusChangedAndroidViewViewOnFocusChangeListener = (((this.mViewModelGroupDescriptionFocusChangedAndroidViewViewOnFocusChangeListener == null) ? (this.mViewModelGroupDescriptionFocusChangedAndroidViewViewOnFocusChangeListener = new OnFocusChangeListenerImpl1()) : this.mViewModelGroupDescriptionFocusChangedAndroidViewViewOnFocusChangeListener).setValue(viewModel));
                    }
            }
            if (((dirtyFlags & 0x61L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.groupName
                        viewModelGroupName = viewModel.groupName;
                    }
                // Registers this binding on the groupName observable in slot 0, or clears that
                // slot when the field is null, so later changes come back through onFieldChange.
                updateRegistration(0, viewModelGroupName);


                // A null field or a null value leaves the name null and its length 0.
                if (viewModelGroupName != null) {
                    // read viewModel.groupName.get()
                    viewModelGroupNameJavaLangObjectNullViewModelGroupNameGetEmptyString = viewModelGroupName.get();
                }


                    viewModelGroupNameJavaLangObjectNull = viewModelGroupNameJavaLangObjectNullViewModelGroupNameGetEmptyString;

                if ((dirtyFlags & 0x61L) != 0) {
                    // Worked example: name "Team" has length 4, so the counter text becomes
                    // String.valueOf(25 - 4) = "21". With a null name the length stays 0 and the
                    // counter reads "25".
                    if (viewModelGroupNameJavaLangObjectNull != null) {
                        // read viewModelGroupName.get().length()
                        viewModelGroupNameJavaLangObjectNullViewModelGroupNameGetEmptyStringViewModelGroupNameGetIntegerLength = viewModelGroupNameJavaLangObjectNull.length();
                    }
                }
                    // characters left of the 25 allowed in a group name
                    viewModelGroupNameJavaLangObjectNullViewModelGroupNameGetEmptyStringViewModelGroupNameGetInteger250 = String.valueOf(
                            25 - viewModelGroupNameJavaLangObjectNullViewModelGroupNameGetEmptyStringViewModelGroupNameGetIntegerLength);
            }
            if (((dirtyFlags & 0x62L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.groupType
                        viewModelGroupType = viewModel.groupType;
                    }
                // Slot 1 watches groupType so a type change re-runs this section through bit 0x2.
                updateRegistration(1, viewModelGroupType);


                if (viewModelGroupType != null) {
                    // read viewModel.groupType.get()
                    viewModelGroupTypeJavaLangObjectNullViewModelGroupTypeGetViewModelGroupType = viewModelGroupType.get();
                }


                    viewModelGroupTypeJavaLangObjectNull = viewModelGroupTypeJavaLangObjectNullViewModelGroupTypeGetViewModelGroupType;


                    // Reference comparison is fine for enum constants; a null groupType makes both
                    // flags false, so both options show their inactive look.
                    viewModelGroupTypeJavaLangObjectNullGroupConfigGroupTypeGroupTypeOpen = (((to.go.pellevio.businessObjects.GroupConfig.GroupType.OPEN)) == ((viewModelGroupTypeJavaLangObjectNull)));
                    viewModelGroupTypeJavaLangObjectNullGroupConfigGroupTypeGroupTypeClose = (((to.go.pellevio.businessObjects.GroupConfig.GroupType.CLOSE)) == ((viewModelGroupTypeJavaLangObjectNull)));
                // These higher bits are set only on the local copy and record which branch of each
                // type choice was taken; none of the apply blocks below tests them.
                if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModelGroupTypeJavaLangObjectNullGroupConfigGroupTypeGroupTypeOpen) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModelGroupTypeJavaLangObjectNullGroupConfigGroupTypeGroupTypeClose) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // Icons, backgrounds and text colors mirror each other: OPEN lights up views
                    // 6, 7 and 8, CLOSE lights up views 9, 10 and 11, and every other view gets
                    // the inactive drawable or color.
                    androidxAppcompatContentResResourcesGetDrawableMboundView7AndroidContentContextGroupTypeOpenActiveMboundView7AndroidContextContextGroupTypeOpenInactive = AppCompatResources.getDrawable(this.mboundView7.getContext(), ((viewModelGroupTypeJavaLangObjectNullGroupConfigGroupTypeGroupTypeOpen) ? (R.drawable.group_type_open_active) : (R.drawable.group_type_open_inactive)));
                    androidxAppcompatContentResResourcesGetDrawableMboundView10AndroidContentContextGroupTypeClosedActiveMboundView10AndroidContextContextGroupTypeClosedInactive = AppCompatResources.getDrawable(this.mboundView10.getContext(), ((viewModelGroupTypeJavaLangObjectNullGroupConfigGroupTypeGroupTypeClose) ? (R.drawable.group_type_closed_active) : (R.drawable.group_type_closed_inactive)));
                    androidxAppcompatContentResResourcesGetDrawableMboundView9AndroidContentContextTopBottomRightRoundedfilledMboundView9AndroidContextContextTopBottomRightRounded = AppCompatResources.getDrawable(this.mboundView9.getContext(), ((viewModelGroupTypeJavaLangObjectNullGroupConfigGroupTypeGroupTypeClose) ? (R.drawable.topbottomrightroundedfilled) : (R.drawable.topbottomrightrounded)));
                    androidxAppcompatContentResResourcesGetDrawableMboundView6AndroidContentContextTopBottomLeftRoundedfilledMboundView6AndroidContextContextTopBottomLeftRounded = AppCompatResources.getDrawable(this.mboundView6.getContext(), ((viewModelGroupTypeJavaLangObjectNullGroupConfigGroupTypeGroupTypeOpen) ? (R.drawable.topbottomleftroundedfilled) : (R.drawable.topbottomleftrounded)));
                    // White text is used on the selected option, which sits on the filled
                    // background chosen above.
                    androidxDatabindingViewDataBindingGetColorFromResourceMboundView8AndroidContextContextGroupTypeInactiveColor = ViewDataBinding.getColorFromResource(mboundView8, (viewModelGroupTypeJavaLangObjectNullGroupConfigGroupTypeGroupTypeOpen) ? (R.color.white) : (R.color.group_type_inactive_color));
                    androidxDatabindingViewDataBindingGetColorFromResourceMboundView11AndroidContextContextGroupTypeInactiveColor = ViewDataBinding.getColorFromResource(mboundView11, (viewModelGroupTypeJavaLangObjectNullGroupConfigGroupTypeGroupTypeClose) ? (R.color.white) : (R.color.group_type_inactive_color));
            }
            if (((dirtyFlags & 0x64L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.groupDescription
                        viewModelGroupDescription = viewModel.groupDescription;
                    }
                // Slot 2 watches groupDescription; a change comes back as bit 0x4.
                updateRegistration(2, viewModelGroupDescription);


                if (viewModelGroupDescription != null) {
                    // read viewModel.groupDescription.get()
                    viewModelGroupDescriptionJavaLangObjectNullViewModelGroupDescriptionGetEmptyString = viewModelGroupDescription.get();
                }


                    viewModelGroupDescriptionJavaLangObjectNull = viewModelGroupDescriptionJavaLangObjectNullViewModelGroupDescriptionGetEmptyString;

                if ((dirtyFlags & 0x64L) != 0) {
                    // Worked example: a 30-character description gives a counter of 140 - 30 =
                    // "110"; a null description leaves the length 0, giving "140".
                    if (viewModelGroupDescriptionJavaLangObjectNull != null) {
                        // read viewModelGroupDescription.get().length()
                        viewModelGroupDescriptionJavaLangObjectNullViewModelGroupDescriptionGetEmptyStringViewModelGroupDescriptionGetIntegerLength = viewModelGroupDescriptionJavaLangObjectNull.length();
                    }
                }
                    // characters left of the 140 allowed in a group description
                    viewModelGroupDescriptionJavaLangObjectNullViewModelGroupDescriptionGetEmptyStringViewModelGroupDescriptionGetInteger140 = String.valueOf(
                            140 - viewModelGroupDescriptionJavaLangObjectNullViewModelGroupDescriptionGetEmptyStringViewModelGroupDescriptionGetIntegerLength);
            }
            if (((dirtyFlags & 0x68L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.showGroupDescriptionCharsLeft
                        viewModelShowGroupDescriptionCharsLeft = viewModel.showGroupDescriptionCharsLeft;
                    }
                // Slot 3 watches showGroupDescriptionCharsLeft; a change comes back as bit 0x8.
                updateRegistration(3, viewModelShowGroupDescriptionCharsLeft);


                // A null observable leaves the flag false, which hides the counter.
                if (viewModelShowGroupDescriptionCharsLeft != null) {
                    // read viewModel.showGroupDescriptionCharsLeft.get()
                    viewModelShowGroupDescriptionCharsLeftGet = viewModelShowGroupDescriptionCharsLeft.get();
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModelShowGroupDescriptionCharsLeftGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // INVISIBLE rather than GONE keeps the counter's space in the layout, so
                    // showing it does not shift other views.
                    viewModelShowGroupDescriptionCharsLeftViewINVISIBLEViewVISIBLE = ((viewModelShowGroupDescriptionCharsLeftGet) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if (((dirtyFlags & 0x70L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.showGroupNameCharsLeft
                        viewModelShowGroupNameCharsLeft = viewModel.showGroupNameCharsLeft;
                    }
                // Slot 4 watches showGroupNameCharsLeft; a change comes back as bit 0x10.
                updateRegistration(4, viewModelShowGroupNameCharsLeft);


                if (viewModelShowGroupNameCharsLeft != null) {
                    // read viewModel.showGroupNameCharsLeft.get()
                    viewModelShowGroupNameCharsLeftGet = viewModelShowGroupNameCharsLeft.get();
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModelShowGroupNameCharsLeftGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read viewModel.showGroupNameCharsLeft.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelShowGroupNameCharsLeftViewINVISIBLEViewVISIBLE = ((viewModelShowGroupNameCharsLeftGet) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {

            // Applies the values computed in the groupType section; the same mask guarantees they
            // were computed in this pass.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView10, androidxAppcompatContentResResourcesGetDrawableMboundView10AndroidContentContextGroupTypeClosedActiveMboundView10AndroidContextContextGroupTypeClosedInactive);
            this.mboundView11.setTextColor(androidxDatabindingViewDataBindingGetColorFromResourceMboundView11AndroidContextContextGroupTypeInactiveColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, androidxAppcompatContentResResourcesGetDrawableMboundView6AndroidContentContextTopBottomLeftRoundedfilledMboundView6AndroidContextContextTopBottomLeftRounded);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, androidxAppcompatContentResResourcesGetDrawableMboundView7AndroidContentContextGroupTypeOpenActiveMboundView7AndroidContextContextGroupTypeOpenInactive);
            this.mboundView8.setTextColor(androidxDatabindingViewDataBindingGetColorFromResourceMboundView8AndroidContextContextGroupTypeInactiveColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, androidxAppcompatContentResResourcesGetDrawableMboundView9AndroidContentContextTopBottomRightRoundedfilledMboundView9AndroidContextContextTopBottomRightRounded);
        }
        // Max lengths and text watchers do not depend on the view model, so they are installed
        // only on full invalidation, normally once at construction.
        if ((dirtyFlags & 0x40L) != 0) {
                    // The 25 and 140 limits match the numbers the counters subtract from, so a
                    // counter never goes below zero through typing.
                    androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.mboundView2, 25);
            // The inverse listener is the only callback passed; the null before, on and after
            // callbacks mean nothing else runs per keystroke.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
                    androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.mboundView4, 140);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Setting the text here does not loop back endlessly, because the inverse listener
            // then writes the same value into groupName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelGroupNameJavaLangObjectNullViewModelGroupNameGetEmptyString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelGroupNameJavaLangObjectNullViewModelGroupNameGetEmptyStringViewModelGroupNameGetInteger250);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Views 6 and 9 call openGroupOnClick and closedGroupOnClick; which option is active
            // is then shown through groupType changes.
            this.mboundView2.setOnFocusChangeListener(mViewModelGroupNameFocusChangedAndroidViewViewOnFocusChangeListener);
            this.mboundView4.setOnFocusChangeListener(mViewModelGroupDescriptionFocusChangedAndroidViewViewOnFocusChangeListener);
            this.mboundView6.setOnClickListener(mViewModelOpenGroupOnClickAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(mViewModelClosedGroupOnClickAndroidViewViewOnClickListener);
        }
        // Only the name counter's visibility changes here; the counter text is set in the 0x61
        // block.
        if ((dirtyFlags & 0x70L) != 0) {

            this.mboundView3.setVisibility(viewModelShowGroupNameCharsLeftViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Description text and its remaining-characters counter are applied together, since
            // both come from the same read of groupDescription.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelGroupDescriptionJavaLangObjectNullViewModelGroupDescriptionGetEmptyString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelGroupDescriptionJavaLangObjectNullViewModelGroupDescriptionGetEmptyStringViewModelGroupDescriptionGetInteger140);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.mboundView5.setVisibility(viewModelShowGroupDescriptionCharsLeftViewINVISIBLEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model that receives the click; it is replaced on each rebind through
         * setValue.
         */
        private to.go.ui.groups.create.CreateNewGroupFragment.CreateNewGroupViewModel value;
        public OnClickListenerImpl setValue(to.go.ui.groups.create.CreateNewGroupFragment.CreateNewGroupViewModel value) {
            this.value = value;
            // Returning null for a null view model makes the view get no listener instead of one
            // that would call a null target.
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the view model's closed-type handler.
            this.value.closedGroupOnClick(arg0); 
        }
    }
    public static class OnFocusChangeListenerImpl implements android.view.View.OnFocusChangeListener{
        private to.go.ui.groups.create.CreateNewGroupFragment.CreateNewGroupViewModel value;
        public OnFocusChangeListenerImpl setValue(to.go.ui.groups.create.CreateNewGroupFragment.CreateNewGroupViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) {
            // Forwards the name field's focus changes, with the view and whether it gained focus.
            this.value.groupNameFocusChanged(arg0,arg1); 
        }
    }
    public static class OnFocusChangeListenerImpl1 implements android.view.View.OnFocusChangeListener{
        private to.go.ui.groups.create.CreateNewGroupFragment.CreateNewGroupViewModel value;
        public OnFocusChangeListenerImpl1 setValue(to.go.ui.groups.create.CreateNewGroupFragment.CreateNewGroupViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) {
            // Forwards focus changes of the description field.
            this.value.groupDescriptionFocusChanged(arg0,arg1); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private to.go.ui.groups.create.CreateNewGroupFragment.CreateNewGroupViewModel value;
        public OnClickListenerImpl1 setValue(to.go.ui.groups.create.CreateNewGroupFragment.CreateNewGroupViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the view model's open-type handler.
            this.value.openGroupOnClick(arg0); 
        }
    }
}
