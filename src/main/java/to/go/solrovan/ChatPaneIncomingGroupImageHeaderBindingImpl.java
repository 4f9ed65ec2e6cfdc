/*
 * Binds an incoming group image message header whose root layout holds two included layouts: a
 * header view binding and a name binding. Sender details, sending-integration details and a
 * first-bubble flag are forwarded down to those two child bindings. Each setter sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then reads and clears the bits and pushes
 * only the changed values to the children and to the inner layout's visibility. The integration's
 * isVisible observable is registered as local field 0, so its changes set their own bit and also
 * cause a rebind.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.chatpane.viewModels.SenderDetails;
import to.go.ui.chatpane.viewModels.SendingIntegrationDetails;
import to.go.ui.utils.dataBinding.Converters;

public class ChatPaneIncomingGroupImageHeaderBindingImpl extends ChatPaneIncomingGroupImageHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four bound slots: 0 and 1 are the LinearLayouts, and 2 and 3 are the included bindings.
        // The include inside view 0 becomes slot 3 and the include inside view 1 becomes slot 2,
        // which are the indices the constructor casts from bindings[].
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"chat_pane_incoming_header_view"},
            new int[] {3},
            new int[] {R.layout.chat_pane_incoming_header_view});
        sIncludes.setIncludes(1, 
            new String[] {"chat_pane_incoming_image_message_header_name"},
            new int[] {2},
            new int[] {R.layout.chat_pane_incoming_image_message_header_name});
        // No view is looked up by id; every reference comes from the tag-based mapping.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final ChatPaneIncomingHeaderViewBinding messageViewHeader;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final ChatPaneIncomingImageMessageHeaderNameBinding messageViewName;

    public ChatPaneIncomingGroupImageHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree using four slots and the include table above, and
        // returns the array the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatPaneIncomingGroupImageHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved: the ObservableField registered as id 0 in executeBindings.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The mapping tag is cleared once the view has been found.
        this.mboundView0.setTag(null);
        this.messageViewHeader = (ChatPaneIncomingHeaderViewBinding) bindings[3];
        // Registering the include as a contained binding makes it a child whose pending work
        // executeBindingsOn runs.
        setContainedBinding(this.messageViewHeader);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.messageViewName = (ChatPaneIncomingImageMessageHeaderNameBinding) bindings[2];
        setContainedBinding(this.messageViewName);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial-bind bit 0x10 is set, but every mask in executeBindings
                // includes 0x10, so the first pass updates all children and the visibility.
                mDirtyFlags = 0x10L;
        }
        // Children keep their own dirty state, so they must be invalidated separately.
        messageViewName.invalidateAll();
        messageViewHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding or either child still has dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (messageViewName.hasPendingBindings()) {
            return true;
        }
        if (messageViewHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 53, 54 and 34 match the ids passed to notifyPropertyChanged by the three setters.
        // Any other id returns false to show it was not accepted, and a null for id 34 throws when
        // unboxed to boolean.
        if (53 == variableId) {
            setSenderDetails((SenderDetails) variable);
        }
        else if (54 == variableId) {
            setSendingIntegrationDetails((SendingIntegrationDetails) variable);
        }
        else if (34 == variableId) {
            setIsFirstBubble((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSenderDetails(@Nullable SenderDetails SenderDetails) {
        this.mSenderDetails = SenderDetails;
        synchronized(this) {
            // Bit 0x2 is matched by the 0x12 mask, which hands the same sender to both children.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public void setSendingIntegrationDetails(@Nullable SendingIntegrationDetails SendingIntegrationDetails) {
        this.mSendingIntegrationDetails = SendingIntegrationDetails;
        synchronized(this) {
            // Bit 0x4 drives the header update (0x14) and the visibility re-read (0x15), since a
            // new integration object may carry a different isVisible observable.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setIsFirstBubble(boolean IsFirstBubble) {
        this.mIsFirstBubble = IsFirstBubble;
        synchronized(this) {
            // Bit 0x8 feeds the 0x18 mask, where one flag sets both the header's first-bubble
            // state and the name's visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Children get the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        messageViewName.setLifecycleOwner(lifecycleOwner);
        messageViewHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the isVisible observable registered in executeBindings; other
                // ids are ignored.
                return onChangeSendingIntegrationDetailsIsVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSendingIntegrationDetailsIsVisible(androidx.databinding.ObservableField<java.lang.Boolean> SendingIntegrationDetailsIsVisible, int fieldId) {
        // fieldId 0 means the whole field changed. Only then is bit 0x1 set and true returned so a
        // rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter called during this pass
            // marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // senderDetails
        SenderDetails senderDetails = mSenderDetails;
        // sendingIntegrationDetails.isVisible
        androidx.databinding.ObservableField<java.lang.Boolean> sendingIntegrationDetailsIsVisible = null;
        // sendingIntegrationDetails
        SendingIntegrationDetails sendingIntegrationDetails = mSendingIntegrationDetails;
        // sendingIntegrationDetails.isVisible.get()
        java.lang.Boolean sendingIntegrationDetailsIsVisibleGet1 = null;
        // isFirstBubble
        boolean isFirstBubble = mIsFirstBubble;
        // !sendingIntegrationDetails.isVisible.get()
        boolean sendingIntegrationDetailsIsVisibleGetInv = false;

        // 0x15 covers an isVisible change, a new integration or the initial bind.
        if ((dirtyFlags & 0x15L) != 0) {

                if (sendingIntegrationDetails != null) {
                    // read sendingIntegrationDetails.isVisible
                    sendingIntegrationDetailsIsVisible = sendingIntegrationDetails.isVisible;
                }
                // updateRegistration moves the listener to the current observable, or drops it
                // when the integration is null.
                updateRegistration(0, sendingIntegrationDetailsIsVisible);


                // A null integration or null value unboxes to false, so the inverted flag becomes
                // true.
                if (sendingIntegrationDetailsIsVisible != null) {
                    // read sendingIntegrationDetails.isVisible.get()
                    sendingIntegrationDetailsIsVisibleGet1 = sendingIntegrationDetailsIsVisible.get();
                }


                // read !sendingIntegrationDetails.isVisible.get()
                sendingIntegrationDetailsIsVisibleGetInv = !androidx.databinding.ViewDataBinding.safeUnbox(sendingIntegrationDetailsIsVisibleGet1);
        }

        if ((dirtyFlags & 0x12L) != 0) {

            // Header and name receive the same sender.
            this.messageViewHeader.setSenderDetails(senderDetails);
            this.messageViewName.setSenderDetails(senderDetails);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.messageViewHeader.setIsFirstBubble(isFirstBubble);
            // isFirstBubble also serves as the name layout's visibility.
            this.messageViewName.setIsVisible(isFirstBubble);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.messageViewHeader.setSendingIntegrationDetails(sendingIntegrationDetails);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The image flag is constant, so it is pushed only on the initial bind.
            this.messageViewHeader.setIsImageMessage(true);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The inner layout's visibility comes from the inverted isVisible flag through
            // Converters.
            this.mboundView1.setVisibility(Converters.booleanToVisiblityConverter(sendingIntegrationDetailsIsVisibleGetInv));
        }
        // Children run their own pending bindings after receiving the new values.
        executeBindingsOn(messageViewName);
        executeBindingsOn(messageViewHeader);
    }
    /* dirty flags
        0x1L: sendingIntegrationDetails.isVisible
        0x2L: senderDetails
        0x4L: sendingIntegrationDetails
        0x8L: isFirstBubble
        0x10L: initial bind
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
