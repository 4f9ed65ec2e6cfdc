/*
 * Callback asking the view to scroll to a message by its id.
 */
package to.go.ui.chatpane

interface ScrollToMessageListener {
    fun scrollToMessage(messageId: String)
}
