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
public class ActiveChatContentBindingImpl extends ActiveChatContentBinding {

  private static final long FLAG_activeChatItem = 0x1L;
  private static final long FLAG_ALL = 0x2L;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0,
        new String[] {"avatar_with_presence"},
        new int[] {1},
        new int[] {R.layout.avatar_with_presence});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActiveChatContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActiveChatContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (to.go.solrovan.AvatarWithPresenceBinding) bindings[1]
        , (to.go.ui.chatpane.views.TextMessageView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (to.go.ui.activeChats.views.ActiveChatsReceiptView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.activeChatLastMessage.setTag(null);
    this.activeChatLastMessageLayout.setTag(null);
    this.activeChatName.setTag(null);
    this.activeChatReceipt.setTag(null);
    this.iconContainer.setTag(null);
    this.muteView.setTag(null);
    this.pinnedView.setTag(null);
    this.timestamp.setTag(null);
    this.unreadIndicator.setTag(null);
    setContainedBinding(this.activeChatAvatar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = FLAG_ALL;
    }
    activeChatAvatar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (activeChatAvatar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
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
    activeChatAvatar.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(activeChatAvatar);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
