/*
 * Binds one profile row, made of a container and two text views, to six values: a header, a text,
 * a right drawable, a linkify switch, a click listener and a visibility switch. Each setter stores
 * its value, ORs one bit into mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose masks match. invalidateAll
 * sets bit 0x40, which every mask in executeBindings includes, so a full pass refreshes every
 * view. No observable field is registered, so values change only through the setters or
 * setVariable.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContactProfileAvailableItemViewBindingImpl extends ContactProfileAvailableItemViewBinding   {

    /**
     * Both tables are null because every view comes from a tagged slot of the three-element
     * bindings array, so no include or extra id lookup is needed.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ContactProfileAvailableItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three is the size of the bindings array: slot 0 is the root layout, slot 1 the header
        // text view and slot 2 the body text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContactProfileAvailableItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means this binding never registers an observable, which is why
        // onFieldChange below returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find each view once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so the views show the initial field values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because every mask in executeBindings
                // includes 0x40, which makes the single-property bits redundant.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, meaning a setter or invalidateAll ran after the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for unknown ids. Ids 42 and 41
     * unbox a Boolean, so they need a non-null value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setDrawableRight((android.graphics.drawable.Drawable) variable);
        }
        else if (42 == variableId) {
            setLinkify((boolean) variable);
        }
        else if (26 == variableId) {
            setHeader((java.lang.String) variable);
        }
        else if (45 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else if (41 == variableId) {
            setIsVisible((java.lang.Boolean) variable);
        }
        else if (60 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, mark its bit, notify that property id,
     * then request a rebind. The bits are 0x1 drawable, 0x2 linkify, 0x4 header, 0x8 click, 0x10
     * visibility and 0x20 text.
     */
    public void setDrawableRight(@Nullable android.graphics.drawable.Drawable DrawableRight) {
        this.mDrawableRight = DrawableRight;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setLinkify(boolean Linkify) {
        this.mLinkify = Linkify;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public void setHeader(@Nullable java.lang.String Header) {
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setIsVisible(boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter that runs during this
        // pass sets a fresh bit and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable drawableRight = mDrawableRight;
        boolean linkify = mLinkify;
        java.lang.String header = mHeader;
        android.view.View.OnClickListener onClick = mOnClick;
        boolean isVisible = mIsVisible;
        java.lang.String text = mText;
        int ifElseValue0 = 0;
        // 0x50 is visibility (0x10) or a full refresh (0x40). For example, setIsVisible(false)
        // alone leaves 0x10, so this block yields GONE.
        if ((dirtyFlags & 0x50L) != 0) {
            if ((dirtyFlags & 0x50L) != 0) {
                if (isVisible) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // a hidden item takes no space
            ifElseValue0 = isVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView0.setVisibility(ifElseValue0);
        }
        // Each remaining mask pairs one property bit with 0x40: 0x48 click, 0x44 header, 0x60
        // text, 0x41 drawable, 0x42 linkify. After setHeader alone, dirtyFlags is 0x4, so only the
        // header line runs.
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView0.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, header);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, text);
        }
        // The drawable and linkify both act on the body text view, mboundView2, not on the header.
        if ((dirtyFlags & 0x41L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.mboundView2, drawableRight);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            to.go.ui.utils.dataBinding.ViewBindingAdapters.setLinkify(mboundView2, linkify);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
