/*
 * Holds the views and view model for the image_send_action_bar layout: the root LinearLayout and a
 * bindable ConfirmImageViewModel, whose setter is left abstract for a subclass that pushes the
 * model into the views. Callers get an instance through inflate, which inflates the layout fresh,
 * or through bind, which wraps a view already inflated from that layout. The overloads without a
 * component argument pass the data binding default component to the overload that takes one. The
 * getter returns whatever the setter last stored.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.contentpicker.viewmodels.ConfirmImageViewModel;

public abstract class ImageSendActionBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout imageSendActionBar;

  /**
   * Written by the subclass setter and returned unchanged by getConfirmImageViewModel; it stays
   * null until a model is set.
   */
  @Bindable
  protected ConfirmImageViewModel mConfirmImageViewModel;

  protected ImageSendActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout imageSendActionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageSendActionBar = imageSendActionBar;
  }

  public abstract void setConfirmImageViewModel(@Nullable ConfirmImageViewModel confirmImageViewModel);

  @Nullable
  public ConfirmImageViewModel getConfirmImageViewModel() {
    return mConfirmImageViewModel;
  }

  @NonNull
  public static ImageSendActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageSendActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only as the parent for layout parameters and the
    // caller must still add the returned root view to it.
    return ViewDataBinding.<ImageSendActionBarBinding>inflateInternal(inflater, R.layout.image_send_action_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ImageSendActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageSendActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root view is detached and the
    // caller has to add it to a hierarchy.
    return ViewDataBinding.<ImageSendActionBarBinding>inflateInternal(inflater, R.layout.image_send_action_bar, null, false, component);
  }

  public static ImageSendActionBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageSendActionBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from image_send_action_bar, since bind is given
    // that layout id.
    return (ImageSendActionBarBinding)bind(component, view, R.layout.image_send_action_bar);
  }
}
