/*
 * Binds one InviteListItem to a row whose content is an included contact_list_item binding; name,
 * avatar URL, email, selection and avatar visibility are passed to that child binding. The email
 * and isSelected observables occupy local slots 0 and 1, and their changes, like setViewModel, set
 * bits in mDirtyFlags and ask for a rebind. executeBindings recomputes only the groups whose bits
 * are set, then runs the child's bindings in the same pass. The bits are 0x1 for email, 0x2 for
 * selection, 0x4 for the view model and 0x8 for a full invalidation.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class InviteListItemBindingImpl extends InviteListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table has one entry per binding slot (2); slot 0, the root, contains
        // contact_list_item, whose binding is placed at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"contact_list_item"},
            new int[] {1},
            new int[] {to.go.R.layout.contact_list_item});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final to.go.solrovan.ContactListItemBinding contactItem;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public InviteListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private InviteListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields are the email and isSelected observables registered in
        // executeBindings.
        super(bindingComponent, root, 2);
        this.contactItem = (to.go.solrovan.ContactListItemBinding) bindings[1];
        // Registers contactItem as a child binding of this one.
        setContainedBinding(this.contactItem);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside every mask tested in executeBindings (0xd, 0xc and 0xe). The
                // child is invalidated as well, so both levels rebuild.
                mDirtyFlags = 0x8L;
        }
        contactItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as pending for the row, so callers that check this
        // binding also see the child's state.
        if (contactItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (63 == variableId) {
            setViewModel((to.go.ui.invite.InviteViewModel.InviteListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable to.go.ui.invite.InviteViewModel.InviteListItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner down so the child binding uses it too.
        contactItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the email observable and slot 1 is isSelected, matching the
                // updateRegistration calls in executeBindings.
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.databinding.ObservableBoolean ViewModelIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailGet = null;
        java.lang.String viewModelAvatarUrl = null;
        to.go.ui.invite.InviteViewModel.InviteListItem viewModel = mViewModel;
        boolean viewModelIsSelectedGet = false;
        java.lang.String viewModelName = null;
        boolean notViewModelIsSignUp = false;
        boolean viewModelIsSignUp = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        androidx.databinding.ObservableBoolean viewModelIsSelected = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd is email, view model or full invalidation: the description is recomputed
            // when any of them changes.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.email;
                    }
                    // Moves the slot-0 observer to the current email field; a null view model
                    // leaves the slot unobserved and the description null.
                    updateRegistration(0, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.get()
                        viewModelEmailGet = viewModelEmail.get();
                    }
            }

            // Mask 0xc covers only the view model and full invalidation, because name, isSignUp
            // and avatarUrl are plain fields and are reread only when the view model is replaced.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                        // read viewModel.isSignUp
                        viewModelIsSignUp = viewModel.isSignUp;
                        // read viewModel.avatarUrl
                        viewModelAvatarUrl = viewModel.avatarUrl;
                    }


                    // read !viewModel.isSignUp
                    notViewModelIsSignUp = !viewModelIsSignUp;
            }

            // Mask 0xe is selection, view model or full invalidation; a null field leaves the row
            // unselected.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelected
                        viewModelIsSelected = viewModel.isSelected;
                    }
                    updateRegistration(1, viewModelIsSelected);


                    if (viewModelIsSelected != null) {
                        // read viewModel.isSelected.get()
                        viewModelIsSelectedGet = viewModelIsSelected.get();
                    }
            }
        }
        // Example: if only the email changed, the dirty bits are 0x1. Then 0x1 & 0xd is non-zero,
        // so the description is updated, while 0x1 & 0xc and 0x1 & 0xe are zero, so the name,
        // avatar and selection are not touched.
        if ((dirtyFlags & 0xcL) != 0) {
                this.contactItem.setName(viewModelName);
                this.contactItem.setAvatarUrl(viewModelAvatarUrl);
                // The avatar is shown only when the item is not a sign-up entry; a null view model
                // leaves isSignUp false, so the avatar is shown.
                this.contactItem.setShowAvatar(notViewModelIsSignUp);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.contactItem.setDescription(viewModelEmailGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.contactItem.setIsSelected(viewModelIsSelectedGet);
        }
        // Runs the child's pending bindings now, so the values set above reach its views in this
        // pass.
        executeBindingsOn(contactItem);
    }
}
