/*
 * Base screen that collects a team's purpose, size and industry; subclasses decide only what
 * happens afterwards. onCreate injects dependencies, binds the layout, takes a view model from the
 * provider and sends a shown event. When the view model's entered event fires, the chosen answers
 * are copied into an event map and into the view model's store. The entered event is then sent,
 * and after that control passes to onTeamPurposeEntered.
 */
package to.go.ui.signup.teamPurpose

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import javax.inject.Inject
import javax.inject.Provider

import to.go.R
import to.go.talrolor.GotoApp
import to.go.talrolor.onboarding.OnBoardingManager
import to.go.solrovan.TeamPurposeActivityBinding
import to.go.ui.signup.OnBoardingActivity
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

abstract class TeamPurposeActivity : OnBoardingActivity() {

    companion object {
        val logger: Logger = LoggerFactory.getTrimmer(TeamPurposeActivity::class.java, "team-purpose")
        const val TEAM_PURPOSE_CONFIG = "teamPurposeConfig"
        const val TEAM_TYPE = "team_type"
        const val TEAM_SIZE = "team_size"
        const val TEAM_INDUSTRY = "team_industry"
        const val FREE_DOMAIN_BUCKET = "free_domain_bucket"
    }

    @Inject
    lateinit var onBoardingManager: OnBoardingManager

    @Inject
    lateinit var teamPurposeViewModelProvider: Provider<TeamPurposeViewModel>

    lateinit var viewModel: TeamPurposeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before init, because initViewModel reads the injected provider.
        GotoApp.getAccountComponent().inject(this)
        val binding = DataBindingUtil
            .setContentView<TeamPurposeActivityBinding>(this, R.layout.team_purpose_activity)
        init(binding)
    }

    private fun init(binding: TeamPurposeActivityBinding) {
        initViewModel(binding)
        sendMedusaEvent()
    }

    private fun initViewModel(binding: TeamPurposeActivityBinding) {
        viewModel = teamPurposeViewModelProvider.get()
        // The subscription is handed to attachDisposable, and each emission runs
        // teamPurposeEntered.
        attachDisposable(viewModel.teamPurposeEnteredEvent.subscribe { teamPurposeEntered() })
        binding.viewModel = viewModel
    }

    abstract fun onTeamPurposeEntered()

    private fun sendMedusaEvent() {
        // When getTeamComponent returns null, the shown event is skipped without any error.
        GotoApp.getTeamComponent()?.teamPurposeEvents?.sendTeamPurposeShownEvent()
    }

    private fun teamPurposeEntered() {
        val map = HashMap<String, String>()
        // selectedItem is an index into choices. For example, choices ["A", "B"] with selectedItem
        // 1 gives "B". An index outside the list throws.
        val teamPurpose = viewModel.teamPurposeSpinnerVM.question.choices[viewModel.teamPurposeSpinnerVM.selectedItem.get()]
        map[TEAM_TYPE] = teamPurpose
        viewModel.teamPurposeStore.teamPurpose = teamPurpose
        // A null text becomes an empty string, both in the map and in the store.
        map[TEAM_SIZE] = viewModel.teamSizeEdittextVM.text.get() ?: ""
        viewModel.teamPurposeStore.teamSize = viewModel.teamSizeEdittextVM.text.get() ?: ""
        val industry = viewModel.teamIndustrySpinnerVM.question.choices[viewModel.teamIndustrySpinnerVM.selectedItem.get()]
        map[TEAM_INDUSTRY] = industry;
        viewModel.teamPurposeStore.industry = industry
        GotoApp.getTeamComponent()?.teamPurposeEvents?.sendTeamPurposeEnteredEvent(map)
        // This runs last, so subclasses see the answers already saved in the store.
        onTeamPurposeEntered()
    }

}
