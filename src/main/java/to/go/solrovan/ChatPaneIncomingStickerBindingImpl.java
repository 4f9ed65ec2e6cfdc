/*
 * Binds a sticker-details model to a sticker image inside a linear bubble layout.
 * setStickerDetails stores the model and sets dirty bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings clears the flags under the lock and, when either bit is set, hands the sticker
 * URL and a watermark drawable to the image adapter. No observable fields are registered, so only
 * a new model or a full invalidate changes the image.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public class ChatPaneIncomingStickerBindingImpl extends ChatPaneIncomingStickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ChatPaneIncomingStickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the LinearLayout root and index 1 the ImageView, as the
        // casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChatPaneIncomingStickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
        );
        this.chatpaneStickerView.setTag(null);
        this.outgingImageBubbleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls in the 0x3 mask, so the image is set on the first pass even with
                // no model.
                mDirtyFlags = 0x2L;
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
        // Unknown ids return false so the caller can tell this layout has no such variable.
        if (58 == variableId) {
            setStickerDetails((to.go.ui.chatpane.viewModels.StickerDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStickerDetails(@Nullable to.go.ui.chatpane.viewModels.StickerDetails StickerDetails) {
        this.mStickerDetails = StickerDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            // Clearing under the lock leaves setter calls made during binding for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String stickerDetailsStickerUrl = null;
        to.go.ui.chatpane.viewModels.StickerDetails stickerDetails = mStickerDetails;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the URL null, and it is still passed to setImage.
                if (stickerDetails != null) {
                    // read stickerDetails.stickerUrl
                    stickerDetailsStickerUrl = stickerDetails.stickerUrl;
                }
        }
        // Repeats the 0x3 test, so either a new model or invalidation reloads the image.
        if ((dirtyFlags & 0x3L) != 0) {

            to.go.ui.utils.dataBinding.ImageViewBindingAdapters.setImage(this.chatpaneStickerView, stickerDetailsStickerUrl, R.drawable.sticker_watermark);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stickerDetails
        flag 1 (0x2L): null
    flag mapping end*/
}
