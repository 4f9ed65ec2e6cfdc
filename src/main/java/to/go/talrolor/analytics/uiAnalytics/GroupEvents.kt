/*
 * Maps group and channel UI actions to analytics events sent through the injected team event
 * reporter. Creation is reported in two steps: creation_initiated when the flow starts and created
 * when it ends. Both go under the group category, with a label for where the user began. The two
 * source-based methods turn a ChannelCreationSource into that label with matching tables, and the
 * other methods send fixed labels or single event names. No state is kept besides the logger.
 */
package to.go.talrolor.analytics.uiAnalytics

import to.go.talrolor.analytics.TeamEventReporter
import to.go.talrolor.channels.ChannelCreationSource
import to.talk.logging.LoggerFactory

class GroupEvents(private val eventReporter: TeamEventReporter) {
    private val _logger = LoggerFactory.getTrimmer(GroupEvents::class.java, "events")

    /**
     * Logs the source at debug first, then sends group/creation_initiated with the label for it;
     * for example, YOUR_CHANNELS_TAB gives create_group_button_yourchannels. Any source not listed
     * falls into else and sends nothing, though it is still logged.
     */
    fun reportChannelCreationInitiatedEvent(source: ChannelCreationSource) {
        _logger.debug("channel creation event initiated with source : {}", source)
        when (source) {
            ChannelCreationSource.SEARCH -> eventReporter.sendEvent(GROUP, CREATION_INITIATED, CREATE_GROUP_BUTTON_IN_SEARCH)
            ChannelCreationSource.ON_BOARDING -> eventReporter.sendEvent(GROUP, CREATION_INITIATED, ONBOARDING)
            ChannelCreationSource.YOUR_CHANNELS_TAB -> eventReporter.sendEvent(GROUP, CREATION_INITIATED, CREATE_GROUP_BUTTON_YOUR_CHANNELS)
            ChannelCreationSource.PUBLIC_CHANNELS_TAB -> eventReporter.sendEvent(GROUP, CREATION_INITIATED, CREATE_GROUP_BUTTON_PUBLIC_CHANNELS)
            // The open-screen source is reported under the integrations label, not a label of its
            // own name.
            ChannelCreationSource.OPEN_SCREEN_EVENT -> eventReporter.sendEvent(GROUP, CREATION_INITIATED, INTEGRATIONS)
            ChannelCreationSource.ACTIVE_CHATS_TAB -> eventReporter.sendEvent(GROUP, CREATION_INITIATED, CREATE_GROUP_BUTTON_ACTIVE_CHAT)
            ChannelCreationSource.DEEPLINK -> eventReporter.sendEvent(GROUP, CREATION_INITIATED, DEEPLINK)
            else -> {}
        }
    }

    /**
     * Uses the same source-to-label table as the initiated method, so both events from one flow
     * carry the same label. Editing one table without the other would split the labels of a flow's
     * two events.
     */
    fun reportChannelCreatedEvent(source: ChannelCreationSource) {
        _logger.debug("channel created event initiated with source : {}", source)
        when (source) {
            ChannelCreationSource.SEARCH -> eventReporter.sendEvent(GROUP, CREATED, CREATE_GROUP_BUTTON_IN_SEARCH)
            ChannelCreationSource.ON_BOARDING -> eventReporter.sendEvent(GROUP, CREATED, ONBOARDING)
            ChannelCreationSource.YOUR_CHANNELS_TAB -> eventReporter.sendEvent(GROUP, CREATED, CREATE_GROUP_BUTTON_YOUR_CHANNELS)
            ChannelCreationSource.PUBLIC_CHANNELS_TAB -> eventReporter.sendEvent(GROUP, CREATED, CREATE_GROUP_BUTTON_PUBLIC_CHANNELS)
            ChannelCreationSource.OPEN_SCREEN_EVENT -> eventReporter.sendEvent(GROUP, CREATED, INTEGRATIONS)
            ChannelCreationSource.ACTIVE_CHATS_TAB -> eventReporter.sendEvent(GROUP, CREATED, CREATE_GROUP_BUTTON_ACTIVE_CHAT)
            ChannelCreationSource.DEEPLINK -> eventReporter.sendEvent(GROUP, CREATED, DEEPLINK)
            else -> {}
        }
    }

    /**
     * Fixed-label counterpart of the source-based methods for the start-new-conversation entry
     * point; its created counterpart is createdFromStartNewConversation.
     */
    fun creationInitiatedFromStartNewConversation() {
        eventReporter.sendEvent(GROUP, CREATION_INITIATED, START_NEW_CONVERSATION)
    }

    // Send the event when you press "Create group" with members pre-filled
    fun creationInitiatedFromChat() {
        eventReporter.sendEvent(GROUP, CREATION_INITIATED, CHAT_TAB_ADD_MEMBER)
    }

    fun createdFromStartNewConversation() {
        eventReporter.sendEvent(GROUP, CREATED, START_NEW_CONVERSATION)
    }

    // Send the event when you press "Create group" with members pre-filled
    fun createdFromChat() {
        eventReporter.sendEvent(GROUP, CREATED, CHAT_TAB_ADD_MEMBER)
    }

    /**
     * Mute and unmute go under the group category with no source label.
     */
    fun groupUnmute() {
        eventReporter.sendEvent(GROUP, GROUP_UNMUTE)
    }

    fun groupMute() {
        eventReporter.sendEvent(GROUP, GROUP_MUTE)
    }

    /**
     * The two join methods send a bare event name with no category or properties.
     */
    fun channelJoinedViaCurrentActiveDisplay() {
        eventReporter.sendEvent(CHANNEL_JOINED_VIA_CURRENT_ACTIVE_DISPLAY)
    }

    fun channelJoinedViaRegularListing() {
        eventReporter.sendEvent(CHANNEL_JOINED_VIA_REGULAR_LISTING)
    }

    companion object {
        /**
         * group is the category shared by the creation and mute events; the join events do not use
         * it.
         */
        private const val GROUP = "group"
        private const val CREATION_INITIATED = "creation_initiated"
        private const val CREATED = "created"

        private const val ONBOARDING = "onboarding"
        private const val CHAT_TAB_ADD_MEMBER = "chat_tab_add_member"
        private const val START_NEW_CONVERSATION = "start_new_conversation"

        private const val CREATE_GROUP_BUTTON_IN_SEARCH = "create_group_button_search"
        private const val CREATE_GROUP_BUTTON_YOUR_CHANNELS = "create_group_button_yourchannels"
        private const val CREATE_GROUP_BUTTON_PUBLIC_CHANNELS = "create_group_button_publicchannels"
        private const val CREATE_GROUP_BUTTON_ACTIVE_CHAT = "create_group_button_active_chat"
        private const val GROUP_UNMUTE = "group_unmute"
        private const val GROUP_MUTE = "group_mute"
        private const val INTEGRATIONS = "integrations"
        private const val DEEPLINK = "deeplink"
        private const val CHANNEL_JOINED_VIA_CURRENT_ACTIVE_DISPLAY = "channel_joined_via_current_active_display"
        private const val CHANNEL_JOINED_VIA_REGULAR_LISTING = "channel_joined_via_regular_listing"
    }
}
