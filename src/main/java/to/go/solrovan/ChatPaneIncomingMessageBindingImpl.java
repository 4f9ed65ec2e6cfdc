/*
 * Drives an incoming chat message row: a root LinearLayout, a bubble container, a TextMessageView,
 * a plain View at slot 3, and three nested bindings for the header, the discovery buttons and the
 * channel mention. Setters for message, channel tag and integrations only set dirty bits and
 * request a rebind. executeBindings then writes the affected views and pushes values into the
 * nested bindings before running their own passes. Invalidation, pending checks and the lifecycle
 * owner are passed down to all three children. The integrations' showDiscoveryButton observable is
 * watched in slot 0.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;

/**
 * Dirty bits: 0x1 is the showDiscoveryButton observable, 0x2 message, 0x4 channelTag, 0x8
 * integrations and 0x10 full invalidation. The 0x20 and 0x40 bits are set only on the local copy
 * inside executeBindings.
 */
public class ChatPaneIncomingMessageBindingImpl extends ChatPaneIncomingMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots in all. The header and discovery-button layouts sit inside the root
        // (slot 0) at slots 4 and 6, and the channel mention layout sits inside the bubble view
        // (slot 1) at slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"selectively_visible_message_header", "message_discovery_buttons_view"},
            new int[] {4, 6},
            new int[] {R.layout.selectively_visible_message_header,
                R.layout.message_discovery_buttons_view});
        sIncludes.setIncludes(1, 
            new String[] {"channel_mention_view"},
            new int[] {5},
            new int[] {R.layout.channel_mention_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final to.go.solrovan.SelectivelyVisibleMessageHeaderBinding mboundView4;
    @Nullable
    private final to.go.solrovan.MessageDiscoveryButtonsViewBinding mboundView6;
    @Nullable
    private final to.go.solrovan.ChannelMentionViewBinding mboundView5;
    @NonNull
    private final View mboundView3;

    public ChatPaneIncomingMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChatPaneIncomingMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot. Slots 1 and 2 become the inherited bubble and text views.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[1]
            , (to.go.ui.chatpane.views.TextMessageView) bindings[2]
            );
        this.incomingBubbleView.setTag(null);
        this.incomingMessageViewTextMessage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (to.go.solrovan.SelectivelyVisibleMessageHeaderBinding) bindings[4];
        // Marks each nested binding as a child of this one.
        setContainedBinding(this.mboundView4);
        this.mboundView6 = (to.go.solrovan.MessageDiscoveryButtonsViewBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView5 = (to.go.solrovan.ChannelMentionViewBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 and then resets each child too, so the next pass rewrites this row
                // and all nested views.
                mDirtyFlags = 0x10L;
        }
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked after this binding's own flags, so a change pending only inside a
        // nested binding still reports true.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (43 == variableId) {
            setMessage((to.go.garroLia.ActiveChatMessage) variable);
        }
        else if (11 == variableId) {
            setChannelTag((to.go.ui.chatpane.viewModels.ChannelTagViewModel) variable);
        }
        else if (31 == variableId) {
            setIntegrations((to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel) variable);
        }
        else {
            // Unknown ids return false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable ActiveChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // 0x2 passes only the 0x12 mask, which covers the background, the message text and the
            // header visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public void setChannelTag(@Nullable ChannelTagViewModel ChannelTag) {
        this.mChannelTag = ChannelTag;
        synchronized(this) {
            // 0x4 passes only 0x14, so the channel mention child receives the new tag and nothing
            // else is rewritten.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setIntegrations(@Nullable DiscoveredIntegrationsViewModel Integrations) {
        this.mIntegrations = Integrations;
        synchronized(this) {
            // 0x8 passes 0x18 and 0x19, so the discovery child gets the new object and slot 0 is
            // re-registered to its observable.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to each child so they share this binding's lifecycle owner.
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is showDiscoveryButton, matching updateRegistration(0, ...). No other
                // slot exists here.
                return onChangeIntegrationsShowDiscoveryButton((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIntegrationsShowDiscoveryButton(androidx.databinding.ObservableField<java.lang.Boolean> IntegrationsShowDiscoveryButton, int fieldId) {
        // Only fieldId 0 counts. It sets 0x1, which passes just the 0x19 mask.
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
            // Snapshot-and-clear under the lock, so changes made during the pass set bits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        to.go.garroLia.ActiveChatMessage message = mMessage;
        to.go.ui.chatpane.viewModels.ChannelTagViewModel channelTag = mChannelTag;
        boolean messageMessageIsSelectivelyVisible = false;
        android.graphics.drawable.Drawable incomingBubbleViewAndroidViewViewBackgroundAndroidGraphicsDrawableDrawableFromResource = null;
        olympus.clients.messaging.businessObjects.message.Message messageGetMessageAsTextMessageAsMessage = null;
        to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel integrations = mIntegrations;
        androidx.databinding.ObservableField<java.lang.Boolean> integrationsShowDiscoveryButton = null;
        boolean messageShowBubble = false;
        boolean integrationsShowDiscoveryButtonGet = false;

        if ((dirtyFlags & 0x12L) != 0) {



                // A null message leaves showBubble false and the inner message null. The row then
                // gets the transparent background and false for the header visibility.
                if (message != null) {
                    // read message.showBubble
                    messageShowBubble = message.isShowBubble();
                    // read message.message
                    messageGetMessageAsTextMessageAsMessage = message.getMessage();
                }
            if ((dirtyFlags & 0x12L) != 0) {
                if(messageShowBubble) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {

                    // read message.showBubble ? @drawable/chat_bubble_peer_selector : @drawable/list_item_selector_transparent_bg
                    incomingBubbleViewAndroidViewViewBackgroundAndroidGraphicsDrawableDrawableFromResource = messageShowBubble ? AppCompatResources.getDrawable(incomingBubbleView.getContext(), R.drawable.chat_bubble_peer_selector) : AppCompatResources.getDrawable(incomingBubbleView.getContext(), R.drawable.list_item_selector_transparent_bg);
                if (messageGetMessageAsTextMessageAsMessage != null) {
                    // read message.message.selectivelyVisible
                    messageMessageIsSelectivelyVisible = messageGetMessageAsTextMessageAsMessage.isSelectivelyVisible();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {



                if (integrations != null) {
                    // read integrations.showDiscoveryButton
                    integrationsShowDiscoveryButton = integrations.showDiscoveryButton;
                }
                // Re-points slot 0 at the current integrations' observable, or drops it when
                // either is null.
                updateRegistration(0, integrationsShowDiscoveryButton);


                if (integrationsShowDiscoveryButton != null) {
                    // read integrations.showDiscoveryButton.get()
                    integrationsShowDiscoveryButtonGet = ViewDataBinding.safeUnbox(integrationsShowDiscoveryButton.get());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {

            ViewBindingAdapter.setBackground(this.incomingBubbleView, incomingBubbleViewAndroidViewViewBackgroundAndroidGraphicsDrawableDrawableFromResource);
            // Called on every message change, with INCOMING as the fixed view type.
            to.go.ui.chatpane.views.TextMessageView.setMessage(this.incomingMessageViewTextMessage, message, to.go.ui.chatpane.viewModels.ViewType.INCOMING);
            this.mboundView4.setIsVisible(messageMessageIsSelectivelyVisible);
        }
        // These values depend on no variable, so they are written only when 0x10 is set: on the
        // first pass and after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            to.go.ui.utils.dataBinding.ViewBindingAdapters.enableLongClick(this.incomingBubbleView, true);
            this.mboundView4.setAvatarVisibility(false);
            this.mboundView6.setViewType(to.go.ui.chatpane.viewModels.ViewType.INCOMING);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Example: showDiscoveryButton.set(...) alone yields 0x1, which passes 0x19 but not
            // 0x18. The child keeps its integrations and only view 3 changes.
            this.mboundView6.setIntegrations(integrations);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView5.setViewModel(channelTag);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView3.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(integrationsShowDiscoveryButtonGet));
        }
        // Children run after this pass has pushed their variables, so they bind the values set
        // above in the same pass.
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
