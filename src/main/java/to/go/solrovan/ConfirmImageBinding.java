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
 * Binding for confirm_image: addPhotos, imageContainer, viewPager; the view model is the bound variable.
 */
public abstract class ConfirmImageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout addPhotos;

  @NonNull
  public final android.widget.FrameLayout imageContainer;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @Bindable
  protected to.go.ui.contentpicker.viewmodels.ConfirmImageViewModel mViewModel;

  protected ConfirmImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout addPhotos,
      android.widget.FrameLayout imageContainer,
      androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhotos = addPhotos;
    this.imageContainer = imageContainer;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable to.go.ui.contentpicker.viewmodels.ConfirmImageViewModel viewModel);

  @Nullable
  public to.go.ui.contentpicker.viewmodels.ConfirmImageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ConfirmImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfirmImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ConfirmImageBinding>inflateInternal(inflater, R.layout.confirm_image, root, attachToRoot, component);
  }

  @NonNull
  public static ConfirmImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfirmImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ConfirmImageBinding>inflateInternal(inflater, R.layout.confirm_image, null, false, component);
  }

  public static ConfirmImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from confirm_image for the cast to hold.
    return (ConfirmImageBinding)bind(component, view, R.layout.confirm_image);
  }
}
