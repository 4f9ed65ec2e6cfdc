/*
 * Implements the contact list item binding: each of five setters stores its value, ORs its own bit
 * into mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under the lock
 * and updates only views whose inputs changed. The selection flag drives both the check icon and
 * the row background color, and showAvatar drives avatar visibility. The avatar URL, name and
 * description go directly to the avatar view and the two text views. No observable fields are
 * registered, so only the setters or invalidateAll cause a rebind.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public class ContactListItemBindingImpl extends ContactListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The dummy view has an id but no expressions; slot 5 lets the constructor pass it to the
        // superclass.
        sViewsWithIds.put(R.id.dummy_view, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ContactListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root layout in 0, the four bound views in 1 to 4, the dummy view in 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContactListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since no observable is watched; onFieldChange accordingly handles
        // nothing.
        super(bindingComponent, root, 0
            , (to.go.ui.contacts.AvatarView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.avatarView.setTag(null);
        this.check.setTag(null);
        this.emailView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask tested in executeBindings (0x21, 0x30, 0x22, 0x28, 0x24),
                // so the first bind writes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, this binding's own bits are the only pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id routes to one setter with a cast, so a value of the wrong type throws
        // ClassCastException; unknown ids return false.
        if (39 == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setAvatarUrl((java.lang.String) variable);
        }
        else if (44 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else if (56 == variableId) {
            setShowAvatar((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // Each setter sets only its own bit, so for example setName leads to just the nameView
            // update in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding about the property before scheduling the rebind.
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setAvatarUrl(@Nullable java.lang.String AvatarUrl) {
        this.mAvatarUrl = AvatarUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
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
    public void setShowAvatar(@Nullable java.lang.Boolean ShowAvatar) {
        this.mShowAvatar = ShowAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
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
            // Snapshot and clear under the lock so a setter call during binding leaves a bit set
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = mIsSelected;
        java.lang.String avatarUrl = mAvatarUrl;
        java.lang.String name = mName;
        java.lang.String description = mDescription;
        android.graphics.drawable.Drawable androidDrawableCheckedViewDatabindingDrawableCheckAndroidDrawableUncheckedCheckGetDrawableIsSelected = null;
        int androidxDatabindingViewDataBindingSafeUnboxShowAvatar = 0;
        boolean showAvatarGet = false;
        java.lang.Boolean showAvatar = mShowAvatar;
        int isSelectedViewDatabindingColorMboundView0AndroidColorWindowBackgroundAndroidColorInviteItemUncheckedBackground = 0;
        boolean isSelectedGet = false;

        // 0x21 is isSelected or full invalidation. safeUnbox turns a null isSelected into false,
        // so null gives the unchecked drawable and the invite_item_unchecked_background color,
        // while true gives the checked drawable and WindowBackground.
        if ((dirtyFlags & 0x21L) != 0) {


                // read isSelected ? @drawable/checked : @drawable/unchecked
                androidDrawableCheckedViewDatabindingDrawableCheckAndroidDrawableUncheckedCheckGetDrawableIsSelected = androidx.appcompat.content.res.AppCompatResources.getDrawable(check.getContext(), ((androidx.databinding.ViewDataBinding.safeUnbox(isSelected)) ? R.drawable.checked : R.drawable.unchecked));


                // read isSelected ? @color/WindowBackground : @color/invite_item_unchecked_background
                isSelectedViewDatabindingColorMboundView0AndroidColorWindowBackgroundAndroidColorInviteItemUncheckedBackground = androidx.databinding.ViewDataBinding.getColorFromResource(mboundView0, ((androidx.databinding.ViewDataBinding.safeUnbox(isSelected)) ? R.color.WindowBackground : R.color.invite_item_unchecked_background));


                // read androidx.databinding.ViewDataBinding.safeUnbox(isSelected)
                isSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
            if((dirtyFlags & 0x21L) != 0) {
                if(isSelectedGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // 0x30 is showAvatar or full invalidation; a null showAvatar unboxes to false and yields
        // View.GONE, so the avatar takes no space, while true yields View.VISIBLE.
        if ((dirtyFlags & 0x30L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(showAvatar)
                showAvatarGet = androidx.databinding.ViewDataBinding.safeUnbox(showAvatar);
            if((dirtyFlags & 0x30L) != 0) {
                if(showAvatarGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(showAvatar) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxShowAvatar = ((androidx.databinding.ViewDataBinding.safeUnbox(showAvatar)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The avatar URL goes to the project's avatar adapter as set, including null.
            to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt.bindAvatarUrl(this.avatarView, avatarUrl);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.avatarView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowAvatar);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.check, androidDrawableCheckedViewDatabindingDrawableCheckAndroidDrawableUncheckedCheckGetDrawableIsSelected);
            // The resolved color is wrapped as a drawable and set as the root layout's background,
            // so the whole row reflects selection.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(isSelectedViewDatabindingColorMboundView0AndroidColorWindowBackgroundAndroidColorInviteItemUncheckedBackground));
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // The description text is shown in emailView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailView, description);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // The name text is shown in nameView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): avatarUrl
        flag 2 (0x4L): name
        flag 3 (0x8L): description
        flag 4 (0x10L): showAvatar
        flag 5 (0x20L): null
        flag 6 (0x40L): showAvatar ? View.VISIBLE : View.GONE
        flag 7 (0x80L): showAvatar ? View.VISIBLE : View.GONE
        flag 8 (0x100L): isSelected ? @color/WindowBackground : @color/invite_item_unchecked_background
        flag 9 (0x200L): isSelected ? @color/WindowBackground : @color/invite_item_unchecked_background
        flag 10 (0x400L): isSelected ? @drawable/checked : @drawable/unchecked
        flag 11 (0x800L): isSelected ? @drawable/checked : @drawable/unchecked
    flag mapping end*/
}
