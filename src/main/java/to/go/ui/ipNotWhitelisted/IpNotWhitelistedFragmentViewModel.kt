/*
 * Holds the banner's state as observable fields for data binding. It keeps two styled texts built
 * once in init, a flag that shows team switching when more than one team profile service exists,
 * and a spinner flag. tryAuthenticate turns the spinner on, starts authentication and registers a
 * listener on the main executor. On success or error that listener removes itself and hides the
 * spinner. onCleared removes the last registered listener when the view model is discarded.
 */
package to.go.ui.ipNotWhitelisted

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import olympus.clients.zeus.api.response.TeamProfile
import to.go.R
import to.go.melberio.StreamService
import to.go.melberio.StreamService.StreamServiceAuthListener
import to.go.talrolor.accounts.AccountsManager
import to.go.talbenor.TeamProfileService

class IpNotWhitelistedFragmentViewModel(
    private val context: Context,
    private val teamProfileService: TeamProfileService,
    private val accountsManager: AccountsManager,
    private val streamService: StreamService
) : ViewModel() {
    val accessNotAllowedText: ObservableField<Spannable> = ObservableField()
    val switchTeamsInfoText: ObservableField<Spannable> = ObservableField()
    /**
     * This is computed once at construction, so teams added or removed later do not change it.
     */
    val showSwitchTeamsText: ObservableBoolean = ObservableBoolean(accountsManager.allTeamProfileServices.size > 1)
    val showSpinner: ObservableBoolean = ObservableBoolean(false)
    /**
     * Each tryAuthenticate call overwrites this, so onCleared can remove only the newest listener.
     * Older ones are removed only when their own callback fires.
     */
    private var streamAuthListener: StreamServiceAuthListener? = null

    companion object {
        // Applies the style to the first occurrence of part in this string
        fun String.stylePart(part: String, style: Any): Spannable {
            // The part must occur in the string. For example, "Hello Team".stylePart("Team", bold)
            // gives indexStart 6 and indexEnd 10, which spans exactly "Team".
            val indexStart = this.indexOf(part)
            val indexEnd = indexStart + part.length
            val spannable: Spannable = SpannableStringBuilder(this)
            // With EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of the span does not
            // take the style.
            spannable.setSpan(style, indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }
    }

    init {
        // Property initializers above run before init, so both fields already exist when they are
        // set here.
        accessNotAllowedText.set(buildAccessNotAllowedText())
        switchTeamsInfoText.set(buildSwitchTeamsInfoText())
    }

    fun tryAuthenticate() {
        showSpinner.set(true)
        streamService.authenticate()
        val streamAuthListener = createStreamAuthListener()
        this.streamAuthListener = streamAuthListener
        // The main executor makes the callbacks update showSpinner on the main thread that the
        // bound views read from.
        streamService.addAuthenticationListener(streamAuthListener, ContextCompat.getMainExecutor(context))
    }

    private fun createStreamAuthListener(): StreamServiceAuthListener =
        object : StreamServiceAuthListener {
            override fun onAuthenticated() {
                // The listener detaches itself after its first result, so each retry gets a fresh
                // listener and old ones stop receiving events.
                streamService.removeAuthenticationListener(this)
                showSpinner.set(false)
            }

            override fun onAuthenticationError(error: Throwable) {
                streamService.removeAuthenticationListener(this)
                showSpinner.set(false)
            }
        }

    override fun onCleared() {
        super.onCleared()
        streamAuthListener?.let { streamService.removeAuthenticationListener(it) }
    }

    private fun buildAccessNotAllowedText(): Spannable {
        val teamName = teamName
        val fullString = context.getString(R.string.access_to_team_not_allowed, teamName)
        val teamNameStyle = StyleSpan(Typeface.BOLD)
        // The team name is both the format argument and the part in bold, so it is bolded at its
        // first occurrence in the formatted string.
        return fullString.stylePart(teamName, teamNameStyle)
    }

    private fun buildSwitchTeamsInfoText(): Spannable {
        val fullString: String = context.getString(R.string.switch_teams_text)
        val partialString: String = context.getString(R.string.switch_teams_colored_part)
        val greenColor = ContextCompat.getColor(context, R.color.primary_green)
        val greenStyle = ForegroundColorSpan(greenColor)
        return fullString.stylePart(partialString, greenStyle)
    }

    private val teamName: String
        get() {
            // When no profile is stored, or it has no team name, the name falls back to the
            // team_name_if_not_found string.
            val teamProfile: TeamProfile? = teamProfileService.teamProfile.orNull()
            val teamName: String? = teamProfile?.teamName
            return teamName ?: context.getString(R.string.team_name_if_not_found)
        }
}
