/*
 * Wraps an active_chat_content binding inside a LinearLayout root and passes its ActiveChatItem
 * down to it. setActiveChatItem sets the item bit and requests a rebind. executeBindings then
 * hands the item to the child's setActiveChatItem and runs the child's bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner are forwarded to the child, so the pair behaves as one
 * binding.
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
 * Dirty bits: 0x1 activeChatItem, 0x2 ALL.
 */
public class ActiveChatViewBindingImpl extends ActiveChatViewBinding {

  private static final long FLAG_activeChatItem = 0x1L;
  private static final long FLAG_ALL = 0x2L;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Two slots: the root at 0, and the active_chat_content layout included under it at index 1,
    // which becomes a child binding rather than a view.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0,
        new String[] {"active_chat_content"},
        new int[] {1},
        new int[] {R.layout.active_chat_content});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActiveChatViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActiveChatViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (to.go.solrovan.ActiveChatContentBinding) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes the content binding contained in this one, so its rebind requests are run by this
    // binding.
    setContainedBinding(this.activeChatContent);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = FLAG_ALL;
    }
    // Invalidating the child also reaches the nested avatar, because the child's invalidateAll
    // forwards in turn.
    activeChatContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (activeChatContent.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 2 matches the id passed to notifyPropertyChanged in setActiveChatItem; any other id returns
    // false.
    if (2 == variableId) {
      setActiveChatItem((to.go.ui.activeChats.viewModels.ActiveChatItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setActiveChatItem(@Nullable to.go.ui.activeChats.viewModels.ActiveChatItem ActiveChatItem) {
    this.mActiveChatItem = ActiveChatItem;
    synchronized(this) {
      mDirtyFlags |= FLAG_activeChatItem;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    activeChatContent.setLifecycleOwner(lifecycleOwner);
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
    to.go.ui.activeChats.viewModels.ActiveChatItem activeChatItem = mActiveChatItem;
    // The item bit or a full invalidate pushes the item down; a null item is passed on as well,
    // and the content row then shows its defaults.
    if ((dirtyFlags & (FLAG_activeChatItem | FLAG_ALL)) != 0) {
      this.activeChatContent.setActiveChatItem(activeChatItem);
    }
    // Runs on every pass, so pending work inside the child, such as its nested avatar, is flushed
    // even when this binding's own flags were clear.
    executeBindingsOn(activeChatContent);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
