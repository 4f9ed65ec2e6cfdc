/*
 * Holds one field id and its value, bound to the same JSON keys for Gson and LoganSquare. The
 * class is package-private, so only code in this package can name it.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
class Parent {

    private static final String KEY_VALUE = "value";


    @SerializedName("fieldId")
    @JsonField(name = "fieldId")
    String _fieldId;

    @SerializedName(KEY_VALUE)
    @JsonField(name = KEY_VALUE)
    String _value;

    public String getFieldId() {
        return _fieldId;
    }

    public String getValue() {
        return _value;
    }
}
