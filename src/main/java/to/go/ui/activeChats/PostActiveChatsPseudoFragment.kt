/*
 * Drives the active-chats list of a home recycler-view fragment. It loads a cursor of active chats
 * into the adapter, reloads it on chat-update and presence events, builds per-conversation context
 * menus and acts on them, and shows a do-not-disturb header and a sticky pill that scrolls to
 * unread chats. onCreate injects dependencies, creates the loader and subscribes the update
 * handler; onCreateView binds the view model, wires listeners and triggers the first load. Each
 * finished load pushes the cursor to the adapter and the hosting activity, then updates the empty
 * state and the pill. onResume and onPause add and remove the DND listener, and onDestroy
 * unsubscribes and raises destroyEvent.
 */
package to.go.ui.activeChats

import EldaRel.Producer

import android.database.Cursor
import android.text.SpannableStringBuilder
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.google.common.base.Strings

import java.text.SimpleDateFormat

import javax.inject.Inject

import io.reactivex.observers.DisposableCompletableObserver

import olympus.clients.commons.businessObjects.Jid
import olympus.clients.messaging.businessObjects.message.Direction
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType

import to.go.R
import to.go.talrolor.ActiveChatsLoadEventManager
import to.go.talrolor.GotoApp
import to.go.talrolor.PinnedChatsEventManager
import to.go.talrolor.analytics.uiAnalytics.ChatEvents
import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents
import to.go.talrolor.analytics.uiAnalytics.SettingsEvents
import to.go.talrolor.channels.ChannelCreationSource
import to.go.talrolor.components.team.TeamComponent
import to.go.talrolor.settings.SettingsStore
import to.go.zentarel.ContactsService
import to.go.solrovan.ActiveChatsFragmentBinding
import to.go.pellevio.businessObjects.NotifyOn
import to.go.pellevio.service.GroupService
import to.go.lantaLix.LantaLixService
import to.go.lantaLix.store.LantaLixStore
import to.go.evtavia.dnd.DndInfo
import to.go.ralmeno.SearchService
import to.go.ui.appConfig.CreateChannelActivityManager
import to.go.ui.contextMenu.ContactActions
import to.go.ui.contextMenu.GroupActions
import to.go.ui.contextMenu.MenuId
import to.go.ui.groups.GroupNotificationPreferenceBottomSheetDialog
import to.go.ui.home.HomeRecyclerViewFragment
import to.go.ui.invite.InviteIntentManager
import to.go.ui.invite.InviteViewModel
import to.go.ui.utils.views.CustomNonToggleSwitchView
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.BaseActivity
import to.talk.ui.utils.ContextMenuRecyclerView
import to.talk.ui.utils.async.UIAsyncListenerPolicy
import to.talk.ui.utils.async.UICaller
import to.talk.ui.utils.async.UIThreadEventHandler
import to.talk.ui.utils.loader.CustomCursorLoader
import to.talk.utils.event.Event
import to.talk.utils.event.EventHandler

/**
 * The injected fields below are only usable after onCreate calls teamComponent.inject(this), so no
 * other method may run before onCreate.
 */
class PostActiveChatsPseudoFragment(fragment: HomeRecyclerViewFragment) : PseudoFragment(fragment) {

    @Inject
    lateinit var pinnedChatsEventManager: PinnedChatsEventManager

    @Inject
    lateinit var lantaLixService: LantaLixService

    @Inject
    lateinit var activeChatsLoadEventManager: ActiveChatsLoadEventManager

    @Inject
    lateinit var createChannelActivityManager: CreateChannelActivityManager

    @Inject
    lateinit var inviteIntentManager: InviteIntentManager

    /**
     * Held as a Producer and resolved with get() at each use rather than stored as the service
     * itself.
     */
    @Inject
    lateinit var contactsService: Producer<ContactsService>

    @Inject
    lateinit var groupService: Producer<GroupService>

    @Inject
    lateinit var groupNotificationPreferenceBottomSheetDialogFactory: GroupNotificationPreferenceBottomSheetDialog.Factory

    @Inject
    lateinit var searchService: SearchService

    @Inject
    lateinit var chatEvents: ChatEvents

    @Inject
    lateinit var chatStartedEvents: ChatStartedEvents

    /**
     * Assigned in onCreate before injection; onResume, the DND handlers and the context-item
     * actions all read it.
     */
    private lateinit var teamComponent: TeamComponent

    @Inject
    lateinit var settingsStore: SettingsStore

    /**
     * Looked up lazily by addDisableDndHeaderView and cleared in onDestroyView, so a recreated
     * view gets a fresh lookup instead of the old view's header.
     */
    internal var disableDndHeader: View? = null

    @Inject
    lateinit var settingsEvents: SettingsEvents

    /**
     * Both lateinit fields are set in onCreate; onCreateView uses them immediately, so onCreate
     * must run first or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var activeChatsAdapter: ActiveChatsAdapter
    private lateinit var cursorLoader: CustomCursorLoader

    /**
     * Nullable because they exist only after onCreateView; loader callbacks reach the view model
     * through ?. and skip the update if no view has been bound yet.
     */
    private var activeChatsFragmentBinding: ActiveChatsFragmentBinding? = null
    private var activeChatsFragmentViewModel: ActiveChatsFragmentViewModel? = null

    /**
     * One handler instance serves both chat-store updates and presence events, so onDestroy can
     * unregister the same reference from both; any such event triggers a full cursor reload.
     */
    private val activeChatsUpdateHandler =
        EventHandler<Void> { arg -> reloadLoader() }

    /**
     * Built during construction, so getDndEventHandler reads fragment at that point; kept as a
     * field so onResume and onPause pass the same instance to add and remove.
     */
    private val dndEventHandler : UIThreadEventHandler<DndInfo> = getDndEventHandler()
    /**
     * Handed to the cursor loader at creation and raised at the end of onDestroy.
     */
    private val destroyEvent = Event<Void>("fragment-destroyed")

    /**
     * Injection must come before the next lines, which read settingsStore and lantaLixService; the
     * pinned-on-top preference is pushed to the service before any load, and handlers are attached
     * last.
     */
    fun onCreate(activeChatsAdapter: ActiveChatsAdapter) {
        super.onCreate()

        val teamComponent = GotoApp.getTeamComponent()
        this.teamComponent = teamComponent
        teamComponent.inject(this)

        this.activeChatsAdapter = activeChatsAdapter
        cursorLoader = createCursorLoader()
        lantaLixService.updatePinnedSetting(settingsStore.shouldShowPinnedChatsOnTop(), false)
        attachEventHandlers()
    }

    /**
     * Returns the binding root; the closing reloadLoader call starts the first load, whose result
     * reaches the view model bound here.
     */
    fun onCreateView(activeChatsFragmentBinding: ActiveChatsFragmentBinding): View {
        super.onCreateView(null, null, null)
        this.activeChatsFragmentBinding = activeChatsFragmentBinding
        activeChatsFragmentViewModel = activeChatsFragmentBinding.viewModel
        val recyclerView = activeChatsFragmentBinding.list
        setPinPillOnClickListener()
        setScrollListener()
        // The third argument is true only when the RecyclerView is not in the middle of computing
        // a layout.
        activeChatsAdapter.setHeaderClickListeners(
            inviteContactListener,
            createGroupOnClickListener,
            !recyclerView.isComputingLayout
        )
        reloadLoader()
        return activeChatsFragmentBinding.root
    }

    /**
     * DND events are not received while paused, so the header is re-synced with the current DND
     * state on every resume.
     */
    override fun onResume() {
        super.onResume()
        addDndEventHandler()
        if (teamComponent.getDndService().isDndEnabled()) {
            addDisableDndHeaderView()
        } else {
            removeDisableDndHeaderView()
        }
    }

    override fun onPause() {
        super.onPause()
        removeDndEventHandler()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disableDndHeader = null
    }

    /**
     * Unsubscribes from both event sources before raising destroyEvent, so no reload is requested
     * after destruction is signalled.
     */
    override fun onDestroy() {
        super.onDestroy()
        lantaLixService.removeUpdateListener(activeChatsUpdateHandler)
        contactsService.get().unSubscribeFromPresenceUpdatedEvent(activeChatsUpdateHandler)
        destroyEvent.raiseEvent(null)
    }

    /**
     * The clicked view's tag is read as an Int and passed straight to getActiveChatJid; group and
     * individual chats get their own items, other jid types get none of those, and the close item
     * (33) is added only for unpinned chats.
     */
    override fun onCreateContextMenu(
        menu: ContextMenu, v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        val conversationJid = this.getActiveChatJid(v.tag as Int)
        if (conversationJid.jidType === Jid.JidType.GROUP) {
            addGroupMenuItems(menu, conversationJid)
        } else if (conversationJid.jidType === Jid.JidType.INDIVIDUAL) {
            addIndividualMenuItems(menu, conversationJid)
        }
        if (!lantaLixService.isPinnedChat(conversationJid)) {
            menu.add(
                Menu.NONE, 33,
                Menu.NONE, fragment.getString(R.string.context_menu_close_chat)
            )
        }
    }


    /**
     * Each access builds a new listener; it opens the invite screen tagged as opened from the
     * active-chat tab.
     */
    private val inviteContactListener: View.OnClickListener
        get() = View.OnClickListener { view ->
            val activity = fragment.requireActivity()
            inviteIntentManager.startActivity(activity, InviteViewModel.OpenedFrom.ACTIVE_CHAT)
        }

    private val createGroupOnClickListener: View.OnClickListener
        get() = View.OnClickListener { view ->
            val source = ChannelCreationSource.ACTIVE_CHATS_TAB
            val activity = fragment.requireActivity()
            createChannelActivityManager.startCreateChannelActivity(
                source = source,
                activity = activity
            )
        }

    /**
     * Adds pin/unpin and view profile (34); call (35) needs a non-empty phone number and email
     * (36) a present email, and both are skipped when no contact is cached for the jid.
     */
    private fun addIndividualMenuItems(menu: ContextMenu, jid: Jid) {
        addPinChatMenuItem(menu, jid)
        menu.add(
            Menu.NONE, 34,
            Menu.NONE, fragment.getString(R.string.context_menu_view_contact_profile)
        )
        val optionalContact = teamComponent.getContactsService()
            .get()
            .getCachedContactForJid(jid, ContactsService.CacheRepopulationStrategy.DB_AND_NETWORK)
        if (optionalContact.isPresent) {
            val contact = optionalContact.get()
            if (!Strings.isNullOrEmpty(contact.phoneNumber)) {
                menu.add(
                    Menu.NONE, 35,
                    Menu.NONE, fragment.getString(R.string.context_menu_call_contact)
                )
            }
            val email = contact.email
            if (email.isPresent) {
                menu.add(
                    Menu.NONE, 36,
                    Menu.NONE, fragment.getString(R.string.context_menu_email_contact)
                )
            }
        }
    }

    /**
     * Adds pin/unpin and group info (31); notifications (32) and leave (39) are added only if the
     * cached details allow muting or leaving, and neither appears when no details are cached.
     */
    private fun addGroupMenuItems(menu: ContextMenu, jid: Jid) {
        addPinChatMenuItem(menu, jid)
        menu.add(
            Menu.NONE, 31,
            Menu.NONE, fragment.getString(R.string.context_menu_group_info)
        )
        val optionalGroupDetails = groupService.get().getCachedGroupDetails(jid)
        if (optionalGroupDetails.isPresent) {
            val groupDetails = optionalGroupDetails.get()
            //If canMuteGroup is true, show notifications menu option
            if (groupDetails.canMuteGroup()) {
                menu.add(
                    Menu.NONE, 32,
                    Menu.NONE,
                    fragment.getString(R.string.context_menu_channel_notifications))
            } else {
                logger.debug("Disabling mute/unmute options for jid: {}", jid)
            }

            //If the group can be left, add leave group option
            if (groupDetails.canLeaveGroup()) {
                menu.add(
                    Menu.NONE, 39, Menu.NONE,
                    fragment.getString(R.string.context_menu_leave_group)
                )
            } else {
                logger.debug("Disabling leave group option for jid: {}", jid)
            }
        }
    }

    /**
     * A pinned chat gets unpin (38), otherwise pin (37); the label wording switches between
     * channel and chat by jid type.
     */
    private fun addPinChatMenuItem(menu: Menu, jid: Jid) {
        val isGroup = jid.jidType === Jid.JidType.GROUP
        if (lantaLixService.isPinnedChat(jid)) {
            menu.add(
                Menu.NONE,
                38,
                Menu.NONE,
                getString(if (isGroup) R.string.context_menu_unpin_channel else R.string.context_menu_unpin_chat)
            )
        } else {
            menu.add(
                Menu.NONE,
                37,
                Menu.NONE,
                getString(if (isGroup) R.string.context_menu_pin_channel else R.string.context_menu_pin_chat)
            )
        }
    }

    /**
     * Returns false for items outside this fragment's menu so other handlers can take them. The
     * context-menu position counts header rows and is shifted to a cursor index: with headerCount
     * 2, position 5 maps to row 3.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        if (!MenuId.isItemSelectedInActiveChatsFragment(item)) {
            return false
        }
        val recyclerView = getRecyclerView() as ContextMenuRecyclerView
        val contextMenuInfo =
            recyclerView.contextMenuInfo as ContextMenuRecyclerView.RecyclerViewContextMenuInfo
        val position = contextMenuInfo.position
        val conversationJid = getActiveChatJid(position - activeChatsAdapter.headerCount)

        when (item.itemId) {
            33 -> {
                teamComponent.getActiveChatsService().removeActiveChat(conversationJid)
                chatEvents.chatClosed()
                return true
            }
            // The pin analytics event is sent before the request; the trailing lambda posts the
            // pin-error toast to the UI thread.
            37 -> {
                val guid = teamComponent.teamProfileService.guid
                pinnedChatsEventManager.sendChatPinnedEvent(guid, conversationJid)
                searchService.pinChats(listOf(conversationJid.getBareJid())) {
                    UICaller.runOnUI({
                        Toast.makeText(getContext(), R.string.chat_pin_error, Toast.LENGTH_LONG).show()
                    }, logger)
                }
                return true
            }
            // Mirrors the pin case with the unpin event and the unpin-error toast.
            38 -> {
                val guid = teamComponent.teamProfileService.guid
                pinnedChatsEventManager.sendChatUnpinnedEvent(guid, conversationJid)
                searchService.unpinChats(listOf(conversationJid.getBareJid())) {
                    UICaller.runOnUI({
                        Toast.makeText(getContext(), R.string.chat_unpin_error, Toast.LENGTH_LONG).show()
                    }, logger)
                }
                return true
            }

            35 -> {
                ContactActions.call(conversationJid, getActivity() as BaseActivity)
                return true
            }
            36 -> {
                ContactActions.sendEmail(conversationJid, getActivity() as BaseActivity)
                return true
            }
            31 -> {
                GroupActions.openGroupInfoActivity(conversationJid, getActivity())
                return true
            }
            34 -> {
                ContactActions.openProfileActivity(conversationJid, getActivity())
                return true
            }
            // The dialog is seeded with the cached notifyOn value; when no details are cached
            // nothing is shown, but the item still counts as handled.
            32 -> {
                val currentGroupDetails =
                    groupService.get().getCachedGroupDetails(conversationJid).orNull()
                if (currentGroupDetails != null) {
                    val groupNotificationPreferenceBottomSheetDialog =
                        groupNotificationPreferenceBottomSheetDialogFactory.create(
                            getActivity() as BaseActivity, currentGroupDetails.notifyOn,
                            conversationJid
                        )
                    groupNotificationPreferenceBottomSheetDialog.show()
                }
                return true
            }
            39 -> {
                GroupActions.showLeaveGroupDialog(getActivity() as BaseActivity, conversationJid, null)
                return true
            }
        }
        return false
    }

    /**
     * Reads the adapter row at this cursor index and extracts its conversation jid; the !! throws
     * if the adapter has no row there.
     */
    private fun getActiveChatJid(position: Int): Jid {
        val activeChatCursor = activeChatsAdapter.getItem(position)!!
        val lantaLixMap = LantaLixStore.getStoreEntryFromCursor(activeChatCursor)
        return lantaLixMap.conversationJid
    }

    /**
     * The loader's background step returns the service's active-chats cursor; reset clears the
     * adapter's cursor, and each finished load flows into onLoadFinished.
     */
    private fun createCursorLoader(): CustomCursorLoader {
        logger.info("Creating cursor loader")

        return object : CustomCursorLoader(fragment, destroyEvent) {
            override fun loadInBackground(): Cursor {
                logger.info("Creating active chats cursor")
                return lantaLixService.activeChatsCursor
            }

            override fun onLoaderReset() {
                logger.info("Loader reset")
                activeChatsAdapter.changeCursor(null)
            }

            override fun onLoadFinished(newCursor: Cursor?) {
                logger.debug("inside onLoadFinished")
                if (newCursor == null) {
                    logger.error("Received null cursor")
                } else {

                    // The chat count is reported before any activity check, and a count of 0 shows
                    // the empty-chat layout.
                    activeChatsLoadEventManager.updateChatsCount(newCursor.count)
                    if (newCursor.count == 0) {
                        activeChatsFragmentViewModel?.emptyChatLayoutVisibility?.set(true)
                    } else {
                        activeChatsFragmentViewModel?.emptyChatLayoutVisibility?.set(false)
                    }
                    // The hosting activity is cast to ActiveChatsLoadedListener, so it must
                    // implement that interface or a ClassCastException follows; with no activity
                    // the cursor is logged and not applied.
                    if (fragment.activity != null) {
                        activeChatsAdapter.changeCursor(newCursor)
                        (fragment.activity as PreActiveChatsPseudoFragment.ActiveChatsLoadedListener).onActiveChatsLoaded(
                            newCursor
                        )
                        (fragment.activity as PreActiveChatsPseudoFragment.ActiveChatsLoadedListener).updateUnreadChatsCounter(
                            lantaLixService.getUnreadChatJids(newCursor)
                        )
                        // Runs after changeCursor because the pill logic reads the adapter's
                        // cursor.
                        setOpenChatsStickyPillVisibility()
                    } else {
                        logger.error(
                            "Found null activity with the value of view as {}",
                            fragment.view
                        )
                    }
                }
            }
        }
    }

    /**
     * Every reload request, from onCreateView or the update handler, goes through loadData.
     */
    private fun reloadLoader() {
        logger.info("Reloading loader")
        cursorLoader.loadData()
    }

    private fun attachEventHandlers() {
        lantaLixService.addUpdateListener(activeChatsUpdateHandler)
        contactsService.get().subscribeToPresenceUpdatedEvent(activeChatsUpdateHandler)
    }

    /**
     * Each access builds a listener that requests DND off and observes the result on the main
     * thread: failure shows a toast if an activity exists, success hides the header and logs a
     * DND-off event with the overflow-menu source.
     */
    private val disableDndOnClickListener: View.OnClickListener
        get() = View.OnClickListener {
            fragment.observeOnMainThread(
                teamComponent.dndService.disableDnd(),
                object : DisposableCompletableObserver() {
                    override fun onError(throwable: Throwable) {
                        if (fragment.activity != null) {
                            (fragment.activity as BaseActivity).showToast(R.string.dnd_failed_toast)
                        } else {
                            logger.error("getActivity() is null")
                        }
                    }

                    override fun onComplete() {
                        removeDisableDndHeaderView()
                        settingsEvents.dndOff(SettingsEvents.DndSource.OVERFLOW_MENU)
                    }
                })
        }

    /**
     * Events are delivered on the UI thread under a UI-ready policy built from the fragment, then
     * show or hide the header to match the new DND state.
     */
    private fun getDndEventHandler() : UIThreadEventHandler<DndInfo> {
        val uiAsyncListenerPolicy = UIAsyncListenerPolicy.getUIReadyFirePolicy(fragment)
        return object : UIThreadEventHandler<DndInfo>(uiAsyncListenerPolicy) {
            override fun handleEvent(arg: DndInfo) {
                if (arg.isDndEnabled()) addDisableDndHeaderView()
                else removeDisableDndHeaderView()
            }
        }
    }

    private fun addDndEventHandler() {
        teamComponent.getDndService().addWeaklyReferencedDndListener(dndEventHandler)
    }

    private fun removeDndEventHandler() {
        teamComponent.getDndService().removeDndListener(dndEventHandler)
    }

    /**
     * Needs both an activity and a view. The header is looked up once and cached, but its text and
     * click listener are reset on every call so the expiry time stays current.
     */
    private fun addDisableDndHeaderView() {
        if (fragment.activity != null && fragment.view != null) {
            if (disableDndHeader == null) {
                disableDndHeader = fragment.requireView().findViewById(R.id.disable_dnd_header)
            }
            val text = disableDndHeaderText
            val subTextView =
                disableDndHeader?.findViewById<TextView>(R.id.disable_dnd_header_subtext)
            subTextView?.text = text
            disableDndHeader?.findViewById<CustomNonToggleSwitchView>(R.id.disable_dnd_header_button)
                ?.setOnClickListener(disableDndOnClickListener)
            disableDndHeader?.setVisibility(View.VISIBLE)
        } else {
            logger.error("getActivity() is null")
        }
    }

    /**
     * A set expiry is formatted as "h:mm a", so 14:05 becomes "2:05 PM"; with no expiry a fixed
     * resume string is used instead, and either is inserted into the header subtext format.
     */
    private val disableDndHeaderText: SpannableStringBuilder
        get() {
            val localDateTime = teamComponent.getDndService().dndExpiryTime
            val text: String?
            text = if (localDateTime != null) {
                SimpleDateFormat("h:mm a").format(localDateTime)
            } else {
                fragment.getString(R.string.dnd_you_resume)
            }
            return SpannableStringBuilder(
                fragment.getString(R.string.disable_dnd_header_subtext, text)
            )
        }

    private fun removeDisableDndHeaderView() {
       disableDndHeader?.setVisibility(View.GONE)
    }

    private fun setPinPillOnClickListener() {
        activeChatsFragmentViewModel?.setOnClickListener {
            scrollToFirstUnreadUnpinnedUnmutedChat()
            val teamGuid = teamComponent.teamProfileService.guid
            pinnedChatsEventManager.sendPillTappedEvent(teamGuid)
        }
    }

    /**
     * The loop starts from row 1 because moveToFirst is followed by moveToNext, and chatPosition
     * starts at 1 to match. With headerCount 1, a pinned row 1 and a qualifying row 2, scrollToPos
     * becomes 2 + 1 = 3; if nothing qualifies, it stays at headerCount.
     */
    private fun scrollToFirstUnreadUnpinnedUnmutedChat() {
        val cursor = activeChatsAdapter.cursor
        cursor.moveToFirst()
        var chatPosition = 1
        var scrollToPos = activeChatsAdapter.headerCount
        // Find the first unread, unpinned chat that notifies on all messages
        while (cursor.moveToNext()) {
            val activeChatMap = LantaLixStore.getStoreEntryFromCursor(cursor)
            // A row counts as unread when the other side sent the last message and it is not
            // marked read.
            val isUnread = activeChatMap.direction == Direction.SENT_BY_OTHER &&
                    activeChatMap.receiptType != ReceiptType.READ
            if (activeChatMap.isPinnedChat || !isUnread || activeChatMap.notifyOn !== NotifyOn.ALL_MESSAGES) {
                chatPosition += 1
            } else {
                scrollToPos = chatPosition + activeChatsAdapter.headerCount
                break
            }
        }

        // SNAP_TO_START brings the target row to the top of the list instead of just into view.
        val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(getActivity()) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        smoothScroller.targetPosition = scrollToPos

        // The pill is hidden before scrolling starts; later checks from scroll-idle or load
        // callbacks may show it again.
        activeChatsFragmentViewModel?.openChatStickyPillVisibility?.set(false)
        getRecyclerView().layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Pill visibility is re-evaluated only once scrolling has stopped, not on every frame.
     */
    private fun setScrollListener() {
        getRecyclerView()
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                    if (state == RecyclerView.SCROLL_STATE_IDLE) {
                        setOpenChatsStickyPillVisibility()
                    }
                    super.onScrollStateChanged(recyclerView, state)
                }
            })
    }

    /**
     * Hidden when the service disallows the pill or the fragment is stopped. Otherwise the pill
     * shows only if the last visible row is pinned and some unpinned, unread, unmuted chat exists.
     * Out-of-range indices, including 0, reschedule this check after 1000 ms; with headerCount 1
     * and last adapter position 0, the index is -1, so it retries.
     */
    private fun setOpenChatsStickyPillVisibility() {
        if (!shouldShowPinnedPill() || fragment.isStopped()) {
            activeChatsFragmentViewModel?.openChatStickyPillVisibility?.set(false)
        } else {
            val lastVisiblePos = lastVisiblePos
            if (lastVisiblePos > 0 && lastVisiblePos < activeChatsAdapter.cursor.count) {
                if (isUnpinnedItemVisible(lastVisiblePos)) {
                    activeChatsFragmentViewModel?.openChatStickyPillVisibility?.set(false)
                } else {
                    activeChatsFragmentViewModel?.openChatStickyPillVisibility?.set(lantaLixService.getUnpinnedUnreadUnmutedChatCount() > 0)
                }
            } else {
                logger.debug("list view not populated, rescheduling setting pill visibility after 1 sec")
                UICaller.schedule({ setOpenChatsStickyPillVisibility() }, 1000L, logger)
            }
        }
    }

    /**
     * Converts the last visible adapter position to a cursor index by subtracting header rows; the
     * !! throws if the RecyclerView has no layout manager.
     */
    private val lastVisiblePos: Int
        get() {
            val layoutManager =
                getRecyclerView().layoutManager as LinearLayoutManager?
            return layoutManager!!.findLastVisibleItemPosition() - activeChatsAdapter.headerCount
        }

    /**
     * True when the row at this cursor index is not a pinned chat.
     */
    private fun isUnpinnedItemVisible(lastVisiblePos: Int): Boolean {
        return !lantaLixService.isPinnedChat(
            getActiveChatJid(lastVisiblePos)
        )
    }

    private fun shouldShowPinnedPill(): Boolean {
        return lantaLixService.shouldShowPinnedPill()
    }

    /**
     * Records a chat start from the active-chat tab, flagged by whether the jid is a group.
     */
    fun chatStarted(jid: Jid) {
        chatStartedEvents.activeChatTab(jid.jidType == Jid.JidType.GROUP)
    }

    /**
     * Shared by the class and its anonymous loader, listeners and handlers; internal so
     * same-module code can use it too.
     */
    companion object {
        internal val logger = LoggerFactory.getTrimmer(
            PostActiveChatsPseudoFragment::class.java,
            "post-active-chats"
        )
    }
}
