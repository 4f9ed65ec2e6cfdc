/*
 * Describes one failed invitation as read by Gson: the email address and the cause of the failure.
 */
package olympus.clients.zeus.api.response;

import com.google.gson.annotations.SerializedName;

public class InviteErrorInfo {

    @SerializedName("email")
    private String _emailId;

    @SerializedName("cause")
    private Cause _cause;

    // Falls back to UNKNOWN when no cause was set.
    public Cause getCause() {
        return (_cause != null) ? _cause : Cause.UNKNOWN;
    }

    @Override
    public String toString() {
        return "InviteErrorInfo(_emailId=" + getEmailId() + ", _cause=" + getCause() + ")";
    }

    public enum Cause {
        /**
         * Only cross_domain has a wire name. Gson gives null for a cause string it does not know,
         * and getCause reports that as UNKNOWN.
         */
        @SerializedName("cross_domain") CROSS_DOMAIN_INVITE_DISABLED,
        UNKNOWN
    }

    public String getEmailId() {
        return _emailId;
    }

}
