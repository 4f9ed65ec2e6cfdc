/*
 * Declares the contact store's reads and writes as asynchronous calls. Each member returns a Guava
 * ListenableFuture that completes with a row id, count, contact, flag or list, except
 * getContactsCursor.
 */
package to.go.zentarel.store;

import android.database.Cursor;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import olympus.clients.commons.businessObjects.Jid;

import to.go.zentarel.businessObjects.Contact;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.zentarel.businessObjects.ImportedContact;
import to.go.zentarel.businessObjects.MRSContact;

/**
 * The contacts store as ContactsService sees it: ContactsStore holds the rows in SQLite and
 * CachingContactsStore keeps an in-memory cache in front of it.
 */
public interface IContactsStore {
    ListenableFuture<Long> insertIfAbsent(Contact contact);

    ListenableFuture<Long> insertContactOrReplaceIfEmptyId(Contact contact);

    ListenableFuture<MRSContact> getMRSContactForJid(Jid jid);

    ListenableFuture<Integer> deleteImportedContact(String importedContactId);

    ListenableFuture<List<ImportedContact>> searchNonChatContacts(String query);

    ListenableFuture<List<ContactWithPresence>> getChatContactsAlphabetically(int limit, boolean includeDeleted, boolean excludeDeactivated);

    ListenableFuture<List<ImportedContact>> getNonChatContactsAlphabetically(int limit);

    ListenableFuture<List<ImportedContact>> getNonChatContactsOfDomainInAlphabeticalOrder(String domain, int limit);

    /**
     * Takes the same two flags as getChatContactsAlphabetically but no limit, and returns the
     * Cursor directly rather than through a future.
     */
    Cursor getContactsCursor(boolean includeDeleted, boolean excludeDeactivated);

    ListenableFuture<Boolean> isNonChatContactPresent(String email);
}
