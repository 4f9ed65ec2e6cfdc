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
 * Dirty bits: 0x1 buttonsHandler, 0x2 downloadEnabled, 0x4 forwardEnabled, 0x8 receiptType, 0x10 ALL.
 */
public class BubbleAdjacentMenuButtonsBindingImpl extends BubbleAdjacentMenuButtonsBinding {

  private static final long FLAG_buttonsHandler = 0x1L;
  private static final long FLAG_downloadEnabled = 0x2L;
  private static final long FLAG_forwardEnabled = 0x4L;
  private static final long FLAG_receiptType = 0x8L;
  private static final long FLAG_ALL = 0x10L;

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
  private final android.widget.LinearLayout mboundView0;

  public BubbleAdjacentMenuButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private BubbleAdjacentMenuButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.downloadButton.setTag(null);
    this.forwardButton.setTag(null);
    this.overflowMenuButton.setTag(null);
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
    if (10 == variableId) {
      setButtonsHandler((to.go.ui.chatpane.chatListAdapter.BubbleAdjacentMenuButtonsHandler) variable);
    }
    else if (15 == variableId) {
      setDownloadEnabled(androidx.databinding.ViewDataBinding.safeUnbox((Boolean) variable));
    }
    else if (21 == variableId) {
      setForwardEnabled(androidx.databinding.ViewDataBinding.safeUnbox((Boolean) variable));
    }
    else if (50 == variableId) {
      setReceiptType((olympus.clients.messaging.businessObjects.message.receipt.ReceiptType) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setButtonsHandler(@Nullable to.go.ui.chatpane.chatListAdapter.BubbleAdjacentMenuButtonsHandler ButtonsHandler) {
    this.mButtonsHandler = ButtonsHandler;
    synchronized(this) {
      mDirtyFlags |= FLAG_buttonsHandler;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  public void setDownloadEnabled(@Nullable boolean DownloadEnabled) {
    this.mDownloadEnabled = DownloadEnabled;
    synchronized(this) {
      mDirtyFlags |= FLAG_downloadEnabled;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  public void setForwardEnabled(@Nullable boolean ForwardEnabled) {
    this.mForwardEnabled = ForwardEnabled;
    synchronized(this) {
      mDirtyFlags |= FLAG_forwardEnabled;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  public void setReceiptType(@Nullable olympus.clients.messaging.businessObjects.message.receipt.ReceiptType ReceiptType) {
    this.mReceiptType = ReceiptType;
    synchronized(this) {
      mDirtyFlags |= FLAG_receiptType;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    to.go.ui.chatpane.chatListAdapter.BubbleAdjacentMenuButtonsHandler buttonsHandler = mButtonsHandler;
    boolean downloadEnabled = mDownloadEnabled;
    boolean forwardEnabled = mForwardEnabled;
    olympus.clients.messaging.businessObjects.message.receipt.ReceiptType receiptType = mReceiptType;
    if ((dirtyFlags & (FLAG_buttonsHandler | FLAG_ALL)) != 0) {
      // the handler's clicks; a null handler clears the listeners
      this.downloadButton.setOnClickListener(buttonsHandler != null ? v -> buttonsHandler.onDownloadClick() : null);
      this.forwardButton.setOnClickListener(buttonsHandler != null ? v -> buttonsHandler.onForwardClick(v) : null);
      this.overflowMenuButton.setOnClickListener(buttonsHandler != null ? v -> buttonsHandler.onOverflowButtonClick() : null);
    }
    if ((dirtyFlags & (FLAG_downloadEnabled | FLAG_ALL)) != 0) {
      // the download button shows only where downloading is allowed
      this.downloadButton.setVisibility(downloadEnabled ? android.view.View.VISIBLE : android.view.View.GONE);
    }
    if ((dirtyFlags & (FLAG_forwardEnabled | FLAG_ALL)) != 0) {
      this.forwardButton.setVisibility(forwardEnabled ? android.view.View.VISIBLE : android.view.View.GONE);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
