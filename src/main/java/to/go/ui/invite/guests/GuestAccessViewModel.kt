/*
 * Keeps the chips picked in a token text field, plus the search text, and leaves the search itself
 * to subclasses. Each text change runs searchItems. A token removed in the view leaves chipItems
 * and its jid goes to onChipRemove. Clicking next passes every chip jid to onNextClickHandler.
 */
package to.go.ui.invite.guests

import android.view.View
import androidx.databinding.ObservableField
import com.tokenautocomplete.TokenCompleteTextView
import olympus.clients.commons.businessObjects.Jid
import to.go.ui.utils.dataBinding.CustomObservableArrayList
import to.talk.logging.Logger

abstract class GuestAccessViewModel (
    private val onNextClickHandler : (List<Jid>) -> Unit,
    private val onChipRemove : (Jid) -> Unit) {

    abstract fun getLogger(): Logger
    abstract fun searchItems(query: String)
    val chipItems = CustomObservableArrayList<ChipItem>()

    // Every change of the search text triggers a new search
    val searchText = object: ObservableField<String>(""){
        override fun set(query: String) {
            // The value is stored before searching, so a search can compare its query with
            // searchText.get().
            super.set(query)
            searchItems(query)
        }
    }

    val tokenListener: TokenCompleteTextView.TokenListener<ChipItem>
        get() = object: TokenCompleteTextView.TokenListener<ChipItem> {
            // Adding a token needs no work here, because chips enter chipItems through
            // addChipItem.
            override fun onTokenAdded(token: ChipItem) = Unit
            override fun onTokenRemoved(token: ChipItem) {
                chipItems.remove(token)
                onChipRemove(token.jid)
            }
        }

    fun addChipItem(jid: Jid, name: String, url: String?) {
        chipItems.add(ChipItem(jid, url, name))
    }

    fun onClickNext(view: View?){
        // The jids follow chip order, and with no chips the handler gets an empty list.
        onNextClickHandler(chipItems.map {it.jid})
    }

    data class ChipItem(
        val jid: Jid,
        val avatarUrl: String?,
        val name: String,
        val isFieldLocked: Boolean = false
    )
}
