/*
 * Holds the GroupDetails entries from the JSON "groups" array, filled by its mapper. The list
 * starts empty and may become null when the field is present but is not an array.
 */
package to.go.pellevio.responses.businessObjects;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import to.go.pellevio.businessObjects.GroupDetails;

@JsonObject
public class GroupDetailsList {
    /**
     * Capacity 10. Callers get this empty list when "groups" is absent from the JSON.
     */
    @JsonField(name = "groups")
    List<GroupDetails> _groupDetailsList = new ArrayList<>(10);

    protected GroupDetailsList() { }

    public List<GroupDetails> getGroupDetailsList() {
        return _groupDetailsList;
    }
}
