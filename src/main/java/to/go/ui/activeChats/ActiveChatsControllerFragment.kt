/*
 * Runs the active chats screen as two pseudo fragments. The pre-init one is always created and
 * builds the view and adapter. The post-init one is created as soon as app init is complete, at
 * once in onCreate or later from the init event, and it reuses the pre-init adapter. Lifecycle,
 * context menu and chat-start calls go to the post-init part only when it exists. The init handler
 * is added in onCreate only when init is still pending, and it is removed in onDestroy.
 */
package to.go.ui.activeChats

import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import olympus.clients.commons.businessObjects.Jid

import to.go.talrolor.GotoApp
import to.go.talrolor.preinit.InitialDataService
import to.go.solrovan.ActiveChatsFragmentBinding
import to.go.ralmeno.Source
import to.go.ui.home.HomeRecyclerViewFragment
import to.talk.utils.event.EventHandler

class ActiveChatsControllerFragment : HomeRecyclerViewFragment() {
    /**
     * Filled by inject in onCreate; any use before that throws, being lateinit.
     */
    lateinit var initialDataService: InitialDataService
    private var postActiveChatsPseudoFragment: PostActiveChatsPseudoFragment? = null
    private val preActiveChatsFragment = PreActiveChatsPseudoFragment(this)
    /**
     * Kept in a field so onDestroy removes the same handler instance that onCreate added.
     */
    private val appInitDoneEventHandler: EventHandler<Void?> = getAppInitDoneEventHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before initialDataService is read below.
        GotoApp.getAppStartComponent().inject(this)

        // Runs before the post-init part is made, since that part takes this fragment's adapter.
        preActiveChatsFragment.onCreate()

        if (GotoApp.isAppInitComplete()) {
            postActiveChatsPseudoFragment = PostActiveChatsPseudoFragment(this)
            postActiveChatsPseudoFragment!!.onCreate(preActiveChatsFragment.activeChatsAdapter)
        } else {
            initialDataService.addStartAppInitEventHandler(appInitDoneEventHandler)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Must come first: activeChatsFragmentBinding reads the pre-init fragment's binding, which
        // the post-init part then uses.
        val view = preActiveChatsFragment.onCreateView(inflater, container, savedInstanceState)

        if (postActiveChatsPseudoFragment != null) {
            postActiveChatsPseudoFragment!!.onCreateView(activeChatsFragmentBinding)
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        if (postActiveChatsPseudoFragment != null) {
            postActiveChatsPseudoFragment!!.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (postActiveChatsPseudoFragment != null) {
            postActiveChatsPseudoFragment!!.onPause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (postActiveChatsPseudoFragment != null) {
            postActiveChatsPseudoFragment!!.onDestroyView()
        }
    }

    override fun onDestroy() {
        // Tears down the post-init part first, then the pre-init part it depends on.
        if (postActiveChatsPseudoFragment != null) {
            postActiveChatsPseudoFragment!!.onDestroy()
        }

        preActiveChatsFragment.onDestroy()
        // Without this, init finishing after destruction would still run startPostInit for this
        // dead fragment.
        initialDataService.removeStartAppInitEventHandler(appInitDoneEventHandler)
        super.onDestroy()
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        if (postActiveChatsPseudoFragment != null) {
            postActiveChatsPseudoFragment!!.onCreateContextMenu(menu, v, menuInfo)
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The post-init part gets the first try; if it is absent or returns false, the base class
        // handles the item.
        val handledByChild = postActiveChatsPseudoFragment?.onContextItemSelected(item) ?: false
        return handledByChild || super.onContextItemSelected(item)
    }

    private fun startPostInit() {
        postActiveChatsPseudoFragment = PostActiveChatsPseudoFragment(this)
        postActiveChatsPseudoFragment!!.onCreate(preActiveChatsFragment.activeChatsAdapter)
        // Init can finish before the view exists or after it is gone, so the view step runs only
        // while the view exists, the fragment is attached and its activity is not finishing, and
        // the resume step runs only while the fragment is resumed.
        if (view != null && !isDetached && !requireActivity().isFinishing) {
            postActiveChatsPseudoFragment!!.onCreateView(activeChatsFragmentBinding)
            if (isResumed) {
                postActiveChatsPseudoFragment!!.onResume()
            }
        }
    }

    private fun getAppInitDoneEventHandler(): EventHandler<Void?> {
        return EventHandler {
            // If the team component is still null, the post-init part is not created.
            if (GotoApp.getTeamComponent() != null) {
                startPostInit()
            }
        }
    }

    /**
     * Reads the pre-init fragment's binding again on each access.
     */
    private val activeChatsFragmentBinding: ActiveChatsFragmentBinding
        get() = preActiveChatsFragment.activeChatsFragmentBinding

    override fun getChatPaneOpenedSource(): Source {
        return preActiveChatsFragment.chatPaneOpenedSource
    }

    override fun getActiveChatJid(position: Int): Jid {
        return preActiveChatsFragment.getActiveChatJid(position)
    }

    private val KEY_ACTIVE_CHATS = "chats"
    /**
     * Returns the "chats" key whether or not the post-init part exists; only the notification
     * depends on it.
     */
    override fun chatStarted(jid: Jid): String {
        if (postActiveChatsPseudoFragment != null) {
            postActiveChatsPseudoFragment!!.chatStarted(jid)
        }
        return KEY_ACTIVE_CHATS
    }
}
