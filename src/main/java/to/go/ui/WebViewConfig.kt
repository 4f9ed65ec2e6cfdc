/*
 * Holds WebView options; appCache returns the same instance so calls can chain.
 */
package to.go.ui

class WebViewConfig {
    var appCacheEnabled = false;

    public fun appCache(enabled: Boolean): WebViewConfig {
        appCacheEnabled = enabled;
        return this;
    }
}
