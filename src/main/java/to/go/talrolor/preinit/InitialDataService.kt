/*
 * Gives startup code a check for stored user data, a hook that runs full app initialization, and
 * read access to the active chats cursor and the dark mode flag. It reads the flags from
 * InitialDataStore and gets the chat store through Dagger Lazy.
 */
package to.go.talrolor.preinit

import android.app.Application
import android.content.Context
import android.database.Cursor

import dagger.Lazy

import to.go.talrolor.GotoApp
import to.go.lantaLix.store.LantaLixStore
import to.talk.utils.event.Event
import to.talk.utils.event.EventHandler

class InitialDataService(val context: Context, private val initialDataStore: InitialDataStore, private val lantaLixStore: Lazy<LantaLixStore>) {

    private val startAppInitEvent = Event<Void?>("active-chats-rendered")

    fun isInitialDataPresent(): Boolean {
        // True once a guid key has been written, whatever its value.
        return initialDataStore.containsGuid()
    }

    /**
     * Handlers added through addStartAppInitEventHandler run only after
     * initializeAllServicesAndUtils has returned, and their payload is always null.
     */
    fun startAppInit(application: Application) {
        GotoApp.initializeAllServicesAndUtils(application)
        startAppInitEvent.raiseEvent(null)
    }

    fun addStartAppInitEventHandler(eventHandler: EventHandler<Void?>) {
        startAppInitEvent.addEventHandler(eventHandler)
    }

    fun removeStartAppInitEventHandler(eventHandler: EventHandler<Void?>) {
        startAppInitEvent.removeEventHandler(eventHandler)
    }

    fun getActiveChatsCursor(): Cursor? {
        // Dagger Lazy creates the chat store only on the first get(), and the stored pinned-chat
        // flag decides the ordering.
        return lantaLixStore.get().getActiveChatsCursor(initialDataStore.shouldShowPinnedChatOnTop)
    }

    fun shouldEnableDarkMode(): Boolean {
        return initialDataStore.shouldEnableDarkMode
    }
}
