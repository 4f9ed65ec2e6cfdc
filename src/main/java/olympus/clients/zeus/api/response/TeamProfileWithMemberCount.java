package olympus.clients.zeus.api.response;

import com.google.myjson.annotations.SerializedName;

/**
 * A team the user belongs to, as sign-in returns it, with the number of members it has.
 */
public class TeamProfileWithMemberCount extends TeamProfile {

    @SerializedName("memberCount")
    int _memberCount;

    public TeamProfileWithMemberCount() {
    }

    public int getMemberCount() {
        return _memberCount;
    }
}
