/*
 * Carries three lists from one add-contacts result: the contacts, the emails whose invites are
 * pending, and per-invite error info. The fields are final, but each list is stored and returned
 * as given, so callers share the same list objects.
 */
package to.go.zentarel;

import java.util.List;

import olympus.clients.zeus.api.response.InviteErrorInfo;

import to.go.zentarel.businessObjects.Contact;

public class AddContactsResponse
{
    private final List<Contact> _contactList;
    private final List<String> _pendingInviteEmails;
    private final List<InviteErrorInfo> _inviteErrorInfoList;

    /**
     * Nothing is checked or copied, so a null list passed in is returned as null by its getter.
     */
    public AddContactsResponse(final List<Contact> contactList, final List<String> pendingInviteEmails, final List<InviteErrorInfo> inviteErrorInfoList)
    {
        _contactList = contactList;
        _pendingInviteEmails = pendingInviteEmails;
        _inviteErrorInfoList = inviteErrorInfoList;
    }

    public List<String> getPendingInviteEmails()
    {
        return _pendingInviteEmails;
    }

    public List<Contact> getContactList()
    {
        return _contactList;
    }

    public List<InviteErrorInfo> getInviteErrorInfoList() {
        return _inviteErrorInfoList;
    }
}
