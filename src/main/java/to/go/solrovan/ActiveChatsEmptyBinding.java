/*
 * Declares the typed binding for active_chats_empty, holding an ActiveChatsFragmentViewModel whose
 * state drives the empty-list layout. The implementation's setViewModel stores the model in the
 * @Bindable field that getViewModel reads and schedules a rebind. Every inflate and bind overload
 * without a component argument delegates to the deprecated one with DataBindingUtil's default
 * component. All paths therefore reach the framework with the active_chats_empty layout id.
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
 * Binding for active_chats_empty.
 */
public abstract class ActiveChatsEmptyBinding extends ViewDataBinding {
  @Bindable
  protected to.go.ui.activeChats.ActiveChatsFragmentViewModel mViewModel;

  protected ActiveChatsEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable to.go.ui.activeChats.ActiveChatsFragmentViewModel viewModel);

  @Nullable
  public to.go.ui.activeChats.ActiveChatsFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActiveChatsEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActiveChatsEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the inflated root to root at once; false leaves it detached and uses
    // root only for layout parameters.
    return ViewDataBinding.<ActiveChatsEmptyBinding>inflateInternal(inflater, R.layout.active_chats_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ActiveChatsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActiveChatsEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root comes back detached.
    return ViewDataBinding.<ActiveChatsEmptyBinding>inflateInternal(inflater, R.layout.active_chats_empty, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated instead of creating a new one.
   */
  public static ActiveChatsEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiveChatsEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from active_chats_empty for the cast to hold.
    return (ActiveChatsEmptyBinding)bind(component, view, R.layout.active_chats_empty);
  }
}
