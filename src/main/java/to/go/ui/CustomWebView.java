/*
 * WebView subclass that configures itself in its constructor. JavaScript, DOM storage and database
 * storage are always enabled. The cache mode is set to default only when the passed config enables
 * app cache. Zoom, overlay scroll bars and full-size layout params are always applied. Remote
 * content debugging is switched on when the app's setting store asks for it.
 */
package to.go.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.File;

import to.go.talrolor.GotoApp;

public class CustomWebView extends WebView {

    /**
     * Kept so the setup steps after super() can reach the creating context.
     */
    private final Context _context;

    public CustomWebView(Context context, WebViewConfig webViewConfig) {
        super(context);
        _context = context;
        setWebViewProperties(webViewConfig);
        if (GotoApp.getAppComponent().getSettingStore().shouldEnableWebViewDebugging()) {
            enableDebugging();
        }
    }

    private void setWebViewProperties(WebViewConfig webViewConfig) {
        enableJavascript();
        enableStorage(_context);
        if (webViewConfig.getAppCacheEnabled()) {
            enableAppCacheProperties();
        }
        setOtherDefaultProperties();
    }

    private void enableStorage(Context context) {
        enableDomStorage();
        enableDatabase();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void enableDebugging() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This call is static and affects every WebView in the process, not only this one.
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    private void enableAppCacheProperties() {
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    private String getCachePath() {
        File cacheFile = _context.getCacheDir();
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();

        }
        return cacheFile.getAbsolutePath();

    }

    private void setOtherDefaultProperties() {
        enableZoom();
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        setScrollbarFadingEnabled(true);
        // Fills the parent in both dimensions unless the caller adds the view with its own layout
        // params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void enableDomStorage() {
        getSettings().setDomStorageEnabled(true);
    }

    private void enableDatabase() {
        getSettings().setDatabaseEnabled(true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void enableJavascript() {
        getSettings().setJavaScriptEnabled(true);
    }

    private void enableZoom() {
        getSettings().setSupportZoom(true);
        // Turns on zoom support and the built-in zoom controls together.
        getSettings().
            setBuiltInZoomControls(true);
    }
}
