/*
 * Shows or hides a message header and sets its left padding from two booleans. Each setter stores
 * its value, sets its dirty bit (0x1 isVisible, 0x2 avatarVisibility, 0x4 full invalidation) and
 * asks for a rebind. executeBindings takes and clears the bits under the lock and updates only the
 * parts that depend on them. No observable fields are registered, so onFieldChange never reports a
 * change.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import to.go.R;

public class SelectivelyVisibleMessageHeaderBindingImpl extends SelectivelyVisibleMessageHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public SelectivelyVisibleMessageHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root LinearLayout is the only mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SelectivelyVisibleMessageHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first pass applies both visibility and padding from the default
        // false values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Variable id 41 goes to setIsVisible and id 7 to setAvatarVisibility; other ids return
        // false. The Object is unboxed to boolean, so a null argument throws NullPointerException.
        if (41 == variableId) {
            setIsVisible((boolean) variable);
        }
        else if (7 == variableId) {
            setAvatarVisibility((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsVisible(boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setAvatarVisibility(boolean AvatarVisibility) {
        this.mAvatarVisibility = AvatarVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isVisible = mIsVisible;
        boolean avatarVisibility = mAvatarVisibility;
        // Holds the left padding in pixels, as getDimension returns it; it stays 0 when mask 0x6
        // does not match, but in that case it is not applied either.
        float rootLayoutAndroidDimenSelectivelyVisibleHeaderLeftMarginGroupRootLayoutAndroidDimenSelectivelyVisibleHeaderLeftMarginIndividual = 0.0f;

        // True picks the group dimension and false the individual one. Example: after
        // setAvatarVisibility(true) the flags are 0x2, so only this branch and the padding call
        // run, using the group value.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(avatarVisibility) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read avatarVisibility ? @dimen/selectively_visible_header_left_margin_group : @dimen/selectively_visible_header_left_margin_individual
            rootLayoutAndroidDimenSelectivelyVisibleHeaderLeftMarginGroupRootLayoutAndroidDimenSelectivelyVisibleHeaderLeftMarginIndividual = ((avatarVisibility) ? (rootLayout.getResources().getDimension(R.dimen.selectively_visible_header_left_margin_group)) : (rootLayout.getResources().getDimension(R.dimen.selectively_visible_header_left_margin_individual)));
        }
        // Mask 0x5 covers isVisible and full invalidation, so an avatarVisibility change alone
        // leaves the visibility untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            this.rootLayout.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(isVisible));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.rootLayout, rootLayoutAndroidDimenSelectivelyVisibleHeaderLeftMarginGroupRootLayoutAndroidDimenSelectivelyVisibleHeaderLeftMarginIndividual);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields to report.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isVisible
        flag 1 (0x2L): avatarVisibility
        flag 2 (0x4L): null
    flag mapping end*/
}
