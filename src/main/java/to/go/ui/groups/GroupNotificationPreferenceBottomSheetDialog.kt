/*
 * Shows a bottom sheet for choosing group notification settings, backed by a data-bound view
 * model. The view model receives the service, the current NotifyOn wrapped in an ObservableField,
 * the group jid, the activity and this dialog. onSuccess and onFailure store the result callbacks
 * and return the dialog so the calls can be chained.
 */
package to.go.ui.groups

import android.view.LayoutInflater
import androidx.databinding.ObservableField
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import olympus.clients.commons.businessObjects.Jid
import to.go.solrovan.GroupNotificationBottomSheetDialogBinding
import to.go.pellevio.businessObjects.NotifyOn
import to.go.ui.chatpane.CustomBottomSheetDialog
import to.go.ui.groups.viewModels.GroupNotificationPreferenceViewModel
import to.go.pelrivio.UserProfileService
import to.talk.ui.utils.BaseActivity

/**
 * Activity, notifyOn and jid come from Factory.create, and userProfileService comes from the
 * injection graph.
 */
class GroupNotificationPreferenceBottomSheetDialog @AssistedInject constructor(
    @Assisted activity: BaseActivity,
    @Assisted notifyOn: NotifyOn,
    @Assisted jid: Jid,
    userProfileService: UserProfileService
) : CustomBottomSheetDialog(activity) {

    /**
     * Both callbacks default to no-ops, so invoking them before any are set does nothing.
     */
    var successCallback: (notifyOn: NotifyOn) -> Unit = {}
    var failureCallback: (message: String) -> Unit = {}

    @AssistedFactory
    interface Factory {
        fun create(activity: BaseActivity, notifyOn: NotifyOn, jid: Jid): GroupNotificationPreferenceBottomSheetDialog
    }

    init {
        val binding = GroupNotificationBottomSheetDialogBinding.inflate(LayoutInflater.from(activity))
        binding.viewModel = GroupNotificationPreferenceViewModel(userProfileService, ObservableField(notifyOn), jid, activity, this)
        setContentView(binding.root)
    }

    /**
     * Replaces any earlier callback; for example, factory.create(a, n, j).onSuccess { }.onFailure
     * { } sets both in one chain.
     */
    fun onSuccess(block: (notifyOn: NotifyOn) -> Unit): GroupNotificationPreferenceBottomSheetDialog {
        this.successCallback = block
        return this
    }

    fun onFailure(block: (message: String) -> Unit): GroupNotificationPreferenceBottomSheetDialog {
        this.failureCallback = block
        return this
    }
}
