/*
 * Holds a date header row's text view and a formatter that writes the full weekday, day, month
 * name and year.
 */
package to.go.ui.chatpane.chatListAdapter

import android.content.Context
import android.view.View
import android.widget.TextView

import java.text.SimpleDateFormat

import to.go.R

class DateViewHolder(view: View, context: Context) : GenericViewHolder(view) {
    val dateView: TextView = view.findViewById(R.id.dateHeader_txtDate)
    val dateFormat: SimpleDateFormat = SimpleDateFormat("EEEE, dd MMMM yyyy")
}
