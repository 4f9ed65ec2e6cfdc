/*
 * Pairs a timestamp bound from JSON with a Criteria list that is not bound and must be set through
 * the constructor or setCriteriaList. The mapper creates instances with the protected empty
 * constructor, so the list of a parsed instance is null until the setter runs.
 */
package to.go.pellevio.responses;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import to.go.pellevio.businessObjects.Criteria;

@JsonObject
public class GetCriteriaResponse {
    /**
     * Package-private so the mapper in this package can assign it directly.
     */
    @JsonField(name = "timestamp")
    long _timestamp;

    private List<Criteria> _criteriaList;

    public GetCriteriaResponse(final long timestamp, final List<Criteria> criteriaList) {
        _timestamp = timestamp;
        _criteriaList = criteriaList;
    }

    protected GetCriteriaResponse() { }

    @Override
    public String toString() {
        return "GetCriteriaResponse(_timestamp=" + getTimestamp() + ", _criteriaList=" + getCriteriaList() + ")";
    }

    public long getTimestamp() {
        return _timestamp;
    }

    public List<Criteria> getCriteriaList() {
        return _criteriaList;
    }

    /**
     * Required to fill the criteria list on an instance produced by the mapper.
     */
    public void setCriteriaList(final List<Criteria> criteriaList) {
        _criteriaList = criteriaList;
    }
}
