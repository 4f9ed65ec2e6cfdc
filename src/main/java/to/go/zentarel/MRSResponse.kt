/*
 * Splits one contacts-sync response into the lists callers apply: contacts to add or update,
 * imported contacts, ids to delete and weight updates. All of it is computed once in the
 * constructor. The constructor reads the response's update list twice, once for non-deleted and
 * once for deleted entries, and reads the weight fragment separately. The public properties then
 * just hold the results.
 */
package to.go.zentarel

import android.util.Pair

import com.google.common.base.Strings

import olympus.clients.commons.businessObjects.Jid

import to.go.zentarel.businessObjects.Contact
import to.go.zentarel.businessObjects.ImportedContact
import to.go.zentarel.businessObjects.MRSContact
import to.talk.mrs.models.ContactsResponse
import to.talk.mrs.response.GetUserContactsResponse

class MRSResponse(response: GetUserContactsResponse, hideEmail: Boolean, hidePhone: Boolean, private val appDomain: String) {

    var addedOrUpdatedMRSContacts: List<MRSContact> = ArrayList()
    var importedContacts: List<ImportedContact> = ArrayList()
    var deletedIds: List<String> = ArrayList()
    var shouldResetAllWeights: Boolean = false
    var weightUpdateContacts: List<Pair<Jid, Long>> = ArrayList()

    init {
        setAddedOrUpdatedMRSContacts(response, hideEmail, hidePhone)
        setWeightUpdateContacts(response)
        setDeletedContactIds(response)
    }

    private fun setAddedOrUpdatedMRSContacts(response: GetUserContactsResponse, hideEmail: Boolean, hidePhone: Boolean) {
        val importedContacts = ArrayList<ContactsResponse>()
        val addedOrUpdatedMRSContacts = ArrayList<ContactsResponse>()

        // Deleted entries are skipped here and collected by setDeletedContactIds instead. For
        // example, entries A (deleted), B (empty guid) and C (guid "g1") give deletedIds [A's
        // mrId], importedContacts [B] and addedOrUpdatedMRSContacts [C].
        response.updateContactsList.asSequence().filter { !it.deleted }.forEach {
            if (isImportedContact(it))
                importedContacts.add(it)
            else
                addedOrUpdatedMRSContacts.add(it)
        }

        // Imported contacts always keep their email and phone
        this.importedContacts = importedContacts.map { convertToImportedContact(it, false, false) }
        // Only these contacts have their email and phone hidden, according to the flags passed to
        // the constructor.
        this.addedOrUpdatedMRSContacts = addedOrUpdatedMRSContacts.map { convertToMRSContact(it, hideEmail, hidePhone) }
    }

    private fun setWeightUpdateContacts(response: GetUserContactsResponse) {
        // Without a weight fragment, shouldResetAllWeights stays false and weightUpdateContacts
        // stays empty.
        if (response.isWeightFragmentPresent) {
            shouldResetAllWeights = true
            // Each weight entry becomes a pair of a Jid, built from its guid in appDomain, and its
            // weight.
            weightUpdateContacts = response.weightUpdateContactsList.map { Pair(Jid(it.guid, appDomain, null), it.weight) }
        }
    }

    // Contacts without a guid are imported contacts
    private fun isImportedContact(response: ContactsResponse): Boolean {
        return Strings.isNullOrEmpty(response.guid)
    }

    private fun setDeletedContactIds(response: GetUserContactsResponse) {
        deletedIds = response.updateContactsList.asSequence()
                .filter { it.deleted }
                .map { it.mrId }
                .toList()
    }

    private fun convertToMRSContact(response: ContactsResponse, hideEmail: Boolean, hidePhone: Boolean): MRSContact {
        return convertToMRSContact(response, hideEmail, hidePhone, appDomain)
    }

    companion object {

        internal fun convertToImportedContact(contact: ContactsResponse, hideEmail: Boolean, hidePhone: Boolean): ImportedContact {
            val email = if (hideEmail) null else contact.email
            val phone = if (hidePhone) null else contact.phone
            return ImportedContact(contact.mrId, contact.version, contact.firstName, contact.lastName, contact.avatarUrl, email, phone)
        }

        internal fun convertToMRSContact(contact: ContactsResponse, hideEmail: Boolean, hidePhone: Boolean, appDomain: String): MRSContact {
            // Builds the imported-contact part with the hide flags applied, then adds the Jid in
            // appDomain, a subscription of both, and the contact's own flags and weight.
            return MRSContact(convertToImportedContact(contact, hideEmail, hidePhone), Jid(contact.guid, appDomain, null), Contact.Subscription.both, contact.customFields, contact.invited, contact.guest, contact.admin, contact.federated, false, contact.deleted, contact.deactivated, null, contact.weight)
        }
    }
}
