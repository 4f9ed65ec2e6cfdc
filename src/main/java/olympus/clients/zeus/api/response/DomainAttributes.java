/*
 * Holds four boolean flags about a domain, read by Gson; each flag is false when its key is
 * missing.
 */
package olympus.clients.zeus.api.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DomainAttributes {
    @SerializedName("isBlacklisted")
    private boolean _isBlackListed;

    @SerializedName("isCrossDomainDisabled")
    private boolean _isCrossDomainDisabled;

    @SerializedName("isFreeDomain")
    private boolean _isFreeDomain;

    @SerializedName("isPartner")
    private boolean _isPartner;

    public boolean isPartner() {
        return _isPartner;
    }

    public boolean isCrossDomainDisabled() {
        return _isCrossDomainDisabled;
    }

    public boolean isFreeDomain() {
        return _isFreeDomain;
    }

    public boolean isBlackListed() {
        return _isBlackListed;
    }

    @Override
    public String toString() {
        // Builds a new Gson on every call and writes the object as JSON under its annotated keys,
        // e.g. {"isBlacklisted":false,...}, not under the Java field names.
        Gson gson = new Gson();
        return gson.toJson(this, DomainAttributes.class);
    }
}
