/*
 * Binds an invite-type chooser screen to an InviteAsViewModel: a clickable text view, an email
 * text view and two included item layouts whose titles, images, click handlers and selected state
 * come from resources and the view model. Changes are tracked as bits in mDirtyFlags.
 * setViewModel, invalidateAll and observable callbacks set bits and request a rebind, and
 * executeBindings later consumes the bits to decide which views to refresh. Clicks on the first
 * text view go through a numbered callback into _internalCallbackOnClick, which forwards them to
 * the current view model.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class InviteAsLayoutBindingImpl extends InviteAsLayoutBinding implements to.go.norlenor.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The binding array has seven slots: indices 0 to 3 are laid-out views, 4 and 5 hold the
        // two included item bindings placed inside view 3, and 6 is the toolbar found by its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(3, 
            new String[] {"invite_as_item_layout", "invite_as_item_layout"},
            new int[] {4, 5},
            new int[] {to.go.R.layout.invite_as_item_layout,
                to.go.R.layout.invite_as_item_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar carries no expressions, so it is only looked up by id and handed to the
        // superclass constructor.
        sViewsWithIds.put(to.go.R.id.invite_as_toolbar, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final to.go.solrovan.InviteAsItemLayoutBinding mboundView31;
    @NonNull
    private final to.go.solrovan.InviteAsItemLayoutBinding mboundView32;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public InviteAsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the seven-slot array that the
        // private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private InviteAsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding can register, matching the single local
        // field id 0 used for the invite selection.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (to.go.solrovan.InviteAsItemLayoutBinding) bindings[4];
        // Registers the included item binding as a child of this one, so later calls on this
        // binding can be passed down to it.
        setContainedBinding(this.mboundView31);
        this.mboundView32 = (to.go.solrovan.InviteAsItemLayoutBinding) bindings[5];
        setContainedBinding(this.mboundView32);
        setRootTag(root);
        // listeners
        mCallback15 = new to.go.norlenor.callback.OnClickListener(this, 1);
        // Forces a complete first bind, so resources and the click listener are applied even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2 in the mapping below, and it passes the 0x7, 0x6 and 0x4 tests in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        // Included bindings are invalidated too, so their own state is also rebound on the next
        // pass.
        mboundView31.invalidateAll();
        mboundView32.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding or either included item still has unapplied
            // changes. Own flags are read under the same lock used to write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView32.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 63 is accepted. Any other id returns false so the caller knows it was
        // not handled.
        if (63 == variableId) {
            setViewModel((to.go.ui.invite.InviteAsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable to.go.ui.invite.InviteAsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 passes the 0x7 and 0x6 tests but not 0x4, so a new view model refreshes
            // selection, email text and tab handlers without reloading resource strings and
            // drawables.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings get the same owner, so their lifecycle-aware updates follow this
        // screen.
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView32.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the invite selection observable registered in executeBindings.
                // No other id is registered, so any other id falls through to false.
                return onChangeViewModelInviteSelection((androidx.databinding.ObservableField<to.go.ui.invite.InviteAsViewModel.InviteSelection>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInviteSelection(androidx.databinding.ObservableField<to.go.ui.invite.InviteAsViewModel.InviteSelection> ViewModelInviteSelection, int fieldId) {
        // Only a fieldId of 0 marks the selection dirty, and returning true signals that a rebind
        // is needed. 0x1 passes only the 0x7 test, so a selection change updates just the two
        // selected states.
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
            // Flags are copied and cleared under the lock, so bits set by changes that arrive
            // while binding runs are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<to.go.ui.invite.InviteAsViewModel.InviteSelection> viewModelInviteSelection = null;
        to.go.ui.invite.InviteAsViewModel viewModel = mViewModel;
        java.lang.String viewModelInviteEmail = null;
        to.go.ui.invite.InviteAsViewModel.InviteSelection viewModelInviteSelectionGetValue = null;
        boolean viewModelInviteSelectionInviteSelectionGUEST = false;
        android.view.View.OnClickListener viewModelOnGuestsTabClick = null;
        boolean viewModelInviteSelectionInviteSelectionTEAMMEMBER = false;
        android.view.View.OnClickListener viewModelOnTeamMembersTabClick = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.inviteSelection
                    viewModelInviteSelection = viewModel.getInviteSelection();
                }
                // Re-registers local field 0 against the current observable and drops any listener
                // on a previous one. With a null view model the registration is cleared.
                updateRegistration(0, viewModelInviteSelection);


                // With no observable or a null value, both comparisons below are false and neither
                // item shows as selected.
                if (viewModelInviteSelection != null) {
                    // read viewModel.inviteSelection.get()
                    viewModelInviteSelectionGetValue = viewModelInviteSelection.get();
                }


                // read viewModel.inviteSelection.get() == to.go.ui.invite.InviteAsViewModel.InviteSelection.GUEST
                viewModelInviteSelectionInviteSelectionGUEST = (viewModelInviteSelectionGetValue) == (to.go.ui.invite.InviteAsViewModel.InviteSelection.GUEST);
                // read viewModel.inviteSelection.get() == to.go.ui.invite.InviteAsViewModel.InviteSelection.TEAM_MEMBER
                viewModelInviteSelectionInviteSelectionTEAMMEMBER = (viewModelInviteSelectionGetValue) == (to.go.ui.invite.InviteAsViewModel.InviteSelection.TEAM_MEMBER);
            // Email text and tab handlers depend only on the view model itself (0x2) or on the
            // initial pass (0x4), never on selection changes.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onGuestsTabClick
                    viewModelOnGuestsTabClick = viewModel.getOnGuestsTabClick();
                    // read viewModel.onTeamMembersTabClick
                    viewModelOnTeamMembersTabClick = viewModel.getOnTeamMembersTabClick();
                    // read viewModel.inviteEmail
                    viewModelInviteEmail = viewModel.getInviteEmail();
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on the first bind or after invalidateAll, because these values come from
            // resources and do not change with the view model.
            this.mboundView1.setOnClickListener(mCallback15);
            this.mboundView31.setTitle(getRoot().getResources().getString(to.go.R.string.invite_as_team_members_name));
            this.mboundView31.setDescription(getRoot().getResources().getString(to.go.R.string.invite_as_team_members_description));
            this.mboundView31.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), to.go.R.drawable.team_members));
            this.mboundView32.setTitle(getRoot().getResources().getString(to.go.R.string.invite_as_guest_name));
            this.mboundView32.setDescription(getRoot().getResources().getString(to.go.R.string.invite_as_guest_description));
            this.mboundView32.setImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), to.go.R.drawable.guests));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null view model these receive null, which blanks the email text and clears
            // both tab handlers.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelInviteEmail);
            this.mboundView31.setOnClickHandler(viewModelOnTeamMembersTabClick);
            this.mboundView32.setOnClickHandler(viewModelOnGuestsTabClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Each item is selected by identity comparison with one enum constant, so at most one
            // of the two is selected.
            this.mboundView31.setSelected(viewModelInviteSelectionInviteSelectionTEAMMEMBER);
            this.mboundView32.setSelected(viewModelInviteSelectionInviteSelectionGUEST);
        }
        // Included bindings execute after their inputs are set here, so they render the values
        // just passed in.
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView32);
    }
    /**
     * sourceId is ignored because only one callback, id 1, exists. The view model is copied into a
     * local, so a concurrent setViewModel cannot null it between the check and the call.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        to.go.ui.invite.InviteAsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, the click is dropped.
        if (viewModelJavaLangObjectNull) {




            viewModel.onInviteClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.inviteSelection
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
