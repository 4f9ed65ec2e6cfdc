/*
 * Describes an action that opens a named screen, with an optional chat guid, read from JSON keys
 * "screen" and "chat". The enum's wire strings link JSON, its type converter and parcels. A parcel
 * holds the screen string and then the guid. Parsing, through the generated mapper, ends in
 * validatePostDeserialization, and getType reports OPEN_SCREEN.
 */
package to.go.calbenex.client.businessObjects

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter

import to.talk.droid.json.util.JsonValidator

@JsonObject
class OpenScreenActionConfig(
    screenType: ScreenType = ScreenType.UNKNOWN,
    guid: String? = null
) : ActionConfig() {
    @JsonField(name = [SCREEN_TYPE_KEY], typeConverter = ScreenType.TypeConverter::class)
    var screenType: ScreenType = screenType

    @JsonField(name = [GUID_KEY])
    var guid: String? = guid

    /**
     * Each constant carries the wire string used in JSON and in parcels.
     */
    enum class ScreenType(private val screenTypeValue: String) {
        INVITE("invite"),
        CREATE_CHANNEL("create-channel"),
        REPORT_BUG("report-bug"),
        CHAT("chat"),
        OPEN_ADMIN_PANEL("open-admin-panel"),
        OPEN_ADMIN_BILLING("open-admin-billing"),
        UNKNOWN("unknown");

        /**
         * Returns the wire string, not the constant name, so the converter and writeToParcel both
         * emit values such as "create-channel".
         */
        override fun toString(): String {
            return screenTypeValue
        }

        class TypeConverter : StringBasedTypeConverter<ScreenType>() {
            override fun convertToString(screenType: ScreenType): String {
                return screenType.toString()
            }

            override fun getFromString(string: String?): ScreenType {
                // A missing or null JSON string becomes UNKNOWN.
                return string?.let { ScreenType.getScreenTypeFromString(it) } ?: UNKNOWN
            }
        }

        companion object {
            @JvmStatic
            fun getScreenTypeFromString(string: String): ScreenType {
                // Matches on the wire string, not the constant name, so "CHAT" or "settings" both
                // give UNKNOWN and never throw.
                return ScreenType.values().firstOrNull { it.screenTypeValue == string } ?: UNKNOWN
            }
        }
    }

    /**
     * Reads in the same order writeToParcel writes: the screen string first, then the guid, which
     * may be null.
     */
    constructor(parcel: Parcel) : this() {
        screenType = ScreenType.getScreenTypeFromString(parcel.readString()!!)
        guid = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(screenType.toString())
        parcel.writeString(guid)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Runs after the mapper has set every field.
     */
    @OnJsonParseComplete
    public override fun onParseComplete() {
        validatePostDeserialization()
    }

    /**
     * Adds no checks beyond the type, so any screenType and guid pass.
     */
    override fun validateApartFromType(): JsonValidator.ValidationResult {
        val validationResult = JsonValidator.ValidationResult.valid()
        return validationResult
    }

    override fun getType(): ActionType {
        return ActionType.OPEN_SCREEN
    }

    companion object CREATOR : Parcelable.Creator<OpenScreenActionConfig> {
        const val SCREEN_TYPE_KEY = "screen"
        const val GUID_KEY = "chat"

        override fun createFromParcel(parcel: Parcel): OpenScreenActionConfig {
            return OpenScreenActionConfig(parcel)
        }

        override fun newArray(size: Int): Array<OpenScreenActionConfig?> {
            return arrayOfNulls(size)
        }
    }
}
