/*
 * Builds the content of one notification that covers unseen messages from several conversations at
 * once. The total unseen count is summed once in the constructor and drives the title and the
 * content info. The text either names the first two conversations or, if any conversation is a
 * group, gives only a conversation count. The inbox lines show each conversation's last unseen
 * message, and tapping opens the home activity with every unseen message serialized as JSON.
 */
package to.go.talrolor.notifications.message;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;

import to.go.R;
import to.go.talrolor.notifications.AppNotificationContent;
import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.NotificationChannels.NotificationChannel;
import to.go.talrolor.notifications.NotificationType;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talrolor.notifications.events.ConversationMessages;
import to.go.talrolor.notifications.events.ConversationsList;
import to.go.talrolor.notifications.message.IncomingMessagesNotificationState.ConversationInfo;
import to.go.talbenor.TeamProfileService;
import to.go.ui.utils.NumberFormatter;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class MultipleConversationsNotificationContent extends AppNotificationContent {

  /**
   * Order matters: in the non-group text, the first two entries supply the displayed names.
   */
  private List<ConversationInfo> _unseenConversations;
  private String _userGuid;
  private int _unseenMessagesCount;
  private boolean _shouldHideNotification;
  private static final Logger logger = LoggerFactory.getTrimmer(MultipleConversationsNotificationContent.class,
      "notif-multiple-conversation");

  MultipleConversationsNotificationContent(Context context,
                                           String currentUserGuid,
                                           TeamProfileService teamProfileService,
                                           RequestIdGenerator requestIdGenerator,
                                           NotificationChannels notificationChannels,
                                           List<ConversationInfo> unseenConversations,
                                           boolean shouldHideNotification) {
    super(context, teamProfileService, requestIdGenerator, notificationChannels);
    _unseenConversations = unseenConversations;
    _userGuid = currentUserGuid;
    // A snapshot taken at construction, so later changes to the conversations' unseen messages do
    // not show in the title or content info.
    _unseenMessagesCount = getUnseenMessagesCount();
    _shouldHideNotification = shouldHideNotification;
  }

  @Override
  protected String getContentTitle() {
    return _context.getString(R.string.multiple_conversations_content_title, NumberFormatter.format(_unseenMessagesCount));
  }

  /**
   * Any group among the conversations switches to the count-only text. Otherwise at least two
   * conversations are required, since get(1) is read unconditionally. Example: five individual
   * conversations give the first two names plus 5 - 2 = 3 more, and exactly two give the two-name
   * string.
   */
  @Override
  protected String getContentText() {
    // if any of the unseen conversations is a group
    boolean isGroupNotification = false;
    for (ConversationInfo convo : _unseenConversations) {
      if (convo.getType().equals(Jid.JidType.GROUP)) {
        isGroupNotification = true;
        break;
      }
    }
    
    if (isGroupNotification) {
      int conversationCount = _unseenConversations.size();
      return String.format(_context.getString(R.string.multiple_conversations_content_text_more_group), NumberFormatter.format(conversationCount));
    }

    String conversationDisplayName1 = getShortName(_unseenConversations.get(0).getConversationEndpointName());
    String conversationDisplayName2 = getShortName(_unseenConversations.get(1).getConversationEndpointName());
    String contentText;
    if (_unseenConversations.size() == 2) {
      contentText = String.format(_context.getString(R.string.multiple_conversations_content_text_two), conversationDisplayName1,
          conversationDisplayName2);
    } else {
      int conversationCount = _unseenConversations.size() - 2;
      contentText = String.format(_context.getString(R.string.multiple_conversations_content_text_more), conversationDisplayName1,
          conversationDisplayName2, NumberFormatter.format(conversationCount));
    }

    return contentText;
  }

  /**
   * A single unseen message shows no count. With 7 unseen messages the info reads 7.
   */
  @Override
  protected String getContentInfo() {
    return _unseenMessagesCount == 1 ? "" : String.valueOf(_unseenMessagesCount);
  }

  /**
   * One line per conversation, built from its last unseen message and the size of its unseen set.
   */
  @Override
  protected List<String> getLines() {
    List<String> lines = new ArrayList<String>(_unseenConversations.size());
    for (ConversationInfo convo : _unseenConversations) {
      NotificationMessage lastMessage = convo.getUnseenMessages().last();
      String messageText = NotificationUtils.getMessageText(lastMessage, _context, _shouldHideNotification);
      String senderName = NotificationUtils.getSenderName(lastMessage, _context);
      lines.add(getFormattedString(getShortName(convo.getConversationEndpointName()), convo.getUnseenMessages().size(), senderName, messageText));
    }
    return lines;
  }

  /**
   * A non-empty sender name selects the group layout, which includes the sender. A null or empty
   * name falls back to the line without it.
   */
  private String getFormattedString(String gadgetAccountName, int messageCount, String senderName, String messageText) {
    String formattedString;
    if (!Strings.isNullOrEmpty(senderName)) {
      formattedString = _context.getString(R.string.multiple_conversations_inbox_line_groups, gadgetAccountName, NumberFormatter.format(messageCount),
          senderName, messageText);
    } else {
      formattedString = _context.getString(R.string.multiple_conversations_inbox_line, gadgetAccountName, NumberFormatter.format(messageCount),
          messageText);
    }
    return formattedString;
  }

  /**
   * The extra holds every unseen message of every conversation. If a JsonSyntaxException is
   * thrown, it is logged and the intent still opens home, only without the extra.
   */
  @Override
  protected PendingIntent getContentIntent() {
    Intent intent = getIntentForHomeActivity(_userGuid);

    try {
      String notificationsDigestPayLoad = new Gson().toJson(getMessagesListFromUnseenConversations());
      intent.putExtra("conversation_messages", notificationsDigestPayLoad);
    } catch (JsonSyntaxException e) {
      logger.error("Exception while serializing Conversation List", e);
    }

    return getPendingIntentForHome(intent);
  }

  @Override
  protected NotificationType getNotificationType() {
    return NotificationType.MESSAGE;
  }

  @Override
  protected NotificationChannel getNotificationChannel() {
    return _notificationChannels.getOtherChannel();
  }

  /**
   * Produces one ConversationMessages per conversation, keyed by its bare jid and kept in list
   * order.
   */
  private ConversationsList getMessagesListFromUnseenConversations() {
    ArrayList<ConversationMessages> messagesPerConversations = new ArrayList<ConversationMessages>();
    for (ConversationInfo conversationInfo : _unseenConversations) {
      messagesPerConversations.add(new ConversationMessages(conversationInfo.getConversationEndpointJid().getBareJid(),
          getMessageItemsFromUnseenMessages(conversationInfo.getUnseenMessages())));
    }

    return new ConversationsList(messagesPerConversations);
  }

  /**
   * Sums the unseen set sizes. Example: conversations with 3 and 2 unseen messages give 5.
   */
  private int getUnseenMessagesCount() {
    int unseenMessagesCount = 0;
    for (ConversationInfo convo : _unseenConversations) {
      unseenMessagesCount += convo.getUnseenMessages().size();
    }
    return unseenMessagesCount;
  }

  /**
   * Creation takes only the conversation list and the hide flag. The context, user guid and
   * services the constructor also needs are not part of this signature.
   */
  public interface Factory {
    MultipleConversationsNotificationContent create(List<ConversationInfo> unseenConversations, boolean shouldHideNotification);
  }
}
