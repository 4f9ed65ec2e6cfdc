/*
 * Supplies the rows for the team picker list, one per team in the given order. Each row shows the
 * team name, and the tick icon is visible only on the row whose guid matches currentTeamGuid.
 */
package to.go.ui.utils.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.databinding.DataBindingUtil

import to.go.R
import to.go.solrovan.TeamsListItemBinding

class TeamSwitchDialogAdapter(
    private val inflater: LayoutInflater,
    private val teams: List<TeamNameAndId>,
    private val currentTeamGuid: String,
) : BaseAdapter() {

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Inflates a new binding for a fresh row and reuses the existing binding when a recycled
        // row is passed in.
        var binding: TeamsListItemBinding? = null
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.teams_list_item, parent, false)
        }
        else {
            // A recycled view must have been inflated through DataBindingUtil, otherwise
            // getBinding returns null and the !! throws.
            binding = DataBindingUtil.getBinding(convertView)!!
        }
        binding.teamName.text = teams[position].name

        if (teams[position].guid == currentTeamGuid) {
            binding.tickIcon.visibility = View.VISIBLE
        }
        else {
            // INVISIBLE rather than GONE keeps the icon's space, so ticked and unticked rows share
            // the same layout.
            binding.tickIcon.visibility = View.INVISIBLE
        }

        return binding.root
    }

    override fun getItem(position: Int): TeamNameAndId {
        return teams[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is simply the position, so the third row has id 2.
        return position.toLong()
    }

    override fun getCount(): Int {
        return teams.size
    }
}
