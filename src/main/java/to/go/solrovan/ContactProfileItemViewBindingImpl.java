/*
 * Binds a contact-profile item whose root LinearLayout holds two included child bindings, one for
 * the available layout and one for the unavailable layout, and forwards five values to them: right
 * drawable, header, click listener, show-request flag and text. Each setter stores its value, sets
 * one bit in mDirtyFlags (0x1 to 0x10), notifies listeners and requests a rebind. executeBindings
 * later takes and clears the bits and pushes only the changed values into the children before
 * running their bindings. The text picks which child is visible: non-empty text makes the
 * available child visible, while empty or null text makes the unavailable one visible. Bit 0x20
 * marks a full pass that re-applies every value.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import to.go.R;

public class ContactProfileItemViewBindingImpl extends ContactProfileItemViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: the root at index 0 and the two included layouts at indices 1 and
        // 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Under the root (index 0), the two included layouts go into slots 1 and 2, which is why
        // the constructor casts bindings[1] and bindings[2] to the child binding types.
        sIncludes.setIncludes(0, 
            new String[] {"contact_profile_available_item_view", "contact_profile_unavailable_item_view"},
            new int[] {1, 2},
            new int[] {R.layout.contact_profile_available_item_view,
                R.layout.contact_profile_unavailable_item_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final to.go.solrovan.ContactProfileAvailableItemViewBinding mboundView01;
    @NonNull
    private final to.go.solrovan.ContactProfileUnavailableItemViewBinding mboundView02;

    public ContactProfileItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a three-element array using the include
        // table, and the private constructor takes its views and child bindings from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContactProfileItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is tracked, so onFieldChange has nothing to react
        // to.
        super(bindingComponent, root, 0
        );
        this.mboundView01 = (to.go.solrovan.ContactProfileAvailableItemViewBinding) bindings[1];
        // Links the child to this binding so that its rebinds are driven through this parent
        // rather than scheduled on their own.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView02 = (to.go.solrovan.ContactProfileUnavailableItemViewBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        setRootTag(root);
        // Sets the full-pass bit so the first executeBindings pushes every value, including the
        // fixed linkify setting, into both children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x20 alone stands for all five setter bits, because
                // every mask tested in executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if either this binding or either child still has unapplied
            // changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are the bindable property ids the setters also notify with. An id not matched
        // here returns false so the caller knows this layout has no such variable. Passing null
        // for id 57 throws NullPointerException when the value is unboxed to boolean.
        if (16 == variableId) {
            setDrawableRight((android.graphics.drawable.Drawable) variable);
        }
        else if (26 == variableId) {
            setHeader((java.lang.String) variable);
        }
        else if (45 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else if (57 == variableId) {
            setShowRequest((boolean) variable);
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
     * All five setters follow the same pattern: store the value, set that value's bit under the
     * lock, notify with the same id used in setVariable, and schedule executeBindings.
     */
    public void setDrawableRight(@Nullable android.graphics.drawable.Drawable drawableRight) {
        this.mDrawableRight = drawableRight;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setHeader(@Nullable java.lang.String header) {
        this.mHeader = header;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setOnClick(@Nullable android.view.View.OnClickListener onClick) {
        this.mOnClick = onClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setShowRequest(boolean showRequest) {
        this.mShowRequest = showRequest;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    public void setText(@Nullable java.lang.String text) {
        this.mText = text;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the bits under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable drawableRight = mDrawableRight;
        java.lang.String header = mHeader;
        android.view.View.OnClickListener onClick = mOnClick;
        boolean showRequest = mShowRequest;
        java.lang.String text = mText;
        long dirtyFlags_0 = dirtyFlags;
        // read empty(text)
        boolean emptyText = false;
        // read ! empty(text)
        boolean emptyText_1 = false;
        // 0x30 means the text bit or the full-pass bit. For example, text "" gives emptyText true,
        // so the unavailable child is shown and the available one hidden. Text "Hi" does the
        // opposite.
        if (((dirtyFlags_0 & 0x30L) != 0)) {
                // read empty(text)
                emptyText = android.text.TextUtils.isEmpty(text);
                // read ! empty(text)
                emptyText_1 = !emptyText;
        }

        // Each mask is one setter bit ORed with 0x20. Here 0x22 means the header changed or this
        // is a full pass, and the header goes to both children.
        if ((dirtyFlags_0 & 0x22L) != 0) {
            this.mboundView01.setHeader(header);
            this.mboundView02.setHeader(header);
        }
        if ((dirtyFlags_0 & 0x30L) != 0) {
            this.mboundView01.setText(text);
            this.mboundView01.setIsVisible(emptyText_1);
            this.mboundView02.setIsVisible(emptyText);
        }
        if ((dirtyFlags_0 & 0x21L) != 0) {
            this.mboundView01.setDrawableRight(drawableRight);
            this.mboundView02.setDrawableRight(drawableRight);
        }
        if ((dirtyFlags_0 & 0x24L) != 0) {
            this.mboundView01.setOnClick(onClick);
            this.mboundView02.setOnClick(onClick);
        }
        // Only a full pass reaches this, so linkify on the available child is set to false once
        // after each invalidateAll.
        if ((dirtyFlags_0 & 0x20L) != 0) {
            this.mboundView01.setLinkify(false);
        }
        // The show-request flag goes only to the unavailable child.
        if ((dirtyFlags_0 & 0x28L) != 0) {
            this.mboundView02.setShowRequest(showRequest);
        }
        // The children run after receiving their new values, so those values reach their views in
        // this same pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
