/*
 * Holds four boolean domain flags read by Gson. It shares the blacklist, free and partner keys
 * with DomainAttributes but has isGoogleAppDomain where that class has the cross-domain flag.
 */
package olympus.clients.zeus.api.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DomainProperties {
    @SerializedName("isBlacklisted")
    private boolean _isBlackListed;

    @SerializedName("isFreeDomain")
    private boolean _isFreeDomain;

    @SerializedName("isPartner")
    private boolean _isPartner;

    @SerializedName("isGoogleAppDomain")
    private boolean _isGoogleAppDomain;

    public boolean isPartner() {
        return _isPartner;
    }

    public boolean isGoogleAppDomain() {
        return _isGoogleAppDomain;
    }

    public boolean isFreeDomain() {
        return _isFreeDomain;
    }

    public boolean isBlackListed() {
        return _isBlackListed;
    }

    @Override
    public String toString() {
        // Serializes itself with a fresh Gson, so the text is JSON keyed by the annotated names.
        Gson gson = new Gson();
        return gson.toJson(this, DomainProperties.class);
    }
}
