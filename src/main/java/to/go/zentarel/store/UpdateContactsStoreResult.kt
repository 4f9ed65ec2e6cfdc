/*
 * Same three lists as UpdateContactsResult, except that the updated entries are plain Contacts
 * without presence.
 */
package to.go.zentarel.store

import android.util.Pair

import olympus.clients.commons.businessObjects.Jid

import to.go.zentarel.businessObjects.Contact

class UpdateContactsStoreResult(val contactsUpdated: List<Contact>,
                                val contactsDeleted: List<Contact>,
                                val weightUpdateContacts: List<Pair<Jid, Long>>)
