/*
 * Shows one chat's messages and drives everything the user can do with them. On resume it
 * subscribes to ActiveChatsService and fills the list in one of three ways: from messages already
 * in memory, from the local store, or from server history. Each refresh passes through
 * _refreshTask, which also places the first-unread marker using the last-read time loaded in
 * onCreate. When the loaded page starts after that time, it waits for the stream and team sync,
 * fetches history around the last-read time, and keeps fetching forward until the gap closes.
 * MessageSelectionViewModel holds the multi-selection that drives the toolbar actions. Lifecycle
 * order matters: onCreate builds the handlers, onViewCreated builds _chatList, and onStart creates
 * the refresh tasks that onResume uses.
 */
package to.go.ui.chatpane;

import EldaRel.Producer;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.hannesdorfmann.fragmentargs.annotation.Arg;

import io.reactivex.Single;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.cyclops.api.response.UpdateGroupAvatarResponse;
import olympus.clients.medusa.ResponsivenessTracker;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.attachment.Attachment;
import olympus.clients.messaging.businessObjects.message.attachment.AttachmentButton;
import olympus.clients.messaging.businessObjects.message.attachment.AttachmentDownload;
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView;
import olympus.clients.messaging.businessObjects.message.attachment.views.ImageAttachmentView;
import olympus.clients.zeus.api.response.TeamInfo;

import org.apache.commons.lang3.ArrayUtils;

import to.go.R;
import to.go.melberio.StreamIdempotentRequest;
import to.go.melberio.StreamService;
import to.go.garroLia.ActiveChat;
import to.go.garroLia.ActiveChatMessage;
import to.go.garroLia.ActiveChatsService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.SyncAwareRequest;
import to.go.talrolor.TeamSynchronizer;
import to.go.talrolor.analytics.medusa.AppResponsivenessTasks;
import to.go.talrolor.analytics.uiAnalytics.AppEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents;
import to.go.talrolor.analytics.uiAnalytics.MessageActionEnum;
import to.go.talrolor.analytics.uiAnalytics.MessageActionEvents;
import to.go.talrolor.analytics.uiAnalytics.ReplyEvents;
import to.go.talrolor.analytics.uiAnalytics.ReplySource;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.config.AppConfig;
import to.go.talrolor.retriever.FileSourceDetails;
import to.go.talrolor.utils.permissionUtils.AppPermissions;
import to.go.talrolor.utils.permissionUtils.PermissionManager;
import to.go.talrolor.web.IntegrationWidgetLoadedEventManager;
import to.go.beltarel.ChatStateManager;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.service.GroupService;
import to.go.lorbelix.HistoryService;
import to.go.lorbelix.store.conversation.Conversation;
import to.go.calbenex.ClientEventFactory;
import to.go.calbenex.IntegrationsHelper;
import to.go.calbenex.IntegrationsService;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.calbenex.client.businessObjects.events.AttachmentButtonClickEvent;
import to.go.calbenex.client.businessObjects.events.MessageActionEvent;
import to.go.calbenex.client.response.IntegrationMessageAction;
import to.go.talbenor.TeamProfileService;
import to.go.ui.actionConfig.ActionConfigService;
import to.go.ui.chatpane.chatListAdapter.BindingHelper;
import to.go.ui.chatpane.chatListAdapter.ChatAdapter;
import to.go.ui.chatpane.events.ChatOpenTimeEventManager;
import to.go.ui.chatpane.messageButtons.MessageButtonClickListener;
import to.go.ui.chatpane.messageButtons.MessageButtonItem;
import to.go.ui.chatpane.messageButtons.MessageButtonsDialog;
import to.go.ui.chatpane.messageSelection.MenuItemBuilder;
import to.go.ui.chatpane.messageSelection.MessageSelectionViewModel;
import to.go.ui.chatpane.swipeToReply.MessageViewSwipeCallback;
import to.go.ui.chatpane.viewModels.FileMessageViewModel;
import to.go.ui.chatpane.viewModels.ImageMessageViewModel;
import to.go.ui.chatpane.viewModels.SetGroupInfoViewModel;
import to.go.ui.chatpane.views.ChatRecyclerView;
import to.go.ui.chatpane.views.LoadingMessageView;
import to.go.ui.chatpane.views.MessageView;
import to.go.ui.chatpane.views.ScrollToBottomButton;
import to.go.ui.contentpicker.activities.AvatarChangeActivity;
import to.go.ui.contextMenu.ContactActions;
import to.go.ui.groups.GroupSetDescriptionActivityIntentBuilder;
import to.go.ui.integrations.IntegrationIconClickDialog;
import to.go.ui.integrations.IntegrationUrlHelper;
import to.go.ui.integrations.IntegrationWebviewActivity;
import to.go.ui.newchat.ForwardActivity;
import to.go.ui.newchat.ForwardAttributes;
import to.go.ui.newchat.ForwardPayload;
import to.go.ui.settings.SettingsActivity;
import to.go.ui.utils.BackgroundEventHandler;
import to.go.ui.utils.RequestCodeGenerator;
import to.go.ui.utils.ShareUtils;
import to.go.ui.utils.dialog.GroupAvatarChooserDialog;
import to.go.ui.utils.dialog.ProgressDialog;
import to.go.ui.utils.openBrowser.OpenBrowserUtils;
import to.go.ui.utils.views.DndChatPaneView;
import to.talk.droid.rx.utils.ListenableFutureExt;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.BaseFragment;
import to.talk.ui.utils.async.UIAsyncListenerPolicy;
import to.talk.ui.utils.async.UICaller;
import to.talk.ui.utils.async.UISingleRefreshHandler;
import to.talk.ui.utils.async.UIThreadEventHandler;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;
import to.talk.utils.threading.Callback;

/**
 * Shows the messages of a single active chat.
 * 1) Loads the messages of the ActiveChat from ActiveChatsService (local store first, then history) into the chat list.
 * 2) Subscribes to ActiveChatsService events so that the chat list is updated whenever the ActiveChat gets updated.
 */
public class ChatFragment extends BaseFragment implements ForwardContentListener, DownloadCancelledListener, OpenIntegrationListener,
        MessageButtonClickListener, OpenChatPaneListener, GroupAvatarChooserDialog.GroupAvatarChooserListener, SetGroupInfoViewModel.SetGroupInfoListener, ChatAdapter.MessageClickListener, ScrollToMessageListener {
    /**
     * Intent extra key read in onActivityResult; the integration webview puts a serialized
     * MessageAction under it.
     */
    public static final String EXTRA_MESSAGE_ACTION = "message_action";
    /**
     * Key written onto each integration menu item's intent in addMessageActionIntegrationsToMenu
     * and read back in handleIntegrationMessageActionItemSelected to find which integration was
     * picked.
     */
    public static final String EXTRA_INTEGRATION_ID = "integration_id";
    /**
     * Source tag passed to the app store helper when the integration page URL is built in
     * onIntegrationDiscoveryButtonClick.
     */
    private static final String APP_REDIRECT_URI_SOURCE = "getappmessage";
    /**
     * Request codes are generated once when the class loads. The first three are matched in
     * onActivityResult; ATTACHMENT_BUTTON_DIALOG and GROUP_AVATAR_CHOOSER_DIALOG are only passed
     * as target request codes when dialogs are shown.
     */
    private static final int REQUEST_OPEN_INTEGRATION = RequestCodeGenerator.generateUniqueCode();
    private static final int ATTACHMENT_BUTTON_DIALOG = RequestCodeGenerator.generateUniqueCode();
    private static final int GROUP_AVATAR_REQUEST_CODE = RequestCodeGenerator.generateUniqueCode();
    private static final int GROUP_AVATAR_CHOOSER_DIALOG = RequestCodeGenerator.generateUniqueCode();
    private static final int SET_GROUP_DESCRIPTION_REQUEST_CODE = RequestCodeGenerator.generateUniqueCode();
    /**
     * Default shared preference flag. While it is false, BindingHelper receives this fragment as
     * the download-cancel listener and onDownloadCancelled shows the blurb. Once it is true, a
     * null listener is passed instead.
     */
    private static final String KEY_AUTO_DOWNLOAD_IMAGE_BLURB_SHOWN = "image_auto_download_blurb_shown";
    /**
     * Captured when the fragment is constructed. Several handlers pull services from it instead of
     * using the injected fields.
     */
    private final TeamComponent _teamComponent = GotoApp.getTeamComponent();
    /**
     * Fragment argument filled by ChatFragmentBuilder.injectArguments in onCreate. It must be set
     * before Jid.getJid parses it into _activeChatJid.
     */
    @Arg
    String _activeChatJidString;
    private Jid _activeChatJid;
    /**
     * Set in onCreate from getOrCreateActiveChat. The event handlers compare incoming chats
     * against it with equals to drop events meant for other chats.
     */
    private ActiveChat _activeChat;
    /**
     * Null until onViewCreated. Most methods dereference it without a check, so they may only run
     * after the view exists.
     */
    @Nullable
    private ChatListView _chatList;
    private IntegrationsService _integrationsService;
    private Logger _logger = LoggerFactory.getTrimmer(ChatFragment.class, "chatpane");
    /**
     * Runs on a background handler and refreshes the list whenever this chat is updated. It is
     * registered in onResume and removed in onPause.
     */
    private EventHandler<ActiveChat> _activeChatEventHandler;
    private EventHandler<ActiveChat> _outgoingMessageAddedEventHandler;
    /**
     * Registered as a user-interaction listener when updates arrive while the chat has unread
     * messages. It sends one read receipt and then unregisters itself.
     */
    private EventHandler<Void> _readReceiptSender;
    private ChatFragmentController _chatFragmentController;
    private ActionConfigControllerProvider _actionConfigControllerProvider;
    private IntegrationsVisibilityController _integrationsVisibilityController;
    private EventHandler<ChatStateManager.TypingInfo> _typingInfoEventHandler;
    /**
     * Passed to showGroupDetails so that a header redrawn in the middle of an upload keeps its
     * uploading state. It is set true in uploadGroupAvatar and false in both future callbacks.
     */
    private boolean isUploadingGroupAvatar;
    private View _setGroupInfoView;
    @Inject
    Producer<ContactsService> _contactsService;

    @Inject
    Producer<GroupService> _groupService;
    @Inject
    Producer<HistoryService> _historyService;
    @Inject
    ChatEvents _chatEvents;
    @Inject
    ReplyEvents _replyEvents;
    @Inject
    AppEvents _appEvents;
    @Inject
    ChatStartedEvents _chatStartedEvents;
    @Inject
    ChatStateManager _chatStateManager;
    @Inject
    MessageActionEvents _messageActionEvents;
    @Inject
    ActiveChatsService _activeChatsService;
    @Inject
    StreamService _streamService;
    @Inject
    IntegrationsHelper _integrationsHelper;
    @Inject
    MessagesTextExtractor _messagesTextExtractor;
    @Inject
    BindingHelper.Factory _bindingHelperFactory;
    @Inject
    ChatOpenTimeEventManager.Factory _chatOpenTimeEventManagerFactory;
    @Inject
    MessageSelectionViewModel.Factory _messageSelectionViewModelFactory;

    /**
     * Scoped to this fragment through ViewModelProvider in fetchViewModel, so the selection
     * survives configuration changes.
     */
    private MessageSelectionViewModel _messageSelectionViewModel;
    private ChatOpenTimeEventManager _chatOpenTimeEventManager;
    /**
     * Fixed loading view used while fetching around the unread anchor. After a failed fetch it
     * switches to a "load later" view that retries on tap.
     */
    private LoadingMessageView _fixedLoadMoreProgressBar;
    /**
     * Its doInBackground returns the input unchanged. The handler's only job is to deliver the
     * message list to onPostExecute under the UI-ready fire policy.
     */
    private UISingleRefreshHandler<List<ActiveChatMessage>, List<ActiveChatMessage>> _refreshTask;
    /**
     * Carries no data. It is used only so that fetchMessageAroundUnreadAnchor(false) runs when the
     * fragment is UI-ready.
     */
    private UISingleRefreshHandler<Void, Void> _fetchAroundTask;
    /**
     * First message of the most recent around fetch. Once the gap is filled, it can replace the
     * conversation's oldest non-gap boundary.
     */
    private ActiveChatMessage _firstMessageFromAroundFetch;
    @Inject
    StreamIdempotentRequest _streamIdempotentRequest;
    @Inject
    SyncAwareRequest _syncAwareRequest;
    @Inject
    TeamSynchronizer _teamSynchronizer;
    @Inject
    TeamProfileService _teamProfileService;
    /**
     * Loaded asynchronously in onCreate; it is 0 when the store returns null or fails. While it is
     * 0, hasJunkData reports junk and no unread search or around fetch happens.
     */
    private long _timeLastReadByUser;
    private boolean _unreadAnchorBlockExecuted;
    /**
     * Set once a scan of the loaded messages has run, whether or not it found an unread message.
     * From then on, both shouldFetchAroundMessages and shouldSearchFirstUnreadMessage return
     * false.
     */
    private boolean _firstUnreadMessageSearched = false;
    /**
     * Set when an around fetch starts. It blocks automatic repeats, blocks the local scan, and
     * makes onDestroy call flushMessagesBeforeOngmAndClearGap.
     */
    private boolean _aroundCallExecuted = false;
    /**
     * Set as soon as safelyFetchAroundMessages subscribes to the stream and sync completables.
     * This keeps later refreshes from starting a second wait.
     */
    private boolean _safeAroundInitiated = false;
    private PermissionManager _permissionManager;
    /**
     * Optional argument passed to the open-time event manager. openChatPaneForJid overwrites it
     * with a new task when another chat is opened.
     */
    @Arg(required = false)
    ResponsivenessTracker.Task _chatOpenTask;
    /**
     * Timestamp of the first unread message; 0 means none has been found yet. Any positive value
     * makes the around-fetch paths hide the fixed bar and stop.
     */
    private long _firstUnreadMessageTime = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when the result is OK and carries an intent. Cancelled or empty
        // results are dropped for every request code.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_OPEN_INTEGRATION) {
                // The message id returned by the webview is compared with the item remembered by
                // setOpenedMessage in onOpenIntegration. A result for any other message is only
                // logged.
                MessageId messageId = data.getParcelableExtra("message_id");
                Optional<AttachmentMessageItem> optionalMessageItem = _chatFragmentController.getOpenedAttachmentMessage();
                if (optionalMessageItem.isPresent() && optionalMessageItem.get().getMessageId().equals(messageId)) {
                    if (data.hasExtra(EXTRA_MESSAGE_ACTION)) {
                        _logger.debug("Got callback from webapp with a message action to take");
                        // Only FORWARD and DELETE are acted on in
                        // handleMessageActionFromIntegration; any other value is logged as an
                        // error.
                        MessageAction action = (MessageAction) data.getSerializableExtra(EXTRA_MESSAGE_ACTION);
                        handleMessageActionFromIntegration(optionalMessageItem.get(), action);
                    } else {
                        _logger.debug("Ignored activity result from integration webview with data: {}", data);
                    }
                } else {
                    _logger.warn("Got callback from webapp for a different chat");
                }
            } else if (requestCode == GROUP_AVATAR_REQUEST_CODE) {
                // Path of the chosen image, returned by AvatarChangeActivity after
                // openImagePicker. A null or empty path starts no upload.
                String path = data.getStringExtra("path");
                if (!TextUtils.isEmpty(path)) {
                    uploadGroupAvatar(path);
                }
            } else if (requestCode == SET_GROUP_DESCRIPTION_REQUEST_CODE) {
                // The description result only redraws the group header from cached details;
                // nothing is read from the returned data.
                onGroupDescriptionSet();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // While messages are selected, the activity menu is replaced entirely by the selection
        // builders' items, then resized to fit the fragment view's measured width. This needs
        // getView() to be non-null.
        if (_messageSelectionViewModel.isSelectionEnabled()) {
            menu.clear();
            buildMenuItems(menu);
            ToolbarMenuItemResizer.adjustMenuActions(getContext(), menu, getView().getMeasuredWidth());
        } else {
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    private void buildMenuItems(Menu menu) {
        for (MenuItemBuilder builder : _messageSelectionViewModel.getEnabledMenuBuilders()) {
            builder.build(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Read before maybeClearSelection, because clearing the selection would empty this list.
        List<Pair<MessageView.MessageViewType, Message>> viewTypeMessagePairs = _messageSelectionViewModel.getSelectedMessagesAndViewType();

        maybeClearSelection(item);

        // An empty selection consumes nothing. Returning false lets the menu event go on to other
        // handlers.
        if (viewTypeMessagePairs.isEmpty()) {
            return false;
        }

        // Actions that work on one message (download, resend, edit, reply, share, message sender,
        // integration) use the first selected pair. Forward uses every pair, and copy and delete
        // use every message.
        MessageView.MessageViewType type = viewTypeMessagePairs.get(0).first;
        Message message = viewTypeMessagePairs.get(0).second;
        List<Message> messages = new ArrayList<>(viewTypeMessagePairs.size());
        for (Pair<MessageView.MessageViewType, Message> messagePair : viewTypeMessagePairs) {
            messages.add(messagePair.second);
        }
        // Item ids are matched as plain ints. They must stay in step with the ids the
        // MenuItemBuilder instances assign, and with 61, which addMessageActionIntegrationsToMenu
        // uses for integration items.
        switch (item.getItemId()) {
            case 58: // forward
                _chatEvents.messageActionButton("forward");
                _messageActionEvents.messageActionPerformed(_activeChatJid, MessageActionEnum.Forward, messages.size());
                forwardMessages(viewTypeMessagePairs);
                return true;

            case 55: // copy
                _messageActionEvents.messageActionPerformed(_activeChatJid, MessageActionEnum.Copy, messages.size());
                copyMessages(messages);
                return true;
            case 57: // delete
                _messageActionEvents.messageActionPerformed(_activeChatJid, MessageActionEnum.Delete, messages.size());
                showDeleteMessageDialog(messages);
                return true;
            case 56: // download
                _messageActionEvents.messageActionPerformed(_activeChatJid, MessageActionEnum.Download, messages.size());
                _chatEvents.messageActionButton("download");
                handleDownload(message);
                return true;
            case 52: // resend
                _messageActionEvents.messageActionPerformed(_activeChatJid, MessageActionEnum.Resend, messages.size());
                handleFailedMessageResend(message);
                return true;
            case 53: // edit
                _messageActionEvents.messageActionPerformed(_activeChatJid, MessageActionEnum.Edit, messages.size());
                handleEditMessageClick(message);
                return true;
            case 54: // reply
                _messageActionEvents.messageActionPerformed(_activeChatJid, MessageActionEnum.Reply, messages.size());
                handleReply(message, ReplySource.Menu);
                return true;
            case 50: // share
                _chatEvents.messageActionButton("share");
                _messageActionEvents.messageActionPerformed(_activeChatJid, MessageActionEnum.Share, messages.size());
                // Image views share through the image attachment's original image. Every other
                // type shares the attachment's first download.
                handleShare(message, type == MessageView.MessageViewType.Image);
                return true;
            case 59: // message the sender
                _messageActionEvents.messageActionPerformed(_activeChatJid, MessageActionEnum.Message, messages.size());
                openChatPaneForJid(message.getSenderJid());
                return true;
            case 51:
            case 61: // message action integration
                // The menu title doubles as the action name in analytics. The return value is
                // false when the item's intent has no integration id.
                _messageActionEvents.messageActionPerformed(_activeChatJid, item.getTitle().toString(), messages.size());
                return handleIntegrationMessageActionItemSelected(item, message);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void maybeClearSelection(MenuItem item) {
        // delete and forward keep the selection until the action is done
        if (item.getItemId() != 57 && item.getItemId() != 58) {
            _messageSelectionViewModel.clearSelection();
        }
    }

    @Override
    public boolean onBackPressed() {
        // While selecting, back only clears the selection and reports the press as consumed.
        if (_messageSelectionViewModel.isSelectionEnabled()) {
            _messageSelectionViewModel.clearSelection();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be injected before dependency injection and before the jid string is
        // parsed below.
        ChatFragmentBuilder.injectArguments(this);
        GotoApp.getTeamComponent().inject(this);
        _activeChatJid = Jid.getJid(_activeChatJidString);
        _logger.debug("onCreate");
        _activeChat = _activeChatsService.getOrCreateActiveChat(_activeChatJid);
        // The host activity is cast to ChatFragmentController, ActionConfigControllerProvider and
        // IntegrationsVisibilityController. An activity missing any of these fails here with a
        // ClassCastException.
        _chatFragmentController = (ChatFragmentController) getActivity();
        _activeChatEventHandler = new BackgroundEventHandler<ActiveChat>() {
            @Override
            public void handleEvent(ActiveChat activeChat) {
                if (!activeChat.equals(_activeChat)) {
                    return;
                }
                // Passing false means an update from outside does not mark the chat read at once;
                // the read receipt waits for the next user interaction.
                updateChatList(false);
            }
        };
        _outgoingMessageAddedEventHandler = new BackgroundEventHandler<ActiveChat>() {
            @Override
            protected void handleEvent(ActiveChat object) {
                if (!object.equals(_activeChat)) {
                    return;
                }
                // Any outgoing message added to this chat scrolls the list to the bottom.
                scrollToLatestMessage();
            }
        };
        _readReceiptSender = new BackgroundEventHandler<Void>() {
            @Override
            public void handleEvent(Void aVoid) {
                _logger.debug("send read receipt");
                _activeChatsService.sendReadReceipt(_activeChat);
                // It removes itself after one receipt, so each registration sends at most one
                // receipt.
                _chatFragmentController.removeUserInteractionListener(this);
            }
        };
        _integrationsService = _teamComponent.getIntegrationsService();
        _actionConfigControllerProvider = (ActionConfigControllerProvider) getActivity();
        _integrationsVisibilityController = (IntegrationsVisibilityController) getActivity();
        _chatOpenTimeEventManager = _chatOpenTimeEventManagerFactory.create(_chatOpenTask);
        // Loads asynchronously, so early refreshes can see _timeLastReadByUser still at 0.
        // hasJunkData skips those refreshes until the value arrives.
        CrashOnExceptionFutures.addCallback(_activeChatsService.getTimeLastReadByUserForJid(_activeChatJid), new FutureCallback<Long>() {
            @Override
            public void onSuccess(@androidx.annotation.Nullable Long lastReadTimestamp) {
                // A null timestamp is stored as 0, the same as a failure. That disables
                // unread-anchor handling for this chat.
                _timeLastReadByUser = (lastReadTimestamp == null) ? 0 : lastReadTimestamp;
                _logger.debug("getTimeLastReadByUser success, lastReadTimestamp: {}", _timeLastReadByUser);
            }

            @Override
            public void onFailure(Throwable ignore) {
                _timeLastReadByUser = 0;
                _logger.debug("getTimeLastReadByUser failure, lastReadTimestamp: {}", _timeLastReadByUser);
            }
        });
        _permissionManager = new PermissionManager(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.chat_pane, container, false);
        DndChatPaneView dropView = rootView.findViewById(R.id.chatpane_dnd_view);
        // The drag-and-drop view is bound to this chat's jid so dropped content goes to the right
        // conversation.
        dropView.setContactJid(_activeChatJid);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _logger.debug("onViewCreated");
        // Must run first: the observers it registers use the view lifecycle owner, and
        // BindingHelper and the menu code read _messageSelectionViewModel.
        initViewModel();
        // This fragment fills every listener role of the binding helper. The download-cancel
        // listener slot gets null once the auto-download blurb has been shown.
        BindingHelper bindingHelper = _bindingHelperFactory.create(getContext(), this, this, hasAutoDownloadBlurbBeenShown() ? null : this, this, this, this, this);
        _chatList = (ChatListView) view.findViewById(R.id.chatPane_listMessages);
        _chatList.init(_activeChatJid, bindingHelper, _groupService.get(), this);
        // Pull-to-refresh history requests use triggeredByUser true, so a failed fetch shows a
        // toast.
        _chatList.addOnHistoryRequestedListener(getFetchMoreHandler(true));
        // Long-press context menu events are used only to toggle selection in onCreateContextMenu;
        // no context menu items are added.
        registerForContextMenu((View) _chatList);
        setupScrollToBottomBtn(view);
        setupFixedLoadMoreProgressBar(view);
        setupSwipeToReply((RecyclerView) _chatList);
    }

    private void initViewModel() {
        fetchViewModel();
        registerSelectionUpdate();
        registerSelectionLimitError();
        registerInvalidSelectionError();
    }

    private void fetchViewModel() {
        _messageSelectionViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) _messageSelectionViewModelFactory.create(_activeChatJid);
            }
        }).get(MessageSelectionViewModel.class);
    }

    private void registerSelectionUpdate() {
        // The selection count drives the toolbar title, the list's highlighted rows, and whether
        // an options menu exists. A count of 0 hides the title and the menu.
        _messageSelectionViewModel.getSelectionCountLiveData().observe(getViewLifecycleOwner(), integer -> {
            updateToolbarState(integer);
            _chatList.updateSelection(_messageSelectionViewModel.getSelectedMessageIds());
            setHasOptionsMenu(integer > 0);
            requireActivity().invalidateOptionsMenu();
        });
    }

    private void updateToolbarState(Integer integer) {
        // A positive count is shown as the toolbar title; for example, three selected messages
        // show "3".
        if (integer > 0) {
            ((ChatActivity) requireActivity()).showTitle(integer.toString());
        } else {
            ((ChatActivity) requireActivity()).hideTitle();
        }
    }

    private void registerInvalidSelectionError() {
        _messageSelectionViewModel.getShowInvalidSelectionError().observe(getViewLifecycleOwner(), b -> {
            // Only a true value shows the toast and records the invalid-selection analytics; false
            // emissions are ignored.
            if (b) {
                _messageActionEvents.invalidSelection(_activeChatJid, _messageSelectionViewModel.getSelectionCount());
                Toast.makeText(getActivity(), R.string.error_invalid_selection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void registerSelectionLimitError() {
        _messageSelectionViewModel.getShowMessageSelectionLimitError().observe(getViewLifecycleOwner(), b -> {
            if (b) {
                Toast.makeText(getActivity(), getString(R.string.error_max_message_selection, -1), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupFixedLoadMoreProgressBar(@NonNull View view) {
        _fixedLoadMoreProgressBar = view.findViewById(R.id.chatPane_loadMessageView);
        // Tapping "load later" passes triggeredByUser true, which bypasses the _aroundCallExecuted
        // guard. The fetch still does not run if an unread timestamp was found meanwhile.
        _fixedLoadMoreProgressBar.setLoadLaterClickListener(view1 -> fetchMessageAroundUnreadAnchor(true));
    }

    private void setupScrollToBottomBtn(@NonNull View view) {
        ScrollToBottomButton scrollToBottomButton = view.findViewById(R.id.chatPane_scrollToBottomBtn);
        scrollToBottomButton.attachToList((RecyclerView) _chatList);
        // The button is attached to the RecyclerView for scroll tracking and also handed to the
        // list so the list can control it.
        _chatList.setScrollToBottomBtn(scrollToBottomButton);
    }

    private void scrollToLatestMessage() {
        _chatList.scrollToLatestMessage();
    }

    private void setupSwipeToReply(@NonNull RecyclerView chatList) {
        // A swipe is accepted only when canSwipeToReply passes, and it is reported as
        // ReplySource.Swipe.
        new MessageViewSwipeCallback(this::canSwipeToReply, item -> {
            handleReply(item, ReplySource.Swipe);
        }).attachToRecyclerView(chatList);
    }

    private void handleMessageActionFromIntegration(AttachmentMessageItem item, MessageAction action) {
        switch (action) {
            case FORWARD: {
                Optional<Attachment> optionalAttachment = item.getAttachment();
                // Forwarding from the webview needs both an attachment and a message id; if either
                // is missing, nothing happens.
                Optional<MessageId> optionalMessageId = Optional.fromNullable(item.getMessageId());
                if (optionalAttachment.isPresent() && optionalMessageId.isPresent()) {
                    onForwardContentMessage(optionalAttachment.get(), optionalMessageId.get().getSid(), MessageView.MessageViewType.Attachment);
                }
                break;
            }
            case DELETE:
                showDeleteMessageDialog(Collections.singletonList(item.getActiveChatMessage().getMessage()));
                break;
            default:
                _logger.error("Invalid message action");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        _logger.debug("onStart");

        // New handlers are built on every start and bound to this fragment's UI-ready fire policy,
        // so results arriving while the UI is not ready follow that policy.
        _refreshTask = new UISingleRefreshHandler<List<ActiveChatMessage>, List<ActiveChatMessage>>(UIAsyncListenerPolicy.getUIReadyFirePolicy(this)) {
            @Override
            public void onPostExecute(List<ActiveChatMessage> allMessages) {
                _logger.debug("onPostExecute in refreshTask");
                // The unread search runs before the list is updated, so the first-unread timestamp
                // is set before the list draws the new data.
                updateFirstUnreadMessageTimeStampIfPresent(allMessages);
                _chatList.updateMessageList(allMessages);
                _chatOpenTimeEventManager.checkAndUpdateChatOpenTask(_activeChat);
                ((ChatListRefreshedListener) getActivity()).onChatListRefreshed(allMessages);
                // Selected messages that are no longer in the refreshed list are dropped from the
                // selection.
                _messageSelectionViewModel.clearStaleMessages(allMessages);
            }

            @Override
            public List<ActiveChatMessage> doInBackground(List<ActiveChatMessage> input) {
                return input;
            }
        };
        _fetchAroundTask = new UISingleRefreshHandler<Void, Void>(UIAsyncListenerPolicy.getUIReadyFirePolicy(this)) {
            @Override
            public void onPostExecute(Void aVoid) {
                // Always an automatic call, so it is skipped if an around fetch has already run.
                fetchMessageAroundUnreadAnchor(false);
            }

            @Override
            public Void doInBackground(Void aVoid) {
                return null;
            }
        };

        _typingInfoEventHandler = new UIThreadEventHandler<ChatStateManager.TypingInfo>(UIAsyncListenerPolicy.getUIReadyFirePolicy(this)) {
            @Override
            public void handleEvent(ChatStateManager.TypingInfo typingInfo) {
                // Typing events for other chats are ignored.
                if (!typingInfo.getContactJid().equals(_activeChatJid)) {
                    return;
                }
                handlePeerChatState(typingInfo.getTypingJids());
            }
        };
    }

    private void fetchMessageAroundUnreadAnchor(boolean triggeredByUser) {
        // Automatic calls run at most once per fragment. For example, a second refresh after an
        // around fetch only hides the fixed bar; a user tap on "load later" gets past this check.
        if (_aroundCallExecuted && !triggeredByUser) {
            _logger.debug("inside fetchMessageAroundUnreadAnchor, but was already executed, skipping");
            _fixedLoadMoreProgressBar.setVisibility(View.GONE);
            return;
        }
        // Once the unread anchor is known, the around fetch is not needed.
        if (_firstUnreadMessageTime > 0) {
            _logger.debug("inside fetchMessageAroundUnreadAnchor, but have valid first unread message time: {}, skipping", _firstUnreadMessageTime);
            _fixedLoadMoreProgressBar.setVisibility(View.GONE);
            return;
        }
        _aroundCallExecuted = true;
        showFixedProgressBarIfFirstVisibleItemIsNotProgressBar();
        _logger.debug("fetching message around. chat: {}, time: {}", _activeChat, _timeLastReadByUser);
        // The service's future is converted to a Single and delayed by 500 ms before the result is
        // delivered.
        Single<ActiveChatsService.FetchResult> fetchObservable = ListenableFutureExt.toSingle(_activeChatsService.fetchHistoryAround(_activeChat, _timeLastReadByUser));
        observeOnMainThread(fetchObservable.delay(500L, TimeUnit.MILLISECONDS),
                new DisposableSingleObserver<ActiveChatsService.FetchResult>() {
                    @Override
                    public void onError(Throwable e) {
                        _logger.warn("could not fetch history around: " + _timeLastReadByUser, e);
                        // On failure, the retry view is shown unless the anchor was found in the
                        // meantime.
                        if (_firstUnreadMessageTime > 0) {
                            _fixedLoadMoreProgressBar.setVisibility(View.GONE);
                        } else {
                            _fixedLoadMoreProgressBar.showLoadLaterView();
                            _fixedLoadMoreProgressBar.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(final ActiveChatsService.FetchResult result) {
                        _fixedLoadMoreProgressBar.setVisibility(View.GONE);
                        // The anchor may have been found by another path during the 500 ms delay
                        // and the fetch. In that case the response is discarded.
                        if (_firstUnreadMessageTime > 0) {
                            _logger.debug("inside fetchMessageAroundUnreadAnchor->onSuccess, but have valid first unread message time: {}, skip processing response", _firstUnreadMessageTime);
                            return;
                        }
                        BaseActivity activity = (BaseActivity) getActivity();
                        switch (result.getStatus()) {
                            case FETCHED:
                                _logger.debug("fetch around call success+fetched, messages: {}", result.getMessages());
                                // The anchor is placed using the chat's full in-memory list, not
                                // just the fetched page. Gap handling then runs with isAround
                                // true.
                                forceScrollToUnreadAnchor(_activeChat.getMessages());
                                processAroundOrLatestResponse(result, true);
                                break;
                            case COULD_NOT_FETCH:
                                _logger.warn("could not fetch history around: " + _timeLastReadByUser);
                                _fixedLoadMoreProgressBar.showLoadLaterView();
                                _fixedLoadMoreProgressBar.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }
        );
    }

    private void showFixedProgressBarIfFirstVisibleItemIsNotProgressBar() {
        // Waits 100 ms and shows the fixed loader only if the pull-to-refresh loader is not
        // already visible, so both are never shown together.
        _fixedLoadMoreProgressBar.postDelayed((Runnable) () -> {
            if (!_chatList.isPullToRefreshLoaderVisible()) {
                _fixedLoadMoreProgressBar.showLoadingView();
                _fixedLoadMoreProgressBar.setVisibility(View.VISIBLE);
            }
        }, 100L);
    }

    private void fetchMessageAfter(final long time) {
        _logger.debug("fetching message after. chat: {}, time: {}", _activeChat, time);
        // Each FETCHED result goes back into processAroundOrLatestResponse with isAround false.
        // That may call this method again from the newest fetched time, so forward fetches repeat
        // until the gap closes, a page comes back empty, or a fetch fails.
        observeOnMainThread(_activeChatsService.fetchHistoryAfter(_activeChat, time),
                new DisposableSingleObserver<ActiveChatsService.FetchResult>() {
                    @Override
                    public void onError(Throwable e) {
                        _logger.warn("could not fetch history from DB", e);
                        // On failure, flushMessagesBeforeOngmAndClearGap is called so the chat is
                        // not left marked as having a gap.
                        _activeChatsService.flushMessagesBeforeOngmAndClearGap(_activeChatJid);
                    }

                    @Override
                    public void onSuccess(final ActiveChatsService.FetchResult result) {
                        BaseActivity activity = (BaseActivity) getActivity();
                        switch (result.getStatus()) {
                            case FETCHED:
                                _logger.debug("fetch after call success+fetched, messages: {}", result.getMessages());
                                processAroundOrLatestResponse(result, false);
                                break;
                            case COULD_NOT_FETCH:
                                _activeChatsService.flushMessagesBeforeOngmAndClearGap(_activeChatJid);
                                break;
                        }
                    }
                }

        );
    }


    private void processAroundOrLatestResponse(ActiveChatsService.FetchResult result, boolean isAround) {
        _logger.debug("processing around/latest response: result: {}", result.getMessages().size());
        // Loads the conversation record to compare the newest fetched message with the
        // conversation's oldest non-gap time.
        observeOnMainThread(_historyService.get().getConversation(_activeChatJid),
                new DisposableSingleObserver<Conversation>() {
                    @Override
                    public void onError(Throwable e) {
                        _logger.debug("time ongm fetch failure, jid: {}", _activeChatJid);
                    }

                    @Override
                    public void onSuccess(Conversation conversation) {
                        // An empty page ends the chain without changing the gap state or the
                        // stored first around message.
                        if (result.getMessages().isEmpty()) {
                            _logger.debug("fetch messages are empty, jid: {}", _activeChatJid);
                            return;
                        }
                        Long timeOngm = conversation.getTimeOldestNonGap();
                        List<ActiveChatMessage> resultMessages = result.getMessages();
                        copyFirstMessageIfAroundResponse(resultMessages);
                        Message lastMessage = resultMessages.get(resultMessages.size() - 1).getMessage();
                        // Example: a last fetched message at 1000 with an oldest non-gap time of
                        // 5000 leaves a gap, so another fetch starts after 1000. A last message at
                        // 6000 means the gap is filled.
                        boolean isAfterFetchNeeded = lastMessage.getTime() < timeOngm;
                        _logger.debug("process around or latest response, ongm: {}, last message time: {}", timeOngm, lastMessage.getTime());
                        if (isAfterFetchNeeded) {
                            onGapNotFilled(timeOngm, lastMessage);
                        } else {
                            onGapFilled(timeOngm);
                        }
                    }

                    private void copyFirstMessageIfAroundResponse(List<ActiveChatMessage> resultMessages) {
                        // Only around responses record their first message. Forward pages keep the
                        // earlier value so the gap-filled step can still use it.
                        if (isAround) {
                            _firstMessageFromAroundFetch = resultMessages.get(0);
                        }
                    }

                    private void onGapNotFilled(Long timeOngm, Message lastMessage) {
                        _logger.debug("last message time is less than ongm, last message time: {}, ongm time: {}", lastMessage.getTime(), timeOngm);
                        _logger.debug("set latest gap message time: {} ", lastMessage.getTime());
                        // The list is told where the known messages end, the chat is flagged as
                        // having a gap, and the next page is requested after that message's time.
                        _chatList.setLatestGapMessageTimestamp(lastMessage.getTime());
                        _logger.debug("fetch message after: {}", lastMessage.getTime());
                        _activeChatsService.setConversationGap(_activeChatJid, true);
                        fetchMessageAfter(lastMessage.getTime());
                    }

                    private void onGapFilled(Long timeOngm) {
                        _logger.debug("last message time is greater than ongm. Gap is filled");
                        _logger.debug("set latest gap message time: {}", 0L);
                        // A timestamp of 0 removes the gap marker from the list.
                        _chatList.setLatestGapMessageTimestamp(0L);
                        _activeChatsService.setConversationGap(_activeChatJid, false);
                        setFirstAroundMsgAsOngmIfLessThanCurrentOngm(timeOngm);
                    }

                    private void setFirstAroundMsgAsOngmIfLessThanCurrentOngm(Long timeOngm) {
                        // Example: if the around fetch started at 800 and the oldest non-gap time
                        // is 5000, updateOngm receives the message at 800. If it started at 6000,
                        // nothing changes.
                        if (_firstMessageFromAroundFetch != null && _firstMessageFromAroundFetch.getMessage().getTime() < timeOngm) {
                            _logger.debug("first message from around fetch time is less than ongm, first message time: {}, timeongm: {}",
                                    _firstMessageFromAroundFetch.getMessage().getTime(), timeOngm);
                            _logger.debug("setting {} as ongm", _firstMessageFromAroundFetch.getMessage().getTime());
                            _activeChatsService.updateOngm(_firstMessageFromAroundFetch);
                        }
                    }
                });
    }

    /**
     * Called for every list refresh and every fetched history page, and it chooses between an
     * around fetch and a local scan. Example with last-read 1000: a list starting at 1500 is
     * entirely newer than the last read, so the boundary may be older and an around fetch is
     * started. A list starting at 500 is scanned. A list starting at exactly 1000 matches neither
     * case.
     */
    private void updateFirstUnreadMessageTimeStampIfPresent(List<ActiveChatMessage> allMessages) {
        _logger.debug("searching for first unread message, jid: {}, messages: {}", _activeChatJid, allMessages.size());

        if (hasJunkData(allMessages)) {
            return;
        }

        if (_unreadAnchorBlockExecuted) {
            _logger.debug("searching for first unread message, skipping because block already executed");
        }
        // The two predicates share their guard flags, so once either path has started, neither
        // runs again for this fragment.
        if (shouldFetchAroundMessages(allMessages)) {
            _logger.debug("fetching around messages, timeLastRead: {}", _timeLastReadByUser);
            safelyFetchAroundMessages();
        } else if (shouldSearchFirstUnreadMessage(allMessages)) {
            Message firstUnreadMessage = null;
            for (ActiveChatMessage activeChatMessage : allMessages) {
                // The anchor is the first message, in list order, that is newer than the last
                // read, sent by someone else, and not a group change. Own messages and group
                // updates never become the anchor.
                boolean beyondLastRead = activeChatMessage.getMessage().getTime() > _timeLastReadByUser;
                boolean sentByOther = activeChatMessage.getMessage().getDirection() == Direction.SENT_BY_OTHER;
                boolean isGroupUpdate = activeChatMessage.getMessage().isGroupChange();
                boolean shouldShowUnreadMessage = beyondLastRead && sentByOther && !isGroupUpdate;
                if (shouldShowUnreadMessage) {
                    firstUnreadMessage = activeChatMessage.getMessage();
                    _firstUnreadMessageTime = activeChatMessage.getMessage().getTime();
                    _chatList.setFirstUnreadMessageTimestamp(activeChatMessage.getMessage().getTime());
                    break;
                }
            }
            // Marked searched even when nothing matched, which also prevents a later around fetch.
            _firstUnreadMessageSearched = true;
            _logger.debug("searching for first unread message complete, first unread message: {}", firstUnreadMessage);
        }
        _unreadAnchorBlockExecuted = true;
    }

    private void forceScrollToUnreadAnchor(List<ActiveChatMessage> messages) {
        _logger.debug("forceScrollToUnreadAnchor, messages: {}", messages);
        if (messages == null || messages.isEmpty()) {
            _logger.debug("forceScrollToUnreadAnchor, messages empty or null: {}, ignoring", messages);
            return;
        }
        // If the first message is newer than the last read, the boundary is not inside this list
        // and nothing is marked.
        long firstMessageTime = messages.get(0).getMessage().getTime();
        if (firstMessageTime > _timeLastReadByUser) {
            _logger.debug("forceScrollToUnreadAnchor, skipping because first message greater than last read time, first message time: {}, last read time: {}",
                    firstMessageTime,
                    _timeLastReadByUser);
            return;
        }
        // Uses the same anchor rule as the local scan. On a match it sets the timestamp and then
        // resubmits the list so the marker takes effect.
        for (int i = 0; i < messages.size(); i++) {
            ActiveChatMessage activeChatMessage = messages.get(i);
            boolean beyondLastRead = activeChatMessage.getMessage().getTime() > _timeLastReadByUser;
            boolean sentByOther = activeChatMessage.getMessage().getDirection() == Direction.SENT_BY_OTHER;
            boolean isGroupUpdate = activeChatMessage.getMessage().isGroupChange();
            boolean shouldShowUnreadMessage = beyondLastRead && sentByOther && !isGroupUpdate;
            if (shouldShowUnreadMessage) {
                _firstUnreadMessageTime = activeChatMessage.getMessage().getTime();
                _chatList.setFirstUnreadMessageTimestamp(activeChatMessage.getMessage().getTime());
                _chatList.updateMessageList(messages);
                _logger.debug("forceScrollToUnreadAnchor, first unread message found: {}", activeChatMessage);
                break;
            }
        }

    }

    private boolean hasJunkData(List<ActiveChatMessage> allMessages) {
        // Treated as junk when the last-read time is not positive (not loaded yet, null, or
        // failed) or when there are no messages. Either condition skips all unread-anchor work.
        boolean hasInvalidTimeLastRead = _timeLastReadByUser <= 0;
        boolean isMessagesNull = allMessages == null;
        boolean isMessagesEmpty = isMessagesNull || allMessages.isEmpty();
        boolean isJunk = hasInvalidTimeLastRead || isMessagesNull || isMessagesEmpty;
        if (isJunk) {
            _logger.debug("is junk true, hasInvalidTimeLastReadByUser: {}, messagesAreNull: {}, messagesAreEmpty: {}",
                    hasInvalidTimeLastRead, isMessagesNull, isMessagesEmpty);
        } else {
            _logger.debug("is junk false, hasInvalidTimeLastReadByUser: {}, messagesAreNull: {}, messagesAreEmpty: {}",
                    hasInvalidTimeLastRead, isMessagesNull, isMessagesEmpty);
        }

        return isJunk;
    }

    private boolean shouldFetchAroundMessages(List<ActiveChatMessage> allMessages) {
        if (allMessages == null || allMessages.isEmpty()) {
            return false;
        }
        boolean hasValidTimeLastReadByUser = _timeLastReadByUser > 0;
        // Uses the first element of the list as its oldest message.
        boolean firstMessageTimeGreaterThanLastReadByUser = allMessages.get(0).getMessage().getTime() > _timeLastReadByUser;
        boolean hasInvalidFirstUnreadMessageTime = _firstUnreadMessageTime <= 0;
        // All conditions must hold: the last-read time is valid, every loaded message is newer
        // than it, and no anchor, wait, around fetch or scan has happened yet.
        boolean shouldFetch = hasValidTimeLastReadByUser && firstMessageTimeGreaterThanLastReadByUser && !_aroundCallExecuted && hasInvalidFirstUnreadMessageTime && !_safeAroundInitiated && !_firstUnreadMessageSearched;
        _logger.debug("messages: {}, first message time: {}, time last read by user: {}",
                allMessages.size(), allMessages.get(0).getMessage().getTime(), _timeLastReadByUser);
        if (shouldFetch) {
            _logger.debug("perform around messages fetch, firstMessageTimeGreaterThanLastReadByUser: {}, aroundCallExecuted: {}, hasInvalidFirstUnreadMessageTime: {}, safeAroundInitiated: {}, firstUnreadMessageSearched: {}",
                    firstMessageTimeGreaterThanLastReadByUser, _aroundCallExecuted, hasInvalidFirstUnreadMessageTime, _safeAroundInitiated, _firstUnreadMessageSearched);
        } else {
            _logger.debug("skip around messages fetch, firstMessageTimeGreaterThanLastReadByUser: {}, aroundCallExecuted: {}, hasInvalidFirstUnreadMessageTime: {}, safeAroundInitiated: {}, firstUnreadMessageSearched: {}",
                    firstMessageTimeGreaterThanLastReadByUser, _aroundCallExecuted, hasInvalidFirstUnreadMessageTime, _safeAroundInitiated, _firstUnreadMessageSearched);
        }
        return shouldFetch;
    }

    private boolean shouldSearchFirstUnreadMessage(List<ActiveChatMessage> allMessages) {
        if (allMessages == null || allMessages.isEmpty()) {
            return false;
        }
        boolean hasValidTimeLastReadByUser = _timeLastReadByUser > 0;
        boolean firstMessageTimeLessThanLastReadByUser = allMessages.get(0).getMessage().getTime() < _timeLastReadByUser;
        // Requires the list's first message to be strictly older than the last-read time, so the
        // boundary lies inside the loaded messages.
        boolean shouldSearch = hasValidTimeLastReadByUser && firstMessageTimeLessThanLastReadByUser && !_firstUnreadMessageSearched && !_safeAroundInitiated && !_aroundCallExecuted;
        _logger.debug("messages: {}, first message time: {}, time last read by user: {}",
                allMessages.size(), allMessages.get(0).getMessage().getTime(), _timeLastReadByUser);
        if (shouldSearch) {
            _logger.debug("perform first unread search, firstMessageTimeLessThanLastReadByUser: {}, _firstUnreadMessageSearched : {}, hasValidTimeLastReadByUser : {}, safeAroundInitiated: {}, aroundCallExecuted: {}",
                    firstMessageTimeLessThanLastReadByUser, _firstUnreadMessageSearched, hasValidTimeLastReadByUser, _safeAroundInitiated, _aroundCallExecuted);
        } else {
            _logger.debug("skip first unread search, firstMessageTimeLessThanLastReadByUser: {}, _firstUnreadMessageSearched : {}, hasValidTimeLastReadByUser : {}, safeAroundInitiated: {}, aroundCallExecuted: {}",
                    firstMessageTimeLessThanLastReadByUser, _firstUnreadMessageSearched, hasValidTimeLastReadByUser, _safeAroundInitiated, _aroundCallExecuted);
        }
        return shouldSearch;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Clears every message's image rendering task and stops voice playback when the fragment
        // leaves the screen.
        for (ActiveChatMessage activeChatMessage : _activeChat.getMessages()) {
            activeChatMessage.setImageRenderingTask(null);
        }

        _chatList.stopVoiceMessagePlayback();
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);

        // Only events from ChatRecyclerView on a MessageView are handled. Any other target returns
        // without changing the selection.
        MessageView messageView = getMessageViewFromMenuInfo(contextMenuInfo);
        if (messageView == null) {
            return;
        }

        Message message = messageView.getMessage();
        MessageView.MessageViewType type = messageView.getMessageViewType();

        // Long press toggles selection; the menu itself is built from the selection in
        // onCreateOptionsMenu.
        _messageSelectionViewModel.toggleMessageSelection(message, type);
    }

    private MessageView getMessageViewFromMenuInfo(ContextMenu.ContextMenuInfo contextMenuInfo) {
        if (isValidChatRVContextMenuInfo(contextMenuInfo)) {
            return (MessageView) ((ChatRecyclerView.ChatRVContextMenu) contextMenuInfo).getTargetView();
        }
        return null;
    }

    private boolean isValidChatRVContextMenuInfo(ContextMenu.ContextMenuInfo contextMenuInfo) {
        return contextMenuInfo instanceof ChatRecyclerView.ChatRVContextMenu && ((ChatRecyclerView.ChatRVContextMenu) contextMenuInfo).getTargetView() instanceof MessageView;
    }

    private boolean canSwipeToReply(Message message) {
        // Swiping to reply is limited to server messages and is disabled while messages are
        // selected.
        return message.isServerMessage() && !_messageSelectionViewModel.isSelectionEnabled();
    }

    private boolean shouldEnableEdit(Message message) {
        // Requires a server message sent by this user that has either message text or non-empty
        // text in its WelriRa attribute.
        return message.isServerMessage() && message.getDirection() == Direction.SENT_BY_ME &&
                (!Strings.isNullOrEmpty(message.getMessageText()) || (message.getWelriRaAttribute() != null && !Strings.isNullOrEmpty(message.getWelriRaAttribute().getWelriRaText())));
    }

    private static boolean shouldEnableForward(MessageView messageView, Message message) {
        // Stickers are never forwardable. Attachments are forwardable only when their attachment
        // is non-null and allows forwarding. Every other type is forwardable.
        return messageView.getMessageViewType() != MessageView.MessageViewType.Sticker
            && (messageView.getMessageViewType() != MessageView.MessageViewType.Attachment
            || shouldEnableForwardForAttachment(messageView.getAttachment().orNull()));
    }

    private static boolean isFileOnDisk(MessageView messageView) {
        return ((FileMessageViewModel) messageView.getViewModel()).isFilePresentOnDisk();
    }

    private static boolean isImageOnDisk(MessageView messageView) {
        return ((ImageMessageViewModel) messageView.getViewModel()).getImagePresentOnDisk();
    }

    private static boolean isImage(MessageView messageView) {
        return messageView.getMessageViewType() == MessageView.MessageViewType.Image;
    }

    private static boolean isFile(MessageView messageView) {
        return messageView.getMessageViewType() == MessageView.MessageViewType.File;
    }

    private void addMessageActionIntegrationsToMenu(Menu menu) {
        List<Integration> messageActionIntegrations = _integrationsService.getMessageActionIntegrations();
        // When integrations are hidden, only the integration whose id equals
        // AppConfig.getReactionsAppId() is added.
        boolean filtered = !_integrationsVisibilityController.shouldShowIntegrations();
        int order = 0;
        for (Integration messageActionIntegration : messageActionIntegrations) {
            if (filtered && isIntegrationNotExempted(messageActionIntegration)) {
                continue;
            }
            // Order starts at 1 and counts only the items that are added, so skipped integrations
            // leave no holes in the order.
            order++;
            menu.add(Menu.NONE,
                    61,
                    order,
                    messageActionIntegration.getIntegrationMessageAction().getDescription()
            ).setIntent(new Intent().putExtra(EXTRA_INTEGRATION_ID, messageActionIntegration.getId()));
        }
    }

    private boolean isIntegrationNotExempted(Integration messageActionIntegration) {
        return !AppConfig.getReactionsAppId().equals(messageActionIntegration.getId());
    }

    private void handleReply(Message message, ReplySource source) {
        ((ReplyListener) getActivity()).onReplyClicked(message, source);
    }

    private void handleEditMessageClick(Message message) {
        // The edit screen is addressed by the remote endpoint's bare jid and the message's server
        // id.
        Intent editIntent = new EditMessageActivityIntentBuilder(message.getRemoteEndpointJid().getBareJid(), message.getMessageId().getSid()).build(getActivity());
        startActivity(editIntent);
    }

    private boolean handleIntegrationMessageActionItemSelected(MenuItem item, Message message) {
        Intent intent = item.getIntent();
        // A missing intent or an empty integration id returns false, so the item is reported as
        // not handled.
        if (intent != null) {
            String integrationId = intent.getStringExtra(EXTRA_INTEGRATION_ID);
            if (!TextUtils.isEmpty(integrationId)) {
                handleMessageActionIntegrationClicked(integrationId, message);
                return true;
            }
        }
        return false;
    }

    private void handleMessageActionIntegrationClicked(String integrationId, Message message) {
        Optional<Integration> optionalIntegration = _integrationsService.getCachedIntegrationById(integrationId);
        if (optionalIntegration.isPresent()) {
            Integration integration = optionalIntegration.get();
            // A cached integration without a message action is ignored silently; only a missing
            // integration is logged.
            if (integration.getIntegrationMessageAction() != null) {
                handleMessageActionIntegrationClicked(integration, message);
            }
        } else {
            _logger.error("Integration not found for id: {}", integrationId);
        }
    }

    private void handleMessageActionIntegrationClicked(Integration integration, Message message) {
        IntegrationMessageAction integrationMessageAction = integration.getIntegrationMessageAction();
        ActionConfigService actionConfigService = new ActionConfigService(integrationMessageAction.getActionConfig(), integration, _actionConfigControllerProvider.getActionConfigController());
        // The event names one message, by server id, together with the peer and the cached locale.
        // Analytics is recorded before the action runs.
        MessageActionEvent event = _integrationsService.getClientEventFactory().getMessageActionEvent(_activeChatJid, ChatpaneActionConfigController.getPeerName(_activeChatJid),
                Collections.singletonList(message.getMessageId().getSid()),
                _integrationsService.getCachedLocale()
        );
        _appEvents.openedFromMessageActionButton(integration.getId(), integration.getName());
        actionConfigService.performAction(event, IntegrationWidgetLoadedEventManager.OpenWidgetSource.MESSAGE_ACTION_BUTTON);
    }

    private void handleShare(Message message, boolean isImage) {
        FileSourceDetails fileSourceDetails = isImage ? getImageSourceDetails(message) : getFileSourceDetails(message);
        String messageText = _messagesTextExtractor.extractText(Collections.singletonList(message));
        ShareUtils.handleShare(fileSourceDetails, messageText, (BaseActivity) getActivity(), isImage);
    }

    private static FileSourceDetails getImageSourceDetails(Message message) {
        // Assumes the first attachment has an IMAGE view; any other kind of view fails the cast.
        ImageAttachmentView imageAttachmentView = (ImageAttachmentView) message.getAttachmentsAttribute().getFirstAttachment().getViews().get(AttachmentView.ViewType.IMAGE);
        return new FileSourceDetails(imageAttachmentView.getOriginalImage(), message.getIntegrationId());
    }

    private static FileSourceDetails getFileSourceDetails(Message message) {
        // Requires a first download; Guava's Optional.get throws IllegalStateException when it is
        // absent.
        AttachmentDownload fileDownload = message.getAttachmentsAttribute().getFirstAttachment().getFirstDownload().get();
        return new FileSourceDetails(fileDownload, message.getIntegrationId());
    }

    private void showDeleteMessageDialog(final List<Message> messages) {
        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getQuantityString(R.plurals.delete_message_dialog_title, messages.size()))
                .setMessage(getResources().getQuantityString(R.plurals.message_delete_dialog_body, messages.size()))
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    // The selection is kept open while the dialog is up. Only OK clears it; Cancel
                    // leaves it intact.
                    _messageSelectionViewModel.clearSelection();
                    deleteMessages(messages);
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                })
                .create()
                .show();
    }

    private void forwardMessages(final List<Pair<MessageView.MessageViewType, Message>> viewTypeMessagePairs) {
        // Each selected message becomes one content-type and attributes pair, kept in selection
        // order, and all pairs travel in a single payload.
        List<Pair<String, ForwardAttributes>> forwardPairs = new ArrayList<>(viewTypeMessagePairs.size());
        for (Pair<MessageView.MessageViewType, Message> viewTypeMessagePair : viewTypeMessagePairs) {
            forwardPairs.add(getForwardPair(viewTypeMessagePair.first, viewTypeMessagePair.second));
        }
        Intent forwardingIntent = createForwardingIntent();
        forwardingIntent.putExtra("arg-forward-payload", ForwardPayload.createFrom(forwardPairs));
        startActivity(forwardingIntent);
    }

    private Pair<String, ForwardAttributes> getForwardPair(MessageView.MessageViewType type, final Message message) {
        // Text messages are always forwarded as text.
        if (type == MessageView.MessageViewType.Text) {
            return Pair.create("text", ForwardAttributes.createFromMessage(message));
        } else {
            final Optional<Attachment> optionalAttachment = Optional.fromNullable(message.getAttachmentsAttribute().getFirstAttachment());
            final Optional<MessageId> optionalMessageId = Optional.fromNullable(message.getMessageId());
            // A non-text message is forwarded as its own content type only when it has an id and a
            // forward-enabled first attachment; otherwise it falls back to text via
            // createFromMessage(message, false).
            if (optionalMessageId.isPresent() && optionalAttachment.isPresent()
                && optionalAttachment.get().isForwardEnabled()) {
                return Pair.create(getForwardContentType(type),
                        ForwardAttributes.createFromAttachment(optionalAttachment.get(), optionalMessageId.get().getSid()));
            } else {
                return Pair.create("text", ForwardAttributes.createFromMessage(message, false));
            }
        }
    }


    private void deleteMessages(final List<Message> messages) {
        final ActiveChatsService activeChatsService = _teamComponent.getActiveChatsService();
        ActiveChat activeChat = activeChatsService.getOrCreateActiveChat(_activeChatJid);
        // One delete request is sent per message. Futures.allAsList succeeds only if every delete
        // succeeds and fails as soon as any one fails.
        List<ListenableFuture<Void>> futureList = new ArrayList<>(messages.size());
        for (Message message : messages) {
            ListenableFuture<Void> deleteMessageFuture = activeChatsService.sendDeleteMessage(activeChat, message);
            futureList.add(deleteMessageFuture);
        }
        observeOnMainThread(Futures.allAsList(futureList),
                new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        _logger.debug("deletion successful");
                        // The success toast is shown only when all deletes complete; a failure is
                        // only logged.
                        Toast toast = Toast.makeText(getActivity(), getResources().getQuantityString(R.plurals.success_message_deleted, messages.size()), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        _logger.debug("Deletion for jid: {} failed", _activeChat, e);
                    }
                }

        );
    }

    private void copyMessages(List<Message> messages) {
        // All selected messages are joined into one clipboard text by MessagesTextExtractor, and
        // the toast is pluralized by count.
        String text = _messagesTextExtractor.extractText(messages);
        copyTextToClipboard(text);
        Toast toast = Toast.makeText(getActivity(), getResources().getQuantityString(R.plurals.success_message_copied, messages.size()), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private static String getForwardContentType(MessageView.MessageViewType type) {
        switch (type) {
            case File:
                return "file";
            case Image:
                return "image";
            case Attachment:
                return "attachment";
            case Sticker:
                // Stickers throw here, so callers must not forward sticker views with an
                // attachment type.
                throw new IllegalStateException("Sticker messages cannot be forwarded");
            default:
                return "text";
        }
    }

    private Intent createForwardingIntent() {
        return new Intent(getActivity(), ForwardActivity.class);
    }

    private void copyTextToClipboard(String text) {
        // Replaces the primary clip with plain text.
        ClipData clip = ClipData.newPlainText("go.to message", text);
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(clip);
    }

    private void handleDownload(Message message) {
        // Needs a first download on the first attachment; the URL is resolved and opened in the
        // browser.
        AttachmentDownload fileDownload = message.getAttachmentsAttribute().getFirstAttachment().getFirstDownload().get();
        OpenBrowserUtils.fetchUrlAndOpenInBrowser(new FileSourceDetails(fileDownload, message.getIntegrationId()), (BaseActivity) getActivity());
    }

    private void handleFailedMessageResend(Message message) {
        ActiveChatsService activeChatsService = _teamComponent.getActiveChatsService();
        // Resends through the service's chat object for this jid rather than through _activeChat.
        activeChatsService.resendFailedMessage(activeChatsService.getOrCreateActiveChat(_activeChatJid), message);
    }

    @Override
    public void onResume() {
        super.onResume();

        _logger.debug("onResume");

        // Listeners are registered before populateChatList, so updates that arrive during the
        // initial load also refresh the list.
        _activeChatsService.addActiveChatUpdatedListener(_activeChatEventHandler);
        _activeChatsService.addOutgoingMessageAddedListener(_outgoingMessageAddedEventHandler);
        populateChatList();

        // Marks this chat as open so its live and failed-message notifications are handled as
        // visible; onPause reverses both through unMuteJid.
        _teamComponent.getLiveMessagesNotificationManager().chatOpenedFor(_activeChatJid);
        _teamComponent.getFailedMessageNotificationManager().muteNotificationsFor(_activeChatJid);

        _chatStateManager.handleUserActive(_activeChatJid);
        _chatStateManager.addTypingInfoListener(_typingInfoEventHandler);
        // Fetches the current typing set once so the footer is right without waiting for the next
        // typing event.
        observeOnMainThread(_chatStateManager.getTypingJids(_activeChatJid), new DisposableSingleObserver<Set<Jid>>() {
            @Override
            public void onError(Throwable e) {
                _logger.warn("Error in getting typing state", e);
            }

            @Override
            public void onSuccess(Set<Jid> typingJids) {
                handlePeerChatState(typingJids);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        _logger.debug("onPause");
        // Mirrors onResume: notifications are unmuted, listeners removed, and the user marked
        // inactive. A pending read-receipt sender is also dropped.
        unMuteJid();
        _activeChatsService.removeActiveChatUpdatedListener(_activeChatEventHandler);
        _activeChatsService.removeOutgoingMessageAddedListener(_outgoingMessageAddedEventHandler);
        _chatStateManager.handleUserInactive(_activeChatJid);
        _chatStateManager.removeTypingInfoListener(_typingInfoEventHandler);
        _chatFragmentController.removeUserInteractionListener(_readReceiptSender);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        _logger.debug("onDestroy");
        // Only chats where an around fetch ran call flushMessagesBeforeOngmAndClearGap when the
        // fragment is destroyed.
        if (_aroundCallExecuted) {
            _activeChatsService.flushMessagesBeforeOngmAndClearGap(_activeChatJid);
        }
    }

    private void unMuteJid() {
        _teamComponent.getLiveMessagesNotificationManager().chatClosedFor(_activeChatJid);
        _teamComponent.getFailedMessageNotificationManager().unMuteNotificationsFor(_activeChatJid);
    }

    private void handlePeerChatState(Set<Jid> typingJids) {
        // An empty typing set removes the footer.
        if (typingJids.isEmpty()) {
            _chatList.removeChatStateFooter();
            return;
        }
        if (_activeChatJid.getJidType() == Jid.JidType.GROUP) {
            Optional<String> channelTypingString = getChannelTypingString(typingJids);
            if (channelTypingString.isPresent()) {
                _chatList.addChatStateFooter(channelTypingString.get());
            } else {
                _chatList.removeChatStateFooter();
            }
        } else {
            // For one-to-one chats only one typer is shown, taken from the set's iterator. A
            // contact that is not cached removes the footer.
            Optional<String> indiTypingString = getIndiTypingString(typingJids.iterator().next());
            if (indiTypingString.isPresent()) {
                _chatList.addChatStateFooter(indiTypingString.get());
            } else {
                _chatList.removeChatStateFooter();
            }
        }
    }

    private Optional<String> getIndiTypingString(Jid jid) {
        Optional<ContactWithPresence> contact = _contactsService.get().getCachedContactForJid(jid, ContactsService.CacheRepopulationStrategy.DB_AND_NETWORK);
        if (contact.isPresent()) {
            return Optional.of(String.format(getString(R.string.single_typing), contact.get().getFirstName()));
        } else {
            return Optional.absent();
        }
    }

    private Optional<String> getChannelTypingString(Set<Jid> typingJids) {
        // Copied first, so iterator.remove does not modify the caller's set.
        typingJids = new HashSet<>(typingJids);
        Iterator<Jid> iterator = typingJids.iterator();
        List<String> typingUsers = new ArrayList<>(2);
        while (iterator.hasNext()) {
            Jid jid = iterator.next();
            Optional<ContactWithPresence> contact = _contactsService.get().getCachedContactForJid(jid, ContactsService.CacheRepopulationStrategy.DB_AND_NETWORK);
            // Contacts missing from the cache are left out. If none are cached, the result is
            // absent and the footer is removed.
            if (contact.isPresent()) {
                typingUsers.add(contact.get().getFirstName());
                iterator.remove();
            }
        }
        if (typingUsers.isEmpty()) {
            return Optional.absent();
        } else if (typingUsers.size() == 1) {
            return Optional.of(String.format(getString(R.string.single_typing), typingUsers.get(0)));
        } else if (typingUsers.size() == 2) {
            return Optional.of(String.format(getString(R.string.double_typing), typingUsers.get(0), typingUsers.get(1)));
        } else if (typingUsers.size() == 3) {
            return Optional.of(String.format(getString(R.string.triple_typing), typingUsers.get(0), typingUsers.get(1), typingUsers.get(2)));
        } else {
            // Beyond three, the first three names are shown plus a remainder count. Example: five
            // typers give n = 2 and the plural form for 2.
            int n = typingUsers.size() - 3;
            return Optional.of(getResources().getQuantityString(R.plurals.four_or_more_typing, n, typingUsers.get(0), typingUsers.get(1), typingUsers.get(2), n));
        }
    }

    private void populateChatList() {
        // Messages already in memory are shown at once and marked read. An empty chat starts a
        // local-store fetch instead.
        if (_activeChat.getMessages().size() > 0) {
            _chatOpenTimeEventManager.resetOldMessages(_activeChat.getMessages());
            updateChatList(true);
            _activeChatsService.sendReadReceipt(_activeChat);
        } else {
            fetchLocalMessages();
        }
    }

    private void fetchLocalMessages() {
        _chatOpenTimeEventManager.recordLocalHistorySyncStarted();
        _chatList.onHistoryFetchStarted();
        // Each outcome except FETCHED with messages falls back to server history; the local-sync
        // completion is recorded only after a success callback.
        observeOnMainThread(_activeChatsService.fetchLocalHistory(_activeChat),
                new DisposableSingleObserver<ActiveChatsService.FetchResult>() {
                    @Override
                    public void onError(Throwable e) {
                        _logger.warn("could not fetch history from DB", e);
                    }

                    @Override
                    public void onSuccess(ActiveChatsService.FetchResult result) {
                        BaseActivity activity = (BaseActivity) getActivity();
                        switch (result.getStatus()) {
                            case NO_MORE_AVAILABLE:
                                _logger.debug("no more local messages available, fetching from history now");
                                fetchLatestMessagesFromHistory();
                                break;

                            case FETCHED:
                                if (result.getMessages().isEmpty()) {
                                    _logger.debug("fetched empty local messages, fetching from history now");
                                    fetchLatestMessagesFromHistory();
                                } else {
                                    _logger.debug("fetched local messages");
                                    _chatOpenTimeEventManager.resetOldMessages(result.getMessages());
                                    updateChatList(true);
                                    _activeChatsService.sendReadReceipt(_activeChat);
                                }
                                break;

                            case COULD_NOT_FETCH:
                                _logger.debug("could not fetch local messages, fetching from history now");
                                fetchLatestMessagesFromHistory();
                                break;

                        }
                        _chatOpenTimeEventManager.recordLocalHistorySyncCompleted();
                    }
                }
        );
    }

    private void fetchLatestMessagesFromHistory() {
        // Builds a one-off event so the same handler as pull-to-refresh runs, but with
        // triggeredByUser false.
        Event<Void> fetchHistoryEvent = new Event<>("chat-list-history-requested");
        fetchHistoryEvent.addEventHandler(getFetchMoreHandler(false));
        fetchHistoryEvent.raiseEvent(null);
    }

    private void updateChatList(boolean autoMarkConversationRead) {
        List<ActiveChatMessage> messages = _activeChat.getMessages();

        if (!messages.isEmpty()) {
            // Only a chat with an unread message needs a receipt. autoMarkConversationRead true
            // sends it now; false defers it until the user interacts.
            ActiveChatMessage lastUnreadMessage = _activeChat.getLastUnreadMessage();
            boolean isNotNull = lastUnreadMessage != null;
            if (isNotNull) {
                if (autoMarkConversationRead) {
                    _logger.debug("auto mark conversation read, last unread message: {}", lastUnreadMessage);
                    _activeChatsService.sendReadReceipt(_activeChat);
                } else {
                    _logger.debug("add read receipt sender on user interaction");
                    _chatFragmentController.addUserInteractionListener(_readReceiptSender);
                }
            }
        }
        // Refreshes even for an empty list so the list view and the selection stay in step with
        // the chat.
        _refreshTask.refresh(messages);
    }

    private EventHandler<Void> getFetchMoreHandler(final boolean triggeredByUser) {
        // Shared by pull-to-refresh (true) and automatic history loading (false). Only the toast
        // rules depend on the flag.
        return aVoid -> {
            _logger.debug("handle history requested event");
            _chatList.onHistoryFetchStarted();
            observeOnMainThread(_activeChatsService.fetchHistory(_activeChat),
                    new DisposableSingleObserver<ActiveChatsService.FetchResult>() {
                        @Override
                        public void onError(Throwable e) {
                            _logger.warn("could not fetch history", e);
                        }

                        @Override
                        public void onSuccess(final ActiveChatsService.FetchResult result) {
                            BaseActivity activity = (BaseActivity) getActivity();

                            switch (result.getStatus()) {
                                case FETCHED:
                                    _logger.debug("fetched more messages from history");
                                    // Each fetched history page also runs the unread-anchor check,
                                    // because older messages may now reach past the last-read
                                    // time.
                                    updateFirstUnreadMessageTimeStampIfPresent(result.getMessages());
                                    _chatList.onHistoryFetched(result.getMessages());
                                    _activeChatsService.sendReadReceipt(_activeChat);
                                    break;
                                case COULD_NOT_FETCH:
                                    _chatList.onHistoryFetchFailed();

                                    // The failure toast appears only for user requests and only
                                    // when the stream can send data.
                                    if (triggeredByUser && _streamService.isReadyToSendData()) {
                                        activity.showToast(R.string.chatpane_history_failure);
                                    }

                                    break;

                                case NO_MORE_AVAILABLE:
                                    _chatList.onNoMoreHistoryAvailable();
                                    // When history runs out, the group info header may be shown.
                                    showSetGroupInfoHeaderIfRequired();

                                    // The "no history" toast appears only for automatic loads that
                                    // leave the chat completely empty.
                                    if (!triggeredByUser && _activeChat.getMessages().isEmpty()) {
                                        activity.showToast(R.string.chatpane_history_not_present);
                                    }

                                    break;
                            }
                        }
                    }
            );
        };
    }

    private void showSetGroupInfoHeaderIfRequired() {
        if (_activeChatJid.getJidType() == Jid.JidType.GROUP) {
            Optional<GroupDetails> optionalGroupDetails = _groupService.get().getCachedGroupDetails(_activeChatJid);
            // The header is shown only for groups whose cached details allow profile changes.
            if (optionalGroupDetails.isPresent() && optionalGroupDetails.get().canChangeProfile()) {
                _chatList.showGroupDetails(optionalGroupDetails.get(), isUploadingGroupAvatar);
            }
        }
    }

    @Override
    public void onOpenIntegration(final String appUri, final String appUriTemplate, String integrationId, AttachmentMessageItem openedAttachmentMessageItem) {
        _logger.debug("onOpenIntegration");
        // The event carries both the client and server message ids and the URI template, for use
        // in the integration URL.
        to.go.calbenex.client.businessObjects.events.Event event = _integrationsService.getClientEventFactory().getOpenAttachmentWidgetEvent(_activeChatJid, ChatpaneActionConfigController.getPeerName(_activeChatJid),
                openedAttachmentMessageItem.getMessageId().getCid(),
                openedAttachmentMessageItem.getMessageId().getSid(),
                appUriTemplate,
                _integrationsService.getCachedLocale()
        );
        getIntegrationURLWithParams(appUri, integrationId, event, new Callback<Pair<String, Integration>>() {
            @Override
            public void onSuccess(Pair<String, Integration> urlAndIntegrationDetails) {
                super.onSuccess(urlAndIntegrationDetails);
                // The opened item is remembered so onActivityResult can check that a webview
                // result belongs to it.
                _chatFragmentController.setOpenedMessage(openedAttachmentMessageItem);
                ArrayList<MessageAction> messageActions = getMessageActions(openedAttachmentMessageItem);
                Intent intent = getIntentForWebViewActivity(appUri,
                        urlAndIntegrationDetails.first,
                        openedAttachmentMessageItem,
                        urlAndIntegrationDetails.second,
                        messageActions,
                        IntegrationWidgetLoadedEventManager.OpenWidgetSource.ATTACHMENT_BUTTON.getValue()
                );
                startActivityForResult(intent, REQUEST_OPEN_INTEGRATION);
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                ((BaseActivity) getActivity()).showToast(getActivity().getString(R.string.message_open_error_toast));
                _logger.warn("Could not open message due to: {}", error);
            }
        });
    }

    private Intent getIntentForWebViewActivity(final String appUri, final String appUriWithParams, AttachmentMessageItem openedAttachmentMessageItem, @Nullable Integration integration, ArrayList<MessageAction> messageActions, String source) {
        // Integration title, event token and id are added only when an integration was resolved;
        // the attachment id is added only when an attachment is present.
        Intent intent = new Intent(getActivity(), IntegrationWebviewActivity.class);
        intent.putExtra("message_id", openedAttachmentMessageItem.getMessageId());
        intent.putExtra("url", appUriWithParams);
        intent.putExtra("base_url", appUri);
        intent.putExtra("available_message_actions", messageActions);
        if (integration != null) {
            intent.putExtra("title", integration.getName());
            intent.putExtra("event_token", integration.getEventToken());
            intent.putExtra("integration_id", integration.getId());
        }
        intent.putExtra("peer_id", ClientEventFactory.getPeerId(_activeChatJid));
        intent.putExtra("peer_name", ChatpaneActionConfigController.getPeerName(_activeChatJid));
        if (openedAttachmentMessageItem.getAttachment().isPresent()) {
            intent.putExtra("attachment_id", openedAttachmentMessageItem.getAttachment().get().getId());
        }
        intent.putExtra("source", source);
        return intent;
    }

    private ArrayList<MessageAction> getMessageActions(AttachmentMessageItem openedAttachmentMessageItem) {
        // At most two actions, in order: FORWARD if the attachment allows forwarding, then DELETE
        // if the message can be deleted here.
        ArrayList<MessageAction> messageActions = new ArrayList<>(2);
        if (shouldEnableForwardForAttachment(openedAttachmentMessageItem.getAttachment().orNull())) {
            messageActions.add(MessageAction.FORWARD);
        }
        if (shouldEnableDelete(openedAttachmentMessageItem.getActiveChatMessage().getMessage())) {
            messageActions.add(MessageAction.DELETE);
        }
        return messageActions;
    }

    private void getIntegrationURLWithParams(final String appUri, String integrationId, final to.go.calbenex.client.businessObjects.events.Event event, final Callback<Pair<String, Integration>> integrationURLWithParamsCallback) {
        getIntegration(integrationId, new Callback<Integration>() {
            @Override
            public void onSuccess(Integration integration) {
                super.onSuccess(integration);
                String appUriWithParams = appUri;
                // A resolved integration gets its event token and event JSON added to the URI.
                // When it is null, the raw URI is used and an integration refresh is requested.
                if (integration != null) {
                    appUriWithParams = IntegrationUrlHelper.getIntegrationUrlWithParams(appUriWithParams,
                            integration.getEventToken(), event.toJson(), integration.shouldUseFragmentParameters()
                    );
                } else {
                    _integrationsService.updateIntegrations(_teamProfileService.getAuthToken());
                }
                integrationURLWithParamsCallback.onSuccess(Pair.create(appUriWithParams, integration));
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                integrationURLWithParamsCallback.onFailure("Error getting integration: " + error);
            }
        });
    }

    private void getIntegration(String integrationId, Callback<Integration> callback) {
        // An empty id only logs a warning; neither callback runs, so the webview never opens.
        if (!TextUtils.isEmpty(integrationId)) {
            Optional<Integration> optionalIntegration = _integrationsService.getCachedIntegrationById(integrationId);
            if (optionalIntegration.isPresent()) {
                // A cached integration calls back immediately on this thread. Otherwise a
                // non-cancelable progress dialog stays up until the token fetch finishes.
                callback.onSuccess(optionalIntegration.get());
            } else {
                final AlertDialog progressDialog = ProgressDialog.INSTANCE.show(getActivity(), null, getActivity().getString(R.string.loading), true, false);
                observeOnMainThread(_integrationsService.fetchEventToken(_teamProfileService.getAuthToken(), integrationId), new DisposableSingleObserver<Integration>() {
                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        callback.onFailure("Could not fetch event token for integration with id:" + integrationId);
                    }

                    @Override
                    public void onSuccess(Integration integration) {
                        _logger.debug("Fetched event token for integration with id {}", integrationId);
                        progressDialog.dismiss();
                        callback.onSuccess(integration);
                    }
                });
            }
        } else {
            _logger.warn("Empty integration id obtained from attachment");
        }
    }

    private static boolean shouldEnableForwardForAttachment(Attachment attachment) {
        // Null attachments are never forwardable.
        return attachment != null && attachment.isForwardEnabled();
    }

    private boolean shouldEnableDelete(Message message) {
        Direction direction = message.getDirection();
        // In one-to-one chats only your own messages are deletable; group rules are decided by
        // GroupService.
        if (_activeChatJid.getJidType() == Jid.JidType.INDIVIDUAL) {
            return direction == Direction.SENT_BY_ME;
        } else {
            return _groupService.get().shouldEnableDeleteForMessage(direction, _activeChatJid);
        }
    }

    private static boolean shouldEnableDownload(MessageView messageView) {
        // A team setting that disables mobile file sharing turns off download.
        if (isMobileFileSharingDisabled()) {
            return false;
        }
        if (messageView.getMessageViewType() != MessageView.MessageViewType.File) {
            Message message = messageView.getMessage();
            if (message.getAttachmentsAttribute() != null) {
                return shouldEnableDownloadForAttachment(message.getAttachmentsAttribute().getFirstAttachment());
            }
        }
        return false;
    }

    @Override
    public void onDownloadCancelled() {
        // The blurb is offered only until one of its buttons has been pressed once.
        if (!hasAutoDownloadBlurbBeenShown()) {
            showAutoDownloadBlurb();
        }
    }

    private boolean hasAutoDownloadBlurbBeenShown() {
        return PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(KEY_AUTO_DOWNLOAD_IMAGE_BLURB_SHOWN, false);
    }

    private void showAutoDownloadBlurb() {
        new AlertDialog.Builder(getActivity())
            .setTitle(getActivity().getString(R.string.auto_download_image_dialog_title))
            .setMessage(getActivity().getString(R.string.auto_download_image_dialog_body))
            .setPositiveButton(getActivity().getString(R.string.settings), (dialogInterface, i) -> {
                markAutoDownloadBlurbShown();
                startActivity(new Intent(getActivity(), SettingsActivity.class));
            })
            .setNegativeButton(getActivity().getString(R.string.close), (dialogInterface, i) -> markAutoDownloadBlurbShown())
            .create()
            .show();
    }

    private void markAutoDownloadBlurbShown() {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        prefs.putBoolean(KEY_AUTO_DOWNLOAD_IMAGE_BLURB_SHOWN, true);
        prefs.apply();
    }

    @Override
    public void onAttachmentButtonClick(AttachmentButton attachmentButton, String integrationId, String attachmentId, String messageUid) {
        Optional<Integration> optionalIntegration = _teamComponent.getIntegrationsService().getCachedIntegrationById(integrationId);
        // The action is performed even when the integration is not cached; a null integration is
        // passed and only a warning is logged.
        ActionConfigService actionConfigService = new ActionConfigService(attachmentButton.getAction(), optionalIntegration.orNull(), _actionConfigControllerProvider.getActionConfigController());
        AttachmentButtonClickEvent event = _teamComponent.getIntegrationsService().getClientEventFactory().getAttachmentButtonClickEvent(
                _activeChatJid,
                ChatpaneActionConfigController.getPeerName(_activeChatJid),
                attachmentId,
                attachmentButton.getId().orNull(),
                messageUid,
                _integrationsService.getCachedLocale()
        );
        if (optionalIntegration.isPresent()) {
            _appEvents.openedFromAttachmentButtonCLick(integrationId, optionalIntegration.get().getName());
        } else {
            _logger.warn("Integration not found for id : {}", integrationId);
        }
        actionConfigService.performAction(event, IntegrationWidgetLoadedEventManager.OpenWidgetSource.ATTACHMENT_BUTTON);
    }

    @Override
    public void onIntegrationDiscoveryButtonClick(String integrationId) {
        Optional<Integration> optionalIntegration = _teamComponent.getIntegrationsService().getCachedIntegrationById(integrationId);
        if (optionalIntegration.isPresent()) {
            Integration integration = optionalIntegration.get();
            String appStoreUrl = integration.getAppStoreUrl();
            if (!TextUtils.isEmpty(appStoreUrl)) {
                //  At this point we know for sure that we have the integration clicked and we have
                //  the AppStoreUrl to redirect user to.
                String pageUrl = GotoApp.getTeamComponent().getFlockAppStoreHelper().getIntegrationPageUrlWithAuth(appStoreUrl, APP_REDIRECT_URI_SOURCE);
                OpenBrowserUtils.openBrowser(pageUrl, getActivity());
            } else {
                ((BaseActivity) getActivity()).showToast(R.string.integration_discovery_button_failure);
                _logger.warn("appStoreUrl absent for integration: {}", integration);
            }
        } else {
            ((BaseActivity) getActivity()).showToast(R.string.integration_discovery_button_failure);
            _logger.warn("Integration not found for id: {}", integrationId);
        }
    }

    @Override
    public void onIntegrationIconClick(String integrationId) {
        // The dialog opens only for integrations that are cached; otherwise the same failure toast
        // as discovery is shown.
        Optional<Integration> optionalIntegration = _teamComponent.getIntegrationsService().getCachedIntegrationById(integrationId);
        if (optionalIntegration.isPresent()) {
            IntegrationIconClickDialog integrationIconClickDialog = new IntegrationIconClickDialog();
            Bundle args = new Bundle();
            args.putString("integration-id", integrationId);
            integrationIconClickDialog.setArguments(args);
            integrationIconClickDialog.show(getFragmentManager(), IntegrationIconClickDialog.class.getName());
        } else {
            ((BaseActivity) getActivity()).showToast(R.string.integration_discovery_button_failure);
            _logger.warn("Integration not found for id: {}", integrationId);
        }
    }

    @Override
    public void onMoreButtonClickForAttachmentButtons(List<AttachmentButton> attachmentButtons, String integrationId, String attachmentId, String messageUid) {
        MessageButtonsDialog messageButtonsDialog = new MessageButtonsDialog();
        // Dialog results come back to this fragment as the target under ATTACHMENT_BUTTON_DIALOG.
        messageButtonsDialog.setTargetFragment(this, ATTACHMENT_BUTTON_DIALOG);
        Bundle args = new Bundle();
        List<MessageButtonItem> messageButtonItems = getMessageButtonItems(attachmentButtons);
        // The cast works because getMessageButtonItems builds an ArrayList.
        args.putParcelableArrayList("message-button-items", (ArrayList<? extends Parcelable>) messageButtonItems);
        args.putString("integration-id", integrationId);
        args.putString("attachment-id", attachmentId);
        args.putString("message-uid", messageUid);
        messageButtonsDialog.setArguments(args);
        messageButtonsDialog.show(getFragmentManager(), messageButtonsDialog.getTag());
    }

    @Override
    public void onMoreButtonClickForDiscoveredIntegrations(List<Integration> undiscoveredIntegrations) {
        MessageButtonsDialog messageButtonsDialog = new MessageButtonsDialog();
        messageButtonsDialog.setTargetFragment(this, ATTACHMENT_BUTTON_DIALOG);
        Bundle args = new Bundle();
        // Undiscovered integrations are shown through the same dialog, passing only their ids and
        // no attachment or message data.
        List<MessageButtonItem> messageButtonItems = getMessageButtonItemsFromIntegrations(undiscoveredIntegrations);
        args.putParcelableArrayList("message-button-items", (ArrayList<? extends Parcelable>) messageButtonItems);
        messageButtonsDialog.setArguments(args);
        messageButtonsDialog.show(getFragmentManager(), MessageButtonsDialog.class.getName());
    }

    private static List<MessageButtonItem> getMessageButtonItems(List<AttachmentButton> attachmentButtons) {
        List<MessageButtonItem> messageButtonItems = new ArrayList<>(attachmentButtons.size());
        for (AttachmentButton attachmentButton : attachmentButtons) {
            messageButtonItems.add(new MessageButtonItem(attachmentButton));
        }
        return messageButtonItems;
    }

    private static List<MessageButtonItem> getMessageButtonItemsFromIntegrations(List<Integration> integrations) {
        List<MessageButtonItem> messageButtonItems = new ArrayList<>(integrations.size());
        for (Integration integration : integrations) {
            messageButtonItems.add(new MessageButtonItem(integration.getId()));
        }
        return messageButtonItems;
    }

    @Override
    public void openChatPaneForJid(Jid jid) {
        _chatStartedEvents.nameClickGroupChat();
        // Starts a new open-time task for the target chat and stores it in _chatOpenTask,
        // replacing this fragment's own task.
        _chatOpenTask = _teamComponent.getResponsivenessTracker().taskStarted(AppResponsivenessTasks.CHAT_OPEN_TIME);
        ContactActions.startNewChat(jid, (BaseActivity) getActivity(), _chatOpenTask, null, "name_click_group_chat");
    }

    public static boolean isMobileFileSharingDisabled() {
        Optional<TeamInfo> optionalTeamInfo = GotoApp.getTeamComponent().getTeamProfileService().getTeamInfo();
        // Missing team info counts as sharing being allowed.
        return optionalTeamInfo.isPresent() && optionalTeamInfo.get().isMobileFileSharingDisabled();
    }

    public static boolean shouldEnableDownloadForAttachment(Attachment attachment) {
        if (attachment != null) {
            Optional<AttachmentDownload> download = attachment.getFirstDownload();
            // Download needs a first download that has either a source URL or a source id.
            return download.isPresent() && (download.get().getSourceUrl().isPresent() || download.get().getSourceId().isPresent());
        }
        return false;
    }

    private void safelyFetchAroundMessages() {
        showFixedProgressBarIfFirstVisibleItemIsNotProgressBar();
        // waits for the stream and the team sync before fetching around the unread anchor
        observeOnMainThread(
                _streamIdempotentRequest.getCompletable().andThen(_syncAwareRequest.getCompletable()), new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        _fetchAroundTask.refresh(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }
        );
        // Set right after subscribing, so any refresh that runs while waiting does not start a
        // second wait.
        _safeAroundInitiated = true;
    }

    @Override
    public void onCamera() {
        // 1: camera as image source
        openImagePicker(1);
    }

    @Override
    public void onGallery() {
        // 2: gallery as image source
        openImagePicker(2);
    }

    private void openImagePicker(final int imageSource) {
        String[] permissions = AppPermissions.getStoragePermissions();
        // The camera source needs camera permissions on top of the storage permissions.
        if (imageSource == 1) {
            permissions = ArrayUtils.addAll(permissions, AppPermissions.getCameraPermissions());
        }

        _permissionManager.executeWithPermissions(permissions, new PermissionManager.PermissionResponseListener() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(getActivity(), AvatarChangeActivity.class);
                // These extras are read by AvatarChangeActivity; its result comes back through
                // GROUP_AVATAR_REQUEST_CODE to uploadGroupAvatar.
                intent.putExtra("image_source", imageSource);
                intent.putExtra("add_to_gallery", false);
                intent.putExtra("display_options", 1);
                intent.putExtra("temp_folder_path", AppConfig.getAvatarFolderName());
                intent.putExtra("perm_folder_path", AppConfig.getImageFolderName());
                startActivityForResult(intent, GROUP_AVATAR_REQUEST_CODE);
            }

            @Override
            public void onPermissionDenied() {
                // The denial message matches which permissions were requested.
                if (imageSource == 1) {
                    _permissionManager.showStorageOrCameraPermissionsRequiredMessage();
                } else {
                    _permissionManager.showStoragePermissionsRequiredMessage();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded so the PermissionManager can call the pending listener from
        // openImagePicker.
        _permissionManager.firePermissionResponseListener(requestCode, permissions, grantResults);
    }

    public void pauseVoiceMessage() {
        _chatList.pauseVoiceMessagePlayback();
    }

    @Override
    public void uploadGroupAvatarFailed() {
        // Posted to the UI thread because it is called from the upload future's callback.
        UICaller.runOnUI(() -> {
            Toast avatarUploadError = Toast.makeText(getActivity(), R.string.group_avatar_upload_failure, Toast.LENGTH_SHORT);
            avatarUploadError.show();
        }, _logger);
    }

    @Override
    public void onClickChangeAvatar() {
        GroupAvatarChooserDialog groupAvatarChooserDialog = new GroupAvatarChooserDialog();
        // The chooser reports back through onCamera or onGallery on this target fragment.
        groupAvatarChooserDialog.setTargetFragment(this, GROUP_AVATAR_CHOOSER_DIALOG);
        groupAvatarChooserDialog.show(getFragmentManager(), GroupAvatarChooserDialog.class.getName());
    }

    @Override
    public void onClickSetGroupDescription() {
        // The result returns through SET_GROUP_DESCRIPTION_REQUEST_CODE and redraws the header.
        Intent groupSetDescriptionActivityIntent = new GroupSetDescriptionActivityIntentBuilder(_activeChatJid.getFullJid()).build(getActivity());
        startActivityForResult(groupSetDescriptionActivityIntent, SET_GROUP_DESCRIPTION_REQUEST_CODE);
    }

    private void uploadGroupAvatar(String path) {
        // Only groups whose cached details allow profile changes can upload; anything else returns
        // silently.
        if (_activeChatJid.getJidType() != Jid.JidType.GROUP) {
            return;
        }
        final Optional<GroupDetails> optionalGroupDetails = _groupService.get().getCachedGroupDetails(_activeChatJid);
        if (!optionalGroupDetails.isPresent() || !optionalGroupDetails.get().canChangeProfile()) {
            return;
        }
        ListenableFuture<UpdateGroupAvatarResponse> updateGroupAvatarResponse = _groupService.get().updateGroupAvatar(optionalGroupDetails.get().getGroupJid(), path);
        // The header switches to its uploading state before the callback is added. Both outcomes
        // reset it on the UI thread.
        _chatList.showGroupDetails(optionalGroupDetails.get(), true);
        isUploadingGroupAvatar = true;
        CrashOnExceptionFutures.addCallback(updateGroupAvatarResponse, new FutureCallback<UpdateGroupAvatarResponse>() {
            @Override
            public void onSuccess(UpdateGroupAvatarResponse result) {
                isUploadingGroupAvatar = false;
                UICaller.runOnUI(() -> _chatList.showGroupDetails(optionalGroupDetails.get(), false), _logger);
            }

            @Override
            public void onFailure(Throwable e) {
                isUploadingGroupAvatar = false;
                UICaller.runOnUI(() -> {
                    _chatList.showGroupDetails(optionalGroupDetails.get(), false);
                }, _logger);

                // On failure the header is restored and an error toast is shown.
                uploadGroupAvatarFailed();
            }
        });
    }

    private void onGroupDescriptionSet() {
        if (_activeChatJid.getJidType() != Jid.JidType.GROUP) {
            return;
        }

        Optional<GroupDetails> optionalGroupDetails = _groupService.get().getCachedGroupDetails(_activeChatJid);
        if (optionalGroupDetails.isPresent() && optionalGroupDetails.get().canChangeProfile()) {
            _chatList.showGroupDetails(optionalGroupDetails.get(), isUploadingGroupAvatar);
        }
    }

    @Override
    public void onLongClick(MessageView messageView) {
        // Toggles this message in or out of the selection; the count LiveData then updates the
        // toolbar and the list.
        _messageSelectionViewModel.toggleMessageSelection(messageView.getMessage(), messageView.getMessageViewType());
    }

    @Override
    public void onClick(MessageView messageView) {
        // A plain tap toggles selection only while selection mode is active; otherwise it does
        // nothing here.
        if (_messageSelectionViewModel.isSelectionEnabled()) {
            onLongClick(messageView);
        }
    }

    @Override
    public void onForwardContentMessage(Attachment attachment, String messageId, MessageView.MessageViewType messageViewType) {
        Intent forwardingIntent = createForwardingIntent();
        // Builds a single-item payload using the view type's content type, so stickers would throw
        // in getForwardContentType.
        forwardingIntent.putExtra("arg-forward-payload",
                ForwardPayload.createFrom(
                        getForwardContentType(messageViewType),
                        ForwardAttributes.createFromAttachment(attachment, messageId)
                )
        );
        startActivity(forwardingIntent);
    }

    @Override
    public void scrollToMessage(String messageId) {
        _chatList.scrollToMessage(messageId);
    }

    /**
     * Implemented by the host activity and called after every list refresh with the full message
     * list.
     */
    public interface ChatListRefreshedListener {
        void onChatListRefreshed(List<ActiveChatMessage> allMessages);
    }

    /**
     * Implemented by the host activity and called for both menu and swipe replies.
     */
    public interface ReplyListener {
        void onReplyClicked(Message message, ReplySource replySource);
    }

    /**
     * Sent to the integration webview as available actions and returned through
     * EXTRA_MESSAGE_ACTION. getMessageActions produces only FORWARD and DELETE, and only those two
     * are handled.
     */
    public enum MessageAction {
        COPY,
        FORWARD,
        DELETE,
        DOWNLOAD
    }
}
