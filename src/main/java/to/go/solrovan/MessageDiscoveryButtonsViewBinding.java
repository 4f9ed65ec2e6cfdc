/*
 * Abstract binding for the message_discovery_buttons_view layout with two bindable values, a
 * ViewType and a DiscoveredIntegrationsViewModel. The values sit in protected fields for
 * subclasses and are read back through getters, while subclasses must supply the setters. Each
 * static inflate and bind overload either fills in DataBindingUtil's default component or passes
 * the one it is given. All of them reach the base class's inflateInternal or bind with
 * R.layout.message_discovery_buttons_view, so the returned binding matches that layout.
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
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.ViewType;

public abstract class MessageDiscoveryButtonsViewBinding extends ViewDataBinding {
  /**
   * Null until a subclass setter stores a value; getViewType returns it as stored.
   */
  @Bindable
  protected ViewType mViewType;

  /**
   * Null until setIntegrations stores a value in a subclass; getIntegrations returns it as stored.
   */
  @Bindable
  protected DiscoveredIntegrationsViewModel mIntegrations;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected MessageDiscoveryButtonsViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewType(@Nullable ViewType viewType);

  @Nullable
  public ViewType getViewType() {
    return mViewType;
  }

  public abstract void setIntegrations(@Nullable DiscoveredIntegrationsViewModel integrations);

  @Nullable
  public DiscoveredIntegrationsViewModel getIntegrations() {
    return mIntegrations;
  }

  @NonNull
  public static MessageDiscoveryButtonsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are forwarded unchanged, and the default component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageDiscoveryButtonsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MessageDiscoveryButtonsViewBinding>inflateInternal(inflater, R.layout.message_discovery_buttons_view, root, attachToRoot, component);
  }

  @NonNull
  public static MessageDiscoveryButtonsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageDiscoveryButtonsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the caller to attach the root view.
    return ViewDataBinding.<MessageDiscoveryButtonsViewBinding>inflateInternal(inflater, R.layout.message_discovery_buttons_view, null, false, component);
  }

  public static MessageDiscoveryButtonsViewBinding bind(@NonNull View view) {
    // The view is passed as given; only the default component is filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageDiscoveryButtonsViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MessageDiscoveryButtonsViewBinding)bind(component, view, R.layout.message_discovery_buttons_view);
  }
}
