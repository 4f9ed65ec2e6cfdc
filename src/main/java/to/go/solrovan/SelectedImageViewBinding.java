/*
 * Declares the binding for the selected_image_view layout: it exposes the image view and the
 * caption field, holds the view model, and offers static inflate and bind entry points. Each
 * inflate overload without a component passes the default component to the overload that takes
 * one, which inflates R.layout.selected_image_view. The concrete subclass supplies setViewModel.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.contentpicker.viewmodels.SelectedImageViewModel;
import to.go.ui.utils.views.TouchImageView;

public abstract class SelectedImageViewBinding extends ViewDataBinding {
  @NonNull
  public final TouchImageView confirmImageView;

  @NonNull
  public final EditText imageCaption;

  /**
   * Read back through getViewModel; only subclasses assign it, in setViewModel.
   */
  @Bindable
  protected SelectedImageViewModel mViewModel;

  /**
   * Receives views the subclass has already looked up; the count says how many observable fields
   * the subclass tracks.
   */
  protected SelectedImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TouchImageView confirmImageView, EditText imageCaption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmImageView = confirmImageView;
    this.imageCaption = imageCaption;
  }

  public abstract void setViewModel(@Nullable SelectedImageViewModel viewModel);

  @Nullable
  public SelectedImageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SelectedImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectedImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters and the inflated view is
    // not added to it.
    return (SelectedImageViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.selected_image_view, root, attachToRoot, component);
  }

  @NonNull
  public static SelectedImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectedImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is returned detached.
    return (SelectedImageViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.selected_image_view, null, false, component);
  }

  public static SelectedImageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectedImageViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that must have been inflated from selected_image_view; the cast
    // relies on that layout.
    return (SelectedImageViewBinding)bind(component, view, R.layout.selected_image_view);
  }
}
