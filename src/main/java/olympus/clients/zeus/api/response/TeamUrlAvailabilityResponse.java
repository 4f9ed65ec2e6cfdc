/*
 * Carries the answer to a team URL check: the requested URL, whether it is free, and a list of
 * other URLs. It has only Gson annotations, so it is filled by Gson alone and exposes read-only
 * getters.
 */
package olympus.clients.zeus.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamUrlAvailabilityResponse {

    private static final String KEY_AVAILABLE_URLS = "availableUrls";
    private static final String KEY_IS_AVAILABLE = "isAvailable";
    private static final String KEY_REQUESTED_URL = "requestedUrl";

    /**
     * The fields are private and have no setters; Gson sets them by reflection, so a missing key
     * leaves null or false.
     */
    @SerializedName(KEY_REQUESTED_URL)
    private String _requestedUrl;

    @SerializedName(KEY_IS_AVAILABLE)
    private boolean _isAvailable;

    @SerializedName(KEY_AVAILABLE_URLS)
    private List<String> _availableUrls;

    public String toString() {
        return "TeamUrlAvailabilityResponse(" +
                "_requestedUrl=" + this.getRequestedUrl() +
                ", _isAvailable=" + this.isAvailable() +
                ", _availableUrls=" + this.getAvailableUrls() +
                ")";
    }

    public String getRequestedUrl() {
        return this._requestedUrl;
    }

    public boolean isAvailable() {
        return this._isAvailable;
    }

    public List<String> getAvailableUrls() {
        return this._availableUrls;
    }
}
