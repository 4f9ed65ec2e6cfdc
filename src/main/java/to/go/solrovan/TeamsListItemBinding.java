/*
 * Exposes the teams_list_item layout as a typed binding that holds its team name text view and
 * tick image view. Static factories either inflate the layout or attach to a view that is already
 * inflated. Each factory without a component fills in DataBindingUtil's default component and
 * forwards to its overload, so every path ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.teams_list_item.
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

/**
 * Binding for teams_list_item: teamName, tickIcon.
 */
public abstract class TeamsListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView teamName;

  @NonNull
  public final android.widget.ImageView tickIcon;

  /**
   * The subclass finds both views and hands them in here, so the fields stay fixed for the
   * binding's lifetime.
   */
  protected TeamsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView teamName,
      android.widget.ImageView tickIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teamName = teamName;
    this.tickIcon = tickIcon;
  }

  @NonNull
  public static TeamsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true, the inflated tree is added under root; when
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TeamsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TeamsListItemBinding>inflateInternal(inflater, R.layout.teams_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static TeamsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TeamsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the returned root view is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<TeamsListItemBinding>inflateInternal(inflater, R.layout.teams_list_item, null, false, component);
  }

  public static TeamsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeamsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from teams_list_item for the cast to hold.
    return (TeamsListItemBinding)bind(component, view, R.layout.teams_list_item);
  }
}
