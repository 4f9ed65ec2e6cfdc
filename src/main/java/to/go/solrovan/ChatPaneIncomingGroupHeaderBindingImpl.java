/*
 * Implements the group header binding. The constructor maps four binding slots: the root, an inner
 * LinearLayout, and two included sub-layouts that become nested bindings. Each setter stores its
 * value, sets a dirty bit under the object lock and requests a rebind. executeBindings then takes
 * and clears those bits, passes only the changed values to the nested header-view and header-name
 * bindings, and sets the inner layout's visibility from sendingIntegrationDetails.isVisible, which
 * it also watches as observable field 0. Invalidation, pending-binding checks and the lifecycle
 * owner are all forwarded to both nested bindings.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import to.go.R;
import to.go.ui.chatpane.viewModels.SenderDetails;
import to.go.ui.chatpane.viewModels.SendingIntegrationDetails;
import to.go.ui.utils.dataBinding.Converters;

public class ChatPaneIncomingGroupHeaderBindingImpl extends ChatPaneIncomingGroupHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 is the inner LinearLayout, 2 and 3 hold the included
        // bindings; for example, the header-view layout included inside view 0 lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"chat_pane_incoming_header_view"},
            new int[] {3},
            new int[] {R.layout.chat_pane_incoming_header_view});
        sIncludes.setIncludes(1, 
            new String[] {"chat_pane_incoming_message_header_name"},
            new int[] {2},
            new int[] {R.layout.chat_pane_incoming_message_header_name});
        // Stays null because nothing in this layout is looked up by id; the views are found
        // through their binding tags instead.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ChatPaneIncomingHeaderViewBinding mboundView01;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ChatPaneIncomingMessageHeaderNameBinding mboundView11;

    public ChatPaneIncomingGroupHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills the four-slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatPaneIncomingGroupHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared: sendingIntegrationDetails.isVisible, tracked under id 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view, now that a reference to it is
        // held.
        this.mboundView0.setTag(null);
        this.mboundView01 = (ChatPaneIncomingHeaderViewBinding) bindings[3];
        // Registers the included binding as contained in this one, so a rebind it requests is
        // routed through this parent.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ChatPaneIncomingMessageHeaderNameBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets the starting dirty state, so the first pass pushes every value into the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4. Every mask tested in executeBindings (0x15, 0x12, 0x18, 0x10 and
                // 0x14) includes it, so a full invalidation runs every block, including the
                // one-time setIsImageMessage(false).
                mDirtyFlags = 0x10L;
        }
        mboundView11.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding or a nested one has dirty bits, so a pass needed
     * only by a child is not skipped.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (53 == variableId) {
            setSenderDetails((SenderDetails) variable);
        }
        else if (54 == variableId) {
            setSendingIntegrationDetails((SendingIntegrationDetails) variable);
        }
        else if (34 == variableId) {
            setIsFirstBubble((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSenderDetails(@Nullable SenderDetails SenderDetails) {
        this.mSenderDetails = SenderDetails;
        synchronized(this) {
            // The bit is set before requestRebind, so the scheduled pass sees this change;
            // notifyPropertyChanged(53) informs anything observing this binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setSendingIntegrationDetails(@Nullable SendingIntegrationDetails SendingIntegrationDetails) {
        this.mSendingIntegrationDetails = SendingIntegrationDetails;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setIsFirstBubble(boolean isFirstBubble) {
        this.mIsFirstBubble = isFirstBubble;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * The owner is passed down so that the nested bindings observe on the same lifecycle as this
     * one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSendingIntegrationDetailsIsVisible((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSendingIntegrationDetailsIsVisible(ObservableField<Boolean> SendingIntegrationDetailsIsVisible, int fieldId) {
        // Field id 0 is the notice an ObservableField sends when its whole value changes.
        // Returning true asks for a rebind, with bit 0x1 marking the visibility as stale.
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
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // senderDetails
        SenderDetails senderDetails = mSenderDetails;
        // sendingIntegrationDetails
        SendingIntegrationDetails sendingIntegrationDetails = mSendingIntegrationDetails;
        // isFirstBubble
        boolean isFirstBubble = mIsFirstBubble;
        // sendingIntegrationDetails.isVisible
        ObservableField<Boolean> sendingIntegrationDetailsIsVisible = null;
        // sendingIntegrationDetails.isVisible.get()
        Boolean sendingIntegrationDetailsIsVisibleGet = null;
        // !safeUnbox(sendingIntegrationDetails.isVisible.get())
        boolean sendingIntegrationDetailsIsVisibleNot = false;

        // 0x15 covers bits 0x1, 0x4 and 0x10: the isVisible value changed, a new details object
        // arrived, or a full invalidation. updateRegistration moves the subscription to the
        // current isVisible field, or drops it when that field is null.
        if ((dirtyFlags & 0x15L) != 0) {
                if (sendingIntegrationDetails != null) {
                    sendingIntegrationDetailsIsVisible = sendingIntegrationDetails.isVisible;
                }
                updateRegistration(0, sendingIntegrationDetailsIsVisible);
                if (sendingIntegrationDetailsIsVisible != null) {
                    sendingIntegrationDetailsIsVisibleGet = sendingIntegrationDetailsIsVisible.get();
                }
                // safeUnbox turns null into false. A missing details object or an unset field
                // therefore gives true here.
                sendingIntegrationDetailsIsVisibleNot = !safeUnbox(sendingIntegrationDetailsIsVisibleGet);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView01.setSenderDetails(senderDetails);
            this.mboundView11.setSenderDetails(senderDetails);
        }
        // A single flag drives two things: the first-bubble state of the header view and the
        // visibility of the name header.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView01.setIsFirstBubble(isFirstBubble);
            this.mboundView11.setIsVisible(isFirstBubble);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full invalidation, because the value passed is a constant.
            this.mboundView01.setIsImageMessage(false);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView01.setSendingIntegrationDetails(sendingIntegrationDetails);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The converter receives the negation of isVisible. When isVisible is true it gets
            // false, and when the details are null it gets true.
            this.mboundView1.setVisibility(Converters.booleanToVisiblityConverter(sendingIntegrationDetailsIsVisibleNot));
        }
        // The nested bindings run after their variables are set above, so they apply those values
        // in this same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sendingIntegrationDetails.isVisible
        flag 1 (0x2L): senderDetails
        flag 2 (0x4L): sendingIntegrationDetails
        flag 3 (0x8L): isFirstBubble
        flag 4 (0x10L): null
    flag mapping end*/
}
