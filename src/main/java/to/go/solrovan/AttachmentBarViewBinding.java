/*
 * Binding base for the attachment_bar_view layout. It exposes no view fields, only the
 * AttachmentBarViewModel, whose setter is left abstract for the subclass to wire into the views.
 * The inflate and bind entry points without a component forward to the overloads that take
 * DataBindingUtil's default component, and all of them are tied to R.layout.attachment_bar_view.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.chatpane.viewModels.AttachmentBarViewModel;

public abstract class AttachmentBarViewBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs; getViewModel returns it as stored.
   */
  protected AttachmentBarViewModel mViewModel;

  /**
   * Only the count of observed fields is passed, since no views are handed to the base class.
   */
  protected AttachmentBarViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable AttachmentBarViewModel viewModel);

  @Nullable
  public AttachmentBarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AttachmentBarViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttachmentBarViewBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<AttachmentBarViewBinding>inflateInternal(inflater, R.layout.attachment_bar_view, root, attachToRoot, component);
  }

  @NonNull
  public static AttachmentBarViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttachmentBarViewBinding inflate(LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false gives an unattached root view.
    return ViewDataBinding.<AttachmentBarViewBinding>inflateInternal(inflater, R.layout.attachment_bar_view, null, false, component);
  }

  @NonNull
  public static AttachmentBarViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttachmentBarViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from attachment_bar_view.
    return (AttachmentBarViewBinding)bind(component, view, R.layout.attachment_bar_view);
  }
}
