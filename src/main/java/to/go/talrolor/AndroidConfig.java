/*
 * Gson fills these fields from JSON keys type, version, interval and min_version; absent keys
 * leave null.
 */
package to.go.talrolor;

import com.google.gson.annotations.SerializedName;

public class AndroidConfig {
    @SerializedName("type")
    String type;

    @SerializedName("version")
    Long version;

    @SerializedName("interval")
    Long interval;

    @SerializedName("min_version")
    Long minVersion;
}
