/*
 * Holds the views and view model for the integration_icon_click_dialog layout: a background
 * ImageView, a MultiFormatImageView for the app icon, a RelativeLayout container, and TextViews
 * for the description, the install button and the name. The bindable
 * IntegrationIconClickDialogViewModel has an abstract setter, left to a subclass that writes the
 * model into these views. Instances come from inflate, which creates the layout, or from bind,
 * which wraps a view already inflated from it. The overloads without a component argument pass the
 * data binding default component.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.chatpane.viewModels.IntegrationIconClickDialogViewModel;
import to.go.ui.utils.views.MultiFormatImageView;

public abstract class IntegrationIconClickDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIconBackgroundIv;

  @NonNull
  public final MultiFormatImageView appIconIv;

  @NonNull
  public final RelativeLayout avatarContainer;

  @NonNull
  public final TextView integrationDescription;

  @NonNull
  public final TextView integrationInstallButton;

  @NonNull
  public final TextView integrationName;

  /**
   * Written by the subclass setter and returned unchanged by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected IntegrationIconClickDialogViewModel mViewModel;

  /**
   * The subclass passes each view in this parameter order, and the base keeps them as public final
   * fields. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected IntegrationIconClickDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView appIconBackgroundIv, MultiFormatImageView appIconIv,
      RelativeLayout avatarContainer, TextView integrationDescription,
      TextView integrationInstallButton, TextView integrationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIconBackgroundIv = appIconBackgroundIv;
    this.appIconIv = appIconIv;
    this.avatarContainer = avatarContainer;
    this.integrationDescription = integrationDescription;
    this.integrationInstallButton = integrationInstallButton;
    this.integrationName = integrationName;
  }

  public abstract void setViewModel(@Nullable IntegrationIconClickDialogViewModel viewModel);

  @Nullable
  public IntegrationIconClickDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IntegrationIconClickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntegrationIconClickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the caller adds the
    // dialog view itself.
    return ViewDataBinding.<IntegrationIconClickDialogBinding>inflateInternal(inflater, R.layout.integration_icon_click_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static IntegrationIconClickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntegrationIconClickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the dialog's root view is returned detached,
    // ready to be placed in a dialog or another hierarchy.
    return ViewDataBinding.<IntegrationIconClickDialogBinding>inflateInternal(inflater, R.layout.integration_icon_click_dialog, null, false, component);
  }

  public static IntegrationIconClickDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntegrationIconClickDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from integration_icon_click_dialog, since bind is
    // given that layout id.
    return (IntegrationIconClickDialogBinding)bind(component, view, R.layout.integration_icon_click_dialog);
  }
}
