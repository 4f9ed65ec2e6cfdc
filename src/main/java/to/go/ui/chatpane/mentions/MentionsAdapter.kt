/*
 * Feeds MentionItem lists to an Android list view. setMentionItems swaps the backing list and
 * notifies observers. getView reuses recycled rows through a holder kept in the view tag, then
 * binds the item as the row's data-binding view model.
 */
package to.go.ui.chatpane.mentions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import java.util.ArrayList

import to.go.solrovan.MentionViewBinding

class MentionsAdapter(private val context: Context) : BaseAdapter() {

    private var mentionItems: List<MentionItem> = ArrayList<MentionItem>(2)

    fun setMentionItems(mentionItems: List<MentionItem>) {
        this.mentionItems = mentionItems
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return mentionItems.size
    }

    override fun getItem(i: Int): MentionItem {
        return mentionItems[i]
    }

    override fun getItemId(i: Int): Long {
        // Uses the position as the id, so an id names a slot rather than a particular item.
        return i.toLong()
    }

    override fun getView(i: Int, view: View?, parent: ViewGroup): View {
        val holder: MentionViewHolder
        if (view == null) {
            holder = MentionViewHolder(MentionViewBinding.inflate(LayoutInflater.from(context)))
            // Storing the holder in the tag lets a recycled view passed back later be rebound
            // without inflating again.
            holder.view.tag = holder
        } else {
            holder = view.tag as MentionViewHolder
        }
        holder.binding.viewModel = getItem(i)
        return holder.view
    }

    inner class MentionViewHolder(mentionViewBinding: MentionViewBinding) {
        val view: View
        val binding: MentionViewBinding

        init {
            this.view = mentionViewBinding.root
            this.binding = mentionViewBinding
        }
    }
}
