/*
 * Wrapper for the JSON "endpoints" array, each element a ConnectionConfigParams. The getter
 * returns the stored list itself, not a copy.
 */
package to.go.melroro.config.client.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Endpoints {
    @SerializedName("endpoints")
    private List<ConnectionConfigParams> _endpoints;

    public Endpoints(List<ConnectionConfigParams> endpoints) {
        this._endpoints= endpoints;
    }

    public List<ConnectionConfigParams> getEndpoints() {
        return _endpoints;
    }
}
