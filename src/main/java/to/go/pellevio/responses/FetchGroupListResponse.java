/*
 * Holds the answer to a group-list fetch: a timestamp that LoganSquare maps from JSON, and a
 * GroupDetails list that carries no annotation. That list is set only through the two-argument
 * constructor or setGroupDetailsList. An instance built by the mapper through the protected empty
 * constructor keeps the list null until the setter runs.
 */
package to.go.pellevio.responses;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import to.go.pellevio.businessObjects.GroupDetails;

@JsonObject
public class FetchGroupListResponse {
    /**
     * Package-private so the mapper in the same package can assign it directly.
     */
    @JsonField(name = "timestamp")
    long _timestamp;

    private List<GroupDetails> _groupDetailsList;

    public FetchGroupListResponse(final long timestamp, final List<GroupDetails> groupDetailsList) {
        _timestamp = timestamp;
        _groupDetailsList = groupDetailsList;
    }

    protected FetchGroupListResponse() { }

    @Override
    public String toString() {
        return "FetchGroupListResponse(_timestamp=" + getTimestamp() + ", _groupDetailsList=" + getGroupDetailsList()
                + ")";
    }

    public long getTimestamp() {
        return _timestamp;
    }

    public List<GroupDetails> getGroupDetailsList() {
        return _groupDetailsList;
    }

    /**
     * This is the only way to attach the group list to an instance that came from JSON.
     */
    public void setGroupDetailsList(final List<GroupDetails> groupDetailsList) {
        _groupDetailsList = groupDetailsList;
    }
}
