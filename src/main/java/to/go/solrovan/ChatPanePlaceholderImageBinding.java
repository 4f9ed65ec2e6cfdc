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
 * Binding for chat_pane_placeholder_image.
 */
public abstract class ChatPanePlaceholderImageBinding extends ViewDataBinding {
  @Bindable
  protected to.go.ui.chatpane.viewModels.PlaceHolderImageViewModel mViewModel;

  protected ChatPanePlaceholderImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable to.go.ui.chatpane.viewModels.PlaceHolderImageViewModel viewModel);

  @Nullable
  public to.go.ui.chatpane.viewModels.PlaceHolderImageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChatPanePlaceholderImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPanePlaceholderImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ChatPanePlaceholderImageBinding>inflateInternal(inflater, R.layout.chat_pane_placeholder_image, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPanePlaceholderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPanePlaceholderImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ChatPanePlaceholderImageBinding>inflateInternal(inflater, R.layout.chat_pane_placeholder_image, null, false, component);
  }

  public static ChatPanePlaceholderImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatPanePlaceholderImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from chat_pane_placeholder_image for the cast to hold.
    return (ChatPanePlaceholderImageBinding)bind(component, view, R.layout.chat_pane_placeholder_image);
  }
}
