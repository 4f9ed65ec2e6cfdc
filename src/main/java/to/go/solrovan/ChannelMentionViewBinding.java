/*
 * Base binding for the channel_mention_view layout, with one bindable ChannelTagViewModel and no
 * view fields beyond the root. A subclass implements setViewModel, and the factories default to
 * DataBindingUtil's component and cast inflateInternal or bind results for that layout.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel;

public abstract class ChannelMentionViewBinding extends ViewDataBinding {

  @Bindable
  protected ChannelTagViewModel mViewModel;

  protected ChannelMentionViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Only the root is passed, since this layout exposes no child views.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public ChannelTagViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(ChannelTagViewModel ViewModel);

  @NonNull
  public static ChannelMentionViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChannelMentionViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (ChannelMentionViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.channel_mention_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ChannelMentionViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChannelMentionViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Inflated without a parent or attaching, leaving placement to the caller.
    return (ChannelMentionViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.channel_mention_view, null, false, bindingComponent);
  }

  public static ChannelMentionViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelMentionViewBinding bind(@NonNull View view, Object bindingComponent) {
    // Wraps an existing view inflated from channel_mention_view instead of inflating one.
    return (ChannelMentionViewBinding)bind(bindingComponent, view, R.layout.channel_mention_view);
  }
}
