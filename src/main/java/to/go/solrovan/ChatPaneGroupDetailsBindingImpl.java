/*
 * Binds a SetGroupInfoViewModel to the group-details layout: the avatar, an image, the group name
 * text, a text view shown while the group description is missing, and the upload progress bar.
 * Each observable on the view model owns one bit of mDirtyFlags (0x1 to 0x10), a new view model
 * owns 0x20 and a full refresh owns 0x40. Setters and change callbacks set bits and request a
 * rebind. executeBindings takes and clears the bits under the lock, re-reads only the affected
 * observables and pushes their values into the views. canChangeProfile decides whether the image
 * is visible and whether the avatar and the description text get click listeners that call back
 * into the view model.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ChatPaneGroupDetailsBindingImpl extends ChatPaneGroupDetailsBinding  {

    /**
     * Both stay null, so mapBindings finds the views only by their index in the bindings array,
     * with no included layouts.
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
    private final LinearLayout mboundView0;
    /**
     * These come from bindings indices 3, 4 and 5; index 0 is the root, and indices 1 and 2 go to
     * the superclass as avatarView and uploadProgress.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnClickSetGroupDescriptionAndroidViewViewOnClickListener;
    /**
     * Both listener objects are created on first need and then kept across rebinds; setValue only
     * retargets them at the current view model.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelOnClickChangeAvatarAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root view and collects 6 views into an array whose indices match the
     * casts in the private constructor.
     */
    public ChatPaneGroupDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatPaneGroupDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed fields, which matches the five registration slots 0 to 4
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (to.go.ui.contacts.AvatarView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        // Each tag is reset to null once its view is held in a field.
        this.avatarView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.uploadProgress.setTag(null);
        // This stores the binding on the root view so later binding lookups for this view return
        // this instance.
        setRootTag(root);
        // The constructor marks everything dirty, so the first executeBindings pass fills every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask tested in executeBindings (0x61, 0x62, 0x64, 0x68,
                // 0x70), so each section runs. Assigning it also replaces the all-ones starting
                // value.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is still pending; flags return to 0 only at the start of
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 63 is the variable id of viewModel. Any other id returns false, so the caller learns
        // that the variable was not consumed.
        if (63 == variableId) {
            setViewModel((to.go.ui.chatpane.viewModels.SetGroupInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable to.go.ui.chatpane.viewModels.SetGroupInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is also in every mask, so a new view model makes all five observables be
            // re-read and re-registered against the new model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. The method returns true only when
        // a dirty bit was set, which is what prompts a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsGroupDescriptionMissing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelGroupName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUploadProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelCanChangeProfile((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Slot-to-bit map: 0 isGroupDescriptionMissing to 0x1, 1 avatarUrl to 0x2, 2 groupName to 0x4,
     * 3 uploadProgressVisible to 0x8, 4 canChangeProfile to 0x10.
     */
    private boolean onChangeViewModelIsGroupDescriptionMissing(androidx.databinding.ObservableBoolean ViewModelIsGroupDescriptionMissing, int fieldId) {
        // Field id 0 is the whole-value change an ObservableBoolean or ObservableField reports;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupName(androidx.databinding.ObservableField<java.lang.String> ViewModelGroupName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUploadProgressVisible(androidx.databinding.ObservableBoolean ViewModelUploadProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanChangeProfile(androidx.databinding.ObservableBoolean ViewModelCanChangeProfile, int fieldId) {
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
        // The flags are copied and zeroed inside the lock. A change that arrives while binding
        // runs sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAvatarUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAvatarUrl = null;
        boolean viewModelCanChangeProfileGet = false;
        boolean viewModelIsGroupDescriptionMissingGet = false;
        boolean viewModelUploadProgressVisibleGet = false;
        androidx.databinding.ObservableBoolean viewModelIsGroupDescriptionMissing = null;
        java.lang.String viewModelGroupNameGet = null;
        androidx.databinding.ObservableBoolean viewModelUploadProgressVisible = null;
        to.go.ui.chatpane.viewModels.SetGroupInfoViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelGroupName = null;
        androidx.databinding.ObservableBoolean viewModelCanChangeProfile = null;
        android.view.View.OnClickListener viewModelCanChangeProfileViewViewOnClickListenerMViewModelOnClickSetGroupDescriptionAndroidViewViewOnClickListener = null;

        // 0x7f covers the five observable bits plus 0x20 and 0x40. Derived bits above that are
        // added only to the local copy.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is 0x40, 0x20 and 0x1, so this section runs on a full refresh, a new view
            // model, or a description-missing change.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isGroupDescriptionMissing
                        viewModelIsGroupDescriptionMissing = viewModel.isGroupDescriptionMissing;
                    }
                    // This re-points the slot-0 listener at the current observable, or drops it
                    // when the view model or its field is null.
                    updateRegistration(0, viewModelIsGroupDescriptionMissing);


                    // With no view model the value stays false, so the description text is given
                    // the visibility converted from false.
                    if (viewModelIsGroupDescriptionMissing != null) {
                        // read ViewModel.isGroupDescriptionMissing.get()
                        viewModelIsGroupDescriptionMissingGet = viewModelIsGroupDescriptionMissing.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.avatarUrl
                        viewModelAvatarUrl = viewModel.avatarUrl;
                    }
                    updateRegistration(1, viewModelAvatarUrl);


                    // A null avatarUrl reaches bindAvatarUrl as a null string.
                    if (viewModelAvatarUrl != null) {
                        // read ViewModel.avatarUrl.get()
                        viewModelAvatarUrlGet = viewModelAvatarUrl.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.groupName
                        viewModelGroupName = viewModel.groupName;
                    }
                    updateRegistration(2, viewModelGroupName);


                    if (viewModelGroupName != null) {
                        // read ViewModel.groupName.get()
                        viewModelGroupNameGet = viewModelGroupName.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.uploadProgressVisible
                        viewModelUploadProgressVisible = viewModel.uploadProgressVisible;
                    }
                    updateRegistration(3, viewModelUploadProgressVisible);


                    if (viewModelUploadProgressVisible != null) {
                        // read ViewModel.uploadProgressVisible.get()
                        viewModelUploadProgressVisibleGet = viewModelUploadProgressVisible.get();
                    }
            }
            // 0x70 is 0x40, 0x20 and 0x10: a refresh, a new model, or a canChangeProfile change.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.canChangeProfile
                        viewModelCanChangeProfile = viewModel.canChangeProfile;
                    }
                    updateRegistration(4, viewModelCanChangeProfile);


                    if (viewModelCanChangeProfile != null) {
                        // read ViewModel.canChangeProfile.get()
                        viewModelCanChangeProfileGet = viewModelCanChangeProfile.get();
                    }
                // These bits exist only in the local dirtyFlags and are never written back. For
                // example, canChangeProfile true adds 0x100 and 0x400, so both click listeners are
                // built below. false adds 0x80 and 0x200, which no later check tests.
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelCanChangeProfileGet) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
            }
        }
        // This is reached only when canChangeProfile was true in this pass.
        if ((dirtyFlags & 0x400L) != 0) {

                // read ViewModel::onClickSetGroupDescription
                if ((viewModel != null)) {

                    // The listener is reused; setValue returns it because viewModel is non-null
                    // here.
                    if (mViewModelOnClickSetGroupDescriptionAndroidViewViewOnClickListener == null) {
                        mViewModelOnClickSetGroupDescriptionAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelCanChangeProfileViewViewOnClickListenerMViewModelOnClickSetGroupDescriptionAndroidViewViewOnClickListener = mViewModelOnClickSetGroupDescriptionAndroidViewViewOnClickListener.setValue(viewModel);
                }
        }
        android.view.View.OnClickListener avatarViewViewViewModelOnClickChangeAvatarAndroidViewViewOnClickListener = null;
        // 0x100 is set together with 0x400, so the avatar listener and the description listener
        // are built under the same condition.
        if ((dirtyFlags & 0x100L) != 0) {

                // read ViewModel::onClickChangeAvatar
                if ((viewModel != null)) {

                    if (mViewModelOnClickChangeAvatarAndroidViewViewOnClickListener == null) {
                        mViewModelOnClickChangeAvatarAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    avatarViewViewViewModelOnClickChangeAvatarAndroidViewViewOnClickListener = mViewModelOnClickChangeAvatarAndroidViewViewOnClickListener.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {


            // When canChangeProfile is false, both listeners end as null, and passing null to
            // setOnClickListener leaves the avatar and description text with no click handler.
            if (!viewModelCanChangeProfileGet) {
                    viewModelCanChangeProfileViewViewOnClickListenerMViewModelOnClickSetGroupDescriptionAndroidViewViewOnClickListener = null;
            }

            if (!viewModelCanChangeProfileGet) {
                    avatarViewViewViewModelOnClickChangeAvatarAndroidViewViewOnClickListener = null;
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The listeners and the image visibility all depend on canChangeProfile, so they are
            // refreshed together under the same 0x70 mask.
            this.avatarView.setOnClickListener(avatarViewViewViewModelOnClickChangeAvatarAndroidViewViewOnClickListener);
            this.mboundView3.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelCanChangeProfileGet));
            this.mboundView5.setOnClickListener(viewModelCanChangeProfileViewViewOnClickListenerMViewModelOnClickSetGroupDescriptionAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt.bindAvatarUrl(this.avatarView, viewModelAvatarUrlGet, true);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelGroupNameGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The description text view is visible while isGroupDescriptionMissing is true; the
            // same view receives the set-description click listener.
            this.mboundView5.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelIsGroupDescriptionMissingGet));
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The progress bar visibility follows uploadProgressVisible, and it defaults to false
            // when the view model or field is null.
            this.uploadProgress.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelUploadProgressVisibleGet));
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private to.go.ui.chatpane.viewModels.SetGroupInfoViewModel value;
        /**
         * This returns this only for a non-null model, so a null model yields no listener instead
         * of one whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(to.go.ui.chatpane.viewModels.SetGroupInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The click is forwarded with the clicked view to the view model's set-description
            // handler.
            this.value.onClickSetGroupDescription(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private to.go.ui.chatpane.viewModels.SetGroupInfoViewModel value;
        public OnClickListenerImpl1 setValue(to.go.ui.chatpane.viewModels.SetGroupInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The click is forwarded with the clicked view to the view model's change-avatar
            // handler.
            this.value.onClickChangeAvatar(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
