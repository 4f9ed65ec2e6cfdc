/*
 * Holds two bindable visibility flags for the active chats screen and forwards sticky pill clicks
 * to a callback that can be replaced.
 */
package to.go.ui.activeChats

import android.view.View
import androidx.databinding.ObservableBoolean

class ActiveChatsFragmentViewModel(private var block: () -> Unit = {}) {
    @JvmField
    val emptyChatLayoutVisibility = ObservableBoolean(false)
    @JvmField
    val openChatStickyPillVisibility = ObservableBoolean(false)

    fun setOnClickListener(lambda: () -> Unit) {
        this.block = lambda
    }

    fun openChatStickyPillClicked(view: View) {
        // The default callback is empty, so clicks before setOnClickListener do nothing.
        block()
    }
}
