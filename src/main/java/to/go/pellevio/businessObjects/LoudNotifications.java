/*
 * Group settings that pick an Affiliation for each kind of group change: name, type, avatar,
 * description and member affiliation. Instances come from the JSON mapper, through the protected
 * constructor and direct field writes, or from the builder. The builder collects values and passes
 * them to the package-private constructor in a fixed order. applyPatch merges another instance
 * into this one field by field through ApplyPatch.applyPatch. equals, hashCode and toString all
 * cover the same five fields through the getters.
 */
package to.go.pellevio.businessObjects;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LoudNotifications extends ApplyPatch<LoudNotifications> {
    @JsonField(name = "nameChange", typeConverter = Affiliation.AffiliationTypeConverter.class)
    Affiliation _nameChange; //Group name change loud notifications criteria

    @JsonField(name = "typeChange", typeConverter = Affiliation.AffiliationTypeConverter.class)
    Affiliation _typeChange; //Group type change loud notifications criteria

    @JsonField(name = "avatarChange", typeConverter = Affiliation.AffiliationTypeConverter.class)
    Affiliation _avatarChange; //Group Avatar change loud notifications criteria

    @JsonField(name = "descriptionChange", typeConverter = Affiliation.AffiliationTypeConverter.class)
    Affiliation _descriptionChange; //Group Description change loud notifications criteria

    @JsonField(name = "affiliationChange", typeConverter = Affiliation.AffiliationTypeConverter.class)
    Affiliation _affiliationChange; //Group members change loud notifications criteria


    @Override
    public void applyPatch(final LoudNotifications update) {
        // Each field is replaced by what ApplyPatch.applyPatch returns for the current value and
        // the update's value, changing this object in place. The update must not be null, because
        // its fields are read directly.
        _nameChange = ApplyPatch.applyPatch(_nameChange, update._nameChange);
        _typeChange = ApplyPatch.applyPatch(_typeChange, update._typeChange);
        _avatarChange = ApplyPatch.applyPatch(_avatarChange, update._avatarChange);
        _descriptionChange = ApplyPatch.applyPatch(_descriptionChange, update._descriptionChange);
        _affiliationChange = ApplyPatch.applyPatch(_affiliationChange, update._affiliationChange);
    }

    /**
     * Each call returns a new builder with all five values null.
     */
    public static LoudNotificationsBuilder builder() {
        return new LoudNotificationsBuilder();
    }

    /**
     * Used by the JSON mapper, which then assigns the fields directly.
     */
    protected LoudNotifications() {}

    /**
     * Package-private and reached from outside the package only through the builder. All five
     * parameters share one type, so their order matters and a swapped argument still compiles.
     */
    LoudNotifications(Affiliation nameChange, Affiliation typeChange, Affiliation avatarChange,
            Affiliation descriptionChange, Affiliation affiliationChange) {
        _nameChange = nameChange;
        _typeChange = typeChange;
        _avatarChange = avatarChange;
        _descriptionChange = descriptionChange;
        _affiliationChange = affiliationChange;
    }

    @Override
    public String toString() {
        return "LoudNotifications(_nameChange=" + getNameChange() + ", _typeChange=" + getTypeChange()
                + ", _avatarChange=" + getAvatarChange() + ", _descriptionChange=" + getDescriptionChange()
                + ", _affiliationChange=" + getAffiliationChange() + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LoudNotifications)) {
            return false;
        }
        LoudNotifications other = (LoudNotifications) o;
        // Asking the other side's canEqual keeps equals symmetric if a subclass restricts
        // canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        Affiliation nameChange = getNameChange();
        Affiliation otherNameChange = other.getNameChange();
        if (nameChange == null ? otherNameChange != null : !nameChange.equals(otherNameChange)) {
            return false;
        }
        Affiliation typeChange = getTypeChange();
        Affiliation otherTypeChange = other.getTypeChange();
        if (typeChange == null ? otherTypeChange != null : !typeChange.equals(otherTypeChange)) {
            return false;
        }
        Affiliation avatarChange = getAvatarChange();
        Affiliation otherAvatarChange = other.getAvatarChange();
        if (avatarChange == null ? otherAvatarChange != null : !avatarChange.equals(otherAvatarChange)) {
            return false;
        }
        Affiliation descriptionChange = getDescriptionChange();
        Affiliation otherDescriptionChange = other.getDescriptionChange();
        if (descriptionChange == null ? otherDescriptionChange != null
                : !descriptionChange.equals(otherDescriptionChange)) {
            return false;
        }
        Affiliation affiliationChange = getAffiliationChange();
        Affiliation otherAffiliationChange = other.getAffiliationChange();
        if (affiliationChange == null ? otherAffiliationChange != null
                : !affiliationChange.equals(otherAffiliationChange)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object o) {
        return o instanceof LoudNotifications;
    }

    @Override
    public int hashCode() {
        Affiliation nameChange = getNameChange();
        // Null fields count as 43. With all five null the value goes 102, then 102 * 59 + 43 =
        // 6061, then 6061 * 59 + 43 = 357642, and so on for the last two fields.
        int result = (nameChange == null ? 43 : nameChange.hashCode()) + 59;
        Affiliation typeChange = getTypeChange();
        result = result * 59 + (typeChange == null ? 43 : typeChange.hashCode());
        Affiliation avatarChange = getAvatarChange();
        result = result * 59 + (avatarChange == null ? 43 : avatarChange.hashCode());
        Affiliation descriptionChange = getDescriptionChange();
        result = result * 59 + (descriptionChange == null ? 43 : descriptionChange.hashCode());
        Affiliation affiliationChange = getAffiliationChange();
        return result * 59 + (affiliationChange != null ? affiliationChange.hashCode() : 43);
    }

    public Affiliation getNameChange() {
        return _nameChange;
    }

    public Affiliation getTypeChange() {
        return _typeChange;
    }

    public Affiliation getAvatarChange() {
        return _avatarChange;
    }

    public Affiliation getDescriptionChange() {
        return _descriptionChange;
    }

    public Affiliation getAffiliationChange() {
        return _affiliationChange;
    }

    /**
     * Collects the five Affiliation values in any order before construction. Each setter stores
     * its value and returns this, so calls can be chained. Values never set stay null in the built
     * object.
     */
    public static class LoudNotificationsBuilder {
        private Affiliation affiliationChange;
        private Affiliation avatarChange;
        private Affiliation descriptionChange;
        private Affiliation nameChange;
        private Affiliation typeChange;

        /**
         * Package-private; outside code gets a builder from LoudNotifications.builder().
         */
        LoudNotificationsBuilder() {}

        public LoudNotificationsBuilder nameChange(Affiliation nameChange) {
            this.nameChange = nameChange;
            return this;
        }

        public LoudNotificationsBuilder typeChange(Affiliation typeChange) {
            this.typeChange = typeChange;
            return this;
        }

        public LoudNotificationsBuilder avatarChange(Affiliation avatarChange) {
            this.avatarChange = avatarChange;
            return this;
        }

        public LoudNotificationsBuilder descriptionChange(Affiliation descriptionChange) {
            this.descriptionChange = descriptionChange;
            return this;
        }

        public LoudNotificationsBuilder affiliationChange(Affiliation affiliationChange) {
            this.affiliationChange = affiliationChange;
            return this;
        }

        /**
         * Each call creates a new LoudNotifications from the builder's current values, so one
         * builder can produce several instances.
         */
        public LoudNotifications build() {
            // The arguments must follow the constructor's order (name, type, avatar, description,
            // affiliation), not the alphabetical order in which the builder's fields are declared.
            return new LoudNotifications(nameChange, typeChange, avatarChange, descriptionChange, affiliationChange);
        }

        @Override
        public String toString() {
            // Shows the builder's pending values. Unset entries print as null.
            return "LoudNotifications.LoudNotificationsBuilder(nameChange=" + nameChange + ", typeChange=" + typeChange
                    + ", avatarChange=" + avatarChange + ", descriptionChange=" + descriptionChange
                    + ", affiliationChange=" + affiliationChange + ")";
        }
    }
}
