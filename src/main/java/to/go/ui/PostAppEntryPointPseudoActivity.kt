/*
 * Reports an "app_launch" analytics event when the app comes to the foreground, and records
 * whether the process was already running. onCreate must run before checkAndFireAppLaunchEvent,
 * because it does the injection and sets the alive flag.
 */
package to.go.ui

import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

import olympus.clients.medusa.events.MedusaEvent

import to.go.talrolor.GotoApp
import to.go.talrolor.PreviousAppState
import to.go.talrolor.medusa.MedusaService
import to.go.talrolor.notifications.message.IncomingMessagesNotificationState
import to.go.ui.home.PseudoActivity
import to.talk.ui.utils.BaseActivity

class PostAppEntryPointPseudoActivity(activity: BaseActivity) : PseudoActivity(activity) {
	@Inject lateinit var medusaService: MedusaService
	@Inject lateinit var incomingMessagesNotificationState: IncomingMessagesNotificationState
	
	val wasAppAlive = AtomicBoolean(false)
	
	override fun onCreate() {
		super.onCreate()
		(GotoApp.getTeamComponent() ?: return).inject(this)
		setAppAlive()
	}
	
	private fun setAppAlive() {
		// Only a previous state of BACKGROUND or FOREGROUND counts as alive; any other state later
		// reports cold_start as true.
		wasAppAlive.set(GotoApp.getPreviousAppState() == PreviousAppState.BACKGROUND
				|| GotoApp.getPreviousAppState() == PreviousAppState.FOREGROUND)
	}

	fun checkAndFireAppLaunchEvent(activityStartSource: String, targetScreen: String) {
		// Repeated calls while in the foreground send no further events until the state changes
		// elsewhere.
		if (GotoApp.getPreviousAppState() != PreviousAppState.FOREGROUND) {
			// now app enters in foreground
			val medusaEvent = MedusaEvent("app_launch").apply {
				addCustomProperty("cold_start", !wasAppAlive.get())
				addCustomProperty("source", activityStartSource)
				addCustomProperty("notifications_present", incomingMessagesNotificationState.isNotificationVisible)
				addCustomProperty("target_screen", targetScreen)
			}
			medusaService.send(medusaEvent)
		}
		// Set even when no event was sent.
		GotoApp.setPreviousAppState(PreviousAppState.FOREGROUND)
	}

	/**
	 * Falls back to "unknown" when the intent has no "opened_from" extra.
	 */
	val activityStartSource: String get() = activity.intent.getStringExtra("opened_from") ?: "unknown"
}
