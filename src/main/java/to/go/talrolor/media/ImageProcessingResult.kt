/*
 * Carries one compression ratio from image processing as a Parcelable. writeToParcel writes that
 * single float and the Parcel constructor reads it back, with CREATOR wiring the two together.
 */
package to.go.talrolor.media

import android.os.Parcel
import android.os.Parcelable

data class ImageProcessingResult(
    val compressionRatio: Float): Parcelable {

    /**
     * Any field added later must be read here in the same order writeToParcel writes it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(compressionRatio)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageProcessingResult> {
        override fun createFromParcel(parcel: Parcel): ImageProcessingResult {
            return ImageProcessingResult(parcel)
        }

        override fun newArray(size: Int): Array<ImageProcessingResult?> {
            return arrayOfNulls(size)
        }
    }
}
