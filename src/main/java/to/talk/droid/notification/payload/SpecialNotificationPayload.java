/*
 * Holds the text of a special notification: body, heading, additional data, a notification type
 * and a category, all as strings. The public constructor demands some text and turns nulls into
 * empty strings. The package-private empty constructor is used by this package's mapper, which
 * sets fields straight from JSON and may leave any of them null.
 */
package to.talk.droid.notification.payload;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Strings;

@JsonObject
public class SpecialNotificationPayload extends BasePayload {

    @SuppressWarnings("unused")
    SpecialNotificationPayload() {

    }

    public SpecialNotificationPayload(String body, String additionalData, String notificationType, String heading,
            String category)
    {
        // Throws only when both are null or empty; a body of "hi" with a null heading passes, and
        // heading becomes "".
        if (Strings.isNullOrEmpty(heading) && Strings.isNullOrEmpty(body)) {
            throw new IllegalArgumentException("Both body and heading cant be empty");
        }
        _body = Strings.nullToEmpty(body);
        _heading = Strings.nullToEmpty(heading);
        _additionalData = Strings.nullToEmpty(additionalData);
        _notificationType = Strings.nullToEmpty(notificationType);
        // Category is kept as given, so unlike the other four fields it can still be null here.
        _category = category;
    }

    @JsonField(name = "body")
    String _body;
    @JsonField(name = "heading")
    String _heading;

    public String getBody() {
        return _body;
    }

    @JsonField(name = "additional_data")
    String _additionalData;
    @JsonField(name = "notification_type")
    String _notificationType;
    @JsonField(name = "category")
    String _category;


    public String getAdditionalData() {
        return _additionalData;
    }

    public String getNotificationType() {
        return _notificationType;
    }

    public String getHeading() {
        return _heading;
    }

    public String getCategory() {
        return _category;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof SpecialNotificationPayload)) { return false; }

        SpecialNotificationPayload that = (SpecialNotificationPayload) o;

        // Each field is compared null-safely, since parsed objects may hold nulls the constructor
        // would have replaced.
        if (_body != null ? !_body.equals(that._body) : that._body != null) { return false; }
        if (_additionalData != null ? !_additionalData.equals(that._additionalData) : that._additionalData != null) {
            return false;
        }
        if (_notificationType != null ? !_notificationType.equals(that._notificationType)
                                      : that._notificationType != null)
        {
            return false;
        }
        if (_heading != null ? !_heading.equals(that._heading) : that._heading != null) { return false; }
        // Because of the double negation, this is true only when the categories are equal or both
        // null.
        return !(_category != null ? !_category.equals(that._category) : that._category != null);

    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, with 0 for null and 31 as the multiplier.
        int result = _body != null ? _body.hashCode() : 0;
        result = 31 * result + (_additionalData != null ? _additionalData.hashCode() : 0);
        result = 31 * result + (_notificationType != null ? _notificationType.hashCode() : 0);
        result = 31 * result + (_heading != null ? _heading.hashCode() : 0);
        result = 31 * result + (_category != null ? _category.hashCode() : 0);
        return result;
    }
}
