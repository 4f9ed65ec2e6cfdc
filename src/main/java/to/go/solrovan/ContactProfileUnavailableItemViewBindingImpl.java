/*
 * Applies the unavailable contact-profile item's values to a root LinearLayout and three
 * TextViews. The state bits are 0x1 header, 0x2 visibility, 0x4 drawable, 0x8 click listener, 0x10
 * show-request and 0x20 full pass. The visibility flag shows or removes the whole root. The
 * show-request flag decides the rest: when false, the second TextView gets the right drawable and
 * the third TextView is gone. When true, the drawable is removed, the third TextView is visible
 * and the root becomes clickable. Setters only record values and bits, and executeBindings later
 * applies just the views whose inputs changed.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ContactProfileUnavailableItemViewBindingImpl extends ContactProfileUnavailableItemViewBinding {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ContactProfileUnavailableItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, one for the root and one for each TextView. There are no includes and no
        // ids, so mapBindings finds the views by their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactProfileUnavailableItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets the full-pass bit so the first executeBindings applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone triggers every update block below, because each mask there includes
                // it.
                mDirtyFlags = 0x20L;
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
        // Unmatched ids return false. Ids 41 and 57 are unboxed to boolean, so a null value for
        // either throws NullPointerException.
        if (26 == variableId) {
            setHeader((java.lang.String) variable);
        }
        else if (41 == variableId) {
            setIsVisible((boolean) variable);
        }
        else if (16 == variableId) {
            setDrawableRight((android.graphics.drawable.Drawable) variable);
        }
        else if (45 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else if (57 == variableId) {
            setShowRequest((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value, sets its own bit under the lock, notifies with its id and
     * schedules a rebind.
     */
    public void setHeader(@Nullable java.lang.String header) {
        this.mHeader = header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setIsVisible(boolean isVisible) {
        this.mIsVisible = isVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setDrawableRight(@Nullable android.graphics.drawable.Drawable drawableRight) {
        this.mDrawableRight = drawableRight;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setOnClick(@Nullable android.view.View.OnClickListener onClick) {
        this.mOnClick = onClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setShowRequest(boolean showRequest) {
        this.mShowRequest = showRequest;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so changes made during this pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String header = mHeader;
        boolean isVisible = mIsVisible;
        android.graphics.drawable.Drawable drawableRight = mDrawableRight;
        android.view.View.OnClickListener onClick = mOnClick;
        boolean showRequest = mShowRequest;
        long dirtyFlags_0 = dirtyFlags;
        // read isVisible ? View.VISIBLE : View.GONE
        int isVisibleViewVISIBLEViewGONE = 0;
        // read !showRequest ? drawableRight : null
        android.graphics.drawable.Drawable showRequestDrawableRightNull = null;
        // read !showRequest
        boolean showRequest_1 = false;
        // read !showRequest ? View.GONE : View.VISIBLE
        int showRequestViewGONEViewVISIBLE = 0;

        // 0x22 means the visibility bit or a full pass. isVisible false gives View.GONE, which
        // removes the whole row from layout, not just its content.
        if ((dirtyFlags_0 & 0x22L) != 0) {

                if (isVisible) {
                        // These higher bits are set only in the local copy to record which branch
                        // was taken, and they are never stored back into mDirtyFlags.
                        dirtyFlags_0 |= 0x80L;
                }
                else {
                        dirtyFlags_0 |= 0x40L;
                }
            // read isVisible ? View.VISIBLE : View.GONE
            isVisibleViewVISIBLEViewGONE = ((isVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            this.mboundView0.setVisibility(isVisibleViewVISIBLEViewGONE);
        }
        // 0x3c covers the drawable, click, show-request and full-pass bits, which are the inputs
        // that depend on the show-request flag.
        if ((dirtyFlags_0 & 0x3cL) != 0) {


            if ((dirtyFlags_0 & 0x30L) != 0) {
                if (showRequest) {
                        dirtyFlags_0 |= 0x200L;
                }
                else {
                        dirtyFlags_0 |= 0x100L;
                }
            }
            if ((dirtyFlags_0 & 0x34L) != 0) {
                if (showRequest) {
                        dirtyFlags_0 |= 0x800L;
                }
                else {
                        dirtyFlags_0 |= 0x400L;
                }
            }
                // read !showRequest
                showRequest_1 = !showRequest;


            // 0x30 means the show-request bit or a full pass. For example, showRequest true gives
            // showRequest_1 false, so the third TextView becomes VISIBLE.
            if ((dirtyFlags_0 & 0x30L) != 0) {
                    // read !showRequest ? View.GONE : View.VISIBLE
                    showRequestViewGONEViewVISIBLE = ((showRequest_1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                // The drawable passes through only when showRequest is false. Otherwise
                // showRequestDrawableRightNull stays null, which removes the right drawable.
                if (showRequest_1) {
                        // read !showRequest ? drawableRight : null
                        showRequestDrawableRightNull = drawableRight;
                }
        }
        if ((dirtyFlags_0 & 0x38L) != 0) {
            // The library adapter sets the listener and makes the view clickable only when the
            // flag is true. So with showRequest false the listener is kept but the row is not
            // clickable.
            ViewBindingAdapter.setOnClick(this.mboundView0, onClick, showRequest);
        }
        if ((dirtyFlags_0 & 0x21L) != 0) {
            // 0x21 means the header changed or this is a full pass, and the header is written into
            // the first TextView.
            TextViewBindingAdapter.setText(this.mboundView1, header);
        }
        if ((dirtyFlags_0 & 0x34L) != 0) {
            // 0x34 means the drawable or show-request changed, or a full pass, since either input
            // can change the drawable shown.
            TextViewBindingAdapter.setDrawableRight(this.mboundView2, showRequestDrawableRightNull);
        }
        if ((dirtyFlags_0 & 0x30L) != 0) {
            // The third TextView uses the value computed above under the same 0x30 mask, so it
            // never reads a stale default.
            this.mboundView3.setVisibility(showRequestViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
