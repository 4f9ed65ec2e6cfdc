/*
 * Feeds open groups into a ListView. The first activeListSize items are drawn as active and the
 * rest as default. Each row gets an OpenGroupViewModel whose listener joins the group through
 * GroupService, shows a progress dialog, then reports the result to the fragment, analytics and
 * the log. setItems posts the list swap to the main looper.
 */
package to.go.ui.groups.list

import EldaRel.Producer
import android.annotation.SuppressLint
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.observers.DisposableSingleObserver
import to.go.R
import to.go.talrolor.analytics.uiAnalytics.GroupEvents
import to.go.solrovan.OpenGroupListItemViewBinding
import to.go.pellevio.businessObjects.GroupDetails
import to.go.pellevio.service.GroupService
import to.go.ui.groups.ActiveGroupDetails
import to.go.ui.groups.OpenGroupItem
import to.go.ui.groups.viewModels.OpenGroupViewModel
import to.go.ui.utils.dialog.ProgressDialog
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.BaseActivity

class OpenGroupListAdapter @AssistedInject constructor(
    private val groupService: Producer<GroupService>,
    private val groupEvents: GroupEvents,
    private val openGroupViewModelFactory: OpenGroupViewModel.Factory,
    @param:Assisted private val openGroupListFragment: BaseOpenGroupListFragment
) : BaseAdapter() {
    @AssistedFactory
    interface Factory {
        fun create(openGroupListFragment: BaseOpenGroupListFragment?): OpenGroupListAdapter
    }

    /**
     * Replaced as a whole by setItems, never mutated in place.
     */
    private var openGroupItems: List<OpenGroupItem> = ArrayList()
    /**
     * Count of leading items that are active; positions from here on are default.
     */
    private var activeListSize = 0
    /**
     * requireContext throws if the fragment is not attached when the adapter is built.
     */
    private val context = openGroupListFragment.requireContext()

    override fun getCount(): Int {
        return openGroupItems.size
    }

    override fun getItem(position: Int): OpenGroupItem {
        return openGroupItems[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * Posting to the main looper makes the list, the count and notifyDataSetChanged change
     * together on the UI thread, whatever thread calls this.
     */
    fun setItems(openGroupItems: List<OpenGroupItem>, activeCount: Int) {
        val handler = Handler(context.mainLooper)
        handler.post {
            this.openGroupItems = openGroupItems
            activeListSize = activeCount

            notifyDataSetChanged()
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val binding: OpenGroupListItemViewBinding
        // Reuses a recycled row's binding from its tag and inflates a new one only when there is
        // nothing to recycle.
        if (convertView == null) {
            binding = OpenGroupListItemViewBinding.inflate(LayoutInflater.from(context), parent, false)
            convertView = binding.root
            convertView.setTag(binding)
        } else {
            binding = convertView.getTag() as OpenGroupListItemViewBinding
        }

        bindView(binding, position)
        return convertView
    }

    private fun bindView(binding: OpenGroupListItemViewBinding, position: Int) {
        // Assumes every item wraps a GroupDetails, and active rows an ActiveGroupDetails.
        val groupDetails = openGroupItems[position].`object` as GroupDetails
        // -1 means the row is not active; the join handler later uses it to pick the analytics
        // event.
        var lastActiveTime = -1L
        if (getViewType(position) == TYPE_ITEM_ACTIVE) {
            lastActiveTime = (groupDetails as ActiveGroupDetails).lastActive
            binding.rlOpenGroupListItem.setBackgroundResource(R.drawable.open_group_selector_active)
        } else {
            binding.rlOpenGroupListItem.setBackgroundResource(R.drawable.open_group_selector_inactive)
        }

        binding.viewModel = getItemViewModel(groupDetails, binding, lastActiveTime)
    }

    private fun getItemViewModel(
        groupDetails: GroupDetails, binding: ViewDataBinding,
        lastActiveTime: Long
    ): OpenGroupViewModel {
        // Runs when a row asks to join, receiving that group's jid.
        val viewModelListener =
            OpenGroupViewModel.OpenGroupViewModelListener { groupJid ->
                val progressDialog = ProgressDialog.show(
                    context, null, context.getString(R.string.join_open_group_progress_text),
                    true, true
                )

                // Fetches GroupService from the Producer at join time.
                val isJoined = groupService.get().joinOpenGroup(groupJid)
                // Delivers the result on the main thread so the dialog, toasts and fragment can be
                // touched.
                openGroupListFragment.observeOnMainThread(isJoined, object : DisposableSingleObserver<Boolean>() {
                    override fun onSuccess(isJoined: Boolean) {
                        progressDialog.dismiss()
                        // A false result and an error both end in the same failure toast; only an
                        // error is logged.
                        if (isJoined) {
                            logger.debug("Open group joined : {}", groupJid)
                            // A real last-active time means the join came from an active row.
                            sendJoinEvent(lastActiveTime != -1L)
                            openGroupListFragment.onGroupJoined(
                                groupJid, groupDetails.profile.name, binding.root
                            )
                        } else {

                            (context as BaseActivity).showToast(context.getString(R.string.join_open_group_failure_text))
                        }
                    }

                    override fun onError(ex: Throwable) {
                        progressDialog.dismiss()
                        logger.warn("Failed to join open group : {} ", groupJid, ex)
                        Toast.makeText(
                            context, context.getString(R.string.join_open_group_failure_text),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
            }

        // getCriteriaList runs on every bind, including for recycled rows.
        return openGroupViewModelFactory.create(
            viewModelListener,
            groupDetails.groupJid,
            groupDetails.profile.name,
            groupDetails.profile.avatar,
            groupDetails.profile.description,
            groupDetails.memberCount,
            groupDetails.creatorJid,
            groupService.get().getCriteriaList(groupDetails.groupJid),
            lastActiveTime
        )
    }

    fun getViewType(position: Int): Int {
        // With activeListSize 2, positions 0 and 1 are active and position 2 onward are default.
        return if (position < activeListSize) TYPE_ITEM_ACTIVE else TYPE_ITEM_DEFAULT
    }

    @SuppressLint("CheckResult")
    fun sendJoinEvent(isActiveDisplayOpenGroup: Boolean) {
        if (isActiveDisplayOpenGroup) {
            groupEvents.channelJoinedViaCurrentActiveDisplay()
        } else {
            groupEvents.channelJoinedViaRegularListing()
        }
    }

    companion object {
        /**
         * Tagged "onboarding-open-group" so these messages can be grouped.
         */
        internal val logger: Logger = LoggerFactory.getTrimmer(
            OpenGroupListAdapter::class.java, "onboarding-open-group"
        )
        private const val TYPE_ITEM_ACTIVE = 0
        private const val TYPE_ITEM_DEFAULT = 1

    }
}
