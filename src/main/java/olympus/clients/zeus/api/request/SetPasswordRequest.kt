package olympus.clients.zeus.api.request

import com.google.common.base.Strings
import com.google.gson.annotations.SerializedName
import olympus.clients.zeus.api.exceptions.InvalidTokenException

/**
 * Represents and holds the parameters for a set password request. It will be sent on server:
 *
 * /setPassword
 *
 * {
 *  "password": "supersecret",
 *  "token" : <token>
 * }
 */
class SetPasswordRequest(
        @SerializedName("password")
        private val password: String,
        @SerializedName("token")
        private val token: String) : ZeusRequest<Void>() {

    init {
        // Both values are checked for emptiness up front; the error message reports only whether
        // each is empty, never the values.
        if (Strings.isNullOrEmpty(token) || Strings.isNullOrEmpty(password)) {
            throw IllegalArgumentException("Token & password must be a non-empty string: token: " +
                    Strings.isNullOrEmpty(token) + " password : " + Strings.isNullOrEmpty(password))
        }
    }

    /**
     * Void response class, so a success returns no parsed body.
     */
    override fun getResponseClass(): Class<Void> {
        return Void::class.java
    }

    override fun getRequestSpecificPath(): String {
        return REQUEST_SPECIFIC_PATH
    }

    /**
     * 400 is read as a password rule failure and 401 as a rejected token; other statuses take the
     * default mapping.
     */
    override fun httpError(statusCode: Int, responseBody: String): Throwable {
        var e: Throwable
        when (statusCode) {
        // bad request - password constraint
            400 -> e = PasswordConstraintException()
        // Unauthorized
            401 -> e = InvalidTokenException()
            else -> e = super.httpError(statusCode, responseBody)
        }

        return e
    }

    /**
     * PasswordConstraintException.
     *
     * Thrown when the server responds with a **400 bad request**
     *
     */
    class PasswordConstraintException : Throwable()

    companion object {
        /**
         * The path that will be appended to the base url to
         * make up the final request URL.
         */
        private val REQUEST_SPECIFIC_PATH = "setPassword"
    }
}
