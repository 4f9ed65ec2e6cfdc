/*
 * Keeps the views of chat_pane_outgoing_message in step with three inputs and with two observables
 * those inputs expose, using a bitmask of dirty flags. Setters and observable callbacks each OR a
 * bit into mDirtyFlags and request a rebind. executeBindings later takes and clears the mask under
 * the instance lock and derives display values only for the groups whose bits are set. It then
 * pushes those values to the views and runs the three included bindings. The bubble width and two
 * side views depend on one combined condition: the discovery-button flag, or else the channel
 * tag's own flag when a tag exists.
 */
package to.go.solrovan;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import olympus.clients.messaging.businessObjects.message.Message;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.ViewType;
import to.go.ui.chatpane.views.ChatPaneReceiptView;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.utils.dataBinding.Converters;
import to.go.ui.utils.dataBinding.ViewBindingAdapters;

public class ChatPaneOutgoingMessageBindingImpl extends ChatPaneOutgoingMessageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps included layouts into the 10-slot bindings array: the root (index 0) holds the message
    // header at slot 7 and the discovery buttons at slot 9, and the view at index 1 holds the
    // channel mention at slot 8.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, 
      new String[] {"selectively_visible_message_header", "message_discovery_buttons_view"},
      new int[] {7, 9},
      new int[] {R.layout.selectively_visible_message_header, R.layout.message_discovery_buttons_view});
    sIncludes.setIncludes(1, 
      new String[] {"channel_mention_view"},
      new int[] {8},
      new int[] {R.layout.channel_mention_view});
    // No views are bound by id alone, so every view used here is found either by its tag or as an
    // include.
    sViewsWithIds = null;
  }
  /**
   * Fields are numbered by their slot in the bindings array; mboundView0 and mboundView02 sit
   * inside the root, and mboundView1 sits inside outgoingBubbleView.
   */
  @NonNull
  private final to.go.solrovan.SelectivelyVisibleMessageHeaderBinding mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView01;
  @NonNull
  private final to.go.solrovan.MessageDiscoveryButtonsViewBinding mboundView02;
  @NonNull
  private final to.go.solrovan.ChannelMentionViewBinding mboundView1;
  @NonNull
  private final android.widget.LinearLayout mboundView2;
  @NonNull
  private final to.go.ui.chatpane.views.TextMessageView mboundView3;
  @NonNull
  private final android.view.View mboundView4;
  @NonNull
  private final to.go.ui.chatpane.views.ChatPaneReceiptView mboundView5;
  @NonNull
  private final android.view.View mboundView6;

  public ChatPaneOutgoingMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and fills a 10-element array with the tagged views and included
    // bindings, which the private constructor then reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ChatPaneOutgoingMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 reserves the two observable slots used by updateRegistration: 0 for the channel tag
    // flag and 1 for the discovery button flag; bindings[1] is the exposed outgoingBubbleView.
    super(bindingComponent, root, 2
      , (android.widget.LinearLayout) bindings[1]
      );
    this.mboundView0 = (to.go.solrovan.SelectivelyVisibleMessageHeaderBinding) bindings[7];
    // setContainedBinding makes this binding the container of the included one, so a rebind
    // requested by the child is routed through this binding.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (android.widget.LinearLayout) bindings[0];
    // Clearing the tag removes the marker that mapBindings used to find the view.
    this.mboundView01.setTag(null); 
    this.mboundView02 = (to.go.solrovan.MessageDiscoveryButtonsViewBinding) bindings[9];
    setContainedBinding(this.mboundView02);
    this.mboundView1 = (to.go.solrovan.ChannelMentionViewBinding) bindings[8];
    setContainedBinding(this.mboundView1);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null); 
    this.mboundView3 = (to.go.ui.chatpane.views.TextMessageView) bindings[3];
    this.mboundView3.setTag(null); 
    this.mboundView4 = (android.view.View) bindings[4];
    this.mboundView4.setTag(null); 
    this.mboundView5 = (to.go.ui.chatpane.views.ChatPaneReceiptView) bindings[5];
    this.mboundView5.setTag(null); 
    this.mboundView6 = (android.view.View) bindings[6];
    this.mboundView6.setTag(null); 
    this.outgoingBubbleView.setTag(null); 
    // setRootTag stores this binding on root, so a later lookup of the binding for that view
    // returns this instance.
    setRootTag(root);
    // Schedules the first full pass; without it, no view would receive values until an input
    // changed.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs. 0x20 alone makes every group in executeBindings recompute,
        // because each group mask includes it, and it replaces the all-ones initial value.
        mDirtyFlags = 0x20L;
    }
    // Included bindings keep their own flags, so each one is invalidated separately.
    mboundView0.invalidateAll();
    mboundView1.invalidateAll();
    mboundView02.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // This binding's own flags are checked first; after that, each included binding can still
    // report pending work.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mboundView0.hasPendingBindings()) {
      return true;
    }
    if (mboundView1.hasPendingBindings()) {
      return true;
    }
    if (mboundView02.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  // Variable ids: 43 = message, 11 = channelTag, 31 = integrations
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for an id this binding does not declare, so a generic caller can tell the
    // value was ignored; a value of the wrong type for a known id fails the cast with
    // ClassCastException.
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
      variableSet = false;
    }
    return variableSet;
  }

  public void setMessage(@Nullable to.go.garroLia.ActiveChatMessage Message) {
    // Every setter follows the same order: store the value, mark its bit under the lock, notify
    // property listeners with the id used in setVariable, then request a rebind that schedules
    // executeBindings.
    this.mMessage = Message;
    synchronized(this) {
      // 0x4 falls inside mask 0x24, so only the message group and its view writes recompute.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(43);
    super.requestRebind();
  }
  public void setChannelTag(@Nullable to.go.ui.chatpane.viewModels.ChannelTagViewModel ChannelTag) {
    this.mChannelTag = ChannelTag;
    synchronized(this) {
      // 0x8 falls inside masks 0x28 and 0x3b, so a new channel tag refreshes the mention view and
      // the width/visibility group.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  public void setIntegrations(@Nullable to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel Integrations) {
    this.mIntegrations = Integrations;
    synchronized(this) {
      // 0x10 falls inside masks 0x30 and 0x3b, so new integrations refresh the discovery buttons
      // and the width/visibility group.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Forwarded so each included binding uses the same lifecycle owner as this one.
    super.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
    mboundView1.setLifecycleOwner(lifecycleOwner);
    mboundView02.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings: 0 is
    // channelTag.shouldShowChannelTag and 1 is integrations.showDiscoveryButton. Returning true
    // makes the base class request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeChannelTagShouldShowChannelTag((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeIntegrationsShowDiscoveryButton((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  // fieldId 0 means the whole observable changed
  private boolean onChangeChannelTagShouldShowChannelTag(androidx.databinding.ObservableBoolean ChannelTagShouldShowChannelTag, int fieldId) {
    // Bit 0x1 lies inside mask 0x3b, so a change here recomputes only the width and side-view
    // visibility.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIntegrationsShowDiscoveryButton(androidx.databinding.ObservableField<java.lang.Boolean> IntegrationsShowDiscoveryButton, int fieldId) {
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
    // Reading and zeroing the flags inside the lock means a setter that runs during this pass
    // marks a fresh bit and gets its own rebind rather than being cleared here.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Inputs are copied to locals once, so each branch below reads the same snapshot.
    ActiveChatMessage message = mMessage;
    ChannelTagViewModel channelTag = mChannelTag;
    DiscoveredIntegrationsViewModel integrations = mIntegrations;
    ObservableBoolean channelTagShouldShowChannelTag = null;
    Message messageMessage = null;
    boolean messageBoolean0 = false;
    Drawable messageIsShowBubbleChatBubbleSelfSelectorChatPaneOutgoingBubbleViewAndroidDrawableListItemSelectorTransparentBg = null;
    ObservableField<Boolean> integrationsShowDiscoveryButton = null;
    boolean messageIsSelectivelyVisible = false;
    boolean integrationsShowDiscoveryButtonGet = false;
    boolean messageIsShowBubble = false;
    boolean integrationsShowDiscoveryButtonGetBooleanTrue = false;
    float messageBooleanMboundView2AndroidDimensionChatpaneChatBubbleWidth = 0;
    boolean channelTagShouldShowChannelTagGet = false;
    boolean channelTagPresent = false;

    // Message group. A null message leaves isShowBubble false, which gives the transparent
    // background, true for the receipt argument and false for the header's setIsVisible.
    if ((dirtyFlags & 0x24L) != 0) {
        if (message != null) {
            // read message.isShowBubble()
            messageIsShowBubble = message.isShowBubble();
            // read message.getMessage()
            messageMessage = message.getMessage();
        }
        if((dirtyFlags & 0x24L) != 0) {
            if(messageIsShowBubble) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        // read message.isShowBubble() ? R.drawable.chat_bubble_self_selector : R.drawable.list_item_selector_transparent_bg
        messageIsShowBubbleChatBubbleSelfSelectorChatPaneOutgoingBubbleViewAndroidDrawableListItemSelectorTransparentBg = AppCompatResources.getDrawable(outgoingBubbleView.getContext(), messageIsShowBubble ? R.drawable.chat_bubble_self_selector : R.drawable.list_item_selector_transparent_bg);
        // read !message.isShowBubble()
        messageBoolean0 = !messageIsShowBubble;
        // Stays false when either the message or its inner Message is null.
        messageIsSelectivelyVisible = false;
        if (messageMessage != null) {
            // read message.getMessage().isSelectivelyVisible()
            messageIsSelectivelyVisible = messageMessage.isSelectivelyVisible();
        }
    }
    // The width/visibility group is entered for either nested observable, for either view-model
    // input, or for a full invalidate (0x3b).
    if ((dirtyFlags & 0x3bL) != 0) {
        // read integrations.showDiscoveryButton
        integrationsShowDiscoveryButton = null;
        if (integrations != null) {
            // read integrations.showDiscoveryButton
            integrationsShowDiscoveryButton = integrations.showDiscoveryButton;
        }
        // Re-registers slot 1 on each pass so the listener follows the current observable; passing
        // null drops the old listener.
        updateRegistration(1, integrationsShowDiscoveryButton);
        // read integrations.showDiscoveryButton.get()
        integrationsShowDiscoveryButtonGet = ViewDataBinding.safeUnbox(integrationsShowDiscoveryButton != null ? integrationsShowDiscoveryButton.get() : null);
        // safeUnbox above maps a null Boolean to false, so null integrations or an empty
        // observable take the 0x40 branch.
        if((dirtyFlags & 0x3bL) != 0) {
            if(integrationsShowDiscoveryButtonGet) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        integrationsShowDiscoveryButtonGetBooleanTrue = (integrationsShowDiscoveryButtonGet) == (true);
    }
    // The channel tag is consulted only when the discovery button is off (bit 0x40), matching the
    // short-circuit of "discovery ? true : tagFlag".
    if ((dirtyFlags & 0x40L) != 0) {
        // read channelTag != null
        channelTagPresent = channelTag != null;
        if((dirtyFlags & 0x40L) != 0) {
            if(channelTagPresent) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
    }
    // Slot 0 is re-registered only on this path; when the discovery button is on, the previous
    // registration is left as it was.
    if ((dirtyFlags & 0x2000L) != 0) {
        // read channelTag.shouldShowChannelTag
        channelTagShouldShowChannelTag = null;
        if (channelTag != null) {
            // read channelTag.shouldShowChannelTag
            channelTagShouldShowChannelTag = channelTag.getShouldShowChannelTag();
        }
        updateRegistration(0, channelTagShouldShowChannelTag);
        if (channelTagShouldShowChannelTag != null) {
            // read channelTag.shouldShowChannelTag.get()
            channelTagShouldShowChannelTagGet = channelTagShouldShowChannelTag.get();
        }
    }
    // read channelTag != null ? channelTag.shouldShowChannelTag.get() : false
    if ((dirtyFlags & 0x40L) == 0 || !channelTagPresent) {
        // Forces the tag's contribution to false whenever the discovery button is on or no tag is
        // set.
        channelTagShouldShowChannelTagGet = false;
    }
    // Example: discovery false with a present tag whose shouldShowChannelTag is true gives a
    // combined true, so mboundView2 gets chatpane_chat_bubble_width and views 4 and 6 get the
    // visibility for true. Discovery true gives the same result whatever the tag holds.
    if ((dirtyFlags & 0x3bL) != 0) {
        // read integrations.showDiscoveryButton.get() ? true : (channelTag != null ? channelTag.shouldShowChannelTag.get() : false)
        channelTagShouldShowChannelTagGet = integrationsShowDiscoveryButtonGetBooleanTrue ? true : channelTagShouldShowChannelTagGet;
        if((dirtyFlags & 0x3bL) != 0) {
            if(channelTagShouldShowChannelTagGet) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        // read the above ? R.dimen.chatpane_chat_bubble_width : R.dimen.ignore_width
        messageBooleanMboundView2AndroidDimensionChatpaneChatBubbleWidth = channelTagShouldShowChannelTagGet ? mboundView2.getResources().getDimension(R.dimen.chatpane_chat_bubble_width) : mboundView2.getResources().getDimension(R.dimen.ignore_width);
    } else {
        // Outside the group the combined value is not read, because every view write that needs it
        // is also guarded by 0x3b.
        channelTagShouldShowChannelTagGet = false;
    }

    // Runs only on a full invalidate: fixed settings that no input affects.
    if ((dirtyFlags & 0x20L) != 0) {
        this.mboundView0.setAvatarVisibility(false);
        this.mboundView02.setViewType(ViewType.OUTGOING);
        ViewBindingAdapters.enableLongClick(this.outgoingBubbleView, true);
    }
    // message may be null here and is passed unchanged to TextMessageView and ChatPaneReceiptView;
    // the receipt receives true when no bubble is shown.
    if ((dirtyFlags & 0x24L) != 0) {
        this.mboundView0.setIsVisible(messageIsSelectivelyVisible);
        TextMessageView.setMessage(this.mboundView3, message, ViewType.OUTGOING);
        ChatPaneReceiptView.setMessage(this.mboundView5, message, messageBoolean0);
        ViewBindingAdapter.setBackground(this.outgoingBubbleView, messageIsShowBubbleChatBubbleSelfSelectorChatPaneOutgoingBubbleViewAndroidDrawableListItemSelectorTransparentBg);
    }
    if ((dirtyFlags & 0x28L) != 0) {
        this.mboundView1.setViewModel(channelTag);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        this.mboundView02.setIntegrations(integrations);
    }
    if ((dirtyFlags & 0x3bL) != 0) {
        // Width and both visibilities come from the same combined flag, so they always change
        // together.
        ViewBindingAdapters.setViewWidth(this.mboundView2, messageBooleanMboundView2AndroidDimensionChatpaneChatBubbleWidth);
        this.mboundView4.setVisibility(Converters.booleanToVisiblityConverter(channelTagShouldShowChannelTagGet));
        this.mboundView6.setVisibility(Converters.booleanToVisiblityConverter(channelTagShouldShowChannelTagGet));
    }

    // Included bindings run after this binding has pushed its values into them, so the header
    // visibility, channel tag and integrations render in the same pass.
    executeBindingsOn(mboundView0);
    executeBindingsOn(mboundView1);
    executeBindingsOn(mboundView02);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): channelTag.shouldShowChannelTag
      flag 1 (0x2L): integrations.showDiscoveryButton
      flag 2 (0x4L): message
      flag 3 (0x8L): channelTag
      flag 4 (0x10L): integrations
      flag 5 (0x20L): null
      flag 6 (0x40L): integrations.showDiscoveryButton.get() is false
      flag 7 (0x80L): integrations.showDiscoveryButton.get() is true
      flag 8 (0x100L): wide bubble false -> R.dimen.ignore_width
      flag 9 (0x200L): wide bubble true -> R.dimen.chatpane_chat_bubble_width
      flag 10 (0x400L): message.isShowBubble() false -> R.drawable.list_item_selector_transparent_bg
      flag 11 (0x800L): message.isShowBubble() true -> R.drawable.chat_bubble_self_selector
      flag 12 (0x1000L): channelTag == null
      flag 13 (0x2000L): channelTag != null
    flag mapping end*/
}
