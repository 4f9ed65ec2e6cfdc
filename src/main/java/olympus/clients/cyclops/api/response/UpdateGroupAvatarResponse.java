/*
 * Gson model of a group avatar update reply, carrying the picture URL ("picURL") and the group
 * config version ("groupConfigVersion"); it can be built directly or filled in by Gson.
 */
package olympus.clients.cyclops.api.response;

import com.google.gson.annotations.SerializedName;

public class UpdateGroupAvatarResponse {

    private static final String PIC_URL = "picURL";
    private static final String GROUP_CONFIG_VERSION = "groupConfigVersion";

    @SerializedName(value = PIC_URL)
    private String _picUrl;

    @SerializedName(value = GROUP_CONFIG_VERSION)
    private int _groupConfigVersion;

    public UpdateGroupAvatarResponse(String picUrl, int groupConfigVersion) {
        _picUrl = picUrl;
        _groupConfigVersion = groupConfigVersion;
    }

    public String getPicUrl() {
        return _picUrl;
    }

    public int getGroupConfigVersion() {
        return _groupConfigVersion;
    }

    /**
     * No-argument constructor for deserialization; the URL stays null and the version 0 until
     * fields are set.
     */
    public UpdateGroupAvatarResponse() {
    }
}
