/*
 * Gives typed access to the directory_nested_tabs_stub layout: a progress bar and a proxy for a
 * view stub that holds nested tabs, both fixed at construction. The static inflate and bind
 * methods pass the layout id to ViewDataBinding, which builds the binding and casts it to this
 * type. The overloads without a component argument pass DataBindingUtil's default component.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import to.go.R;

@SuppressWarnings("unchecked")
public abstract class DirectoryNestedTabsStubBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar inflateProgressbar;

  /**
   * Wraps the ViewStub so that the inflated view and its binding can be reached once the stub has
   * been inflated; before that only the stub itself exists.
   */
  @NonNull
  public final ViewStubProxy nestedTabsStub;

  protected DirectoryNestedTabsStubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar inflateProgressbar, ViewStubProxy nestedTabsStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inflateProgressbar = inflateProgressbar;
    this.nestedTabsStub = nestedTabsStub;
  }

  @NonNull
  public static DirectoryNestedTabsStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false lets the inflater take the root's layout parameters
    // from that parent without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DirectoryNestedTabsStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DirectoryNestedTabsStubBinding>inflateInternal(inflater, R.layout.directory_nested_tabs_stub, root, attachToRoot, component);
  }

  @NonNull
  public static DirectoryNestedTabsStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DirectoryNestedTabsStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters from the XML are not resolved, so the caller
    // must supply them when adding the view.
    return ViewDataBinding.<DirectoryNestedTabsStubBinding>inflateInternal(inflater, R.layout.directory_nested_tabs_stub, null, false, component);
  }

  @NonNull
  public static DirectoryNestedTabsStubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DirectoryNestedTabsStubBinding bind(@NonNull View view, @Nullable Object component) {
    return (DirectoryNestedTabsStubBinding)bind(component, view, R.layout.directory_nested_tabs_stub);
  }
}
