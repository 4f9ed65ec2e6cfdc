/*
 * Adds a member count to TeamProfile, which its mapper reads and writes alongside the inherited
 * fields.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * A team the user belongs to, as sign-in returns it, with the number of members it has.
 */
@JsonObject
public class TeamProfileWithMemberCount extends TeamProfile {

    /**
     * Stays 0 when the key is absent or null, so 0 cannot tell an empty team from a missing count.
     */
    @SerializedName("memberCount")
    @JsonField(name = "memberCount")
    int _memberCount;

    public TeamProfileWithMemberCount() {
    }

    public int getMemberCount() {
        return _memberCount;
    }
}
