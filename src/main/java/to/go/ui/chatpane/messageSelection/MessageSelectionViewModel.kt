/*
 * Keeps, per chat, an insertion-ordered map from message id to the picked message, its view type
 * and the action builders it offered, and mirrors each change into SelectedMenuItems so the shared
 * action set always matches the map. Callers toggle, clear or prune stale messages, and every path
 * that changes the map then republishes the count. Refused picks raise one-shot error events
 * instead of changing anything. LiveData values are set synchronously, so these calls belong on
 * the main thread.
 */
package to.go.ui.chatpane.messageSelection

import android.util.Pair

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import olympus.clients.commons.businessObjects.Jid
import olympus.clients.messaging.businessObjects.message.Message
import olympus.clients.messaging.businessObjects.message.MessageId

import to.go.garroLia.ActiveChatMessage
import to.go.ui.chatpane.messageSelection.menuItemProvider.MessageActionItemProvider
import to.go.ui.chatpane.views.MessageView

/**
 * The messages selected (by long press) in one chat, in the order they were picked, and the
 * message actions offered for the whole selection: an action shows only when every selected
 * message offers it (see SelectedMenuItems).
 */
class MessageSelectionViewModel @AssistedInject constructor(
    private val messageActionItemProvider: MessageActionItemProvider,
    @Assisted private val cid: Jid
) : ViewModel() {

    /**
     * Assisted injection: the action item provider comes from the graph, while the chat's cid is
     * supplied per instance through create.
     */
    @AssistedFactory
    interface Factory {
        fun create(cid: Jid): MessageSelectionViewModel
    }

    /**
     * Holds the builders a message offered when it was picked, so exactly those can be taken back
     * out of SelectedMenuItems when it leaves the selection.
     */
    private class Selection(val viewType: MessageView.MessageViewType, val message: Message, val menuBuilders: Set<MenuItemBuilder>)

    /**
     * LinkedHashMap keeps pick order, which getSelectedMessageIds and
     * getSelectedMessagesAndViewType both preserve.
     */
    private val selections = LinkedHashMap<MessageId, Selection>()
    private val selectedMenuItems = SelectedMenuItems()
    private val selectionCountLiveData = MutableLiveData(0)
    private val showInvalidSelectionError = MutableLiveData(false)
    private val showMessageSelectionLimitError = MutableLiveData(false)

    fun isSelectionEnabled(): Boolean = selections.isNotEmpty()

    fun getSelectionCount(): Int = selections.size

    fun getSelectionCountLiveData(): LiveData<Int> = selectionCountLiveData

    /**
     * Pulses true when a message that offers no action at all was picked.
     */
    fun getShowInvalidSelectionError(): LiveData<Boolean> = showInvalidSelectionError

    /**
     * Pulses true when one more message was picked than the selection may hold.
     */
    fun getShowMessageSelectionLimitError(): LiveData<Boolean> = showMessageSelectionLimitError

    /**
     * Returns a copy, so later toggles don't change a set the caller already holds.
     */
    fun getSelectedMessageIds(): Set<MessageId> = LinkedHashSet(selections.keys)

    fun getSelectedMessagesAndViewType(): List<Pair<MessageView.MessageViewType, Message>> =
        selections.values.map { Pair(it.viewType, it.message) }

    fun getEnabledMenuBuilders(): Set<MenuItemBuilder> = selectedMenuItems.getMenuBuildersForSelection()

    /**
     * Selects the message, or deselects it when already selected.
     */
    fun toggleMessageSelection(message: Message, viewType: MessageView.MessageViewType) {
        val messageId = message.messageId
        // Removing first means a deselect always succeeds, even when the selection is at the
        // limit.
        val existing = selections.remove(messageId)
        if (existing != null) {
            selectedMenuItems.removeMenuItems(existing.menuBuilders)
            publishCount()
            return
        }

        // Checked before any builders are fetched: with 50 already selected, the 51st pick only
        // pulses the limit error and leaves the selection unchanged.
        if (selections.size >= MAX_SELECTED_MESSAGES) {
            pulse(showMessageSelectionLimitError)
            return
        }

        val menuBuilders = messageActionItemProvider.getMenuBuilders(message, cid, viewType)
        // A message with no actions would leave no action common to the whole selection, so it is
        // refused rather than added.
        if (menuBuilders.isEmpty()) {
            pulse(showInvalidSelectionError)
            return
        }
        selections[messageId] = Selection(viewType, message, menuBuilders)
        selectedMenuItems.addMenuItems(menuBuilders)
        publishCount()
    }

    fun clearSelection() {
        // Skips publishing when nothing was selected, so observers get no redundant zero.
        if (selections.isEmpty()) {
            return
        }
        selections.clear()
        selectedMenuItems.clear()
        publishCount()
    }

    /**
     * Drops selected messages that are no longer in the chat (deleted, or gone from the loaded
     * history).
     */
    fun clearStaleMessages(allMessages: List<ActiveChatMessage>) {
        if (selections.isEmpty()) {
            return
        }
        val presentIds = allMessages.map { it.message.messageId }.toHashSet()
        // Stale ids are collected first because removing from selections while iterating its keys
        // would fail.
        val staleIds = selections.keys.filter { !presentIds.contains(it) }
        // Nothing stale means nothing changed, so no count is republished.
        if (staleIds.isEmpty()) {
            return
        }
        for (staleId in staleIds) {
            selections.remove(staleId)?.let { selectedMenuItems.removeMenuItems(it.menuBuilders) }
        }
        publishCount()
    }

    private fun publishCount() {
        selectionCountLiveData.value = selections.size
    }

    private fun pulse(liveData: MutableLiveData<Boolean>) {
        // Setting true and then false delivers a one-shot event to active observers and leaves the
        // value false, so an observer that attaches later is not shown an old error.
        liveData.value = true
        liveData.value = false
    }

    companion object {
        const val MAX_SELECTED_MESSAGES = 50
    }
}
