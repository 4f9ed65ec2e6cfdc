/*
 * Holds the outcome of a contact update: the updated contacts with their presence, the deleted
 * contacts, and Jid-to-Long weight pairs.
 */
package to.go.zentarel.store

import android.util.Pair

import olympus.clients.commons.businessObjects.Jid

import to.go.zentarel.businessObjects.Contact
import to.go.zentarel.businessObjects.ContactWithPresence

class UpdateContactsResult(val contactsUpdated: List<ContactWithPresence>,
                           val contactsDeleted: List<Contact>,
                           val weightUpdateContacts: List<Pair<Jid, Long>>)
