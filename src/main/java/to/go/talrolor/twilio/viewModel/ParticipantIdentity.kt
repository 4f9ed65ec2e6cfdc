/*
 * Holds a participant's guid, display name and avatar URL, defaulting to empty.
 */
package to.go.talrolor.twilio.viewModel

data class ParticipantIdentity(val guid: String = "", val name: String = "", val avatarUrl: String = "")
