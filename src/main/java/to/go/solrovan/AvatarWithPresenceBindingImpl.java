/*
 * Drives one AvatarView, wrapped in a FrameLayout, from six separately settable inputs: avatar
 * URL, the group, hint, fetch and deactivated flags, and a presence value. Each setter stores its
 * value, sets its own dirty bit, announces its variable id and requests a rebind. setVariable maps
 * ids to these setters for callers that set variables by id. executeBindings copies all inputs,
 * reloads the avatar when any image input changed, and updates the deactivated alpha when that
 * flag changed.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import to.go.R;

/**
 * Dirty bits: 0x1 avatarUrl, 0x2 isGroup, 0x4 isHint, 0x8 fetchAvatar, 0x10 presence, 0x20 isDeactivated, 0x40 ALL.
 */
public class AvatarWithPresenceBindingImpl extends AvatarWithPresenceBinding {

  private static final long FLAG_avatarUrl = 0x1L;
  private static final long FLAG_isGroup = 0x2L;
  private static final long FLAG_isHint = 0x4L;
  private static final long FLAG_fetchAvatar = 0x8L;
  private static final long FLAG_presence = 0x10L;
  private static final long FLAG_isDeactivated = 0x20L;
  private static final long FLAG_ALL = 0x40L;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public AvatarWithPresenceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root FrameLayout and the AvatarView that is passed to the super constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private AvatarWithPresenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (to.go.ui.contacts.AvatarView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.activeChatAvatar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = FLAG_ALL;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Each id must match the one its setter passes to notifyPropertyChanged, for example 6 for
    // avatarUrl; an unknown id returns false, and a value of the wrong type throws
    // ClassCastException.
    if (6 == variableId) {
      setAvatarUrl((java.lang.String) variable);
    }
    else if (35 == variableId) {
      setIsGroup((java.lang.Boolean) variable);
    }
    else if (36 == variableId) {
      setIsHint((java.lang.Boolean) variable);
    }
    else if (18 == variableId) {
      setFetchAvatar((java.lang.Boolean) variable);
    }
    else if (48 == variableId) {
      setPresence((to.go.obvelix.client.response.Presence) variable);
    }
    else if (32 == variableId) {
      setIsDeactivated((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAvatarUrl(@Nullable java.lang.String AvatarUrl) {
    // Setters may run several times before a bind; the bits accumulate with |=, so one pass
    // applies all of them.
    this.mAvatarUrl = AvatarUrl;
    synchronized(this) {
      mDirtyFlags |= FLAG_avatarUrl;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  public void setIsGroup(@Nullable java.lang.Boolean IsGroup) {
    this.mIsGroup = IsGroup;
    synchronized(this) {
      mDirtyFlags |= FLAG_isGroup;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  public void setIsHint(@Nullable java.lang.Boolean IsHint) {
    this.mIsHint = IsHint;
    synchronized(this) {
      mDirtyFlags |= FLAG_isHint;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  public void setFetchAvatar(@Nullable java.lang.Boolean FetchAvatar) {
    this.mFetchAvatar = FetchAvatar;
    synchronized(this) {
      mDirtyFlags |= FLAG_fetchAvatar;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  public void setPresence(@Nullable to.go.obvelix.client.response.Presence Presence) {
    this.mPresence = Presence;
    synchronized(this) {
      mDirtyFlags |= FLAG_presence;
    }
    notifyPropertyChanged(48);
    super.requestRebind();
  }

  public void setIsDeactivated(@Nullable java.lang.Boolean IsDeactivated) {
    this.mIsDeactivated = IsDeactivated;
    synchronized(this) {
      mDirtyFlags |= FLAG_isDeactivated;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The inputs are plain fields rather than observables, so no field change is ever handled
    // here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The fields are read after the flags are taken; a setter running during the pass sets its bit
    // again, so its value is applied on the next pass.
    java.lang.String avatarUrl = mAvatarUrl;
    java.lang.Boolean isGroup = mIsGroup;
    java.lang.Boolean isHint = mIsHint;
    java.lang.Boolean fetchAvatar = mFetchAvatar;
    to.go.obvelix.client.response.Presence presence = mPresence;
    java.lang.Boolean isDeactivated = mIsDeactivated;

    // For example, setIsHint alone leaves 0x4, which is inside this mask, so the avatar is rebound
    // with all four image inputs read fresh.
    if ((dirtyFlags & (FLAG_avatarUrl | FLAG_isGroup | FLAG_isHint | FLAG_fetchAvatar | FLAG_ALL)) != 0) {
      // safeUnbox turns a null Boolean into false, while a null fetchAvatar counts as true, so
      // fetching stays on unless fetchAvatar was set to false.
      to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt.bindAvatarUrl(this.activeChatAvatar, avatarUrl,
          safeUnbox(isGroup), safeUnbox(isHint), fetchAvatar == null || fetchAvatar);
    }
    // Only the deactivated bit or a full invalidate reaches this call; an avatar URL change alone
    // (0x1) leaves the alpha as it was.
    if ((dirtyFlags & (FLAG_isDeactivated | FLAG_ALL)) != 0) {
      to.go.ui.utils.dataBinding.ViewBindingAdapters.setDeactivatedUserAlpha(this.activeChatAvatar, safeUnbox(isDeactivated));
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
