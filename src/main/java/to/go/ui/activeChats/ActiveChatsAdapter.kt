/*
 * Binds conversation rows from a cursor to active-chat item views, plus one header row with two
 * clickable icon-and-text entries. For each row, the cursor becomes a LantaLixStore entry and then
 * an ActiveChatItem built by the current factory. That factory is the app-start one until app init
 * completes, then the team one, so only rows bound after the swap get team-built items. A header
 * bind stores the header binding, fills both entries from the Header value and attaches its
 * listeners. setHeaderClickListeners changes those listeners and can rebind position 0 to apply
 * them.
 */
package to.go.ui.activeChats

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import to.go.talrolor.GotoApp
import to.go.solrovan.ActiveChatViewBinding
import to.go.solrovan.HomeListHeaderViewBinding
import to.go.lantaLix.store.LantaLixStore
import to.go.ui.activeChats.viewModels.ActiveChatItem
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.BaseRecyclerViewAdapter.BaseViewHolder
import to.talk.ui.utils.CursorRecyclerViewAdapter

class ActiveChatsAdapter constructor(private val fragment: Fragment, sortOrder: String?) : CursorRecyclerViewAdapter<ActiveChatsAdapter.Header>(sortOrder, LantaLixStore.LantaLixTableColumns.conversation_jid.toString()) {
    private val context: Context
    private lateinit var headerViewBinding: HomeListHeaderViewBinding
    /**
     * Mutable because the init handler below replaces it once the team component exists.
     */
    private var activeChatItemFactory: ActiveChatItem.Factory

    init {
        context = fragment.requireContext()
        logger.debug("Init ActiveChatsAdapter")
        if (GotoApp.isAppInitComplete()) {
            activeChatItemFactory = GotoApp.getTeamComponent().activeChatItemFactory
        } else {
            val initialDataService = GotoApp.getAppStartComponent().initialDataService
            // use the app start factory until app init completes
            activeChatItemFactory = GotoApp.getAppStartComponent().activeChatsItemFactory
            // The swap does not notify the adapter, so rows already on screen keep their app-start
            // items until they are bound again.
            initialDataService.addStartAppInitEventHandler {
                if (GotoApp.getTeamComponent() != null) {
                    // bind the activeChatItemFactory to team component
                    activeChatItemFactory = GotoApp.getTeamComponent().activeChatItemFactory
                }
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, cursor: Cursor, position: Int) {
        // Removes the header rows from the adapter position, e.g. with one header, adapter
        // position 3 gives index 2.
        val accountPosition = position - headerCount
        val activeChatViewBinding = DataBindingUtil.getBinding<ActiveChatViewBinding>(viewHolder.itemView)
        val lantaLixStoreEntry = LantaLixStore.getStoreEntryFromCursor(cursor)
        activeChatViewBinding!!.activeChatItem = activeChatItemFactory.create(lantaLixStoreEntry, true)
        activeChatViewBinding.executePendingBindings()
        // The tag keeps the header-free index on the item view.
        viewHolder.itemView.tag = accountPosition
    }

    override fun onBindHeaderViewHolder(viewHolder: BaseViewHolder, position: Int) {
        // Fetched again on every header bind and stored before setFirstHeader and setSecondHeader
        // read it; those methods would throw on the lateinit field if it were never assigned.
        headerViewBinding = DataBindingUtil.getBinding(viewHolder.itemView)!!
        headerViewBinding.divider.visibility = View.VISIBLE
        setFirstHeader()
        setSecondHeader()
        // With a null header or null listeners, null is passed and the entries get no click
        // handling.
        headerViewBinding.homeHeaderFirstText.setOnClickListener(header?.onClickListener1)
        headerViewBinding.homeHeaderSecondText.setOnClickListener(header?.onClickListener2)
    }

    override fun getItemViewHolder(group: ViewGroup): BaseViewHolder {
        val searchResultFooterViewBinding = ActiveChatViewBinding.inflate(LayoutInflater.from(context), group, false)
        // Registering the row view lets a long press open the fragment's context menu.
        fragment.registerForContextMenu(searchResultFooterViewBinding.root)
        return ItemViewHolder(searchResultFooterViewBinding.root)
    }

    override fun getHeaderViewHolder(group: ViewGroup): BaseViewHolder {
        val accountsListHeaderBinding = HomeListHeaderViewBinding.inflate(LayoutInflater.from(context), group, false)
        return HeaderViewHolder(accountsListHeaderBinding.root)
    }

    private fun setFirstHeader() {
        if (checkHeaderIsNull()) return

        // setCompoundDrawables uses the drawable's current bounds, so they are set to the
        // intrinsic size first; otherwise the icon could have empty bounds and not show.
        val topStart = ContextCompat.getDrawable(context, header!!.firstDrawable)
        topStart!!.setBounds(0, 0, topStart.intrinsicWidth, topStart.intrinsicHeight)
        headerViewBinding.homeHeaderFirstText.setCompoundDrawables(topStart, null, null, null)
        headerViewBinding.homeHeaderFirstText.text = header!!.firstText
    }

    private fun setSecondHeader() {
        if (checkHeaderIsNull()) return

        val topStart = ContextCompat.getDrawable(context, header!!.secondDrawable)
        topStart!!.setBounds(0, 0, topStart.intrinsicWidth, topStart.intrinsicHeight)
        headerViewBinding.homeHeaderSecondText.setCompoundDrawables(topStart, null, null, null)
        headerViewBinding.homeHeaderSecondText.text = header!!.secondText
    }

    /**
     * When the header is null, nothing is stored. doNotify rebinds position 0 so
     * onBindHeaderViewHolder attaches the new listeners.
     */
    fun setHeaderClickListeners(onClickListener1: View.OnClickListener,
                                onClickListener2: View.OnClickListener,
                                doNotify: Boolean) {
        header?.onClickListener1 = onClickListener1
        header?.onClickListener2 = onClickListener2
        if (doNotify) notifyItemChanged(0)
    }

    /**
     * check whether the header is `null` or not
     * @return `true` if it is to be null else `false`
     */
    private fun checkHeaderIsNull() : Boolean {
        // Logs and reports true so the caller skips the header update instead of failing on
        // header!!.
        if (header == null) {
            logger.error("Header can't be null when setting header items")
            return true
        }
        return false
    }

    internal class ItemViewHolder(view: View) : BaseViewHolder(view)
    internal class HeaderViewHolder(view: View) : BaseViewHolder(view)

    companion object {
        private val logger = LoggerFactory.getTrimmer(ActiveChatsAdapter::class.java, "active-chats")
    }

    /**
     * The listeners are vars so setHeaderClickListeners can replace them after the header is
     * created.
     */
    data class Header(val firstText: String, val firstDrawable: Int, var onClickListener1: View.OnClickListener?,
                      val secondText: String, val secondDrawable: Int, var onClickListener2: View.OnClickListener?)
}
