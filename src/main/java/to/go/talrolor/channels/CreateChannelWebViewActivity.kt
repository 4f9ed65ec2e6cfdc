/*
 * Hosts a web page for creating a channel. On creation it reads the onboarding flag and the source
 * from the intent, then loads a template URL chosen by team type and source. The page talks back
 * through flockback messages. A custom handler recognizes "channel_created", checks it against
 * FlockBackType and passes its payload to handleChannelCreatedEvent. A parsed status-200 response
 * registers the group, opens the chat pane and reports analytics, while any other response shows a
 * toast. Each finish path in this class goes through finishActivity, which during onboarding also
 * starts the next onboarding screen.
 */
package to.go.talrolor.channels

import EldaRel.Producer
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import com.google.common.base.Optional
import java.util.Arrays
import javax.inject.Inject
import olympus.clients.commons.businessObjects.Jid
import to.go.R
import to.go.talrolor.GotoApp
import to.go.talrolor.analytics.uiAnalytics.GroupEvents
import to.go.talrolor.config.AppConfig
import to.go.talrolor.onboarding.OnBoardingManager
import to.go.talrolor.web.BaseLoggedInWebifiedActivity
import to.go.talrolor.web.WebViewInterfaceUrlHelper
import to.go.talrolor.web.flockback.BaseFlockBackHandler
import to.go.talrolor.web.flockback.BaseWebifiedUnknownFlockbackHandler
import to.go.talrolor.web.flockback.WebifiedScreenLoadEventManager
import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method
import to.go.pellevio.responses.CreateGroupResponse
import to.go.pellevio.service.GroupService
import to.go.talbenor.TeamProfileService
import to.go.ui.appConfig.RemoteConfigService
import to.go.ui.chatpane.ChatActivity
import to.talk.droid.json.util.JsonParser
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class CreateChannelWebViewActivity : BaseLoggedInWebifiedActivity() {
    private val logger: Logger = LoggerFactory.getTrimmer(CreateChannelWebViewActivity::class.java, "web-create-channel")

    @Inject internal lateinit var webViewInterfaceUrlHelper: WebViewInterfaceUrlHelper
    @Inject internal lateinit var groupService: Producer<GroupService>
    @Inject internal lateinit var groupServiceProducer: Producer<GroupService>
    @Inject internal lateinit var groupEvents: GroupEvents
    @Inject internal lateinit var remoteConfigService: RemoteConfigService
    @Inject internal lateinit var channelErrorDialogUtil: ChannelErrorDialogUtil
    @Inject internal lateinit var onBoardingManager: OnBoardingManager
    @Inject internal lateinit var teamProfileService: TeamProfileService
    internal var onBoardingInProgress: Boolean = false
    internal var source: ChannelCreationSource? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the remote config check below, because remoteConfigService is
        // a lateinit field.
        GotoApp.getTeamComponent().inject(this)
        setIntentVariables()
        if(!remoteConfigService.shouldShowWebifiedChannelScreen()) {
            finishActivity()
        }
        initWebview()
    }

    private fun setIntentVariables() {
        onBoardingInProgress = intent.getBooleanExtra(ON_BOARDING_IN_PROGRESS, false)
        // From Android 13 the typed overload is used; older versions need the cast, which gives
        // null if the extra is absent.
        source = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(SOURCE, ChannelCreationSource::class.java)
        } else {
            intent.getSerializableExtra(SOURCE) as? ChannelCreationSource
        }
    }

    override fun getWebViewUrl(): String? {
        return webViewInterfaceUrlHelper.getChannelTemplateWebViewUrl(getChannelType(), source)
    }

    override fun getLogger(): Logger? {
        return logger
    }

    public override fun finishActivity() {
        // During onboarding, the creation step is marked as shown and the next onboarding activity
        // is started before this one closes. This happens both after a successful creation and
        // after a failed one.
        if(onBoardingInProgress) {
            onBoardingManager.markChannelCreationShown()
            val newIntent: Intent? = onBoardingManager.getNextOnBoardingActivity(this)
            startActivity(newIntent)
        }
        super.finishActivity()
    }

    override fun getFlockBackHandler(): BaseFlockBackHandler {
        // The unknown-flockback handler intercepts only the messages named in FlockBackType and
        // leaves all others to the default webified handling.
        return baseLoggedInFlockBackHandlerFactory.create(this, _webView, Method.Bucket.WEBIFIED, baseURL, object : BaseWebifiedUnknownFlockbackHandler(_webView, Method.Bucket.WEBIFIED, this) {
            override fun handleUnknownFlockBack(flockBackRequest: FlockBackRequest) {
                val version: Int = Method.getMajorMinorVersion(flockBackRequest.version).major
                if (flockBackRequest.flockBackType.equals(FlockBackType.CHANNEL_CREATED.method.name)) {
                    logger.debug("handling channel created : {}", flockBackRequest.payload)
                    // Only major version 1 payloads are processed. For example, "1.0" gives major
                    // 1 and is handled, while "2.0" is only logged above.
                    if (version == 1) {
                        handleChannelCreatedEvent(flockBackRequest.payload)
                    }
                } else {
                    super.handleUnknownFlockBack(flockBackRequest)
                }
            }

            override fun checkMethodValidity(flockBackRequest: FlockBackRequest): Boolean {
                // Finds a FlockBackType whose method name matches the request. A match is
                // validated against that Method's versions and bucket, and anything else is
                // validated by the parent.
                val flockBackType: FlockBackType? = Arrays.stream(FlockBackType.values())
                    .filter { type -> type.method.name == flockBackRequest.flockBackType }.findFirst().orElse(null)
                return if (flockBackType != null) Method.checkVersionAndBucketValidity(flockBackRequest.version, invokingBucket, flockBackType.method) else super.checkMethodValidity(flockBackRequest)
            }
        })
    }

    override fun getBaseURL(): String {
        return AppConfig.getFlockChannelTemplateBaseUrl()
    }

    override fun getScreenSource(): WebifiedScreenLoadEventManager.Source? {
        // This value tags screen-load events as coming from onboarding or from inside the app.
        return if (onBoardingInProgress) WebifiedScreenLoadEventManager.Source.ONBOARDING else WebifiedScreenLoadEventManager.Source.INSIDE_THE_APP
    }

    override fun getScreenType(): WebifiedScreenLoadEventManager.Type? {
        return WebifiedScreenLoadEventManager.Type.CHANNEL_CREATION
    }

    override fun handleDomContentLoaded() {
        // An intent without a source still loads the page, but it skips the initiated-channel
        // analytics event.
        if (source != null) {
            groupEvents.reportChannelCreationInitiatedEvent(source!!)
        }
        super.handleDomContentLoaded()
    }

    private fun getChannelType(): WebViewInterfaceUrlHelper.ChannelType {
        // Missing team info falls back to DEFAULT, and only a present team that reports isEduTeam
        // gets the EDU template.
        return if (teamProfileService.getTeamInfo().isPresent() && teamProfileService.getTeamInfo().get().isEduTeam()) WebViewInterfaceUrlHelper.ChannelType.EDU else WebViewInterfaceUrlHelper.ChannelType.DEFAULT
    }

    private fun handleChannelCreatedEvent(payload: String?) {
        val createGroupResponse: Optional<CreateGroupResponse> = getCreateGroupResponse(payload)
        // Success needs a parsed response with a status of exactly 200. An unparseable payload, a
        // null status or a status such as 201 all lead to the toast and finish branch.
        if (createGroupResponse.isPresent() && createGroupResponse.get().status != null && createGroupResponse.get().status == 200) {
            // GroupService turns the response into a group and supplies its Jid, which the chat
            // pane is then opened on.
            val groupJid: Jid = groupServiceProducer.get().handleGroupCreation(createGroupResponse.get()).groupJid
            val notAddedMembers: ArrayList<String?> = channelErrorDialogUtil.getMembersEmailNotAddedToChannel(createGroupResponse.get().groupMembers)
            openChatPaneAndFinishActivity(groupJid, notAddedMembers)
            // The created event is reported after the chat pane has been started and this activity
            // has been asked to finish.
            if (source != null) {
                groupEvents.reportChannelCreatedEvent(source!!)
            }
        } else {
            logger.debug("Unable to parse create channel message")
            Toast.makeText(this@CreateChannelWebViewActivity, getString(R.string.create_group_failed), Toast.LENGTH_LONG).show()
            finishActivity()
        }
    }

    private fun openChatPaneAndFinishActivity(jid: Jid, notAddedMembers: ArrayList<String?>) {
        val intent: Intent = Intent(this@CreateChannelWebViewActivity, ChatActivity::class.java)
        intent.putExtra("chatactivity_jid", jid.getFullJid())
        // The not-added list is attached only when it is non-empty, so ChatActivity sees no such
        // extra when everyone was added.
        if (!notAddedMembers.isEmpty()) {
            intent.putExtra("not_added_members_list", notAddedMembers)
        }
        startActivity(intent)
        finishActivity()
    }

    private fun getCreateGroupResponse(payload: String?): Optional<CreateGroupResponse> {
        // A new parser is built on each call. An absent Optional is treated by the caller as a
        // failed creation.
        val groupParser: JsonParser<CreateGroupResponse> = JsonParser(CreateGroupResponse::class.java)
        return groupParser.deserialize(payload)
    }

    /**
     * Each constant's Method name is matched against the request's flockBackType string.
     * CHANNEL_CREATED accepts version "1.0" in the WEBIFIED bucket. A new constant also needs a
     * branch in handleUnknownFlockBack, because otherwise it is passed to the parent.
     */
    private enum class FlockBackType(method: Method) {
        CHANNEL_CREATED(Method("channel_created", arrayListOf<String?>("1.0"), Method.Bucket.WEBIFIED));

        val method: Method

        init {
            this.method = method
        }
    }

    companion object {
        /**
         * These are intent extra keys for callers. SOURCE must carry a ChannelCreationSource,
         * because other serializable values read back as null on older Android versions.
         */
        const val SOURCE: String = "source"
        const val ON_BOARDING_IN_PROGRESS: String = "onBoardingInProgress"
    }
}
