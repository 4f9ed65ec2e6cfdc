/*
 * Binds a search-result row to a CustomSearchViewModel. The constructor maps the inflated views
 * into a seven-slot array, stores them and calls invalidateAll. After that, every setter records a
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the object lock, copies the view model's fields into locals, and pushes them to the name,
 * subtext, custom-fields, button and invited views and to the included avatar binding. The avatar
 * binding is nested: invalidation, pending checks, the lifecycle owner and the final
 * executeBindings pass are all forwarded to it.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import to.go.R;
import to.go.ui.search.CustomSearchViewModel;

public class SearchViewBindingImpl extends SearchViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root view (index 0) holds one include of avatar_with_presence, whose binding lands
        // in slot 6; the size 7 matches the seven slots the constructor reads.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"avatar_with_presence"},
            new int[] {6},
            new int[] {R.layout.avatar_with_presence});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView mboundView5;

    public SearchViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills slots 0 to 6; the private constructor below relies
        // on this fixed index layout when casting each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; local field 0 is the avatar binding, as
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (to.go.solrovan.AvatarWithPresenceBinding) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // The avatar view does not get its tag cleared like the others; it is attached as a
        // contained binding of this one instead.
        setContainedBinding(this.searchAvatarView);
        this.searchCustomFieldsView.setTag(null);
        this.searchInviteOrJoinButton.setTag(null);
        this.searchNameView.setTag(null);
        this.searchSubtextView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind flag, so the first executeBindings pushes every value, including
        // nulls and false when no view model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x4 alone already falls under the 0x6 mask
                // that drives every view update.
                mDirtyFlags = 0x4L;
        }
        // The nested avatar binding keeps its own flags, so it has to be invalidated separately.
        searchAvatarView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included avatar binding also counts, even when this binding's own
        // flags are clear.
        if (searchAvatarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 63 is accepted and routed to setViewModel; any other id returns false,
        // so the caller learns the variable does not belong to this layout.
        if (63 == variableId) {
            setViewModel((CustomSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CustomSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as replaced; executeBindings treats it like a full
            // invalidation, since both fall under mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on to the included avatar binding so both share one lifecycle owner.
        this.searchAvatarView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included avatar binding; it is the only local field, so any
                // other id returns false.
                return onChangeSearchAvatarView((to.go.solrovan.AvatarWithPresenceBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchAvatarView(to.go.solrovan.AvatarWithPresenceBinding SearchAvatarView, int fieldId) {
        // Field id 0 stands for a change of the whole observed object, and only that sets bit 0x1;
        // more specific field ids are ignored and return false.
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
        synchronized(this) {
            // Flags are read and cleared under the lock, so setters running meanwhile set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelHint = false;
        java.lang.String viewModelInviteOrJoinButtonText = null;
        to.go.obvelix.client.response.Presence viewModelPresence = null;
        java.lang.String viewModelAvatarUrl = null;
        boolean viewModelInvitedViewVisible = false;
        to.go.ui.search.CustomSearchViewModel viewModel = mViewModel;
        java.lang.String viewModelCustomFieldsText = null;
        java.lang.CharSequence viewModelName = null;
        boolean viewModelGroup = false;
        java.lang.String viewModelSubText = null;
        boolean viewModelIsDeactivated = false;

        // Mask 0x6 covers the view model bit and the full-invalidation bit, so bit 0x1 alone skips
        // reading the view model. Example: after only setViewModel the flags are 0x2, and 0x2 &
        // 0x6 is 0x2, so the fields are read.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model the locals keep their defaults, so the views are bound to
                // null texts and false flags.
                if (viewModel != null) {
                    // read viewModel.hint
                    viewModelHint = viewModel.hint;
                    // read viewModel.inviteOrJoinButtonText
                    viewModelInviteOrJoinButtonText = viewModel.inviteOrJoinButtonText;
                    // read viewModel.presence
                    viewModelPresence = viewModel.presence;
                    // read viewModel.avatarUrl
                    viewModelAvatarUrl = viewModel.avatarUrl;
                    // read viewModel.invitedViewVisible
                    viewModelInvitedViewVisible = viewModel.invitedViewVisible;
                    // read viewModel.customFieldsText
                    viewModelCustomFieldsText = viewModel.customFieldsText;
                    // read viewModel.name
                    viewModelName = viewModel.name;
                    // read viewModel.group
                    viewModelGroup = viewModel.group;
                    // read viewModel.subText
                    viewModelSubText = viewModel.subText;
                    // read viewModel.isDeactivated
                    viewModelIsDeactivated = viewModel.isDeactivated;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView5.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelInvitedViewVisible));
            this.searchAvatarView.setAvatarUrl(viewModelAvatarUrl);
            this.searchAvatarView.setIsGroup(viewModelGroup);
            this.searchAvatarView.setIsHint(viewModelHint);
            this.searchAvatarView.setPresence(viewModelPresence);
            this.searchAvatarView.setIsDeactivated(viewModelIsDeactivated);
            // The custom-fields, button and subtext views are bound only through
            // hideViewIfTextIsEmpty. The name gets setText and then showDeactivatedBanner, using
            // the same isDeactivated flag the avatar receives.
            to.go.ui.chatpane.views.BindingAdapters.hideViewIfTextIsEmpty(this.searchCustomFieldsView, viewModelCustomFieldsText);
            to.go.ui.chatpane.views.BindingAdapters.hideViewIfTextIsEmpty(this.searchInviteOrJoinButton, viewModelInviteOrJoinButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchNameView, viewModelName);
            to.go.ui.utils.dataBinding.ViewBindingAdapters.showDeactivatedBanner(this.searchNameView, viewModelIsDeactivated);
            to.go.ui.chatpane.views.BindingAdapters.hideViewIfTextIsEmpty(this.searchSubtextView, viewModelSubText);
        }
        // Runs outside the mask check, so the avatar binding flushes its own pending changes on
        // every pass, including passes triggered only by bit 0x1.
        executeBindingsOn(searchAvatarView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchAvatarView
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
