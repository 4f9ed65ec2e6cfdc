/*
 * Holds a team's settings as returned in a response: flags, ids, strings and a nested Preferences
 * object. The fields carry both Gson's @SerializedName and LoganSquare's @JsonField with the same
 * key constants, so either library maps the same JSON keys. The fields are package-private and the
 * constructors protected, which lets the LoganSquare mappers in this package create instances and
 * assign fields directly, while other code only reads through getters. Preferences and its three
 * nested classes follow the same pattern one level down, and Preferences returns its parts wrapped
 * in Guava's Optional.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Optional;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import olympus.clients.commons.proteus.ProteusResponse;

@JsonObject
public class TeamInfo extends ProteusResponse {

    /**
     * Each constant below is used by both the Gson and LoganSquare annotations on its field, so
     * changing one key changes it for both libraries.
     */
    private static final String KAY_PLAN = "plan";
    private static final String KEY_AVATAR_URL = "avatar";
    private static final String KEY_CALL = "call";
    private static final String KEY_CREATED_ON = "createdOn";
    private static final String KEY_DISABLE_SCREENSHOT = "isScreenshotDisabled";
    private static final String KEY_DOMAIN = "domain";
    private static final String KEY_GUEST_INVITE = "guestInvite";
    private static final String KEY_ID = "id";
    private static final String KEY_IP_WHITELISTING_ENABLED = "isIPWhitelistingEnabled";
    private static final String KEY_ISPAID = "isPaid";
    private static final String KEY_IS_AUTO_JOIN = "isAutoJoin";
    private static final String KEY_IS_CAN_JOIN = "isCanJoin";
    private static final String KEY_IS_CROSS_DOMAIN_DISABLED = "isCrossDomainDisabled";
    private static final String KEY_IS_DM_BLOCKED = "isDMBlocked";
    private static final String KEY_IS_DOMAIN_TEAM = "isDomainTeam";
    private static final String KEY_IS_EMAIL_ADDRESS_MASKED = "isEmailAddressMasked";
    private static final String KEY_IS_FILE_SHARING_DISABLED = "isFileSharingDisabled";
    private static final String KEY_IS_FLOCK_VIEWER_ENABLED = "isFlockViewerEnabled";
    private static final String KEY_IS_HARD_PAYWALL = "isHardPaywall";
    private static final String KEY_IS_MOBILE_FILE_SHARING_DISABLED = "isMobileFileSharingDisabled";
    private static final String KEY_IS_OPEN_TEAM = "isOpenTeam";
    private static final String KEY_IS_PHONE_MASKED = "isPhoneMasked";
    private static final String KEY_IS_SEGMENTED = "isSegmented";
    private static final String KEY_NAME = "name";
    private static final String KEY_PREFERENCES = "preferences";
    private static final String KEY_SHOW_PRESENCE = "showPresence";
    private static final String KEY_TYPE = "type";
    private static final String KEY_URL = "url";
    /**
     * Fields have package access so the mapper in this package can set them without setters;
     * reference fields stay null when their key is missing.
     */
    @SerializedName(KEY_AVATAR_URL)
    @JsonField(name = KEY_AVATAR_URL)
    String _avatarUrl;
    /**
     * A primitive long, so a missing "createdOn" reads as 0 and is still written as 0 on output.
     */
    @SerializedName(KEY_CREATED_ON)
    @JsonField(name = KEY_CREATED_ON)
    long _createdOn;
    @SerializedName(KEY_DOMAIN)
    @JsonField(name = KEY_DOMAIN)
    String _domain;
    /**
     * The typeConverter tells LoganSquare to read and write this enum through
     * GuestInvite.GuestInviteEnumConverter instead of as a plain value.
     */
    @SerializedName(KEY_GUEST_INVITE)
    @JsonField(name = KEY_GUEST_INVITE,
            typeConverter = GuestInvite.GuestInviteEnumConverter.class)
    GuestInvite _guestInvite;
    /**
     * Primitive: a response without "id" gives 0.
     */
    @SerializedName(KEY_ID)
    @JsonField(name = KEY_ID)
    long _id;
    @SerializedName(KEY_IS_AUTO_JOIN)
    @JsonField(name = KEY_IS_AUTO_JOIN)
    boolean _isAutoJoin;
    @SerializedName(KEY_IS_CAN_JOIN)
    @JsonField(name = KEY_IS_CAN_JOIN)
    boolean _isCanJoin;
    @SerializedName(KEY_IS_CROSS_DOMAIN_DISABLED)
    @JsonField(name = KEY_IS_CROSS_DOMAIN_DISABLED)
    boolean _isCrossDomainDisabled;
    @SerializedName(KEY_IS_DM_BLOCKED)
    @JsonField(name = KEY_IS_DM_BLOCKED)
    boolean _isDmBlocked;
    @SerializedName(KEY_IS_DOMAIN_TEAM)
    @JsonField(name = KEY_IS_DOMAIN_TEAM)
    boolean _isDomainTeam;
    @SerializedName(KEY_IS_EMAIL_ADDRESS_MASKED)
    @JsonField(name = KEY_IS_EMAIL_ADDRESS_MASKED)
    boolean _isEmailAddressMasked;
    @SerializedName(KEY_IS_FILE_SHARING_DISABLED)
    @JsonField(name = KEY_IS_FILE_SHARING_DISABLED)
    boolean _isFileSharingDisabled;
    @SerializedName(KEY_IS_FLOCK_VIEWER_ENABLED)
    @JsonField(name = KEY_IS_FLOCK_VIEWER_ENABLED)
    boolean _isFlockViewerEnabled;
    @SerializedName(KEY_IS_HARD_PAYWALL)
    @JsonField(name = KEY_IS_HARD_PAYWALL)
    boolean _isHardPaywall;
    @SerializedName(KEY_IS_MOBILE_FILE_SHARING_DISABLED)
    @JsonField(name = KEY_IS_MOBILE_FILE_SHARING_DISABLED)
    boolean _isMobileFileSharingDisabled;
    @SerializedName(KEY_IS_OPEN_TEAM)
    @JsonField(name = KEY_IS_OPEN_TEAM)
    boolean _isOpenTeam;
    /**
     * A boxed Boolean so that a missing or null "isPaid" can stay null instead of falling back to
     * false like the primitive flags.
     */
    @SerializedName(KEY_ISPAID)
    @JsonField(name = KEY_ISPAID)
    Boolean _isPaid;
    @SerializedName(KEY_IS_PHONE_MASKED)
    @JsonField(name = KEY_IS_PHONE_MASKED)
    boolean _isPhoneMasked;
    @SerializedName(KEY_IS_SEGMENTED)
    @JsonField(name = KEY_IS_SEGMENTED)
    boolean _isSegmented;
    @SerializedName(KAY_PLAN)
    @JsonField(name = KAY_PLAN)
    String _plan;
    /**
     * Null when "preferences" is missing or not a JSON object.
     */
    @SerializedName(KEY_PREFERENCES)
    @JsonField(name = KEY_PREFERENCES)
    Preferences _preferences;
    @SerializedName(KEY_SHOW_PRESENCE)
    @JsonField(name = KEY_SHOW_PRESENCE)
    boolean _showPresence;
    @SerializedName(KEY_NAME)
    @JsonField(name = KEY_NAME)
    String _teamName;
    @SerializedName(KEY_URL)
    @JsonField(name = KEY_URL)
    String _teamUrl;
    @SerializedName(KEY_TYPE)
    @JsonField(name = KEY_TYPE)
    String _type;
    /**
     * The JSON key is "call" but the field holds VideoCallInfo, read and written by its own
     * LoganSquare mapper.
     */
    @SerializedName(KEY_CALL)
    @JsonField(name = KEY_CALL)
    VideoCallInfo _videoCallInfo;
    /**
     * Starts as false and keeps that value unless the JSON supplies the key.
     */
    @SerializedName(KEY_IP_WHITELISTING_ENABLED)
    @JsonField(name = KEY_IP_WHITELISTING_ENABLED)
    boolean _isIpWhitelistingEnabled = false;
    @SerializedName(KEY_DISABLE_SCREENSHOT)
    @JsonField(name = KEY_DISABLE_SCREENSHOT)
    boolean _disableScreenshot = false;

    /**
     * Protected, so only this package and subclasses can create instances, which in practice come
     * from a JSON mapper.
     */
    protected TeamInfo() {
    }

    /**
     * True only when _type is exactly "edu"; the comparison is case-sensitive, and a null type
     * gives false rather than throwing.
     */
    public boolean isEduTeam() {
        return "edu".equals(_type);
    }

    /**
     * Built from the getters, so _preferences is printed through Preferences.toString and _isPaid
     * can appear as null.
     */
    @Override
    public String toString() {
        return "TeamInfo(_id=" + getId() + ", _teamUrl=" + getTeamUrl() + ", _teamName=" +
                getTeamName() + ", _domain=" + getDomain() + ", _isDomainTeam=" + isDomainTeam() +
                ", _isCanJoin=" + isCanJoin() + ", _isAutoJoin=" + isAutoJoin() + ", " +
                "_isOpenTeam=" + isOpenTeam() + ", _isCrossDomainDisabled=" +
                isCrossDomainDisabled() + ", _isFileSharingDisabled=" + isFileSharingDisabled() +
                ", " + "_isEmailAddressMasked=" +
                isEmailAddressMasked() + ", _isPhoneMasked=" + isPhoneMasked() + ", " +
                "_isMobileFileSharingDisabled=" + isMobileFileSharingDisabled() +
                ", _isFlockViewerEnabled=" + isFlockViewerEnabled() + ", _preferences=" +
                getPreferences() + ", _type=" + getType() + ", _isSegmented=" + isSegmented() +
                ", _showPresence=" + isShowPresence() + ", _guestInvite=" + getGuestInvite() +
                ", _videoCallInfo=" + getVideoCallInfo() + ", _avatarUrl=" + getAvatarUrl() +
                ", _isPaid=" + getIsPaid() + ", " +
                "_isHardPaywall=" + isHardPaywall() + ", _createdOn=" + getCreatedOn() + ", " +
                "_plan=" + getPlan() + ", _isDmBlocked=" + isDmBlocked() +
                ", _isIpWhitelistingEnabled=" + isIpWhitelistingEnabled() +
                ", _disableScreenshot=" + isDisableScreenshot() + ")";
    }

    public long getId() {
        return _id;
    }

    public String getTeamUrl() {
        return _teamUrl;
    }

    public String getTeamName() {
        return _teamName;
    }

    public String getDomain() {
        return _domain;
    }

    public boolean isDomainTeam() {
        return _isDomainTeam;
    }

    public boolean isCanJoin() {
        return _isCanJoin;
    }

    public boolean isAutoJoin() {
        return _isAutoJoin;
    }

    public boolean isOpenTeam() {
        return _isOpenTeam;
    }

    public boolean isCrossDomainDisabled() {
        return _isCrossDomainDisabled;
    }

    public boolean isFileSharingDisabled() {
        return _isFileSharingDisabled;
    }

    public boolean isEmailAddressMasked() {
        return _isEmailAddressMasked;
    }

    public boolean isPhoneMasked() {
        return _isPhoneMasked;
    }

    public boolean isMobileFileSharingDisabled() {
        return _isMobileFileSharingDisabled;
    }

    public boolean isFlockViewerEnabled() {
        return _isFlockViewerEnabled;
    }

    public Preferences getPreferences() {
        return _preferences;
    }

    public String getType() {
        return _type;
    }

    public boolean isSegmented() {
        return _isSegmented;
    }

    public boolean isShowPresence() {
        return _showPresence;
    }

    public GuestInvite getGuestInvite() {
        return _guestInvite;
    }

    public VideoCallInfo getVideoCallInfo() {
        return _videoCallInfo;
    }

    public String getAvatarUrl() {
        return _avatarUrl;
    }

    /**
     * May return null; unboxing it straight into a boolean throws NullPointerException when
     * "isPaid" was absent or null.
     */
    public Boolean getIsPaid() {
        return _isPaid;
    }

    public boolean isHardPaywall() {
        return _isHardPaywall;
    }

    /**
     * Returns 0 when the response had no "createdOn".
     */
    public long getCreatedOn() {
        return _createdOn;
    }

    public String getPlan() {
        return _plan;
    }

    public boolean isDmBlocked() {
        return _isDmBlocked;
    }

    public boolean isIpWhitelistingEnabled() {
        return _isIpWhitelistingEnabled;
    }

    public boolean isDisableScreenshot() {
        return _disableScreenshot;
    }

    /**
     * Nested settings object read from "preferences". Each part is another object with an
     * "isPublic" flag and a "value" of differing type.
     */
    @JsonObject
    public static class Preferences {
        private static final String KEY_CREATOR = "creator";
        private static final String KEY_EXCLUDE_PAYWALL = "excludePaywall";
        private static final String KEY_LAST_HISTORY_DELETION_EPOCH = "lastHistoryDeletionEpoch";
        @SerializedName(KEY_CREATOR)
        @JsonField(name = KEY_CREATOR)
        Creator _creator;
        @SerializedName(KEY_EXCLUDE_PAYWALL)
        @JsonField(name = KEY_EXCLUDE_PAYWALL)
        ExcludePaywall _excludePaywall;
        @SerializedName(KEY_LAST_HISTORY_DELETION_EPOCH)
        @JsonField(name = KEY_LAST_HISTORY_DELETION_EPOCH)
        Epoch _lastHistoryDeletionEpoch;

        /**
         * Wraps the field with Optional.fromNullable, so callers get absent() instead of null when
         * "creator" was missing or not an object. The same holds for the two getters below.
         */
        public Optional<Creator> getCreator() {
            return Optional.fromNullable(_creator);
        }

        public Optional<ExcludePaywall> getExcludePaywall() {
            return Optional.fromNullable(_excludePaywall);
        }

        public Optional<Epoch> getLastHistoryDeletionEpoch() {
            return Optional.fromNullable(_lastHistoryDeletionEpoch);
        }

        /**
         * Prints the Optional wrappers, so a missing part shows as Optional.absent() rather than
         * null.
         */
        @Override
        public String toString() {
            return "TeamInfo.Preferences(_creator=" + getCreator() + ", _excludePaywall=" +
                    getExcludePaywall() + ", _lastHistoryDeletionEpoch=" +
                    getLastHistoryDeletionEpoch() + ")";
        }

        /**
         * Protected so the mapper in this package can create instances while other code cannot.
         */
        protected Preferences() {
        }

        /**
         * Holds the "creator" entry: a string value and whether it is public.
         */
        @JsonObject
        public static class Creator {
            private static final String KEY_IS_PUBLIC = "isPublic";
            private static final String KEY_VALUE = "value";
            @SerializedName(KEY_IS_PUBLIC)
            @JsonField(name = KEY_IS_PUBLIC)
            boolean _isPublic;
            @SerializedName(KEY_VALUE)
            @JsonField(name = KEY_VALUE)
            String _value;

            @Override
            public String toString() {
                return "TeamInfo.Preferences.Creator(_value=" + getValue() + ", _isPublic=" +
                        isPublic() + ")";
            }

            protected Creator() {
            }

            public String getValue() {
                return _value;
            }

            public boolean isPublic() {
                return _isPublic;
            }
        }

        /**
         * Holds the "excludePaywall" entry, whose value is a list of strings.
         */
        @JsonObject
        public static class ExcludePaywall {
            private static final String KEY_IS_PUBLIC = "isPublic";
            private static final String KEY_VALUE = "value";
            @SerializedName(KEY_IS_PUBLIC)
            @JsonField(name = KEY_IS_PUBLIC)
            boolean _isPublic;
            @SerializedName(KEY_VALUE)
            @JsonField(name = KEY_VALUE)
            List<String> _value;

            @Override
            public String toString() {
                return "TeamInfo.Preferences.ExcludePaywall(_value=" + getValue() + ", _isPublic=" +
                        isPublic() + ")";
            }

            protected ExcludePaywall() {
            }

            /**
             * Returns the parsed list as is: null when "value" was not an array, and possibly
             * containing null entries for JSON null elements.
             */
            public List<String> getValue() {
                return _value;
            }

            public boolean isPublic() {
                return _isPublic;
            }
        }

        /**
         * Holds the "lastHistoryDeletionEpoch" entry, whose value is a nullable Long.
         */
        @JsonObject
        public static class Epoch {
            private static final String KEY_IS_PUBLIC = "isPublic";
            private static final String KEY_VALUE = "value";
            @SerializedName(KEY_IS_PUBLIC)
            @JsonField(name = KEY_IS_PUBLIC)
            boolean _isPublic;
            @SerializedName(KEY_VALUE)
            @JsonField(name = KEY_VALUE)
            Long _value;

            @Override
            public String toString() {
                return "TeamInfo.Preferences.Epoch(_value=" + getValue() + ", _isPublic=" +
                        isPublic() + ")";
            }

            protected Epoch() {
            }

            /**
             * Null when "value" was absent or JSON null, so callers must check before unboxing.
             */
            public Long getValue() {
                return _value;
            }

            public boolean isPublic() {
                return _isPublic;
            }
        }
    }
}
