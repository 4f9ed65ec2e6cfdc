/*
 * Holds four integer version counters, stored in JSON under the short keys tv, fv, iv and wv and
 * each defaulting to 0, and compares two such sets counter by counter. One set counts as newer
 * only when none of its counters is behind the other's.
 */
package to.talk.mrs.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class MrsVersions (
        @JsonField(name = ["tv"])
        var teamVersion: Int = 0,

        @JsonField(name = ["fv"])
        var federatedVersion: Int = 0,

        @JsonField(name = ["iv"])
        var importedVersion: Int = 0,

        @JsonField(name = ["wv"])
        var weightVersion: Int = 0

) {

    // -1 unless every version is at least the other's; 0 when all are equal, otherwise 1
    fun compareTo(mrsVersions: MrsVersions): Int {
        // This is a partial order, so two sets can each report -1 against the other: (tv 2, fv 1)
        // against (tv 1, fv 2) fails on fv one way and on tv the other way.
        if (this.teamVersion >= mrsVersions.teamVersion
                && this.federatedVersion >= mrsVersions.federatedVersion
                && this.importedVersion >= mrsVersions.importedVersion
                && this.weightVersion >= mrsVersions.weightVersion) {
            return if (
            this.teamVersion == mrsVersions.teamVersion
                    && this.federatedVersion == mrsVersions.federatedVersion
                    && this.importedVersion == mrsVersions.importedVersion
                    && this.weightVersion == mrsVersions.weightVersion) {
                0
            } else 1
        } else {
            return -1
        }
    }
}
