/*
 * Push registration payload holding an installation id, a notifier name, a push token and a
 * customData block, mapped to JSON by LoganSquare.
 */
package to.talk.droid.notification.contracts;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PushInfo {
    @JsonField(name = "customData")
    PushInfoData _customData;

    @JsonField(name = "installationId")
    String _installationId;

    @JsonField(name = "notifierName")
    String _notifierName;

    @JsonField(name = "pushToken")
    String _pushToken;

    /**
     * deviceInfo and email are not stored directly; both go into the PushInfoData built for
     * customData.
     */
    public PushInfo(DeviceInfo deviceInfo, String installationId, String notifierName, String pushToken, String email) {
        _installationId = installationId;
        _notifierName = notifierName;
        _pushToken = pushToken;
        _customData = new PushInfoData(deviceInfo, email);
    }

    PushInfo() {}
}
