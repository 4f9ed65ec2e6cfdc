/*
 * Packs what a forward needs into one immutable value that Android can carry in Intents or
 * Bundles: the text body, the notification, attachment and WelriRa attributes, the integration id
 * and the sid of the source message. The two static factories build it either from a whole message
 * or from a single attachment. The Parcel constructor and writeToParcel must handle the same six
 * fields in the same order, and CREATOR is how the framework rebuilds an instance from a parcel.
 */
package to.go.ui.newchat;

import android.os.Parcel;
import android.os.Parcelable;

import olympus.clients.messaging.businessObjects.message.AttachmentsAttribute;
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.NotificationAttribute;
import olympus.clients.messaging.businessObjects.message.attachment.Attachment;

public final class ForwardAttributes implements Parcelable
{
    /**
     * Any of these may be null. The factories pass null for attachments, WelriRa or integration id
     * on some paths, and a null body when an attachment has no URL.
     */
    private final String _body;
    private final NotificationAttribute _notificationAttribute;
    private final AttachmentsAttribute _attachmentsAttribute;
    private final WelriRaAttribute _welriRaAttribute;
    private final String _integrationId;
    private final String _sidOfMessageToForward;


    /**
     * Private, so every instance comes from a factory or from a parcel.
     */
    private ForwardAttributes(String body, NotificationAttribute notificationAttribute, AttachmentsAttribute attachmentsAttribute, WelriRaAttribute welriRaAttribute, String integrationId, String sidOfMessageToForward)
    {
        _body = body;
        _notificationAttribute = notificationAttribute;
        _attachmentsAttribute = attachmentsAttribute;
        _welriRaAttribute = welriRaAttribute;
        _integrationId = integrationId;
        _sidOfMessageToForward = sidOfMessageToForward;
    }

    public static ForwardAttributes createFromMessage(Message message)
    {
        // Defaults to forwarding the message's attachments as well.
        return createFromMessage(message, true);
    }

    /**
     * With forwardAttachment false the attachments attribute is left null, so only text,
     * notification, WelriRa and integration data travel.
     */
    public static ForwardAttributes createFromMessage(Message message, boolean forwardAttachment)
    {
        // Every field is read straight from the message; only the attachments attribute depends on
        // the flag.
        return new ForwardAttributes(
                message.getMessageText(),
                message.getNotificationAttribute(),
                forwardAttachment ? message.getAttachmentsAttribute() : null,
                message.getWelriRaAttribute(),
                message.getIntegrationId(),
                message.getMessageId().getSid());
    }

    /**
     * Forwards a single attachment as its own message: the body is the attachment URL, or null
     * when it has none, and there is no WelriRa or integration id.
     */
    public static ForwardAttributes createFromAttachment(Attachment attachment, String sidOfMessageToForward)
    {
        // Unwraps the optional URL into a nullable string, because the body field and the parcel
        // both use null for "absent".
        String bodyOfMessage = attachment.getUrl().isPresent() ? attachment.getUrl().get() : null;

        return new ForwardAttributes(
                bodyOfMessage,
                NotificationAttributeFactory.create(attachment),
                AttachmentsAttribute.createFromAttachment(attachment),
                null,
                null,
                sidOfMessageToForward);
    }

    /**
     * Reads in exactly the order writeToParcel writes: one string, three parcelables, then two
     * strings. Reordering either side would load values into the wrong fields. Each parcelable is
     * read with its own class's loader so the framework can instantiate it.
     */
    private ForwardAttributes(Parcel in)
    {
        _body = in.readString();
        _notificationAttribute = in.readParcelable(NotificationAttribute.class.getClassLoader());
        _attachmentsAttribute = in.readParcelable(AttachmentsAttribute.class.getClassLoader());
        _welriRaAttribute = in.readParcelable(WelriRaAttribute.class.getClassLoader());
        _integrationId = in.readString();
        _sidOfMessageToForward = in.readString();
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so there are no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(_body);
        // Parcel's writeParcelable and writeString accept null, so absent attributes and strings
        // come back as null after the round trip.
        dest.writeParcelable(_notificationAttribute, flags);
        dest.writeParcelable(_attachmentsAttribute, flags);
        dest.writeParcelable(_welriRaAttribute, flags);
        dest.writeString(_integrationId);
        dest.writeString(_sidOfMessageToForward);
    }

    /**
     * Parcelable requires this static field; the framework uses it to rebuild instances through
     * the private Parcel constructor.
     */
    public static final Creator<ForwardAttributes> CREATOR = new Creator<ForwardAttributes>()
    {
        @Override
        public ForwardAttributes createFromParcel(Parcel in)
        {
            return new ForwardAttributes(in);
        }

        @Override
        public ForwardAttributes[] newArray(int size)
        {
            return new ForwardAttributes[size];
        }
    };

    public String getBody()
    {
        return _body;
    }

    public NotificationAttribute getNotificationAttribute()
    {
        return _notificationAttribute;
    }

    public AttachmentsAttribute getAttachmentsAttribute()
    {
        return _attachmentsAttribute;
    }

    public WelriRaAttribute getWelriRaAttribute()
    {
        return _welriRaAttribute;
    }

    public String getIntegrationId()
    {
        return _integrationId;
    }

    public String getSidOfMessageToForward()
    {
        return _sidOfMessageToForward;
    }
}
