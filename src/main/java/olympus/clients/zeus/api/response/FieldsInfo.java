/*
 * Holds the list of field definitions together with a prompt flag and a version number, readable
 * by both Gson and LoganSquare; it extends ProteusResponse.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import olympus.clients.commons.proteus.ProteusResponse;

@JsonObject
public class FieldsInfo extends ProteusResponse {
    private static final String KEY_FIELDS = "fields";
    private static final String KEY_PROMPT = "prompt";

    @SerializedName(KEY_FIELDS)
    @JsonField(name = KEY_FIELDS)
    List<Field> _fields;

    @SerializedName(KEY_PROMPT)
    @JsonField(name = KEY_PROMPT)
    boolean _prompt;

    @SerializedName("version")
    @JsonField(name = "version")
    long _version;

    /**
     * Needed because the mapper creates the object with new FieldsInfo() before it fills any
     * field.
     */
    public FieldsInfo() {
        // used by LoganSquare
    }

    public List<Field> getFields() {
        // A missing fields key gives an empty immutable list, so callers can iterate without a
        // null check.
        return (_fields == null) ? Collections.<Field>emptyList() : _fields;
    }

    public long getVersion() {
        return _version;
    }

    public boolean isPrompt() {
        return _prompt;
    }
}
