/*
 * Gson-bound reply holding a version number and the list of bots; the fields have no setters and
 * are filled only by deserialization.
 */
package to.go.welroro.client.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import to.go.welroro.client.businessObjects.Bot;

@EqualsAndHashCode
@ToString
public class GetAllBotsResponse {

    @SerializedName(VERSION)
    private long _version;

    @SerializedName(BOTS)
    private List<Bot> _botsList;

    public long getVersion() {
        return _version;
    }

    public List<Bot> getBotsList() {
        return _botsList;
    }

    private static final String BOTS = "bots";
    private static final String VERSION = "version";
}
