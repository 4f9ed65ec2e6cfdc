/*
 * Holds device and app details that LoganSquare maps to JSON, with each field bound to the key
 * named in its annotation. Callers build it in one step through the public constructor and read it
 * through the getters. The package-private no-argument constructor lets the mapper create an empty
 * instance and fill its fields directly.
 */
package to.talk.droid.notification.contracts;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class DeviceInfo {

    @JsonField(name = "sdkVersion")
    int _sdkVersion;

    @JsonField(name = "manufacturer")
    String _manufacturer;

    @JsonField(name = "model")
    String _model;

    @JsonField(name = "device")
    String _device;

    @JsonField(name = "product")
    String _product;

    @JsonField(name = "appVersion")
    String _appVersion;

    /**
     * The JSON key is lowercase timezone, while the field and its getter use TimeZone.
     */
    @JsonField(name = "timezone")
    String _timeZone;

    public int getSdkVersion() {
        return _sdkVersion;
    }

    public String getManufacturer() {
        return _manufacturer;
    }

    public String getModel() {
        return _model;
    }

    public String getDevice() {
        return _device;
    }

    public String getProduct() {
        return _product;
    }

    public String getAppVersion() {
        return _appVersion;
    }

    public String getTimeZone() {
        return _timeZone;
    }

    public DeviceInfo(int sdkVersion, String manufacturer, String model, String device, String product, String appVersion, String timeZone) {
        _sdkVersion = sdkVersion;
        _manufacturer = manufacturer;
        _model = model;
        _device = device;
        _product = product;
        _appVersion = appVersion;
        _timeZone = timeZone;
    }

    DeviceInfo() {}
}
