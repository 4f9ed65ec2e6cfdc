/*
 * Group profile data made of a name, a description, an avatar string and a nullable unnamed flag.
 * It is filled by the JSON mapper or the public constructor. applyPatch merges another profile
 * into this one field by field through ApplyPatch.applyPatch, and modifies this object in place.
 * equals and hashCode cover all four fields and use the raw Boolean rather than isUnnamed.
 */
package to.go.pellevio.businessObjects;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class GroupProfile extends ApplyPatch<GroupProfile> {
    @JsonField(name = "name")
    String _name; // Group name

    @JsonField(name = "description")
    String _description; // Group Description

    @JsonField(name = "unnamed")
    Boolean _unnamed; // Flag set when the group is unnamed

    @JsonField(name = "avatar")
    String _avatar; // Group Avatar

    public GroupProfile(String name, String description, Boolean unnamed, String avatar) {
        _name = name;
        _description = description;
        _unnamed = unnamed;
        _avatar = avatar;
    }

    /**
     * Used by the JSON mapper, which then assigns the fields directly.
     */
    protected GroupProfile() {}

    /**
     * Treats a missing flag as false. A payload without "unnamed" leaves the field null, and this
     * returns false.
     */
    public boolean isUnnamed() {
        Boolean unnamed = _unnamed;
        if (unnamed == null) {
            return false;
        }
        return unnamed;
    }


    @Override
    public void applyPatch(final GroupProfile groupProfile) {
        // Each field is replaced by what ApplyPatch.applyPatch returns for the current value and
        // the incoming value. The argument must not be null, because its fields are read directly.
        // Since this mutates the object, its hashCode can change.
        _name = ApplyPatch.applyPatch(_name, groupProfile._name);
        _description = ApplyPatch.applyPatch(_description, groupProfile._description);
        _unnamed = ApplyPatch.applyPatch(_unnamed, groupProfile._unnamed);
        _avatar = ApplyPatch.applyPatch(_avatar, groupProfile._avatar);
    }

    @Override
    public String toString() {
        return "GroupProfile(_name=" + getName() + ", _description=" + getDescription() + ", _unnamed=" + _unnamed
                + ", _avatar=" + getAvatar() + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GroupProfile)) {
            return false;
        }
        GroupProfile other = (GroupProfile) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // The raw Boolean is compared, so a null flag and a false flag make two profiles unequal
        // even though isUnnamed returns false for both.
        Boolean unnamed = _unnamed;
        Boolean otherUnnamed = other._unnamed;
        if (unnamed == null ? otherUnnamed != null : !unnamed.equals(otherUnnamed)) {
            return false;
        }
        String name = getName();
        String otherName = other.getName();
        if (name == null ? otherName != null : !name.equals(otherName)) {
            return false;
        }
        String description = getDescription();
        String otherDescription = other.getDescription();
        if (description == null ? otherDescription != null : !description.equals(otherDescription)) {
            return false;
        }
        String avatar = getAvatar();
        String otherAvatar = other.getAvatar();
        if (avatar == null ? otherAvatar != null : !avatar.equals(otherAvatar)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object o) {
        return o instanceof GroupProfile;
    }

    @Override
    public int hashCode() {
        Boolean unnamed = _unnamed;
        // Boolean.TRUE hashes to 1231, so unnamed=true starts at 1231 + 59 = 1290, and a null flag
        // starts at 43 + 59 = 102. Each later field multiplies the running total by 59 and adds
        // its own hash, or 43 when that field is null.
        int result = (unnamed == null ? 43 : unnamed.hashCode()) + 59;
        String name = getName();
        result = result * 59 + (name == null ? 43 : name.hashCode());
        String description = getDescription();
        result = result * 59 + (description == null ? 43 : description.hashCode());
        String avatar = getAvatar();
        return result * 59 + (avatar != null ? avatar.hashCode() : 43);
    }

    public String getName() {
        return _name;
    }

    public String getDescription() {
        return _description;
    }

    public String getAvatar() {
        return _avatar;
    }
}
