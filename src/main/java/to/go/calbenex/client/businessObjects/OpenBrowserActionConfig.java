/*
 * Action that carries a url to open and a sendContext flag. It can be built from values, parsed
 * through its LoganSquare mapper, or passed through an Android Parcel. When parsed,
 * onParseComplete validates that the type matches and that the url is non-empty. For Parcels,
 * writeToParcel and the Parcel constructor must keep the same field order. Equality and hash
 * combine the base type with url and sendContext.
 */
package to.go.calbenex.client.businessObjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Strings;

import to.talk.droid.json.util.JsonValidator;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Representation of an Action Config of type open browser, which contains the url to be  opened into a browser on the phone
 */
@JsonObject
public class OpenBrowserActionConfig extends ActionConfig {
    private static final Logger _logger = LoggerFactory.getTrimmer(ActionConfig.class, "open-browser-action");

    @JsonField(name = FIELD_URL)
    String _url;

    @JsonField(name = FIELD_SEND_CONTEXT)
    boolean _sendContext;

    public OpenBrowserActionConfig(String url, boolean sendContext) {
        // Goes through the no-arg constructor so the base constructor sets the type before these
        // fields are filled.
        this();
        _url = url;
        _sendContext = sendContext;
    }

    /**
     * Reads fields in the same order writeToParcel writes them: url, sendContext as a byte, then the type ordinal.
     */
    protected OpenBrowserActionConfig(Parcel in) {
        this();
        _url = in.readString();
        _sendContext = in.readByte() != 0;
        in.readInt();
    }

    /**
     * Used by the mapper and the other constructors. The base constructor sets the type, while url
     * stays null and sendContext false until they are filled.
     */
    protected OpenBrowserActionConfig() {
    }

    @Override
    protected void onParseComplete() throws InvalidJsonException{
        // Runs the base type check and then validateApartFromType as soon as the mapper has filled
        // every field.
        validatePostDeserialization();
    }

    @Override
    protected ValidationResult validateApartFromType() {
        // Both null and "" are rejected, but a whitespace-only url such as "  " passes.
        if (Strings.isNullOrEmpty(_url)) {
            return ValidationResult.invalid("url cannot be empty.");
        }
        return ValidationResult.valid();
    }

    @Override
    public ActionType getType() {
        return ActionType.OPEN_BROWSER;
    }

    public String getUrl() {
        return _url;
    }

    public boolean getSendContext() {
        return _sendContext;
    }

    @Override
    public String toString() {
        return "OpenBrowserActionConfig{" +
                "_url=\'" + _url + '\'' +
                ", _sendContext=" + _sendContext + '\'' +
                '}' + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_url);
        // The boolean is stored as a byte 1 or 0 because the Parcel constructor reads it back with
        // readByte() != 0.
        dest.writeByte(_sendContext ? (byte) 1 : (byte) 0);
        // The type ordinal written last is consumed but not used by the Parcel constructor, which gets
        // its type from getType().
        dest.writeInt(getType().ordinal());
    }

    public static final Creator<OpenBrowserActionConfig> CREATOR = new Creator<OpenBrowserActionConfig>() {
        @Override
        public OpenBrowserActionConfig createFromParcel(Parcel source) {
            return new OpenBrowserActionConfig(source);
        }

        @Override
        public OpenBrowserActionConfig[] newArray(int size) {
            return new OpenBrowserActionConfig[size];
        }
    };

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OpenBrowserActionConfig)) return false;
        final OpenBrowserActionConfig other = (OpenBrowserActionConfig) o;
        if (!other.canEqual((Object) this)) return false;
        // super.equals adds the base type comparison to the url and sendContext checks below.
        if (!super.equals(o)) return false;
        if (this._sendContext != other._sendContext) return false;
        final Object this$_url = this._url;
        final Object other$_url = other._url;
        if (this$_url == null ? other$_url != null : !this$_url.equals(other$_url)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof OpenBrowserActionConfig;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starts from the base hash so the type is included; then true adds 79 and false adds 97
        // before the url hash (43 for null) is folded in.
        int result = super.hashCode();
        result = result * PRIME + (this._sendContext ? 79 : 97);
        final Object $_url = this._url;
        result = result * PRIME + ($_url == null ? 43 : $_url.hashCode());
        return result;
    }
}
