/*
 * Parcelable entry for the message buttons list. Each entry is either an attachment button or an
 * integration discovery button, as told by Type. Its data object is an AttachmentButton in the
 * first case and the integration id string in the second. A parcel holds the type's ordinal
 * followed by that data, and the parcel constructor reads them back in the same order.
 */
package to.go.ui.chatpane.messageButtons;

import android.os.Parcel;
import android.os.Parcelable;

import olympus.clients.messaging.businessObjects.message.attachment.AttachmentButton;

public class MessageButtonItem implements Parcelable {
  public static final Creator<MessageButtonItem> CREATOR = new Creator<MessageButtonItem>() {
    @Override
    public MessageButtonItem createFromParcel(Parcel in) {
      return new MessageButtonItem(in);
    }

    @Override
    public MessageButtonItem[] newArray(int size) {
      return new MessageButtonItem[size];
    }
  };

  /**
   * Constants are written to parcels by ordinal, so reordering or inserting them changes how a
   * parcel is read back.
   */
  public enum Type {
    ATTACHMENT_BUTTON,
    INTEGRATION_DISCOVERY_BUTTON;
  }

  private final Type _type;
  private final Object _data;

  public MessageButtonItem(AttachmentButton attachmentButton) {
    _type = Type.ATTACHMENT_BUTTON;
    _data = attachmentButton;
  }

  public MessageButtonItem(String integrationId) {
    _type = Type.INTEGRATION_DISCOVERY_BUTTON;
    _data = integrationId;
  }

  protected MessageButtonItem(Parcel in) {
    int tmpType = in.readInt();
    // Mirrors writeToParcel, which writes -1 for a null type.
    _type = tmpType == -1 ? null : Type.values()[tmpType];
    switch (_type) {
      case ATTACHMENT_BUTTON:
        _data = in.readParcelable(AttachmentButton.class.getClassLoader());
        break;
      case INTEGRATION_DISCOVERY_BUTTON:
        _data = in.readString();
        break;
      default:
        throw new IllegalStateException("Unhandled type of message button: " + _type);
    }
  }

  public Type getType() {
    return _type;
  }

  public Object getData() {
    return _data;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Must be written before the data, because the parcel constructor reads the type first to
    // decide how to read what follows.
    dest.writeInt(_type == null ? -1 : _type.ordinal());
    switch (_type) {
      case ATTACHMENT_BUTTON:
        dest.writeParcelable((AttachmentButton) _data, flags);
        break;
      case INTEGRATION_DISCOVERY_BUTTON:
        dest.writeString((String) _data);
        break;
    }
  }
}
