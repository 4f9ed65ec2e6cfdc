/*
 * Sends a getUserContacts request whose reply can arrive in several fragments. Each non-null
 * fragment passed to processSubResponse is fed to the one ContactsResponseProcessor held by this
 * request. processSuccessfulResponse then returns that processor's accumulated contactsResponse,
 * so it reflects only the fragments processed before it runs. The payload reuses the supplied
 * versions, fetchImported flag and limit, and the address has the form
 * <userGuid>@jupiter.<appDomain>.
 */
package to.talk.mrs.request

import com.google.common.base.Optional

import olympus.clients.commons.oms.OMSFragmentedRequest

import to.talk.mrs.models.MrsVersions
import to.talk.mrs.response.ContactsResponseProcessor
import to.talk.mrs.response.GetUserContactsResponse

class GetUserContactsRequest (
        private val userGuid: String,
        private val appDomain: String,
        private val mrsVersions: MrsVersions,
        private val fetchImported: Boolean = false,
        private val limit: Int)
    : OMSFragmentedRequest<GetUserContactsPayload, GetUserContactsResponse>(GetUserContactsResponse::class.java, GET_USER_CONTACTS_METHOD_NAME) {

    /**
     * Created per request instance, so fragments accumulate only for this request.
     */
    private val contactsResponseProcessor: ContactsResponseProcessor = ContactsResponseProcessor()

    companion object {
        private const val GET_USER_CONTACTS_METHOD_NAME = "getUserContacts"
    }

    override fun processSubResponse(subResponse: String?) {
        // Null fragments are dropped without reaching the processor.
        if (subResponse != null) {
            contactsResponseProcessor.parseResponseFragment(subResponse)
        }
    }

    override fun getTo(): String {
        val address: StringBuilder = StringBuilder()
        address.append(userGuid)
        address.append("@")
        address.append(MrsConstants.ADDRESS_PREFIX)
        address.append(appDomain)

        return address.toString()
    }

    override fun processSuccessfulResponse(subResponse: String?): Optional<GetUserContactsResponse> {
        // The fragments accumulated so far form the result, and the argument is ignored.
        return Optional.of(contactsResponseProcessor.contactsResponse)
    }

    override fun getPayload(): GetUserContactsPayload {
        return GetUserContactsPayload(mrsVersions, fetchImported, limit)
    }
}
