/*
 * Keeps a single TextView in step with a sender-details model and a visibility flag. Setters and
 * observable callbacks each set a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and rewrites only the view properties whose source
 * bits are set. The model's name and deactivated observables are registered as local fields 0 and
 * 1, so their changes come back through onFieldChange. One reused OnClickListenerImpl forwards
 * taps on the name to the current model.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ChatPaneIncomingMessageHeaderNameBindingImpl extends ChatPaneIncomingMessageHeaderNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView0;
    // variables
    private OnClickListenerImpl mSenderDetailsClickListener;

    public ChatPaneIncomingMessageHeaderNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps one view; with no included layouts and no id-only views, index 0 is the root
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ChatPaneIncomingMessageHeaderNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching the registrations 0 and 1 made in executeBindings for the
        // name and deactivated observables.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x10 lies in every mask tested in executeBindings
                // (0x19, 0x18, 0x14, 0x1a), so all four view properties are rewritten.
                mDirtyFlags = 0x10L;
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
        // Unknown ids return false so the caller can tell the variable is not part of this layout.
        if (41 == variableId) {
            setIsVisible((boolean) variable);
        }
        else if (53 == variableId) {
            setSenderDetails((to.go.ui.chatpane.viewModels.SenderDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsVisible(boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            // Bit 0x4 matches only mask 0x14, so a visibility change leaves text, listener and
            // banner untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setSenderDetails(@Nullable to.go.ui.chatpane.viewModels.SenderDetails SenderDetails) {
        this.mSenderDetails = SenderDetails;
        synchronized(this) {
            // Bit 0x8 falls inside 0x19, 0x18 and 0x1a but not 0x14: a new model rereads name,
            // listener and deactivated state and re-registers their observables, while visibility
            // stays as is.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the updateRegistration calls in executeBindings; returning true tells the
        // base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSenderDetailsSendersName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSenderDetailsIsDeactivated((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSenderDetailsSendersName(androidx.databinding.ObservableField<java.lang.String> SenderDetailsSendersName, int fieldId) {
        // Only fieldId 0 is acted on; bit 0x1 makes the next pass reread just the name text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSenderDetailsIsDeactivated(androidx.databinding.ObservableBoolean SenderDetailsIsDeactivated, int fieldId) {
        // Bit 0x2 is only in mask 0x1a, so just the deactivated banner is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means changes arriving during this pass
            // set new bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String senderDetailsSendersNameGet = null;
        boolean isVisible = mIsVisible;
        androidx.databinding.ObservableField<java.lang.String> senderDetailsSendersName = null;
        boolean senderDetailsIsDeactivatedGet = false;
        androidx.databinding.ObservableBoolean senderDetailsIsDeactivated = null;
        android.view.View.OnClickListener senderDetailsOnSendersNameClickJavaLangObjectAndroidViewViewOnClickListener = null;
        to.go.ui.chatpane.viewModels.SenderDetails senderDetails = mSenderDetails;

        // 0x1f is the union of all five bits; with none set nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (senderDetails != null) {
                        // read senderDetails.sendersName
                        senderDetailsSendersName = senderDetails.sendersName;
                    }
                    // Called even with a null observable, so a replaced or cleared model no longer
                    // triggers rebinds through its old field.
                    updateRegistration(0, senderDetailsSendersName);


                    if (senderDetailsSendersName != null) {
                        // read senderDetails.sendersName.get()
                        senderDetailsSendersNameGet = senderDetailsSendersName.get();
                    }
            }
            // A null model gives a null listener; otherwise the single shared listener is
            // retargeted.
            if ((dirtyFlags & 0x18L) != 0) {



                    // read senderDetails == null ? null : (senderDetails::onSendersNameClick)
                    senderDetailsOnSendersNameClickJavaLangObjectAndroidViewViewOnClickListener = (((senderDetails) == (null)) ? (null) : ((((mSenderDetailsClickListener == null) ? (mSenderDetailsClickListener = new OnClickListenerImpl()) : mSenderDetailsClickListener).setValue(senderDetails))));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (senderDetails != null) {
                        // read senderDetails.isDeactivated
                        senderDetailsIsDeactivated = senderDetails.isDeactivated;
                    }
                    updateRegistration(1, senderDetailsIsDeactivated);


                    if (senderDetailsIsDeactivated != null) {
                        // read senderDetails.isDeactivated.get()
                        senderDetailsIsDeactivatedGet = senderDetailsIsDeactivated.get();
                    }
            }
        }
        // Example: after setSenderDetails alone the flags are 0x8; 0x8 & 0x19 is nonzero, so the
        // text is set, to null if the model or its name is null.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, senderDetailsSendersNameGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView0.setOnClickListener(senderDetailsOnSendersNameClickJavaLangObjectAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView0.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(isVisible));
        }
        // Passes false when the model or its observable is null.
        if ((dirtyFlags & 0x1aL) != 0) {

            to.go.ui.utils.dataBinding.ViewBindingAdapters.showDeactivatedBanner(this.mboundView0, senderDetailsIsDeactivatedGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private to.go.ui.chatpane.viewModels.SenderDetails value;
        public OnClickListenerImpl setValue(to.go.ui.chatpane.viewModels.SenderDetails value) {
            this.value = value;
            // Returning null for a null value lets the caller clear the click listener instead of
            // installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reaches whichever model was passed to the latest setValue.
            this.value.onSendersNameClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): senderDetails.sendersName
        flag 1 (0x2L): senderDetails.isDeactivated
        flag 2 (0x4L): isVisible
        flag 3 (0x8L): senderDetails
        flag 4 (0x10L): null
    flag mapping end*/
}
