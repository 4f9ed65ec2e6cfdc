/*
 * Holds a server time and a list of recently active groups read from JSON. The protected
 * constructor leaves the time at 0 and the list null until the mapper fills them.
 */
package to.go.pellevio.responses;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import to.go.pellevio.responses.businessObjects.LastActiveGroupInfo;

@JsonObject
public class FetchActiveGroupListResponse {
    @JsonField(name = "serverTime")
    long _serverTime;
    @JsonField(name = "groups")
    List<LastActiveGroupInfo> _lastActiveGroupInfos;

    protected FetchActiveGroupListResponse() {
    }

    @Override
    public String toString() {
        return "FetchActiveGroupListResponse(_serverTime=" + this.getServerTime() + ", _lastActiveGroupInfos=" + this.getLastActiveGroupInfos() + ")";
    }
    
    public long getServerTime() {
        return _serverTime;
    }
    
    /**
     * Returns the stored list itself. It is null when "groups" was missing or was not an array.
     */
    public List<LastActiveGroupInfo> getLastActiveGroupInfos() {
        return _lastActiveGroupInfos;
    }
}
