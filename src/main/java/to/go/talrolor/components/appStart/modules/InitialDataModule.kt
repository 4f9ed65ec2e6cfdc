/*
 * Builds the LantaLix store over a database helper opened with the user guid from the initial data
 * store.
 */
package to.go.talrolor.components.appStart.modules

import android.content.Context
import to.go.talrolor.preinit.InitialDataStore
import to.go.lantaLix.store.LantaLixDatabaseHelper
import to.go.lantaLix.store.LantaLixStore

class InitialDataModule {
    fun providesLantaLixStore(context: Context, initialDataStore: InitialDataStore): LantaLixStore {
        val lantaLixDatabaseHelper = LantaLixDatabaseHelper(context, initialDataStore.guid)
        return LantaLixStore(lantaLixDatabaseHelper)
    }
}
