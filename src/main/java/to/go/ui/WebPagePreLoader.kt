/*
 * Loads a list of URLs one after another in a single CustomWebView with app caching on, then
 * destroys it. Construction starts the chain, and each onPageFinished loads the next URL from the
 * shared iterator.
 */
package to.go.ui

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

import to.talk.logging.LoggerFactory

class WebPagePreLoader(context: Context, urls: List<String>) {
    companion object {
        val logger = LoggerFactory.getTrimmer(WebPagePreLoader::class.java, "web-page-preload");

        /**
         * With no URLs left, including an empty list at the start, the WebView is destroyed right
         * away.
         */
        private fun loadNextUrl(loader: WebPagePreLoader) {
            if (loader.iterator.hasNext()) {
                loader.webView.loadUrl(loader.iterator.next())
            }
            else {
                loader.webView.destroy()
            }
        }
    }

    val webView: CustomWebView;
    var iterator: Iterator<String>;

    init {
        webView = CustomWebView(context, WebViewConfig().appCache(true));
        logger.debug("Pre-loading web view urls");
        this.iterator = urls.iterator();
        preloadPages();
    }

    private fun preloadPages() {
        // The client is set before the first load so that page's finish callback continues the
        // chain.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url);
                loadNextUrl(this@WebPagePreLoader);
            }
        }

        loadNextUrl(this@WebPagePreLoader);
    }

}
