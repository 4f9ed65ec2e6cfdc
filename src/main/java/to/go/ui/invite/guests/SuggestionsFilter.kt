package to.go.ui.invite.guests

import android.widget.Filter

import java.util.Locale

/**
 * Narrows the email suggestions to the contacts whose name or email contains the typed text,
 * ignoring case. The full list stays in the adapter's allItems; an empty text shows all of it.
 */
internal class SuggestionsFilter(private val adapter: InviteGuestUsersFragment.SuggestionsAdapter) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val allItems = adapter.allItems
        val query = constraint?.toString()?.trim()?.lowercase(Locale.getDefault()) ?: ""
        val matches = if (query.isEmpty()) {
            allItems
        } else {
            allItems.filter {
                it.name.lowercase(Locale.getDefault()).contains(query) ||
                        it.email.lowercase(Locale.getDefault()).contains(query)
            }
        }
        val results = FilterResults()
        results.values = matches
        results.count = matches.size
        return results
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        @Suppress("UNCHECKED_CAST")
        val matches = results?.values as? List<InviteGuestUsersFragment.SuggestionsListItem> ?: return
        adapter.updateItems(matches)
    }

}
