/*
 * Declares the binding type for the search_activity layout. It exposes six views of that layout as
 * public final fields, passed in by the subclass constructor, and holds a SearchViewModel for a
 * concrete subclass to bind. The overloads without a component argument pass DataBindingUtil's
 * default component to the ones that take it, and those resolve the layout through
 * ViewDataBinding.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import to.go.R;
import to.go.ui.search.SearchViewModel;

public abstract class SearchActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView homeHeaderFirstText;

  @NonNull
  public final TextView homeHeaderSecondText;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final Toolbar searchActivityToolbar;

  @NonNull
  public final SearchView searchContacts;

  @NonNull
  public final TabLayout searchTabs;

  /**
   * Returned by getSearchViewModel; setSearchViewModel is abstract, so storing the value here is
   * left to the subclass.
   */
  protected SearchViewModel mSearchViewModel;

  protected SearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView homeHeaderFirstText, TextView homeHeaderSecondText, ViewPager pager,
      Toolbar searchActivityToolbar, SearchView searchContacts, TabLayout searchTabs) {
    // The local field count tells the base class how many observable slots to keep for
    // registrations.
    super(_bindingComponent, _root, _localFieldCount);
    this.homeHeaderFirstText = homeHeaderFirstText;
    this.homeHeaderSecondText = homeHeaderSecondText;
    this.pager = pager;
    this.searchActivityToolbar = searchActivityToolbar;
    this.searchContacts = searchContacts;
    this.searchTabs = searchTabs;
  }

  public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

  @Nullable
  public SearchViewModel getSearchViewModel() {
    return mSearchViewModel;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, adding the view to it only when attachToRoot is true.
    return ViewDataBinding.<SearchActivityBinding>inflateInternal(inflater, R.layout.search_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must place the returned root view.
    return ViewDataBinding.<SearchActivityBinding>inflateInternal(inflater, R.layout.search_activity, null, false, component);
  }

  public static SearchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from search_activity; the cast relies on that layout id.
    return (SearchActivityBinding)bind(component, view, R.layout.search_activity);
  }
}
