/*
 * Declares the contact list item binding: the five views found in the layout, five bindable
 * variables held in protected fields, abstract setters left to the subclass, and static inflate
 * and bind factories. The overloads without a component argument pass DataBindingUtil's default
 * component to the ones that call ViewDataBinding.inflateInternal or bind with
 * R.layout.contact_list_item.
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

public abstract class ContactListItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final View dummyView;

  @NonNull
  public final TextView emailView;

  @NonNull
  public final TextView nameView;

  /**
   * Protected so the implementing subclass writes it in its setter; the getter returns whatever
   * was last set, possibly null.
   */
  @Bindable
  protected String mName;

  @Bindable
  protected Boolean mIsSelected;

  @Bindable
  protected Boolean mShowAvatar;

  @Bindable
  protected String mDescription;

  @Bindable
  protected String mAvatarUrl;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the views come from
   * the subclass's mapped bindings array.
   */
  protected ContactListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatarView, ImageView check, View dummyView, TextView emailView, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.check = check;
    this.dummyView = dummyView;
    this.emailView = emailView;
    this.nameView = nameView;
  }

  /**
   * The subclass stores the value in the matching field and schedules a rebind.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setShowAvatar(@Nullable Boolean showAvatar);

  @Nullable
  public Boolean getShowAvatar() {
    return mShowAvatar;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setAvatarUrl(@Nullable String avatarUrl);

  @Nullable
  public String getAvatarUrl() {
    return mAvatarUrl;
  }

  @NonNull
  public static ContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding created for it.
    return ViewDataBinding.<ContactListItemBinding>inflateInternal(inflater, R.layout.contact_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the view detached, so layout params from a
    // parent are not applied.
    return ViewDataBinding.<ContactListItemBinding>inflateInternal(inflater, R.layout.contact_list_item, null, false, component);
  }

  public static ContactListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only if the view was inflated from
    // contact_list_item.
    return (ContactListItemBinding)bind(component, view, R.layout.contact_list_item);
  }
}
