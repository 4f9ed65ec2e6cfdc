/*
 * Base binding for the avatar_with_presence layout: it holds the avatar view and six bindable
 * inputs (avatar URL, group, hint, fetch-avatar, presence and deactivated), whose setters a
 * concrete subclass implements. Getters return the stored fields. The static inflate and bind
 * factories fall back to DataBindingUtil's default component when none is given and cast the
 * result of ViewDataBinding.inflateInternal or bind.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.obvelix.client.response.Presence;
import to.go.ui.contacts.AvatarView;

public abstract class AvatarWithPresenceBinding extends ViewDataBinding {

  @NonNull
  public final AvatarView activeChatAvatar;

  @Bindable
  protected String mAvatarUrl;

  @Bindable
  protected Boolean mIsGroup;

  @Bindable
  protected Boolean mIsHint;

  @Bindable
  protected Boolean mFetchAvatar;

  @Bindable
  protected Presence mPresence;

  @Bindable
  protected Boolean mIsDeactivated;

  protected AvatarWithPresenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView activeChatAvatar) {
    // _localFieldCount is how many observable slots the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeChatAvatar = activeChatAvatar;
  }

  public String getAvatarUrl() {
    return mAvatarUrl;
  }

  public abstract void setAvatarUrl(String AvatarUrl);

  public Boolean getIsGroup() {
    return mIsGroup;
  }

  public abstract void setIsGroup(Boolean IsGroup);

  public Boolean getIsHint() {
    return mIsHint;
  }

  public abstract void setIsHint(Boolean IsHint);

  public Boolean getFetchAvatar() {
    return mFetchAvatar;
  }

  public abstract void setFetchAvatar(Boolean FetchAvatar);

  public Presence getPresence() {
    return mPresence;
  }

  public abstract void setPresence(Presence Presence);

  public Boolean getIsDeactivated() {
    return mIsDeactivated;
  }

  public abstract void setIsDeactivated(Boolean IsDeactivated);

  @NonNull
  public static AvatarWithPresenceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarWithPresenceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The cast holds only if R.layout.avatar_with_presence is bound to a subclass of this type.
    return (AvatarWithPresenceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.avatar_with_presence, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AvatarWithPresenceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarWithPresenceBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Inflated with no parent and not attached, so the caller must add the root view itself.
    return (AvatarWithPresenceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.avatar_with_presence, null, false, bindingComponent);
  }

  public static AvatarWithPresenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AvatarWithPresenceBinding bind(@NonNull View view, Object bindingComponent) {
    return (AvatarWithPresenceBinding)bind(bindingComponent, view, R.layout.avatar_with_presence);
  }
}
