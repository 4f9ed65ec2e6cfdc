/*
 * Declares the dependency graph used at app start. It injects the pre-home and home activities and
 * the active-chats fragments, and it exposes the initial data store, the initial data service and
 * the active chat item factory. Its Builder takes an AppStartModule and then builds the component.
 */
package to.go.talrolor.components.appStart

import to.go.talrolor.components.appStart.modules.AppStartModule
import to.go.talrolor.preinit.InitialDataService
import to.go.talrolor.preinit.InitialDataStore
import to.go.ui.activeChats.ActiveChatsControllerFragment
import to.go.ui.activeChats.PreActiveChatsPseudoFragment
import to.go.ui.activeChats.viewModels.ActiveChatItem
import to.go.ui.home.HomeControllerActivity
import to.go.ui.home.PreHomePseudoActivity

interface AppStartComponent {
    fun inject(activity: PreHomePseudoActivity)
    fun inject(activity: HomeControllerActivity)
    fun inject(fragment: PreActiveChatsPseudoFragment)
    fun inject(fragment: ActiveChatsControllerFragment)

    val initialDataStore: InitialDataStore
    val initialDataService: InitialDataService

    val activeChatsItemFactory: ActiveChatItem.Factory

    interface Builder {
        fun appStartModule(appStartModule: AppStartModule): Builder
        fun build(): AppStartComponent
    }
}
