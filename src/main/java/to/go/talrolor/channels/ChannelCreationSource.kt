/*
 * Lists the screens or entry points that can open channel creation.
 */
package to.go.talrolor.channels

enum class ChannelCreationSource {
    ACTIVE_CHATS_TAB,
    ON_BOARDING,
    PUBLIC_CHANNELS_TAB,
    YOUR_CHANNELS_TAB,
    SEARCH,
    OPEN_SCREEN_EVENT,
    DEEPLINK
}
