/*
 * Declares the binding for the search_empty layout: it exposes the layout's search message text
 * and its type-to-get-started container as fields and holds a nullable guest flag that subclasses
 * store and apply in setGuest. Each static inflate or bind overload without a component argument
 * passes DataBindingUtil's default component to its counterpart, which inflates or binds
 * R.layout.search_empty and casts the result to this type.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public abstract class SearchEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView searchMessage;

  @NonNull
  public final LinearLayout typeToGetStarted;

  /**
   * Nullable; a null guest is stored as is, leaving the implementation to decide how null is
   * shown.
   */
  @Bindable
  protected Boolean mGuest;

  protected SearchEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView searchMessage, LinearLayout typeToGetStarted) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchMessage = searchMessage;
    this.typeToGetStarted = typeToGetStarted;
  }

  public abstract void setGuest(@Nullable Boolean guest);

  @Nullable
  public Boolean getGuest() {
    return mGuest;
  }

  @NonNull
  public static SearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component, so this form and the deprecated four-argument form yield the
    // same kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchEmptyBinding>inflateInternal(inflater, R.layout.search_empty, root, attachToRoot, component);
  }

  @NonNull
  public static SearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<SearchEmptyBinding>inflateInternal(inflater, R.layout.search_empty, null, false, component);
  }

  @NonNull
  public static SearchEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from search_empty; a view from another layout does
    // not yield this binding.
    return (SearchEmptyBinding)bind(component, view, R.layout.search_empty);
  }
}
