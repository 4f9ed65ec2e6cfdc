/*
 * Keeps one sender-name TextView in step with a SenderDetails object and a visibility flag.
 * Setters and observable callbacks only record change bits in mDirtyFlags and request a rebind.
 * executeBindings later reads those bits to decide which view properties to rewrite. Two
 * observables inside SenderDetails, the name and the deactivated flag, are watched through local
 * field slots 0 and 1, so changing either of them alone also triggers a partial rebind. A reused
 * OnClickListenerImpl forwards taps on the name to the current SenderDetails.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import to.go.ui.chatpane.viewModels.SenderDetails;
import to.go.ui.utils.dataBinding.Converters;
import to.go.ui.utils.dataBinding.ViewBindingAdapters;

/**
 * Dirty bits: 0x1 is the name observable, 0x2 the deactivated observable, 0x4 isVisible, 0x8
 * senderDetails and 0x10 full invalidation. Each view update in executeBindings is guarded by the
 * OR of the bits it depends on, for example 0x19 = 0x1 | 0x8 | 0x10 for the text.
 */
public class ChatPaneIncomingImageMessageHeaderNameBindingImpl extends ChatPaneIncomingImageMessageHeaderNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.TextView senderNameView;
    // variables
    private OnClickListenerImpl senderNameClickListener;

    public ChatPaneIncomingImageMessageHeaderNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no includes and no id lookup table, mapBindings collects a single slot: the root
        // TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ChatPaneIncomingImageMessageHeaderNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 sizes the observable slots, matching the two updateRegistration indices used in
        // executeBindings.
        super(bindingComponent, root, 2
        );
        this.senderNameView = (android.widget.TextView) bindings[0];
        // Clears the binding tag that was used to find the view during mapping.
        this.senderNameView.setTag(null);
        setRootTag(root);
        // Runs after the all-ones field initializer and replaces it with 0x10, so the first pass
        // still rewrites every property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone passes every mask in
                // executeBindings.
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
        // Unknown ids return false, so the caller can tell that the variable does not belong to
        // this layout.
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
            // 0x4 passes only the 0x14 mask, so the name, the listener and the banner are left
            // alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setSenderDetails(@Nullable SenderDetails SenderDetails) {
        this.mSenderDetails = SenderDetails;
        synchronized(this) {
            // 0x8 passes the 0x19, 0x18 and 0x1a masks, so a new SenderDetails refreshes the name,
            // the click listener and the deactivated banner, but not visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is sendersName and 1 is
        // isDeactivated. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSenderDetailsSendersName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSenderDetailsIsDeactivated((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSenderDetailsSendersName(androidx.databinding.ObservableField<java.lang.String> SenderDetailsSendersName, int fieldId) {
        // Only fieldId 0 sets the bit and reports a change. Other ids return false without
        // touching the flags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSenderDetailsIsDeactivated(androidx.databinding.ObservableBoolean SenderDetailsIsDeactivated, int fieldId) {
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
        // Copies and clears the bits under the lock. A change that arrives mid-pass then sets
        // fresh bits for its own rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String senderDetailsSendersNameGet = null;
        boolean isVisible = mIsVisible;
        to.go.ui.chatpane.viewModels.SenderDetails senderDetails = mSenderDetails;
        boolean senderDetailsIsDeactivatedGet = false;
        androidx.databinding.ObservableField<java.lang.String> senderDetailsSendersName = null;
        android.view.View.OnClickListener senderDetailsOnSendersNameClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableBoolean senderDetailsIsDeactivated = null;

        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (senderDetails != null) {
                    // read senderDetails.sendersName
                    senderDetailsSendersName = senderDetails.sendersName;
                }
                // Moves the slot-0 listener onto the current observable, or drops it when
                // senderDetails or its field is null, so a replaced object no longer triggers
                // rebinds.
                updateRegistration(0, senderDetailsSendersName);


                if (senderDetailsSendersName != null) {
                    // read senderDetails.sendersName.get()
                    senderDetailsSendersNameGet = senderDetailsSendersName.get();
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (senderDetails != null) {
                    // read senderDetails::onSendersNameClick
                    if (senderNameClickListener == null) {
                        senderNameClickListener = new OnClickListenerImpl();
                    }
                    senderDetailsOnSendersNameClickAndroidViewViewOnClickListener = senderNameClickListener.setValue(senderDetails);
                }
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
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // Example: sendersName.set(...) gives 0x1, which passes 0x19 here but none of the
            // other masks, so only the text is rewritten.
            TextViewBindingAdapter.setText(this.senderNameView, senderDetailsSendersNameGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.senderNameView.setVisibility(Converters.booleanToVisiblityConverter(isVisible));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // When senderDetails is null the listener variable stays null, so the click handler is
            // cleared.
            this.senderNameView.setOnClickListener(senderDetailsOnSendersNameClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindingAdapters.showDeactivatedBanner(this.senderNameView, senderDetailsIsDeactivatedGet);
        }
    }
    /**
     * setValue returns null for a null target, so no listener is produced. onClick forwards the
     * clicked view to whichever SenderDetails was set last.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SenderDetails value;
        public OnClickListenerImpl setValue(SenderDetails value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSendersNameClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
