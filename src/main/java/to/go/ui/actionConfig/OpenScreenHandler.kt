/*
 * Sends an OpenScreenActionConfig to the screen it names: invite, channel creation, chat, bug
 * feedback, the admin panel or admin billing pages, or an error toast for UNKNOWN. The chat path
 * does the most work. It parses the config's guid into a Jid. An individual Jid is opened only
 * once the contact lookup succeeds. A group is opened at once if cached details show an
 * affiliation. Otherwise the details are fetched from the network behind a progress dialog and the
 * group is opened only if that result shows an affiliation. Every chat failure shows the same
 * "unable to open chat" toast.
 */
package to.go.ui.actionConfig

import android.content.Intent

import androidx.appcompat.app.AlertDialog

import com.google.common.base.Optional

import olympus.clients.commons.businessObjects.Jid

import io.reactivex.observers.DisposableSingleObserver

import to.go.R
import to.go.talrolor.GotoApp
import to.go.talrolor.channels.ChannelCreationSource
import to.go.talrolor.components.team.TeamComponent
import to.go.zentarel.businessObjects.ContactWithPresence
import to.go.pellevio.businessObjects.Affiliation
import to.go.pellevio.businessObjects.GroupDetails
import to.go.pellevio.service.GroupService
import to.go.calbenex.client.businessObjects.OpenScreenActionConfig
import to.go.calbenex.client.businessObjects.OpenScreenActionConfig.ScreenType
import to.go.ui.chatpane.ChatActivity
import to.go.ui.invite.InviteViewModel
import to.go.ui.utils.dialog.ProgressDialog
import to.go.ui.utils.openBrowser.OpenBrowserUtils
import to.talk.ui.utils.BaseActivity

object OpenScreenHandler {

    @JvmStatic
    fun openScreen(openScreenActionConfig: OpenScreenActionConfig, activity: BaseActivity) {
        val teamComponent: TeamComponent = GotoApp.getTeamComponent()

        // Screen types not matched here fall through to the empty else branch and do nothing.
        when (val screenType: ScreenType = openScreenActionConfig.screenType) {
            ScreenType.INVITE -> GotoApp.getTeamComponent().inviteIntentManager.startActivity(activity, InviteViewModel.OpenedFrom.APP)
            ScreenType.CREATE_CHANNEL -> {
                teamComponent.remoteConfigActivityManager.startCreateChannelActivity(
                        source = ChannelCreationSource.OPEN_SCREEN_EVENT, activity = activity)
            }
            ScreenType.CHAT -> handleOpenChatScreen(activity, openScreenActionConfig)
            // The team profile email is passed as a string through toString.
            ScreenType.REPORT_BUG -> teamComponent.feedbackReporter.sendFeedback(
                    activity, teamComponent.teamProfileService.email.toString())
            // Both admin entries pass an empty sub path to the URL helper.
            ScreenType.OPEN_ADMIN_PANEL -> openAdminPanel("", teamComponent, activity)
            ScreenType.OPEN_ADMIN_BILLING -> openAdminBilling("", teamComponent, activity)
            ScreenType.UNKNOWN -> activity.showToast(R.string.open_screen_action_unknown_screen_type_toast)
            else -> {}
        }
    }

    private fun handleOpenChatScreen(activity: BaseActivity,
                                     openScreenActionConfig: OpenScreenActionConfig) {
        // A null result, handled first, means the guid could not be parsed and shows the error
        // toast instead of opening anything.
        val targetJid: Jid? = GotoApp.getAppComponent().jidParser.safeParse(openScreenActionConfig.guid)
        when (targetJid) {
            null -> showOpenChatScreenErrorToast(activity)
            else -> {
                val teamComponent: TeamComponent = GotoApp.getTeamComponent()
                when (targetJid.jidType) {
                    // The contact lookup serves only as an existence check: the returned contact
                    // is unused, and on success the chat opens with the parsed Jid.
                    Jid.JidType.INDIVIDUAL -> activity.observeOnMainThread(
                            teamComponent.contactsService.get().getContactForJid(targetJid),
                            object : DisposableSingleObserver<ContactWithPresence>() {
                                override fun onSuccess(contact: ContactWithPresence) {
                                    openChatScreen(targetJid, activity)
                                }

                                override fun onError(throwable: Throwable) =
                                        showOpenChatScreenErrorToast(activity)
                            })
                    else -> {
                        val groupService: GroupService = teamComponent.groupService.get()
                        val groupDetails: Optional<GroupDetails> =
                                groupService.getCachedGroupDetails(targetJid)

                        when {
                            // A missing cache entry and Affiliation.NONE are treated alike. For
                            // example, a cache that still says NONE right after the user joined
                            // gets checked against the network before the error toast.
                            !groupDetails.isPresent || groupDetails.get().affiliation == Affiliation.NONE ->
                                activity.runOnUiThread {
                                    val progressText: String = activity
                                            .getString(R.string.integration_action_button_click_progress)
                                    val progressDialog: AlertDialog = ProgressDialog.show(activity,
                                            null, progressText, true, true)

                                    fetchGroupDetailsAndRetryOpeningChat(
                                            targetJid, activity, groupService, progressDialog)
                                }
                            else -> openChatScreen(targetJid, activity)
                        }
                    }
                }
            }
        }
    }

    private fun fetchGroupDetailsAndRetryOpeningChat(targetJid: Jid, activity: BaseActivity,
                                                     groupService: GroupService,
                                                     progressDialog: AlertDialog) {
        activity.observeOnMainThread(
                groupService.fetchGroupDetailsFromNetwork(targetJid),
                object : DisposableSingleObserver<GroupDetails>() {
                    override fun onSuccess(groupDetails: GroupDetails) {
                        when {
                            // Unlike openChatScreen, this retry path starts the chat without
                            // finishing the current activity.
                            groupDetails.affiliation !== Affiliation.NONE ->
                                activity.startActivity(getChatActivityIntent(activity, targetJid))
                            else -> showOpenChatScreenErrorToast(activity)
                        }
                        // The dialog is dismissed in both success branches and in onError, so it
                        // closes however the fetch ends.
                        progressDialog.dismiss()
                    }

                    override fun onError(throwable: Throwable) {
                        showOpenChatScreenErrorToast(activity)
                        progressDialog.dismiss()
                    }
                })
    }

    private fun openChatScreen(jid: Jid, activity: BaseActivity) {
        // The current activity is closed first, and the chat is then started in its place.
        activity.finish()
        activity.startActivity(getChatActivityIntent(activity, jid))
    }

    private fun showOpenChatScreenErrorToast(activity: BaseActivity) {
        activity.showToast(
                activity.getString(R.string.open_screen_action_unable_to_open_chat_toast))
    }

    private fun getChatActivityIntent(activity: BaseActivity, chatroomJid: Jid): Intent {
        val intent = Intent(activity, ChatActivity::class.java)
        // Only the bare form of the Jid goes into the intent, under the chatactivity_jid extra.
        intent.putExtra("chatactivity_jid", chatroomJid.bareJid)
        return intent
    }

    private fun openAdminPanel(subUrl: String, teamComponent: TeamComponent, activity: BaseActivity) {
        OpenBrowserUtils.openBrowser(teamComponent.flockAdminHelper.getAdminPageUrlWithAuth(subUrl), activity)
        // Records the admin page event after the browser launch has been requested, whether or not
        // a browser opened.
        teamComponent.appEvents.adminPageOpened()
    }

    private fun openAdminBilling(subUrl: String, teamComponent: TeamComponent, activity: BaseActivity) {
        OpenBrowserUtils.openBrowser(teamComponent.flockAdminHelper.getAdminBillingUrlWithAuth(subUrl), activity)
        teamComponent.appEvents.adminBillingPageOpened()
    }
}
