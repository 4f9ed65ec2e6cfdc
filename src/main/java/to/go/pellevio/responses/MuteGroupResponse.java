/*
 * Holds the notification setting returned after muting a group, as a NotifyOn read and written
 * through NotifyOn.NotifyOnTypeConverter. It is built either with a NotifyOn directly or by the
 * mapper through the protected empty constructor.
 */
package to.go.pellevio.responses;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import to.go.pellevio.businessObjects.NotifyOn;

@JsonObject
public class MuteGroupResponse {
    /**
     * Package-private so the mapper can set it. The typeConverter tells LoganSquare how to map
     * this type.
     */
    @JsonField(name = "notifyOn", typeConverter = NotifyOn.NotifyOnTypeConverter.class)
    NotifyOn _notifyOn;

    public MuteGroupResponse(final NotifyOn notifyOn) {
        _notifyOn = notifyOn;
    }

    protected MuteGroupResponse() { }

    @Override
    public String toString() {
        return "MuteGroupResponse(_notifyOn=" + getNotifyOn() + ")";
    }

    public NotifyOn getNotifyOn() {
        return _notifyOn;
    }
}
