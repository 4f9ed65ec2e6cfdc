/*
 * Implements the sticker row binding. setMessage and setStickerDetails each store the value, set
 * one dirty bit and request a rebind, and executeBindings then applies only the affected updates.
 * The sticker image is loaded from stickerDetails.stickerUrl, with a watermark drawable passed
 * alongside, and the receipt view receives the message. No observable fields are watched, so
 * changes inside the passed objects appear only after a setter is called again or the binding is
 * invalidated.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.viewModels.StickerDetails;
import to.go.ui.chatpane.views.ChatPaneReceiptView;
import to.go.ui.utils.dataBinding.ImageViewBindingAdapters;

public class ChatPaneOutgoingStickerBindingImpl extends ChatPaneOutgoingStickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ChatPaneOutgoingStickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatPaneOutgoingStickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, matching onFieldChange, which never requests a rebind.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ChatPaneReceiptView) bindings[2]
            , (LinearLayout) bindings[0]
            );
        // Clears the tags that mapBindings read to locate each view.
        this.chatpaneStickerView.setTag(null);
        this.messageReceipt.setTag(null);
        this.outgingImageBubbleView.setTag(null);
        setRootTag(root);
        // Leaves the all-views bit 0x4 pending, so both updates run on the first executeBindings
        // even while both variables are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids 43 and 58 route to the message and the sticker details; any other id returns false.
        if (43 == variableId) {
            setMessage((ActiveChatMessage) variable);
        }
        else if (58 == variableId) {
            setStickerDetails((StickerDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable ActiveChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Only bit 0x1 is raised, so a new message refreshes the receipt without reloading the
            // sticker image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setStickerDetails(@Nullable StickerDetails StickerDetails) {
        this.mStickerDetails = StickerDetails;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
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
            // Snapshots and clears the flags under the lock, so setter calls made during the
            // rebind are kept for the next pass.
            mDirtyFlags = 0;
        }
        ActiveChatMessage message = mMessage;
        String stickerDetailsStickerUrl = null;
        StickerDetails stickerDetails = mStickerDetails;

        // 0x6 means the sticker details changed or everything is invalidated; with null details
        // the URL stays null and setImage still runs with the watermark drawable.
        if ((dirtyFlags & 0x6L) != 0) {
                if (stickerDetails != null) {
                    // read stickerDetails.stickerUrl
                    stickerDetailsStickerUrl = stickerDetails.stickerUrl;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapters.setImage(this.chatpaneStickerView, stickerDetailsStickerUrl, R.drawable.sticker_watermark);
        }
        // Example: after only setMessage the flags are 0x1, so 0x1 & 0x6 is 0 and the image is
        // skipped, while 0x1 & 0x5 sends the message, null included, to the receipt.
        if ((dirtyFlags & 0x5L) != 0) {
            ChatPaneReceiptView.setMessage(this.messageReceipt, message, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): stickerDetails
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
