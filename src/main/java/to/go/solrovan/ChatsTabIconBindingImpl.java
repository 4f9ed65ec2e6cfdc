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
 * Dirty bits: 0x1 OBS0, 0x2 unreadChatsCounter, 0x4 ALL.
 */
public class ChatsTabIconBindingImpl extends ChatsTabIconBinding {

  private static final long FLAG_OBS0 = 0x1L;
  private static final long FLAG_unreadChatsCounter = 0x2L;
  private static final long FLAG_ALL = 0x4L;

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
  private final android.widget.RelativeLayout mboundView0;

  public ChatsTabIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ChatsTabIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.chatsCounter.setTag(null);
    this.chatsIcon.setTag(null);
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
    if (62 == variableId) {
      setUnreadChatsCounter((androidx.databinding.ObservableInt) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setUnreadChatsCounter(@Nullable androidx.databinding.ObservableInt UnreadChatsCounter) {
    this.mUnreadChatsCounter = UnreadChatsCounter;
    synchronized(this) {
      mDirtyFlags |= FLAG_unreadChatsCounter;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= FLAG_OBS0;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableInt unreadChatsCounter = mUnreadChatsCounter;
    if ((dirtyFlags & (FLAG_unreadChatsCounter | FLAG_ALL)) != 0) {
      updateRegistration(0, unreadChatsCounter);
    }
    if ((dirtyFlags & (FLAG_unreadChatsCounter | FLAG_OBS0 | FLAG_ALL)) != 0) {
      // the counter shows the number of unread chats, and only when there is one
      int count = unreadChatsCounter != null ? unreadChatsCounter.get() : 0;
      this.chatsCounter.setText(count > 99 ? getRoot().getResources().getString(R.string.ninety_nine_plus_counter) : String.valueOf(count));
      this.chatsCounter.setVisibility(count > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
