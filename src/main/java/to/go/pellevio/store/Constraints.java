package to.go.pellevio.store;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Supports two JSON layouts: the older single map under "_constraintsMap", and a list of maps
 * under "constraintsList".
 */
@JsonObject
class Constraints
{
    @JsonField(name="_constraintsMap")
    Map<String, List<String>> _constraintsMap;

    @JsonField(name="constraintsList")
    List<Map<String, List<String>>> _constraintsList;

    Constraints(List<Map<String, List<String>>> value)
    {
        _constraintsList = value;
    }

    /*
      If the constraint is in the old format (single map), convert it to a list of maps (new format)
     */
    List<Map<String, List<String>>> getConstraintsList()
    {
        // The old single-map field takes precedence when both are set, wrapped as a one-element
        // list.
        if (_constraintsMap != null) {
            return Collections.singletonList(_constraintsMap);
        }
        return _constraintsList;
    }

    @Override
    public String toString()
    {
        return "Constraints(_constraintsMap=" + this._constraintsMap  + ", " +
                "_constraintsList=" + this._constraintsList + ")";
    }

    // Needed by LoganSquare.
    protected Constraints() { }
}
