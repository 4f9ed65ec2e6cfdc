/*
 * Sums up a batch of invitations as three lists read by Gson: failures with their cause, profiles
 * of invited users, and pending entries as plain strings.
 */
package olympus.clients.zeus.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InviteResponse {

    @SerializedName("failures")
    private List<InviteErrorInfo> _inviteErrorInfoList;

    @SerializedName("profiles")
    private List<CompleteProfile> _completeProfileList;

    @SerializedName("pending")
    private List<String> _pendingInvitesList;

    @Override
    public String toString() {
        return
            "InviteResponse(" +
            "_inviteErrorInfoList=" + getInviteErrorInfoList() +
            ", _completeProfileList=" + getCompleteProfileList() +
            ", _pendingInvitesList=" + getPendingInvitesList() +
            ")";
    }

    /**
     * All three getters return the list as Gson set it, with no copy and no empty fallback, so the
     * result is null when the key is absent.
     */
    public List<InviteErrorInfo> getInviteErrorInfoList() {
        return _inviteErrorInfoList;
    }

    public List<CompleteProfile> getCompleteProfileList() {
        return _completeProfileList;
    }

    public List<String> getPendingInvitesList() {
        return _pendingInvitesList;
    }

}
