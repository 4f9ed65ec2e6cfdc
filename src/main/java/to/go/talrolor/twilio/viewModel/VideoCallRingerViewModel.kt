/*
 * Shows an incoming caller's name and avatar and sends accept, decline and silence taps to the
 * ringer activity's handler. Construction starts a contact lookup for the caller's JID. The two
 * fields stay empty strings until that lookup succeeds. The Factory interface takes only the
 * caller JID and handler.
 */
package to.go.talrolor.twilio.viewModel

import EldaRel.Producer
import androidx.databinding.ObservableField
import olympus.clients.commons.businessObjects.Jid
import to.go.talrolor.twilio.ringer.VideoCallRingerActivity
import to.go.zentarel.ContactsService
import to.talk.exception.CrashOnExceptionFuturesExt.onSuccess

class VideoCallRingerViewModel(contactsService: Producer<ContactsService>,
                                        callerJid: String,
                                        private val actionHandler: VideoCallRingerActivity.ActionHandler) {

    interface Factory {
        fun create(callerJid: String,
                   actionHandler: VideoCallRingerActivity.ActionHandler): VideoCallRingerViewModel
    }

    val name = ObservableField("")
    val avatarUrl = ObservableField("")

    /**
     * The lookup is asynchronous, so bound views first render empty values and update when
     * onSuccess fires.
     */
    init {
        contactsService.get().getContactForJid(Jid.getJid(callerJid)).onSuccess {
            name.set(it.fullName)
            avatarUrl.set(it.avatarUrl)
        }
    }
    fun onDeclineButtonClick() = actionHandler.declineCall()
    fun onAcceptButtonClick() = actionHandler.acceptCall()
    fun onSilenceButtonClick() = actionHandler.silenceCall()
}
