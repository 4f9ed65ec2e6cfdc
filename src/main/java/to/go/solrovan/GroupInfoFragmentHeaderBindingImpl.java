/*
 * Binds the group info header views to a GroupInfoViewModel, keeping texts, visibilities and click
 * handlers in step with sixteen observable fields of that model. setViewModel and the per-field
 * change callbacks only set bits in the shared mDirtyFlags mask and ask for a rebind.
 * executeBindings later takes and clears that mask under the object's lock, reads just the model
 * fields whose bits are set, and writes just the views that depend on them. Permission booleans
 * decide which click handlers get attached: when a permission is false, or the model is null, the
 * matching view gets a null listener. Eight small listener classes forward clicks to the model and
 * are cached in fields, so each rebind reuses them.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import to.go.R;
import to.go.pellevio.businessObjects.GroupConfig;
import to.go.ui.contacts.AvatarView;
import to.go.ui.groups.viewModels.GroupInfoViewModel;
import to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt;
import to.go.ui.utils.dataBinding.Converters;

public class GroupInfoFragmentHeaderBindingImpl extends GroupInfoFragmentHeaderBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null for this.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by binding tag, mapped to their slot in the bindings
     * array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The group avatar RelativeLayout lands in slot 21, the last of the 22 slots mapBindings
        // fills, and is passed to the parent binding from there.
        sViewsWithIds.put(R.id.group_avatar_layout, 21);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Each private view below is read from a fixed slot of the bindings array in the private
     * constructor; the slot numbers must stay in step with the order mapBindings uses for this
     * layout.
     */
    @NonNull
    private final TextView notificationPrefHeaderView;
    @NonNull
    private final TextView notificationPrefDescriptionView;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final LinearLayout groupTypeLayout;
    @NonNull
    private final TextView groupTypeView;
    @NonNull
    private final LinearLayout addRemovePermissionLayout;
    @NonNull
    private final TextView addRemovePermissionView;
    @NonNull
    private final LinearLayout whoCanViewLayout;
    @NonNull
    private final TextView whoCanViewView;
    @NonNull
    private final TextView moderatorListView;
    @NonNull
    private final ImageView profileEditIcon;
    @NonNull
    private final LinearLayout detailsLayout;
    @NonNull
    private final TextView descriptionView;
    @NonNull
    private final ImageView editDescriptionIcon;
    // cached click listeners
    private OnClickListenerImpl mViewModelOnClickAvatarViewAndroidViewViewOnClickListener;
    /**
     * Cached listeners, created on first need in executeBindings and then reused; each rebind
     * calls setValue to point the same instance at the current model.
     */
    private OnClickListenerImpl1 mViewModelOnClickChangeGroupTypeAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mViewModelChangeWhoCanViewOrJoinOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mViewModelOnClickChangeAddRemovePermissionAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnClickEditNameAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnClickNotificationPreferenceViewAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOnClickEditGroupDescriptionAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mViewModelOnClickAddMemberButtonAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root view, collects the layout's 22 bound views into an array, and
     * hands that array to the private constructor.
     */
    public GroupInfoFragmentHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private GroupInfoFragmentHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of local observable field ids, matching cases 0 to 15 in onFieldChange
        // and the ids passed to updateRegistration in executeBindings. The seven casts supply the
        // views the parent binding exposes, taken from slots 20, 6, 5, 21, 1, 9 and 2.
        super(bindingComponent, root, 16
            , (TextView) bindings[20]
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[21]
            , (AvatarView) bindings[1]
            , (LinearLayout) bindings[9]
            , (ProgressBar) bindings[2]
            );
        // After mapBindings has located each bound view, its tag is reset to null so the view
        // holds no stale layout tag.
        this.btnGroupInfoAddPeople.setTag(null);
        this.btnGroupInfoGroupNameEdit.setTag(null);
        this.etGroupInfoGroupName.setTag(null);
        this.groupInfoAvatar.setTag(null);
        this.groupNotificationPreferencesViewContainer.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.notificationPrefHeaderView = (android.widget.TextView) bindings[10];
        this.notificationPrefHeaderView.setTag(null);
        this.notificationPrefDescriptionView = (android.widget.TextView) bindings[11];
        this.notificationPrefDescriptionView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[12];
        this.contentLayout.setTag(null);
        this.groupTypeLayout = (android.widget.LinearLayout) bindings[13];
        this.groupTypeLayout.setTag(null);
        this.groupTypeView = (android.widget.TextView) bindings[14];
        this.groupTypeView.setTag(null);
        this.addRemovePermissionLayout = (android.widget.LinearLayout) bindings[15];
        this.addRemovePermissionLayout.setTag(null);
        this.addRemovePermissionView = (android.widget.TextView) bindings[16];
        this.addRemovePermissionView.setTag(null);
        this.whoCanViewLayout = (android.widget.LinearLayout) bindings[17];
        this.whoCanViewLayout.setTag(null);
        this.whoCanViewView = (android.widget.TextView) bindings[18];
        this.whoCanViewView.setTag(null);
        this.moderatorListView = (android.widget.TextView) bindings[19];
        this.moderatorListView.setTag(null);
        this.profileEditIcon = (android.widget.ImageView) bindings[3];
        this.profileEditIcon.setTag(null);
        this.detailsLayout = (android.widget.LinearLayout) bindings[4];
        this.detailsLayout.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[7];
        this.descriptionView.setTag(null);
        this.editDescriptionIcon = (android.widget.ImageView) bindings[8];
        this.editDescriptionIcon.setTag(null);
        this.uploadProgress.setTag(null);
        // setRootTag ties the root view to this binding object.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings run writes every view, even
        // before a model is set.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs flag 17; since every update mask in executeBindings includes
     * 0x20000, this one bit forces every read and every view write, so any bits it overwrites add
     * nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; the bits are cleared only at the start of executeBindings, so
     * this stays true from a change until the next pass begins.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than the model's, leaving all state untouched, so the caller
     * can tell this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 63 is the id of the viewModel variable
            if (63 == variableId) {
                setViewModel((to.go.ui.groups.viewModels.GroupInfoViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * A null model is accepted: the next pass then calls updateRegistration with null for each
     * field, clears the texts to null, hides the flag-driven views and attaches null listeners.
     */
    @Override
    public void setViewModel(@Nullable to.go.ui.groups.viewModels.GroupInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 16 is part of every mask of the form 0x3xxxx, so a new model refreshes every
            // view that reads from it.
            mDirtyFlags |= 0x10000L;
        }
        // Tells observers of this binding that variable 63 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    /**
     * localFieldId is the id given to updateRegistration in executeBindings, and case n sets bit 1
     * << n; for example case 7, groupType, sets 0x80. Keep the case numbers, registration ids and
     * bit values aligned. Unknown ids return false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotificationPrefHeader((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCanViewModeratorList((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelNotificationPrefDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelWhoCanViewOrJoinGroupString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelWhoCanAddRemoveMemberString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelCanMute((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelGroupType((androidx.databinding.ObservableField<to.go.pellevio.businessObjects.GroupConfig.GroupType>) object, fieldId);
            case 8 :
                return onChangeViewModelCanViewMemberList((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelCanChangeProfile((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelCanChangeConfig((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelUploadProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelCanAddAffiliate((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewModelCanChangeGroupType((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id ObservableField and ObservableBoolean report when their whole value is
     * set; other ids are ignored. Returning true tells the base class to schedule a rebind.
     */
    private boolean onChangeViewModelNotificationPrefHeader(androidx.databinding.ObservableField<java.lang.String> ViewModelNotificationPrefHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 has no update block of its own. It belongs to mask 0x30102, so a change here
     * recomputes canViewMemberList first, and the moderator flag is re-read only when that result
     * is false.
     */
    private boolean onChangeViewModelCanViewModeratorList(androidx.databinding.ObservableBoolean ViewModelCanViewModeratorList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotificationPrefDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelNotificationPrefDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWhoCanViewOrJoinGroupString(androidx.databinding.ObservableField<java.lang.String> ViewModelWhoCanViewOrJoinGroupString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWhoCanAddRemoveMemberString(androidx.databinding.ObservableField<java.lang.String> ViewModelWhoCanAddRemoveMemberString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanMute(androidx.databinding.ObservableBoolean ViewModelCanMute, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives both the group type text and whether the who-can-view row is shown.
     */
    private boolean onChangeViewModelGroupType(androidx.databinding.ObservableField<to.go.pellevio.businessObjects.GroupConfig.GroupType> ViewModelGroupType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 shares mask 0x30102 with the moderator-list bit, because both feed the single
     * moderator list visibility.
     */
    private boolean onChangeViewModelCanViewMemberList(androidx.databinding.ObservableBoolean ViewModelCanViewMemberList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives the visibility of three edit controls and whether the avatar accepts
     * clicks.
     */
    private boolean onChangeViewModelCanChangeProfile(androidx.databinding.ObservableBoolean ViewModelCanChangeProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 gates two click listeners at once: add/remove permission and who-can-view.
     */
    private boolean onChangeViewModelCanChangeConfig(androidx.databinding.ObservableBoolean ViewModelCanChangeConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUploadProgressVisible(androidx.databinding.ObservableBoolean ViewModelUploadProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanAddAffiliate(androidx.databinding.ObservableBoolean ViewModelCanAddAffiliate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 controls only whether the group type row has a click listener.
     */
    private boolean onChangeViewModelCanChangeGroupType(androidx.databinding.ObservableBoolean ViewModelCanChangeGroupType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: the first reads model values for each dirty bit group into locals, and
     * the second writes those locals to views under the same masks. Bits 18 to 29 exist only in
     * the local copy and choose which conditional reads and listeners the pass needs.
     */
    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and zeroes them under the lock; a change that arrives
        // during this pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local so the whole pass works against one instance, even
        // if setViewModel runs meanwhile.
        GroupInfoViewModel viewModel = mViewModel;
        // These defaults, null texts and false booleans, are what the views receive when the model
        // or one of its fields is null, so views get cleared or hidden rather than keeping old
        // values.
        java.lang.String viewModelNotificationPrefHeaderGet = null;
        java.lang.String viewModelNotificationPrefDescriptionGet = null;
        java.lang.String viewModelWhoCanViewOrJoinGroupStringGet = null;
        java.lang.String viewModelWhoCanAddRemoveMemberStringGet = null;
        java.lang.String viewModelDescriptionGet = null;
        java.lang.String viewModelAvatarUrlGet = null;
        java.lang.String viewModelNameGet = null;
        java.lang.String viewModelGroupTypeString = null;
        boolean viewModelIsOpenGroup = false;
        boolean viewModelCanMuteGet = false;
        boolean viewModelCanViewMemberListGet = false;
        boolean viewModelCanViewModeratorListGet = false;
        boolean viewModelCanChangeProfileGet = false;
        boolean viewModelCanChangeConfigGet = false;
        boolean viewModelUploadProgressVisibleGet = false;
        boolean viewModelCanAddAffiliateGet = false;
        boolean viewModelCanChangeGroupTypeGet = false;
        OnClickListenerImpl viewModelOnClickAvatarViewAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnClickChangeGroupTypeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnClickEditNameAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelOnClickNotificationPreferenceViewAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 viewModelOnClickEditGroupDescriptionAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 viewModelOnClickAddMemberButtonAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 viewModelChangeWhoCanViewOrJoinOnClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 viewModelOnClickChangeAddRemovePermissionAndroidViewViewOnClickListener = null;

        // 0x3ffff covers bits 0 to 17, the only bits mDirtyFlags can hold. Each block below tests
        // its own property bit plus 0x30000 (new model or invalidateAll); for example, the header
        // block tests 0x30001.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            if ((dirtyFlags & 0x30001L) != 0) {
                ObservableField<java.lang.String> viewModelNotificationPrefHeader = null;
                if (viewModel != null) {
                    // read viewModel.notificationPrefHeader
                    viewModelNotificationPrefHeader = viewModel.notificationPrefHeader;
                }
                // Moves this binding's change registration for id 0 onto the current field object;
                // passing null drops it, so a replaced or removed model stops triggering rebinds.
                updateRegistration(0, viewModelNotificationPrefHeader);
                if (viewModelNotificationPrefHeader != null) {
                    viewModelNotificationPrefHeaderGet = viewModelNotificationPrefHeader.get();
                }
            }
            // These four listeners depend on nothing but the model, so they are refreshed only
            // when the model changes or everything is invalidated. With a null model they stay
            // null, and the views lose their listeners.
            if ((dirtyFlags & 0x30000L) != 0 && viewModel != null) {
                // read viewModel::onClickEditName
                viewModelOnClickEditNameAndroidViewViewOnClickListener = ((mViewModelOnClickEditNameAndroidViewViewOnClickListener == null) ? (mViewModelOnClickEditNameAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickEditNameAndroidViewViewOnClickListener).setValue(viewModel);
                // read viewModel::onClickNotificationPreferenceView
                viewModelOnClickNotificationPreferenceViewAndroidViewViewOnClickListener = ((mViewModelOnClickNotificationPreferenceViewAndroidViewViewOnClickListener == null) ? (mViewModelOnClickNotificationPreferenceViewAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnClickNotificationPreferenceViewAndroidViewViewOnClickListener).setValue(viewModel);
                // read viewModel::onClickEditGroupDescription
                viewModelOnClickEditGroupDescriptionAndroidViewViewOnClickListener = ((mViewModelOnClickEditGroupDescriptionAndroidViewViewOnClickListener == null) ? (mViewModelOnClickEditGroupDescriptionAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelOnClickEditGroupDescriptionAndroidViewViewOnClickListener).setValue(viewModel);
                // read viewModel::onClickAddMemberButton
                viewModelOnClickAddMemberButtonAndroidViewViewOnClickListener = ((mViewModelOnClickAddMemberButtonAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAddMemberButtonAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mViewModelOnClickAddMemberButtonAndroidViewViewOnClickListener).setValue(viewModel);
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                ObservableField<java.lang.String> viewModelNotificationPrefDescription = null;
                if (viewModel != null) {
                    // read viewModel.notificationPrefDescription
                    viewModelNotificationPrefDescription = viewModel.notificationPrefDescription;
                }
                updateRegistration(2, viewModelNotificationPrefDescription);
                if (viewModelNotificationPrefDescription != null) {
                    viewModelNotificationPrefDescriptionGet = viewModelNotificationPrefDescription.get();
                }
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                ObservableField<java.lang.String> viewModelWhoCanViewOrJoinGroupString = null;
                if (viewModel != null) {
                    // read viewModel.whoCanViewOrJoinGroupString
                    viewModelWhoCanViewOrJoinGroupString = viewModel.whoCanViewOrJoinGroupString;
                }
                updateRegistration(3, viewModelWhoCanViewOrJoinGroupString);
                if (viewModelWhoCanViewOrJoinGroupString != null) {
                    viewModelWhoCanViewOrJoinGroupStringGet = viewModelWhoCanViewOrJoinGroupString.get();
                }
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                ObservableField<java.lang.String> viewModelWhoCanAddRemoveMemberString = null;
                if (viewModel != null) {
                    // read viewModel.whoCanAddRemoveMemberString
                    viewModelWhoCanAddRemoveMemberString = viewModel.whoCanAddRemoveMemberString;
                }
                updateRegistration(4, viewModelWhoCanAddRemoveMemberString);
                if (viewModelWhoCanAddRemoveMemberString != null) {
                    viewModelWhoCanAddRemoveMemberStringGet = viewModelWhoCanAddRemoveMemberString.get();
                }
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                ObservableBoolean viewModelCanMute = null;
                if (viewModel != null) {
                    // read viewModel.canMute
                    viewModelCanMute = viewModel.canMute;
                }
                updateRegistration(5, viewModelCanMute);
                if (viewModelCanMute != null) {
                    viewModelCanMuteGet = viewModelCanMute.get();
                }
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                ObservableField<java.lang.String> viewModelDescription = null;
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.description;
                }
                updateRegistration(6, viewModelDescription);
                if (viewModelDescription != null) {
                    viewModelDescriptionGet = viewModelDescription.get();
                }
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                ObservableField<GroupConfig.GroupType> viewModelGroupType = null;
                if (viewModel != null) {
                    // read viewModel.groupType
                    viewModelGroupType = viewModel.groupType;
                }
                updateRegistration(7, viewModelGroupType);
                // A null field object or a null value counts as not OPEN, so the closed-group text
                // is shown and the who-can-view row is hidden.
                GroupConfig.GroupType viewModelGroupTypeGet = (viewModelGroupType != null) ? viewModelGroupType.get() : null;
                viewModelIsOpenGroup = viewModelGroupTypeGet == GroupConfig.GroupType.OPEN;
                // Records the OPEN result as bit 27, or bit 26 when it is not OPEN, in the local
                // copy only; the views themselves use viewModelIsOpenGroup.
                if ((dirtyFlags & 0x30080L) != 0) {
                    if (viewModelIsOpenGroup) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // Resolves the display text from string resources through the group type view's
                // own Resources, so it follows that view's locale and configuration.
                viewModelGroupTypeString = this.groupTypeView.getResources().getString(viewModelIsOpenGroup ? R.string.group_type_open_group : R.string.group_type_closed_group);
            }
            // 0x30102 joins bit 8 with bit 1, so a change to either canViewMemberList or
            // canViewModeratorList re-evaluates the pair.
            if ((dirtyFlags & 0x30102L) != 0) {
                ObservableBoolean viewModelCanViewMemberList = null;
                if (viewModel != null) {
                    // read viewModel.canViewMemberList
                    viewModelCanViewMemberList = viewModel.canViewMemberList;
                }
                updateRegistration(8, viewModelCanViewMemberList);
                if (viewModelCanViewMemberList != null) {
                    viewModelCanViewMemberListGet = viewModelCanViewMemberList.get();
                }
                // Bit 19 marks canViewMemberList as true and bit 18 as false; bit 18 alone makes
                // the pass read canViewModeratorList further down.
                if ((dirtyFlags & 0x30102L) != 0) {
                    if (viewModelCanViewMemberListGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                ObservableBoolean viewModelCanChangeProfile = null;
                if (viewModel != null) {
                    // read viewModel.canChangeProfile
                    viewModelCanChangeProfile = viewModel.canChangeProfile;
                }
                updateRegistration(9, viewModelCanChangeProfile);
                if (viewModelCanChangeProfile != null) {
                    viewModelCanChangeProfileGet = viewModelCanChangeProfile.get();
                }
                // Bit 29, set when canChangeProfile is true, is the only path that builds the
                // avatar click listener.
                if ((dirtyFlags & 0x30200L) != 0) {
                    if (viewModelCanChangeProfileGet) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                ObservableBoolean viewModelCanChangeConfig = null;
                if (viewModel != null) {
                    // read viewModel.canChangeConfig
                    viewModelCanChangeConfig = viewModel.canChangeConfig;
                }
                updateRegistration(10, viewModelCanChangeConfig);
                if (viewModelCanChangeConfig != null) {
                    viewModelCanChangeConfigGet = viewModelCanChangeConfig.get();
                }
                // Each state sets two bits: when true, bit 23 enables the add/remove permission
                // listener and bit 25 the who-can-view listener; bits 22 and 24 mark false.
                if ((dirtyFlags & 0x30400L) != 0) {
                    if (viewModelCanChangeConfigGet) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                ObservableField<java.lang.String> viewModelAvatarUrl = null;
                if (viewModel != null) {
                    // read viewModel.avatarUrl
                    viewModelAvatarUrl = viewModel.avatarUrl;
                }
                updateRegistration(11, viewModelAvatarUrl);
                if (viewModelAvatarUrl != null) {
                    viewModelAvatarUrlGet = viewModelAvatarUrl.get();
                }
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                ObservableBoolean viewModelUploadProgressVisible = null;
                if (viewModel != null) {
                    // read viewModel.uploadProgressVisible
                    viewModelUploadProgressVisible = viewModel.uploadProgressVisible;
                }
                updateRegistration(12, viewModelUploadProgressVisible);
                if (viewModelUploadProgressVisible != null) {
                    viewModelUploadProgressVisibleGet = viewModelUploadProgressVisible.get();
                }
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                ObservableBoolean viewModelCanAddAffiliate = null;
                if (viewModel != null) {
                    // read viewModel.canAddAffiliate
                    viewModelCanAddAffiliate = viewModel.canAddAffiliate;
                }
                updateRegistration(13, viewModelCanAddAffiliate);
                if (viewModelCanAddAffiliate != null) {
                    viewModelCanAddAffiliateGet = viewModelCanAddAffiliate.get();
                }
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                ObservableBoolean viewModelCanChangeGroupType = null;
                if (viewModel != null) {
                    // read viewModel.canChangeGroupType
                    viewModelCanChangeGroupType = viewModel.canChangeGroupType;
                }
                updateRegistration(14, viewModelCanChangeGroupType);
                if (viewModelCanChangeGroupType != null) {
                    viewModelCanChangeGroupTypeGet = viewModelCanChangeGroupType.get();
                }
                // Bit 21, set when canChangeGroupType is true, is what builds the group type click
                // listener.
                if ((dirtyFlags & 0x34000L) != 0) {
                    if (viewModelCanChangeGroupTypeGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
            if ((dirtyFlags & 0x38000L) != 0) {
                ObservableField<java.lang.String> viewModelName = null;
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
                updateRegistration(15, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.get();
                }
            }
        }
        // The avatar listener is built only when canChangeProfile was just read as true and a
        // model exists.
        if ((dirtyFlags & 0x20000000L) != 0 && viewModel != null) {
            // read viewModel::onClickAvatarView
            viewModelOnClickAvatarViewAndroidViewViewOnClickListener = ((mViewModelOnClickAvatarViewAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAvatarViewAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAvatarViewAndroidViewViewOnClickListener).setValue(viewModel);
        }
        if ((dirtyFlags & 0x200000L) != 0 && viewModel != null) {
            // read viewModel::onClickChangeGroupType
            viewModelOnClickChangeGroupTypeAndroidViewViewOnClickListener = ((mViewModelOnClickChangeGroupTypeAndroidViewViewOnClickListener == null) ? (mViewModelOnClickChangeGroupTypeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickChangeGroupTypeAndroidViewViewOnClickListener).setValue(viewModel);
        }
        // The moderator flag is read and registered only when canViewMemberList is false, because
        // otherwise the visibility is already true. On passes where member list is true,
        // registration id 1 is not touched.
        if ((dirtyFlags & 0x40000L) != 0) {
            ObservableBoolean viewModelCanViewModeratorList = null;
            if (viewModel != null) {
                // read viewModel.canViewModeratorList
                viewModelCanViewModeratorList = viewModel.canViewModeratorList;
            }
            updateRegistration(1, viewModelCanViewModeratorList);
            if (viewModelCanViewModeratorList != null) {
                viewModelCanViewModeratorListGet = viewModelCanViewModeratorList.get();
            }
        }
        if ((dirtyFlags & 0x2000000L) != 0 && viewModel != null) {
            // read viewModel::changeWhoCanViewOrJoinOnClick
            viewModelChangeWhoCanViewOrJoinOnClickAndroidViewViewOnClickListener = ((mViewModelChangeWhoCanViewOrJoinOnClickAndroidViewViewOnClickListener == null) ? (mViewModelChangeWhoCanViewOrJoinOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mViewModelChangeWhoCanViewOrJoinOnClickAndroidViewViewOnClickListener).setValue(viewModel);
        }
        if ((dirtyFlags & 0x800000L) != 0 && viewModel != null) {
            // read viewModel::onClickChangeAddRemovePermission
            viewModelOnClickChangeAddRemovePermissionAndroidViewViewOnClickListener = ((mViewModelOnClickChangeAddRemovePermissionAndroidViewViewOnClickListener == null) ? (mViewModelOnClickChangeAddRemovePermissionAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mViewModelOnClickChangeAddRemovePermissionAndroidViewViewOnClickListener).setValue(viewModel);
        }

            // Works out canViewMemberList OR canViewModeratorList. Example: member list false and
            // moderator list true gives visible; member list true gives visible without reading
            // the moderator flag; both false gives hidden.
            boolean viewModelCanViewModeratorListViewMemberListCanViewModeratorList = false;
            if ((dirtyFlags & 0x30102L) != 0) {

                    if (viewModelCanViewMemberListGet) {
                        viewModelCanViewModeratorListViewMemberListCanViewModeratorList = true;
                    }
                    else {
                        viewModelCanViewModeratorListViewMemberListCanViewModeratorList = viewModelCanViewModeratorListGet;
                    }
            }
            // If the block is dirty and permission is false, the listener is dropped. If the block
            // is not dirty, the local stays null, but the write below uses the same mask, so the
            // view keeps its current listener.
            if ((dirtyFlags & 0x34000L) != 0) {

                    if (!viewModelCanChangeGroupTypeGet) {
                        viewModelOnClickChangeGroupTypeAndroidViewViewOnClickListener = null;
                    }
            }
            else {
                viewModelOnClickChangeGroupTypeAndroidViewViewOnClickListener = null;
            }
            // Same rule for canChangeConfig, applied to both listeners it gates.
            if ((dirtyFlags & 0x30400L) != 0) {

                    if (!viewModelCanChangeConfigGet) {
                        viewModelOnClickChangeAddRemovePermissionAndroidViewViewOnClickListener = null;
                        viewModelChangeWhoCanViewOrJoinOnClickAndroidViewViewOnClickListener = null;
                    }
            }
            else {
                viewModelOnClickChangeAddRemovePermissionAndroidViewViewOnClickListener = null;
                viewModelChangeWhoCanViewOrJoinOnClickAndroidViewViewOnClickListener = null;
            }
            // The avatar listener survives only when its block is dirty and canChangeProfile is
            // true; in every other case it is nulled, and it is written to the view only under the
            // 0x30200 mask.
            if (!((dirtyFlags & 0x30200L) != 0 && viewModelCanChangeProfileGet)) {
                viewModelOnClickAvatarViewAndroidViewViewOnClickListener = null;
            }

        // Write phase: each view update is guarded by the mask used to read its inputs, so a view
        // changes only when one of those inputs, the model or invalidateAll changed.
        if ((dirtyFlags & 0x32000L) != 0) {
            this.btnGroupInfoAddPeople.setVisibility(Converters.booleanToVisiblityConverter(viewModelCanAddAffiliateGet));
        }
        // With a null model these four locals are still null, so the views are stripped of their
        // click listeners.
        if ((dirtyFlags & 0x30000L) != 0) {
            this.btnGroupInfoAddPeople.setOnClickListener(viewModelOnClickAddMemberButtonAndroidViewViewOnClickListener);
            this.btnGroupInfoGroupNameEdit.setOnClickListener(viewModelOnClickEditNameAndroidViewViewOnClickListener);
            this.groupNotificationPreferencesViewContainer.setOnClickListener(viewModelOnClickNotificationPreferenceViewAndroidViewViewOnClickListener);
            this.editDescriptionIcon.setOnClickListener(viewModelOnClickEditGroupDescriptionAndroidViewViewOnClickListener);
        }
        // The single canChangeProfile value shows or hides the name edit button, the profile edit
        // icon and the description edit icon, and also decides whether the avatar is clickable.
        if ((dirtyFlags & 0x30200L) != 0) {
            this.btnGroupInfoGroupNameEdit.setVisibility(Converters.booleanToVisiblityConverter(viewModelCanChangeProfileGet));
            this.groupInfoAvatar.setOnClickListener(viewModelOnClickAvatarViewAndroidViewViewOnClickListener);
            this.profileEditIcon.setVisibility(Converters.booleanToVisiblityConverter(viewModelCanChangeProfileGet));
            this.editDescriptionIcon.setVisibility(Converters.booleanToVisiblityConverter(viewModelCanChangeProfileGet));
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            // TextViewBindingAdapter.setText is used rather than TextView.setText, so the text is
            // rewritten only when it differs.
            TextViewBindingAdapter.setText(this.etGroupInfoGroupName, viewModelNameGet);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            AvatarViewBindingAdapterKt.bindAvatarUrl(this.groupInfoAvatar, viewModelAvatarUrlGet, true);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            this.groupNotificationPreferencesViewContainer.setVisibility(Converters.booleanToVisiblityConverter(viewModelCanMuteGet));
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            TextViewBindingAdapter.setText(this.notificationPrefHeaderView, viewModelNotificationPrefHeaderGet);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            TextViewBindingAdapter.setText(this.notificationPrefDescriptionView, viewModelNotificationPrefDescriptionGet);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            this.groupTypeLayout.setOnClickListener(viewModelOnClickChangeGroupTypeAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            TextViewBindingAdapter.setText(this.groupTypeView, viewModelGroupTypeString);
            // The who-can-view row is shown only for OPEN groups, while its click listener is set
            // separately under the canChangeConfig mask below.
            this.whoCanViewLayout.setVisibility(Converters.booleanToVisiblityConverter(viewModelIsOpenGroup));
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            this.addRemovePermissionLayout.setOnClickListener(viewModelOnClickChangeAddRemovePermissionAndroidViewViewOnClickListener);
            this.whoCanViewLayout.setOnClickListener(viewModelChangeWhoCanViewOrJoinOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            TextViewBindingAdapter.setText(this.addRemovePermissionView, viewModelWhoCanAddRemoveMemberStringGet);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            TextViewBindingAdapter.setText(this.whoCanViewView, viewModelWhoCanViewOrJoinGroupStringGet);
        }
        // Shown when members or moderators may be viewed, using the OR computed above.
        if ((dirtyFlags & 0x30102L) != 0) {
            this.moderatorListView.setVisibility(Converters.booleanToVisiblityConverter(viewModelCanViewModeratorListViewMemberListCanViewModeratorList));
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, viewModelDescriptionGet);
        }
        // The upload progress bar follows uploadProgressVisible; it is hidden when the model or
        // the field is null.
        if ((dirtyFlags & 0x31000L) != 0) {
            this.uploadProgress.setVisibility(Converters.booleanToVisiblityConverter(viewModelUploadProgressVisibleGet));
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The model that clicks are forwarded to. setValue returns null when given null, so an
         * assignment from it yields no listener, and executeBindings only ever calls it with a
         * non-null model.
         */
        private to.go.ui.groups.viewModels.GroupInfoViewModel value;
        public OnClickListenerImpl setValue(to.go.ui.groups.viewModels.GroupInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is never null here, because this instance reaches a view only after setValue
            // was given a non-null model. The clicked view is passed on unchanged.
            this.value.onClickAvatarView(arg0);
        }
    }
    /**
     * Forwards clicks on the group type row; it is attached only while canChangeGroupType is true.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private to.go.ui.groups.viewModels.GroupInfoViewModel value;
        public OnClickListenerImpl1 setValue(to.go.ui.groups.viewModels.GroupInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickChangeGroupType(arg0);
        }
    }
    /**
     * Forwards clicks on the group name edit button; it is attached whenever a model is set.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private to.go.ui.groups.viewModels.GroupInfoViewModel value;
        public OnClickListenerImpl2 setValue(to.go.ui.groups.viewModels.GroupInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickEditName(arg0);
        }
    }
    /**
     * Forwards clicks on the notification preferences container; it is attached whenever a model
     * is set.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        private to.go.ui.groups.viewModels.GroupInfoViewModel value;
        public OnClickListenerImpl3 setValue(to.go.ui.groups.viewModels.GroupInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickNotificationPreferenceView(arg0);
        }
    }
    /**
     * Forwards clicks on the edit description icon; it is attached whenever a model is set, while
     * the icon's visibility follows canChangeProfile.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener{
        private to.go.ui.groups.viewModels.GroupInfoViewModel value;
        public OnClickListenerImpl4 setValue(to.go.ui.groups.viewModels.GroupInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickEditGroupDescription(arg0);
        }
    }
    /**
     * Forwards clicks on the add people button; it is attached whenever a model is set, while the
     * button's visibility follows canAddAffiliate.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener{
        private to.go.ui.groups.viewModels.GroupInfoViewModel value;
        public OnClickListenerImpl5 setValue(to.go.ui.groups.viewModels.GroupInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAddMemberButton(arg0);
        }
    }
    /**
     * Forwards clicks on the who-can-view row; it is attached only while canChangeConfig is true.
     */
    public static class OnClickListenerImpl6 implements View.OnClickListener{
        private to.go.ui.groups.viewModels.GroupInfoViewModel value;
        public OnClickListenerImpl6 setValue(to.go.ui.groups.viewModels.GroupInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.changeWhoCanViewOrJoinOnClick(arg0);
        }
    }
    /**
     * Forwards clicks on the add/remove permission row; it is attached only while canChangeConfig
     * is true.
     */
    public static class OnClickListenerImpl7 implements View.OnClickListener{
        private to.go.ui.groups.viewModels.GroupInfoViewModel value;
        public OnClickListenerImpl7 setValue(to.go.ui.groups.viewModels.GroupInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Because the cached instance is mutated by setValue, a view that still holds it
            // forwards to whichever model was set most recently.
            this.value.onClickChangeAddRemovePermission(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.notificationPrefHeader
        flag 1 (0x2L): viewModel.canViewModeratorList
        flag 2 (0x4L): viewModel.notificationPrefDescription
        flag 3 (0x8L): viewModel.whoCanViewOrJoinGroupString
        flag 4 (0x10L): viewModel.whoCanAddRemoveMemberString
        flag 5 (0x20L): viewModel.canMute
        flag 6 (0x40L): viewModel.description
        flag 7 (0x80L): viewModel.groupType
        flag 8 (0x100L): viewModel.canViewMemberList
        flag 9 (0x200L): viewModel.canChangeProfile
        flag 10 (0x400L): viewModel.canChangeConfig
        flag 11 (0x800L): viewModel.avatarUrl
        flag 12 (0x1000L): viewModel.uploadProgressVisible
        flag 13 (0x2000L): viewModel.canAddAffiliate
        flag 14 (0x4000L): viewModel.canChangeGroupType
        flag 15 (0x8000L): viewModel.name
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): invalidateAll
        flag 18 (0x40000L): canViewMemberList is false
        flag 19 (0x80000L): canViewMemberList is true
        flag 20 (0x100000L): canChangeGroupType is false
        flag 21 (0x200000L): canChangeGroupType is true
        flag 22 (0x400000L): canChangeConfig is false
        flag 23 (0x800000L): canChangeConfig is true
        flag 24 (0x1000000L): canChangeConfig is false
        flag 25 (0x2000000L): canChangeConfig is true
        flag 26 (0x4000000L): groupType is not OPEN
        flag 27 (0x8000000L): groupType is OPEN
        flag 28 (0x10000000L): canChangeProfile is false
        flag 29 (0x20000000L): canChangeProfile is true
    flag mapping end*/
}
