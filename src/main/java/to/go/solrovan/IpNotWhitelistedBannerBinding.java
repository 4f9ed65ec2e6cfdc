/*
 * Declares the typed binding for the ip_not_whitelisted_banner layout. It holds final references
 * to the six views the subclass finds, plus the bindable view model. Static inflate and bind entry
 * points all end in the data binding library with that layout id. setViewModel is left abstract,
 * so the concrete subclass decides how a new view model marks views for rebinding.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.ipNotWhitelisted.IpNotWhitelistedFragmentViewModel;

public abstract class IpNotWhitelistedBannerBinding extends ViewDataBinding {
  @NonNull
  public final TextView accessNotAllowedTextview;

  @NonNull
  public final ImageView alertBanner;

  @NonNull
  public final TextView changeYourNetworkTextview;

  @NonNull
  public final TextView switchTeamsTextview;

  @NonNull
  public final Button tryAgainButton;

  @NonNull
  public final ProgressBar tryAgainSpinner;

  /**
   * Holds whatever was last passed to setViewModel; it may be null.
   */
  @Bindable
  protected IpNotWhitelistedFragmentViewModel mViewModel;

  protected IpNotWhitelistedBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accessNotAllowedTextview, ImageView alertBanner,
      TextView changeYourNetworkTextview, TextView switchTeamsTextview, Button tryAgainButton,
      ProgressBar tryAgainSpinner) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.accessNotAllowedTextview = accessNotAllowedTextview;
    this.alertBanner = alertBanner;
    this.changeYourNetworkTextview = changeYourNetworkTextview;
    this.switchTeamsTextview = switchTeamsTextview;
    this.tryAgainButton = tryAgainButton;
    this.tryAgainSpinner = tryAgainSpinner;
  }

  public abstract void setViewModel(@Nullable IpNotWhitelistedFragmentViewModel viewModel);

  @Nullable
  public IpNotWhitelistedFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IpNotWhitelistedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; the four-argument overload does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IpNotWhitelistedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<IpNotWhitelistedBannerBinding>inflateInternal(inflater, R.layout.ip_not_whitelisted_banner, root, attachToRoot, component);
  }

  @NonNull
  public static IpNotWhitelistedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IpNotWhitelistedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<IpNotWhitelistedBannerBinding>inflateInternal(inflater, R.layout.ip_not_whitelisted_banner, null, false, component);
  }

  public static IpNotWhitelistedBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IpNotWhitelistedBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated; the cast assumes the view came from
    // ip_not_whitelisted_banner.
    return (IpNotWhitelistedBannerBinding)bind(component, view, R.layout.ip_not_whitelisted_banner);
  }
}
