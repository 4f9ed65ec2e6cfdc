/*
 * Static helpers behind contact context-menu actions: opening a profile, starting a chat, inviting
 * by email, writing an email and dialing a phone number. Contacts are looked up through the team
 * component's ContactsService cache, and the Jid-based email and call variants fall back to a
 * generic error toast when the cache lacks the data. The asynchronous actions (invite, subscribe)
 * share one pattern: show a progress dialog, observe the service result on the main thread,
 * dismiss the dialog in both outcomes, then report to an optional Callback. startNewChat picks
 * between opening the chat at once and subscribing to the contact first.
 */
package to.go.ui.contextMenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.Collections;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.medusa.ResponsivenessTracker;
import olympus.clients.zeus.api.response.InviteErrorInfo;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.zentarel.AddContactsResponse;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.Contact;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.ui.chatpane.ChatActivity;
import to.go.ui.contacts.ContactProfileActivity;
import to.go.ui.home.DisplayStatusActivity;
import to.go.ui.utils.dialog.ProgressDialog;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.DisposableManager;
import to.talk.utils.threading.Callback;

public class ContactActions {
    /**
     * The me-bot Jid opens the status screen with no extras. Any other Jid opens the profile
     * screen with its bare Jid under "arg_jid", so a resource part is dropped.
     */
    public static void openProfileActivity(final Jid jid, final Activity activity) {
        if(GotoApp.getTeamComponent().getMeBotService().isMeBot(jid)) {
            Intent intent = new Intent(activity, DisplayStatusActivity.class);
            activity.startActivity(intent);
        }
        else {
            Intent intent = new Intent(activity, ContactProfileActivity.class);
            intent.putExtra("arg_jid", jid.getBareJid());
            activity.startActivity(intent);
        }
    }

    /**
     * Uses the DB_AND_NETWORK cache strategy for the lookup. A cached and subscribed contact opens
     * the chat directly. An uncached contact, or one that is not subscribed, goes through
     * addContactAndStartChat, which subscribes before opening.
     */
    public static void startNewChat(
            final Jid jid, final BaseActivity activity, final ResponsivenessTracker.Task task, final Callback<Void> callback, final String openedFrom
    ) {
        ContactsService contactsService = GotoApp.getTeamComponent().getContactsService().get();
        Optional<ContactWithPresence> contactOptional = contactsService.getCachedContactForJid(jid, ContactsService.CacheRepopulationStrategy.DB_AND_NETWORK);
        if(contactOptional.isPresent() && Contact.isSubscribed(contactOptional.get()))
            startChatActivity(jid, activity, task, callback, openedFrom);
        else
            addContactAndStartChat(jid, activity, task, callback, openedFrom);
    }

    /**
     * Passes the full Jid, unlike the profile screen, which gets the bare one. NEW_TASK lets a
     * non-Activity Context start the screen. CLEAR_TOP brings an existing ChatActivity in the task
     * forward and finishes the activities above it. onSuccess fires right after startActivity
     * returns.
     */
    private static void startChatActivity(
            final Jid jid, final Context activity, final ResponsivenessTracker.Task task, final Callback<Void> callback, final String openedFrom
    ) {
        Bundle bundle = new Bundle();
        bundle.putString("chatactivity_jid", jid.getFullJid());
        bundle.putString("opened_from", openedFrom);
        bundle.putParcelable("arg_task", task);

        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

        if(callback != null)
            callback.onSuccess(null);
    }

    /**
     * An invalid email is rejected synchronously with a short toast and onFailure("invalid
     * email"), with no dialog and no network call. Otherwise the single email is sent as a guest
     * invite or a contact add, depending on asGuest. The future is observed on the main thread
     * through disposableManager.
     */
    public static void inviteContact(
            final Context callingContext,
            DisposableManager disposableManager,
            final String email,
            final Callback<Contact> callback,
            boolean asGuest) {
        if(!EmailId.isValid(email)) {
            Toast.makeText(callingContext, callingContext.getString(R.string.search_activity_invalid_email_entered, email), Toast.LENGTH_SHORT).show();
            if(callback != null)
                callback.onFailure("invalid email");
            return;
        }

        final AlertDialog processingRequestDialog = ProgressDialog.INSTANCE.show(
                callingContext,
                null,
                callingContext.getString(R.string.search_activity_adding_contact, email),
                true,
                false
        );

        // Both branches send a one-element list, so the code below reads only the first entry of
        // each response list.
        ListenableFuture<AddContactsResponse> future = asGuest
                ? ((ContactsService)GotoApp.getTeamComponent().getContactsService().get())
                        .inviteGuests(Collections.singletonList(email),null)
                : ((ContactsService)GotoApp.getTeamComponent().getContactsService().get())
                        .addContacts(Collections.singletonList(email));

        disposableManager.observeOnMainThread(
                future,
                new DisposableSingleObserver<AddContactsResponse>() {
                    @Override
                    public void onSuccess(AddContactsResponse response) {
                        processingRequestDialog.dismiss();
                        // A returned contact counts as success and goes to the callback. If both
                        // lists are empty, the dialog closes and the callback gets no call.
                        if(response.getContactList().size() > 0) {
                            final Contact contact = response.getContactList().get(0);
                            if(callback != null)
                                callback.onSuccess(contact);
                        }
                        else if(response.getInviteErrorInfoList().size() > 0) {
                            final InviteErrorInfo errorInfo = response.getInviteErrorInfoList().get(0);
                            String message;
                            switch (errorInfo.getCause()) {
                                case CROSS_DOMAIN_INVITE_DISABLED:
                                    final EmailId emailId = new EmailId(errorInfo.getEmailId());
                                    message = callingContext.getString(R.string.invite_failed_cross_domain_disabled, emailId.getDomainName());
                                    break;
                                default:
                                    message = callingContext.getString(R.string.search_activity_adding_contact_failed, email);
                                    break;
                            }
                            Toast.makeText(callingContext, message, Toast.LENGTH_LONG).show();
                            if(callback != null)
                                callback.onFailure(errorInfo.getCause().name());
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A thrown error shows the generic failure as a short toast, while a
                        // reported invite error above uses a long one. The callback gets the
                        // throwable's message.
                        processingRequestDialog.dismiss();
                        String message = callingContext.getString(R.string.search_activity_adding_contact_failed, email);
                        Toast.makeText(callingContext, message, Toast.LENGTH_SHORT).show();
                        if(callback != null)
                            callback.onFailure(error.getMessage());
                    }
                });
    }

    /**
     * Subscribes to the contact's lean profile and opens the chat only after that succeeds; the
     * returned Contact is not used. On error the dialog closes and only the callback is told, with
     * no toast.
     */
    private static void addContactAndStartChat(
            final Jid jid, final BaseActivity callingActivity, final ResponsivenessTracker.Task task, final Callback<Void> callback, final String openedFrom
    ) {
        final AlertDialog processingDialog = ProgressDialog.INSTANCE.show(callingActivity, null,
                callingActivity.getString(R.string.loading), true, false
        );

        ContactsService contactsService = GotoApp.getTeamComponent().getContactsService().get();
        callingActivity.observeOnMainThread(
                contactsService.subscribeToLeanProfile(jid),
                new DisposableSingleObserver<Contact>() {
                    @Override
                    public void onSuccess(Contact contact) {
                        processingDialog.dismiss();
                        startChatActivity(jid, callingActivity, task, callback, openedFrom);
                    }

                    @Override
                    public void onError(Throwable error) {
                        processingDialog.dismiss();
                        if(callback != null)
                            callback.onFailure(error.getMessage());
                    }
                });
    }

    public static void sendEmail(String emailId, final Activity callingActivity) {
        /* Intent.ACTION_SENDTO action is used to ensure that only email clients should handle this. */
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailId, null));
        // Uri.fromParts treats the address as the scheme-specific part and encodes it, rather than
        // parsing it as URI syntax.
        callingActivity.startActivity(intent);
    }

    /**
     * Strategy NONE means only an already cached contact counts. A missing contact and a contact
     * without an email both end in the same long error toast.
     */
    public static void sendEmail(Jid jid, final BaseActivity callingActivity) {
        ContactsService contactsService = (ContactsService)GotoApp.getTeamComponent().getContactsService().get();
        Optional<ContactWithPresence> contact = contactsService.getCachedContactForJid(
                jid,
                ContactsService.CacheRepopulationStrategy.NONE);

        if(contact.isPresent()) {
            Optional<String> emailIdOpt = contact.get().getEmail();
            if(emailIdOpt.isPresent()) {
                sendEmail(emailIdOpt.get(), callingActivity);
                return;
            }
        }
        callingActivity.showLongToast(callingActivity.getString(R.string.context_menu_misc_error_message));
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user. The number is appended to "tel:" as is and then parsed.
     */
    public static void call(String phoneNumber, final Activity callingActivity) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+phoneNumber));
        callingActivity.startActivity(intent);
    }

    /**
     * Like the Jid email variant, this reads only the cache. No cached contact, or a null or empty
     * number, gives the generic error toast.
     */
    public static void call(Jid jid, final BaseActivity callingActivity) {
        ContactsService contactsService = (ContactsService)GotoApp.getTeamComponent().getContactsService().get();
        Optional<ContactWithPresence> contact = contactsService.getCachedContactForJid(
                jid,
                ContactsService.CacheRepopulationStrategy.NONE);

        if(contact.isPresent()) {
            String phoneNumber = contact.get().getPhoneNumber();
            if(!Strings.isNullOrEmpty(phoneNumber)) {
                call(phoneNumber, callingActivity);
                return;
            }
        }
        callingActivity.showLongToast(callingActivity.getString(R.string.context_menu_misc_error_message));
    }
}
