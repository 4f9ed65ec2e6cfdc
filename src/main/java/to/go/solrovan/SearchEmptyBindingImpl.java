/*
 * Applies the guest flag of the search_empty layout to two views: a text view shown for guests and
 * the type-to-get-started container shown otherwise. setGuest stores the value, sets bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings reads and clears both bits
 * before updating the two visibilities. The layout has no observable inputs, so onFieldChange
 * never marks anything.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public class SearchEmptyBindingImpl extends SearchEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The search message gets a slot, index 3 of four, only so the base class can expose it;
        // no expression writes to it.
        sViewsWithIds.put(R.id.search_message, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public SearchEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is registered, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.typeToGetStarted.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask, so a full invalidation alone updates both
                // visibilities even if the guest was never set.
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
        // Id 24, the id setGuest reports, is the only variable accepted; any other returns false.
        if (24 == variableId) {
            setGuest((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGuest(@Nullable Boolean Guest) {
        this.mGuest = Guest;
        synchronized(this) {
            // OR keeps a pending full-refresh bit, so setting the guest right after construction
            // still leaves a complete pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        java.lang.Boolean guest = mGuest;
        boolean androidxDatabindingViewDataBindingSafeUnboxGuest1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxGuest = false;

        if ((dirtyFlags & 0x3L) != 0) {


            // safeUnbox maps a null guest to false. Example: TRUE gives true here and false below;
            // null or FALSE gives false here and true below, so the two views always receive
            // opposite values.
            androidxDatabindingViewDataBindingSafeUnboxGuest = androidx.databinding.ViewDataBinding.safeUnbox(guest);
            // val !androidx.databinding.ViewDataBinding.safeUnbox(Guest)
            androidxDatabindingViewDataBindingSafeUnboxGuest1 = !androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxGuest);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(androidxDatabindingViewDataBindingSafeUnboxGuest));
            this.typeToGetStarted.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(androidxDatabindingViewDataBindingSafeUnboxGuest1));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
