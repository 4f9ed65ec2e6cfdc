/*
 * Provides the compose bar for starting a new conversation: text, files, images or a sticker typed
 * or picked here go to the contacts chosen in the host activity, and then the chat screen opens.
 * Every send path first starts a chat-open timer, then getChatJid turns the selection into one
 * chat JID. That JID is the contact itself when exactly one is selected, or a new closed group for
 * any other count. On success the content is sent on the main thread and startChatActivity
 * finishes the host and launches ChatActivity with the timer attached. The host must implement
 * SelectedContactsProvider, which supplies the selection and receives callbacks as group creation
 * starts, succeeds and the chat opens.
 */
package to.go.ui.newchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.medusa.ResponsivenessTracker;

import to.go.R;
import to.go.garroLia.ActiveChat;
import to.go.garroLia.ActiveChatsService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.medusa.AppResponsivenessTasks;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.utils.ContentMsgFormatter;
import to.go.selsabex.SelectedImageData;
import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.elrivik.Sticker;
import to.go.ui.BaseChatComposeInputFragment;
import to.go.ui.chatpane.ChatActivity;
import to.go.ui.contentpicker.activities.ImagePickerActivity;
import to.go.ui.stickers.StickerKeyboard;
import to.go.ui.utils.dialog.ProgressDialog;
import to.talk.droid.rx.utils.ListenableFutureExt;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.text.utils.TextUtils;
import to.talk.ui.utils.BaseActivity;

public class StartConversationInputFragment extends BaseChatComposeInputFragment {
    private static final Logger _logger = LoggerFactory.getTrimmer(StartConversationInputFragment.class, "ui");

    /**
     * Set in onAttach from the host activity; every send, share and button-state check reads the
     * current selection through it, so it must not be used before attach.
     */
    private SelectedContactsProvider _selectedContactsProvider;
    /**
     * Filled in onCreate; after a chat is resolved it supplies the chat, group, analytics and
     * responsiveness services.
     */
    private TeamComponent _teamComponent;
    /**
     * Replaced by each startChatOpenTask call and read by startChatActivity, so if two sends
     * overlap the chat screen receives whichever timer was started last.
     */
    private ResponsivenessTracker.Task _chatOpenTask;

    /**
     * getSelectedContacts is read fresh on every action; groupCreationInitiated fires before a
     * group request, onGroupCreated after it succeeds, and onChatStarted just before the chat
     * screen is launched.
     */
    public interface SelectedContactsProvider {
        List<Jid> getSelectedContacts();
        void groupCreationInitiated();
        void onGroupCreated();
        void onChatStarted(Jid groupJid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _teamComponent = GotoApp.getTeamComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the interface fails here, at attach time, rather than
        // later at the first send.
        try {
            _selectedContactsProvider = (SelectedContactsProvider) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.getClass().getSimpleName() + "must implement " + SelectedContactsProvider.class.getSimpleName());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _viewDataBinding.setHasTyped(true);
    }

    @Override
    protected void handleRequestOpenFilePicker(List<String> files) {
        // Non-empty paths are collected so that a single chat resolution serves all of them.
        List<String> filesToSend = new ArrayList<>();
        for (String file : files) {
            if (!Strings.isNullOrEmpty(file)) {
                filesToSend.add(file);
            }
        }
        // If every path was null or empty nothing happens: no timer starts and no chat is
        // resolved.
        if (!filesToSend.isEmpty()) {
            startChatAndSendFiles(_selectedContactsProvider.getSelectedContacts(), filesToSend);
        }
    }

    @Override
    protected void handleRequestVideoPicker(List<String> videos) {
        // Any call fails at once; videos cannot be sent from this screen.
        throw new IllegalStateException("video picker is not supported during starting a new conversation");
    }

    /**
     * Recorded audio is ignored on this screen; nothing is sent.
     */
    @Override
    protected void handleOnAudioRecorded(String destPath){
    }

    @Override
    protected void handleRequestOpenImagePicker(List<SelectedImageData> images) {
        // An empty pick starts nothing.
        if (!images.isEmpty()) {
            startChatAndSendImages(_selectedContactsProvider.getSelectedContacts(), images);
        }
    }

    /**
     * On success the files are sent before the chat screen opens; on failure only a debug log is
     * written.
     */
    private void startChatAndSendFiles(List<Jid> selectedJids, final List<String> filesToSend) {
        // The timer starts before the chat is resolved, so the measured time includes any group
        // creation and its progress dialog.
        startChatOpenTask();
        
        // Callbacks are moved to the main thread because onSuccess reads getActivity(), builds
        // formatters from it and starts an activity.
        attachDisposable(
                getChatJid(selectedJids)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<Jid>() {
                            @Override
                            public void onSuccess(Jid groupJid) {
                                // Each path becomes its own send, in list order, and the chat
                                // screen is opened once after all of them have been handed to the
                                // service.
                                for (String fileToSend : filesToSend) {
                                    sendFile(groupJid, fileToSend);
                                }
                                startChatActivity(groupJid);
                            }

                            private void sendFile(Jid recipient, String fileToSend) {
                                // One file-shared event is recorded per file, before that file is
                                // sent.
                                _teamComponent.getChatEvents().fileShared(fileToSend);

                                ActiveChatsService activeChatService = _teamComponent.getActiveChatsService();
                                activeChatService.sendFile(
                                        recipient,
                                        fileToSend,
                                        new ContentMsgFormatter.FileMsgFormatter(getActivity()));
                            }

                            @Override
                            public void onError(Throwable t) {
                                // On failure no file is sent and no chat opens; only this debug
                                // line is written.
                                _logger.debug("Unable to start conversation by sending file ", t);
                            }
                        }));
    }

    public void refreshSendButtonState() {
        // The button is enabled only when the trimmed text is non-empty and at least one contact
        // is selected; for example "  " with three contacts trims to length 0, so it stays
        // disabled.
        int totalSelectedContacts = _selectedContactsProvider.getSelectedContacts().size();
        String inputText = _editText.getText().toString().trim();

        boolean sendBtnEnabled = inputText.length() != 0 && totalSelectedContacts != 0;
        _btnSend.setEnabled(sendBtnEnabled);
    }

    @Override
    protected void onSendClicked() {
        // With no contacts selected the method returns before the base handler runs, leaving the
        // input and the button as they were.
        List<Jid> selectedJids = _selectedContactsProvider.getSelectedContacts();
        if (selectedJids.isEmpty()) {
            return;
        }

        // The content is captured before the base handler runs, so the text sent is what was in
        // the box at the tap.
        String message = getEmojiEditTextContent();
        super.onSendClicked();

        // Disabling blocks a second tap from resolving another chat while this one is pending;
        // refreshSendButtonState enables it again on the next text change.
        _btnSend.setEnabled(false);

        // The URL is pulled from the message now and carried into the send, which happens after
        // the chat is resolved.
        startChatAndSendMessage(selectedJids, message, TextUtils.extractWebUrlFromText(message));
    }

    @Override
    protected void onShareClicked() {
        // The picker is offered only with at least one contact; otherwise a short toast explains
        // why nothing opened.
        if (_selectedContactsProvider.getSelectedContacts().size() >= 1) {
            showContentPickerDialog(false, false);
        } else {
            Toast.makeText(getActivity(), R.string.no_contact_added, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected ListenableFuture<String> getRecipientNameForImagePicker() {
        // No single recipient name exists before the chat is resolved, so the image picker gets a
        // future already completed with null.
        return Futures.<String>immediateFuture(null);
    }

    @Override
    protected void initTextWatchers() {
        _editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the button follows the text as it changes.
                refreshSendButtonState();
            }
        });
    }

    @Override
    protected StickerKeyboard.OnClickListener getStickerClickListener() {
        // Same guard as the share button: with no contacts a toast is shown and no chat is
        // resolved.
        return sticker -> {
            List<Jid> selectedJids = _selectedContactsProvider.getSelectedContacts();
            FragmentActivity activity = getActivity();
            if (selectedJids.isEmpty()) {
                Toast.makeText(activity, R.string.no_contact_added, Toast.LENGTH_SHORT).show();
                return;
            }
            startChatAndSendSticker(selectedJids, sticker);
        };
    }

    private void startChatAndSendMessage(List<Jid> selectedJids, final String message, final String urlFromMessage) {
        startChatOpenTask();

        attachDisposable(
                getChatJid(selectedJids)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<Jid>() {
                            @Override
                            public void onSuccess(Jid groupJid) {
                                // The message goes out before the chat screen opens, so it is
                                // already queued when the chat is shown.
                                sendMessage(groupJid, message);
                                startChatActivity(groupJid);
                            }

                            private void sendMessage(Jid recipient, String message) {
                                ActiveChatsService activeChatService = _teamComponent.getActiveChatsService();
                                // Looks up the active chat for the resolved JID, creating one if
                                // needed, because the URL-aware send works on an ActiveChat rather
                                // than a JID.
                                ActiveChat activeChat = activeChatService.getOrCreateActiveChat(recipient);
                                activeChatService.sendMessageContainingUrl(activeChat, message, urlFromMessage);
                            }

                            @Override
                            public void onError(Throwable t) {
                                //no-op
                            }
                        }));
    }

    private void startChatAndSendImages(final List<Jid> selectedJids, final List<SelectedImageData> selectedImages) {
        startChatOpenTask();
        
        attachDisposable(
                getChatJid(selectedJids)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<Jid>() {

                            @Override
                            public void onSuccess(Jid groupJid) {
                                // ImagesData splits the picked images into paths, captions and
                                // compression values, which are passed on together in that order.
                                ImagePickerActivity.ImagesData imagesData = new ImagePickerActivity.ImagesData(selectedImages);
                                sendImages(groupJid, imagesData.getImages(), imagesData.getCaptions(), imagesData.getCompression());
                                startChatActivity(groupJid);
                            }

                            private void sendImages(
                                    Jid recipient,
                                    List<String> imagesToSend,
                                    List<String> imageCaptions,
                                    List<Float> compressionPercentages) {
                                // With no image paths nothing is sent, yet onSuccess still opens
                                // the chat.
                                if (!imagesToSend.isEmpty()) {
                                    // Only the first path is reported as shared, even when several
                                    // images go out in the same send.
                                    _teamComponent.getChatEvents().fileShared(imagesToSend.get(0));

                                    ActiveChatsService activeChatService = _teamComponent.getActiveChatsService();
                                    activeChatService.sendImages(
                                            recipient,
                                            imagesToSend,
                                            new ContentMsgFormatter
                                                    .ImageMsgFormatter(getActivity()),
                                            imageCaptions,
                                            compressionPercentages);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                _logger.debug("Unable to start conversation by sending image", t);
                            }
                        }));
    }

    private void startChatOpenTask() {
        // The returned task is kept in _chatOpenTask so that startChatActivity can hand it to the
        // chat screen inside the launch intent.
        _chatOpenTask = _teamComponent.getResponsivenessTracker().taskStarted(AppResponsivenessTasks.CHAT_OPEN_TIME);
    }

    private void startChatAndSendSticker(final List<Jid> selectedJids, final Sticker selectedSticker) {
        startChatOpenTask();
        
        attachDisposable(
                getChatJid(selectedJids)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<Jid>() {
                            @Override
                            public void onSuccess(Jid groupJid) {
                                sendSticker(groupJid);
                                startChatActivity(groupJid);
                            }

                            private void sendSticker(Jid recipient) {
                                ActiveChatsService activeChatService = _teamComponent.getActiveChatsService();
                                // The formatter is built from the host activity and the chosen
                                // sticker; the sticker is sent to the resolved JID before the chat
                                // opens.
                                activeChatService.sendSticker(recipient, new ContentMsgFormatter.StickerMsgFormatter(StartConversationInputFragment.this.getActivity(), selectedSticker));
                            }

                            @Override
                            public void onError(Throwable t) {
                                //no-op
                            }
                        }));
    }

    /**
     * Resolves the chat for a selection: one member yields that member's own JID with no group and
     * no dialog, while two or more, or none, lead to a closed group. If group creation is allowed,
     * a progress dialog is shown and the group request's result reaches the returned Single
     * through a SettableFuture. If it is not allowed, an alert is shown and a failed Single is
     * returned at once. For example, three selected contacts create one group whose JID becomes
     * the chat; a single contact is used directly.
     */
    private Single<Jid> getChatJid(final List<Jid> memberJids) {
        if (memberJids.size() == 1) {
            return Single.just(memberJids.get(0));
        } else {
            // The host is told before the permission check, so it hears of group creation even
            // when the check then refuses it.
            _selectedContactsProvider.groupCreationInitiated();
            final SettableFuture<Jid> chatJid = SettableFuture.create();

            // Check whether group creation is allowed or not
            if (_teamComponent.getGroupService().get().isCloseGroupCreationAllowed()) {
                final String message = getString(R.string.create_unnamed_group_spinner);
                final AlertDialog processingRequestDialog = ProgressDialog.INSTANCE.show(requireActivity(), null, message, true,false);

                // The group is created with null for its first two arguments and the full member
                // list; its outcome only reaches the caller by setting chatJid in the callbacks
                // below.
                observeOnMainThread(_teamComponent.getGroupService().get().createGroup(null, null,
                        GroupConfig.GroupType.CLOSE, memberJids), new DisposableSingleObserver<GroupDetails>() {
                    @Override
                    public void onSuccess(GroupDetails groupDetails) {
                        // The host hears of the new group before the future completes, so
                        // onGroupCreated always comes before onChatStarted.
                        _selectedContactsProvider.onGroupCreated();
                        processingRequestDialog.dismiss();
                        chatJid.set(groupDetails.getGroupJid());
                    }

                    @Override
                    public void onError(Throwable e) {
                        processingRequestDialog.dismiss();
                        ((BaseActivity)getActivity()).showToast(getString(R.string.create_group_failed));
                        // Failing the future makes the returned Single fail, so the caller's
                        // onError runs and no chat opens.
                        chatJid.setException(e);
                    }
                });

                return ListenableFutureExt.toSingle(chatJid);
            } else {
                //create alert dialog
                AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                        .setTitle(R.string.channel_creation_restricted_title)
                        .setMessage(R.string.channel_creation_restricted_message)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            //do nothing
                        })
                        .create();
                // The positive button only closes the alert, which is the default behaviour of an
                // AlertDialog button.
                alertDialog.show();

                // A failed Single sends callers down their onError path; no group is made and no
                // chat opens.
                return Single.error(new Throwable("Group Creation Not Allowed"));
            }
        }
    }

    /**
     * Tells the host first, then builds the launch intent with the chat's full JID, a source tag
     * and the current timer, and finishes the host before starting ChatActivity.
     */
    private void startChatActivity(Jid joinChannelJid) {
        _selectedContactsProvider.onChatStarted(joinChannelJid);

        Bundle args = new Bundle();
        args.putString("chatactivity_jid", joinChannelJid.getFullJid());
        args.putString("opened_from", "start_new_conversation");
        // The timer travels as a Parcelable, so the chat screen receives the task started for this
        // send.
        args.putParcelable("arg_task", _chatOpenTask);

        // The activity reference is taken before finish() so the intent can still be built from
        // it.
        Activity activity = getActivity();
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtras(args);
        // FLAG_ACTIVITY_CLEAR_TOP makes an existing ChatActivity instance in the task be brought
        // forward, clearing whatever sits above it, instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.finish();
        startActivity(intent);
    }
}
