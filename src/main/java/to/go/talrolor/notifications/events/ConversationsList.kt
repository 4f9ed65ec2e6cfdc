/*
 * Wraps a list of ConversationMessages as a Parcelable, so each conversation's own parcel format
 * is nested inside one typed list. Reading goes through ConversationMessages.CREATOR, so each
 * entry is rebuilt by that class's Parcel constructor in the order it was written.
 */
package to.go.talrolor.notifications.events

import android.os.Parcel
import android.os.Parcelable

class ConversationsList : Parcelable {
    val conversations: ArrayList<ConversationMessages>

    constructor(conversations: ArrayList<ConversationMessages>) {
        this.conversations = conversations
    }

    constructor(source: Parcel) {
        conversations = source.createTypedArrayList(ConversationMessages.CREATOR) as ArrayList<ConversationMessages>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(conversations)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationsList> = object : Parcelable.Creator<ConversationsList> {
            override fun createFromParcel(source: Parcel): ConversationsList {
                return ConversationsList(source)
            }

            override fun newArray(size: Int): Array<ConversationsList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
