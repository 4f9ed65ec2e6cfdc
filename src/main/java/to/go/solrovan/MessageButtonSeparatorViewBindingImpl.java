/*
 * Colors a single separator view and shows or hides it, based on a ViewType and a visibility flag.
 * Each setter sets its own dirty bit (0x1 for the type, 0x2 for visibility), invalidateAll sets
 * 0x4, and each of them requests a rebind. executeBindings then recomputes only what those bits
 * affect: the background color from the type and the visibility from the flag. Nothing is
 * observed, so onFieldChange always returns false.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.chatpane.viewModels.ViewType;
import to.go.ui.utils.dataBinding.Converters;

public class MessageButtonSeparatorViewBindingImpl extends MessageButtonSeparatorViewBinding {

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
  private final View separator;

  public MessageButtonSeparatorViewBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The root separator is the only view, so mapBindings gets a count of 1 and no ids map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private MessageButtonSeparatorViewBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
    );
    this.separator = (View) bindings[0];
    this.separator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 lies inside both the 0x5 and 0x6 masks, so after invalidateAll both the background
      // and the visibility are rewritten.
      mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 64 and 65 are the ids of the viewType and viewVisibility variables
    if (64 == variableId) {
      setViewType((ViewType) variable);
    }
    else if (65 == variableId) {
      // The object is cast to Boolean and unboxed into the primitive setter.
      setViewVisibility((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewType(@Nullable ViewType ViewType) {
    this.mViewType = ViewType;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding are told that viewType changed before the rebind is requested.
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  @Override
  public void setViewVisibility(boolean ViewVisibility) {
    this.mViewVisibility = ViewVisibility;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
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
      // Copying and clearing the bits under the lock keeps a setter call made during this pass
      // from being lost.
      mDirtyFlags = 0;
    }
    to.go.ui.chatpane.viewModels.ViewType viewType = mViewType;
    boolean viewVisibility = mViewVisibility;
    android.graphics.drawable.Drawable viewTypeAndroidDrawableMessageButtonSeparatorViewSeparatorAndroidColorIncomingMessageButtonSeparatorLineAndroidDrawableMessageButtonSeparatorViewSeparatorAndroidColorOutgoingMessageButtonSeparatorLine = null;
    boolean viewTypeViewTypeINCOMING = false;
    int viewTypeViewTypeINCOMINGViewDataBindingGetColorFromResourceSeparatorRColorIncomingMessageButtonSeparatorLineViewDataBindingGetColorFromResourceSeparatorRColorOutgoingMessageButtonSeparatorLine = 0;

    // Mask 0x5 means a type change or a full rebind. Example: calling only setViewVisibility(true)
    // leaves the flags at 0x2, and 0x2 & 0x5 is 0, so the color is neither read nor applied and
    // only the visibility block runs.
    if ((dirtyFlags & 0x5L) != 0) {

        // read viewType == ViewType.INCOMING
        viewTypeViewTypeINCOMING = (viewType) == (to.go.ui.chatpane.viewModels.ViewType.INCOMING);
      if ((dirtyFlags & 0x5L) != 0) {
        if(viewTypeViewTypeINCOMING) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }
        // read viewType == ViewType.INCOMING ? @color/incoming_message_button_separator_line : @color/outgoing_message_button_separator_line
        viewTypeViewTypeINCOMINGViewDataBindingGetColorFromResourceSeparatorRColorIncomingMessageButtonSeparatorLineViewDataBindingGetColorFromResourceSeparatorRColorOutgoingMessageButtonSeparatorLine = (viewTypeViewTypeINCOMING) ? getColorFromResource(separator, R.color.incoming_message_button_separator_line) : getColorFromResource(separator, R.color.outgoing_message_button_separator_line);

        // Wraps the chosen color int in a drawable for the background. Any type other than
        // INCOMING, null included, gets the outgoing color.
        viewTypeAndroidDrawableMessageButtonSeparatorViewSeparatorAndroidColorIncomingMessageButtonSeparatorLineAndroidDrawableMessageButtonSeparatorViewSeparatorAndroidColorOutgoingMessageButtonSeparatorLine = androidx.databinding.adapters.Converters.convertColorToDrawable(viewTypeViewTypeINCOMINGViewDataBindingGetColorFromResourceSeparatorRColorIncomingMessageButtonSeparatorLineViewDataBindingGetColorFromResourceSeparatorRColorOutgoingMessageButtonSeparatorLine);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // Runs for a visibility change or a full rebind (mask 0x6); a type-only change does not
      // touch visibility.
      this.separator.setVisibility(Converters.booleanToVisiblityConverter(viewVisibility));
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // Applied under the same 0x5 mask as the color computation above, so the drawable here is
      // never the unset null from the declaration.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.separator, viewTypeAndroidDrawableMessageButtonSeparatorViewSeparatorAndroidColorIncomingMessageButtonSeparatorLineAndroidDrawableMessageButtonSeparatorViewSeparatorAndroidColorOutgoingMessageButtonSeparatorLine);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
