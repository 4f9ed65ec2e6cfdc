/*
 * Works out the sender name, avatar and deactivated flag shown for a chat message, and handles
 * taps on the avatar and the name. The constructor picks a source by message kind: a send-as
 * attribute, a group conversation, or an incoming message not from the peer. The last two also
 * start an asynchronous contact lookup that later overwrites the name and avatar and stores the
 * contact, which the avatar click reads. The contacts service is fetched from the team component
 * each time it is needed.
 */
package to.go.ui.chatpane.viewModels;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.SendAsAttribute;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.talrolor.GotoApp;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.Contact;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.ui.chatpane.ContactImagePreviewActivity;
import to.go.ui.chatpane.chatListAdapter.MessageSenderActionsHandler;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class SenderDetails {
    private static final Logger _logger = LoggerFactory.getTrimmer(SenderDetails.class, "chat-ui");
    public final ObservableField<String> sendersName = new ObservableField<>();
    public final ObservableField<String> avatarUrl = new ObservableField<>();
    public final ObservableField<Boolean> avatarVisibility = new ObservableField<>();
    public final ObservableBoolean isDeactivated = new ObservableBoolean();

    private final MessageSenderActionsHandler _messageSenderActionsHandler;
    private final Message _message;
    /**
     * Set only when the asynchronous lookup finds a contact; it stays null for send-as messages
     * and until the lookup succeeds.
     */
    private Contact _contact;

    public SenderDetails(ActiveChatMessage activeChatMessage, MessageSenderActionsHandler messageSenderActionsHandler, String defaultValueForSenderName) {
        _message = activeChatMessage.getMessage();
        _messageSenderActionsHandler = messageSenderActionsHandler;

        SendAsAttribute sendAsAttribute = _message.getSendAsAttribute();
        // Send-as messages take their name from the attribute, and the avatar is shown only when
        // the message also has a group attribute.
        if (sendAsAttribute != null) {
            sendersName.set(sendAsAttribute.getName());
            if (_message.getGroupAttribute() != null) {
                avatarUrl.set(sendAsAttribute.getIconUrl().orNull());
                avatarVisibility.set(Boolean.TRUE);
            } else {
                avatarVisibility.set(Boolean.FALSE);
            }
        } else {
            Jid senderJid = _message.getSenderJid();
            // In a group, the name comes from the group attribute, else from the cached contact
            // (repopulated from DB and network), else it is empty.
            if (_message.getRemoteEndpointJid().getJidType() == Jid.JidType.GROUP) {
                String name = "";
                Optional<String> nameFromGroupAttribute = _message.getGroupAttribute().getSenderName();
                if (nameFromGroupAttribute.isPresent()) {
                    name = nameFromGroupAttribute.get();
                } else {
                    Optional<ContactWithPresence> contactOptional = getContactService().getCachedContactForJid(senderJid, ContactsService.CacheRepopulationStrategy.DB_AND_NETWORK);
                    if (contactOptional.isPresent()) {
                        name = contactOptional.get().getFullName();
                    }
                }
                sendersName.set(name);
                avatarUrl.set(null);
                avatarVisibility.set(Boolean.TRUE);

                // The lookup may later replace the name set above with the contact's full name or
                // the default value.
                setSenderNameAndAvatar(defaultValueForSenderName, senderJid);
            } else if (_message.isIncomingNotFromPeer()) {
                avatarVisibility.set(Boolean.FALSE);
                setSenderNameAndAvatar(defaultValueForSenderName, senderJid);
            } else {
                // On this path name, avatar and avatarVisibility are left unset, so
                // avatarVisibility stays null.
                _logger.error("Nothing to show for sender details");
            }
        }
        // Runs on every path, including send-as messages.
        setIsUserDeactivated(_message.getSenderJid());
    }

    private void setIsUserDeactivated(Jid senderJid) {
        boolean isContactDeactivated = getContactService().isContactDeactivated(senderJid);
        isDeactivated.set(isContactDeactivated);
    }

    /**
     * The avatar is cleared before the lookup. A found contact sets name and avatar and is stored.
     * A null contact sets the default name and subscribes to its lean profile, and a failure sets
     * the default name and logs.
     */
    private void setSenderNameAndAvatar(String defaultValueForSenderName, Jid senderJid) {
        avatarUrl.set(null);
        CrashOnExceptionFutures.addCallback(getContactService().getContactForJid(senderJid), new FutureCallback<Contact>() {
            @Override
            public void onSuccess(Contact contact) {
                if (contact != null) {
                    _contact = contact;
                    sendersName.set(_contact.getFullName());
                    avatarUrl.set(_contact.getAvatarUrl());
                } else {
                    sendersName.set(defaultValueForSenderName);
                    getContactService().subscribeToLeanProfile(senderJid);
                    _logger.debug("Did not find any contact for {}", _message.getRemoteEndpointJid());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                sendersName.set(defaultValueForSenderName);
                _logger.warn("Error in getting contact for jid: {}", senderJid);
            }
        });
    }

    private ContactsService getContactService() {
        return GotoApp.getTeamComponent().getContactsService().get();
    }

    /**
     * Opens the contact image preview with the contact's name and full avatar URL. It does nothing
     * for send-as messages or before the lookup has stored a contact.
     */
    public void onClick(View v) {
        if (_message.getSendAsAttribute() != null || _contact == null) {
            return;
        }
        Context context = v.getContext();
        Intent intent = new Intent(context, ContactImagePreviewActivity.class);
        intent.putExtra("title", _contact.getFullName());
        intent.putExtra("image_url", _contact.getFullAvatarUrl());
        context.startActivity(intent);
    }

    public void onSendersNameClick(View v) {
        if (_message.getSendAsAttribute() != null) {
            return;
        }
        Context context = v.getContext();
        // The order of these options fixes the indices handled in onMessageSenderClick, so change
        // both together.
        String[] options = {context.getString(R.string.dialog_message_button_text), context.getString(R.string.context_menu_view_contact_profile)};
        new AlertDialog.Builder(context)
                .setItems(options, (dialog, which) -> onMessageSenderClick(which))
                .show();
    }

    /**
     * Index 0 opens a chat with the sender and 1 opens their profile; any other index is ignored.
     */
    private void onMessageSenderClick(int which) {
        switch (which) {
            case 0:
                _messageSenderActionsHandler.openChatPane(_message.getSenderJid());
                break;
            case 1:
                _messageSenderActionsHandler.viewProfile(_message.getSenderJid());
                break;
        }
    }

}
