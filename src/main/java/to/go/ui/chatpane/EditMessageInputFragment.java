/*
 * Edits the text and mentions of a message that was already sent. onCreate reads the jid string
 * and sid arguments and the injected services. onViewCreated loads the message from the history
 * service and, on a fresh start, fills the edit box with its text and mention spans. A text
 * watcher enables the host's update button only while the trimmed text is non-empty and differs
 * from the stored text. sendEditMessage writes the edits onto the loaded message, shows a progress
 * dialog and schedules the send in the background. The edit listener handles the result.
 */
package to.go.ui.chatpane;

import EldaRel.Producer;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import olympus.clients.apollo.message.contracts.json.EditMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.mention.Mention;
import olympus.clients.messaging.businessObjects.message.mention.MentionAttribute;

import to.go.R;
import to.go.garroLia.ActiveChat;
import to.go.garroLia.ActiveChatsService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.uiAnalytics.ChatEvents;
import to.go.lorbelix.HistoryService;
import to.go.evtavia.MessagingService;
import to.go.evtavia.MessagingService.EditMessageListener;
import to.go.ui.BaseChatInputFragment;
import to.go.ui.chatpane.mentions.ChannelMentionSpanInfo;
import to.go.ui.chatpane.mentions.MentionSpanInfo;
import to.go.ui.chatpane.mentions.MentionsHelper;
import to.go.ui.chatpane.mentions.SpecialMentionSpanInfo;
import to.go.ui.chatpane.mentions.UserMentionSpanInfo;
import to.go.ui.stickers.StickerKeyboard;
import to.go.ui.utils.BackgroundTaskService;
import to.go.ui.utils.DisplayUtils;
import to.go.ui.utils.dialog.ProgressDialog;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.async.UICaller;

public class EditMessageInputFragment extends BaseChatInputFragment {
    private static final Logger _logger = LoggerFactory.getTrimmer(EditMessageInputFragment.class, "chatpane");
    /**
     * FragmentArgs.inject in onCreate fills both fields from the arguments bundle, and
     * EditMessageInputFragmentBuilder.injectArguments throws if either key is absent.
     */
    @Arg
    String _sid;
    @Arg
    String _jidString;

    /**
     * The inject_ methods of EditMessageInputFragment_MembersInjector set these fields; onCreate
     * requests injection from the team component.
     */
    @Inject
    Producer<HistoryService> _historyService;
    @Inject
    ActiveChatsService _activeChatsService;
    @Inject
    MessagingService _messagingService;
    @Inject
    ChatEvents _chatEvents;
    @Inject
    MentionsHelper _mentionsHelper;
    @Inject
    MessagesTextExtractor _messagesTextExtractor;

    /**
     * Created once per fragment instance, so onResume and onPause add and remove the very same
     * listener object.
     */
    private final EditMessageListener _editMessageListener = getEditMessageListener();

    /**
     * Left margin in dp, converted to pixels in setEditTextMargin.
     */
    private static final int EDIT_TEXT_LEFT_MARGIN = 13;
    private EditMessageController _editMessageController;
    /**
     * Resolved in onViewCreated and handed to the background send.
     */
    private ActiveChat _activeChat;
    /**
     * Null until the history lookup succeeds; the listener match and the text watcher both treat
     * null as not loaded yet.
     */
    private Message _message;
    private AlertDialog _progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be in place before onViewCreated turns _jidString into a Jid.
        FragmentArgs.inject(this);
        GotoApp.getTeamComponent().inject(this);
        // Inherited flag cleared before the view is built; together with getStickerClickListener
        // returning null, this fragment has no sticker handling.
        _shouldShowStickers = false;
        // The host activity must implement EditMessageController, otherwise this cast throws
        // ClassCastException.
        _editMessageController = (EditMessageController)getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the listener is only registered while the fragment is resumed, edit results that
        // arrive while it is paused do not reach this fragment.
        _messagingService.addEditMessageListener(_editMessageListener);
    }

    @Override
    public void onPause() {
        _messagingService.removeEditMessageListener(_editMessageListener);
        super.onPause();
    }

    private EditMessageListener getEditMessageListener() {
        return new EditMessageListener() {
            @Override
            public void onMessageEdited(EditMessage editMessage) {
                // The dialog, toast and finish calls all run through UICaller.runOnUI, which keeps
                // the view work on the UI thread.
                UICaller.runOnUI(() -> {
                    // The messaging service reports every edit, and only one whose uid matches the
                    // loaded message's sid goes further.
                    if (isEditMessageForCurrentMessage(editMessage)) {
                        // _progressDialog is set in fireSendEditMessageRequested, so it is null
                        // when no send started from this fragment.
                        if (_progressDialog != null) _progressDialog.dismiss();
                        Toast.makeText(getActivity(), getActivity().getString(R.string.message_updated), Toast.LENGTH_SHORT).show();
                        // Closing the activity ends the edit flow after a successful update.
                        getActivity().finish();
                    }
                }, _logger);

            }

            @Override
            public void onEditMessageSendingError(EditMessage editMessage) {
                UICaller.runOnUI(() -> {
                    if (isEditMessageForCurrentMessage(editMessage)) {
                        if (_progressDialog != null) _progressDialog.dismiss();
                        // On error the activity is not finished, so the edited text stays in the
                        // box.
                        Toast.makeText(getActivity(), getActivity().getString(R.string.error_in_editing_message), Toast.LENGTH_LONG).show();
                    }
                }, _logger);
            }
        };
    }

    private boolean isEditMessageForCurrentMessage(EditMessage editMessage) {
        // Compares the edit's message uid with the sid part of the loaded message id, and returns
        // false while no message is loaded.
        return _message != null && editMessage.getMessageUid().equals(_message.getMessageId().getSid());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the binding's isEditing flag on the shared input layout.
        _viewDataBinding.setIsEditing(true);
        // Removes the line cap, so a long message can show all of its lines while it is edited.
        _editText.setMaxLines(Integer.MAX_VALUE);
        Jid jid = Jid.getJid(_jidString);

        // Created or fetched now, so it exists by the time sendEditMessage schedules the send.
        _activeChat = _activeChatsService.getOrCreateActiveChat(jid);

        // After a configuration change the EditText restores its own partly edited text, so the
        // stored text is only copied in on a fresh start. _message is fetched again in both cases.
        boolean shouldSetMessageInEditText = savedInstanceState == null;

        getMessage(jid, _sid, shouldSetMessageInEditText);
        setEditTextMargin();
        // Share and send are hidden; the edit is sent through the public sendEditMessage instead.
        view.findViewById(R.id.chatInput_btnShare).setVisibility(View.GONE);
        view.findViewById(R.id.chatInput_btnSend).setVisibility(View.GONE);
    }

    private void setEditTextMargin() {
        // The cast requires the edit box's layout params to be LinearLayout.LayoutParams.
        ViewGroup.MarginLayoutParams linearLayoutParams
                = (LinearLayout.LayoutParams) _editText.getLayoutParams();
        linearLayoutParams.setMargins(DisplayUtils.dpToPx(EDIT_TEXT_LEFT_MARGIN, getActivity()), 0, 0, 0);
        _editText.setLayoutParams(linearLayoutParams);
    }

    @Nullable
    @Override
    protected StickerKeyboard.OnClickListener getStickerClickListener() {
        // No sticker handler, in line with the sticker flag cleared in onCreate.
        return null;
    }

    private void getMessage(Jid jid, String sid, boolean shouldSetMessageInEditText) {
        // The lookup result reaches the observer below through the inherited observeOnMainThread.
        observeOnMainThread(_historyService.get().getMessage(jid, sid),
                new DisposableSingleObserver<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        // Stored before setMessageText runs, because that method reads the
                        // message's mention attribute.
                        _message = message;
                        if (shouldSetMessageInEditText) {
                            // The extractor takes a list, so the single message is wrapped; its
                            // output becomes the starting text in the edit box.
                            setMessageText(_messagesTextExtractor.extractText(Collections.singletonList(message)));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure _message stays null, so the text watcher never toggles the
                        // update button and edit results are ignored.
                        _logger.error("Failed to get message", e);
                    }
                });
    }

    private void setMessageText(String messageText) {
        // Spans are added to this spannable before setText, so the mentions appear as spans in the
        // edit box.
        Spannable spannable = new SpannableString(messageText);
        if (_message != null) {
            MentionAttribute mentionAttribute = _message.getMentionAttribute();
            if (mentionAttribute != null) {
                searchMentionTextAndSetSpans(spannable, mentionAttribute);
            }
        }
        _editText.setText(spannable);
        // Puts the cursor after the last character.
        _editText.setSelection(spannable.length());
    }

    private void searchMentionTextAndSetSpans(Spannable spannable, MentionAttribute mentionAttribute) {
        // The helper locates each mention's display text in the spannable and returns its type and
        // its start and end positions.
        List<MentionSpanInfo> mentionSpanInfos = _mentionsHelper.searchMentionTextAndGetSpans(spannable, mentionAttribute);
        setMentionSpans(spannable, mentionSpanInfos);
    }

    private void setMentionSpans(Spannable spannable, List<MentionSpanInfo> mentionSpanInfos) {
        for (MentionSpanInfo mentionSpanInfo : mentionSpanInfos) {
            EditTextMentionSpan editTextMentionSpan;
            // SPECIAL mentions carry a special type and no jid. Any other type is built as a USER
            // span if it is USER, and as a CHANNEL span otherwise.
            if (mentionSpanInfo.getMentionSpanType() == MentionSpanInfo.MentionSpanType.SPECIAL) {
                SpecialMentionSpanInfo specialMentionSpanInfo = (SpecialMentionSpanInfo) mentionSpanInfo;
                editTextMentionSpan = new EditTextMentionSpan(specialMentionSpanInfo.getSpecialMentionType(), specialMentionSpanInfo.getDisplayString());
            } else {
                editTextMentionSpan = mentionSpanInfo.getMentionSpanType() == MentionSpanInfo.MentionSpanType.USER ?
                        new EditTextMentionSpan(((UserMentionSpanInfo) mentionSpanInfo).getJid(), mentionSpanInfo.getDisplayString(), MentionSpanInfo.MentionSpanType.USER) :
                        new EditTextMentionSpan(((ChannelMentionSpanInfo) mentionSpanInfo).getJid(), mentionSpanInfo.getDisplayString(), MentionSpanInfo.MentionSpanType.CHANNEL);
            }
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text typed right at either edge of a mention stays
            // outside the span.
            spannable.setSpan(editTextMentionSpan, mentionSpanInfo.getSpanStart(), mentionSpanInfo.getSpanEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    protected void initTextWatchers() {
        _editText.addTextChangedListener(new TextWatcher() {
            // Mention spans captured before each change and offered back to addOlderMentions after
            // it.
            private EditTextMentionSpan[] editTextMentionSpans;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                _logger.debug("beforeTextChanged: start:{}, count:{}, after:{}", start, count, after);
                // The spans are taken before the edit is applied; s is the text before the change,
                // so its length bounds the search.
                editTextMentionSpans = _editText.getText().getSpans(0, s.length(), EditTextMentionSpan.class);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                _logger.debug("onTextChanged: start:{}, count:{}, before:{}", start, count, before);
                // The snapshot is only passed back while some text remains, so clearing the box
                // does not re-add its mentions.
                if (charSequence.length() != 0) {
                    addOlderMentions(editTextMentionSpans);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Until the message has loaded there is nothing to compare against, so the button
                // is left as it is.
                if (_message == null) return;

                String text = s.toString().trim();
                // Example: the stored text is "hi". Typing "hi " trims to "hi" and disables the
                // button. "hi there" enables it. Spaces alone trim to empty and disable it.
                if (!text.equals(_message.getMessageText()) && !text.isEmpty()) {
                    _editMessageController.enableUpdateButton();
                } else {
                    _editMessageController.disableUpdateButton();
                }
            }
        });
    }

    public void sendEditMessage() {
        // Surrounding whitespace is trimmed, the same as in the comparison in afterTextChanged.
        String text = getEmojiEditTextContent().trim();
        EditTextMentionSpan[] mentionSpans = getEditTextMentionSpans(_editText.getText());
        List<Mention> mentions = getMentions(mentionSpans);

        // Built by the base-class helper from the trimmed text, the mention spans and the current
        // editable content.
        WelriRaAttribute welriRaAttribute = BaseChatInputFragment.getWelriRaAttribute(text, mentionSpans, _editText.getText());
        _message.setMessageText(text);
        // If the old message had this attribute and the new text yields none, the attribute is set
        // to one built from an empty string instead of null.
        if (_message.getWelriRaAttribute() != null && welriRaAttribute == null) {
            _message.setWelriRaAttribute(new WelriRaAttribute(""));
        }else{
            _message.setWelriRaAttribute(welriRaAttribute);
        }
        // Mentions are replaced as a whole by those still present as spans, so a mention deleted
        // from the text is dropped; the second argument is null.
        _message.setMentionAttribute(new MentionAttribute(mentions, null));

        // The analytics event is logged before the send is scheduled, whatever the send's later
        // outcome.
        sendEditMessageEvent();

        fireSendEditMessageRequested(_message);
    }

    private void sendEditMessageEvent() {
        String chatType;

        // Example: a GROUP remote jid is reported as "group"; every other jid type is reported as
        // "1to1".
        if (_message.getRemoteEndpointJid().getJidType() == Jid.JidType.GROUP) {
            chatType = "group";
        } else {
            chatType = "1to1";
        }

        _chatEvents.messageEdited(chatType);
    }

    private void fireSendEditMessageRequested(Message message) {
        ActiveChatsService chatsService = _activeChatsService;
        // The dialog is assigned before the task is scheduled, so a quick result from the listener
        // already finds a dialog to dismiss.
        _progressDialog = ProgressDialog.INSTANCE.show(requireActivity(), null, getString(R.string.editing), true, false);

        // The send runs as a background task; this fragment learns the result through the edit
        // listener callbacks.
        BackgroundTaskService.scheduleTask(() -> chatsService.sendEditMessage(_activeChat, message));
    }
}
