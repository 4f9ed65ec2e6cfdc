/*
 * A ZeusRequest that fetches AccountMetaData for one address, sent as the body's email field to
 * the getAccountMetaData path.
 */
package olympus.clients.zeus.api.request

import com.google.gson.annotations.SerializedName
import olympus.clients.zeus.api.response.AccountMetaData

class GetAccountMetaDataRequest(@SerializedName("email")
                                private val email: String) : ZeusRequest<AccountMetaData>() {

    override fun getRequestSpecificPath(): String {
        return "getAccountMetaData"
    }

    override fun getResponseClass(): Class<AccountMetaData> {
        return AccountMetaData::class.java
    }
}
