/*
 * Describes what a page may call and decides whether a given call is allowed.
 * checkVersionAndBucketValidity combines two checks. The first is the Bucket order, where a caller
 * reaches its own bucket and every earlier one. The second is version matching through
 * getMajorMinorVersion, which turns "major.minor" text into numbers.
 */
package to.go.talrolor.web.flockback.methods.methodVersions.beans

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * One flockback method a page may call: its name, the versions ("major.minor") the app answers,
 * and the least trusted bucket that may call it.
 */
@JsonObject
class Method(
        @field:JsonField(name = ["name"])
        var name: String = "",
        @field:JsonField(name = ["versions"])
        var versions: List<String?> = ArrayList(),
        var bucket: Bucket = Bucket.WEBIFIED
) {
    /**
     * Who loaded the page: PUBLIC for third-party integrations, RESTRICTED for the app maker's own
     * integrations, WEBIFIED for the app's own screens. Each bucket may call the methods of the
     * buckets before it.
     */
    enum class Bucket {
        /**
         * The declaration order is the trust order that canInvoke compares, so reordering these
         * constants changes who may call what.
         */
        PUBLIC,
        RESTRICTED,
        WEBIFIED;

        /**
         * WEBIFIED (ordinal 2) may call a PUBLIC (ordinal 0) method, but PUBLIC may not call a
         * RESTRICTED (ordinal 1) one.
         */
        fun canInvoke(methodBucket: Bucket): Boolean = ordinal >= methodBucket.ordinal
    }

    data class MajorMinorVersion(val major: Int, val minor: Int)

    companion object {
        /**
         * Version "2.1" gives (2, 1), "2" gives (2, 0); a missing or malformed version gives
         * (-1, -1), which matches no method.
         */
        @JvmStatic
        fun getMajorMinorVersion(version: String?): MajorMinorVersion {
            // The trimmed text is split on dots. An empty string gives one empty part, which then
            // fails toIntOrNull, and "1.2.3" gives three parts and is rejected.
            val parts = version?.trim()?.split(".") ?: return MajorMinorVersion(-1, -1)
            if (parts.isEmpty() || parts.size > 2) {
                return MajorMinorVersion(-1, -1)
            }
            val major = parts[0].toIntOrNull()
            // "2." or "2.x" gives a null minor and so (-1, -1). Negative numbers such as "-1.0"
            // are rejected as well.
            val minor = if (parts.size == 2) parts[1].toIntOrNull() else 0
            return if (major == null || minor == null || major < 0 || minor < 0) {
                MajorMinorVersion(-1, -1)
            } else {
                MajorMinorVersion(major, minor)
            }
        }

        /**
         * A call is valid when the invoking bucket may call the method's bucket and the method has
         * a version of the same major whose minor is at least the one asked for.
         */
        @JvmStatic
        fun checkVersionAndBucketValidity(version: String?, invokingBucket: Bucket, method: Method): Boolean {
            if (!invokingBucket.canInvoke(method.bucket)) {
                return false
            }
            val requested = getMajorMinorVersion(version)
            if (requested.major < 0) {
                return false
            }
            // With versions ["1.0", "2.3"], a request for "2.1" passes through "2.3", while "2.4"
            // and "3.0" fail. A malformed supported version has major -1 and never matches.
            return method.versions.any { supportedVersion ->
                val supported = getMajorMinorVersion(supportedVersion)
                supported.major == requested.major && supported.minor >= requested.minor
            }
        }
    }
}
