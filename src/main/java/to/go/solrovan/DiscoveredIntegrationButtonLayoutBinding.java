/*
 * Declares the bound state of discovered_integration_button_layout: an integration, its view
 * model, a view type and two visibility flags, each held in a protected field. Callers change them
 * through the abstract setters, which the concrete binding implements to store the value and
 * schedule a rebind; the getters only return the stored fields. The static inflate and bind
 * methods route through ViewDataBinding with this layout id and use DataBindingUtil's default
 * component unless one is passed.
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
import to.go.calbenex.client.businessObjects.Integration;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.ViewType;

public abstract class DiscoveredIntegrationButtonLayoutBinding extends ViewDataBinding {

  /**
   * These fields are written by the subclass setters and read when bindings run. Assigning them
   * directly marks nothing dirty, so the views would not update.
   */
  protected Integration mIntegration;

  protected DiscoveredIntegrationsViewModel mViewModel;

  /**
   * Stays false until setSeparatorVisibility is called.
   */
  protected boolean mSeparatorVisibility;

  protected boolean mViewVisibility;

  protected ViewType mViewType;

  protected DiscoveredIntegrationButtonLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * In the concrete binding each setter stores its value and requests a rebind. The views change
   * only when the binding next executes.
   */
  public abstract void setIntegration(@Nullable Integration Integration);

  @Nullable
  public Integration getIntegration() {
    return mIntegration;
  }

  public abstract void setViewModel(@Nullable DiscoveredIntegrationsViewModel viewModel);

  @Nullable
  public DiscoveredIntegrationsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setSeparatorVisibility(boolean separatorVisibility);

  public boolean getSeparatorVisibility() {
    return mSeparatorVisibility;
  }

  public abstract void setViewVisibility(boolean viewVisibility);

  public boolean getViewVisibility() {
    return mViewVisibility;
  }

  public abstract void setViewType(@Nullable ViewType viewType);

  @Nullable
  public ViewType getViewType() {
    return mViewType;
  }

  @NonNull
  public static DiscoveredIntegrationButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscoveredIntegrationButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiscoveredIntegrationButtonLayoutBinding>inflateInternal(inflater, R.layout.discovered_integration_button_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DiscoveredIntegrationButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscoveredIntegrationButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned root is detached and the caller must add it.
    return ViewDataBinding.<DiscoveredIntegrationButtonLayoutBinding>inflateInternal(inflater, R.layout.discovered_integration_button_layout, null, false, component);
  }

  @NonNull
  public static DiscoveredIntegrationButtonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscoveredIntegrationButtonLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DiscoveredIntegrationButtonLayoutBinding)bind(component, view, R.layout.discovered_integration_button_layout);
  }
}
