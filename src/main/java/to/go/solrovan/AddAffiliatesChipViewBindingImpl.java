/*
 * Binds one chip view by copying the ChipItem's name into the name TextView whenever the item
 * changes or the binding is invalidated. The avatar view is located by id but not bound here.
 * setChipItem and invalidateAll set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings snapshots and clears the bits, then reads the name and writes it.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import to.go.R;
import to.go.selsabex.ChipItem;
import to.go.ui.contacts.AvatarView;

public class AddAffiliatesChipViewBindingImpl extends AddAffiliatesChipViewBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the avatar is found by id, at slot 2; slot 0 is the root and slot 1 is the name
    // TextView.
    sViewsWithIds.put(R.id.iv_avatar, 2);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public AddAffiliatesChipViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AddAffiliatesChipViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AvatarView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // tvName is assigned by the parent constructor, so its tag can only be cleared here, after
    // super has run.
    this.tvName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidate bit; together with the chip item bit 0x1 it forms the 0x3
        // mask checked in executeBindings.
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
    // Only variable id 12 is accepted; any other id returns false.
    if (12 == variableId) {
      setChipItem((ChipItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setChipItem(@Nullable ChipItem ChipItem) {
    this.mChipItem = ChipItem;
    synchronized(this) {
      // Setting the bit under the lock keeps it from being lost while executeBindings snapshots
      // and clears the mask.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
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
      // Snapshot and clear happen together under the lock, so changes arriving during binding
      // schedule another pass.
      mDirtyFlags = 0;
    }
    java.lang.String chipItemChipName = null;
    ChipItem chipItem = mChipItem;

    if ((dirtyFlags & 0x3L) != 0) {
                // A null chip item leaves chipItemChipName null, and that null is what the adapter
                // receives for tvName.
                if (chipItem != null) {
                    // read chipItem.getChipName()
                    chipItemChipName = chipItem.getChipName();
                }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, chipItemChipName);
        }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): chipItem
      flag 1 (0x2L): null
    flag mapping end*/
}
