/*
 * Supplies the parts of a message notification for one conversation with unseen messages: title,
 * large icon, body text, message count, per-message lines, a quick-reply action, the tap intent
 * and the channel. Each overridden method reads the ConversationInfo given at construction. Most
 * of them use the newest unseen message, taken as the last element of the sorted unseen set. The
 * hide flag feeds into message text and turns off the reply action. Two default avatar bitmaps are
 * static and shared by every instance.
 */
package to.go.talrolor.notifications.message;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import olympus.clients.commons.businessObjects.Jid;

import to.go.R;
import to.go.talrolor.notifications.AppNotificationContent;
import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.NotificationType;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talrolor.notifications.events.ConversationMessages;
import to.go.talrolor.notifications.message.IncomingMessagesNotificationState.ConversationInfo;
import to.go.talbenor.TeamProfileService;
import to.go.ui.quickReply.QuickReplyItem;
import to.go.ui.utils.DisplayStrings;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class SingleConversationNotificationContent extends AppNotificationContent {
  private static final Logger logger = LoggerFactory.getTrimmer(SingleConversationNotificationContent.class, "notif-single-conversation");
  /**
   * Decoded from resources by the first construction that finds them null, then reused by all
   * later instances and reachable from subclasses through protected access.
   */
  protected static Bitmap _defaultLargeGroupIcon;
  protected static Bitmap _defaultLargeIndividualIcon;
  private String _userGuid;
  private ConversationInfo _unseenConversation;
  protected boolean _shouldHideNotification;


  /**
   * Lets callers build content from just the conversation and hide flag, with the other
   * constructor arguments supplied by injection.
   */
  public static interface Factory {
    SingleConversationNotificationContent create(ConversationInfo unseenConversation, boolean shouldHideNotification);
  }

  SingleConversationNotificationContent(
      Context context,
      String userGuid,
      TeamProfileService teamProfileService,
      RequestIdGenerator requestIdGenerator,
      NotificationChannels notificationChannels,
      ConversationInfo unseenConversation,
      boolean shouldHideNotification) {

    super(context, teamProfileService, requestIdGenerator, notificationChannels);
    this._unseenConversation = unseenConversation;
    this._userGuid = userGuid;
    this._shouldHideNotification = shouldHideNotification;

    if (_defaultLargeGroupIcon == null) {
      _defaultLargeGroupIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_group_avatar_circle_icon);
    }

    if (_defaultLargeIndividualIcon == null) {
      _defaultLargeIndividualIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_individual_avatar_circle_icon);
    }
  }

  @Override
  protected String getContentTitle() {
    return _unseenConversation.getConversationEndpointName();
  }

  @Override
  protected Bitmap getLargeIcon() {
    // Uses the conversation's own avatar when one is present. Only a null avatar falls back to the
    // shared group or individual default, chosen by isGroup.
    Bitmap bmp = _unseenConversation.getConversationEndpointAvatar();
    if (bmp == null) {
      if (isGroup()) {
        bmp = _defaultLargeGroupIcon;
      }
      else {
        bmp = _defaultLargeIndividualIcon;
      }
    }
    return bmp;
  }

  private boolean isGroup() {
    return _unseenConversation.getType().equals(Jid.JidType.GROUP);
  }

  @Override
  protected String getContentText() {
    // Body text shows only the newest unseen message. last() on an empty sorted set throws
    // NoSuchElementException, so the conversation must hold at least one unseen message.
    return getNotificationString(_unseenConversation.getUnseenMessages().last());
  }

  private String getNotificationString(NotificationMessage unseenMessage) {
    return getFormattedString(getSenderName(unseenMessage), NotificationUtils.getMessageText(unseenMessage, _context, _shouldHideNotification));
  }

  private String getSenderName(NotificationMessage unseenMessage) {
    // A send-as name takes priority over the real sender name and is shortened through
    // getShortName; otherwise the stored sender name is used unchanged.
    Optional<String> sendAsName = unseenMessage.getSendAsName();
    if (sendAsName.isPresent()) {
      return getShortName(sendAsName.get());
    }
    return unseenMessage.getSenderName();
  }

  private String getSenderAvatar(NotificationMessage unseenMessage) {
    Optional<String> sendAsIcon = unseenMessage.getSendAsIcon();
    if (sendAsIcon.isPresent()) {
      return sendAsIcon.get();
    }
    return unseenMessage.getSenderAvatarUrl();
  }

  private String getFormattedString(String name, String message) {
    // With a null or empty sender name, the bare message text is returned. Otherwise both fill the
    // single_conversation_content_text_group format string, sender first and message second.
    if (!Strings.isNullOrEmpty(name)) {
      String formatStringSender = _context.getString(R.string.single_conversation_content_text_group);
      return String.format(formatStringSender, name, message);
    } else {
      return message;
    }
  }

  @Override
  protected String getContentInfo() {
    // Example: one unseen message gives an empty string, so no count is shown, while three give
    // "3".
    int messageCount = _unseenConversation.getUnseenMessages().size();
    return messageCount == 1 ? "" : String.valueOf(messageCount);
  }

  @Override
  protected List<String> getLines() {
    Set<NotificationMessage> unseenMessages = _unseenConversation.getUnseenMessages();
    List<String> messages = new ArrayList<>(unseenMessages.size());

    for(NotificationMessage unseenMessage: unseenMessages) {
      messages.add(getNotificationString(unseenMessage));
    }

    return messages;
  }

  @Override
  protected NotificationCompat.Action getNotificationAction() {
    // With the hide flag set, no reply action is offered, so message text never reaches a
    // quick-reply item.
    if (_shouldHideNotification) return null;

    boolean isGroup = _unseenConversation.getType().equals(Jid.JidType.GROUP);
    NotificationMessage msg = _unseenConversation.getUnseenMessages().last();
    String fallbackName = DisplayStrings.getConcatenatedNameAndTeamNameString(_unseenConversation.getConversationEndpointName(), getTeamName());
    QuickReplyItem item;
    // Sender name, avatar and label are added only for a group whose newest message does not ask
    // to hide sender details. Direct chats and hidden-sender groups get nulls for those three.
    if (isGroup && !msg.shouldHideSenderDetailsInGroup()) {
      item = new QuickReplyItem(fallbackName, _unseenConversation.getConversationEndpointAvatarUrl(), true,
          msg.getText(), getSenderName(msg), getSenderAvatar(msg), _unseenConversation.getLabel());
    } else {
      item = new QuickReplyItem(fallbackName, _unseenConversation.getConversationEndpointAvatarUrl(), false,
          msg.getText(), null, null, null);
    }

    // The reply intent targets the conversation's bare JID and carries the user GUID and the
    // newest message's id.
    PendingIntent replyPendingIntent =
        getPendingIntentForQuickReply(_unseenConversation.getConversationEndpointJid().getBareJid(), _userGuid, msg.getMessageId(), item);
    return getReplyActionBuilder(replyPendingIntent).build();
  }

  protected NotificationCompat.Action.Builder getReplyActionBuilder(PendingIntent replyPendingIntent) {
    return new NotificationCompat.Action.Builder(R.drawable.reply_icon, _context.getString(R.string.notfication_reply_action_btn_text),
        replyPendingIntent);
  }
  @Override
  protected PendingIntent getContentIntent() {
    Intent homeIntent = getIntentForHomeActivity();
    Intent chatIntent = getIntentForChatActivity(_unseenConversation.getConversationEndpointJid().getBareJid(), _userGuid);

    // If JSON serialization of the unseen messages throws JsonSyntaxException, it is logged and
    // the chat intent is still used, just without the conversation_messages extra.
    try {
      Gson gson = new Gson();
      chatIntent.putExtra("conversation_messages", gson.toJson(new ConversationMessages(_unseenConversation.getConversationEndpointJid().getBareJid(),
          getMessageItemsFromUnseenMessages(_unseenConversation.getUnseenMessages()))));
    } catch (JsonSyntaxException e) {
      logger.error("Exception while serializing conversation message", e);
    }
    return getPendingIntentFromIntentsList(homeIntent, chatIntent);
  }

  @Override
  protected NotificationType getNotificationType() {
    return NotificationType.MESSAGE;
  }

  @Override
  protected NotificationChannels.NotificationChannel getNotificationChannel() {
    NotificationMessage lastMessage = _unseenConversation.getUnseenMessages().last();
    // A mention on the newest message decides the channel first; for example, a SELF mention in a
    // group goes to the self-mention channel, not the group one. No mention, or another mention
    // type, falls back to the group or individual channel.
    if (lastMessage.getMentionType() != null) {
      switch (lastMessage.getMentionType()) {
        case ALL:
          return _notificationChannels.getAllMentionChannel();
        case ONLINE:
          return _notificationChannels.getOnlineMentionChannel();
        case SELF:
          return _notificationChannels.getSelfMentionChannel();
        default:
          break;
      }
    }

    return isGroup() ? _notificationChannels.getGroupChannel() : _notificationChannels.getIndividualChannel();
  }
}
