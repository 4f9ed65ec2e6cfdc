/*
 * Gson-mapped ringer setting: the longest time a ring may last, in seconds.
 */
package to.go.velrilia.client.response

import com.google.gson.annotations.SerializedName

data class RingerConfig(
    @SerializedName("maxRingerDuration")
    val maxRingerDurationInSeconds: Int
)
