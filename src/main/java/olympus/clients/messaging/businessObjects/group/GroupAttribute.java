/*
 * Holds a sender jid, group name and sender name, normalizing empty strings to null. Because of
 * this, the getters return absent Optionals for empty input, and equals and hashCode treat empty
 * and null values as the same.
 */
package olympus.clients.messaging.businessObjects.group;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import olympus.clients.commons.businessObjects.Jid;

/**
 * Contains many metadata attribute of a group
 */
public class GroupAttribute
{
    Jid _senderJid;
    String _groupName;
    String _senderName;

    public GroupAttribute(String senderJid, String groupName, String senderName)
    {
        // An empty or null jid string gives a null Jid, without calling Jid.getJid.
        this(Strings.isNullOrEmpty(senderJid) ? null : Jid.getJid(senderJid), groupName, senderName);
    }

    public GroupAttribute(Jid senderJid, String groupName, String senderName)
    {
        this._senderJid = senderJid;
        this._groupName = Strings.isNullOrEmpty(groupName) ? null : groupName;
        this._senderName = Strings.isNullOrEmpty(senderName) ? null : senderName;
    }

    public Jid getSenderJid()
    {
        return _senderJid;
    }

    public Optional<String> getGroupName()
    {
        return Optional.fromNullable(_groupName);
    }

    public Optional<String> getSenderName()
    {
        return Optional.fromNullable(_senderName);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (!(o instanceof GroupAttribute))
            return false;

        GroupAttribute that = (GroupAttribute) o;

        // Fields are compared null-safely, one by one. Two attributes built from "" and from null
        // are equal because both were stored as null.
        if (_senderJid != null ? !_senderJid.equals(that._senderJid) : that._senderJid != null)
            return false;
        if (_groupName != null ? !_groupName.equals(that._groupName) : that._groupName != null)
            return false;
        return _senderName != null ? _senderName.equals(that._senderName) : that._senderName == null;
    }

    @Override
    public int hashCode()
    {
        // Uses the 31-multiplier combination of the same three fields that equals compares, so
        // equal objects hash alike. Null fields contribute 0.
        int result = _senderJid != null ? _senderJid.hashCode() : 0;
        result = 31 * result + (_groupName != null ? _groupName.hashCode() : 0);
        result = 31 * result + (_senderName != null ? _senderName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "GroupAttribute{" + "_senderJid=" + _senderJid + ", _groupName='" + _groupName + '\'' + ", _senderName='" + _senderName + '\'' + '}';
    }
}
