/*
 * Binds the active chats screen by holding the root LinearLayout, an inner FrameLayout and two
 * included child bindings, and by forwarding its single view model to both children. Pending work
 * is tracked in the bit mask mDirtyFlags, which is guarded by synchronizing on this. setViewModel
 * and invalidateAll set bits and request a rebind. executeBindings later snapshots and clears the
 * mask, pushes the view model into the children and runs their pending bindings. Lifecycle owners
 * and invalidation cascade to the children in the same way.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import to.go.R;
import to.go.ui.activeChats.ActiveChatsFragmentViewModel;
import to.talk.ui.utils.ContextMenuRecyclerView;

public class ActiveChatsFragmentBindingImpl extends ActiveChatsFragmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six binding slots: 0 and 1 are the root and the FrameLayout, 2 and 5 are the id-tagged
    // header and list, and 3 and 4 are the two layouts included inside slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, 
            new String[] {"active_chats_empty", "open_chat_sticky_pill"},
            new int[] {3, 4},
            new int[] {R.layout.active_chats_empty, R.layout.open_chat_sticky_pill});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.disable_dnd_header, 2);
    sViewsWithIds.put(R.id.list, 5);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final FrameLayout mboundView1;
  @NonNull
  private final ActiveChatsEmptyBinding mboundView11;
  @NonNull
  private final OpenChatStickyPillBinding mboundView12;

  public ActiveChatsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills a six-entry array indexed as laid out in the
    // static tables above; the private constructor then casts each slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActiveChatsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[2]
        , (ContextMenuRecyclerView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the mapping tag on this view once it has been captured in a field.
    this.mboundView0.setTag(null);
    this.mboundView1 = (FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (ActiveChatsEmptyBinding) bindings[3];
    setContainedBinding(this.mboundView11);
    this.mboundView12 = (OpenChatStickyPillBinding) bindings[4];
    setContainedBinding(this.mboundView12);
    setRootTag(root);
    // Starts fully stale, so the first executeBindings pushes the view model, even a null one,
    // into both children.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the full-invalidate bit; executeBindings tests 0x3, so either this bit or the
        // view model bit triggers the push to the children.
        mDirtyFlags = 0x2L;
    }
    mboundView11.invalidateAll();
    mboundView12.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending work exists if this binding's mask or either child's mask still has bits set.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView11.hasPendingBindings()) {
        return true;
    }
    if (mboundView12.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 63 is accepted; any other id returns false, so the caller learns that the
    // variable does not belong to this layout.
    if (63 == variableId) {
      setViewModel((ActiveChatsFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ActiveChatsFragmentViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Sets the bit under the lock, so it cannot be lost between executeBindings reading the mask
      // and clearing it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView11.setLifecycleOwner(lifecycleOwner);
    mboundView12.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears under the lock, so changes made while bindings run set fresh bits for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ActiveChatsFragmentViewModel viewModel = mViewModel;

    // Example: after setViewModel alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both
    // children receive the model.
    if ((dirtyFlags & 0x3L) != 0) {
          mboundView11.setViewModel(viewModel);
          mboundView12.setViewModel(viewModel);
    }
    // Runs the children's pending bindings on every pass, even when this binding's own mask held
    // no relevant bits.
    executeBindingsOn(mboundView11);
    executeBindingsOn(mboundView12);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
