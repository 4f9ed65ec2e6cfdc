/*
 * Declares the forward_active_chat_view binding. It exposes the check ImageView and the root
 * LinearLayout and holds one ForwardActiveChatItem variable, which the concrete binding stores and
 * binds through the abstract setter. The static inflate and bind methods pass this layout id to
 * ViewDataBinding and use DataBindingUtil's default component when none is given.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.activeChats.viewModels.ForwardActiveChatItem;

@SuppressWarnings("unchecked")
public abstract class ForwardActiveChatViewBinding extends ViewDataBinding {
  /**
   * The concrete binding sets this image's drawable from the item's selection state.
   */
  @NonNull
  public final ImageView check;

  /**
   * The layout's root view, passed in from slot 0 of the mapped views.
   */
  @NonNull
  public final LinearLayout rlActiveChatItem;

  /**
   * Read by getForwardActiveChatItem and by the binding pass. Set it only through the setter, so
   * that a rebind is scheduled.
   */
  protected ForwardActiveChatItem mForwardActiveChatItem;

  protected ForwardActiveChatViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView check, LinearLayout rlActiveChatItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.rlActiveChatItem = rlActiveChatItem;
  }

  public abstract void setForwardActiveChatItem(@Nullable ForwardActiveChatItem forwardActiveChatItem);

  @Nullable
  public ForwardActiveChatItem getForwardActiveChatItem() {
    return mForwardActiveChatItem;
  }

  @NonNull
  public static ForwardActiveChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForwardActiveChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the root gets layout parameters from that parent but
    // is not added to it.
    return ViewDataBinding.<ForwardActiveChatViewBinding>inflateInternal(inflater, R.layout.forward_active_chat_view, root, attachToRoot, component);
  }

  @NonNull
  public static ForwardActiveChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForwardActiveChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ForwardActiveChatViewBinding>inflateInternal(inflater, R.layout.forward_active_chat_view, null, false, component);
  }

  @NonNull
  public static ForwardActiveChatViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForwardActiveChatViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ForwardActiveChatViewBinding)bind(component, view, R.layout.forward_active_chat_view);
  }
}
