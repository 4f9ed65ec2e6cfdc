/*
 * Identifies who sent an invitation, by guid and email address, as filled in by Gson.
 */
package olympus.clients.zeus.api.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class InviterInfo {

    @SerializedName("guid")
    private String _guid;

    @SerializedName("email")
    private String _email;

    public String getGuid() {
        return _guid;
    }

    public String getEmail() {
        return _email;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call and prints the object as JSON. Gson leaves null fields
        // out by default.
        return new Gson().toJson(this, InviterInfo.class);
    }

}
