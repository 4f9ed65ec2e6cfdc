/*
 * Holds the signed-in account's id and creation time. It is filled by its mapper or built directly
 * with the two-argument constructor.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * The account behind the signed-in user and when it was created (epoch millis).
 */
@JsonObject
public class UserInfo {

    @SerializedName("accountId")
    @JsonField(name = "accountId")
    String _accountId;

    /**
     * 0 when the key is missing or null.
     */
    @SerializedName("createdOn")
    @JsonField(name = "createdOn")
    long _createdOn;

    public UserInfo() {
    }

    /**
     * Takes createdOn before accountId, the reverse of the field order and of toString.
     */
    public UserInfo(long createdOn, String accountId) {
        _accountId = accountId;
        _createdOn = createdOn;
    }

    public String getAccountId() {
        return _accountId;
    }

    public long getCreatedOn() {
        return _createdOn;
    }

    @Override
    public String toString() {
        return "UserInfo(_accountId=" + _accountId + ", _createdOn=" + _createdOn + ")";
    }
}
