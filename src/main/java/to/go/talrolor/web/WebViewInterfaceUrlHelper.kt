/*
 * Builds URLs for team-scoped web views: channel permission editing, channel templates, custom
 * fields and the testing screen. Each method reads the builder property, which calls the base
 * builder and adds the team guid and auth token. It then appends screen-specific parameters and
 * passes the encoded query with an AppConfig base URL to getUrl. Team id and name are added only
 * when the team profile holds team info; the testing URL reads it without checking.
 */
package to.go.talrolor.web

import android.content.Context
import android.net.Uri

import com.google.common.base.Optional

import olympus.clients.zeus.api.response.TeamInfo

import to.go.melberio.UserLocaleService
import to.go.talrolor.channels.ChannelCreationSource
import to.go.talrolor.config.AppConfig
import to.go.talbenor.TeamProfileService

class WebViewInterfaceUrlHelper(
    context: Context,
    userLocaleService: UserLocaleService,
    private val teamProfileService: TeamProfileService
) : UrlHelper(context, userLocaleService) {

    /**
     * label is the value sent as the type query parameter.
     */
    enum class ChannelType(val label: String) {
        EDU("edu"),
        DEFAULT("default")
    }

    fun getChannelEditWebViewUrl(groupGuid: String): String {
        val webViewQueryParamsBuilder = webViewQueryParamsBuilder
        val teamInfo: Optional<TeamInfo> = teamProfileService.teamInfo
        // Without team info the team parameters are skipped, but the group guid and credentials
        // are still sent.
        if (teamInfo.isPresent) {
            val info = teamInfo.get()
            webViewQueryParamsBuilder.appendQueryParameter(TEAM_ID, info.id.toString())
            webViewQueryParamsBuilder.appendQueryParameter("teamName", info.teamName)
        }
        webViewQueryParamsBuilder.appendQueryParameter(GROUP_GUID, groupGuid)

        return getUrl(AppConfig.getFlockChannelEditPermissionBaseUrl(), webViewQueryParamsBuilder.build().encodedQuery)
    }

    fun getChannelTemplateWebViewUrl(channelType: ChannelType, source: ChannelCreationSource?): String {
        val webViewQueryParamsBuilder = webViewQueryParamsBuilder
        val teamInfo: Optional<TeamInfo> = teamProfileService.teamInfo
        if (teamInfo.isPresent) {
            val info = teamInfo.get()
            // teamName precedes teamId here, the reverse of the edit URL; this only changes
            // parameter order in the query.
            webViewQueryParamsBuilder.appendQueryParameter("teamName", info.teamName)
            webViewQueryParamsBuilder.appendQueryParameter(TEAM_ID, info.id.toString())
        }

        webViewQueryParamsBuilder.appendQueryParameter(TYPE_PARAM, channelType.label)
        // A null source leaves out the source parameter entirely instead of sending an empty
        // value.
        if (source != null) {
            val sourceParamValue = getChannelCreationSourceParamValue(source)
            webViewQueryParamsBuilder.appendQueryParameter(SOURCE, sourceParamValue)
        }

        return getUrl(AppConfig.getFlockChannelTemplateBaseUrl(), webViewQueryParamsBuilder.build().encodedQuery)
    }

    /**
     * The when has no else branch, so adding a ChannelCreationSource constant without a mapping
     * stops compilation. Both channel tabs map to top_groups.
     */
    private fun getChannelCreationSourceParamValue(source: ChannelCreationSource): String {
        return when (source) {
            ChannelCreationSource.ON_BOARDING -> "onboarding"
            ChannelCreationSource.ACTIVE_CHATS_TAB -> "top_active_chat"
            ChannelCreationSource.PUBLIC_CHANNELS_TAB, ChannelCreationSource.YOUR_CHANNELS_TAB -> "top_groups"
            ChannelCreationSource.SEARCH -> "top_search"
            ChannelCreationSource.OPEN_SCREEN_EVENT -> "integrations"
            ChannelCreationSource.DEEPLINK -> "deeplink"
        }
    }

    fun getCustomFieldWebViewUrl(mode: String): String {
        val webViewQueryParamsBuilder = webViewQueryParamsBuilder
        // screensToShow is fixed to customFields, while mode is passed through as given and
        // encoded by Uri.Builder.
        webViewQueryParamsBuilder.appendQueryParameter(SCREENS_TO_SHOW_PARAM, "customFields")
        webViewQueryParamsBuilder.appendQueryParameter(MODE_PARAM, mode)

        return getUrl(AppConfig.getFlockCustomFieldsUpdationBaseUrl(), webViewQueryParamsBuilder.build().encodedQuery)
    }

    /**
     * Recomputed on every read. It calls get() on teamInfo without the presence check the other
     * methods use, so team info must be available.
     */
    val testingWebifiedActivityUrl: String
        get() = getUrl(
            AppConfig.getTestingWebifiedActivityBaseURL(),
            webViewQueryParamsBuilder
                .appendQueryParameter(
                    TEAM_ID,
                    teamProfileService.teamInfo.get().id.toString()
                )
                .build()
                .encodedQuery
        )

    override fun getWebViewQueryParamsBuilder(): Uri.Builder {
        val webViewQueryParamsBuilder = super.getWebViewQueryParamsBuilder()
        // The guid and auth token here come from the team profile service, whereas
        // AccountWebViewInterfaceUrlHelper takes its token from the account service.
        webViewQueryParamsBuilder.appendQueryParameter(GUID_PRARAM, teamProfileService.guid)
        webViewQueryParamsBuilder.appendQueryParameter(AUTHTOKEN_PARAM, teamProfileService.authToken)
        return webViewQueryParamsBuilder
    }

    companion object {
        private val GUID_PRARAM = "teamGuid"
        private val AUTHTOKEN_PARAM = "authToken"
        private val SCREENS_TO_SHOW_PARAM = "screensToShow"
        private val TEAM_ID = "teamId"
        private val GROUP_GUID = "groupGuid"
        private val TYPE_PARAM = "type"
        private val MODE_PARAM = "mode"
        private val SOURCE = "source"
    }
}
