/*
 * Holds one conversation's jid and its list of MessageItem values as a Parcelable, so they can
 * travel together inside a Parcel. The Parcel constructor reads the jid string and then the typed
 * list, the same order writeToParcel writes them; changing one order without the other corrupts
 * every later read.
 */
package to.go.talrolor.notifications.events

import android.os.Parcel
import android.os.Parcelable

class ConversationMessages : Parcelable {
    val jid: String
    val messagesList: ArrayList<MessageItem>

    constructor(jid: String, messagesList: ArrayList<MessageItem>) {
        this.jid = jid
        this.messagesList = messagesList
    }

    constructor(source: Parcel) {
        // The !! throws if the parcel holds a null string in the jid position.
        jid = source.readString()!!
        messagesList = source.createTypedArrayList(MessageItem.CREATOR) as ArrayList<MessageItem>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(jid)
        dest.writeTypedList(messagesList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationMessages> = object : Parcelable.Creator<ConversationMessages> {
            override fun createFromParcel(source: Parcel): ConversationMessages {
                return ConversationMessages(source)
            }

            override fun newArray(size: Int): Array<ConversationMessages?> {
                return arrayOfNulls(size)
            }
        }
    }
}
