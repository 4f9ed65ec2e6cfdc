/*
 * Typed handle on the group_notification_bottom_sheet_dialog layout: it exposes three radio
 * buttons and seven text views as final fields and holds the GroupNotificationPreferenceViewModel
 * the layout shows. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with that layout id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). Storing the view model and applying it to the views is
 * left to the subclass's setViewModel.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.groups.viewModels.GroupNotificationPreferenceViewModel;

public abstract class GroupNotificationBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  /**
   * Kept by the subclass's setViewModel and returned as is by getViewModel; it is null until a
   * model is set, and it may be set back to null.
   */
  protected GroupNotificationPreferenceViewModel mViewModel;

  protected GroupNotificationBottomSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3, TextView textView,
      TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6,
      TextView textView7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  /**
   * Implementations must assign mViewModel, or getViewModel keeps returning the old value.
   */
  public abstract void setViewModel(@Nullable GroupNotificationPreferenceViewModel viewModel);

  @Nullable
  public GroupNotificationPreferenceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GroupNotificationBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupNotificationBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<GroupNotificationBottomSheetDialogBinding>inflateInternal(inflater, R.layout.group_notification_bottom_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static GroupNotificationBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupNotificationBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated view has no parent and gets no layout parameters
    // from one.
    return ViewDataBinding.<GroupNotificationBottomSheetDialogBinding>inflateInternal(inflater, R.layout.group_notification_bottom_sheet_dialog, null, false, component);
  }

  @NonNull
  public static GroupNotificationBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupNotificationBottomSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a group_notification_bottom_sheet_dialog layout, so the
    // binding created for it is of this type.
    return (GroupNotificationBottomSheetDialogBinding)bind(component, view, R.layout.group_notification_bottom_sheet_dialog);
  }
}
