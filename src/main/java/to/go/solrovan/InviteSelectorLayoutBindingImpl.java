/*
 * Binds a screen that shows two copies of the invite selector item layout, one for team members
 * and one for guests, and connects each item's invite button to a click listener taken from the
 * view model. mapBindings collects the views once into a six-slot array, and the superclass
 * receives them from that array. mDirtyFlags then records what changed, and executeBindings reads
 * and clears those bits and pushes only the affected values. The two included item bindings are
 * invalidated, checked for pending work and given the lifecycle owner along with this binding, and
 * they are executed at the end of every pass.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import to.go.R;
import to.go.ui.invite.InviteSelectorViewModel;

public class InviteSelectorLayoutBindingImpl extends InviteSelectorLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 the inner LinearLayout, 2 and 3 the two included item
        // bindings, and 4 and 5 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Both includes sit inside the view at slot 1; the first lands in slot 2 (guestItem) and
        // the second in slot 3 (teamItem), matching the casts in the constructor.
        sIncludes.setIncludes(1, 
            new String[] {"invite_selector_item_layout", "invite_selector_item_layout"},
            new int[] {2, 3},
            new int[] {R.layout.invite_selector_item_layout,
                R.layout.invite_selector_item_layout});
        // Views listed here are found by resource id rather than by binding tag; the toolbar goes
        // to slot 4 and the separator to slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_toolbar, 4);
        sViewsWithIds.put(R.id.separator_line, 5);
    }
    // views
    @NonNull
    private final LinearLayout layoutView0;
    @NonNull
    private final LinearLayout layoutView1;

    public InviteSelectorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and returns the array that the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private InviteSelectorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two ids handled in onFieldChange: 0 for guestItem
        // and 1 for teamItem.
        super(bindingComponent, root, 2
            , (Toolbar) bindings[4]
            , (InviteSelectorItemLayoutBinding) bindings[3]
            , (View) bindings[5]
            , (InviteSelectorItemLayoutBinding) bindings[2]
            );
        setContainedBinding(this.guestItem);
        this.layoutView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.layoutView0.setTag(null);
        this.layoutView1 = (LinearLayout) bindings[1];
        this.layoutView1.setTag(null);
        setContainedBinding(this.teamItem);
        setRootTag(root);
        // Runs last so every field is assigned before the first bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x8. This still
                // covers everything, because executeBindings tests 0x8 for the fixed text and 0xc
                // for the listeners.
                mDirtyFlags = 0x8L;
        }
        // The child items are invalidated too, since their own flags decide what they redraw when
        // this binding executes them.
        teamItem.invalidateAll();
        guestItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either included item has changes not yet
        // applied.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (teamItem.hasPendingBindings()) {
            return true;
        }
        if (guestItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 63 returns false, telling the caller this layout has no such variable;
        // the value is not stored.
        boolean variableSet = true;
        if (63 == variableId) {
            setViewModel((InviteSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InviteSelectorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only the view model bit is set, so the next pass rebinds the two listeners but skips
            // reloading the strings and drawables.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of id 63, the same id that setVariable accepts for the view model.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded to both items so they observe with the same owner as the parent.
        this.teamItem.setLifecycleOwner(lifecycleOwner);
        this.guestItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 or 1 returns false and leaves the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeGuestItem((InviteSelectorItemLayoutBinding) object, fieldId);
            case 1 :
                return onChangeTeamItem((InviteSelectorItemLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGuestItem(InviteSelectorItemLayoutBinding GuestItem, int fieldId) {
        // Only fieldId 0 marks the item dirty; any other id returns false, and no rebind is
        // requested for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTeamItem(InviteSelectorItemLayoutBinding TeamItem, int fieldId) {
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
            // Reading and zeroing under the lock means a change that arrives during binding sets
            // fresh bits and is handled by a later pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        InviteSelectorViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onInviteGuestClick
        View.OnClickListener viewModelOnInviteGuestClick = null;
        // viewModel.onInviteTeamMemberClick
        View.OnClickListener viewModelOnInviteTeamMemberClick = null;

        // 0xc is the view model bit 0x4 or the full-refresh bit 0x8. For example, after
        // setViewModel the flags are 0x4, so this block runs but the 0x8 block below does not.
        if ((dirtyFlags & 0xcL) != 0) {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With a null view model both listeners stay null, and null is what gets set on the
            // item buttons.
            if (viewModelJavaLangObjectNull) {
                viewModelOnInviteTeamMemberClick = viewModel.getOnInviteTeamMemberClick();
                viewModelOnInviteGuestClick = viewModel.getOnInviteGuestClick();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The fixed texts and images come from resources and are pushed only on a full
            // refresh, which invalidateAll requests.
            this.guestItem.setName(getRoot().getResources().getString(R.string.invite_selector_guests_name));
            this.guestItem.setDescription(getRoot().getResources().getString(R.string.invite_selector_guests_description));
            this.guestItem.setButtonLabel(getRoot().getResources().getString(R.string.invite_selector_guests_button_label));
            this.guestItem.setImageSrc(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.guests));
            this.teamItem.setName(getRoot().getResources().getString(R.string.invite_selector_team_name));
            this.teamItem.setDescription(getRoot().getResources().getString(R.string.invite_selector_team_description));
            this.teamItem.setButtonLabel(getRoot().getResources().getString(R.string.invite_selector_team_button_label));
            this.teamItem.setImageSrc(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.team_members));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.guestItem.setOnInviteButtonClick(viewModelOnInviteGuestClick);
            this.teamItem.setOnInviteButtonClick(viewModelOnInviteTeamMemberClick);
        }
        // The children run after their values are set, so the new name, image and listener appear
        // in this same pass.
        executeBindingsOn(teamItem);
        executeBindingsOn(guestItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): guestItem
        flag 1 (0x2L): teamItem
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
