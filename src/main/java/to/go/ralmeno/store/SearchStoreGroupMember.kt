/*
 * Adds a group affiliation to a copy of a search-store contact.
 */
package to.go.ralmeno.store

import to.go.pellevio.businessObjects.Affiliation

class SearchStoreGroupMember(
    contact: SearchStoreContact,
    val affiliation: Affiliation
) : SearchStoreContact(contact)
