/*
 * Binds the home list header layout, whose root LinearLayout, divider view and two TextViews are
 * pulled from the inflated hierarchy and handed to the base class. The layout declares no
 * variables and watches no observable fields, so the dirty mask only ever holds the ALL bit.
 * executeBindings clears that bit and writes no view property.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import to.go.R;

/**
 * Dirty bits: 0x1 ALL.
 */
public class HomeListHeaderViewBindingImpl extends HomeListHeaderViewBinding {

  /**
   * The only dirty bit: invalidateAll sets it and executeBindings clears the whole mask.
   */
  private static final long FLAG_ALL = 0x1L;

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
  private final android.widget.LinearLayout mboundView0;

  public HomeListHeaderViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a four-slot array. Slot 0 is the root LinearLayout and slots 1 to 3 are
    // the divider and the two TextViews cast in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private HomeListHeaderViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The views' tags are cleared once they are captured, and setRootTag then marks root as
    // belonging to this binding.
    this.mboundView0.setTag(null);
    this.divider.setTag(null);
    this.homeHeaderFirstText.setTag(null);
    this.homeHeaderSecondText.setTag(null);
    setRootTag(root);
    // Field initializers have already run at this point, so this replaces the all-ones start value
    // with FLAG_ALL and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR, so any earlier bits are replaced by the single ALL bit.
        mDirtyFlags = FLAG_ALL;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero mask counts as pending, which here can only be FLAG_ALL before a pass has run.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // No variable is declared for this layout, so every id is reported as not set.
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero observed fields were registered, so no field change can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is copied and cleared under the lock, so a flag set while a pass runs waits for
      // the next rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set, and the constructor narrows it to FLAG_ALL before any pass runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
