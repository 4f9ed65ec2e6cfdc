/*
 * Typed handle on the groups_empty layout, exposing its createGroupButton and a nullable guest
 * flag. Inflation and binding go through ViewDataBinding with that layout id, defaulting the
 * component to DataBindingUtil.getDefaultComponent(). Setting the flag is left to the subclass.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public abstract class GroupsEmptyBinding extends ViewDataBinding {
  @NonNull
  public final Button createGroupButton;

  /**
   * A boxed Boolean, so null (never set) is distinct from false; getGuest returns it as is.
   */
  protected Boolean mGuest;

  protected GroupsEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button createGroupButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createGroupButton = createGroupButton;
  }

  /**
   * Implementations must store the value in mGuest for getGuest to see it.
   */
  public abstract void setGuest(@Nullable Boolean guest);

  @Nullable
  public Boolean getGuest() {
    return mGuest;
  }

  @NonNull
  public static GroupsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or root only lends layout
    // parameters.
    return ViewDataBinding.<GroupsEmptyBinding>inflateInternal(inflater, R.layout.groups_empty, root, attachToRoot, component);
  }

  @NonNull
  public static GroupsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GroupsEmptyBinding>inflateInternal(inflater, R.layout.groups_empty, null, false, component);
  }

  @NonNull
  public static GroupsEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupsEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a groups_empty layout.
    return (GroupsEmptyBinding)bind(component, view, R.layout.groups_empty);
  }
}
