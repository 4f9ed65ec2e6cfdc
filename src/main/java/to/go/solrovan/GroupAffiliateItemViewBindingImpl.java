/*
 * Fills one list row from a GroupMemberItem. The full name goes into the name view, and the email
 * into a subtext view shown only when the email is non-null. A third view is shown only for group
 * admins, and the photo URL, presence and deactivated state are forwarded to the included avatar
 * binding. setViewModel registers the model as local field 1, and property changes on it set dirty
 * bits. executeBindings copies and clears mDirtyFlags under the lock, reads only what the set bits
 * need, writes the matching views and then runs the avatar binding's own pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach into the avatar binding.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import to.go.R;
import to.go.obvelix.client.response.Presence;
import to.go.ui.groups.viewModels.GroupMemberItem;
import to.go.ui.utils.dataBinding.Converters;
import to.go.ui.utils.dataBinding.ViewBindingAdapters;

public class GroupAffiliateItemViewBindingImpl extends GroupAffiliateItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 holds the include named avatar_with_presence, and slot 4 of the bindings array
        // receives its binding object, which the constructor casts to AvatarWithPresenceBinding.
        sIncludes.setIncludes(0, 
            new String[] {"avatar_with_presence"},
            new int[] {4},
            new int[] {R.layout.avatar_with_presence});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView3;

    public GroupAffiliateItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0, the name and subtext views, the admin view at index 3 and the
        // included avatar binding at index 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GroupAffiliateItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable fields: slot 0 for the avatar binding, slot 1 for the model.
        super(bindingComponent, root, 2
            , (AvatarWithPresenceBinding) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Registers the included binding with this one as a child binding.
        setContainedBinding(this.avatarView);
        this.groupAffiliateNameView.setTag(null);
        this.groupAffiliateSubtextView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in both masks 0xa and 0xe, so every view is rewritten; the avatar
                // binding is invalidated too, so it redraws as well.
                mDirtyFlags = 0x8l;
        }
        avatarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included avatar binding counts as pending for this row.
        if (avatarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (63 == variableId) {
            setViewModel((GroupMemberItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GroupMemberItem ViewModel) {
        // Registering first moves the slot 1 observer from the old model to the new one, so
        // property changes from a replaced model no longer mark this row dirty.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in both masks 0xa and 0xe, so every view of the row is rewritten.
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the included avatar binding.
        avatarView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The bit 0x1 set by onChangeAvatarView is not in masks 0xa or 0xe, so on its own
                // it rewrites no view of this row.
                return onChangeAvatarView((AvatarWithPresenceBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((GroupMemberItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAvatarView(AvatarWithPresenceBinding AvatarView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(GroupMemberItem ViewModel, int fieldId) {
        // fieldId 0 marks the same bit as setViewModel, so every view is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2l;
            }
            return true;
        }
        else if (fieldId == 22) {
            // fieldId 22 sets bit 0x4, which is in 0xe but not in 0xa. With flags 0x4 alone, only
            // getFullName is re-read and the name text reset, while the email, presence and avatar
            // writes are skipped.
            synchronized(this) {
                mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a change that arrives during the pass set
            // new bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupMemberItem viewModel = mViewModel;
        String viewModelPhotoUrl = null;
        String viewModelEmail = null;
        Presence viewModelPresence = null;
        boolean viewModelIsDeactivated = false;
        CharSequence viewModelFullName = null;
        Boolean viewModelIsGroupAdmin = null;
        boolean viewModelEmailVisibility = false;
        boolean viewModelIsGroupAdminUnboxed = false;

        if ((dirtyFlags & 0xeL) != 0) {

            // The plain fields are read only for bits 0x2 or 0x8; a pass with 0x4 alone leaves
            // them at their defaults and also skips the writes that use them.
            if ((dirtyFlags & 0xaL) != 0) {

                    // With a null model every value keeps its default: email null, so the subtext
                    // is hidden, and isGroupAdmin null, which safeUnbox turns into false, so the
                    // admin view is hidden.
                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.email;
                        // read viewModel.presence
                        viewModelPresence = viewModel.presence;
                        // read viewModel.photoUrl
                        viewModelPhotoUrl = viewModel.photoUrl;
                        // read viewModel.isGroupAdmin
                        viewModelIsGroupAdmin = viewModel.isGroupAdmin;
                        // read viewModel.isDeactivated
                        viewModelIsDeactivated = viewModel.isDeactivated;
                    }

                    // read viewModel.email != null
                    viewModelEmailVisibility = (((viewModelEmail) != (null)));

                    // read viewModel.isGroupAdmin.getValue()
                    viewModelIsGroupAdminUnboxed = safeUnbox(viewModelIsGroupAdmin);
            }
            // getFullName is re-read for any of bits 0x2, 0x4 or 0x8.
            if (viewModel != null) {
                // read viewModel.getFullName()
                viewModelFullName = viewModel.getFullName();
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            this.avatarView.setAvatarUrl(viewModelPhotoUrl);
            this.avatarView.setPresence(viewModelPresence);
            this.avatarView.setIsDeactivated(viewModelIsDeactivated);
            ViewBindingAdapters.showDeactivatedBanner(this.groupAffiliateNameView, viewModelIsDeactivated);
            // Visibility follows whether an email exists; with a null email the subtext gets the
            // converted false value and its text is set to null.
            this.groupAffiliateSubtextView.setVisibility(Converters.booleanToVisiblityConverter(viewModelEmailVisibility));
            TextViewBindingAdapter.setText(this.groupAffiliateSubtextView, viewModelEmail);
            this.mboundView3.setVisibility(Converters.booleanToVisiblityConverter(viewModelIsGroupAdminUnboxed));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The name is written under the wider mask 0xe, so a 0x4-only change still refreshes
            // it.
            TextViewBindingAdapter.setText(this.groupAffiliateNameView, viewModelFullName);
        }
        // Runs the included avatar binding's own pass after the setters above, so its views take
        // the values just passed to it.
        executeBindingsOn(avatarView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): avatarView
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.deactivated
        flag 3 (0x8L): null
    flag mapping end*/
}
