/*
 * Shows a banner saying that access to the current team is not allowed, with its text and spinner
 * state bound from a view model. onCreate injects dependencies from the team component.
 * onCreateView then inflates the data-bound layout, builds the view model from the injected
 * provider and wires the clicks, so injection must come first. One click opens a team switch
 * dialog, whose choice comes back through onTeamSelected to the switch helper. The other asks the
 * view model to retry authentication. dismissFragment takes the banner off the host activity.
 */
package to.go.ui.ipNotWhitelisted

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import to.go.R
import to.go.melberio.StreamService
import to.go.talrolor.GotoApp
import to.go.solrovan.IpNotWhitelistedBannerBinding
import to.go.ui.SwitchTeamHelper
import to.go.ui.utils.dialog.TeamSelectedListener
import to.go.ui.utils.dialog.TeamSwitchDialog
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.BaseActivity
import to.talk.ui.utils.BaseFragment

class IpNotWhitelistedFragment : BaseFragment(), TeamSelectedListener {

    companion object {
        private val logger = LoggerFactory.getTrimmer(IpNotWhitelistedFragment::class.java, "ui-blocked-banner")
    }

    @Inject
    lateinit var ipNotWhitelistedFragmentViewModelProvider: Provider<IpNotWhitelistedFragmentViewModel>

    @Inject
    lateinit var streamService: StreamService

    @Inject
    lateinit var switchTeamHelper: SwitchTeamHelper

    private lateinit var viewModel: IpNotWhitelistedFragmentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run before onCreateView, because initViewModel reads the lateinit provider
        // and would throw if it were not yet set.
        GotoApp.getTeamComponent().inject(this)
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The options menu is enabled only so that this override can clear every item, which
        // leaves no menu actions while the banner is showing.
        menu.clear()
    }

    // Back sends the user to the home screen instead of leaving the banner
    override fun onBackPressed(): Boolean {
        requireActivity().startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME))
        // Returning true marks back as handled, so the banner is never popped by back.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: IpNotWhitelistedBannerBinding = DataBindingUtil.inflate(
            inflater, R.layout.ip_not_whitelisted_banner, container, false
        )
        initViewModel(binding)
        setClickListeners(binding)
        return binding.root
    }

    private fun initViewModel(binding: IpNotWhitelistedBannerBinding) {
        // The factory ignores modelClass and returns a new instance from the provider.
        // ViewModelProvider calls it only when no model is stored for this fragment, so a
        // recreated fragment keeps the same view model and its spinner state.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ipNotWhitelistedFragmentViewModelProvider.get() as T
            }
        }).get(IpNotWhitelistedFragmentViewModel::class.java)

        binding.viewModel = viewModel
    }

    private fun setClickListeners(binding: IpNotWhitelistedBannerBinding) {
        binding.switchTeamsTextview.setOnClickListener {
            showTeamSwitchDialog()
        }
        binding.tryAgainButton.setOnClickListener {
            // This goes through the binding's viewModel, which initViewModel sets before listeners
            // are attached. The safe call does nothing if it is null.
            binding.viewModel?.tryAuthenticate()
        }
    }

    private fun showTeamSwitchDialog() {
        TeamSwitchDialog().show(childFragmentManager, TeamSwitchDialog::class.java.name)
    }

    override fun onTeamSelected(selectedGuid: String) {
        logger.debug("Team selected: $selectedGuid, changing account")
        // The cast requires the host to be a BaseActivity. A detached fragment or another activity
        // type makes it throw.
        switchTeamHelper.changeTeamTo(selectedGuid, activity as BaseActivity)
    }

    fun dismissFragment() {
        logger.debug("Removing IP not-whitelisted-banner")
        // The fragment is removed through the activity's support fragment manager, so it must have
        // been added there. commit() only schedules the removal.
        requireActivity()
            .supportFragmentManager
            .beginTransaction()
            .remove(this)
            .commit()
    }
}
