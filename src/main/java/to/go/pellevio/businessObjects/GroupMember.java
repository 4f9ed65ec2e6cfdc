/*
 * Value object for one group member, holding a Jid plus an Affiliation. It is filled either by the
 * public constructor or by the JSON mapper, which uses the protected no-argument constructor and
 * then writes the fields directly. Equality and hashing cover both fields, and only the
 * affiliation has a setter.
 */
package to.go.pellevio.businessObjects;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import olympus.clients.commons.businessObjects.Jid;

@JsonObject
public class GroupMember {
    @JsonField(name = "jid", typeConverter = Jid.JidTypeConverter.class)
    Jid _jid; // Member Jid

    @JsonField(name = "affiliation", typeConverter = Affiliation.AffiliationTypeConverter.class)
    Affiliation _affiliation; // Member Affiliation

    public GroupMember(Jid jid, Affiliation affiliation) {
        _jid = jid;
        _affiliation = affiliation;
    }

    protected GroupMember() {}

    @Override
    public String toString() {
        return "GroupMember(_jid=" + getJid() + ", _affiliation=" + getAffiliation() + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GroupMember)) {
            return false;
        }
        GroupMember other = (GroupMember) o;
        // Asking the other object's canEqual keeps equals symmetric if a subclass narrows canEqual
        // to reject plain GroupMember instances.
        if (!other.canEqual(this)) {
            return false;
        }
        Jid jid = getJid();
        Jid otherJid = other.getJid();
        if (jid == null ? otherJid != null : !jid.equals(otherJid)) {
            return false;
        }
        Affiliation affiliation = getAffiliation();
        Affiliation otherAffiliation = other.getAffiliation();
        if (affiliation == null ? otherAffiliation != null : !affiliation.equals(otherAffiliation)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object o) {
        return o instanceof GroupMember;
    }

    @Override
    public int hashCode() {
        Jid jid = getJid();
        // Null fields count as 43. With both null: 43 + 59 = 102, then 102 * 59 + 43 = 6061.
        int result = (jid == null ? 43 : jid.hashCode()) + 59;
        Affiliation affiliation = getAffiliation();
        return result * 59 + (affiliation != null ? affiliation.hashCode() : 43);
    }

    public Jid getJid() {
        return _jid;
    }

    public Affiliation getAffiliation() {
        return _affiliation;
    }

    /**
     * This changes hashCode, so a member already stored in a hash set or used as a map key must
     * not be updated in place.
     */
    public void setAffiliation(Affiliation affiliation) {
        _affiliation = affiliation;
    }
}
