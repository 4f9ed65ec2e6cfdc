/*
 * Backs the bottom sheet that changes a group's notification setting. On construction it starts a
 * profile lookup that fills name asynchronously. setPreference passes the chosen NotifyOn and the
 * group jid to GroupActions. On success it writes the confirmed value into the shared
 * ObservableField and reports it to the dialog; on failure it passes the message to the dialog.
 * The dialog is dismissed either way.
 */
package to.go.ui.groups.viewModels

import androidx.databinding.ObservableField

import com.google.common.util.concurrent.ListenableFuture

import olympus.clients.commons.businessObjects.Jid
import olympus.clients.zeus.api.response.CompleteProfile

import to.go.pellevio.businessObjects.NotifyOn
import to.go.ui.contextMenu.GroupActions
import to.go.ui.groups.GroupNotificationPreferenceBottomSheetDialog
import to.go.ui.utils.DisplayStrings
import to.go.pelrivio.UserProfileService
import to.talk.exception.CrashOnExceptionFuturesExt.onSuccess
import to.talk.ui.utils.BaseActivity
import to.talk.utils.threading.Callback

class GroupNotificationPreferenceViewModel(
    val userProfileService: UserProfileService,
    val notifyOn : ObservableField<NotifyOn> ,
    val jid : Jid,
    val activity: BaseActivity,
    val dialog : GroupNotificationPreferenceBottomSheetDialog) {

    /**
     * Holds its initial value until the profile future in init completes, so a read made earlier
     * does not see the trimmed full name.
     */
    var name: String = ""

    init {
        val completeProfileFuture: ListenableFuture<CompleteProfile> = userProfileService.getProfile()
        completeProfileFuture.onSuccess {
            name = DisplayStrings.getTrimmedName(
                it.getName().getFullName(),
                activity
            )
        }
    }

    fun setPreference(newPref : NotifyOn){
        GroupActions.changeGroupNotificationPreference(
            newPref,
            jid,
            activity,
            object : Callback<NotifyOn>(){
                override fun onSuccess(on: NotifyOn?) {
                    // A null result changes nothing and skips successCallback, but the dialog is
                    // still dismissed below.
                    on?.let {
                        notifyOn.set(it)
                        dialog.successCallback(it)
                    }
                    dialog.dismiss()
                }

                override fun onFailure(s: String?) {
                    super.onFailure(s)
                    // A null failure message skips failureCallback but still dismisses the dialog.
                    s?.let { dialog.failureCallback(it) }
                    dialog.dismiss()
                }
            }
        )
    }
}
