/*
 * Handles the failure side of adding members to a channel. getMembersEmailNotAddedToChannel()
 * turns members whose add status was not 200 into a list of emails. The static
 * showChannelCreationErrorDialog() shows a ChannelCreationErrorDialog that carries a list of
 * strings, such as that result, in its argument Bundle.
 */
package to.go.talrolor.channels;

import EldaRel.Producer;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.pellevio.businessObjects.GroupMemberWithStatus;
import to.go.ui.chatpane.ChannelCreationErrorDialog;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class ChannelErrorDialogUtil {
    private final Logger _logger = LoggerFactory.getTrimmer(ChannelErrorDialogUtil.class, "channel-error-dialog");
    private final Producer<ContactsService> _contactsService;
    /**
     * Any code other than exactly 200 marks a member as failed.
     */
    private static final int STATUS_CODE_OK = 200;

    public ChannelErrorDialogUtil(Producer<ContactsService> contactsService) {
        _contactsService = contactsService;
    }

    /**
     * Failed members with no cached contact, or with a contact that has no email, are logged and
     * left out, so the list can be shorter than the number of failures. For example, statuses 200,
     * 403 and 500, where only the 403 member has an email, give a one-element list. An empty input
     * gives an empty list.
     */
    public ArrayList<String> getMembersEmailNotAddedToChannel(List<GroupMemberWithStatus> members) {
        ArrayList<String> contacts = new ArrayList<>();
        for (GroupMemberWithStatus member : members) {
            if (member.getStatusCode() != STATUS_CODE_OK) {
                Optional<ContactWithPresence> mayBeMember = _contactsService.get().getCachedContactForJid(member.getJid(),
                        ContactsService.CacheRepopulationStrategy.DB_AND_NETWORK);
                if (mayBeMember.isPresent() && mayBeMember.get().getEmail().isPresent()) {
                    contacts.add(mayBeMember.get().getEmail().get());
                } else {
                    if (mayBeMember.isPresent()) {
                        _logger.warn("Email not present in contact");
                    } else {
                        _logger.warn("Contact not present in store");
                    }
                }
            }
        }
        return contacts;
    }

    public static void showChannelCreationErrorDialog(FragmentManager condFragmentManager, List<String> notConvertedEmails) {
        ChannelCreationErrorDialog channelCreationErrorDialog = new ChannelCreationErrorDialog();
        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList because putStringArrayList accepts only that type.
        bundle.putStringArrayList("not_added_members_list", new ArrayList<>(notConvertedEmails));
        channelCreationErrorDialog.setArguments(bundle);
        channelCreationErrorDialog.show(condFragmentManager,
                ChannelCreationErrorDialog.class.getName());

    }
}
