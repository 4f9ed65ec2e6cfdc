/*
 * Carries delivery metadata for a push: a team id, a collapsible flag, an onDND flag and one type
 * that is either a CollapseType or a PushDataType. The public constructor decides which of the two
 * enum fields receives the type string, and the getters return the nullable fields as Optional.
 */
package to.talk.droid.notification.payload;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Optional;

import to.talk.droid.notification.contracts.CollapseType;
import to.talk.droid.notification.contracts.PushDataType;

@JsonObject(serializeNullObjects = false)
public class RavenMetaData extends BasePayload {
    public RavenMetaData(String teamGuid, boolean collapsible, String type, boolean onDND) {

        CollapseType collapseType;
        PushDataType pushDataType;

        // The flag picks the lookup: when collapsible is true, type is parsed as a CollapseType
        // and pushDataType stays null; when false, the reverse happens. An unknown type string
        // leaves both enum fields null.
        if (collapsible) {
            collapseType = CollapseType.getCollapseType(type).orNull();
            pushDataType = null;
        }
        else {
            collapseType = null;
            pushDataType = PushDataType.getPushType(type).orNull();
        }

        _collapsible = collapsible;
        _onDND = onDND;
        _teamGuid = teamGuid;
        _collapseType = collapseType;
        _pushDataType = pushDataType;
    }

    /**
     * Lets this package's mapper create an empty instance and fill the fields directly.
     */
    @SuppressWarnings("unused")
    RavenMetaData() {
    }

    @JsonField(name = "collapsible")
    boolean _collapsible;
    @JsonField(name = "onDND")
    boolean _onDND;
    @JsonField(name = "teamGuid")
    String _teamGuid;
    @JsonField(name = "collapseType", typeConverter = CollapseType.CollapseTypeConverter.class)
    CollapseType _collapseType;
    @JsonField(name = "pushDataType", typeConverter = PushDataType.PushDataTypeConverter.class)
    PushDataType _pushDataType;

    public boolean isCollapsible() {
        return _collapsible;
    }

    public boolean isOnDND() {
        return _onDND;
    }

    /**
     * Absent when the field is null, as after parsing JSON that has no teamGuid.
     */
    public Optional<String> getTeamGuid() {
        return Optional.fromNullable(_teamGuid);
    }

    public Optional<CollapseType> getCollapseType() {
        return Optional.fromNullable(_collapseType);
    }

    public Optional<PushDataType> getPushDataType() {
        return Optional.fromNullable(_pushDataType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof RavenMetaData)) { return false; }
        RavenMetaData that = (RavenMetaData) o;
        if (_collapsible != that._collapsible) { return false; }
        if (_onDND != that._onDND) { return false; }
        if (_teamGuid != null ? !_teamGuid.equals(that._teamGuid) : that._teamGuid != null) { return false; }
        // Enum values are compared by identity, which also covers the case of two nulls.
        if (_collapseType != that._collapseType) { return false; }
        return _pushDataType == that._pushDataType;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order as equals, with 31 as the factor and 0 for a null
        // field.
        int result = (_collapsible ? 1 : 0);
        result = 31 * result + (_onDND ? 1 : 0);
        result = 31 * result + (_teamGuid != null ? _teamGuid.hashCode() : 0);
        result = 31 * result + (_collapseType != null ? _collapseType.hashCode() : 0);
        result = 31 * result + (_pushDataType != null ? _pushDataType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Ends with the parent's string, so BasePayload's own text follows the closing brace.
        return "RavenMetaData{" +
                "_collapsible=" + _collapsible +
                ", _onDND=" + _onDND +
                ", _teamGuid='" + _teamGuid + '\'' +
                ", _collapseType=" + _collapseType +
                ", _pushDataType=" + _pushDataType +
                "} " + super.toString();
    }
}
