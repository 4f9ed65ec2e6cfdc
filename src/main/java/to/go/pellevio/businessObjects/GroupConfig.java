/*
 * Holds a group's configuration as read from JSON and lets a later partial config be merged into
 * it with applyPatch, where only the fields the patch sets replace or merge into the current ones.
 * The Boolean fields stay nullable so that unset can be told apart from false, and the getters
 * turn unset into false or an empty list.
 */
package to.go.pellevio.businessObjects;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import to.talk.droid.json.util.JsonStringTypeConverter;

@ToString
@EqualsAndHashCode
@JsonObject
public class GroupConfig extends ApplyPatch<GroupConfig> {
    @Getter
    @JsonField(name = "type", typeConverter = GroupType.GroupTypeTypeConverter.class)
    GroupType _groupType;
    @JsonField(name = "privileges")
    @Getter
    GroupPrivileges _groupPrivileges;
    @JsonField(name = "loudNotification")
    @Getter
    LoudNotifications _loudNotifications;
    @JsonField(name = "restricted")
    Boolean _restricted;
    @JsonField(name = "restrictionCriteria")
    List<String> _restrictionCriterias;
    @JsonField(name = "autoJoin")
    Boolean _autoJoin;

    /**
     * autoJoin and the restriction criteria are not set here and start as null.
     */
    public GroupConfig(GroupType groupType,
                       GroupPrivileges groupPrivileges,
                       LoudNotifications loudNotifications,
                       Boolean restricted) {
        _groupType = groupType;
        _groupPrivileges = groupPrivileges;
        _loudNotifications = loudNotifications;
        _restricted = restricted;
    }

    public List<String> getRestrictionCriterias() {
        if (_restrictionCriterias == null)
            return Collections.emptyList();
        else
            return _restrictionCriterias;
    }

    /**
     * Counts an explicit restricted value, even false, as a change: a patch holding only
     * restricted=false returns true, and one holding only an empty criteria list returns false.
     */
    public boolean haveRestrictionsBeenChanged() {
        return _restricted != null || !getRestrictionCriterias().isEmpty();
    }

    @Override
    public void applyPatch(GroupConfig other) {
        _groupType = applyPatch(_groupType, other._groupType);
        _groupPrivileges = applyPatch(_groupPrivileges, other._groupPrivileges);
        _loudNotifications = applyPatch(_loudNotifications, other._loudNotifications);
        _restrictionCriterias = applyPatch(_restrictionCriterias, other._restrictionCriterias);
        _autoJoin = applyPatch(_autoJoin, other._autoJoin);
        _restricted = applyPatch(_restricted, other._restricted);
    }

    public boolean isRestricted() {
        return _restricted == null ? false : _restricted;
    }

    public boolean isAutoJoin() {
        return _autoJoin == null ? false : _autoJoin;
    }

    protected GroupConfig() {
        /* Needed for jackson */
    }

    public enum GroupType {
        OPEN("open"),
        CLOSE("close"),
        UNKNOWN("unknown");

        private String _string;

        GroupType(String s) {
            this._string = s;
        }

        @Override
        public String toString() {
            return _string;
        }

        static class GroupTypeTypeConverter extends JsonStringTypeConverter<GroupType> {
            @Override
            public GroupType getFromString(String o) {
                // Matches ignoring case, so "OPEN" gives OPEN; unmatched text or null gives
                // UNKNOWN.
                for (GroupType e : GroupType.values())
                    if (e.toString().equalsIgnoreCase(o))
                        return e;

                return GroupType.UNKNOWN;
            }

            @Override
            public String convertToString(GroupType e) {
                return e.toString();
            }
        }
    }
}
