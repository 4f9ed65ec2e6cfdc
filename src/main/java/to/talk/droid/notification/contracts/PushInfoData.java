/*
 * Custom push data that holds the device info serialized to a JSON string, together with the
 * email.
 */
package to.talk.droid.notification.contracts;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.IOException;

@JsonObject
public class PushInfoData {
    @JsonField(name = "raven_device_info")
    String _deviceInfo;

    @JsonField(name = "raven_user_identifier")
    String _email;

    PushInfoData() {}

    public PushInfoData(DeviceInfo deviceInfo, String email){
        try {
            // If serialization throws, the device info becomes an empty string instead of null, so
            // the field is still written out.
            _deviceInfo = LoganSquare.serialize(deviceInfo);
        } catch (IOException e) {
            _deviceInfo = "";
        }
        _email = email;
    }
}
