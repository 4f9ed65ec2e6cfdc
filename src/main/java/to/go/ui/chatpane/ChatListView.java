/*
 * Declares what the chat pane expects from the view that shows a conversation's messages. It
 * covers one-time setup, list, selection and footer updates, scrolling, voice-message playback
 * control, and callbacks for loading older history.
 */
package to.go.ui.chatpane;

import java.util.List;
import java.util.Set;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.MessageId;

import to.go.garroLia.ActiveChatMessage;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.service.GroupService;
import to.go.ui.chatpane.chatListAdapter.BindingHelper;
import to.go.ui.chatpane.chatListAdapter.ChatAdapter;
import to.go.ui.chatpane.views.ScrollToBottomButton;
import to.talk.utils.event.EventHandler;

public interface ChatListView {

    /**
     * Receives a Jid object, not a string, despite the parameter name. The BindingHelper,
     * GroupService and click listener are supplied by the caller.
     */
    void init(final Jid jidString, final BindingHelper bindingHelper, final GroupService groupService, final ChatAdapter.MessageClickListener messageClickListener);

    void pauseVoiceMessagePlayback();

    void stopVoiceMessagePlayback();

    void updateSelection(final Set<MessageId> messageIds);

    void updateMessageList(final List<ActiveChatMessage> messageList);

    void scrollToMessage(final String messageId);

    void removeChatStateFooter();

    void addChatStateFooter(final String footerMessage);

    boolean isPullToRefreshLoaderVisible();

    /**
     * History loading has four outcomes on the view: started, fetched with a message list, failed,
     * or no more history available.
     */
    void onHistoryFetchStarted();

    void onHistoryFetched(final List<ActiveChatMessage> messageList);

    void onHistoryFetchFailed();

    void onNoMoreHistoryAvailable();

    /**
     * Handlers receive Void, so an event only signals that history was requested and carries no
     * data.
     */
    void addOnHistoryRequestedListener(EventHandler<Void> eventHandler);

    void setFirstUnreadMessageTimestamp(final long firstUnreadMessageTimestamp);

    /**
     * Takes a long timestamp, which the parameter names latestMessageTimestamp even though the
     * method speaks of a gap message.
     */
    void setLatestGapMessageTimestamp(final long latestMessageTimestamp);

    void showGroupDetails(GroupDetails groupDetails, boolean isAdminUser);

    void setScrollToBottomBtn(final ScrollToBottomButton scrollToBottomBtn);

    void scrollToLatestMessage();
}
