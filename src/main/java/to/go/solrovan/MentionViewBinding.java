/*
 * Abstract binding for the mention_view layout, exposing one bindable MentionItem view model that
 * subclasses apply to the views. Each static inflate and bind overload either fills in
 * DataBindingUtil's default component or passes the one it is given. All of them end in the base
 * class's inflateInternal or bind with R.layout.mention_view, so the returned binding matches that
 * layout.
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
import to.go.ui.chatpane.mentions.MentionItem;

public abstract class MentionViewBinding extends ViewDataBinding {
  /**
   * Written by setViewModel implementations in subclasses and returned as stored by getViewModel.
   */
  @Bindable
  protected MentionItem mViewModel;

  protected MentionViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MentionItem viewModel);

  @Nullable
  public MentionItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MentionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed to inflateInternal unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MentionViewBinding>inflateInternal(inflater, R.layout.mention_view, root, attachToRoot, component);
  }

  @NonNull
  public static MentionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the layout detached, with no parent and attachToRoot false, so the caller must
    // attach the root view.
    return ViewDataBinding.<MentionViewBinding>inflateInternal(inflater, R.layout.mention_view, null, false, component);
  }

  public static MentionViewBinding bind(@NonNull View view) {
    // The view is passed as given; only the default component is filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MentionViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (MentionViewBinding)bind(component, view, R.layout.mention_view);
  }
}
