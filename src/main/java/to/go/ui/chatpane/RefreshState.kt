/*
 * States of a refresh: idle, running, or failed.
 */
package to.go.ui.chatpane

enum class RefreshState {
    NOT_REFRESHING,
    REFRESHING,
    REFRESH_FAILED
}
