/*
 * Shows a chat's messages in a pull-to-refresh list. Pulling down raises a history request, and
 * code outside this class answers by calling onHistoryFetched, onHistoryFetchFailed or
 * onNoMoreHistoryAvailable. The raw messages are kept in _messages and turned into ChatPaneItem
 * rows for a ChatListAdapter, which also receives the click, forward and download listeners. While
 * pulling is enabled, leading date or time header rows are dropped; once a fetch fails or history
 * runs out, the full list is rebuilt from _messages. One inflated chat-state view is reused as the
 * list footer.
 */
package to.go.ui.chatpane.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.talrolor.GotoApp;
import to.go.ui.chatpane.ChatListView;
import to.go.ui.chatpane.ChatPaneItem;
import to.go.ui.chatpane.DownloadCancelledListener;
import to.go.ui.chatpane.ForwardContentListener;
import to.go.ui.chatpane.OpenChatPaneListener;
import to.go.ui.chatpane.OpenIntegrationListener;
import to.go.ui.chatpane.chatListAdapter.ChatListAdapter;
import to.go.ui.chatpane.messageButtons.MessageButtonClickListener;
import to.go.obrora.externals.pullToRefresh.PullToRefreshListView;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

public class PTRChatListView extends PullToRefreshListView implements ChatListView {
  private static final Logger _logger = LoggerFactory.getTrimmer(PTRChatListView.class, "chatpane");
  private final Event<Void> onHistoryRequested = new Event<>("chat-list-history-requested");
  private final ChatListAdapter _adapter;
  /**
   * Raw messages behind the rows. After updateMessageList it is the caller's own list object, so
   * history that onHistoryFetched prepends also lands in that list.
   */
  private List<ActiveChatMessage> _messages;
  private final View _chatStateView;
  private final TextView _chatStateChannelTextView;


  public PTRChatListView(Context context) {
    this(context, null);
  }

  public PTRChatListView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PTRChatListView(Context ctx, AttributeSet attrs, int defStyle) {
    super(ctx, attrs, defStyle);
    _adapter = new ChatListAdapter(ctx, GotoApp.getTeamComponent().getIntegrationsHelper());
    _messages = new ArrayList<>(5);
    // Pulling starts enabled and stays on until onNoMoreHistoryAvailable turns it off.
    enablePullToRefresh();

    // Inflated with no parent, so the same view can be added as a footer and removed again any
    // number of times.
    _chatStateView = LayoutInflater.from(ctx).inflate(R.layout.chat_state, null, false);
    _chatStateChannelTextView = (TextView) _chatStateView.findViewById(R.id.chatState_text);

    setAdapter(_adapter);
  }

  @Override
  public void onRefresh() {
    _logger.debug("on refresh");
    // Carries a null payload; the handlers registered through addOnHistoryRequestedListener
    // receive it.
    onHistoryRequested.raiseEvent(null);
  }

  @Override
  public void updateMessageList(List<ActiveChatMessage> messages) {
    _messages = messages;
    boolean enabled = isPTREnabled();
    _logger.debug("update message list, ptr isEnabled: {}", enabled);

    // Older messages may still arrive above the current rows, so the top header is dropped. For
    // example, items [DATE, msg1, TIME, msg2] are shown as [msg1, TIME, msg2]. With pulling
    // disabled, the header is kept.
    if (enabled) {

      List<ChatPaneItem> chatPaneItemsWithoutTimeOrDateHeader  = removeInitialDateOrTimeHeaders(ChatPaneItem.getChatPaneItems(messages, getContext()));
      // remove top most date or time header row

      _adapter.setMessages(chatPaneItemsWithoutTimeOrDateHeader);
    } else {
      _adapter.setMessages(ChatPaneItem.getChatPaneItems(messages, getContext()));
    }
  }

  @Override
  public void onHistoryFetched(List<ActiveChatMessage> messages) {
    // The older messages go at the front of _messages, so any later full rebuild places them above
    // the existing ones.
    _messages.addAll(0, messages);

    // Rows are built only from the new batch, and its leading headers are stripped before the rows
    // are prepended to the adapter.
    List<ChatPaneItem> chatPaneItems = removeInitialDateOrTimeHeaders(ChatPaneItem.getChatPaneItems(messages, getContext()));

    _logger.debug("on history fetched, count : {}", chatPaneItems.size());
    _adapter.prependMessages(chatPaneItems);
    // Reports how many rows were prepended, then re-enables pulling so the next page can be
    // requested.
    onRefreshSucceeded(chatPaneItems.size(), _adapter);
    enablePullToRefresh();
  }

  @Override
  public void onHistoryFetchStarted() {
    // nothing to do
  }

  @Override
  public void onHistoryFetchFailed() {
    onRefreshFailed();
    _logger.debug("on history fetched failed");
    // Rebuilds every row from _messages, which also restores the top header that was stripped
    // while pulling was enabled.
    _adapter.setMessages(ChatPaneItem.getChatPaneItems(_messages, getContext()));
  }

  @Override
  public void onNoMoreHistoryAvailable() {
    _logger.debug("on no more history available");
    onRefreshSucceeded(0, _adapter);
    // Pulling is switched off, and the rebuild below keeps the top header, because no older rows
    // can be prepended above it any more.
    disablePullToRefresh();
    _adapter.setMessages(ChatPaneItem.getChatPaneItems(_messages, getContext()));
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // nothing to do
  }

  @Override
  public void addOnHistoryRequestedListener(EventHandler<Void> historyRequestedListener) {
    onHistoryRequested.addEventHandler(historyRequestedListener);
  }

  @Override
  public void addChatStateFooter(String chatStateString) {
    // remove chat state to make sure we don't have duplicate views added.
    removeFooterView(_chatStateView);

    _chatStateChannelTextView.setText(chatStateString);
    addFooterView(_chatStateView);
    // The adapter is notified after the footer changes so the list redraws with the new footer
    // text.
    _adapter.notifyDataSetChanged();
  }

  @Override
  public void removeChatStateFooter() {
    removeFooterView(_chatStateView);
    _adapter.notifyDataSetChanged();
  }

  @Override
  public void setForwardContentListener(ForwardContentListener forwardContentListener) {
    _adapter.setForwardContentListener(forwardContentListener);
  }

  @Override
  public void setDownloadCancelledListener(DownloadCancelledListener downloadCancelledListener) {
    _adapter.setDownloadCancelledListener(downloadCancelledListener);
  }

  @Override
  public void setHeaderView(View uploadProgress_header) {
    // Removing the view first keeps repeated calls with the same view from adding it twice.
    removeHeaderView(uploadProgress_header);
    addHeaderView(uploadProgress_header);
  }

  @Override
  public void setOpenIntegrationListener(OpenIntegrationListener openIntegrationListener) {
    _adapter.setOpenIntegrationListener(openIntegrationListener);
  }

  @Override
  public void setOpenChatPaneListener(OpenChatPaneListener openChatPaneListener) {
    _adapter.setOpenChatPaneListener(openChatPaneListener);
  }

  @Override
  public void setMessageButtonClickListener(MessageButtonClickListener messageButtonClickListener) {
    _adapter.setMessageButtonClickListener(messageButtonClickListener);
  }

  /**
   * Removes the leading date or time header items from the given list.
   * @param chatPaneItems the items to trim, modified in place
   * @return the same list without leading date or time headers
   */
  public static List<ChatPaneItem> removeInitialDateOrTimeHeaders(List<ChatPaneItem> chatPaneItems) {
    if (!chatPaneItems.isEmpty()) {
      // A fresh two-element list is built for each check, and removal stops at the first item that
      // is neither DATE nor TIME. For example, [DATE, TIME, msg] becomes [msg].
      while (Arrays.asList(ChatPaneItem.ChatItemViewType.DATE, ChatPaneItem.ChatItemViewType.TIME).contains(chatPaneItems.get(0).viewType)) {
        chatPaneItems.remove(0);
      }
    }
    return chatPaneItems;
  }
}
