/*
 * Exposes a script-backed check for the web-view channel creation screen.
 */
package to.go.ui.appConfig

interface RemoteConfig {
    fun shouldShowWebifiedChannelCreationScreen(teamInfo: String): Boolean
}
