/*
 * Abstract binding for the invite_selector_item_layout row. It exposes four views (heading, image,
 * invite button text and subheading) and five bindable values: button label, description, image,
 * name and click listener. Each getter returns the value last passed to the matching abstract
 * setter, and the concrete subclass uses that setter to schedule the view update. Static inflate
 * and bind methods create the binding or attach it to an existing view, with the default component
 * when none is given.
 */
package to.go.solrovan;

import android.graphics.drawable.Drawable;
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

public abstract class InviteSelectorItemLayoutBinding extends ViewDataBinding {
  /**
   * The views are given to the constructor once and kept in final public fields, so callers can
   * reach them directly without a lookup.
   */
  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView inviteTeamMemberButton;

  @NonNull
  public final TextView subheading;

  /**
   * The bindable values are only stored here; they reach the views when the subclass next runs its
   * bindings.
   */
  @Bindable
  protected String mButtonLabel;

  @Bindable
  protected String mDescription;

  @Bindable
  protected Drawable mImageSrc;

  @Bindable
  protected String mName;

  @Bindable
  protected View.OnClickListener mOnInviteButtonClick;

  /**
   * The local field count is passed straight to the superclass; the four views come from the
   * subclass's bindings array.
   */
  protected InviteSelectorItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView heading, ImageView image, TextView inviteTeamMemberButton,
      TextView subheading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heading = heading;
    this.image = image;
    this.inviteTeamMemberButton = inviteTeamMemberButton;
    this.subheading = subheading;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; the getter below only
   * reads the stored field.
   */
  public abstract void setButtonLabel(@Nullable String buttonLabel);

  @Nullable
  public String getButtonLabel() {
    return mButtonLabel;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setImageSrc(@Nullable Drawable imageSrc);

  @Nullable
  public Drawable getImageSrc() {
    return mImageSrc;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  /**
   * The listener may be null, which removes any click handling from the view it is bound to.
   */
  public abstract void setOnInviteButtonClick(@Nullable android.view.View.OnClickListener onInviteButtonClick);

  @Nullable
  public android.view.View.OnClickListener getOnInviteButtonClick() {
    return mOnInviteButtonClick;
  }

  @NonNull
  public static InviteSelectorItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteSelectorItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates invite_selector_item_layout and casts the binding it returns to this type.
    return (InviteSelectorItemLayoutBinding)ViewDataBinding.<InviteSelectorItemLayoutBinding>inflateInternal(inflater, R.layout.invite_selector_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InviteSelectorItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteSelectorItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy.
    return (InviteSelectorItemLayoutBinding)ViewDataBinding.<InviteSelectorItemLayoutBinding>inflateInternal(inflater, R.layout.invite_selector_item_layout, null, false, component);
  }

  public static InviteSelectorItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InviteSelectorItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for an already inflated invite_selector_item_layout view.
    return (InviteSelectorItemLayoutBinding)bind(component, view, R.layout.invite_selector_item_layout);
  }
}
