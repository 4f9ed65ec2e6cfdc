/*
 * Hosts a single conversation. onCreate reads the chat's jid, builds the toolbar, the chat
 * container, the suggestions list and the input container in code, and adds the message and
 * compose fragments only after ChatValidator allows the chat. While the activity is started it
 * listens for team sync state and, for a one-to-one chat with a person, for last-seen updates, and
 * pushes both into ChatPaneActionBar. The compose fragment calls back through the implemented
 * controller interfaces to show mention or slash command suggestions in one shared ListView, which
 * holds one adapter at a time. _pendingMentionText ties asynchronous mention results to the text
 * typed most recently, and replies, shares and the video call command are routed from here to
 * analytics, the input fragment or the sharing and room services.
 */
package to.go.ui.chatpane;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.medusa.ResponsivenessTracker;
import olympus.clients.messaging.businessObjects.message.Message;

import to.go.R;
import to.go.calbenex.IntegrationsService;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.evtavia.lastSeen.LastSeenInfo;
import to.go.garroLia.ActiveChatMessage;
import to.go.garroLia.ActiveChatsService;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.businessObjects.GroupMember;
import to.go.pellevio.service.GroupService;
import to.go.talbenor.TeamProfileService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.TeamSynchronizer;
import to.go.talrolor.analytics.uiAnalytics.AppEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatEvents;
import to.go.talrolor.analytics.uiAnalytics.GroupEvents;
import to.go.talrolor.analytics.uiAnalytics.ReplyEvents;
import to.go.talrolor.analytics.uiAnalytics.ReplySource;
import to.go.talrolor.bots.MeBotService;
import to.go.talrolor.lastSeen.LastSeenManager;
import to.go.talrolor.notifications.special.SpecialNotificationEventsManager;
import to.go.talrolor.notifications.special.SpecialNotificationManager;
import to.go.talrolor.settings.SettingsStore;
import to.go.talrolor.share.SharedMediaUtil;
import to.go.talrolor.twilio.VideoConferenceActivity;
import to.go.talrolor.twilio.room.RoomManagerFactory;
import to.go.velrilia.client.response.CreateRoomResponse;
import to.go.ui.BaseLoggedInActivity;
import to.go.ui.actionConfig.IActionConfigController;
import to.go.ui.chatpane.mentions.CachedChannelMentionFilterProvider;
import to.go.ui.chatpane.mentions.ChannelMentionItem;
import to.go.ui.chatpane.mentions.MentionItem;
import to.go.ui.chatpane.mentions.MentionItemFactory;
import to.go.ui.chatpane.mentions.MentionSpanInfo;
import to.go.ui.chatpane.mentions.MentionsAdapter;
import to.go.ui.chatpane.slashCommands.SlashCommandAdapter;
import to.go.ui.chatpane.slashCommands.SlashCommandHandler;
import to.go.ui.contextMenu.ContactActions;
import to.go.ui.contextMenu.GroupActions;
import to.go.ui.groups.GroupNotificationPreferenceBottomSheetDialog;
import to.go.ui.utils.DisplayStrings;
import to.go.ui.utils.RequestCodeGenerator;
import to.go.velrilia.VulcanService;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.async.UIAsyncListenerPolicy;
import to.talk.ui.utils.async.UIThreadEventHandler;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

/**
 * One conversation: the chat pane action bar on top, the message list (ChatFragment) and the
 * compose box (ChatPaneInputFragment) below it, with the mention and slash command suggestions
 * shown between them. Opened with the chat's jid in "chatactivity_jid" from the chat lists,
 * notifications, search, direct share and video calls.
 */
public class ChatActivity extends BaseLoggedInActivity implements ChatFragmentController, ActionConfigControllerProvider,
        IntegrationsVisibilityController, ChatFragment.ChatListRefreshedListener, ChatFragment.ReplyListener,
        ChatPaneInputFragment.MentionSuggestionsController, SlashCommandHandler.SlashCommandController,
        ChatPaneInputFragment.TwilioSlashCommandHandler, ChatPaneInputFragment.ConnectingStateProvider {
    private static final Logger _logger = LoggerFactory.getTrimmer(ChatActivity.class, "chatpane");

    /**
     * Intent extras read by onCreate, onNewIntent and addFragments; EXTRA_JID is required, and the
     * same key also carries the jid to the input fragment in its arguments.
     */
    public static final String EXTRA_JID = "chatactivity_jid";
    public static final String EXTRA_USER_GUID = "chatactivity_user_guid";
    public static final String EXTRA_TEXT = "chatactivity_text";
    public static final String EXTRA_OPENED_FROM = "opened_from";
    public static final String EXTRA_TASK = "arg_task";
    public static final String EXTRA_DIRECT_SHARE = "direct_share";
    public static final String EXTRA_SPECIAL_NOTIFICATION = "chatactivity_opened_from_special_notification";

    private static final String CHAT_FRAGMENT_TAG = "chat_fragment";
    private static final String INPUT_FRAGMENT_TAG = "chat_input_fragment";
    /**
     * Request code for the image picker started by handleDirectShare; onActivityResult acts only
     * on results that carry it.
     */
    private static final int REQUEST_SHARE_IMAGES = RequestCodeGenerator.generateUniqueCode();

    @Inject
    TeamSynchronizer _teamSynchronizer;
    @Inject
    AppEvents _appEvents;
    @Inject
    GroupEvents _groupEvents;
    @Inject
    MentionItemFactory _mentionItemFactory;
    @Inject
    IntegrationsService _integrationsService;
    @Inject
    MeBotService _meBotService;
    @Inject
    SpecialNotificationEventsManager _specialNotificationEventsManager;
    @Inject
    VulcanService _vulcanService;
    @Inject
    LastSeenManager _lastSeenManager;
    @Inject
    @IntegrationsService.AppearAppId
    String _appearAppId;
    @Inject
    @IntegrationsService.TwilioAppId
    String _twilioAppId;
    @Inject
    ChatEvents _chatEvents;
    @Inject
    ReplyEvents _replyEvents;
    @Inject
    CachedChannelMentionFilterProvider _cachedChannelMentionFilterProvider;
    @Inject
    SharedMediaUtil _sharedMediaUtil;
    @Inject
    GroupNotificationPreferenceBottomSheetDialog.Factory _groupNotificationPreferenceBottomSheetDialogFactory;
    @Inject
    ChatValidator _chatValidator;
    @Inject
    ActiveChatsService _activeChatsService;
    @Inject
    SettingsStore _settingsStore;
    @Inject
    RoomManagerFactory _roomManagerFactory;

    /**
     * Raised on every ACTION_DOWN in dispatchTouchEvent; fragments subscribe to it through
     * addUserInteractionListener and unsubscribe through removeUserInteractionListener.
     */
    private final Event<Void> _userInteractionEvent = new Event<>("chat-activity-user-interaction");
    /**
     * Set by the chat fragment through setOpenedMessage; null means none, which
     * getOpenedAttachmentMessage turns into an absent Optional.
     */
    private AttachmentMessageItem _openedAttachmentMessage;
    /**
     * Null only when onCreate stopped early for a missing or unparsable jid; onStart, onStop and
     * onDestroy check for that case before touching the action bar or the listeners.
     */
    private Jid _jid;
    private ChatPaneActionBar _actionBar;
    private ListView _suggestionsList;
    private MentionsAdapter _mentionsAdapter;
    private SlashCommandAdapter _slashCommandAdapter;
    /**
     * Container ids are set in createContentView and used by addFragments as the targets of the
     * two fragment adds.
     */
    private int _chatContainerId;
    private int _inputContainerId;
    /**
     * Text of the mention being typed, or null when there is none; observeMentionItems drops any
     * asynchronous result whose text no longer equals it.
     */
    private String _pendingMentionText;

    /**
     * Added to the action bar in initActionBar and removed in onDestroy. A tap opens group info
     * for a group jid and the profile screen for any other jid type.
     */
    private final EventHandler<Void> _headerClickedHandler = new EventHandler<Void>() {
        @Override
        public void run(Void data) {
            if (_jid.getJidType() == Jid.JidType.GROUP) {
                GroupActions.openGroupInfoActivity(_jid, ChatActivity.this);
            } else {
                ContactActions.openProfileActivity(_jid, ChatActivity.this);
            }
        }
    };

    /**
     * Delivered under the UI-ready fire policy for this activity; it is registered in onStart and
     * removed in onStop, so the bar is updated only while the activity is visible.
     */
    private final EventHandler<TeamSynchronizer.AppSyncState> _syncStateHandler = new UIThreadEventHandler<TeamSynchronizer.AppSyncState>(UIAsyncListenerPolicy.getUIReadyFirePolicy(this)) {
        @Override
        protected void handleEvent(TeamSynchronizer.AppSyncState appSyncState) {
            _actionBar.checkForAppSyncAndUpdate(appSyncState);
        }
    };

    /**
     * Registered in onStart only for one-to-one chats with a person, so groups and the me-bot
     * never receive these updates.
     */
    private final EventHandler<LastSeenInfo> _lastSeenHandler = new UIThreadEventHandler<LastSeenInfo>(UIAsyncListenerPolicy.getUIReadyFirePolicy(this)) {
        @Override
        protected void handleEvent(LastSeenInfo lastSeenInfo) {
            // The manager reports every contact; only this chat's peer changes the action bar.
            if (_jid.equals(lastSeenInfo.getContactJid())) {
                _actionBar.updateLastSeenDetails(lastSeenInfo);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before any use of the @Inject fields, including _activeChatsService
        // a few lines below.
        GotoApp.getTeamComponent().inject(this);

        String jidString = getIntent().getStringExtra(EXTRA_JID);
        // A missing extra, or a null from Jid.getJid, ends the activity before any view or
        // listener is set up.
        _jid = jidString == null ? null : Jid.getJid(jidString);
        if (_jid == null) {
            _logger.warn("Chat opened without a valid jid: {}", jidString);
            finish();
            return;
        }
        _logger.debug("Opening chat: {}, from: {}", _jid, getIntent().getStringExtra(EXTRA_OPENED_FROM));
        // The return value is unused; the call is made so that an active chat exists for this jid
        // as soon as it is opened.
        _activeChatsService.getOrCreateActiveChat(_jid);
        // Present only when the chat is opened from a special notification; the event is sent each
        // time onCreate runs with this intent, including after recreation.
        SpecialNotificationManager.SpecialNotificationData specialNotificationData =
                getIntent().getParcelableExtra(EXTRA_SPECIAL_NOTIFICATION);
        if (specialNotificationData != null) {
            _specialNotificationEventsManager.sendChatTabOpenedFromPresenceNotificationEvent(specialNotificationData);
        }

        // The order matters: createContentView assigns _actionBar and _suggestionsList, which
        // initActionBar and initSuggestionsList then use.
        setContentView(createContentView());
        initActionBar();
        initSuggestionsList();
        // Group chats get a mention list built for their jid; every other chat passes null.
        if (_jid.getJidType() == Jid.JidType.GROUP) {
            _cachedChannelMentionFilterProvider.initMentionList(_jid);
        } else {
            _cachedChannelMentionFilterProvider.initMentionList(null);
        }

        // A one-to-one chat may be closed to this user by the team's direct-message policy; the
        // compose and message fragments are added only once the chat is allowed. On recreation the
        // fragment manager restores both fragments itself.
        _chatValidator.validate(_jid, () -> {
            // Fragment work is posted to the UI thread. By the time it runs, the activity may be
            // finishing or past onSaveInstanceState, and committing a transaction then would
            // throw, hence the three checks.
            runOnUiThread(() -> {
                if (savedInstanceState == null && !isFinishing() && !getSupportFragmentManager().isStateSaved()) {
                    addFragments();
                }
            });
            // The validator takes Kotlin functions that return Unit, so each callback returns
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        }, () -> {
            // When the chat is denied, a toast explains why and the activity closes; no fragment
            // is ever added.
            runOnUiThread(() -> {
                _logger.info("Chat not allowed by the team's direct message policy: {}", _jid);
                showToast(R.string.chat_not_allowed);
                finish();
            });
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String jidString = intent.getStringExtra(EXTRA_JID);
        // Another chat opened over this one (CLEAR_TOP) replaces it rather than stacking.
        if (jidString != null && !Jid.getJid(jidString).equals(_jid)) {
            // Finishing first and then starting the new intent gives the other jid a fresh
            // onCreate, so nothing set up for the old chat carries over; an intent for the same
            // jid, or one without a jid, is ignored.
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guards the early-finish path in onCreate, where the action bar and the listeners were
        // never set up.
        if (_jid == null) {
            return;
        }
        // Registering first and then reading the current state means the bar is right at once,
        // without waiting for the next change event.
        _teamSynchronizer.addWeaklyReferencedSyncStateHandLer(_syncStateHandler);
        _actionBar.checkForAppSyncAndUpdate(_teamSynchronizer.getAppSyncState());
        // Last seen applies only to one-to-one chats with a person. Any cached value is shown at
        // once, and fetch then asks for a newer one, which arrives through _lastSeenHandler.
        if (_jid.getJidType() == Jid.JidType.INDIVIDUAL && !_meBotService.isMeBot(_jid)) {
            _lastSeenManager.addLastSeenListener(_lastSeenHandler);
            Optional<LastSeenInfo> lastSeenInfo = _lastSeenManager.getLastSeenInfo(_jid);
            if (lastSeenInfo.isPresent()) {
                _actionBar.updateLastSeenDetails(lastSeenInfo.get());
            }
            _lastSeenManager.fetch(_jid);
        }
    }

    @Override
    protected void onStop() {
        if (_jid == null) {
            super.onStop();
            return;
        }
        _teamSynchronizer.removeSyncStateHandler(_syncStateHandler);
        _lastSeenManager.removeLastSeenListener(_lastSeenHandler);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Only a real close reports the chat as closed; a configuration change destroys the
        // activity without finishing it, so no event is sent.
        if (isFinishing() && _jid != null) {
            _chatEvents.chatClosed();
        }
        // _actionBar is null when onCreate stopped before building the view.
        if (_actionBar != null) {
            _actionBar.removeHeaderClickedListener(_headerClickedHandler);
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of each gesture counts, so a swipe raises the event once rather
        // than on every move.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            _userInteractionEvent.raiseEvent(null);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Captioned images come back from the picker that a direct share of images started; they
        // are sent to this chat only.
        if (requestCode == REQUEST_SHARE_IMAGES && resultCode == RESULT_OK && data != null) {
            @SuppressWarnings("unchecked")
            List selectedImages = (List) data.getSerializableExtra("images_and_captions");
            if (selectedImages != null) {
                _sharedMediaUtil.sendImages(Collections.singleton(_jid), selectedImages);
            }
        }
    }

    public void showTitle(String title) {
        _actionBar.showTitle(title);
    }

    public void hideTitle() {
        _actionBar.hideTitle();
    }

    /**
     * "N members • Created by X" for a channel; the creator is "You" when it is the signed-in user
     * and the unknown-contact name when not known.
     */
    public static String getMemberCountAndCreatedByText(int memberCount, @Nullable Jid creatorJid,
                                                        TeamProfileService teamProfileService,
                                                        ContactsService contactsService) {
        // Uses the application context, because this method is static and needs no activity.
        android.content.Context context = GotoApp.getAppComponent().getApplicationContext();
        String createdByName = null;
        if (creatorJid != null) {
            // Compared by bare jid, so the signed-in user matches whatever resource the creator
            // jid carries.
            if (creatorJid.getBareJid().equals(teamProfileService.getUserJid().getBareJid())) {
                createdByName = DisplayStrings.getStringYou(context);
            } else {
                // Only the result available right now is used; if the contact is absent, this
                // call's text carries no creator name.
                Optional<ContactWithPresence> creator = contactsService.getCachedContactForJid(creatorJid,
                        ContactsService.CacheRepopulationStrategy.DB_AND_NETWORK);
                if (creator.isPresent()) {
                    createdByName = creator.get().getFullName();
                }
            }
        }
        return DisplayStrings.getMemberCountAndCreatedByString(context, memberCount, createdByName);
    }

    /**
     * The items whose name, or a word of it, starts with the typed text; accents and case are
     * ignored and an empty text matches every item. The order of the given list is kept.
     */
    static <T extends MentionItem> List<T> filterMentionItems(List<T> mentionItems, String typedText) {
        // Trimming, lowercasing and stripping accents turn, for example, "  Élan " into "elan".
        // The name side is taken from getNormalizedName as it comes, so a match depends on that
        // name being normalized the same way.
        String query = StringUtils.stripAccents(typedText.trim().toLowerCase());
        List<T> matches = new ArrayList<>();
        for (T mentionItem : mentionItems) {
            // With the query "sm", "john smith" matches through its second word; "oh" does not
            // match "john", since only the start of a word counts.
            if (query.isEmpty() || matchesWordStart(mentionItem.getNormalizedName(), query)) {
                matches.add(mentionItem);
            }
        }
        return matches;
    }

    private static boolean matchesWordStart(String normalizedName, String query) {
        // The whole-name check covers queries that contain spaces: "john s" can't match any single
        // word, but it matches "john smith" as a prefix.
        if (normalizedName.startsWith(query)) {
            return true;
        }
        for (String word : normalizedName.split("\\s+")) {
            if (word.startsWith(query)) {
                return true;
            }
        }
        return false;
    }

    // ChatFragmentController

    @Override
    public void setOpenedMessage(AttachmentMessageItem message) {
        _openedAttachmentMessage = message;
    }

    @Override
    public Optional<AttachmentMessageItem> getOpenedAttachmentMessage() {
        return Optional.fromNullable(_openedAttachmentMessage);
    }

    @Override
    public void addUserInteractionListener(EventHandler<Void> callback) {
        _userInteractionEvent.addEventHandler(callback);
    }

    @Override
    public void removeUserInteractionListener(EventHandler<Void> callback) {
        _userInteractionEvent.removeEventHandler(callback);
    }

    // ActionConfigControllerProvider

    @Override
    public IActionConfigController getActionConfigController() {
        // Builds a new controller on every call, bound to this activity and the current jid.
        return new ChatpaneActionConfigController(this, _jid);
    }

    // IntegrationsVisibilityController

    /**
     * Apps, slash commands and attachment pickers are offered in every chat but the me-bot's.
     */
    @Override
    public boolean shouldShowIntegrations() {
        return !_meBotService.isMeBot(_jid);
    }

    // ChatFragment.ChatListRefreshedListener

    @Override
    public void onChatListRefreshed(List<ActiveChatMessage> allMessages) {
        _logger.debug("chat list refreshed for {}: {} messages", _jid, allMessages.size());
    }

    // ChatFragment.ReplyListener

    @Override
    public void onReplyClicked(Message message, ReplySource replySource) {
        // The reply is reported even when the input fragment isn't added yet, for example while
        // the chat is still being validated; in that case no preview is shown.
        _replyEvents.replyMessageActionPressed(_jid, replySource);
        ChatPaneInputFragment inputFragment = getInputFragment();
        if (inputFragment != null) {
            inputFragment.showReplyPreview(message, replySource);
        }
    }

    // ChatPaneInputFragment.MentionSuggestionsController

    @Override
    public void onSuggestMentions(String suggestedText, MentionSpanInfo.MentionSpanType mentionSpanType) {
        // Stored before the dispatch, so that observeMentionItems can discard results for older
        // text.
        _pendingMentionText = suggestedText;
        // Channel mentions work in any chat, but user mentions work only in groups, since the
        // candidates come from the group's members; any other case clears the pending text and
        // hides the mention list.
        if (mentionSpanType == MentionSpanInfo.MentionSpanType.CHANNEL) {
            suggestChannels(suggestedText);
        } else if (mentionSpanType == MentionSpanInfo.MentionSpanType.USER && _jid.getJidType() == Jid.JidType.GROUP) {
            suggestGroupMembers(suggestedText);
        } else {
            stopSuggestingMentions();
        }
    }

    @Override
    public void stopSuggestingMentions() {
        _pendingMentionText = null;
        // Hides the list only when it shows mentions, so ending a mention doesn't close an open
        // slash command list.
        if (_suggestionsList.getAdapter() == _mentionsAdapter) {
            hideSuggestions();
        }
    }

    // SlashCommandHandler.SlashCommandController

    @Override
    public void displaySlashCommands(List<Integration> slashCommandIntegrations) {
        // Replaces any mention list on screen, because the list holds one adapter at a time.
        _slashCommandAdapter.setSlashCommandIntegrations(slashCommandIntegrations);
        showSuggestions(_slashCommandAdapter);
    }

    @Override
    public void hideSlashCommands() {
        // Same rule as stopSuggestingMentions: mention suggestions on screen are left alone.
        if (_suggestionsList.getAdapter() == _slashCommandAdapter) {
            hideSuggestions();
        }
    }

    // ChatPaneInputFragment.TwilioSlashCommandHandler

    /**
     * Starts a video call in a new room the server makes for this chat, unless a call is already
     * going on.
     */
    @Override
    public void handleSlashCommand() {
        // Only one call at a time is allowed: an ongoing call blocks creating another room.
        if (_roomManagerFactory.getCurrentRoomManager().hasOngoingCall()) {
            showToast(R.string.error_message_joining_multiple_conference_call);
            return;
        }
        CrashOnExceptionFutures.addCallback(GotoApp.getTeamComponent().getVulcanService().createRoom(_jid, false, false),
                new FutureCallback<CreateRoomResponse>() {
            @Override
            public void onSuccess(CreateRoomResponse room) {
                // The call screen gets the room id from the server's response and this chat's bare
                // jid.
                Intent intent = new Intent(ChatActivity.this, VideoConferenceActivity.class);
                intent.putExtra(VideoConferenceActivity.ROOM_NAME, room.getRoomId());
                intent.putExtra(VideoConferenceActivity.CHAT_JID, _jid.getBareJid());
                startActivity(intent);
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.warn("could not create a video room for {}", _jid, t);
                runOnUiThread(() -> showToast(R.string.cannot_open_video_call_link));
            }
        });
    }

    // ChatPaneInputFragment.ConnectingStateProvider

    @Override
    public boolean isConnectionStateShown() {
        return _actionBar.isConnectingProgressBarShown();
    }

    private View createContentView() {
        // Stacks the toolbar, the weighted chat container, the hidden suggestions list and the
        // input container from top to bottom.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        Toolbar toolbar = new Toolbar(this);
        // Zero insets let the custom action bar span the full width of the toolbar.
        toolbar.setContentInsetsAbsolute(0, 0);
        _actionBar = new ChatPaneActionBar(this);
        toolbar.addView(_actionBar, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout chatContainer = new FrameLayout(this);
        // Fixed ids, so that on recreation the fragment manager finds the containers it restores
        // the two fragments into.
        _chatContainerId = R.id.fragment_container;
        chatContainer.setId(_chatContainerId);
        // A height of 0 with weight 1 makes the message list take all the space the other three
        // rows leave.
        root.addView(chatContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        _suggestionsList = new ListView(this);
        // Hidden until showSuggestions; it sits just above the compose box.
        _suggestionsList.setVisibility(View.GONE);
        root.addView(_suggestionsList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout inputContainer = new FrameLayout(this);
        _inputContainerId = R.id.container;
        inputContainer.setId(_inputContainerId);
        root.addView(inputContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // initActionBar later turns off the default title, so only ChatPaneActionBar's own title
        // shows.
        setSupportActionBar(toolbar);
        return root;
    }

    private void initActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        _actionBar.setActivity(this);
        _actionBar.setContact(_jid);
        _actionBar.addHeaderClickedListener(_headerClickedHandler);
    }

    private void initSuggestionsList() {
        _mentionsAdapter = new MentionsAdapter(this);
        _slashCommandAdapter = new SlashCommandAdapter(this);
        // One click listener serves both adapters and tells them apart by the adapter the list
        // holds at click time. A click puts the item into the compose box and then closes the
        // list.
        _suggestionsList.setOnItemClickListener((parent, view, position, id) -> {
            ChatPaneInputFragment inputFragment = getInputFragment();
            // Before the fragments are added, for example while validation is pending, clicks are
            // ignored.
            if (inputFragment == null) {
                return;
            }
            if (parent.getAdapter() == _mentionsAdapter) {
                inputFragment.appendMentionItem(_mentionsAdapter.getItem(position));
            } else {
                Integration integration = _slashCommandAdapter.getItem(position);
                inputFragment.setSlashCommand(integration.getSlashCommand().getCommand());
            }
            hideSuggestions();
        });
    }

    private void addFragments() {
        Intent intent = getIntent();
        // May be absent; it is passed to the chat fragment as it comes.
        ResponsivenessTracker.Task chatOpenTask = intent.getParcelableExtra(EXTRA_TASK);
        ChatFragment chatFragment = ChatFragmentBuilder.newChatFragment(_jid.getFullJid(), chatOpenTask);

        Bundle inputArgs = new Bundle();
        inputArgs.putString(EXTRA_JID, _jid.getFullJid());
        String text = intent.getStringExtra(EXTRA_TEXT);
        // A direct share counts only when the intent also carries shared content; its text, if
        // any, replaces EXTRA_TEXT.
        if (intent.getBooleanExtra(EXTRA_DIRECT_SHARE, false) && SharedMediaUtil.isShareIntent(intent)) {
            text = handleDirectShare(intent);
        }
        // Empty or null text is left out of the arguments, so the compose box starts blank.
        if (!TextUtils.isEmpty(text)) {
            inputArgs.putString(EXTRA_TEXT, text);
        }
        ChatPaneInputFragment inputFragment = new ChatPaneInputFragment();
        inputFragment.setArguments(inputArgs);

        // One transaction adds both fragments, so they attach together; the tags let
        // getInputFragment find the compose fragment later, including after recreation.
        getSupportFragmentManager().beginTransaction()
                .add(_chatContainerId, chatFragment, CHAT_FRAGMENT_TAG)
                .add(_inputContainerId, inputFragment, INPUT_FRAGMENT_TAG)
                .commit();
    }

    /**
     * Shared text goes into the compose box (and is returned); shared images go through the image
     * picker for captions; other shared files are sent at once.
     */
    private @Nullable String handleDirectShare(Intent intent) {
        switch (SharedMediaUtil.getSharedMediaType(intent)) {
            case TEXT:
                return SharedMediaUtil.getTextFromShareIntent(intent);
            case IMAGE:
                SharedMediaUtil.startImagePickerActivity(ChatpaneActionConfigController.getPeerName(_jid),
                        SharedMediaUtil.getUriFromShareIntent(intent), SharedMediaUtil.getTextFromShareIntent(intent),
                        this, REQUEST_SHARE_IMAGES);
                return null;
            default:
                List<Uri> uris = new ArrayList<>();
                // Null uris are dropped before the files are sent.
                for (Uri uri : SharedMediaUtil.getUriFromShareIntent(intent)) {
                    if (uri != null) {
                        uris.add(uri);
                    }
                }
                _sharedMediaUtil.processAndSendFiles(uris, Collections.singleton(_jid));
                return null;
        }
    }

    private void suggestChannels(final String suggestedText) {
        ListenableFuture<List<ChannelMentionItem>> channelsFuture = _cachedChannelMentionFilterProvider.getTaggableGroupsListFuture();
        observeMentionItems(channelsFuture, suggestedText);
    }

    private void suggestGroupMembers(final String suggestedText) {
        // Both services are fetched from the team component each time member suggestions are
        // requested.
        final GroupService groupService = GotoApp.getTeamComponent().getGroupService().get();
        final ContactsService contactsService = GotoApp.getTeamComponent().getContactsService().get();
        // @online and @all come first, and filterMentionItems keeps that order, so when they match
        // they are listed above the members.
        ListenableFuture<List<MentionItem>> membersFuture = CrashOnExceptionFutures.transform(groupService.getGroupMembers(_jid),
                (com.google.common.base.Function<List<GroupMember>, List<MentionItem>>) groupMembers -> {
                    List<MentionItem> mentionItems = new ArrayList<>();
                    mentionItems.add(_mentionItemFactory.createAtOnlineMentionItem());
                    mentionItems.add(_mentionItemFactory.createAtAllMentionItem());
                    for (GroupMember groupMember : groupMembers) {
                        Optional<ContactWithPresence> contact = contactsService.getCachedContactForJid(groupMember.getJid(),
                                ContactsService.CacheRepopulationStrategy.DB_AND_NETWORK);
                        // Members not yet known to the contacts cache can't be named, so they are left out.
                        if (contact.isPresent() && !_meBotService.isMeBot(groupMember.getJid())) {
                            // The me-bot is never offered as a mention, even when it is a member
                            // of the group.
                            mentionItems.add(MentionItemFactory.createAffiliateMentionItem(contact.get().getFullName(),
                                    contact.get().isGuest(), contact.get().getAvatarUrl(), groupMember.getJid()));
                        }
                    }
                    return mentionItems;
                });
        observeMentionItems(membersFuture, suggestedText);
    }

    private <T extends MentionItem> void observeMentionItems(ListenableFuture<List<T>> itemsFuture, final String suggestedText) {
        // A loading row is shown only while the future is still pending; a future that is already
        // done skips it.
        if (!itemsFuture.isDone()) {
            _mentionsAdapter.setMentionItems(Collections.singletonList(_mentionItemFactory.createLoadingMentionItem()));
            showSuggestions(_mentionsAdapter);
        }
        CrashOnExceptionFutures.addCallback(itemsFuture, new FutureCallback<List<T>>() {
            @Override
            public void onSuccess(List<T> items) {
                runOnUiThread(() -> {
                    // A later keystroke may have moved on to other text or ended the mention.
                    if (isFinishing() || !suggestedText.equals(_pendingMentionText)) {
                        return;
                    }
                    // Copied into a List<MentionItem>, because T may be a subtype such as
                    // ChannelMentionItem and the adapter takes the base type.
                    List<MentionItem> matches = new ArrayList<>(filterMentionItems(items, suggestedText));
                    // No match hides the list rather than showing an empty one; for example, "zz"
                    // with no name or word starting with "zz" closes it.
                    if (matches.isEmpty()) {
                        hideSuggestions();
                    } else {
                        _mentionsAdapter.setMentionItems(matches);
                        showSuggestions(_mentionsAdapter);
                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.warn("could not fetch mention suggestions for {}", _jid, t);
                runOnUiThread(() -> hideSuggestions());
            }
        });
    }

    private void showSuggestions(android.widget.ListAdapter adapter) {
        // The adapter is set only when it changes, so that repeated keystrokes don't reset the
        // list each time.
        if (_suggestionsList.getAdapter() != adapter) {
            _suggestionsList.setAdapter(adapter);
        }
        _suggestionsList.setVisibility(View.VISIBLE);
    }

    private void hideSuggestions() {
        _suggestionsList.setVisibility(View.GONE);
        // Clearing the adapter is what lets stopSuggestingMentions and hideSlashCommands tell
        // which kind of suggestion, if any, is on screen.
        _suggestionsList.setAdapter(null);
    }

    private @Nullable ChatPaneInputFragment getInputFragment() {
        // Null before the fragments are added, or when the tag holds some other fragment.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(INPUT_FRAGMENT_TAG);
        return fragment instanceof ChatPaneInputFragment ? (ChatPaneInputFragment) fragment : null;
    }
}
