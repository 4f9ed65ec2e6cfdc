/*
 * Renders one guest-access chip from a ChipItem. The avatar URL goes to the avatar view through a
 * binding adapter, and the name goes to the name text view. A lock drawable is placed to the right
 * of the name when the item reports its field as locked. The ChipItem is not registered for change
 * notifications, so only setViewModel or invalidateAll mark the chip dirty. Changes inside an item
 * already set appear only after one of those calls.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.invite.guests.GuestAccessViewModel;

public class GuestAccessChipViewBindingImpl extends GuestAccessChipViewBinding  {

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
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameView;

    /**
     * Bit 0x1 marks a view-model change and 0x2 a full invalidation; bits 0x4 and 0x8 are branch
     * markers used only inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public GuestAccessChipViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GuestAccessChipViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (to.go.ui.contacts.AvatarView) bindings[1]
            );
        this.avatarView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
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
        // 63 is the variable id of the chip view model; other ids return false, and a value of the
        // wrong type fails the cast.
        if (63 == variableId) {
            setViewModel((GuestAccessViewModel.ChipItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GuestAccessViewModel.ChipItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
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
        to.go.ui.invite.guests.GuestAccessViewModel.ChipItem viewModel = mViewModel;
        java.lang.String viewModelGetName = null;
        boolean viewModelIsFieldLocked = false;
        java.lang.String viewModelGetAvatarUrl = null;
        android.graphics.drawable.Drawable viewModelIsFieldLockedLockDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null view model, the name and URL stay null and the locked flag stays
                // false, so the avatar and text receive nulls and no lock is shown.
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelGetName = viewModel.getName();
                    // read viewModel.avatarUrl
                    viewModelGetAvatarUrl = viewModel.getAvatarUrl();
                    // read viewModel.isFieldLocked
                    viewModelIsFieldLocked = viewModel.isFieldLocked();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsFieldLocked) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                    // read viewModel.isFieldLocked ? @drawable/lock : null
                    viewModelIsFieldLockedLockDrawable = ((viewModelIsFieldLocked) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(nameView.getContext(), R.drawable.lock)) : (null));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three values are applied in one block, so the avatar, name and lock always come
            // from the same view-model snapshot.
            to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt.bindAvatarUrl(this.avatarView, viewModelGetAvatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelGetName);
            // A null drawable clears any lock icon set earlier, so an unlocked item shown in a
            // reused chip loses the icon.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.nameView, viewModelIsFieldLockedLockDrawable);
        }
    }
}
