/*
 * Carries a list of content-type and forward-attribute pairs through an Android Parcel, so a
 * forward request can travel between screens. Instances come only from the createFrom factories;
 * the single-pair overload wraps its pair in a one-element list. writeToParcel writes every first
 * element as a string list and then every second element as a typed list. The parcel constructor
 * reads them back in that same order and joins them by index, so the write and read orders must
 * stay matched.
 */
package to.go.ui.newchat

import android.os.Parcel
import android.os.Parcelable
import android.util.Pair

class ForwardPayload private constructor(val forwardAttributePairs: List<Pair<String?, ForwardAttributes?>>) : Parcelable {
    // The pairs are parceled as two parallel lists: content types first, then attributes
    private constructor(parcel: Parcel) : this(ArrayList<String?>().apply {
        parcel.readStringList(this)
    }.let { payloadFirsts ->
        val payloadSeconds = ArrayList<ForwardAttributes?>().apply {
            parcel.readTypedList(this, ForwardAttributes.CREATOR)
        }
        // Joining by index relies on both lists having the same length, which holds because
        // writeToParcel builds both by mapping over the same list.
        payloadFirsts.mapIndexed { index, payloadFirst ->
            Pair.create(payloadFirst, payloadSeconds[index])
        }
    })

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(forwardAttributePairs.map {
            it.first
        })
        // The typed list is read back with ForwardAttributes.CREATOR, so this write must stay
        // second.
        dest.writeTypedList(forwardAttributePairs.map {
            it.second
        })
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForwardPayload?> = object : Parcelable.Creator<ForwardPayload?> {
            override fun createFromParcel(parcel: Parcel): ForwardPayload? {
                return ForwardPayload(parcel)
            }

            override fun newArray(size: Int): Array<ForwardPayload?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun createFrom(contentType: String, forwardAttributes: ForwardAttributes): ForwardPayload {
            return createFrom(listOf(Pair.create<String?, ForwardAttributes?>(contentType, forwardAttributes)))
        }

        @JvmStatic
        fun createFrom(forwardAttributePairs: List<Pair<String?, ForwardAttributes?>>): ForwardPayload {
          // The constructor is private, so this is the only way to build an instance outside
          // parceling.
          return ForwardPayload(forwardAttributePairs)
        }
    }
}
