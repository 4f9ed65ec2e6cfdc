/*
 * Declares the binding type for the team_item_view layout. It keeps five views from that layout as
 * final public fields and a NavDrawerItemViewModel in mTeamItem. The constructor only stores the
 * views a subclass passes in. setTeamItem is abstract, so a subclass decides how the item reaches
 * those views. The inflate and bind overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads, which hand
 * R.layout.team_item_view to the data binding library.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.contacts.AvatarView;
import to.go.ui.home.NavDrawerViewModel;

public abstract class TeamItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dndImageView;

  @NonNull
  public final TextView teamBadgeCounter;

  @NonNull
  public final AvatarView teamInitialBox;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final ImageView teamactive;

  /**
   * Null until set; getTeamItem returns it as stored, so callers must handle null.
   */
  @Bindable
  protected NavDrawerViewModel.NavDrawerItemViewModel mTeamItem;

  protected TeamItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dndImageView, TextView teamBadgeCounter, AvatarView teamInitialBox, TextView teamName,
      ImageView teamactive) {
    // _localFieldCount is passed to ViewDataBinding as the number of observable slots; the views
    // are only stored, not configured.
    super(_bindingComponent, _root, _localFieldCount);
    this.dndImageView = dndImageView;
    this.teamBadgeCounter = teamBadgeCounter;
    this.teamInitialBox = teamInitialBox;
    this.teamName = teamName;
    this.teamactive = teamactive;
  }

  public abstract void setTeamItem(@Nullable NavDrawerViewModel.NavDrawerItemViewModel teamItem);

  @Nullable
  public NavDrawerViewModel.NavDrawerItemViewModel getTeamItem() {
    return mTeamItem;
  }

  public static TeamItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root and attachToRoot go straight to inflation, with the same meaning as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static TeamItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TeamItemViewBinding>inflateInternal(inflater, R.layout.team_item_view, root, attachToRoot, component);
  }

  public static TeamItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static TeamItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view is not added to any parent.
    return ViewDataBinding.<TeamItemViewBinding>inflateInternal(inflater, R.layout.team_item_view, null, false, component);
  }

  public static TeamItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static TeamItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of a team_item_view layout, since the layout id
    // decides which binding the library builds.
    return (TeamItemViewBinding)bind(component, view, R.layout.team_item_view);
  }
}
