/*
 * Models one configurable field tagged with a team id: its id, name, priority, mandatory and
 * disambiguate flags, who may edit it, the kind of value it holds, default and user values, and a
 * nested ValuesInformation under "teamValues". Gson and LoganSquare both read it through paired
 * annotations that share one constant per key, and the package-private fields let the companion
 * mapper fill them directly. The editableBy and valueType strings are kept exactly as received and
 * turned into enums only when read, so unrecognized strings survive a round trip.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@JsonObject
public class Field {
    private static final String KEY_FIELD_ID = "fieldId";
    private static final String KEY_TEAM_ID = "teamId";
    private static final String KEY_NAME = "name";
    private static final String KEY_IS_MANDATORY = "isMandatory";
    private static final String KEY_TEAM_VALUES = "teamValues";
    private static final String KEY_PRIORITY = "priority";
    private static final String KEY_DISAMBIGUATE = "disambiguate";
    private static final String KEY_EDITABLE_BY = "editableBy";
    private static final String KEY_USER_VALUES = "userValues";
    private static final String KEY_VALUE_TYPE = "valueType";
    private static final String KEY_DEFAULT_VALUES = "defaultValues";

    @SerializedName(KEY_FIELD_ID)
    @JsonField(name = KEY_FIELD_ID)
    String _fieldId;

    @SerializedName(KEY_TEAM_ID)
    @JsonField(name = KEY_TEAM_ID)
    long _teamId;

    @SerializedName(KEY_NAME)
    @JsonField(name = KEY_NAME)
    String _name;

    @SerializedName(KEY_IS_MANDATORY)
    @JsonField(name = KEY_IS_MANDATORY)
    boolean _mandatory;

    @SerializedName(KEY_TEAM_VALUES)
    @JsonField(name = KEY_TEAM_VALUES)
    ValuesInformation _valuesInformation;

    @SerializedName(KEY_PRIORITY)
    @JsonField(name = KEY_PRIORITY)
    int _priority;

    @SerializedName(KEY_DISAMBIGUATE)
    @JsonField(name = KEY_DISAMBIGUATE)
    boolean _disambiguate;

    @SerializedName(KEY_EDITABLE_BY)
    @JsonField(name = KEY_EDITABLE_BY)
    String _editableBy;

    @SerializedName(KEY_USER_VALUES)
    @JsonField(name = KEY_USER_VALUES)
    List<String> _userValues;

    @SerializedName(KEY_VALUE_TYPE)
    @JsonField(name = KEY_VALUE_TYPE)
    String _valueType;

    @SerializedName(KEY_DEFAULT_VALUES)
    @JsonField(name = KEY_DEFAULT_VALUES)
    List<String> _defaultValues;

    /**
     * Assigns every field from its argument. The lists and valuesInformation are stored as given,
     * so later changes to a caller's list show through the getters.
     */
    public Field(final String fieldId, final long teamId, final String name, final boolean isMandatory,
            final ValuesInformation valuesInformation, final boolean disambiguate, final String editableBy,
            final List<String> userValues, final String valueType, final int priority,
            final List<String> defaultValues) {
        _fieldId = fieldId;
        _teamId = teamId;
        _name = name;
        _mandatory = isMandatory;
        _valuesInformation = valuesInformation;
        _priority = priority;
        _disambiguate = disambiguate;
        _editableBy = editableBy;
        _userValues = userValues;
        _valueType = valueType;
        _defaultValues = defaultValues;
    }

    public List<String> getUserValues() {
        // Never returns null: a missing or non-array userValues key gives an immutable empty list;
        // otherwise it returns the stored list itself, not a copy.
        return (_userValues == null) ? Collections.<String>emptyList() : _userValues;
    }

    public List<String> getDefaultValues() {
        return (_defaultValues == null) ? Collections.<String>emptyList() : _defaultValues;
    }

    /**
     * Maps the raw string through ValueType.getType, so null or any string not listed, e.g.
     * "multiSelect", becomes UNKNOWN.
     */
    public ValueType getValueType() {
        return ValueType.getType(_valueType);
    }

    public EditableBy getEditableByValue() {
        return EditableBy.getValue(_editableBy);
    }

    /**
     * This no-argument constructor is needed because the mapper's parse starts from new Field()
     * and sets the fields afterwards.
     */
    public Field() {
    }

    public String getFieldId() {
        return _fieldId;
    }

    public long getTeamId() {
        return _teamId;
    }

    public String getName() {
        return _name;
    }

    public boolean isMandatory() {
        return _mandatory;
    }

    public boolean isDisambiguate() {
        return _disambiguate;
    }

    public ValuesInformation getValuesInformation() {
        return _valuesInformation;
    }

    /**
     * Returns the raw string, which may be null; getEditableByValue gives the parsed enum.
     */
    public String getEditableBy() {
        return _editableBy;
    }

    public int getPriority() {
        return _priority;
    }

    public enum EditableBy {
        PLATFORM("platform"),
        ADMIN("admin"),
        USER("user"),
        UNKNOWN("unknown");

        private final String _editableByString;

        private EditableBy(final String editableByString) {
            _editableByString = editableByString;
        }

        /**
         * Searches the constants in declaration order and compares each one's string with value. A
         * null value matches nothing, because equals is called on the constant's string, so it
         * falls through to UNKNOWN without throwing.
         */
        public static EditableBy getValue(final String value) {
            for (final EditableBy editableBy : EditableBy.values()) {
                if (editableBy.getEditableByString().equals(value)) {
                    return editableBy;
                }
            }
            return UNKNOWN;
        }

        private String getEditableByString() {
            return _editableByString;
        }
    }

    public enum ValueType {
        SINGLE_SELECT("singleSelect"),
        UNRESTRICTED("unrestricted"),
        CONTACT_PICKER("contactPicker"),
        UNKNOWN("unknown");

        private final String _typeString;

        private ValueType(final String typeString) {
            _typeString = typeString;
        }

        /**
         * This is public, while the lookup below is private; Field can still call that lookup
         * because code in the enclosing class can reach the private members of a nested type.
         */
        public String getTypeString() {
            return _typeString;
        }

        private static ValueType getType(final String typeString) {
            for (final ValueType type : ValueType.values()) {
                if (type.getTypeString().equals(typeString)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
