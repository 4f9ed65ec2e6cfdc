/*
 * The constructor cleans the values once, and every getter reads that cleaned, read-only list.
 */
package to.go.talrolor.customFields;

import com.google.common.base.Joiner;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import olympus.clients.zeus.api.response.Field;

/**
 * A custom profile field as a screen shows it: the team's name for the field, who may edit it, and
 * one person's values for it (blank values dropped).
 */
public class UICustomField {
    private static final String VALUE_SEPARATOR = ", ";

    private final String _fieldName;
    private final Field.EditableBy _editableBy;
    private final List<String> _fieldValues;

    /**
     * Values are copied, so later changes to the caller's list do not reach this object. Example:
     * [" Sales ", "", "  ", null, "Ops"] becomes ["Sales", "Ops"]; a null list becomes empty.
     */
    public UICustomField(String fieldName, Field.EditableBy editableBy, List<String> fieldValues) {
        _fieldName = fieldName;
        _editableBy = editableBy;
        List<String> values = new ArrayList<>();
        if (fieldValues != null) {
            for (String value : fieldValues) {
                // Null, empty and whitespace-only values are dropped; kept values are stored
                // trimmed.
                if (!Strings.isNullOrEmpty(value) && !value.trim().isEmpty()) {
                    values.add(value.trim());
                }
            }
        }
        _fieldValues = Collections.unmodifiableList(values);
    }

    public String getFieldName() {
        return _fieldName;
    }

    public Field.EditableBy getEditableBy() {
        return _editableBy;
    }

    public List<String> getFieldValues() {
        // Read-only; add or set throws UnsupportedOperationException.
        return _fieldValues;
    }

    /**
     * The values joined with ", ", e.g. "Sales, Marketing"; absent when there is none.
     */
    public Optional<String> getCommaSeparatedFieldValuesString() {
        if (_fieldValues.isEmpty()) {
            return Optional.absent();
        }
        return Optional.of(Joiner.on(VALUE_SEPARATOR).join(_fieldValues));
    }

    public Optional<String> getFirstValueIfNotBlank() {
        // For ["Sales", "Ops"] this gives "Sales"; absent when every value was blank.
        return _fieldValues.isEmpty() ? Optional.<String>absent() : Optional.of(_fieldValues.get(0));
    }

    @Override
    public String toString() {
        // E.g. UICustomField(Team=[Sales, Ops], editableBy=...), with the editableBy value written
        // in.
        return "UICustomField(" + _fieldName + "=" + _fieldValues + ", editableBy=" + _editableBy + ")";
    }
}
