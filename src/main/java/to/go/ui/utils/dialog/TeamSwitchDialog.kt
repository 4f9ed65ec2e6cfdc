/*
 * Shows a list of every team from the accounts manager, with a tick on the current team, as a
 * dialog. onAttach finds the listener, onCreate applies the style, and onCreateView builds the
 * list through TeamSwitchDialogAdapter. Tapping a row sends that team's guid to the listener,
 * closes the dialog and logs the choice. The listener is set in onAttach, which runs before the
 * view exists, so it is available for every tap.
 */
package to.go.ui.utils.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView

import to.go.R
import to.go.talrolor.GotoApp
import to.go.talrolor.accounts.AccountsManager
import to.go.talbenor.TeamProfileService
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class TeamSwitchDialog : CustomFragmentDialog() {

    companion object {
        private val logger = LoggerFactory.getTrimmer(TeamSwitchDialog::class.java, "dialog")
    }
    private lateinit var teamSelectedListener: TeamSelectedListener
    /**
     * Read once, when the fragment is constructed, from the app component.
     */
    private val accountsManager = GotoApp.getAppComponent().accountsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.ipNotWhitelistedBannerStyle
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent fragment that implements the interface takes priority over the activity.
        teamSelectedListener = if (parentFragment is TeamSelectedListener) {
            parentFragment as TeamSelectedListener
        } else if (activity is TeamSelectedListener) {
            activity as TeamSelectedListener
        } else {
            // Attaching fails outright when neither the parent fragment nor the activity
            // implements the listener.
            throw NotImplementedError("Cannot find teamSelectedListener implmentation")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This is null when the fragment is not shown as a dialog, and then no title is set.
        val dialog = dialog
        dialog?.setTitle(R.string.select_a_team)
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.dialog_with_list_view, container, false)
        initAdapter(rootView, inflater)
        return rootView
    }

    private fun initAdapter(rootView: View, inflater: LayoutInflater) {
        val teamList = getTeams()
        // The !! means a current team guid must exist, otherwise a NullPointerException is thrown
        // here.
        val currentTeamGuid = accountsManager.currentAccountComponent.teamsManager.currentGuid!!
        val adapter = TeamSwitchDialogAdapter(inflater, teamList, currentTeamGuid)
        rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rootView.findViewById<ListView>(R.id.list_view).divider = null
        rootView.findViewById<ListView>(R.id.list_view).adapter = adapter
        rootView.findViewById<ListView>(R.id.list_view).onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            teamSelectedListener.onTeamSelected(teamList[position].guid)
            dialog?.dismiss()
            logger.debug("Team selected at position: $position: ${teamList[position].name}" )
        }
    }

    private fun getTeams(): List<TeamNameAndId> {
        // Produces one entry per team profile service, kept in the order the accounts manager
        // returns them.
        val teamProfileServices = accountsManager.allTeamProfileServices
        val teams = ArrayList<TeamNameAndId>()
        for (teamProfileService in teamProfileServices) {
            teams.add(TeamNameAndId(getTeamName(teamProfileService), teamProfileService.guid))
        }

        return teams
    }

    private fun getTeamName(teamProfileService: TeamProfileService): String {
        val teamProfile = teamProfileService.teamProfile.orNull()
        var teamName = teamProfile?.teamName
        // Falls back to the localized unknown-team string when the profile is absent or has no
        // name.
        if (teamName == null) {
            teamName = getString(R.string.unknown_team_name)
        }
        return teamName
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
