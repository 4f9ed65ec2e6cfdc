/*
 * Shows the auto-start settings screen. It injects its dependencies, binds a view model built by
 * the injected factory, and picks the content fragment from the concrete type of the injected
 * AppAutoStartSettingsHelper. The extra written by getIntent decides two things: whether a toolbar
 * with an up arrow is shown, and whether the back button works.
 */
package to.go.ui.appAutoStart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import javax.inject.Inject
import to.go.R
import to.go.talrolor.GotoApp
import to.go.solrovan.ActivityAppAutoStartBinding
import to.go.ui.BaseLoggedInActivity
import to.talk.logging.LoggerFactory

class AppAutoStartActivity : BaseLoggedInActivity() {

    companion object {

        private val logger = LoggerFactory.getTrimmer(AppAutoStartActivity::class.java.simpleName)!!

        private const val IS_OPENED_FROM_OVERFLOW_KEY = "is_opened_from_overflow"

        fun getIntent(context: Context, isOpenedFromOverflow: Boolean) = Intent(context, AppAutoStartActivity::class.java).apply {
            putExtra(IS_OPENED_FROM_OVERFLOW_KEY, isOpenedFromOverflow)
        }

    }

    @Inject
    lateinit var appAutoStartViewModelFactory: AppAutoStartViewModel.Factory

    @Inject
    lateinit var appAutoStartSettingsHelper: AppAutoStartSettingsHelper

    private lateinit var binding: ActivityAppAutoStartBinding

    private var isOpenedFromOverflowMenu = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before the factory and helper fields below are read, or the
        // lateinit fields throw.
        GotoApp.getTeamComponent().inject(this)

        // A missing extra defaults to false, which is the same as a launch from outside the
        // overflow menu.
        isOpenedFromOverflowMenu = intent.getBooleanExtra(IS_OPENED_FROM_OVERFLOW_KEY, false)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_auto_start)
        binding.viewModel = appAutoStartViewModelFactory.create(this, isOpenedFromOverflowMenu)

        if (isOpenedFromOverflowMenu) {
            setSupportActionBar(binding.fragmentToolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        val fragment: Fragment

        // Only XiaomiAutoStartSettingsHelper has a layout here; any other helper gets an empty
        // Fragment and a warning.
        when (appAutoStartSettingsHelper) {
            is XiaomiAutoStartSettingsHelper -> {
                fragment = XiaomiAppAutoStartFragment()
            }
            else -> {
                logger.warn("Inside auto Start activity even when device does not require it")
                fragment = Fragment()
            }
        }

        // replace removes any fragment already in the container before adding this one.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, null)
                .commit()

    }

    class XiaomiAppAutoStartFragment : Fragment() {

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.xiaomi_app_auto_start_fragment, container, false)
        }

    }

    override fun onBackPressed() {
        // Back is ignored unless the screen came from the overflow menu. On the onboarding path,
        // the screen is left through buttonClicked, which finishes the activity.
        if (isOpenedFromOverflowMenu) {
            super.onBackPressed()
        }
    }
}
