/*
 * Binds a ContactViewModel to a contact row: a RelativeLayout holding a name TextView, an email
 * TextView and an included avatar binding. The state bits are 0x1 (the avatar child changed), 0x2
 * (a new view model) and 0x4 (full pass). setViewModel records a new model. When executeBindings
 * sees the model bit or the full-pass bit, it reads every model field at once and copies the
 * avatar URL, fetch flag, presence and deactivated flag into the avatar binding and the text into
 * the two TextViews. The avatar child is observed as local field 0, and its changes set bit 0x1.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import to.go.R;
import to.go.ui.utils.dataBinding.ViewBindingAdapters;

public class ContactViewBindingImpl extends ContactViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root, two TextViews, and the avatar layout included at slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"avatar_with_presence"},
            new int[] {3},
            new int[] {R.layout.avatar_with_presence});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ContactViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included avatar binding, which onFieldChange receives as local
        // field 0.
        super(bindingComponent, root, 1
            , (to.go.solrovan.AvatarWithPresenceBinding) bindings[3]
        );
        // Links the avatar child to this binding, so its rebinds go through this one and its
        // changes reach onFieldChange.
        setContainedBinding(this.avatarView);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-pass bit. The avatar child is invalidated too, so both are fully
                // re-applied.
                mDirtyFlags = 0x4L;
        }
        avatarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the avatar child counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (avatarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 63 is known here. Any other id returns false and leaves the binding unchanged.
        if (63 == variableId) {
            setViewModel((to.go.ui.contacts.viewmodels.ContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable to.go.ui.contacts.viewmodels.ContactViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Sets the model bit. Only replacing the model triggers a rebind, so changing fields
            // inside the same model object does not refresh the views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        avatarView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAvatarView((to.go.solrovan.AvatarWithPresenceBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAvatarView(to.go.solrovan.AvatarWithPresenceBinding AvatarView, int fieldId) {
        // Only field id 0 from the avatar child sets bit 0x1 and reports the change as handled.
        // Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelDeactivated = false;
        boolean viewModelFetchAvatar = false;
        java.lang.CharSequence viewModelFullName = null;
        java.lang.String viewModelEmail = null;
        to.go.obvelix.client.response.Presence viewModelPresence = null;
        java.lang.String viewModelAvatarUrl = null;
        synchronized(this) {
            // Takes and clears the bits under the lock, so changes made during this pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        to.go.ui.contacts.viewmodels.ContactViewModel viewModel = mViewModel;
        long dirtyFlags_0 = dirtyFlags;
        // 0x6 means a new model or a full pass. With a null model every local keeps its default
        // (null text, null URL and presence, false flags), so the views are cleared instead of
        // keeping old contact data.
        if ((dirtyFlags_0 & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.isDeactivated
                viewModelDeactivated = viewModel.isDeactivated;
                // read viewModel.fetchAvatar
                viewModelFetchAvatar = viewModel.fetchAvatar;
                // read viewModel.fullName
                viewModelFullName = viewModel.fullName;
                // read viewModel.email
                viewModelEmail = viewModel.email;
                // read viewModel.presence
                viewModelPresence = viewModel.presence;
                // read viewModel.avatarUrl
                viewModelAvatarUrl = viewModel.avatarUrl;
            }
        }

        if ((dirtyFlags_0 & 0x6L) != 0) {
            this.avatarView.setAvatarUrl(viewModelAvatarUrl);
            this.avatarView.setFetchAvatar(viewModelFetchAvatar);
            this.avatarView.setPresence(viewModelPresence);
            this.avatarView.setIsDeactivated(viewModelDeactivated);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelFullName);
            // The name TextView also receives the deactivated flag through the app's own adapter.
            ViewBindingAdapters.showDeactivatedBanner(this.mboundView1, viewModelDeactivated);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelEmail);
        }
        // Runs the avatar binding now so the values set above reach its views in this same pass.
        executeBindingsOn(avatarView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
