/*
 * Carries the list of allowed values, filled by its mapper and read through getValues.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * The values a team allows for one of its profile fields (the choices of a single-select field).
 */
@JsonObject
public class ValuesInformation {

    @SerializedName("values")
    @JsonField(name = "values")
    List<String> _values;

    public ValuesInformation() {
    }

    public List<String> getValues() {
        // A missing list gives the shared immutable empty list, so adding to the result throws
        // UnsupportedOperationException. A parsed list is returned itself, so changes to it change
        // this object.
        return _values == null ? Collections.<String>emptyList() : _values;
    }

    @Override
    public String toString() {
        return "ValuesInformation(_values=" + _values + ")";
    }
}
