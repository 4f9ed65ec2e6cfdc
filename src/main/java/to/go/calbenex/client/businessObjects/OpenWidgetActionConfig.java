/*
 * An action config of fixed type OPEN_WIDGET holding a single url, valid only when that url is
 * non-empty. The url travels through JSON by way of its mapper and through a Parcel as one string.
 * It takes part in equals and hashCode together with ActionConfig's own fields.
 */
package to.go.calbenex.client.businessObjects;

import android.os.Parcel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Strings;

/**
 * Representation of an Action Config of type open widget: the url of the integration's widget,
 * opened inside the app with the event context added.
 */
@JsonObject
public class OpenWidgetActionConfig extends ActionConfig {

    /**
     * Package-private so the JSON mapper in this package can assign it directly.
     */
    @JsonField(name = FIELD_URL)
    String _url;

    public OpenWidgetActionConfig(String url) {
        this();
        _url = url;
    }

    /**
     * The parcel holds only the url, as writeToParcel writes nothing else.
     */
    protected OpenWidgetActionConfig(Parcel in) {
        this();
        _url = in.readString();
    }

    /**
     * Used by the JSON mapper, which sets _url after construction.
     */
    protected OpenWidgetActionConfig() {
    }

    @Override
    protected void onParseComplete() throws InvalidJsonException {
        validatePostDeserialization();
    }

    @Override
    protected ValidationResult validateApartFromType() {
        // Both null and "" are rejected; a url made only of spaces passes.
        if (Strings.isNullOrEmpty(_url)) {
            return ValidationResult.invalid("url cannot be empty.");
        }
        return ValidationResult.valid();
    }

    @Override
    public ActionType getType() {
        return ActionType.OPEN_WIDGET;
    }

    public String getUrl() {
        return _url;
    }

    @Override
    public String toString() {
        return "OpenWidgetActionConfig{" + "_url='" + _url + '\'' + '}' + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_url);
    }

    public static final Creator<OpenWidgetActionConfig> CREATOR = new Creator<OpenWidgetActionConfig>() {
        @Override
        public OpenWidgetActionConfig createFromParcel(Parcel source) {
            return new OpenWidgetActionConfig(source);
        }

        @Override
        public OpenWidgetActionConfig[] newArray(int size) {
            return new OpenWidgetActionConfig[size];
        }
    };

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OpenWidgetActionConfig)) return false;
        final OpenWidgetActionConfig other = (OpenWidgetActionConfig) o;
        // The parent's fields must match as well as the url.
        if (!super.equals(o)) return false;
        return _url == null ? other._url == null : _url.equals(other._url);
    }

    @Override
    public int hashCode() {
        // With parent hash h, a null url gives h * 59 + 43, so two configs that are equal with
        // null urls also hash equally.
        return super.hashCode() * 59 + (_url == null ? 43 : _url.hashCode());
    }
}
