/*
 * Carries what the quick reply window shows for one message: the chat name and avatar, whether it
 * is a group, the message text, and for group messages the sender's name, avatar and a
 * member-count string. It passes between components as a Parcelable, so writeToParcel and the
 * Parcel constructor must keep the same field order, and CREATOR rebuilds it. equals and hashCode
 * use all seven fields, with nulls handled, so two items built from the same values compare equal.
 */
package to.go.ui.quickReply;

import android.os.Parcel;
import android.os.Parcelable;

public class QuickReplyItem implements Parcelable {
    private String _name;
    private String _avatarUrl;
    private boolean _isGroup;
    private String _message;
    private String _groupMessageSenderName;
    private String _groupMessageSenderAvatar;
    /**
     * Only this field is final, but no field is reassigned after construction in this class.
     */
    private final String _groupMemberCountString;

    public QuickReplyItem(
            String name,
            String avatarUrl,
            boolean isGroup,
            String message,
            String groupMessageSenderName,
            String groupMessageSenderAvatar,
            String groupMemberCountString
    ) {
        _name = name;
        _avatarUrl = avatarUrl;
        _isGroup = isGroup;
        _message = message;
        _groupMessageSenderName = groupMessageSenderName;
        _groupMessageSenderAvatar = groupMessageSenderAvatar;
        _groupMemberCountString = groupMemberCountString;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; adding or reordering a field
     * on one side only would shift every later value.
     */
    public QuickReplyItem(Parcel in) {
        this._name = in.readString();
        this._avatarUrl = in.readString();
        // writeValue always stores a Boolean here, so this cast gets a non-null value to unbox.
        this._isGroup = (boolean) in.readValue(null);
        this._message = in.readString();
        this._groupMessageSenderName = in.readString();
        this._groupMessageSenderAvatar = in.readString();
        this._groupMemberCountString = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_name);
        dest.writeString(_avatarUrl);
        // writeValue stores a type tag with the boolean, which readValue in the Parcel constructor
        // uses to return it.
        dest.writeValue(_isGroup);
        dest.writeString(_message);
        dest.writeString(_groupMessageSenderName);
        dest.writeString(_groupMessageSenderAvatar);
        dest.writeString(_groupMemberCountString);
    }

    @Override
    public int describeContents() {
        // Zero, since the parcel carries only strings and a boolean and no file descriptors.
        return 0;
    }

    /**
     * Android finds this CREATOR field to rebuild items from a parcel, for example when
     * QuickReplyActivity calls getParcelableExtra.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public QuickReplyItem createFromParcel(Parcel in) {
            return new QuickReplyItem(in);
        }

        @Override
        public QuickReplyItem[] newArray(int size) {
            return new QuickReplyItem[size];
        }
    };

    @Override
    public String toString() {
        return "QuickReplyItem(" +
                "_name=" + _name + ", " +
                "_avatarUrl=" + _avatarUrl + ", " +
                "_isGroup=" + _isGroup + ", " +
                "_message=" + _message + ", " +
                "_groupMessageSenderName=" + _groupMessageSenderName + ", " +
                "_groupMessageSenderAvatar=" + _groupMessageSenderAvatar + ", " +
                "_groupMemberCountString=" + _groupMemberCountString +
                ")";
    }

    public String getName() {
        return _name;
    }

    public String getAvatarUrl() {
        return _avatarUrl;
    }

    public boolean isGroup() {
        return _isGroup;
    }

    public String getMessage() {
        return _message;
    }

    public String getGroupMessageSenderName(){
        return _groupMessageSenderName;
    }

    public String getGroupMessageSenderAvatar() {
        return _groupMessageSenderAvatar;
    }

   public String getGroupMemberCountString() {
        return _groupMemberCountString;
   }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        QuickReplyItem other = (QuickReplyItem) obj;
        if (_isGroup != other._isGroup) return false;
        // Each field comparison is null-safe: two nulls count as equal, while null against a
        // non-null value makes the items unequal.
        if (_name != null ? !_name.equals(other._name) : other._name != null) return false;
        if (_avatarUrl != null ? !_avatarUrl.equals(other._avatarUrl) : other._avatarUrl != null) return false;
        if (_message != null ? !_message.equals(other._message) : other._message != null) return false;
        if (_groupMessageSenderName != null ? !_groupMessageSenderName.equals(other._groupMessageSenderName) : other._groupMessageSenderName != null) return false;
        if (_groupMessageSenderAvatar != null ? !_groupMessageSenderAvatar.equals(other._groupMessageSenderAvatar) : other._groupMessageSenderAvatar != null) return false;
        if (_groupMemberCountString != null ? !_groupMemberCountString.equals(other._groupMemberCountString) : other._groupMemberCountString != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, combined with the 31-multiplier scheme; a null
        // field adds 0 and the boolean adds 1 or 0, so equal items get equal hashes.
        int result = _name != null ? _name.hashCode() : 0;
        result = 31 * result + (_avatarUrl != null ? _avatarUrl.hashCode() : 0);
        result = 31 * result + (_isGroup ? 1 : 0);
        result = 31 * result + (_message != null ? _message.hashCode() : 0);
        result = 31 * result + (_groupMessageSenderName != null ? _groupMessageSenderName.hashCode() : 0);
        result = 31 * result + (_groupMessageSenderAvatar != null ? _groupMessageSenderAvatar.hashCode() : 0);
        result = 31 * result + (_groupMemberCountString != null ? _groupMemberCountString.hashCode() : 0);
        return result;
    }
}
