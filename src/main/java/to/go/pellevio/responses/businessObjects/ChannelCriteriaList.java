/*
 * Wraps a list of criteria strings that LoganSquare reads from and writes to the JSON "criteria"
 * array. The list starts empty and can be replaced or set to null by its mapper.
 */
package to.go.pellevio.responses.businessObjects;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class ChannelCriteriaList {
    /**
     * Initial capacity 2. This empty list is what callers see when the JSON has no "criteria"
     * field.
     */
    @JsonField(name = "criteria")
    List<String> _criteriaList = new ArrayList<>(2);

    protected ChannelCriteriaList() { }

    @Override
    public String toString() {
        return "ChannelCriteriaList(_criteriaList=" + getCriteriaList() + ")";
    }

    public List<String> getCriteriaList() {
        return _criteriaList;
    }
}
