/*
 * Declares the binding for the search_view layout, which holds an included avatar-with-presence
 * binding, name, subtext and custom-field text views, and an invite-or-join button, all exposed as
 * final fields. Its data comes from a nullable CustomSearchViewModel that subclasses store and
 * apply in setViewModel. Inflate and bind overloads without a component forward DataBindingUtil's
 * default component to their counterparts, which target R.layout.search_view and cast the result
 * to this type.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.search.CustomSearchViewModel;

public abstract class SearchViewBinding extends ViewDataBinding {
  /**
   * A child binding, not a view; its own variables are set through it rather than on views here.
   */
  @NonNull
  public final AvatarWithPresenceBinding searchAvatarView;

  @NonNull
  public final TextView searchCustomFieldsView;

  /**
   * Exposed as a Button, so callers can reach its click and enabled state directly.
   */
  @NonNull
  public final Button searchInviteOrJoinButton;

  @NonNull
  public final TextView searchNameView;

  @NonNull
  public final TextView searchSubtextView;

  /**
   * Nullable; getViewModel returns whatever was last stored, including null.
   */
  @Bindable
  protected CustomSearchViewModel mViewModel;

  protected SearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarWithPresenceBinding searchAvatarView, TextView searchCustomFieldsView,
      Button searchInviteOrJoinButton, TextView searchNameView, TextView searchSubtextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchAvatarView = searchAvatarView;
    this.searchCustomFieldsView = searchCustomFieldsView;
    this.searchInviteOrJoinButton = searchInviteOrJoinButton;
    this.searchNameView = searchNameView;
    this.searchSubtextView = searchSubtextView;
  }

  public abstract void setViewModel(@Nullable CustomSearchViewModel viewModel);

  @Nullable
  public CustomSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; otherwise root, if given, can still supply
    // layout parameters.
    return ViewDataBinding.<SearchViewBinding>inflateInternal(inflater, R.layout.search_view, root, attachToRoot, component);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller must place the returned root view.
    return ViewDataBinding.<SearchViewBinding>inflateInternal(inflater, R.layout.search_view, null, false, component);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from search_view.
    return (SearchViewBinding)bind(component, view, R.layout.search_view);
  }
}
