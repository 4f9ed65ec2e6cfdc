/*
 * Holds the guid, name and image URI that Gson reads from the keys guid, name and imageUri. The
 * class carries no LoganSquare annotations and no setters, and each field stays null when its key
 * is missing.
 */
package olympus.clients.zeus.api.response;

import com.google.gson.annotations.SerializedName;

import olympus.clients.zeus.api.ZeusApi;

/**
 * What zeus shows anyone of a profile: its guid, name and avatar.
 */
public class PublicProfile {

    @SerializedName("guid")
    String _guid;

    @SerializedName("name")
    ZeusApi.Name _name;

    @SerializedName("imageUri")
    String _imageUri;

    public String getGuid() {
        return _guid;
    }

    public ZeusApi.Name getName() {
        return _name;
    }

    public String getImageUri() {
        return _imageUri;
    }

    @Override
    public String toString() {
        return "PublicProfile(_guid=" + _guid + ", _name=" + _name + ", _imageUri=" + _imageUri + ")";
    }
}
