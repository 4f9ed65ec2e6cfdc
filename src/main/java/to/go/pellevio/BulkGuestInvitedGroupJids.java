/*
 * Holds a set of Jids that LoganSquare reads and writes under the JSON key "jids".
 */
package to.go.pellevio;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.HashSet;
import java.util.Set;

import olympus.clients.commons.businessObjects.Jid;

@JsonObject
public class BulkGuestInvitedGroupJids
{
    static {
        // Runs once when the class is initialized, so the converter exists before the mapper looks
        // it up by type.
        LoganSquare.registerTypeConverter(Jid.class, new Jid.JidTypeConverter());
    }

    @JsonField(name = "jids")
    Set<Jid> _jids;

    public BulkGuestInvitedGroupJids()
    {
        // Starts as an empty set, so getJids returns null only after setJids(null) or after
        // parsing a non-array "jids".
        _jids = new HashSet<>();
    }

    public Set<Jid> getJids()
    {
        // Returns the stored set itself, not a copy.
        return _jids;
    }

    public void setJids(Set<Jid> jids)
    {
        _jids = jids;
    }
}
