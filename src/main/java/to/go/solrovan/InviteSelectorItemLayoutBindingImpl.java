/*
 * Implements the selector row binding without any observable fields: each of the five setters
 * stores its value, sets its own bit in mDirtyFlags, notifies the matching property id and asks
 * for a rebind. executeBindings takes and clears the bits, then sets each view property whose own
 * bit or the full-invalidation bit 0x20 is set. The bits are 0x1 for the listener, 0x2 for the
 * label, 0x4 for the name, 0x8 for the description and 0x10 for the image.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class InviteSelectorItemLayoutBindingImpl extends InviteSelectorItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This layout has no included layouts and no id-mapped views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public InviteSelectorItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views; the constructor reads indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InviteSelectorItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing here is observable. The order is heading at 2, image
        // at 1, button at 4 and subheading at 3, with the root at 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.heading.setTag(null);
        this.image.setTag(null);
        this.inviteTeamMemberButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subheading.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings (0x24, 0x30, 0x22, 0x21 and 0x28),
                // so each view property is rewritten.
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
        // Each variable id selects the setter that reports the same id to notifyPropertyChanged;
        // an unknown id returns false, and a value of the wrong type fails at the cast.
        if (47 == variableId) {
            setOnInviteButtonClick((android.view.View.OnClickListener) variable);
        }
        else if (9 == variableId) {
            setButtonLabel((java.lang.String) variable);
        }
        else if (44 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else if (29 == variableId) {
            setImageSrc((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnInviteButtonClick(@Nullable android.view.View.OnClickListener OnInviteButtonClick) {
        this.mOnInviteButtonClick = OnInviteButtonClick;
        synchronized(this) {
            // Each setter ORs in its own bit, so several setters called before one rebind are all
            // applied in a single executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setButtonLabel(@Nullable java.lang.String ButtonLabel) {
        this.mButtonLabel = ButtonLabel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable java.lang.String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setImageSrc(@Nullable android.graphics.drawable.Drawable ImageSrc) {
        this.mImageSrc = ImageSrc;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change ever marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields after the flags are cleared; a setter called after this point sets a
        // new bit and causes another pass.
        android.view.View.OnClickListener onInviteButtonClick = mOnInviteButtonClick;
        java.lang.String buttonLabel = mButtonLabel;
        java.lang.String name = mName;
        java.lang.String description = mDescription;
        android.graphics.drawable.Drawable imageSrc = mImageSrc;

        // Example: after only setName, the dirty bits are 0x4. Then 0x4 & 0x24 is non-zero, so the
        // heading is updated, while 0x4 & 0x30, 0x4 & 0x22, 0x4 & 0x21 and 0x4 & 0x28 are all
        // zero, so nothing else is touched.
        if ((dirtyFlags & 0x24L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heading, name);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image, imageSrc);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inviteTeamMemberButton, buttonLabel);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The listener goes on the root RelativeLayout, not on the button text view, so a tap
            // anywhere on the row triggers it; null clears it.
            this.mboundView0.setOnClickListener(onInviteButtonClick);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subheading, description);
        }
    }
}
