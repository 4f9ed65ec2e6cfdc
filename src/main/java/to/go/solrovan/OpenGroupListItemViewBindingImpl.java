/*
 * Binds an OpenGroupViewModel to a group list row. Replacing the model, or changing any of its
 * seven observable fields, sets a bit in mDirtyFlags and schedules executeBindings. That pass
 * reads only the fields whose bits are set and pushes them into the avatar, the text views, their
 * visibility, the description's line limit and two click listeners. The constructor maps the eight
 * views from the layout, clears their tags and marks everything dirty through invalidateAll. Bit
 * numbers tie three places together: the onFieldChange case, the updateRegistration slot and the
 * mask tests in executeBindings.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import to.go.BR;
import to.go.ui.groups.viewModels.OpenGroupViewModel;
import to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt;

/**
 * The abstract parent holds the view fields and mViewModel; this class keeps the dirty-flag
 * bookkeeping, the field listeners and the bind pass.
 */
public class OpenGroupListItemViewBindingImpl extends OpenGroupListItemViewBinding  {

    /**
     * Both stay null, so mapBindings gets no included layouts and no id-keyed view table for this
     * row.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private OnClickListenerImpl mViewModelOnGroupClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnJoinButtonClickedAndroidViewViewOnClickListener;

    public OpenGroupListItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array that mapBindings fills; the private constructor
        // reads slots 0 through 7 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OpenGroupListItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable-field slots, matching cases 0 to 6 in onFieldChange and
        // the updateRegistration slots in executeBindings. Slot 0 is the root RelativeLayout, slot
        // 1 the avatar and the rest are text views.
        super(bindingComponent, root, 7
            , (to.go.ui.contacts.AvatarView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Tags are cleared once the views are mapped, and setRootTag then ties the root view to
        // this binding.
        this.openGroupAvatarView.setTag(null);
        this.openGroupCriteriaView.setTag(null);
        this.openGroupDescriptionView.setTag(null);
        this.openGroupJoinTextView.setTag(null);
        this.openGroupMemberCountCreatedByView.setTag(null);
        this.openGroupNameView.setTag(null);
        this.openGroupTimeAgoView.setTag(null);
        this.rlOpenGroupListItem.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass so the row is filled even before any field
        // changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is flag 8, which every mask in executeBindings includes (for example 0x181
                // and 0x190), so one pass rewrites every view. Assigning instead of OR-ing drops
                // older bits, which flag 8 covers anyway.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one from a field change whose pass has not run
        // yet.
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
        // Only id 63 is accepted, the same id setViewModel reports through notifyPropertyChanged;
        // any other id leaves the binding untouched and returns false.
        if (63 == variableId) {
            setViewModel((OpenGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OpenGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 7 (0x80) is part of every mask in executeBindings, so the next pass re-reads
            // and re-registers all seven fields of the new model and also repoints both click
            // listeners.
            mDirtyFlags |= 0x80L;
        }
        // Announces the change under the same id 63 that setVariable accepts, then requests the
        // rebind that will consume flag 7.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. So case n must
        // stay paired with slot n and flag bit 1<<n. An unknown slot returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChannelCriteria((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelAvatarUrl((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelGroupName((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelLastActive((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsItemInFocus((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelDescription((androidx.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelMemberCountAndCreatedByText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all), which an ObservableField reports when its value is
     * set, marks flag 0. A change announced with any other property id is ignored and returns
     * false.
     */
    private boolean onChangeViewModelChannelCriteria(androidx.databinding.ObservableField<String> ViewModelChannelCriteria, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for flag 1 (0x2); a true return tells the base class a rebind is needed.
     */
    private boolean onChangeViewModelAvatarUrl(androidx.databinding.ObservableField<String> ViewModelAvatarUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupName(androidx.databinding.ObservableField<String> ViewModelGroupName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastActive(androidx.databinding.ObservableField<String> ViewModelLastActive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 4 (0x10) feeds only the description's line limit, not its text or visibility.
     */
    private boolean onChangeViewModelIsItemInFocus(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsItemInFocus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.databinding.ObservableField<String> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemberCountAndCreatedByText(androidx.databinding.ObservableField<java.lang.String> ViewModelMemberCountAndCreatedByText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A field change that lands during this
        // pass therefore sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelChannelCriteriaGet = null;
        java.lang.String viewModelDescriptionGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsItemInFocusGet = false;
        java.lang.String viewModelMemberCountAndCreatedByTextGet = null;
        to.go.ui.groups.viewModels.OpenGroupViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsItemInFocusGet = null;
        java.lang.String viewModelLastActiveGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelChannelCriteria = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAvatarUrl = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsItemInFocusGetViewModelLastActiveJavaLangStringIsEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelMemberCountAndCreatedByText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescription = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGroupName = null;
        java.lang.String viewModelAvatarUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLastActive = null;
        boolean viewModelChannelCriteriaJavaLangStringIsEmpty = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsItemInFocus = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsItemInFocusGetViewModelDescriptionJavaLangStringIsEmpty = false;
        java.lang.String viewModelGroupNameGet = null;
        to.go.solrovan.OpenGroupListItemViewBindingImpl.OnClickListenerImpl viewModelOnGroupClickedAndroidViewViewOnClickListenerOnGroupClickedAndroidViewView = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsItemInFocusGetViewModelChannelCriteriaJavaLangStringIsEmpty = false;
        to.go.solrovan.OpenGroupListItemViewBindingImpl.OnClickListenerImpl1 viewModelOnJoinButtonClickedAndroidViewViewOnClickListenerOnJoinButtonClickedAndroidViewView = null;

        // 0x1ff covers flags 0 to 8. If none is set, no value is read, and every write below is
        // skipped too, because each of their masks falls within 0x1ff.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is the field's own bit plus 0x80 (model replaced) and 0x100 (invalidate
            // all). Example: after setViewModel, dirtyFlags is 0x80, and 0x80 & 0x181 is nonzero,
            // so channel criteria is read again. After only lastActive changes, dirtyFlags is 0x8,
            // so only the 0x188 blocks run.
            if ((dirtyFlags & 0x181L) != 0) {
                    // read viewModel != null ? viewModel.channelCriteria : null
                    viewModelChannelCriteria = (((viewModel != null) ? viewModel.channelCriteria : null));
                    // Pointing slot 0 at whatever field the current model holds keeps
                    // onFieldChange case 0 listening to the right object; with a null model the
                    // slot is given null.
                    updateRegistration(0, viewModelChannelCriteria);
                    // read ((viewModel != null ? viewModel.channelCriteria : null) != null) ? (viewModel != null ? viewModel.channelCriteria : null).get() : null
                    viewModelChannelCriteriaGet = ((viewModelChannelCriteria != null) ? viewModelChannelCriteria.get() : null);
                    // read TextUtils.isEmpty(((viewModel != null ? viewModel.channelCriteria : null) != null) ? (viewModel != null ? viewModel.channelCriteria : null).get() : null)
                    viewModelChannelCriteriaJavaLangStringIsEmpty = android.text.TextUtils.isEmpty(viewModelChannelCriteriaGet);
                    // read !TextUtils.isEmpty(((viewModel != null ? viewModel.channelCriteria : null) != null) ? (viewModel != null ? viewModel.channelCriteria : null).get() : null)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsItemInFocusGetViewModelChannelCriteriaJavaLangStringIsEmpty = !viewModelChannelCriteriaJavaLangStringIsEmpty;
            }
            // The listeners depend only on the model itself (0x80) or a full invalidate (0x100).
            // With a null model both locals stay null, so the later setOnClickListener calls
            // remove the click handlers.
            if ((dirtyFlags & 0x180L) != 0) {

                    // The cached OnClickListenerImpl is created on first use, then repointed;
                    // setValue returns the same object for a non-null model.
                    if (viewModel != null) {
                        // read viewModel::onGroupClicked
                        viewModelOnGroupClickedAndroidViewViewOnClickListenerOnGroupClickedAndroidViewView = (((mViewModelOnGroupClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnGroupClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnGroupClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                    if (viewModel != null) {
                        // read viewModel::onJoinButtonClicked
                        viewModelOnJoinButtonClickedAndroidViewViewOnClickListenerOnJoinButtonClickedAndroidViewView = (((mViewModelOnJoinButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnJoinButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnJoinButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                }
            // The avatar URL resolves to null when either the model or its field is null, and the
            // avatar is still redrawn with that null.
            if ((dirtyFlags & 0x182L) != 0) {
                    // read viewModel != null ? viewModel.avatarUrl : null
                    viewModelAvatarUrl = (((viewModel != null) ? viewModel.avatarUrl : null));
                    updateRegistration(1, viewModelAvatarUrl);
                    // read (viewModel != null ? viewModel.avatarUrl : null).get()
                    viewModelAvatarUrlGet = ((viewModelAvatarUrl != null) ? viewModelAvatarUrl.get() : null);
                }
            // The group name is read on flag 2, a model swap or a full invalidate; a null model
            // gives null text.
            if ((dirtyFlags & 0x184L) != 0) {
                    // read viewModel != null ? viewModel.groupName : null
                    viewModelGroupName = (((viewModel != null) ? viewModel.groupName : null));
                    updateRegistration(2, viewModelGroupName);
                    // read (viewModel != null ? viewModel.groupName : null).get()
                    viewModelGroupNameGet = ((viewModelGroupName != null) ? viewModelGroupName.get() : null);
                }
            // The time-ago visibility flag is true only for non-null, non-empty text, because
            // TextUtils.isEmpty treats null as empty.
            if ((dirtyFlags & 0x188L) != 0) {
                    // read viewModel != null ? viewModel.lastActive : null
                    viewModelLastActive = (((viewModel != null) ? viewModel.lastActive : null));
                    updateRegistration(3, viewModelLastActive);
                    // read (viewModel != null ? viewModel.lastActive : null).get()
                    viewModelLastActiveGet = ((viewModelLastActive != null) ? viewModelLastActive.get() : null);
                    // read !TextUtils.isEmpty((viewModel != null ? viewModel.lastActive : null).get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsItemInFocusGetViewModelLastActiveJavaLangStringIsEmpty = !android.text.TextUtils.isEmpty(viewModelLastActiveGet);
                }
            // safeUnbox turns a null Boolean, from a null model or a null field, into false, so a
            // missing focus value gives the one-line case.
            if ((dirtyFlags & 0x190L) != 0) {
                    // read viewModel != null ? viewModel.isItemInFocus : null
                    viewModelIsItemInFocus = (((viewModel != null) ? viewModel.isItemInFocus : null));
                    updateRegistration(4, viewModelIsItemInFocus);
                    // read (viewModel != null ? viewModel.isItemInFocus : null).get()
                    viewModelIsItemInFocusGet = ((viewModelIsItemInFocus != null) ? viewModelIsItemInFocus.get() : null);
                    // read androidx.databinding.ViewDataBinding.safeUnbox((viewModel != null ? viewModel.isItemInFocus : null).get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsItemInFocusGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsItemInFocusGet);
                    // mark which branch of the max lines value was taken
                    dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelIsItemInFocusGet ? 0x400L : 0x200L;
            }
            // Description visibility uses the same non-empty test as lastActive: null or "" gives
            // false.
            if ((dirtyFlags & 0x1a0L) != 0) {
                    // read viewModel != null ? viewModel.description : null
                    viewModelDescription = (((viewModel != null) ? viewModel.description : null));
                    updateRegistration(5, viewModelDescription);
                    // read (viewModel != null ? viewModel.description : null).get()
                    viewModelDescriptionGet = ((viewModelDescription != null) ? viewModelDescription.get() : null);
                    // read !TextUtils.isEmpty((viewModel != null ? viewModel.description : null).get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsItemInFocusGetViewModelDescriptionJavaLangStringIsEmpty = !android.text.TextUtils.isEmpty(viewModelDescriptionGet);
                }
            // Member count and creator text has no visibility rule; it is only copied to its view.
            if ((dirtyFlags & 0x1c0L) != 0) {
                    // read viewModel != null ? viewModel.memberCountAndCreatedByText : null
                    viewModelMemberCountAndCreatedByText = (((viewModel != null) ? viewModel.memberCountAndCreatedByText : null));
                    updateRegistration(6, viewModelMemberCountAndCreatedByText);
                    // read (viewModel != null ? viewModel.memberCountAndCreatedByText : null).get()
                    viewModelMemberCountAndCreatedByTextGet = ((viewModelMemberCountAndCreatedByText != null) ? viewModelMemberCountAndCreatedByText.get() : null);
                }
        }
        // Write phase: each view is updated under the same mask as its read, so every value
        // written here was read earlier in this pass.
        if ((dirtyFlags & 0x182L) != 0) {

            // The third argument is passed as true on every call.
            AvatarViewBindingAdapterKt.bindAvatarUrl(this.openGroupAvatarView, viewModelAvatarUrlGet, true);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openGroupCriteriaView, viewModelChannelCriteriaGet);
            // A null or empty criteria string hands the converter false; any other text hands it
            // true.
            this.openGroupCriteriaView.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(androidxDatabindingViewDataBindingSafeUnboxViewModelIsItemInFocusGetViewModelChannelCriteriaJavaLangStringIsEmpty));
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openGroupDescriptionView, viewModelDescriptionGet);
            this.openGroupDescriptionView.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(androidxDatabindingViewDataBindingSafeUnboxViewModelIsItemInFocusGetViewModelDescriptionJavaLangStringIsEmpty));
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // A focused item shows up to 99 description lines, any other state exactly one. This
            // runs on flag 4, a model swap or a full invalidate, apart from the description text
            // block.
            this.openGroupDescriptionView.setMaxLines(androidxDatabindingViewDataBindingSafeUnboxViewModelIsItemInFocusGet ? 99 : 1);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // With no model, both listeners are null here, clearing the handlers set by an earlier
            // model.
            this.openGroupJoinTextView.setOnClickListener(viewModelOnJoinButtonClickedAndroidViewViewOnClickListenerOnJoinButtonClickedAndroidViewView);
            this.rlOpenGroupListItem.setOnClickListener(viewModelOnGroupClickedAndroidViewViewOnClickListenerOnGroupClickedAndroidViewView);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openGroupMemberCountCreatedByView, viewModelMemberCountAndCreatedByTextGet);
        }
        // Group name has no visibility rule; null text is passed to setText as is.
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openGroupNameView, viewModelGroupNameGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openGroupTimeAgoView, viewModelLastActiveGet);
            // The time-ago view follows the same non-empty rule as the criteria and description
            // views.
            this.openGroupTimeAgoView.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(androidxDatabindingViewDataBindingSafeUnboxViewModelIsItemInFocusGetViewModelLastActiveJavaLangStringIsEmpty));
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private to.go.ui.groups.viewModels.OpenGroupViewModel value;
        /**
         * Replaces the stored model and returns null for a null model, so the result can go
         * straight to setOnClickListener and clear the handler.
         */
        public OnClickListenerImpl setValue(to.go.ui.groups.viewModels.OpenGroupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click, with the clicked view, to the model stored by the last setValue.
            this.value.onGroupClicked(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private to.go.ui.groups.viewModels.OpenGroupViewModel value;
        /**
         * Same contract as OnClickListenerImpl.setValue, used for the join text view instead of
         * the whole row.
         */
        public OnClickListenerImpl1 setValue(to.go.ui.groups.viewModels.OpenGroupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click on the join view to the model stored by the last setValue.
            this.value.onJoinButtonClicked(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.channelCriteria
        flag 1 (0x2L): viewModel.avatarUrl
        flag 2 (0x4L): viewModel.groupName
        flag 3 (0x8L): viewModel.lastActive
        flag 4 (0x10L): viewModel.isItemInFocus
        flag 5 (0x20L): viewModel.description
        flag 6 (0x40L): viewModel.memberCountAndCreatedByText
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
