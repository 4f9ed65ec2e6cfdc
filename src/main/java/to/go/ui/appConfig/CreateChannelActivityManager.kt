/*
 * Builds and launches the intent that opens channel creation. The choice between the web-view
 * screen and the native group-creation screen is made on each call by asking RemoteConfigService.
 * The three public overloads all lead to the four-argument version, which supplies OPEN and "not
 * onboarding" as defaults.
 */
package to.go.ui.appConfig

import EldaRel.Producer
import android.app.Activity
import android.content.Intent
import to.go.talrolor.channels.ChannelCreationSource
import to.go.talrolor.channels.CreateChannelWebViewActivity
import to.go.pellevio.businessObjects.GroupConfig
import to.go.pellevio.service.GroupService
import to.go.ui.groups.create.CreateGroupActivityIntentBuilder

/**
 * Starts channel creation, opening either the webified or the native Channel Creation
 * screen depending on the remote config.
 */
class CreateChannelActivityManager
constructor(private val remoteConfigService: RemoteConfigService,
            internal val groupService: Producer<GroupService>) {

    // The web-view branch ignores groupType and sends the onboarding flag and source as extras.
    // The native branch passes only groupType and source to the builder, so onBoardingInProgress
    // has no effect there.
    private fun getCreateChannelActivityIntent(groupType: GroupConfig.GroupType = GroupConfig.GroupType.OPEN,
                                               onBoardingInProgress: Boolean = false,
                                               parentActivity: Activity,
                                               source: ChannelCreationSource): Intent =
            if (remoteConfigService.shouldShowWebifiedChannelScreen()) {
                Intent(parentActivity, CreateChannelWebViewActivity::class.java).apply {
                    putExtra("onBoardingInProgress", onBoardingInProgress)
                    putExtra("source", source)
                }
            }
            else {
                CreateGroupActivityIntentBuilder(groupType, source).build(parentActivity)
            }

    fun startCreateChannelActivity(groupType: GroupConfig.GroupType = GroupConfig.GroupType.OPEN,
                                   onBoardingInProgress: Boolean = false,
                                   source: ChannelCreationSource,
                                   activity: Activity) {
        activity.startActivity(getCreateChannelActivityIntent(groupType, onBoardingInProgress, activity, source))
    }

    // The explicit overloads let Java callers skip arguments, because Kotlin default values are
    // not visible from Java without @JvmOverloads.
    fun startCreateChannelActivity(source: ChannelCreationSource, activity: Activity) {
        startCreateChannelActivity(GroupConfig.GroupType.OPEN, false, source, activity)
    }

    fun startCreateChannelActivity(groupType: GroupConfig.GroupType, source: ChannelCreationSource, activity: Activity) {
        startCreateChannelActivity(groupType, false, source, activity)
    }
}
