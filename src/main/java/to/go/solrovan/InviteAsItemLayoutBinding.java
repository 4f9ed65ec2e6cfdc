/*
 * Declares the binding type for invite_as_item_layout, which holds five bindable values: title,
 * description, image, selected state and click handler. Each getter returns its stored field, and
 * each setter is left to the subclass, which stores the value and schedules a rebind. The static
 * inflate and bind helpers all end in ViewDataBinding calls with this layout's id; overloads
 * without a component pass DataBindingUtil's default component.
 */
package to.go.solrovan;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public abstract class InviteAsItemLayoutBinding extends ViewDataBinding {
  /**
   * These fields are written only by the subclass setters; the getters just read them back.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mDescription;

  @Bindable
  protected Drawable mImage;

  @Bindable
  protected Boolean mSelected;

  @Bindable
  protected View.OnClickListener mOnClickHandler;

  /**
   * _localFieldCount is the number of observable slots the subclass watches;
   * InviteAsItemLayoutBindingImpl passes 0.
   */
  protected InviteAsItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value and mark it dirty, so the view changes on the next binding
   * pass.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setImage(@Nullable Drawable image);

  @Nullable
  public Drawable getImage() {
    return mImage;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  public abstract void setOnClickHandler(@Nullable View.OnClickListener onClickHandler);

  @Nullable
  public View.OnClickListener getOnClickHandler() {
    return mOnClickHandler;
  }

  @NonNull
  public static InviteAsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and otherwise behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static InviteAsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.invite_as_item_layout under root and returns its binding; attachToRoot has
    // the same meaning as in LayoutInflater.
    return ViewDataBinding.<InviteAsItemLayoutBinding>inflateInternal(inflater, R.layout.invite_as_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InviteAsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static InviteAsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the returned view is left detached, for the caller to
    // add.
    return ViewDataBinding.<InviteAsItemLayoutBinding>inflateInternal(inflater, R.layout.invite_as_item_layout, null, false, component);
  }

  public static InviteAsItemLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static InviteAsItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from invite_as_item_layout, since the layout id chooses the binding class
    // being cast to.
    return (InviteAsItemLayoutBinding)bind(component, view, R.layout.invite_as_item_layout);
  }
}
