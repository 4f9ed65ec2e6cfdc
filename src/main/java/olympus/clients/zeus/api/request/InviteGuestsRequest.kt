package olympus.clients.zeus.api.request

import com.google.common.base.Strings
import com.google.gson.annotations.SerializedName
import olympus.clients.zeus.api.response.InviteGuestsResponses

/**
 * Represents and holds the parameters for a guest invitation request. It will be sent on server:
 *
 * /inviteGuests?guid=<guid>&token=<token>
 *
 * @see [InviteGuestsResponses]
 */
class InviteGuestsRequest(
        guid: String,
        token: String,
        // a list of email address
        @SerializedName("emails")
        private val emails: List<String>,
        @SerializedName("reminder")
        private val reminder: Long?) : ZeusRequest<InviteGuestsResponses>() {

    init {
        // Fails before any request is built; the message reports only whether the token is empty,
        // not its value.
        if (Strings.isNullOrEmpty(token) || Strings.isNullOrEmpty(guid) || emails.isEmpty()) {
            throw IllegalArgumentException("Token & guid must be a non-empty string and " +
                    "emails should be non-empty list : token:" + Strings.isNullOrEmpty(token) + " guid : " + guid + " emails  : " + emails)
        }
        // guid and token travel as URL parameters while emails and reminder go in the JSON body.
        _urlParams["guid"] = guid
        _urlParams["token"] = token
    }

    override fun getResponseClass(): Class<InviteGuestsResponses> {
        return InviteGuestsResponses::class.java
    }

    override fun getRequestSpecificPath(): String {
        return REQUEST_SPECIFIC_PATH
    }

    /**
     * A 401 here means the guid or token was rejected, so it maps to InvalidGuidOrTokenException;
     * other statuses take the default mapping.
     */
    override fun httpError(statusCode: Int, responseBody: String): Throwable {
        var e: Throwable
        when (statusCode) {
        // Unauthorized - invalid guid or token
            401 -> e = InviteRequest.InvalidGuidOrTokenException()
            else -> e = super.httpError(statusCode, responseBody)
        }
        return e
    }

    companion object {

        /**
         * The path that will be appended to the base url to
         * make up the final request URL.
         */
        private val REQUEST_SPECIFIC_PATH = "inviteGuests"
    }
}
