/*
 * Binds a SetGroupInfoViewModel to a layout holding an avatar, an upload progress bar, a group
 * name and a group description. Pending work is tracked as bits in dirtyFlags: changes to the four
 * observables the view model exposes set bits 0x1 to 0x8 through onFieldChange, a new view model
 * sets 0x10, and a full invalidation sets 0x20. executeBindings takes and clears those bits under
 * a lock, re-reads only the values whose bit is set (every value when 0x10 or 0x20 is set) and
 * pushes them into the views. Two small listener classes forward clicks on the avatar and the
 * description to the current view model.
 */
package to.go.solrovan;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import to.go.R;
import to.go.ui.chatpane.viewModels.SetGroupInfoViewModel;
import to.go.ui.contacts.AvatarView;
import to.go.ui.utils.dataBinding.Converters;

public class ChatPaneSetGroupInfoBinding extends ViewDataBinding  {
    /**
     * Passed as null to mapBindings, so only the five views pulled out by index in the constructor
     * are collected.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    public final AvatarView avatarView;
    /**
     * The root view itself; it is mapped at index 0 so its tag can be cleared like the others.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView groupNameView;
    @NonNull
    private final TextView groupDescriptionView;
    @NonNull
    public final ProgressBar uploadProgress;
    /**
     * May be null; executeBindings then leaves every read value at its default (false or null) and
     * removes both click listeners.
     */
    @Nullable
    private SetGroupInfoViewModel viewModel;
    /**
     * Created on the first bind that has a view model and reused afterwards; setValue only swaps
     * the view model it forwards to.
     */
    private ChangeAvatarClickListener changeAvatarClickListener;
    private SetGroupDescriptionClickListener setGroupDescriptionClickListener;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * 0x20 before any binding runs.
     */
    private long dirtyFlags = -1;
    /**
     * The 4 passed to super is the number of observable slots (local ids 0 to 3 used by
     * updateRegistration and onFieldChange); the 5 passed to mapBindings is the number of views
     * read from the bindings array. Each view's tag is cleared once it has been mapped, and
     * invalidateAll at the end makes sure the first executeBindings fills every view.
     */
    public ChatPaneSetGroupInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.avatarView = (AvatarView) bindings[1];
        this.avatarView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.groupNameView = (TextView) bindings[3];
        this.groupNameView.setTag(null);
        this.groupDescriptionView = (TextView) bindings[4];
        this.groupDescriptionView.setTag(null);
        this.uploadProgress = (ProgressBar) bindings[2];
        this.uploadProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x20 instead of OR-ing it in, because every mask tested in executeBindings
        // (0x30, 0x31, 0x32, 0x34, 0x38) includes 0x20, so this single bit already forces every
        // value and listener to be refreshed.
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change is waiting for executeBindings; executeBindings resets the flags
        // to 0 as it starts.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Only variable id 57 is handled, by routing it to setViewModel; any other id returns false so
     * the caller can tell this binding has no such variable. A value that is not a
     * SetGroupInfoViewModel makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 57 :
                setViewModel((SetGroupInfoViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x10 is part of every mask in executeBindings, so a new view model (or null) refreshes
     * all views and both listeners. The field is written before the flag, so a rebind that sees
     * the bit also sees the new view model.
     */
    public void setViewModel(@Nullable SetGroupInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Nullable
    public SetGroupInfoViewModel getViewModel() {
        return viewModel;
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings, so slot 0 is the
     * description-missing flag, 1 the group name, 2 the avatar URL and 3 the upload-progress flag.
     * An unknown slot returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsGroupDescriptionMissing((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelGroupName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelAvatarUrl((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelUploadProgressVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only when fieldId is 0, the id an ObservableBoolean or ObservableField reports when
     * its value is set. It then marks bit 0x1, so just the description visibility is redone, and
     * returns true so that the base class schedules a rebind.
     */
    private boolean onChangeViewModelIsGroupDescriptionMissing(ObservableBoolean ViewModelIsGroupDescriptionMissing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as above for slot 1: bit 0x2 refreshes only the group name text.
     */
    private boolean onChangeViewModelGroupName(ObservableField<String> ViewModelGroupName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 2: bit 0x4 refreshes only the avatar image.
     */
    private boolean onChangeViewModelAvatarUrl(ObservableField<String> ViewModelAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 3: bit 0x8 refreshes only the progress bar visibility.
     */
    private boolean onChangeViewModelUploadProgressVisible(ObservableBoolean ViewModelUploadProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared together under the lock, so a change that arrives while
     * this pass is running sets a fresh bit and leads to another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or one of its observables
        // is null.
        boolean viewModelIsGroupDescriptionMissingGet = false;
        androidx.databinding.ObservableBoolean viewModelIsGroupDescriptionMissing = null;
        java.lang.String viewModelGroupNameGet = null;
        to.go.ui.chatpane.viewModels.SetGroupInfoViewModel viewModel = this.viewModel;
        java.lang.String viewModelAvatarUrlGet = null;
        SetGroupDescriptionClickListener viewModelSetGroupDescriptionClickJavaLangObjectViewClassToGoUiChatpaneViewModelsSetGroupInfoViewModelOnClickViewObjectAndroidViewViewNPE = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAvatarUrl = null;
        ChangeAvatarClickListener viewModelChangeAvatarClickJavaLangObjectViewClassToGoUiChatpaneViewModelsSetGroupInfoViewModelOnClickViewObjectAndroidViewViewNPE = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGroupName = null;
        androidx.databinding.ObservableBoolean viewModelUploadProgressVisible = null;
        boolean viewModelUploadProgressVisibleGet = false;


        // 0x3f covers all six bits; with no bit set, nothing is read or written.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Listeners are only rebuilt when the view model changed or everything was
            // invalidated; when the view model is null both stay null, and the later
            // setOnClickListener calls clear the clicks.
            if ((dirtyFlags & 0x30L) != 0) {

                    // The ternaries create each listener once and then reuse it; setValue returns
                    // the listener itself here because viewModel was just checked to be non-null.
                    if (viewModel != null) {
                        // read viewModel::onClickSetGroupDescription
                        viewModelSetGroupDescriptionClickJavaLangObjectViewClassToGoUiChatpaneViewModelsSetGroupInfoViewModelOnClickViewObjectAndroidViewViewNPE = (((setGroupDescriptionClickListener == null) ? (setGroupDescriptionClickListener = new SetGroupDescriptionClickListener()) : setGroupDescriptionClickListener).setValue(viewModel));
                        // read viewModel::onClickChangeAvatar
                        viewModelChangeAvatarClickJavaLangObjectViewClassToGoUiChatpaneViewModelsSetGroupInfoViewModelOnClickViewObjectAndroidViewViewNPE = (((changeAvatarClickListener == null) ? (changeAvatarClickListener = new ChangeAvatarClickListener()) : changeAvatarClickListener).setValue(viewModel));
                    }
            }


            // Example: if only the description-missing flag changed, the flags are 0x1; 0x1 & 0x31
            // is non-zero, so this block runs, while 0x1 & 0x32, 0x34 and 0x38 are all zero, so
            // the other three values are not read.
            if (((dirtyFlags & 0x31L) != 0)) {


                    if (viewModel != null) {
                        // read viewModel.isGroupDescriptionMissing
                        viewModelIsGroupDescriptionMissing = viewModel.isGroupDescriptionMissing;
                    }
                    // Ties slot 0 to whichever observable the current view model holds; with a
                    // null argument the old registration is dropped, so a replaced view model's
                    // flag no longer triggers rebinds.
                    updateRegistration(0, viewModelIsGroupDescriptionMissing);


                    if (viewModelIsGroupDescriptionMissing != null) {
                        // read viewModel.isGroupDescriptionMissing.get()
                        viewModelIsGroupDescriptionMissingGet = viewModelIsGroupDescriptionMissing.get();
                    }
            }
            if (((dirtyFlags & 0x32L) != 0)) {


                    if (viewModel != null) {
                        // read viewModel.groupName
                        viewModelGroupName = viewModel.groupName;
                    }
                    // Slot 1 follows the group name observable of the current view model, matching
                    // case 1 in onFieldChange.
                    updateRegistration(1, viewModelGroupName);


                    if (viewModelGroupName != null) {
                        // read viewModel.groupName.get()
                        viewModelGroupNameGet = viewModelGroupName.get();
                    }
            }
            if (((dirtyFlags & 0x34L) != 0)) {


                    if (viewModel != null) {
                        // read viewModel.avatarUrl
                        viewModelAvatarUrl = viewModel.avatarUrl;
                    }
                    // Slot 2 follows the avatar URL observable, matching case 2 in onFieldChange.
                    updateRegistration(2, viewModelAvatarUrl);


                    if (viewModelAvatarUrl != null) {
                        // read viewModel.avatarUrl.get()
                        viewModelAvatarUrlGet = viewModelAvatarUrl.get();
                    }
            }
            if (((dirtyFlags & 0x38L) != 0)) {


                    if (viewModel != null) {
                        // read viewModel.uploadProgressVisible
                        viewModelUploadProgressVisible = viewModel.uploadProgressVisible;
                    }
                    // Slot 3 follows the upload-progress observable, matching case 3 in
                    // onFieldChange.
                    updateRegistration(3, viewModelUploadProgressVisible);


                    if (viewModelUploadProgressVisible != null) {
                        // read viewModel.uploadProgressVisible.get()
                        viewModelUploadProgressVisibleGet = viewModelUploadProgressVisible.get();
                    }
            }
        }
        // Each write below uses the same mask as the read above, so a view is only touched when
        // its value was computed in this pass.
        if ((dirtyFlags & 0x30L) != 0) {

            this.avatarView.setOnClickListener(viewModelChangeAvatarClickJavaLangObjectViewClassToGoUiChatpaneViewModelsSetGroupInfoViewModelOnClickViewObjectAndroidViewViewNPE);
            this.groupDescriptionView.setOnClickListener(viewModelSetGroupDescriptionClickJavaLangObjectViewClassToGoUiChatpaneViewModelsSetGroupInfoViewModelOnClickViewObjectAndroidViewViewNPE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Receives a null URL when there is no view model or no avatar URL observable.
            to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt.bindAvatarUrl(this.avatarView, viewModelAvatarUrlGet, true);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.groupNameView, viewModelGroupNameGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The description view's visibility comes from the converter's result for the
            // description-missing flag, which is false when nothing could be read.
            this.groupDescriptionView.setVisibility(Converters.booleanToVisiblityConverter(viewModelIsGroupDescriptionMissingGet));
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.uploadProgress.setVisibility(Converters.booleanToVisiblityConverter(viewModelUploadProgressVisibleGet));
        }
    }
    // Listener Stub Implementations
    public static class ChangeAvatarClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the view model that clicks are forwarded to; it is replaced on each rebind that
         * refreshes listeners.
         */
        private to.go.ui.chatpane.viewModels.SetGroupInfoViewModel value;
        /**
         * Returns null for a null view model, so that case yields no listener at all instead of
         * one that would fail on click.
         */
        public ChangeAvatarClickListener setValue(to.go.ui.chatpane.viewModels.SetGroupInfoViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the view model's avatar handler; this relies on setValue
         * having stored a non-null view model.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickChangeAvatar(arg0); 
        }
    }
    /**
     * Same forwarding pattern as ChangeAvatarClickListener, but for clicks on the group
     * description view.
     */
    public static class SetGroupDescriptionClickListener implements android.view.View.OnClickListener{
        private to.go.ui.chatpane.viewModels.SetGroupInfoViewModel value;
        public SetGroupDescriptionClickListener setValue(to.go.ui.chatpane.viewModels.SetGroupInfoViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSetGroupDescription(arg0); 
        }
    }

    @NonNull
    public static ChatPaneSetGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then checks the root tag through bind.
     */
    @NonNull
    public static ChatPaneSetGroupInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.chat_pane_set_group_info, null, false), bindingComponent);
    }
    @NonNull
    public static ChatPaneSetGroupInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets DataBindingUtil inflate the layout and build the binding, optionally attaching it to
     * root.
     */
    @NonNull
    public static ChatPaneSetGroupInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ChatPaneSetGroupInfoBinding)DataBindingUtil.<ChatPaneSetGroupInfoBinding>inflate(inflater, R.layout.chat_pane_set_group_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChatPaneSetGroupInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root view must carry the layout's tag; any other view throws a RuntimeException naming
     * the tag it found, instead of mapping the wrong views.
     */
    @NonNull
    public static ChatPaneSetGroupInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/chat_pane_set_group_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatPaneSetGroupInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isGroupDescriptionMissing
        flag 1 (0x2L): viewModel.groupName
        flag 2 (0x4L): viewModel.avatarUrl
        flag 3 (0x8L): viewModel.uploadProgressVisible
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
