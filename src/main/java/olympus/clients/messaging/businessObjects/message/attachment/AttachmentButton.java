/*
 * Holds one attachment button: optional name, icon and id strings and a required ActionConfig
 * action. The LoganSquare mapper fills it through the no-argument constructor and the
 * package-visible fields, then calls onParseComplete, which rejects JSON without an action. It can
 * also be rebuilt from an Android Parcel. writeToParcel and the Parcel constructor must keep the
 * same order (name, icon, action, id), or values are read into the wrong fields.
 */
package olympus.clients.messaging.businessObjects.message.attachment;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Optional;

import to.go.calbenex.client.businessObjects.ActionConfig;
import to.talk.droid.json.util.JsonValidator;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * A button of an attachment, parsed from JSON with the fields "name", "icon", "action" and "id".
 * The "action" field is mandatory.
 */
@JsonObject
public final class AttachmentButton extends JsonValidator implements Parcelable
{
    private static final Logger _logger = LoggerFactory.getTrimmer(AttachmentDownload.class, "messaging");
    private static final String FIELD_ACTION = "action";

    @JsonField(name = "name")
    String _name;

    @JsonField(name = "icon")
    String _icon;

    @JsonField(name = "action", typeConverter = ActionConfig.ActionConfigConverter.class)
    ActionConfig _action;

    @JsonField(name = "id")
    String _id;

    private AttachmentButton(String name, String icon, ActionConfig action, String id)
    {
        _name = name;
        _icon = icon;
        _action = action;
        _id = id;
    }

    protected AttachmentButton(Parcel in)
    {
        _name = in.readString();
        _icon = in.readString();
        // ActionConfig's class loader is passed so the Parcel can rebuild the nested Parcelable,
        // which was written by writeParcelable in writeToParcel.
        _action = in.readParcelable(ActionConfig.class.getClassLoader());
        _id = in.readString();
    }

    // Used by the generated JSON mapper
    protected AttachmentButton() { }

    @Override
    @OnJsonParseComplete
    protected void onParseComplete() throws InvalidJsonException
    {
        // The mapper calls this after it has read every field. An InvalidJsonException thrown here
        // escapes parse, so an invalid button is never returned.
        validatePostDeserialization();
    }

    @Override
    protected void validatePostDeserialization() throws InvalidJsonException
    {
        // Only action is checked; name, icon and id may all be missing.
        if ( _action == null )
            throwExceptionIfInvalid(ValidationResult.invalid(FIELD_ACTION + " is missing."));
    }

    public Optional<String> getName()
    {
        // Absent only when the name is null; an empty string still counts as present, unlike the
        // source getters in AttachmentDownload.
        return Optional.fromNullable(_name);
    }

    public Optional<String> getIcon()
    {
        return Optional.fromNullable(_icon);
    }

    public ActionConfig getAction()
    {
        // Returned without an Optional; for a button built by parse, validation has already
        // ensured it is non-null.
        return _action;
    }

    public Optional<String> getId()
    {
        return Optional.fromNullable(_id);
    }

    @Override
    public String toString()
    {
        return "AttachmentButton{" +
                "_name='" + _name + '\'' +
                ", _icon='" + _icon + '\'' +
                ", _action='" + _action + '\'' +
                ", _id='" + _id + '\'' +
                '}';
    }

    ///////////////////////
    // Parcelable Overrides
    ///////////////////////

    public static final Creator<AttachmentButton> CREATOR = new Creator<AttachmentButton>()
    {
        @Override
        public AttachmentButton createFromParcel(Parcel in)
        {
            return new AttachmentButton(in);
        }

        @Override
        public AttachmentButton[] newArray(int size)
        {
            return new AttachmentButton[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(_name);
        dest.writeString(_icon);
        // The flags are passed on unchanged to ActionConfig's own writeToParcel.
        dest.writeParcelable(_action, flags);
        dest.writeString(_id);
    }
}
