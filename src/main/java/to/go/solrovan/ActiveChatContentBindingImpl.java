/*
 * Fills one active chat row from an ActiveChatItem: name, last message, timestamp, receipt, the
 * mute, pin and unread indicators, and a nested avatar_with_presence binding. setActiveChatItem
 * sets the item bit and requests a rebind. executeBindings reads every getter once, writes the
 * values into the row's views, feeds the avatar's inputs through that child binding's setters, and
 * then runs the child with executeBindingsOn. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach the avatar child, so parent and child are refreshed, queried and
 * scoped together.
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
public class ActiveChatContentBindingImpl extends ActiveChatContentBinding {

  private static final long FLAG_activeChatItem = 0x1L;
  private static final long FLAG_ALL = 0x2L;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The row has eleven binding slots; setIncludes puts the avatar_with_presence layout, included
    // directly under the root at index 0, into slot 1, so that slot holds a child binding rather
    // than a view.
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
    // mapBindings fills the eleven slots in the order the super constructor takes them: slot 0 is
    // the root, slot 1 the avatar binding, and slots 2 to 10 the row's views.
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
    // Registers the avatar binding as contained in this one, so its rebind requests are run as
    // part of this binding.
    setContainedBinding(this.activeChatAvatar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = FLAG_ALL;
    }
    // The child is invalidated as well; otherwise only the setters called in executeBindings would
    // mark it dirty.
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
    // A pending avatar counts as pending for the row, so anyone checking this binding also waits
    // for the child.
    if (activeChatAvatar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 2 is the id shared with notifyPropertyChanged in setActiveChatItem; any other id returns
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
    // Forwarding keeps the avatar scoped to the same lifecycle owner as the row.
    activeChatAvatar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The item is not observed, so no field slots exist and nothing triggers a rebind through this
    // path.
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
    java.lang.String activeChatItemName = null;
    java.lang.String activeChatItemLastMessage = null;
    java.lang.String activeChatItemTimestamp = null;
    java.lang.String activeChatItemAvatarUrl = null;
    to.go.obvelix.client.response.Presence activeChatItemPresence = null;
    olympus.clients.messaging.businessObjects.message.Direction activeChatItemDirection = null;
    olympus.clients.messaging.businessObjects.message.receipt.ReceiptType activeChatItemReceiptType = null;
    boolean activeChatItemIsGroup = false;
    boolean activeChatItemIsMeBot = false;
    boolean activeChatItemIsUnread = false;
    boolean activeChatItemIsMuted = false;
    boolean activeChatItemIsPinned = false;
    boolean activeChatItemIsDeactivated = false;

    // The row item holds no observables: a row is refreshed by setting the item again (0x1) or by
    // a full invalidate (0x2).
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null item every value keeps its default, null for text and false for flags, so the
      // row gets null text and the three indicators get whatever visibility the converter returns
      // for false.
      if (activeChatItem != null) {
        activeChatItemName = activeChatItem.getName();
        activeChatItemLastMessage = activeChatItem.getLastMessage();
        activeChatItemTimestamp = activeChatItem.getTimestamp();
        activeChatItemAvatarUrl = activeChatItem.getAvatarUrl();
        activeChatItemPresence = activeChatItem.getPresence();
        activeChatItemDirection = activeChatItem.getDirection();
        activeChatItemReceiptType = activeChatItem.getReceiptType();
        activeChatItemIsGroup = activeChatItem.isGroup();
        activeChatItemIsMeBot = activeChatItem.isMeBot();
        activeChatItemIsUnread = activeChatItem.isUnread();
        activeChatItemIsMuted = activeChatItem.isMuted();
        activeChatItemIsPinned = activeChatItem.isPinned();
        activeChatItemIsDeactivated = activeChatItem.isDeactivated();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Each setter marks its own bit in the child and requests a rebind; they run before
      // executeBindingsOn, so the child's pass sees these values in the same pass.
      this.activeChatAvatar.setAvatarUrl(activeChatItemAvatarUrl);
      this.activeChatAvatar.setIsGroup(activeChatItemIsGroup);
      this.activeChatAvatar.setPresence(activeChatItemPresence);
      this.activeChatAvatar.setIsDeactivated(activeChatItemIsDeactivated);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activeChatName, activeChatItemName);
      to.go.ui.utils.dataBinding.ViewBindingAdapters.showDeactivatedBanner(this.activeChatName, activeChatItemIsDeactivated);
      to.go.ui.chatpane.views.TextMessageView.setMessageText(this.activeChatName, activeChatItemIsUnread,
          to.go.ui.utils.FontUtils.AvailableTypefaceType.SansSerif);
      to.go.ui.chatpane.views.TextMessageView.setActiveChatMessageText(this.activeChatLastMessage, activeChatItemLastMessage,
          activeChatItemIsUnread, to.go.ui.utils.FontUtils.AvailableTypefaceType.SansSerifLight);
      // Groups and the me-bot show only the sending and error receipts, as in the chat pane.
      to.go.ui.message.ChatReceiptView.setReceipt(this.activeChatReceipt, activeChatItemDirection,
          activeChatItemReceiptType, activeChatItemIsGroup || activeChatItemIsMeBot, false);
      this.muteView.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(activeChatItemIsMuted));
      this.pinnedView.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(activeChatItemIsPinned));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timestamp, activeChatItemTimestamp);
      this.unreadIndicator.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(activeChatItemIsUnread));
    }
    // Runs outside the dirty check, so a child made dirty by its own invalidateAll or by the
    // setters above is always bound here.
    executeBindingsOn(activeChatAvatar);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to FLAG_ALL.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
