/*
 * An action config that carries nothing beyond its type. JSON parsing fills _jsonDeserializedType
 * through ActionConfig, and getType narrows it to one of two values. Parceling writes only the
 * ordinal of that type and reading looks it up in ActionType.values(), so the enum's constant
 * order must be the same when writing and reading.
 */
package to.go.calbenex.client.businessObjects;

import android.os.Parcel;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Representation of an Action Config that sends the event to the integration's app service. The
 * server names it "sendToAppService" or "sendEvent"; both parse to this class, which keeps the
 * type it was parsed with.
 */
@JsonObject
public class DispatchEventActionConfig extends ActionConfig {

    public DispatchEventActionConfig() {
    }

    protected DispatchEventActionConfig(Parcel in) {
        this();
        // The ordinal written by writeToParcel: a config written as SEND_EVENT is read back as
        // SEND_EVENT, and any other written value makes getType give DISPATCH_EVENT.
        _jsonDeserializedType = ActionType.values()[in.readInt()];
    }

    @Override
    protected void onParseComplete() throws InvalidJsonException {
        // validateApartFromType below always returns valid, so nothing this subclass adds can fail
        // the check.
        validatePostDeserialization();
    }

    @Override
    protected ValidationResult validateApartFromType() {
        return ValidationResult.valid();
    }

    /**
     * SEND_EVENT when parsed from "sendEvent", else DISPATCH_EVENT (also while being built, before
     * any type is set).
     */
    @Override
    public ActionType getType() {
        return _jsonDeserializedType == ActionType.SEND_EVENT ? ActionType.SEND_EVENT : ActionType.DISPATCH_EVENT;
    }

    @Override
    public String toString() {
        return "DispatchEventActionConfig{}" + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // getType, not the raw field, is written, so an unset type is parceled as DISPATCH_EVENT.
        dest.writeInt(getType().ordinal());
    }

    public static final Creator<DispatchEventActionConfig> CREATOR = new Creator<DispatchEventActionConfig>() {
        @Override
        public DispatchEventActionConfig createFromParcel(Parcel source) {
            return new DispatchEventActionConfig(source);
        }

        @Override
        public DispatchEventActionConfig[] newArray(int size) {
            return new DispatchEventActionConfig[size];
        }
    };
}
