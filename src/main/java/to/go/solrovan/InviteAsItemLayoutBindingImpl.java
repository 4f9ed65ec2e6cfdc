/*
 * Keeps the five invite-item views in step with the values set on the binding. Each setter stores
 * its value, sets one bit (0x1 image, 0x2 title, 0x4 description, 0x8 selected, 0x10 click
 * handler), notifies its property id and asks for a rebind. executeBindings takes and clears the
 * bits, then writes only the views whose mask shares a bit with them. Bit 0x20 is the full-refresh
 * bit and is included in every mask. No observable fields are watched, so onFieldChange returns
 * false for every callback.
 */
package to.go.solrovan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InviteAsItemLayoutBindingImpl extends InviteAsItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null, so every view is located by its binding tag alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout itemLayout;
    @NonNull
    private final android.widget.ImageView imageView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView descriptionView;
    @NonNull
    private final android.widget.RadioButton selectedRadioButton;

    public InviteAsItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 5 slots are the root LinearLayout at index 0, then the image, the title, the
        // description and the radio button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InviteAsItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero observable slots, because every input is a plain value set through a setter.
        super(bindingComponent, root, 0
            );
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[3];
        this.descriptionView.setTag(null);
        this.selectedRadioButton = (android.widget.RadioButton) bindings[4];
        this.selectedRadioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x20; since every mask includes it, the next pass writes all five
                // views.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids map to setters as 27 image, 61 title, 14 description, 52 selected and 46 click
        // handler; any other id returns false.
        if (27 == variableId) {
            setImage((android.graphics.drawable.Drawable) variable);
        }
        else if (61 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else if (52 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (46 == variableId) {
            setOnClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImage(@Nullable android.graphics.drawable.Drawable Image) {
        this.mImage = Image;
        synchronized(this) {
            // Bit 0x1 enables only the image branch (mask 0x21).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 enables only the title branch (0x22).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    public void setDescription(@Nullable java.lang.String Description) {
        this.mDescription = Description;
        synchronized(this) {
            // Bit 0x4 enables only the description branch (0x24).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // Bit 0x8 enables the unboxing and the radio button (0x28).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public void setOnClickHandler(@Nullable android.view.View.OnClickListener OnClickHandler) {
        this.mOnClickHandler = OnClickHandler;
        synchronized(this) {
            // Bit 0x10 enables only the click-listener branch (0x30).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared; a setter that runs after that point
        // sets its bit again, so the next pass writes its value.
        android.graphics.drawable.Drawable image = mImage;
        java.lang.String title = mTitle;
        java.lang.String description = mDescription;
        java.lang.Boolean selected = mSelected;
        boolean selectedBoolean = false;
        android.view.View.OnClickListener onClickHandler = mOnClickHandler;

        if ((dirtyFlags & 0x28L) != 0) {

            // safeUnbox turns null into false. For example, if setSelected(null) was called, the
            // radio button ends up unchecked.
            selectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(selected);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The listener goes on the whole row layout rather than on the radio button; a null
            // handler removes the previous one.
            this.itemLayout.setOnClickListener(onClickHandler);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, image);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, description);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // The adapter calls setChecked only when the checked state differs from the requested
            // one.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectedRadioButton, selectedBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): title
        flag 2 (0x4L): description
        flag 3 (0x8L): selected
        flag 4 (0x10L): onClickHandler
        flag 5 (0x20L): null
    flag mapping end*/
}
