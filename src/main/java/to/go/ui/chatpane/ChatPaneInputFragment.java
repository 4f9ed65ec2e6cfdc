/*
 * Runs the message composer of a chat pane: it keeps a per-chat draft across pauses, sends typed
 * text as a plain or reply message or runs it as a slash command, and forwards picked images,
 * files, videos, audio notes and stickers to the active chat. A text watcher tracks where the
 * caret lands after each edit and scans left from it for an "@" or "#" trigger. It asks the host
 * activity for mention suggestions, and appendMentionItem later swaps the typed fragment for a
 * mention span. onCreate casts the host activity to several callback interfaces, so the activity
 * must implement all of them. Sending and typing-state updates are queued as background tasks.
 */
package to.go.ui.chatpane;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.medusa.events.MedusaEvent;
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView;
import olympus.clients.messaging.businessObjects.message.mention.Mention;

import org.apache.commons.lang3.StringUtils;

import to.go.R;
import to.go.garroLia.ActiveChat;
import to.go.garroLia.ActiveChatsService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.TeamSynchronizer;
import to.go.talrolor.analytics.uiAnalytics.AppEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatEvents;
import to.go.talrolor.analytics.uiAnalytics.ReplyEvents;
import to.go.talrolor.analytics.uiAnalytics.ReplySource;
import to.go.talrolor.medusa.MedusaService;
import to.go.talrolor.settings.SettingsStore;
import to.go.talrolor.utils.ContentMsgFormatter;
import to.go.talrolor.web.IntegrationWidgetLoadedEventManager;
import to.go.beltarel.ChatStateManager;
import to.go.zentarel.businessObjects.Contact;
import to.go.selsabex.SelectedImageData;
import to.go.welrira.WelriRaParser;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.calbenex.ClientEventFactory;
import to.go.calbenex.IntegrationsService;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.calbenex.client.response.AttachmentPickerButton;
import to.go.calbenex.client.response.SlashCommand;
import to.go.elrivik.Sticker;
import to.go.ui.BaseChatComposeInputFragment;
import to.go.ui.BaseChatInputFragment;
import to.go.ui.VoiceRecorder.VoiceMessageRecorder;
import to.go.ui.actionConfig.ActionConfigService;
import to.go.ui.chatpane.mentions.LoadingMentionItem;
import to.go.ui.chatpane.mentions.MentionItem;
import to.go.ui.chatpane.mentions.MentionSpanInfo;
import to.go.ui.chatpane.slashCommands.SlashCommandHandler;
import to.go.ui.chatpane.viewModels.ReplyInfo;
import to.go.ui.chatpane.viewModels.ReplyViewModel;
import to.go.ui.contentpicker.activities.ImagePickerActivity;
import to.go.ui.stickers.StickerKeyboard;
import to.go.ui.utils.BackgroundTaskService;
import to.go.pelrivio.UserProfileService;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.text.utils.TextUtils;

public class ChatPaneInputFragment extends BaseChatComposeInputFragment {
    /**
     * Logger trimmed under the "chatpane" tag; it is used for the many debug traces of mention
     * offsets below.
     */
    private static final Logger _logger = LoggerFactory.getTrimmer(ChatPaneInputFragment.class, "chatpane");
    /**
     * Appended after every inserted mention. It is also the character that stops the backward scan
     * in suggestMentionsIfRequired, so text typed after a finished mention does not start a new
     * suggestion.
     */
    private static final char MENTION_SUFFIX_CHAR = ' ';

    /**
     * Static, so drafts are shared by every instance of this fragment and outlive a single
     * fragment, keyed by chat Jid. The initial capacity of 10 is not a limit.
     */
    private static final Map<Jid, SpannableString> _draftStore = new HashMap<>(10);

    /**
     * This field and the injected fields below it are filled by the inject call in onCreate and
     * are null before it runs.
     */
    ActiveChatsService _activeChatsService;
    UserProfileService _userProfileService;
    SettingsStore _settingsStore;
    ChatStateManager _chatStateManager;
    ChatEvents _chatEvents;
    ReplyEvents _replyEvents;
    ReplyViewModel _replyViewModel;

    private Jid _activeChatJid;
    private ActiveChat _activeChat;
    /**
     * A plain Object used only as a marker span over the partially typed mention.
     * suggestMentionsIfRequired sets it, every onTextChanged removes it, and appendMentionItem
     * consumes it.
     */
    private Object _onGoingMention;
    private MentionSuggestionsController _mentionSuggestionsController;
    private SlashCommandHandler _slashCommandHandler;
    private IntegrationsVisibilityController _integrationsVisibilityController;
    private ActionConfigControllerProvider _actionConfigControllerProvider;

    /**
     * Injected id that executeSlashCommand compares, ignoring case, with an integration id to send
     * that command to the activity's handler instead of an action config.
     */
    @IntegrationsService.TwilioAppId
    String _twilioAppId;
    AppEvents _appEvents;
    MedusaService _medusaService;
    TeamSynchronizer _teamSynchronizer;
    IntegrationsService _integrationsService;
    ReplyInfoParser _replyInfoParser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, since getOrCreateActiveChat and SlashCommandHandler below use injected
        // services.
        GotoApp.getTeamComponent().inject(this);

        _activeChatJid = Jid.getJid(getArguments().getString("chatactivity_jid"));
        if (getArguments().containsKey("chatactivity_text")) {
            saveDraft(new SpannableString(getArguments().getString("chatactivity_text")));
        }
        _activeChat = _activeChatsService.getOrCreateActiveChat(_activeChatJid);
        _mentionSuggestionsController = (MentionSuggestionsController) getActivity();
        _slashCommandHandler = new SlashCommandHandler(_integrationsService,
                (SlashCommandHandler.SlashCommandController) getActivity());
        _twilioSlashCommandHandler = (TwilioSlashCommandHandler) getActivity();
        _actionConfigControllerProvider = (ActionConfigControllerProvider) getActivity();
        _integrationsVisibilityController = (IntegrationsVisibilityController) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewDataBoundRootView = super.onCreateView(inflater, container, savedInstanceState);
        _viewDataBinding.setViewModel(_replyViewModel);
        return viewDataBoundRootView;
    }

    @Override
    public void onPause() {
        saveDraft();
        _voiceMessageRecorder.removeStateChangeListener(_voiceButtonStateChangeListener);
        super.onPause();
    }

    /**
     * An empty composer deletes the chat's draft rather than storing an empty string, so
     * retrieveDraft then leaves the field untouched. Otherwise a fresh SpannableString copy, spans
     * included, is stored.
     */
    private void saveDraft() {
        SpannableString editTextSpannable = getEmojiEditTextSpannable();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(editTextSpannable);
        if (spannableStringBuilder.length() == 0) {
            _draftStore.remove(_activeChatJid);
        } else {
            saveDraft(new SpannableString(spannableStringBuilder));
        }
    }

    /**
     * Overwrites any earlier draft for the same chat; _activeChatJid must already be set, or the
     * entry lands under a null key.
     */
    private void saveDraft(SpannableString spannableString) {
        _draftStore.put(_activeChatJid, spannableString);
    }

    @Override
    public void onResume() {
        super.onResume();
        retrieveDraft();
        _voiceMessageRecorder.addStateChangeListener(_voiceButtonStateChangeListener);
    }

    /**
     * If the slash-command list is on screen, the field is cleared first so the command text is
     * not sent as the reply body.
     */
    public void showReplyPreview(Message message, ReplySource replySource) {
        if (isCurrentlyDisplayingSlashCommands()) {
            _editText.setText(null);
        }
        ReplyInfo replyInfo = _replyInfoParser.getReplyInfo(message, replySource);
        showReplyView(replyInfo);
    }

    /**
     * True only when integrations are allowed and the handler decides the current text should show
     * commands.
     */
    private boolean isCurrentlyDisplayingSlashCommands() {
        return _integrationsVisibilityController.shouldShowIntegrations() &&
                _slashCommandHandler.displaySlashCommands(_editText.getText().toString());
    }

    /**
     * Puts the caret after the last character so typing continues at the end of the restored
     * draft.
     */
    private void retrieveDraft() {
        if (_draftStore.containsKey(_activeChatJid)) {
            SpannableString text = _draftStore.get(_activeChatJid);
            _editText.setMessage(text);
            _editText.setSelection(text.length());
        }
    }

    @Override
    protected void handleRequestOpenImagePicker(List<SelectedImageData> selectedImages) {
        ImagePickerActivity.ImagesData imagesData = new ImagePickerActivity.ImagesData(selectedImages);
        if (!imagesData.getImages().isEmpty()) {
            String path = selectedImages.get(0).getImagePath();
            _chatEvents.fileShared(path);
            _activeChatsService.sendImages(_activeChatJid, imagesData.getImages(),
                    new ContentMsgFormatter.ImageMsgFormatter(getActivity()),
                    imagesData.getCaptions(), imagesData.getCompression());
        }
    }

    @Override
    protected void handleRequestOpenFilePicker(List<String> selectedFiles) {
        sendFiles(selectedFiles);
    }

    @Override
    protected void handleRequestVideoPicker(List<String> filePaths) {
        if (_settingsStore.isVideoCompressionEnabled()) {
            _videoCompressor.transcodeVideos(filePaths);
        } else {
            sendFiles(filePaths);
        }
    }

    @Override
    public void onAllVideosCompressed(List<String> compressedVideoFilePaths) {
        super.onAllVideosCompressed(compressedVideoFilePaths);
        sendFiles(compressedVideoFilePaths);
    }

    /**
     * Each path is logged and sent as its own file message, in list order; an empty list sends
     * nothing.
     */
    private void sendFiles(List<String> filePaths) {
        for (String filePath : filePaths) {
            _chatEvents.fileShared(filePath);
            _activeChatsService.sendFile(
                    _activeChat, filePath, new ContentMsgFormatter.FileMsgFormatter(getActivity()));
        }
    }

    @Override
    protected void handleOnAudioRecorded(String audioPath) {
        _chatEvents.audioNoteShared(audioPath);
        _activeChatsService.sendFile(
                _activeChat, audioPath, new ContentMsgFormatter.AudioMsgFormatter(getActivity()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void appendMentionItem(MentionItem mentionItem) {
        if (mentionItem instanceof LoadingMentionItem)
            return;
        if (_onGoingMention != null) {
            Editable editable = _editText.getText();
            int mentionSpanStart = editable.getSpanStart(_onGoingMention);
            int mentionSpanEnd = editable.getSpanEnd(_onGoingMention);
            _logger.debug("found ongoingMention from {} to {}", mentionSpanStart, mentionSpanEnd);
            // The marker is dropped before the replace, because the replace fires the text
            // watcher, which would otherwise remove it again and build a new one. Here the
            // watcher's caret lands after the appended space, so its scan stops at once and
            // suggestions are closed.
            editable.removeSpan(_onGoingMention);
            _onGoingMention = null;

            EditTextMentionSpan span = new EditTextMentionSpan(mentionItem, getActivity());
            String displayString = span.getMentionDisplayString();

            _logger.debug("replacing [{}..{}] {} with {}",
                    mentionSpanStart, mentionSpanEnd, _editText.getText().subSequence(mentionSpanStart, mentionSpanEnd + 1).toString(), displayString);

            editable.replace(mentionSpanStart, mentionSpanEnd + 1, displayString + MENTION_SUFFIX_CHAR);
            int end = mentionSpanStart + displayString.length();
            _logger.debug("setting mention span {} to {}", mentionSpanStart, end);
            // The mention span ends before the appended space, so the space stays ordinary text.
            editable.setSpan(span, mentionSpanStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Example: "remind" becomes "/remind " with the caret at 8, ready for arguments.
     */
    public void setSlashCommand(final String message) {
        String slashCommandMessage = "/" + message + " ";
        _editText.setText(slashCommandMessage);
        _editText.setSelection(slashCommandMessage.length());
    }

    /**
     * Re-runs slash-command and mention detection on the current text without editing it. It
     * reuses the caret location saved by the last beforeTextChanged.
     */
    public void forceOnTextChanged() {
        _customTextWatcher.onTextChanged(_editText.getText(), 0, 0, 0);
    }

    @Override
    protected void initTextWatchers() {
        _editText.addTextChangedListener(_customTextWatcher);
        _editText.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                fireUserStoppedTyping();
            }
        });
        _editText.setOnEditorActionListener(
                (v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        onSendClicked();
                        return true;
                    }
                    return false;
                }
        );
    }

    @Override
    protected StickerKeyboard.OnClickListener getStickerClickListener() {
        return this::sendSticker;
    }

    @Override
    protected void onSendClicked() {
        super.onSendClicked();
        checkAndSendDoorConnectingEvent();
        String message = _editText.getMessage();
        Integration slashCommandIntegration = _slashCommandHandler.getSlashCommandFromInputText(message);
        if (slashCommandIntegration != null && !isReplyPopupShown()) { // Execute command
            executeSlashCommand(slashCommandIntegration);
        } else { // Send Message
            sendMessage();
        }
        hideReplyView();
        _draftStore.remove(_activeChatJid);
        _editText.setText(null);
    }

    /**
     * Reports a send attempted while the stream is still connecting, with whether the activity
     * shows that state. The host must implement ConnectingStateProvider, or the cast throws in
     * this case only.
     */
    private void checkAndSendDoorConnectingEvent() {
        TeamSynchronizer.AppSyncState appSyncState = _teamSynchronizer.getAppSyncState();
        if (appSyncState == TeamSynchronizer.AppSyncState.STREAM_CONNECTING) {
            MedusaEvent medusaEvent = new MedusaEvent("door_not_ready");
            medusaEvent.addCustomProperty(
                    "connecting_state_shown",
                    ((ConnectingStateProvider) getActivity()).isConnectionStateShown()
            );
            _medusaService.send(medusaEvent);
        }
    }

    interface ConnectingStateProvider {
        boolean isConnectionStateShown();
    }

    @Override
    protected void onShareClicked() {
        showContentPickerDialog(_integrationsVisibilityController.shouldShowIntegrations(), true);
    }

    @Override
    protected ListenableFuture<String> getRecipientNameForImagePicker() {
        if (_activeChatJid.getJidType() == Jid.JidType.GROUP) {
            return CrashOnExceptionFutures.transform(_groupService.get().getGroupDetails(_activeChatJid),
                    (Function<GroupDetails, String>) groupDetails -> {
                _logger.debug("Received contact:{} for Jid:{}", groupDetails, _activeChat);
                return (groupDetails != null) ? groupDetails.getProfile().getName() : null;
            });
        }
        return CrashOnExceptionFutures.transform(_contactsService.get().getContactForJid(_activeChatJid),
                (Function<Contact, String>) contact -> {
            _logger.debug("Received contact:{} for Jid:{}", contact, _activeChat);
            return (contact != null) ? contact.getFullName() : null;
        });
    }

    @Override
    public void onIntegration(String legacyGoId) {
        super.onIntegration(legacyGoId);
        Optional<Integration> optIntegration = _integrationsService.getCachedIntegrationById(legacyGoId);
        if (optIntegration.isPresent()) {
            Integration integration = optIntegration.get();
            AttachmentPickerButton attachmentPickerButton = integration.getAttachmentPickerButton();
            ActionConfigService service = new ActionConfigService(attachmentPickerButton.getActionConfig(), integration,
                    _actionConfigControllerProvider.getActionConfigController());
            ClientEventFactory clientEventFactory = _integrationsService.getClientEventFactory();
            String locale = _integrationsService.getCachedLocale();

            service.performAction(clientEventFactory.getAttachmentPickerButtonClickEvent(_activeChatJid,
                    ChatpaneActionConfigController.getPeerName(_activeChatJid), locale),
                    IntegrationWidgetLoadedEventManager.OpenWidgetSource.ATTACHMENT_PICKER);
            _appEvents.openedFromAttachmentpicker(integration.getId(), integration.getName());
        } else {
            _logger.error("Integration not found for id: {}", legacyGoId);
        }
    }

    private TwilioSlashCommandHandler _twilioSlashCommandHandler;

    interface TwilioSlashCommandHandler {
        public void handleSlashCommand();
    }

    /**
     * Other integrations get the text after the command: the first getCommand().length()+1
     * characters are dropped and the rest is trimmed. With a 4-character command, input "/poll
     * Lunch?" keeps "Lunch?".
     */
    private void executeSlashCommand(Integration integration) {
        SlashCommand slashCommand = integration.getSlashCommand();
        if (integration.getId().equalsIgnoreCase(_twilioAppId)) {
            _twilioSlashCommandHandler.handleSlashCommand();
        } else {
            ActionConfigService service = new ActionConfigService(slashCommand.getActionConfig(), integration,
                    _actionConfigControllerProvider.getActionConfigController());
            String message = _editText.getMessage().substring(slashCommand.getCommand().length() + 1).trim();
            ClientEventFactory clientEventFactory = _integrationsService.getClientEventFactory();
            service.performAction(clientEventFactory.getExecuteSlashCommandEvent(slashCommand.getCommand(), message,
                    _activeChatJid, ChatpaneActionConfigController.getPeerName(_activeChatJid),
                    _integrationsService.getCachedLocale()),
                    IntegrationWidgetLoadedEventManager.OpenWidgetSource.SLASH_COMMAND);
            _appEvents.openedFromSlashcommand(integration.getId(), integration.getName());
        }
    }

    /**
     * Mentions come from the spans that are in the field at send time. The reply check picks
     * between a reply send and a plain send; only the plain path extracts a web URL for previews.
     */
    private void sendMessage() {
        String message = getEmojiEditTextContent();
        EditTextMentionSpan[] mentionSpans = getEditTextMentionSpans(_editText.getText());
        List<Mention> mentions = BaseChatInputFragment.getMentions(mentionSpans);
        if (mentions.size() > 0) {
            _chatEvents.mentionsUsed(mentions.size());
        }

        if (isReplyPopupShown()) {
            _replyEvents.replySent(_activeChatJid, mentions.size() > 0, getReplySource());
        }

        WelriRaAttribute welriRaAttribute = BaseChatInputFragment.getWelriRaAttribute(message, mentionSpans, _editText.getText());
        if (isReplyPopupShown()) {
            sendMessageWithReply(message, mentions, welriRaAttribute);
        } else {
            String webUrl = TextUtils.extractWebUrlFromText(message);
            fireSendMessageRequested(message, webUrl, mentions, welriRaAttribute);
        }
    }

    /**
     * The name line is filled from the in_reply_to string resource. The description falls back to
     * parsing the reply's welriRa text when the reply has no plain description.
     */
    private void sendMessageWithReply(String message, List<Mention> mentions, WelriRaAttribute welriRaAttribute) {
        fireSendMessageRequestedWithReply(
                message, mentions, welriRaAttribute,
                String.format(getString(R.string.in_reply_to), _replyViewModel.getReplyInfo().getName()),
                StringUtils.isNotEmpty(_replyViewModel.getReplyInfo().getDescription()) ? _replyViewModel.getReplyInfo().getDescription() :
                        WelriRaParser.parse(_replyViewModel.getReplyInfo().getWelriRa()).toString(),
                _replyViewModel.getReplyInfo().getSid(),
                _replyViewModel.getReplyInfo().getAttachmentView());
    }

    /**
     * Requires both the visibility flag and reply info; with either one missing the text is
     * treated as a normal message.
     */
    private boolean isReplyPopupShown() {
        return _replyViewModel.isShowingReply() && _replyViewModel.getReplyInfo() != null;
    }

    /**
     * Called only after isReplyPopupShown succeeds, because it dereferences the reply info.
     */
    private ReplySource getReplySource() {
        return _replyViewModel.getReplyInfo().getSource();
    }

    private void sendSticker(Sticker sticker) {
        _activeChatsService.sendSticker(
                _activeChat,
                new ContentMsgFormatter
                        .StickerMsgFormatter(getActivity(), sticker));
    }

    /**
     * The service, chat and Jid are copied into final locals so the background task uses the
     * values from scheduling time. The chat state manager is told a message went out only after
     * the send call returns.
     */
    private void fireSendMessageRequested(final String message, final String webUrl, final List<Mention> mentions, final WelriRaAttribute welriRaAttribute) {
        final ActiveChatsService activeChatsService = _activeChatsService;
        final ActiveChat activeChat = _activeChat;
        final Jid jid = _activeChatJid;

        BackgroundTaskService.scheduleTask(() -> {
            activeChatsService.sendMessageContainingUrl(activeChat, message, webUrl, mentions, welriRaAttribute, null);
            _chatStateManager.handleMessageSent(jid);
            return null;
        });
    }

    /**
     * Same capture-then-schedule pattern as fireSendMessageRequested, but it carries the quoted
     * message's sid and attachment view for the reply.
     */
    private void fireSendMessageRequestedWithReply(final String message, final List<Mention> mentions, final WelriRaAttribute welriRaAttribute,
                                                   final String name, final String nonWelriRaDescription,
                                                   final String sid, final AttachmentView attachmentView) {
        final ActiveChatsService activeChatsService = _activeChatsService;
        final ActiveChat activeChat = _activeChat;
        final Jid jid = _activeChatJid;

        BackgroundTaskService.scheduleTask(() -> {
            activeChatsService.sendMessageWithReply(activeChat, message, mentions, welriRaAttribute, name, nonWelriRaDescription, sid, attachmentView);
            _chatStateManager.handleMessageSent(jid);
            return null;
        });
    }

    /**
     * Runs for every non-blank text change and while recording, so the chat state manager gets
     * frequent calls off the UI thread.
     */
    private void fireUserTyping() {
        final ChatStateManager chatStateManager = _chatStateManager;
        final Jid jid = _activeChatJid;

        BackgroundTaskService.scheduleTask(() -> {
            chatStateManager.handleUserTyping(jid);
            return null;
        });
    }

    private void fireUserStoppedTyping() {
        final ChatStateManager chatStateManager = _chatStateManager;
        final Jid chatJid = _activeChatJid;

        BackgroundTaskService.scheduleTask(() -> {
            chatStateManager.handleUserPaused(chatJid);
            return null;
        });
    }

    /**
     * One instance is both registered on the field and called by forceOnTextChanged, so its saved
     * caret and span snapshot are shared between the two.
     */
    private class CustomTextWatcher implements TextWatcher {
        /**
         * Caret index just after the latest edit, or -1 before the first edit.
         */
        private int _nextEnteredCharLocation = -1;
        private EditTextMentionSpan[] _olderMentionSpans;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            _logger.debug("beforeTextChanged: start:{}, count:{}, after:{}", start, count, after);
            _olderMentionSpans = _editText.getText().getSpans(0, s.length(), EditTextMentionSpan.class);

            if (after == 0) { //deleting backwards
                _nextEnteredCharLocation = start;
            } else {  //inserting characters
                _nextEnteredCharLocation = start + after;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            _logger.debug("onTextChanged: start:{}, count:{}, before:{}", start, count, before);
            // 1. check if showing slash command
            // 2. if not showing check for mentions
            if (!_replyViewModel.getShouldShowReplyPopup().get() && _integrationsVisibilityController.shouldShowIntegrations() && _slashCommandHandler.displaySlashCommands(s.toString())) {
                _logger.debug("Displaying slash commands");
                return;
            }
            Spannable spannable = _editText.getEditableText();
            if (_onGoingMention != null) {
                spannable.removeSpan(_onGoingMention);
                _onGoingMention = null;
            }
            if (s.length() == 0) {
                _logger.debug("remove mention suggestion");
                _mentionSuggestionsController.stopSuggestingMentions();
            } else {
                suggestMentionsIfRequired(s);
                addOlderMentions(_olderMentionSpans);
            }
        }

        /**
         * Scans left from the character before the caret and stops at a space or the start of the
         * text. The first valid "@" picks a user mention and "#" picks a channel mention. An
         * invalid trigger is only logged and the scan goes on leftward.
         */
        private void suggestMentionsIfRequired(CharSequence newText) {
            int tagStart;
            int tagEnd;
            int mentionStart = -1;
            int iter = _nextEnteredCharLocation - 1;

            boolean mentionFound = false;
            MentionSpanInfo.MentionSpanType mentionType = MentionSpanInfo.MentionSpanType.UNKNOWN;

            while (iter >= 0) {
                char data = newText.charAt(iter);
                if (data == MENTION_SUFFIX_CHAR) {
                    break;
                } else if (data == '@' || data == '#') {
                    if (isValidMentionStart(iter, newText)) {
                        mentionFound = true;
                        mentionStart = iter;
                        if (data == '@') {
                            mentionType = MentionSpanInfo.MentionSpanType.USER;
                        } else {
                            mentionType = MentionSpanInfo.MentionSpanType.CHANNEL;
                        }
                        break;
                    } else {
                        char ch = newText.charAt(iter - 1);
                        _logger.debug("received @ with previous character :{} int value:{}", ch, (int) ch);
                    }
                }
                iter--;
            }
            if (mentionFound) {
                tagStart = mentionStart;
                tagEnd = _nextEnteredCharLocation - 1;
                Spannable spannable = _editText.getText();
                _onGoingMention = new Object();
                _logger.debug("Setting ongoing mention span from {} to {}", tagStart, tagEnd);
                // The inclusive-inclusive flags let the marker grow as the user keeps typing at
                // its edge.
                spannable.setSpan(_onGoingMention, tagStart, tagEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The suggestion query skips the trigger character. For "hi @jo" with the caret at
                // 6, it is "jo".
                String suggestTxt = newText.subSequence(tagStart + 1, tagEnd + 1).toString();
                _logger.debug("fetch suggestion for:{}, created tag from {} to {}", suggestTxt, tagStart, tagEnd);
                // No user mention suggestions in one-to-one chats
                if (!(mentionType == MentionSpanInfo.MentionSpanType.USER && _activeChatJid.getJidType() == Jid.JidType.INDIVIDUAL)) {
                    _mentionSuggestionsController.onSuggestMentions(suggestTxt, mentionType);
                }
            } else {
                _logger.debug("@ not found on left. remove mention suggestion.");
                _mentionSuggestionsController.stopSuggestingMentions();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            _logger.debug("after text changed");
            String txt = s.toString();
            if (txt.trim().isEmpty()) {
                _btnSend.setEnabled(false);
                _viewDataBinding.setHasTyped(false);
                fireUserStoppedTyping();
            } else {
                _btnSend.setEnabled(true);
                _viewDataBinding.setHasTyped(true);
                fireUserTyping();
            }
        }
    }

    /**
     * Recording a voice note is reported to the chat state manager the same way as typing.
     */
    private VoiceMessageRecorder.VoiceButtonStateChangeListener _voiceButtonStateChangeListener = recording -> {
        if (recording)
            fireUserTyping();
        else
            fireUserStoppedTyping();
    };

    private CustomTextWatcher _customTextWatcher = new CustomTextWatcher();

    /**
     * Implemented by the host activity; onCreate casts the activity to this type.
     */
    public interface MentionSuggestionsController {
        void onSuggestMentions(String suggestedText, MentionSpanInfo.MentionSpanType mentionSpanType);

        void stopSuggestingMentions();
    }

    /**
     * Old reply info is cleared before the new info is set. The keyboard is requested 100 ms after
     * focus; the null check covers a missing input service.
     */
    private void showReplyView(ReplyInfo replyInfo) {
        _replyViewModel.clearReplyInfo();
        _replyViewModel.setReplyInfo(replyInfo);
        _replyViewModel.showReply();

        _editText.requestFocus();
        _editText.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(_editText, 0);
            }
        }, 100);
    }

    /**
     * Clearing the info as well as hiding makes isReplyPopupShown false until a new reply is
     * shown.
     */
    private void hideReplyView() {
        _replyViewModel.clearReplyInfo();
        _replyViewModel.hideReply();
    }
}
