/*
 * Looks up a contact with presence by Jid in two ways: through a ListenableFuture, or at once as
 * an Optional, which takes a ContactsService.CacheRepopulationStrategy.
 */
package to.go.zentarel;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import olympus.clients.commons.businessObjects.Jid;

import to.go.zentarel.businessObjects.ContactWithPresence;

public interface IContactsService
{
    ListenableFuture<ContactWithPresence> getContactForJid(Jid jid);

    Optional<ContactWithPresence> getCachedContactForJid(Jid jid, ContactsService.CacheRepopulationStrategy crs);
}
