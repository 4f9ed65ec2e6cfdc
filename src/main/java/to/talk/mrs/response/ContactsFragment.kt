package to.talk.mrs.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import to.talk.mrs.models.ContactsResponse

/**
 * Represents fragment which provides contacts information
 */
@JsonObject
data class ContactsFragment(
    @field:JsonField(name = ["userContactList"])
    var contacts: List<ContactsResponse> = ArrayList()
)
