/*
 * Lets a class act like an activity without being one: it holds a BaseActivity and forwards
 * toolkit calls such as views, strings, toasts, menus, intents and Rx subscriptions to it.
 * Subclasses override the open lifecycle and menu hooks, which by default only log or report
 * false. onCreate must be called before any other lifecycle hook, since it sets up the logger
 * those hooks use.
 */
package to.go.ui.home

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent

import com.google.common.util.concurrent.ListenableFuture

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver

import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.BaseActivity

/**
 * The wrapped activity owns the window, the lifecycle and the disposables, and the forwarding
 * methods below act on it rather than on this object.
 */
abstract class PseudoActivity(val activity: BaseActivity) {

    /**
     * Set only in onCreate, so reading it earlier throws UninitializedPropertyAccessException and
     * the other lifecycle hooks depend on onCreate having run first.
     */
    private lateinit var logger: Logger

    fun getString(resId: Int): String = activity.getString(resId)

    fun showLongToast(resId: Int) = activity.showLongToast(resId)

    fun startActivity(intent: Intent) = activity.startActivity(intent)

    fun invalidateOptionsMenu() = activity.invalidateOptionsMenu()

    fun getMenuInflater(): MenuInflater = activity.menuInflater

    fun runAfterActivityIsLoadedWithDelay(runnable: Runnable) =
        activity.runAfterActivityIsLoadedWithDelay(runnable)

    fun runAfterActivityIsLoadedWithDelay(runnable: Runnable, delayMillis: Int) =
        activity.runAfterActivityIsLoadedWithDelay(runnable, delayMillis)

    fun <T : View> findViewById(id: Int): T = activity.findViewById<T>(id)


    /**
     * Of the two overloads, this one delivers the future's value to a Single observer, while the
     * next ignores the value and only signals a Completable observer.
     */
    fun <T : Any?> observeOnMainThread(listenableFuture: ListenableFuture<T>,
                                       disposableSingleObserver: DisposableSingleObserver<T>) =
        activity.observeOnMainThread(listenableFuture, disposableSingleObserver)

    fun observeOnMainThread(listenableFuture: ListenableFuture<*>,
                            disposableCompletableObserver: DisposableCompletableObserver) =
        activity.observeOnMainThread(listenableFuture, disposableCompletableObserver)

    fun attachDisposable(disposable: Disposable) =
        activity.attachDisposable(disposable)

    fun showToast(string: String) = activity.showToast(string)

    fun openActivity(clazz: Class<*>) = activity.openActivity(clazz)

    /**
     * Builds a Custom Tabs intent with default settings and opens the URI from the wrapped
     * activity.
     */
    fun launchChromeCustomTab(uri: Uri) {
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(activity, uri)
    }


    fun getApplicationContext(): Context = activity.applicationContext

    fun getResources(): Resources = activity.resources

    fun getSupportActionBar(): ActionBar? = activity.supportActionBar

    fun setSupportActionBar(toolbar: Toolbar) = activity.setSupportActionBar(toolbar)

    fun getApplication(): Application = activity.application

    fun getIntent(): Intent = activity.intent

    fun getLayoutInflater(): LayoutInflater = activity.layoutInflater

    fun finish() = activity.finish()

    open fun onCreate() {
        logger = LoggerFactory.getTrimmer(this, "ui")
        logger.debug("onCreate")
    }

    open fun onStart() {
        logger.debug("onStart")
    }

    open fun onResume() {
        logger.debug("onResume")
    }

    open fun onPause() {
        logger.debug("onPause")
    }

    open fun onStop() {
        logger.debug("onStop")
    }

    /**
     * The menu hooks return false by default, so a subclass that adds no menu reports that nothing
     * was created, prepared or handled.
     */
    open fun onCreateOptionsMenu(menu: Menu): Boolean {
        return false
    }

    open fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }

    open fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return false
    }
}
