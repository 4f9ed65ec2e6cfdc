/*
 * Shows the active-group count as a badge on the groups tab. The counter's visibility flag is true
 * only for counts above zero. Its text is the number up to 99, and the ninety_nine_plus_counter
 * string above that. The ObservableInt is registered as local field 0, so replacing the holder and
 * changing its value both set bit 0x1 and request a rebind. executeBindings then copies the bits,
 * works out the visibility flag and the text, and applies them together.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public class GroupsTabIconBindingImpl extends GroupsTabIconBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon is mapped by id, to slot 2. The counter in slot 1 and the root in slot 0
        // are found through their binding tags.
        sViewsWithIds.put(R.id.group_tab_icon, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bit 0x1 marks a count change and 0x2 a full invalidation. Bits 0x4 through 0x20 are branch
     * markers set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public GroupsTabIconBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GroupsTabIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.groupActiveCounter.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id of the count; a value that is not an ObservableInt fails the cast.
        if (3 == variableId) {
            setActiveGroupsCount((ObservableInt) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActiveGroupsCount(@Nullable ObservableInt ActiveGroupsCount) {
        // Stops listening to the previous holder and starts listening to the new one, so later
        // set() calls reach onFieldChange. Passing null only removes the old listener.
        updateRegistration(0, ActiveGroupsCount);
        this.mActiveGroupsCount = ActiveGroupsCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActiveGroupsCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActiveGroupsCount(ObservableInt ActiveGroupsCount, int fieldId) {
        // Only field id 0 marks the count dirty; any other id is ignored and returns false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt activeGroupsCount = mActiveGroupsCount;
        int activeGroupsCountGet = 0;
        java.lang.String activeGroupsCountIntegerToString = null;
        java.lang.String activeGroupsCountIntegerToStringOrNull = null;
        java.lang.String activeGroupsCountText = null;
        boolean activeGroupsCountCountGreaterThanInteger0 = false;
        boolean activeGroupsCountCountGreaterThanInteger99 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null holder leaves the count at 0, so the visibility flag is false and the
                // text is null.
                if (activeGroupsCount != null) {
                    // read activeGroupsCount.get()
                    activeGroupsCountGet = activeGroupsCount.get();
                }


                // read activeGroupsCount.get() > 99
                activeGroupsCountCountGreaterThanInteger99 = (activeGroupsCountGet) > (99);
                // read activeGroupsCount.get() > 0
                activeGroupsCountCountGreaterThanInteger0 = (activeGroupsCountGet) > (0);
            // 0x20 marks a count above 99. Otherwise 0x10 is set, which leads to the check below.
            if((dirtyFlags & 0x3L) != 0) {
                if(activeGroupsCountCountGreaterThanInteger99) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Within 99 or less, 0x8 marks a positive count that needs its digits, and 0x4 marks
            // zero or a negative value.
            if((dirtyFlags & 0x10L) != 0) {
                if(activeGroupsCountCountGreaterThanInteger0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                    // The value is read again here, only on the positive path, to build the digit
                    // string.
                    if (activeGroupsCount != null) {
                        // read activeGroupsCount.get()
                        activeGroupsCountGet = activeGroupsCount.get();
                    }
                    // read String.valueOf(activeGroupsCount.get())
                    activeGroupsCountIntegerToString = java.lang.String.valueOf(activeGroupsCountGet);
        }
        // Example: a count of 5 sets 0x10 and 0x8, giving the text "5". A count of 0 sets 0x10 and
        // 0x4, giving null.
        if ((dirtyFlags & 0x10L) != 0) {
            // read activeGroupsCount.get() > 0 ? String.valueOf(activeGroupsCount.get()) : null
            activeGroupsCountIntegerToStringOrNull = ((activeGroupsCountCountGreaterThanInteger0) ? (activeGroupsCountIntegerToString) : (null));
        }
        // Example: a count of 150 sets 0x20 and never 0x10, so the digit string is not built and
        // the ninety_nine_plus_counter resource is used.
        if ((dirtyFlags & 0x3L) != 0) {
            // read activeGroupsCount.get() > 99 ? @string/ninety_nine_plus_counter : (activeGroupsCount.get() > 0 ? String.valueOf(activeGroupsCount.get()) : null)
            activeGroupsCountText = ((activeGroupsCountCountGreaterThanInteger99) ? (groupActiveCounter.getResources().getString(R.string.ninety_nine_plus_counter)) : (activeGroupsCountIntegerToStringOrNull));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Visibility follows the greater-than-zero flag, so zero, negative and null counts all
            // pass false.
            this.groupActiveCounter.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(activeGroupsCountCountGreaterThanInteger0));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupActiveCounter, activeGroupsCountText);
        }
    }
}
