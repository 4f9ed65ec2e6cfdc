/*
 * Holds one criteria entry read from JSON (its type, id, name and constraint maps), plus an
 * optional raw JSON string set by the caller; Lombok supplies the getters, toString, and equals
 * and hashCode over all five fields.
 */
package to.go.pellevio.businessObjects;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import to.talk.droid.json.util.JsonStringTypeConverter;

@JsonObject
@ToString
@EqualsAndHashCode
public class Criteria {
    @JsonField(name = "type", typeConverter = CriteriaType.CriteriaTypeConverter.class)
    @Getter
    CriteriaType _criteriaType;
    @JsonField(name = "id")
    @Getter
    String _id;
    @JsonField(name = "name")
    @Getter
    String _name;
    @JsonField(name = "constraints")
    @Getter
    List<Map<String, List<String>>> _constraintsList;
    /**
     * Not a JSON field, so the mapper leaves it null; only the five-argument constructor or the
     * setter fills it, and it still takes part in equality.
     */
    @Getter
    @Setter
    String _criteriaJson;

    public Criteria(CriteriaType criteriaType,
                    String id,
                    String name,
                    List<Map<String, List<String>>> constraintsList,
                    String criteriaJson) {
        this(criteriaType, id, name, constraintsList);
        _criteriaJson = criteriaJson;
    }

    public Criteria(CriteriaType criteriaType,
                    String id,
                    String name,
                    List<Map<String, List<String>>> constraintsList) {
        _criteriaType = criteriaType;
        _id = id;
        _name = name;
        _constraintsList = constraintsList;
    }

    /**
     * Used by the mapper, which creates an empty instance and then assigns the fields directly.
     */
    protected Criteria() {
        /* Needed for jackson */
    }

    public enum CriteriaType {
        RESTRICTION("restriction"),
        AUTO_JOIN("autoJoin"),
        UNKNOWN("unknown");

        private String _string;

        CriteriaType(String s) {
            this._string = s;
        }

        @Override
        public String toString() {
            return _string;
        }

        static class CriteriaTypeConverter extends JsonStringTypeConverter<CriteriaType> {
            @Override
            public CriteriaType getFromString(String o) {
                // Matches the enum strings ignoring case, so "AUTOJOIN" gives AUTO_JOIN, while
                // unmatched text or null gives UNKNOWN.
                for (CriteriaType e : CriteriaType.values())
                    if (e.toString().equalsIgnoreCase(o))
                        return e;

                return CriteriaType.UNKNOWN;
            }

            @Override
            public String convertToString(CriteriaType e) {
                // Writes the stored string, so AUTO_JOIN is written as "autoJoin".
                return e.toString();
            }
        }
    }
}
