package to.talk.mrs.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Represents the contact json model.
 */
@JsonObject
class ContactsResponse(
    @JsonField(name = ["fn"])
    var firstName: String = "",
    @JsonField(name = ["ln"])
    var lastName: String = "",
    @JsonField(name = ["img"])
    var avatarUrl: String = "",
    @JsonField(name = ["guid"])
    var guid: String = "",
    @JsonField(name = ["mrId"])
    var mrId: String = "",
    @JsonField(name = ["version"])
    var version: Long = 0,
    @JsonField(name = ["email"])
    var email: String = "",
    @JsonField(name = ["phone"])
    var phone: String = "",
    @JsonField(name = ["invited"])
    var invited: Boolean = false,
    @JsonField(name = ["guest"])
    var guest: Boolean = false,
    @JsonField(name = ["admin"])
    var admin: Boolean = false,
    @JsonField(name = ["federated"])
    var federated: Boolean = false,
    @JsonField(name = ["deleted"])
    var deleted: Boolean = false,
    @JsonField(name = ["deactivated"])
    var deactivated: Boolean = false,
    @JsonField(name = ["customFields"])
    var customFields: List<CustomField> = ArrayList(),
    @JsonField(name = ["weight"])
    var weight: Long = 0
)
