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
 * Binding for chats_tab_icon: chatsCounter, chatsIcon.
 */
public abstract class ChatsTabIconBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView chatsCounter;

  @NonNull
  public final android.widget.ImageView chatsIcon;

  @Bindable
  protected androidx.databinding.ObservableInt mUnreadChatsCounter;

  protected ChatsTabIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView chatsCounter,
      android.widget.ImageView chatsIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatsCounter = chatsCounter;
    this.chatsIcon = chatsIcon;
  }

  public abstract void setUnreadChatsCounter(@Nullable androidx.databinding.ObservableInt unreadChatsCounter);

  @Nullable
  public androidx.databinding.ObservableInt getUnreadChatsCounter() {
    return mUnreadChatsCounter;
  }

  @NonNull
  public static ChatsTabIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatsTabIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ChatsTabIconBinding>inflateInternal(inflater, R.layout.chats_tab_icon, root, attachToRoot, component);
  }

  @NonNull
  public static ChatsTabIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatsTabIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ChatsTabIconBinding>inflateInternal(inflater, R.layout.chats_tab_icon, null, false, component);
  }

  public static ChatsTabIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatsTabIconBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from chats_tab_icon for the cast to hold.
    return (ChatsTabIconBinding)bind(component, view, R.layout.chats_tab_icon);
  }
}
