/*
 * Holds a short user profile as read by Gson: a nested first and last name, an image URI, and
 * flags for admin, guest, deleted and deactivated. Each boolean is false when its key is absent.
 */
package olympus.clients.zeus.api.response;

import com.google.gson.annotations.SerializedName;

public class LeanProfile {

    /**
     * JSON key of the deleted flag.
     */
    public static final String IS_DELETED = "isDeleted";

    @SerializedName("name")
    private Name _name;

    @SerializedName("isAdmin")
    private boolean _admin;

    @SerializedName("isGuest")
    private boolean _guest;

    /**
     * Uses the public IS_DELETED constant, so outside code can refer to the same key this flag is
     * read from.
     */
    @SerializedName(IS_DELETED)
    private boolean _isDeleted;

    @SerializedName("imageUri")
    private String _imageUri;

    @SerializedName("isDeactivated")
    private boolean _isDeactivated;

    public boolean isDeleted() {
        return _isDeleted;
    }

    public Name getName() {
        return _name;
    }

    public String getImageUri() {
        return _imageUri;
    }

    public boolean isGuest() {
        return _guest;
    }

    public boolean isAdmin() {
        return _admin;
    }

    public boolean isDeactivated() {
        return _isDeactivated;
    }

    /**
     * Static, so Gson can build a Name without an enclosing LeanProfile.
     */
    public static class Name {

        @SerializedName("firstName")
        private String _firstName;

        @SerializedName("lastName")
        private String _lastName;

        public String getFirstName() {
            return _firstName;
        }

        public String getLastName() {
            return _lastName;
        }

    }

}
