/*
 * Models the reply to a request to join a team: the status, plus the user's guid, a Google App
 * domain flag and Google authorization details. Both Gson and LoganSquare bind to the same fields.
 * LoganSquare reads the status through JoinTeamStatusTypeConverter, while Gson uses the enum
 * constants' SerializedName values. JoinTeamStatus holds its wire string, which both its toString
 * and its case-insensitive lookup use.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import to.talk.droid.json.util.JsonStringTypeConverter;

@JsonObject
public class JoinTeamResponse {

    private static final String KEY_GOOGLE_AUTH_INFO = "googleAuthInfo";
    private static final String KEY_IS_GOOGLE_APP_DOMAIN = "isGoogleAppDomain";
    private static final String KEY_JOIN_TEAM_STATUS_APPROVED = "approved";
    private static final String KEY_JOIN_TEAM_STATUS_PENDING = "pending";
    private static final String KEY_STATUS = "status";

    /**
     * Can be null, because Gson gives null for an unknown string and getJointeamStatus returns
     * null for text that matches no constant.
     */
    @SerializedName(KEY_STATUS)
    @JsonField(name = KEY_STATUS, typeConverter = JoinTeamStatusTypeConverter.class)
    JoinTeamStatus _joinTeamStatus;

    @SerializedName("guid")
    @JsonField(name = "guid")
    String _guid;  // Nullable.

    /**
     * Boxed rather than primitive, so an absent or null value stays null instead of false.
     */
    @SerializedName(KEY_IS_GOOGLE_APP_DOMAIN)
    @JsonField(name = KEY_IS_GOOGLE_APP_DOMAIN)
    Boolean _isGoogleAppDomain;  // Nullable.

    @SerializedName(KEY_GOOGLE_AUTH_INFO)
    @JsonField(name = KEY_GOOGLE_AUTH_INFO)
    GoogleAuthInfo _googleAuthInfo;  // Nullable.

    /**
     * Protected, so only this package and subclasses can create an instance; the JSON libraries
     * fill the fields.
     */
    protected JoinTeamResponse() {
    }

    /**
     * @return JoinTeamStatus which indicates whether join is successful or pending.
     */
    public JoinTeamStatus getJoinTeamStatus() {
        return _joinTeamStatus;
    }

    /**
     * @return User's guid.
     * @see JoinTeamStatus#APPROVED
     */
    public String getGuid() {
        return _guid;
    }

    /**
     * @return Whether the user is a Google App user or not.
     * @see JoinTeamStatus#APPROVED
     */
    public Boolean getIsGoogleAppDomain() {
        return _isGoogleAppDomain;
    }

    /**
     * @return GoogleAuthInfo object, may be null.
     * @see JoinTeamStatus#APPROVED
     * @see JoinTeamStatus#PENDING
     */
    public GoogleAuthInfo getGoogleAuthInfo() {
        return _googleAuthInfo;
    }

    @Override
    public String toString() {
        return "JoinTeamResponse(" +
             "_joinTeamStatus=" + this.getJoinTeamStatus() +
             ", _guid=" + this.getGuid() +
             ", _isGoogleAppDomain=" + this.getIsGoogleAppDomain() +
             ", _googleAuthInfo=" + this.getGoogleAuthInfo() +
             ")";
    }

    public static class JoinTeamStatusTypeConverter
        extends JsonStringTypeConverter<JoinTeamStatus> {

        @Override
        public JoinTeamStatus getFromString(String s) {
            // Matching ignores case, so "APPROVED" and "approved" both give APPROVED; any other
            // text gives null.
            return JoinTeamStatus.getJointeamStatus(s);
        }

        @Override
        public String convertToString(JoinTeamStatus joinTeamStatus) {
            // Writes the lowercase wire string held by the enum, not the constant name.
            return joinTeamStatus.toString();
        }
    }

    /** Indicates whether joining the team completed or is pending. */
    public enum JoinTeamStatus {
        @SerializedName(KEY_JOIN_TEAM_STATUS_APPROVED)
        APPROVED(KEY_JOIN_TEAM_STATUS_APPROVED),

        @SerializedName(KEY_JOIN_TEAM_STATUS_PENDING)
        PENDING(KEY_JOIN_TEAM_STATUS_PENDING);

        /**
         * The wire value returned by toString, and so the value that getJointeamStatus matches
         * against.
         */
        private final String _joinTeamStatusString;

        JoinTeamStatus(String joinTeamStatus) {
            this._joinTeamStatusString = joinTeamStatus;
        }

        // Returns JoinTeamStatus corresponding to given string if exists.
        // Else, it returns null.
        public static JoinTeamStatus getJointeamStatus(String joinTeamStatusString) {
            for (JoinTeamStatus joinTeamStatus : JoinTeamStatus.values()) {
                // Compares against toString, which is the wire string, checking approved and then
                // pending. A null argument matches neither, because equalsIgnoreCase returns false
                // for null.
                if (joinTeamStatus.toString().equalsIgnoreCase(joinTeamStatusString)) {
                    return joinTeamStatus;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return _joinTeamStatusString;
        }
    }

}
