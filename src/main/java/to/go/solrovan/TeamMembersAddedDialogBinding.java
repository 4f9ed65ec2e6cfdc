/*
 * Binds the team_members_added_dialog layout and exposes its one TextView as a final field set by
 * the constructor. The inflate overloads end in ViewDataBinding.inflateInternal with that layout
 * id, and the bind overloads in ViewDataBinding.bind. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated Object-typed forms, which
 * do the actual inflating or binding.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public abstract class TeamMembersAddedDialogBinding extends ViewDataBinding {
  /**
   * Only a reference to the TextView; whatever text it shows is set by callers, not by this
   * binding.
   */
  @NonNull
  public final TextView invitedEmails;

  /**
   * Forwards the first three arguments to ViewDataBinding, then stores the TextView.
   */
  protected TeamMembersAddedDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView invitedEmails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invitedEmails = invitedEmails;
  }

  @NonNull
  public static TeamMembersAddedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TeamMembersAddedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false makes root a source of layout parameters only; the caller adds the
    // returned view.
    return ViewDataBinding.<TeamMembersAddedDialogBinding>inflateInternal(inflater, R.layout.team_members_added_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TeamMembersAddedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TeamMembersAddedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and false returns a detached root with no parent layout
    // parameters.
    return ViewDataBinding.<TeamMembersAddedDialogBinding>inflateInternal(inflater, R.layout.team_members_added_dialog, null, false, component);
  }

  public static TeamMembersAddedDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static TeamMembersAddedDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this binding.
    return (TeamMembersAddedDialogBinding)bind(component, view, R.layout.team_members_added_dialog);
  }
}
