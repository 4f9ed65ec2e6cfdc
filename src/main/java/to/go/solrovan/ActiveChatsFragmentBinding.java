/*
 * Exposes the views of the active_chats_fragment layout and its one bindable view model, and
 * supplies static factories that inflate that layout or bind an already inflated view. The two
 * views are a header view and a ContextMenuRecyclerView list. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, both with
 * R.layout.active_chats_fragment. Which concrete subclass comes back is therefore decided by the
 * data binding component's mapping for that layout. Subclasses must implement setViewModel, while
 * getViewModel only returns the stored field.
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
import to.go.ui.activeChats.ActiveChatsFragmentViewModel;
import to.talk.ui.utils.ContextMenuRecyclerView;

public abstract class ActiveChatsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View disableDndHeader;

  @NonNull
  public final ContextMenuRecyclerView list;

  @Bindable
  protected ActiveChatsFragmentViewModel mViewModel;

  protected ActiveChatsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View disableDndHeader, ContextMenuRecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disableDndHeader = disableDndHeader;
    this.list = list;
  }

  public abstract void setViewModel(@Nullable ActiveChatsFragmentViewModel viewModel);

  @Nullable
  public ActiveChatsFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActiveChatsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component held by DataBindingUtil, so callers that never configured one
    // still get the standard behaviour.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveChatsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActiveChatsFragmentBinding>inflateInternal(inflater, R.layout.active_chats_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ActiveChatsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveChatsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must place the returned root view into
    // a hierarchy itself.
    return ViewDataBinding.<ActiveChatsFragmentBinding>inflateInternal(inflater, R.layout.active_chats_fragment, null, false, component);
  }

  public static ActiveChatsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiveChatsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the active_chats_fragment layout.
    return (ActiveChatsFragmentBinding)bind(component, view, R.layout.active_chats_fragment);
  }
}
