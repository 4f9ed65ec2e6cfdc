/*
 * Declares the typed binding for active_chat_view, whose only named child is the included
 * active_chat_content binding, exposed as activeChatContent. It keeps the current ActiveChatItem
 * in a @Bindable field for getActiveChatItem. The implementation's setActiveChatItem stores the
 * item there and forwards it to the content binding. The static inflate and bind overloads without
 * a component argument delegate to the deprecated ones with DataBindingUtil's default component,
 * and all of them resolve to the active_chat_view layout id.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;

/**
 * Binding for active_chat_view: activeChatContent.
 */
public abstract class ActiveChatViewBinding extends ViewDataBinding {
  @NonNull
  public final to.go.solrovan.ActiveChatContentBinding activeChatContent;

  @Bindable
  protected to.go.ui.activeChats.viewModels.ActiveChatItem mActiveChatItem;

  protected ActiveChatViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      to.go.solrovan.ActiveChatContentBinding activeChatContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeChatContent = activeChatContent;
  }

  public abstract void setActiveChatItem(@Nullable to.go.ui.activeChats.viewModels.ActiveChatItem activeChatItem);

  @Nullable
  public to.go.ui.activeChats.viewModels.ActiveChatItem getActiveChatItem() {
    return mActiveChatItem;
  }

  @NonNull
  public static ActiveChatViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActiveChatViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and builds this binding from it; with attachToRoot
    // false, root only provides layout parameters.
    return ViewDataBinding.<ActiveChatViewBinding>inflateInternal(inflater, R.layout.active_chat_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActiveChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActiveChatViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the root comes back detached.
    return ViewDataBinding.<ActiveChatViewBinding>inflateInternal(inflater, R.layout.active_chat_view, null, false, component);
  }

  public static ActiveChatViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiveChatViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from active_chat_view for the cast to hold.
    return (ActiveChatViewBinding)bind(component, view, R.layout.active_chat_view);
  }
}
