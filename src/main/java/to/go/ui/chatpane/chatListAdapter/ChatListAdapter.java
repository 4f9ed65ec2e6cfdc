/*
 * Turns a list of chat pane items into list rows for an Android list view. Each item's view type
 * is its enum ordinal, and getView branches on it. Time, date and group-change rows get small
 * header views. Every message row reuses one MessageView, which holds a single data-binding child
 * filled with view models built for that message. Callbacks to the screen come through listeners
 * set after construction. Most are read when a row is bound or clicked, so they should be in place
 * before rows render. The backing list is replaced by setMessages or grown at the front by
 * prependMessages.
 */
package to.go.ui.chatpane.chatListAdapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.attachment.Attachment;
import olympus.clients.messaging.businessObjects.message.attachment.AttachmentDownload;
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView;
import olympus.clients.messaging.businessObjects.message.attachment.views.WidgetAttachmentView;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.talrolor.GotoApp;
import to.go.talrolor.retriever.FileSourceDetails;
import to.go.solrovan.ChatPaneIncomingAttachmentBinding;
import to.go.solrovan.ChatPaneIncomingFileBinding;
import to.go.solrovan.ChatPaneIncomingGroupAttachmentBinding;
import to.go.solrovan.ChatPaneIncomingGroupFileBinding;
import to.go.solrovan.ChatPaneIncomingGroupImageBinding;
import to.go.solrovan.ChatPaneIncomingGroupMessageBinding;
import to.go.solrovan.ChatPaneIncomingGroupStickerBinding;
import to.go.solrovan.ChatPaneIncomingImageBinding;
import to.go.solrovan.ChatPaneIncomingMessageBinding;
import to.go.solrovan.ChatPaneIncomingStickerBinding;
import to.go.solrovan.ChatPaneOutgoingAttachmentBinding;
import to.go.solrovan.ChatPaneOutgoingFileBinding;
import to.go.solrovan.ChatPaneOutgoingImageBinding;
import to.go.solrovan.ChatPaneOutgoingMessageBinding;
import to.go.solrovan.ChatPaneOutgoingStickerBinding;
import to.go.ui.chatpane.AttachmentMessageItem;
import to.go.ui.chatpane.ChatPaneItem;
import to.go.ui.chatpane.ChatPaneItemContainer;
import to.go.ui.chatpane.CustomBottomSheetDialog;
import to.go.ui.chatpane.DownloadCancelledListener;
import to.go.ui.chatpane.ForwardContentListener;
import to.go.ui.chatpane.OpenChatPaneListener;
import to.go.ui.chatpane.OpenIntegrationListener;
import to.go.ui.chatpane.messageButtons.MessageButtonClickListener;
import to.go.ui.chatpane.viewModels.AttachmentDetails;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.FileMessageDetails;
import to.go.ui.chatpane.viewModels.FileMessageViewModel;
import to.go.ui.chatpane.viewModels.ForwardDetails;
import to.go.ui.chatpane.viewModels.ImageMessageDetails;
import to.go.ui.chatpane.viewModels.ImageMessageViewModel;
import to.go.ui.chatpane.viewModels.SenderDetails;
import to.go.ui.chatpane.viewModels.SendingIntegrationDetails;
import to.go.ui.chatpane.viewModels.StickerDetails;
import to.go.ui.chatpane.viewModels.ViewType;
import to.go.ui.chatpane.views.DateHeaderView;
import to.go.ui.chatpane.views.GroupChangeActionView;
import to.go.ui.chatpane.views.MessageView;
import to.go.ui.chatpane.views.TimeHeaderView;
import to.go.ui.contacts.ContactProfileActivity;
import to.go.ui.emojis.EmoticonsHelper;
import to.go.ui.integrations.IntegrationsHelper;
import to.go.ui.utils.DisplayStrings;
import to.go.ui.utils.openBrowser.OpenBrowserUtils;
import to.talk.file.utils.FileUtils;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;

/**
 * Row types come from ChatPaneItem.ChatItemViewType. The ordinal doubles as the list view type, so
 * a recycled convert view always belongs to the same enum value as the row it is reused for.
 */
public class ChatListAdapter extends BaseAdapter {

  /**
   * Only used to report a view type that getView has no branch for.
   */
  private static final Logger _logger = LoggerFactory.getTrimmer(ChatListAdapter.class, "chatpane");

  private final Context _context;
  private final IntegrationsHelper _integrationsHelper;
  /**
   * Holds the list object handed to setMessages itself, not a copy, so prependMessages changes the
   * caller's list too.
   */
  private List<ChatPaneItem> _chatPaneItems;
  /**
   * These listeners stay null until their setters run. Some are copied into view models when a row
   * is bound (forward, download-cancelled, message-button), so rows bound earlier keep the null.
   * Others are read only at click time (open-integration, open-chat-pane).
   */
  private ForwardContentListener _forwardContentListener;
  private OpenIntegrationListener _openIntegrationListener;
  private OpenChatPaneListener _openChatPaneListener;
  private DownloadCancelledListener _downloadCancelledListener;
  private MessageButtonClickListener _messageButtonClickListener;
  /**
   * Built once in the constructor and shared by every AttachmentDetails the adapter creates.
   */
  private final AttachmentDetails.AttachmentClickListener _attachmentClickListener;
  /**
   * Passed into every SenderDetails so that tapping a sender in a group row can open that sender's
   * chat or profile.
   */
  private final MessageSenderActionsHandler _messageSenderActionsHandler;

  public ChatListAdapter(Context context, IntegrationsHelper integrationsHelper) {
    _context = context;
    _integrationsHelper = integrationsHelper;
    // Starts empty, so getCount is zero until setMessages supplies real items.
    _chatPaneItems = new ArrayList<>(5);
    _attachmentClickListener = getAttachmentClickListener();
    // openChatPane reads _openChatPaneListener when it is invoked. A listener set after
    // construction is therefore still used.
    _messageSenderActionsHandler = new MessageSenderActionsHandler() {
      @Override
      public void openChatPane(Jid jid) {
        _openChatPaneListener.openChatPaneForJid(jid);
      }

      @Override
      public void viewProfile(Jid jid) {
        // Launches the contact profile screen from the adapter's context, passing the bare form of
        // the sender's id under the "arg_jid" extra.
        Intent intent = new Intent(_context, ContactProfileActivity.class);
        intent.putExtra("arg_jid", jid.getBareJid());
        _context.startActivity(intent);
      }
    };
  }

  @Override
  public int getCount() {
    return _chatPaneItems.size();
  }

  @Override
  public ChatPaneItem getItem(int position) {
    return _chatPaneItems.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are plain positions. hasStableIds returns false, so the list does not rely on them to
    // follow an item after prependMessages shifts positions.
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {
    // Maps the int view type back to its enum. This works because getItemViewType returns the
    // ordinal of the same enum.
    ChatPaneItem.ChatItemViewType itemViewType = ChatPaneItem.ChatItemViewType.values()[getItemViewType(position)];
    final ChatPaneItemContainer container = getItem(position).getItemContainer();
    MessageView messageView;
    ViewDataBinding binding;
    // The three header types are handled inline. Every message type goes through the default
    // branch, which either binds a data-binding layout or returns null.
    switch (itemViewType) {
      case TIME:
        Long time = container.getTime();
        view = getTimeHeaderView(view, time);
        break;
      case DATE:
        Long dateMillis = container.getDate();
        view = getDateView(view, dateMillis);
        break;
      case GROUP_CHANGE:
        String text = container.getGroupChangeText();
        view = getGroupChangeActionView(view, text);
        break;
      default:
        binding = null;
        // Text rows work directly with the container's ActiveChatMessage. Attachment rows go
        // through the container's AttachmentMessageItem instead.
        if (isPlainTextMessage(itemViewType)) {
          ActiveChatMessage activeChatMessage = container.getActiveChatMessage();
          // Runs before any binding is built, because the DiscoveredIntegrationsViewModel created
          // below reads getDiscoveredIntegrations from this message.
          _integrationsHelper.setDiscoveredIntegrationsForMessage(activeChatMessage);
          Message message = activeChatMessage.getMessage();
          // A positive jumbo-emoji count hides the bubble; zero shows it. Both branches set the
          // flag, so its value always reflects the current message text.
          if (EmoticonsHelper.getJumboEmojiCount(message) > 0) {
            activeChatMessage.setShowBubble(false);
          } else {
            activeChatMessage.setShowBubble(true);
          }
          // Reuses the convert view when there is one and gives it the current message.
          messageView = initMessageView(view, message);
          view = messageView;
          messageView.setMessageViewType(MessageView.MessageViewType.Text);
          // Only the three text types can reach this switch, because isPlainTextMessage admitted
          // nothing else. So binding is always assigned here.
          switch (itemViewType) {
            case INCOMING_MESSAGE:
              binding = getIncomingMessageView(messageView, container);
              break;
            case OUTGOING_MESSAGE:
              binding = getOutgoingMessageView(messageView, container);
              break;
            case INCOMING_GROUP_MESSAGE:
              binding = getIncomingGroupMessageView(messageView, container);
              break;
          }
        } else {
          AttachmentMessageItem attachmentMessageItem = container.getAttachmentMessageItem();
          // Passes the attachment to the MessageView as null when the item has none.
          messageView = initAttachmentMessageView(attachmentMessageItem, view);
          view = messageView;
          _integrationsHelper.setDiscoveredIntegrationsForMessage(attachmentMessageItem.getActiveChatMessage());
          // Sticker and file rows take the AttachmentMessageItem directly. Image and generic
          // attachment rows take the container, because they also need its channel tag view model.
          switch (itemViewType) {
            case INCOMING_STICKER:
              binding = getIncomingStickerView(messageView, attachmentMessageItem);
              break;
            case OUTGOING_STICKER:
              binding = getOutgoingStickerView(messageView, attachmentMessageItem);
              break;
            case INCOMING_GROUP_STICKER:
              binding = getIncomingGroupStickerView(messageView, attachmentMessageItem);
              break;
            case INCOMING_FILE:
              binding = getIncomingFileView(messageView, attachmentMessageItem);
              break;
            case OUTGOING_FILE:
              binding = getOutgoingFileView(messageView, attachmentMessageItem);
              break;
            case INCOMING_GROUP_FILE:
              binding = getIncomingGroupFileView(messageView, attachmentMessageItem);
              break;
            case INCOMING_IMAGE:
              binding = getIncomingImageView(messageView, container);
              break;
            case OUTGOING_IMAGE:
              binding = getOutgoingImageView(messageView, container);
              break;
            case INCOMING_GROUP_IMAGE:
              binding = getIncomingGroupImageView(messageView, container);
              break;
            case INCOMING_ATTACHMENT:
              binding = getIncomingAttachmentMessageView(messageView, container);
              break;
            case OUTGOING_ATTACHMENT:
              binding = getOutgoingAttachmentMessageView(messageView, container);
              break;
            case INCOMING_GROUP_ATTACHMENT:
              binding = getIncomingGroupAttachmentView(messageView, container);
              break;
            // Logs the type and returns null instead of a row view.
            default:
              _logger.error("not handled view type: {}", itemViewType);
              return null;
          }
        }
        // Applies the values set above right away instead of on the next frame. A recycled row
        // then shows this message's content as soon as it is measured and drawn.
        if (binding != null) {
          binding.executePendingBindings();
        }
        break;
    }
    return view;
  }

  /**
   * True only for the three enum values that render a plain text message row.
   */
  private static boolean isPlainTextMessage(ChatPaneItem.ChatItemViewType itemViewType) {
    return itemViewType == ChatPaneItem.ChatItemViewType.INCOMING_MESSAGE
      || itemViewType == ChatPaneItem.ChatItemViewType.OUTGOING_MESSAGE
      || itemViewType == ChatPaneItem.ChatItemViewType.INCOMING_GROUP_MESSAGE;
  }

  /**
   * Registers the item's discovered integrations, then reuses or creates the MessageView and
   * attaches the optional attachment, or null when it is absent.
   */
  private MessageView initAttachmentMessageView(AttachmentMessageItem attachmentMessageItem, View view) {
    _integrationsHelper.setDiscoveredIntegrationsForMessage(attachmentMessageItem.getActiveChatMessage());
    MessageView messageView = initMessageView(view, attachmentMessageItem.getActiveChatMessage().getMessage());
    messageView.setAttachment(attachmentMessageItem.getAttachment().orNull());
    return messageView;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public boolean isEnabled(int position) {
    // Header rows (date, time, group change) report disabled, so the list does not treat them as
    // clickable items. Every other type is enabled.
    ChatPaneItem.ChatItemViewType itemViewType = ChatPaneItem.ChatItemViewType.values()[getItemViewType(position)];
    switch (itemViewType) {
      case DATE:
      case TIME:
      case GROUP_CHANGE:
        return false;
    }
    return true;
  }

  @Override
  public int getItemViewType(int position) {
    // Always lies in 0 to getViewTypeCount() - 1, as the list view requires, because the count
    // below is the size of the same enum.
    return getItem(position).viewType.ordinal();
  }

  /**
   * One view type per {@code ChatPaneItem.ChatItemViewType} value.
   *
   * @return enum size
   */
  @Override
  public int getViewTypeCount() {
    // The list view keeps a separate recycle pool for each type. That is why the casts in the
    // header helpers and in initMessageView always receive a view created for the same type.
    return ChatPaneItem.ChatItemViewType.values().length;
  }

  /**
   * Creates the view on first use. Otherwise it casts the recycled view, which is always a
   * GroupChangeActionView because it came from the same view type pool. The text is then reset
   * every time.
   */
  private View getGroupChangeActionView(View view, String text) {
    GroupChangeActionView groupChangeActionView;
    if (view == null) {
      groupChangeActionView = new GroupChangeActionView(_context);
    } else {
      groupChangeActionView = (GroupChangeActionView) view;
    }
    groupChangeActionView.setText(text);
    return groupChangeActionView;
  }

  /**
   * Same reuse-or-create pattern as the group-change helper; the time is reapplied on each bind.
   */
  private View getTimeHeaderView(View view, Long time) {
    TimeHeaderView timeHeaderView;
    if (view == null) {
      timeHeaderView = new TimeHeaderView(_context);
    } else {
      timeHeaderView = (TimeHeaderView) view;
    }
    timeHeaderView.setTime(time);
    return timeHeaderView;
  }

  /**
   * Same reuse-or-create pattern; the date timestamp is reapplied on each bind.
   */
  private View getDateView(View view, Long dateTimeStamp) {
    DateHeaderView dateHeaderView;
    if (view == null) {
      dateHeaderView = new DateHeaderView(_context);
    } else {
      dateHeaderView = (DateHeaderView) view;
    }
    dateHeaderView.setDate(dateTimeStamp);
    return dateHeaderView;
  }

  /**
   * Every message and attachment type shares MessageView as the row container. setMessage runs on
   * every bind so a recycled view never keeps the previous row's message.
   */
  private MessageView initMessageView(View view, Message message) {
    MessageView messageView;
    if (view == null) {
      messageView = new MessageView(_context);
    } else {
      messageView = (MessageView) view;
    }
    messageView.setMessage(message);
    return messageView;
  }

  /**
   * Only the item flagged as the last bubble carries its message's integration buttons; every
   * other bubble gets an empty list. Text rows, by contrast, always pass the message's full list.
   */
  private DiscoveredIntegrationsViewModel getDiscoveredIntegrationsForAttachment(AttachmentMessageItem attachmentMessageItem) {
    return new DiscoveredIntegrationsViewModel(
      attachmentMessageItem.isLastBubble()
                                  ? attachmentMessageItem.getActiveChatMessage().getDiscoveredIntegrations()
                                  : Collections.emptyList(),
      _messageButtonClickListener);
  }

  /**
   * Fills the incoming text layout with the message, its channel tag and all of its discovered
   * integrations.
   */
  private ViewDataBinding getIncomingMessageView(MessageView messageView, ChatPaneItemContainer container) {
    ChatPaneIncomingMessageBinding binding = (ChatPaneIncomingMessageBinding) getDataBinding(messageView, R.layout.chat_pane_incoming_message);
    binding.setMessage(container.getActiveChatMessage());
    binding.setChannelTag(container.getChannelTagViewModel());
    binding.setIntegrations(
        new DiscoveredIntegrationsViewModel(container.getActiveChatMessage().getDiscoveredIntegrations(), _messageButtonClickListener));
    return binding;
  }

  /**
   * Group version of the incoming text row. It also sets sender details (for the sender tap
   * actions) and sending-integration details.
   */
  private ViewDataBinding getIncomingGroupMessageView(MessageView messageView, ChatPaneItemContainer container) {
    ChatPaneIncomingGroupMessageBinding binding = (ChatPaneIncomingGroupMessageBinding) getDataBinding(messageView,
      R.layout.chat_pane_incoming_group_message);
    ActiveChatMessage activeChatMessage = container.getActiveChatMessage();
    binding.setMessage(activeChatMessage);
    binding.setSenderDetails(getSenderDetails(activeChatMessage));
    binding.setSendingIntegrationDetails(getSendingIntegrationDetails(activeChatMessage));
    binding.setIntegrations(new DiscoveredIntegrationsViewModel(activeChatMessage.getDiscoveredIntegrations(), _messageButtonClickListener));
    binding.setChannelTag(container.getChannelTagViewModel());
    return binding;
  }

  @NonNull
  private SendingIntegrationDetails getSendingIntegrationDetails(ActiveChatMessage activeChatMessage) {
    return new SendingIntegrationDetails(activeChatMessage, _messageButtonClickListener,
        GotoApp.getTeamComponent().getIntegrationsHelper());
  }

  /**
   * Outgoing text rows have no sender or sending-integration details; otherwise they match the
   * incoming row.
   */
  private ViewDataBinding getOutgoingMessageView(MessageView messageView, ChatPaneItemContainer container) {
    ChatPaneOutgoingMessageBinding binding = (ChatPaneOutgoingMessageBinding) getDataBinding(messageView, R.layout.chat_pane_outgoing_message);
    ActiveChatMessage activeChatMessage = container.getActiveChatMessage();
    binding.setMessage(activeChatMessage);
    binding.setChannelTag(container.getChannelTagViewModel());
    binding.setIntegrations(new DiscoveredIntegrationsViewModel(activeChatMessage.getDiscoveredIntegrations(), _messageButtonClickListener));
    return binding;
  }

  /**
   * The same FileMessageViewModel instance goes to the binding and to the MessageView, so both
   * read one shared state. The file action listener is given the MessageView for this row.
   */
  private ViewDataBinding getOutgoingFileView(MessageView messageView, AttachmentMessageItem attachmentMessageItem) {
    ChatPaneOutgoingFileBinding binding = (ChatPaneOutgoingFileBinding) getDataBinding(messageView, R.layout.chat_pane_outgoing_file);
    FileMessageViewModel viewModel = new FileMessageViewModel(attachmentMessageItem, _context,
      new FileMessageActionListenerImpl(messageView), ViewType.OUTGOING);
    binding.setViewModel(viewModel);
    binding.setForwardDetails(getForwardDetails(attachmentMessageItem, MessageView.MessageViewType.File));
    binding.setMessage(attachmentMessageItem.getActiveChatMessage());
    binding.setIntegrations(getDiscoveredIntegrationsForAttachment(attachmentMessageItem));

    messageView.setMessageViewType(MessageView.MessageViewType.File);
    messageView.setViewModel(viewModel);
    return binding;
  }

  @NonNull
  private ForwardDetails getForwardDetails(AttachmentMessageItem attachmentMessageItem, MessageView.MessageViewType messageViewType) {
    return new ForwardDetails(attachmentMessageItem, _forwardContentListener, messageViewType);
  }

  /**
   * Same as the outgoing file row except for ViewType.INCOMING and the incoming layout.
   */
  private ViewDataBinding getIncomingFileView(MessageView messageView, AttachmentMessageItem attachmentMessageItem) {
    ChatPaneIncomingFileBinding binding = (ChatPaneIncomingFileBinding) getDataBinding(messageView, R.layout.chat_pane_incoming_file);
    FileMessageViewModel viewModel = new FileMessageViewModel(attachmentMessageItem, _context,
      new FileMessageActionListenerImpl(messageView), ViewType.INCOMING);
    binding.setViewModel(viewModel);
    binding.setForwardDetails(getForwardDetails(attachmentMessageItem, MessageView.MessageViewType.File));
    binding.setMessage(attachmentMessageItem.getActiveChatMessage());
    binding.setIntegrations(getDiscoveredIntegrationsForAttachment(attachmentMessageItem));

    messageView.setMessageViewType(MessageView.MessageViewType.File);
    messageView.setViewModel(viewModel);
    return binding;
  }

  /**
   * Adds sender and sending-integration details to the incoming file row.
   */
  private ViewDataBinding getIncomingGroupFileView(MessageView messageView, AttachmentMessageItem attachmentMessageItem) {
    ChatPaneIncomingGroupFileBinding binding = (ChatPaneIncomingGroupFileBinding) getDataBinding(messageView, R.layout.chat_pane_incoming_group_file);
    FileMessageViewModel viewModel = new FileMessageViewModel(attachmentMessageItem, _context,
      new FileMessageActionListenerImpl(messageView), ViewType.INCOMING);
    binding.setViewModel(viewModel);
    binding.setForwardDetails(getForwardDetails(attachmentMessageItem, MessageView.MessageViewType.File));
    binding.setSenderDetails(getSenderDetails(attachmentMessageItem.getActiveChatMessage()));
    binding.setSendingIntegrationDetails(getSendingIntegrationDetails(attachmentMessageItem));
    binding.setMessage(attachmentMessageItem.getActiveChatMessage());
    binding.setIntegrations(getDiscoveredIntegrationsForAttachment(attachmentMessageItem));

    messageView.setMessageViewType(MessageView.MessageViewType.File);
    messageView.setViewModel(viewModel);
    return binding;
  }

  /**
   * Builds ImageMessageDetails and one ForwardDetails. The same ForwardDetails feeds the bubble
   * menu handler, so the forward button and the overflow-menu forward behave alike. The view model
   * gets the application context, while the actions listener gets the adapter's context and the
   * current download-cancelled listener.
   */
  private ViewDataBinding getIncomingImageView(MessageView messageView, ChatPaneItemContainer container) {
    ChatPaneIncomingImageBinding binding = (ChatPaneIncomingImageBinding) getDataBinding(messageView, R.layout.chat_pane_incoming_image);
    AttachmentMessageItem attachmentMessageItem = container.getAttachmentMessageItem();
    ImageMessageDetails imageMessageDetails = new ImageMessageDetails(_context, attachmentMessageItem, ViewType.INCOMING);
    ForwardDetails forwardDetails = getForwardDetails(attachmentMessageItem, MessageView.MessageViewType.Image);
    ImageMessageViewModel imageMessageViewModel = new ImageMessageViewModel(
        _context.getApplicationContext(),
        attachmentMessageItem,
        new ImageMessageActionsListenerImpl(_context, _downloadCancelledListener),
        imageMessageDetails,
        getBubbleAdjacentMenuButtonsHandler(attachmentMessageItem, forwardDetails));
    binding.setImageMessageDetails(imageMessageDetails);
    binding.setViewModel(imageMessageViewModel);
    binding.setMessage(attachmentMessageItem.getActiveChatMessage());
    binding.setIntegrations(getDiscoveredIntegrationsForAttachment(attachmentMessageItem));
    binding.setChannelTag(container.getChannelTagViewModel());
    messageView.setMessageViewType(MessageView.MessageViewType.Image);
    messageView.setViewModel(imageMessageViewModel);
    return binding;
  }

  /**
   * Same construction as the incoming image row, with sender and sending-integration details added
   * for groups.
   */
  private ViewDataBinding getIncomingGroupImageView(MessageView messageView, ChatPaneItemContainer container) {
    ChatPaneIncomingGroupImageBinding binding = (ChatPaneIncomingGroupImageBinding) getDataBinding(messageView, R.layout.chat_pane_incoming_group_image);
    AttachmentMessageItem attachmentMessageItem = container.getAttachmentMessageItem();
    ImageMessageDetails imageMessageDetails = new ImageMessageDetails(_context, attachmentMessageItem, ViewType.INCOMING);
    ForwardDetails forwardDetails = getForwardDetails(attachmentMessageItem, MessageView.MessageViewType.Image);
    ImageMessageViewModel imageMessageViewModel = new ImageMessageViewModel(
        _context.getApplicationContext(),
        attachmentMessageItem,
        new ImageMessageActionsListenerImpl(_context, _downloadCancelledListener),
        imageMessageDetails,
        getBubbleAdjacentMenuButtonsHandler(attachmentMessageItem, forwardDetails));
    binding.setImageMessageDetails(imageMessageDetails);
    binding.setViewModel(imageMessageViewModel);
    binding.setMessage(attachmentMessageItem.getActiveChatMessage());
    binding.setSenderDetails(getSenderDetails(attachmentMessageItem.getActiveChatMessage()));
    binding.setSendingIntegrationDetails(getSendingIntegrationDetails(attachmentMessageItem));
    binding.setIntegrations(getDiscoveredIntegrationsForAttachment(attachmentMessageItem));
    binding.setChannelTag(container.getChannelTagViewModel());
    messageView.setMessageViewType(MessageView.MessageViewType.Image);
    messageView.setViewModel(imageMessageViewModel);
    return binding;
  }

  @NonNull
  private SenderDetails getSenderDetails(ActiveChatMessage activeChatMessage) {
    return new SenderDetails(activeChatMessage, _messageSenderActionsHandler, DisplayStrings.getUnknownContactName(_context));
  }

  /**
   * Outgoing image rows set no channel tag, unlike the incoming ones.
   */
  private ViewDataBinding getOutgoingImageView(MessageView messageView, ChatPaneItemContainer container) {
    ChatPaneOutgoingImageBinding binding = (ChatPaneOutgoingImageBinding) getDataBinding(messageView, R.layout.chat_pane_outgoing_image);
    AttachmentMessageItem attachmentMessageItem = container.getAttachmentMessageItem();
    ImageMessageDetails imageMessageDetails = new ImageMessageDetails(_context, attachmentMessageItem, ViewType.OUTGOING);
    ForwardDetails forwardDetails = getForwardDetails(attachmentMessageItem, MessageView.MessageViewType.Image);
    ImageMessageViewModel imageMessageViewModel = new ImageMessageViewModel(
        _context.getApplicationContext(),
        attachmentMessageItem,
        new ImageMessageActionsListenerImpl(_context, _downloadCancelledListener),
        imageMessageDetails,
        getBubbleAdjacentMenuButtonsHandler(attachmentMessageItem, forwardDetails));
    binding.setImageMessageDetails(imageMessageDetails);
    binding.setViewModel(imageMessageViewModel);
    binding.setMessage(attachmentMessageItem.getActiveChatMessage());
    binding.setIntegrations(getDiscoveredIntegrationsForAttachment(attachmentMessageItem));

    messageView.setMessageViewType(MessageView.MessageViewType.Image);
    messageView.setViewModel(imageMessageViewModel);
    return binding;
  }

  /**
   * Sticker rows bind only StickerDetails. They get no integrations, forward details or view model
   * on the MessageView.
   */
  private ViewDataBinding getIncomingStickerView(MessageView messageView, AttachmentMessageItem attachmentMessageItem) {
    messageView.setMessageViewType(MessageView.MessageViewType.Sticker);
    ChatPaneIncomingStickerBinding binding = (ChatPaneIncomingStickerBinding) getDataBinding(messageView, R.layout.chat_pane_incoming_sticker);
    binding.setStickerDetails(new StickerDetails(attachmentMessageItem.getActiveChatMessage()));
    return binding;
  }

  /**
   * Group sticker rows add sender details but, unlike outgoing stickers, do not set the message on
   * the binding.
   */
  private ViewDataBinding getIncomingGroupStickerView(MessageView messageView, AttachmentMessageItem attachmentMessageItem) {
    ChatPaneIncomingGroupStickerBinding binding = (ChatPaneIncomingGroupStickerBinding) getDataBinding(messageView,
      R.layout.chat_pane_incoming_group_sticker);
    ActiveChatMessage activeChatMessage = attachmentMessageItem.getActiveChatMessage();
    binding.setSenderDetails(getSenderDetails(activeChatMessage));
    binding.setStickerDetails(new StickerDetails(activeChatMessage));

    messageView.setMessageViewType(MessageView.MessageViewType.Sticker);
    return binding;
  }

  /**
   * Outgoing sticker rows also set the message on the binding; incoming non-group sticker rows do
   * not.
   */
  private ViewDataBinding getOutgoingStickerView(MessageView messageView, AttachmentMessageItem attachmentMessageItem) {
    ChatPaneOutgoingStickerBinding binding = (ChatPaneOutgoingStickerBinding) getDataBinding(messageView, R.layout.chat_pane_outgoing_sticker);
    binding.setStickerDetails(new StickerDetails(attachmentMessageItem.getActiveChatMessage()));
    binding.setMessage(attachmentMessageItem.getActiveChatMessage());

    messageView.setMessageViewType(MessageView.MessageViewType.Sticker);
    return binding;
  }

  /**
   * Generic attachment row. AttachmentDetails is built with the adapter's shared click listener
   * and a bubble menu handler tied to this item.
   */
  private ViewDataBinding getIncomingAttachmentMessageView(MessageView messageView, ChatPaneItemContainer container) {
    ChatPaneIncomingAttachmentBinding binding = (ChatPaneIncomingAttachmentBinding) getDataBinding(messageView,
      R.layout.chat_pane_incoming_attachment);
    AttachmentMessageItem attachmentMessageItem = container.getAttachmentMessageItem();
    binding.setMessage(attachmentMessageItem.getActiveChatMessage());

    ForwardDetails forwardDetails = getForwardDetails(attachmentMessageItem, MessageView.MessageViewType.Attachment);
    binding.setViewModel(getIncomingAttachmentDetails(attachmentMessageItem, forwardDetails));
    binding.setIntegrations(getDiscoveredIntegrationsForAttachment(attachmentMessageItem));
    binding.setChannelTag(container.getChannelTagViewModel());
    messageView.setMessageViewType(MessageView.MessageViewType.Attachment);
    return binding;
  }

  /**
   * A new handler is made on each bind. It captures this row's item and ForwardDetails, so its
   * actions always target the message it was bound with.
   */
  private BubbleAdjacentMenuButtonsHandler getBubbleAdjacentMenuButtonsHandler(final AttachmentMessageItem attachmentMessageItem, final ForwardDetails forwardDetails) {
    return new BubbleAdjacentMenuButtonsHandler() {

      @Override
      public void onDownloadClick() {
        // Requires the attachment and its first download to be present; Guava's Optional.get
        // throws IllegalStateException when either is absent. The adapter's context must also be a
        // BaseActivity, because of the cast.
        AttachmentDownload attachmentDownload = attachmentMessageItem.getAttachment().get().getFirstDownload().get();
        OpenBrowserUtils.fetchUrlAndOpenInBrowser(
                new FileSourceDetails(attachmentDownload, attachmentMessageItem.getActiveChatMessage().getMessage().getIntegrationId()),
                (BaseActivity)_context);
      }

      @Override
      public void onForwardClick(Object view) {
        forwardDetails.forwardButtonOnClick(view);
      }

      @Override
      public void onOverflowButtonClick() {
        // A fresh bottom-sheet dialog is built on every overflow tap, and its content view is
        // filled before it is shown.
        CustomBottomSheetDialog dialog = new CustomBottomSheetDialog(_context);
        setOverflowMenuDialogView(dialog);
        dialog.show();
      }

      private void setOverflowMenuDialogView(final CustomBottomSheetDialog dialog) {
        // Inflated with no parent because setContentView below places the view in the dialog.
        View dialogView = View.inflate(_context, R.layout.message_overflow_buttons_dialog, null);
        View downloadView = dialogView.findViewById(R.id.download_button_view);
        downloadView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Runs the same download action as the bubble button, then closes the sheet.
            onDownloadClick();
            dialog.dismiss();
          }
        });

        View forwardView = dialogView.findViewById(R.id.forward_button_view);
        forwardView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            forwardDetails.forwardButtonOnClick(v);
            dialog.dismiss();
          }
        });

        // The file info text is filled before the view becomes the dialog's content, so it is
        // shown already set.
        setDownloadButtonInfo(dialogView);
        dialog.setContentView(dialogView);
      }

      private void setDownloadButtonInfo(View dialogView) {
        // Has the same precondition as onDownloadClick: both the attachment and its first download
        // must be present.
        Optional<AttachmentDownload> firstDownload = attachmentMessageItem.getAttachment().get().getFirstDownload();
        Optional<String> filenameOptional = firstDownload.get().getFilename();
        String filesize = FileMessageDetails.getFormattedSize(firstDownload.get().getSizeInBytes());
        TextView textView = (TextView) dialogView.findViewById(R.id.download_file_info);
        // With a filename, the text joins the base name, the extension and the size with a
        // separator. For example, if the split gives "report" and "pdf" and the size formats to "2
        // MB", all three parts appear. An empty extension drops the middle part, leaving base name
        // and size.
        if (filenameOptional.isPresent()) {
          String[] baseAndExtension = FileUtils.splitBaseAndExtension(filenameOptional.get());
          if (TextUtils.isEmpty(baseAndExtension[1])) {
            textView.setText(baseAndExtension[0] + " \u2022 " + filesize);
          } else {
            textView.setText(baseAndExtension[0] + " \u2022 " + baseAndExtension[1] + " \u2022 " + filesize);
          }
        } else {
          // Without a filename, only the formatted size is shown.
          textView.setText(filesize);
        }
      }

    };
  }

  /**
   * Same as the incoming attachment row except that AttachmentDetails is built for
   * ViewType.OUTGOING.
   */
  private ViewDataBinding getOutgoingAttachmentMessageView(MessageView messageView, ChatPaneItemContainer container) {
    ChatPaneOutgoingAttachmentBinding binding = (ChatPaneOutgoingAttachmentBinding) getDataBinding(messageView,
      R.layout.chat_pane_outgoing_attachment);
    AttachmentMessageItem attachmentMessageItem = container.getAttachmentMessageItem();
    binding.setMessage(attachmentMessageItem.getActiveChatMessage());
    ForwardDetails forwardDetails = getForwardDetails(attachmentMessageItem, MessageView.MessageViewType.Attachment);
    binding.setViewModel(getOutgoingAttachmentDetails(attachmentMessageItem, forwardDetails));
    binding.setIntegrations(getDiscoveredIntegrationsForAttachment(attachmentMessageItem));
    binding.setChannelTag(container.getChannelTagViewModel());
    messageView.setMessageViewType(MessageView.MessageViewType.Attachment);
    return binding;
  }

  @NonNull
  private AttachmentDetails getOutgoingAttachmentDetails(AttachmentMessageItem attachmentMessageItem, ForwardDetails forwardDetails) {
    return new AttachmentDetails(_context, attachmentMessageItem, ViewType.OUTGOING,
        _attachmentClickListener, _messageButtonClickListener,
        attachmentMessageItem.isFirstBubble(),
        getBubbleAdjacentMenuButtonsHandler(attachmentMessageItem, forwardDetails));
  }

  /**
   * Combines the incoming attachment row with the group-only sender and sending-integration
   * details.
   */
  private ViewDataBinding getIncomingGroupAttachmentView(MessageView messageView, ChatPaneItemContainer container) {
    ChatPaneIncomingGroupAttachmentBinding binding = (ChatPaneIncomingGroupAttachmentBinding) getDataBinding(messageView,
      R.layout.chat_pane_incoming_group_attachment);
    AttachmentMessageItem attachmentMessageItem = container.getAttachmentMessageItem();
    binding.setMessage(attachmentMessageItem.getActiveChatMessage());
    binding.setSenderDetails(getSenderDetails(attachmentMessageItem.getActiveChatMessage()));
    ForwardDetails forwardDetails = getForwardDetails(attachmentMessageItem, MessageView.MessageViewType.Attachment);
    binding.setViewModel(getIncomingAttachmentDetails(attachmentMessageItem, forwardDetails));
    binding.setSendingIntegrationDetails(getSendingIntegrationDetails(attachmentMessageItem));
    binding.setIntegrations(getDiscoveredIntegrationsForAttachment(attachmentMessageItem));
    binding.setChannelTag(container.getChannelTagViewModel());
    messageView.setMessageViewType(MessageView.MessageViewType.Attachment);
    return binding;
  }

  @NonNull
  private SendingIntegrationDetails getSendingIntegrationDetails(AttachmentMessageItem attachmentMessageItem) {
    return getSendingIntegrationDetails(attachmentMessageItem.getActiveChatMessage());
  }

  @NonNull
  private AttachmentDetails getIncomingAttachmentDetails(AttachmentMessageItem attachmentMessageItem, ForwardDetails forwardDetails) {
    return new AttachmentDetails(_context, attachmentMessageItem, ViewType.INCOMING,
        _attachmentClickListener, _messageButtonClickListener, attachmentMessageItem.isFirstBubble(),
        getBubbleAdjacentMenuButtonsHandler(attachmentMessageItem, forwardDetails));
  }

  /**
   * The value is copied into each integrations view model built afterwards. Rows bound before this
   * call hold null until they are bound again.
   */
  public void setMessageButtonClickListener(MessageButtonClickListener messageButtonClickListener) {
    _messageButtonClickListener = messageButtonClickListener;
  }

  /**
   * A widget view is preferred: when the attachment has one, the integration listener opens its
   * source URL, the attachment id and integration id (each possibly null) and the item. Otherwise
   * the attachment URL opens in the browser.
   */
  private AttachmentDetails.AttachmentClickListener getAttachmentClickListener() {
    return new AttachmentDetails.AttachmentClickListener() {
      @Override
      public void attachmentOnClick(AttachmentMessageItem attachmentMessageItem) {
        Optional<Attachment> attachmentOptional = attachmentMessageItem.getAttachment();
        if (attachmentOptional.isPresent()) {
          Attachment attachment = attachmentOptional.get();
          Map<AttachmentView.ViewType, AttachmentView> attachmentViews = attachment.getViews();
          if (attachmentViews.containsKey(AttachmentView.ViewType.WIDGET)) {
            WidgetAttachmentView widgetAttachmentView = (WidgetAttachmentView) attachmentViews.get(AttachmentView.ViewType.WIDGET);
            String sourceUrl = widgetAttachmentView.getSourceUrl();
            // _openIntegrationListener is read at click time, so it must be set before a widget
            // attachment is tapped.
            _openIntegrationListener.onOpenIntegration(sourceUrl, attachment.getId().orNull(), attachment.getIntegrationId().orNull(), attachmentMessageItem);
          } else {
            String attachmentUrl = attachment.getUrl().orNull();
            // An absent URL becomes null, and a null or empty URL leaves the tap with no effect.
            if (!TextUtils.isEmpty(attachmentUrl)) {
              openBrowserWithUrl(attachmentUrl);
            }
          }
        }
      }
    };
  }

  private void openBrowserWithUrl(String attachmentUrl) {
    OpenBrowserUtils.openBrowser(attachmentUrl, _context);
  }

  /**
   * A MessageView holds at most one child, the root of its binding. When a child exists, its
   * binding is reused and layoutResourceId is ignored; this holds because a recycled view always
   * comes from a row of the same type. On first use the layout is inflated and attached to the
   * MessageView.
   */
  private ViewDataBinding getDataBinding(MessageView messageView, int layoutResourceId) {
    ViewDataBinding binding;
    View child = messageView.getChildAt(0);
    if (child != null) {
      binding = DataBindingUtil.getBinding(child);
    } else {
      binding = DataBindingUtil.inflate(LayoutInflater.from(_context), layoutResourceId, messageView, true);
    }
    return binding;
  }

  /**
   * Keeps the given list and tells the list view to redraw every row from it.
   */
  public void setMessages(List<ChatPaneItem> messages) {
    _chatPaneItems = messages;
    notifyDataSetChanged();
  }

  public void setForwardContentListener(ForwardContentListener forwardContentListener) {
    _forwardContentListener = forwardContentListener;
  }

  public void setOpenIntegrationListener(OpenIntegrationListener openIntegrationListener) {
    _openIntegrationListener = openIntegrationListener;
  }

  public void setOpenChatPaneListener(OpenChatPaneListener openChatPaneListener) {
    _openChatPaneListener = openChatPaneListener;
  }

  public void setDownloadCancelledListener(DownloadCancelledListener listener){
    _downloadCancelledListener = listener;
  }

  /**
   * Inserts the items at the head of the current list, keeping their order. The list view is not
   * notified here, so the new rows appear on the next notifyDataSetChanged or setMessages.
   */
  public void prependMessages(List<ChatPaneItem> messages) {
    _chatPaneItems.addAll(0, messages);
  }

  /**
   * Actions next to an image or attachment bubble. Each row gets its own implementation from
   * getBubbleAdjacentMenuButtonsHandler.
   */
  public interface BubbleAdjacentMenuButtonsHandler {
    void onDownloadClick();
    void onForwardClick(Object view);
    void onOverflowButtonClick();
  }

  /**
   * Sender actions reached from group rows through SenderDetails.
   */
  public interface MessageSenderActionsHandler {
    void openChatPane(Jid senderJid);
    void viewProfile(Jid senderJid);
  }
}
