/*
 * Wraps an InviteResponse under the summary key, which is the shape in which Gson reads an invite
 * result.
 */
package olympus.clients.zeus.api.response;

import com.google.gson.annotations.SerializedName;

public class InviteResponses {

    @SerializedName("summary")
    InviteResponse _inviteResponse;

    @Override
    public String toString() {
        return "InviteResponses(_inviteResponse=" + getInviteResponse() + ")";
    }

    /**
     * Null when the summary key is absent.
     */
    public InviteResponse getInviteResponse() {
        return _inviteResponse;
    }

}
