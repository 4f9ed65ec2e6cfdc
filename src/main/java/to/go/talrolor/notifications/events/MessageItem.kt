/*
 * Carries one message id and its timestamp as a Parcelable, and is nested in lists inside
 * ConversationMessages parcels. Fields are written as a string then a long, and the Parcel
 * constructor must read them back in exactly that order.
 */
package to.go.talrolor.notifications.events

import android.os.Parcel
import android.os.Parcelable

class MessageItem : Parcelable {
    val messageId: String
    val timestamp: Long

    constructor(messageId: String, timestamp: Long) {
        this.messageId = messageId
        this.timestamp = timestamp
    }

    constructor(source: Parcel) {
        // The !! throws if the parcel held a null id string.
        messageId = source.readString()!!
        timestamp = source.readLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(messageId)
        dest.writeLong(timestamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageItem> = object : Parcelable.Creator<MessageItem> {
            override fun createFromParcel(source: Parcel): MessageItem {
                return MessageItem(source)
            }

            override fun newArray(size: Int): Array<MessageItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
