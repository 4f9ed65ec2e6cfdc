/*
 * Binds the fragment_container_without_toolbar layout, exposing only its FrameLayout. The inflate
 * overloads reach ViewDataBinding.inflateInternal with that layout id. The bind overloads reach
 * ViewDataBinding.bind. Overloads without a component add DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated Object-typed forms. Unlike FragmentContainerBinding, it has no
 * toolbar field, so code that needs a Toolbar must take it from elsewhere.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public abstract class FragmentContainerWithoutToolbarBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned; annotated non-null, so callers use it
   * without a null check.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Protected: subclasses supply the FrameLayout, and the remaining arguments go straight to
   * ViewDataBinding.
   */
  protected FragmentContainerWithoutToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static FragmentContainerWithoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentContainerWithoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only provides layout parameters and the returned root view
    // still has to be added by the caller.
    return ViewDataBinding.<FragmentContainerWithoutToolbarBinding>inflateInternal(inflater, R.layout.fragment_container_without_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContainerWithoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentContainerWithoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates a detached view with no parent layout parameters.
    return ViewDataBinding.<FragmentContainerWithoutToolbarBinding>inflateInternal(inflater, R.layout.fragment_container_without_toolbar, null, false, component);
  }

  public static FragmentContainerWithoutToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static FragmentContainerWithoutToolbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding that bind returns to this layout's binding type.
    return (FragmentContainerWithoutToolbarBinding)bind(component, view, R.layout.fragment_container_without_toolbar);
  }
}
