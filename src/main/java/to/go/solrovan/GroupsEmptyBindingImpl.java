/*
 * Binds the empty-groups placeholder to one nullable Boolean guest flag. When the flag is true,
 * the description shows the guest wording and the create-group button gets a false visibility
 * flag. When it is false or null, the default wording shows and the button gets true. setGuest
 * sets a dirty bit and asks for a rebind. executeBindings later copies and clears the bits under
 * the object lock, then applies the text and the visibility in one pass. The constructor takes the
 * three views from the mapped bindings array and calls invalidateAll, so the first pass binds
 * everything.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public class GroupsEmptyBindingImpl extends GroupsEmptyBinding  {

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
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * Bit 0x1 marks a guest change and 0x2 a full invalidation. The value starts at -1 (all bits
     * set), so the binding counts as pending even before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public GroupsEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots, which the private constructor reads as 0 for the scroll
        // view, 1 for the description text and 2 for the button; there are no includes or
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GroupsEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            );
        // The tags used to locate the views are cleared once each view is captured.
        this.createGroupButton.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2 rather than OR-ing it in, because a full rebind already covers
                // any single-variable bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding has no child bindings, so pending work means only its own dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 is the variable id of the guest flag. Any other id returns false, so the caller can
        // tell the variable does not belong to this layout.
        if (24 == variableId) {
            // A non-Boolean value fails the cast with a ClassCastException; null is accepted.
            setGuest((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGuest(@Nullable Boolean Guest) {
        this.mGuest = Guest;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told the property changed before the rebind actually runs.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setGuest racing with this pass sets a
            // fresh bit and requests another rebind, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean guest = mGuest;
        java.lang.String viewmodelIsGuestPageDescriptionViewDescriptionBooleanapptoGroupsViewModelAppInviteDescriptionBooleanapptoGroupsViewModelDefaultDescription = null;
        boolean viewmodelIsGuestPageDescriptionViewCreateGroupButtonVisibilityBooleanapptoGroupsViewModelAppVisibleGONE = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxGuest = false;

        // 0x3 is either a guest change or a full invalidation; if neither bit is set, no view is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(guest)
                    androidxDatabindingViewDataBindingSafeUnboxGuest = androidx.databinding.ViewDataBinding.safeUnbox(guest);
                if((dirtyFlags & 0x3L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxGuest) {
                            // 0x8 and 0x4 record only which side of the guest condition was taken;
                            // they are set on the local copy alone.
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(guest) ? @string/empty_guest_groups_tab_description : @string/empty_groups_tab_description
                    viewmodelIsGuestPageDescriptionViewDescriptionBooleanapptoGroupsViewModelAppInviteDescriptionBooleanapptoGroupsViewModelDefaultDescription = ((androidxDatabindingViewDataBindingSafeUnboxGuest) ? (mboundView1.getResources().getString(R.string.empty_guest_groups_tab_description)) : (mboundView1.getResources().getString(R.string.empty_groups_tab_description)));


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(guest)
                    viewmodelIsGuestPageDescriptionViewCreateGroupButtonVisibilityBooleanapptoGroupsViewModelAppVisibleGONE = !androidxDatabindingViewDataBindingSafeUnboxGuest;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null guest unboxes to false. The create-group button is then visible (visibility
            // is true), and the default text resource is shown.
            this.createGroupButton.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewmodelIsGuestPageDescriptionViewCreateGroupButtonVisibilityBooleanapptoGroupsViewModelAppVisibleGONE));
            // Example: with guest set to true, the text becomes the
            // empty_guest_groups_tab_description string, looked up through the text view's
            // resources at bind time, and the button converter receives false.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelIsGuestPageDescriptionViewDescriptionBooleanapptoGroupsViewModelAppInviteDescriptionBooleanapptoGroupsViewModelDefaultDescription);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Guest is a plain Boolean rather than an observable, and the local field count passed to
        // super is 0, so no field change can arrive here.
        return false;
    }
}
