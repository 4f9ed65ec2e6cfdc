/*
 * Base binding for the bubble_adjacent_menu_buttons layout: it holds the download, forward and
 * overflow ImageViews and four bindable inputs, namely the two enabled flags, a buttons handler
 * and a receipt type. A concrete subclass implements the abstract setters, and the getters return
 * the stored fields. The inflate and bind factories default to DataBindingUtil's component and
 * cast the result for that layout.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import to.go.R;
import to.go.ui.chatpane.chatListAdapter.BubbleAdjacentMenuButtonsHandler;

public abstract class BubbleAdjacentMenuButtonsBinding extends ViewDataBinding {

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final ImageView overflowMenuButton;

  @Bindable
  protected boolean mDownloadEnabled;

  @Bindable
  protected boolean mForwardEnabled;

  @Bindable
  protected BubbleAdjacentMenuButtonsHandler mButtonsHandler;

  @Bindable
  protected ReceiptType mReceiptType;

  protected BubbleAdjacentMenuButtonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView downloadButton, ImageView forwardButton,
      ImageView overflowMenuButton) {
    // Views are assigned in the order the subclass passes them: download, forward, overflow.
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.forwardButton = forwardButton;
    this.overflowMenuButton = overflowMenuButton;
  }

  public BubbleAdjacentMenuButtonsHandler getButtonsHandler() {
    return mButtonsHandler;
  }

  public abstract void setButtonsHandler(BubbleAdjacentMenuButtonsHandler ButtonsHandler);

  public boolean getDownloadEnabled() {
    return mDownloadEnabled;
  }

  public abstract void setDownloadEnabled(boolean DownloadEnabled);

  public boolean getForwardEnabled() {
    return mForwardEnabled;
  }

  public abstract void setForwardEnabled(boolean ForwardEnabled);

  public ReceiptType getReceiptType() {
    return mReceiptType;
  }

  public abstract void setReceiptType(ReceiptType ReceiptType);

  @NonNull
  public static BubbleAdjacentMenuButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BubbleAdjacentMenuButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The cast holds only if R.layout.bubble_adjacent_menu_buttons maps to a subclass of this
    // type.
    return (BubbleAdjacentMenuButtonsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bubble_adjacent_menu_buttons, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BubbleAdjacentMenuButtonsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BubbleAdjacentMenuButtonsBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // No parent and no attach, so the caller places the root view itself.
    return (BubbleAdjacentMenuButtonsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bubble_adjacent_menu_buttons, null, false, bindingComponent);
  }

  public static BubbleAdjacentMenuButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BubbleAdjacentMenuButtonsBinding bind(@NonNull View view,
      Object bindingComponent) {
    // Binds to a view already inflated from bubble_adjacent_menu_buttons rather than inflating a
    // new one.
    return (BubbleAdjacentMenuButtonsBinding)bind(bindingComponent, view, R.layout.bubble_adjacent_menu_buttons);
  }
}
