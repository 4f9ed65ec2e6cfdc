/*
 * Holds the licence state zeus reports for a team, filled by its mapper and read through two
 * getters.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * The team's licence: whether it is licensed (paid) and the plan it is on.
 */
@JsonObject
public class LicenseInfo {

    /**
     * Boxed so that a missing or null isLicensed stays null. Unboxing getLicenseStatus into a
     * boolean then throws NullPointerException.
     */
    @SerializedName("isLicensed")
    @JsonField(name = "isLicensed")
    Boolean _licenseStatus;

    @SerializedName("teamPlan")
    @JsonField(name = "teamPlan")
    String _teamPlan;

    public LicenseInfo() {
    }

    public Boolean getLicenseStatus() {
        return _licenseStatus;
    }

    public String getTeamPlan() {
        return _teamPlan;
    }

    @Override
    public String toString() {
        return "LicenseInfo(_licenseStatus=" + _licenseStatus + ", _teamPlan=" + _teamPlan + ")";
    }
}
