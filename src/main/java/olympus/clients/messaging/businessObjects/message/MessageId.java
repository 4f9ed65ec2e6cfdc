/*
 * Identifies a message by a client id (cid), with an optional server id (sid), and can be passed
 * in an Android Parcel. The constructor turns empty strings into null and uses the sid when the
 * cid is missing, so _cid is never null. Equality and hashing use only the cid, so two ids with
 * the same cid match whatever their sid.
 */
package olympus.clients.messaging.businessObjects.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Strings;

public class MessageId implements Parcelable {
    public static final Creator CREATOR = new Creator() {
        @Override
        public MessageId createFromParcel(Parcel in) {
            return new MessageId(in);
        }

        @Override
        public MessageId[] newArray(int size) {
            return new MessageId[size];
        }
    };
    private String _sid; // assigned by the server
    private final String _cid; // used for identity

    /**
     * At least one of cid and sid must be non-empty; a missing cid falls back to the sid.
     *
     * @param cid
     * @param sid
     */
    public MessageId(String cid, String sid){
        // Examples: ("", "s1") gives cid "s1" and sid "s1"; ("c1", "") gives cid "c1" and sid
        // null; (null, "") throws.
        if(Strings.isNullOrEmpty(sid)){
            sid = null;
        }
        if(Strings.isNullOrEmpty(cid)) {
            cid = null;
        }
        _cid = cid != null ? cid : sid;
        if(_cid == null){
            throw new IllegalArgumentException("Both cid and sid cant be empty. cid:" + cid + ", sid:" + sid);
        }
        _sid = sid;
    }

    /**
     * Reads in the same cid-then-sid order that writeToParcel writes. Because it goes through the
     * public constructor, the same normalisation and empty check apply again.
     */
    public MessageId(Parcel in) {
        this(in.readString(), in.readString());
    }

    public String getSid() {
        return _sid;
    }

    public String getCid() {
        return _cid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MessageId messageId = (MessageId) o;
        return _cid.equals(messageId._cid);
    }

    @Override
    public int hashCode() {
        return _cid.hashCode();
    }

    @Override
    public String toString() {
        return "MessageId{_sid='" + _sid + "', _cid='" + _cid + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with MessageId(Parcel), which passes the first string as
        // the cid.
        dest.writeString(_cid);
        dest.writeString(_sid);
    }
}
