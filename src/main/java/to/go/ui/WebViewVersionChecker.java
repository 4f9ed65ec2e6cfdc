package to.go.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.webkit.CookieManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import to.talk.ui.utils.UpdateAlertDialogBuilder;

/**
 * To check Android WebView version
 */
public class WebViewVersionChecker {
	/**
	 * Four-part numeric version; comparison goes component by component, so 65.0.3325.109 ranks
	 * below 66.0.0.0.
	 */
	private static class WebViewVersion implements Comparable<WebViewVersion> {
		WebViewVersion(int major, int minor, int build, int patch) {
			this(new int[] { major, minor, build, patch });
		}

		@Override
		public boolean equals(Object other) {
			if (!(other instanceof WebViewVersion)) {
				return false;
			}
			WebViewVersion v = (WebViewVersion)other;
			return Arrays.equals(mComponents, v.mComponents);
		}

		@Override
		public int hashCode() {
			return Arrays.hashCode(mComponents);
		}

		@Override
		public int compareTo(WebViewVersion other) {
			for (int i = 0; i < mComponents.length; i++) {
				// Subtraction is fine here because components come from parsed digit groups; a
				// non-zero diff's sign is all callers use.
				int diff = mComponents[i] - other.mComponents[i];
				if (diff != 0) {
					return diff;
				}
			}
			return 0;
		}

		private WebViewVersion(int[] components) {
			mComponents = components;
		}

		/**
		 * Always holds exactly four entries, which compareTo relies on when indexing the other
		 * version's array.
		 */
		private int[] mComponents;
	}

	private static final String PLAY_STORE_NAME = "com.android.vending";

	// Versions below this one are treated as outdated
	private static final WebViewVersion MIN_OBSERVED_FIXED = new WebViewVersion(65, 0, 3325, 109);
	/**
	 * Accepts only four dot-separated digit groups; any suffix or other shape makes the version
	 * unknown.
	 */
	private static final Pattern VERSION_REGEX = Pattern.compile("^(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+)$");

	private static final String[] UPDATABLE_PACKAGES = {
			"com.google.android.webview",
			"com.android.chrome",
			"com.chrome.beta", // Chrome Beta
			"com.chrome.canary", // Chrome Canary
			"com.chrome.dev", // Chrome Dev
	};

	/**
	 * @return true if the current Android WebView version is lower than MIN_OBSERVED_FIXED
	 */
	public static boolean isCurrentWebViewOutdated() {
		WebViewVersion version = getWebViewVersion();

		// An unknown version counts as not outdated, so no update prompt appears when reflection
		// or parsing fails.
		return version != null && version.compareTo(MIN_OBSERVED_FIXED) < 0;
	}

	/**
	 * Reads WebViewFactory.sPackageInfo using reflection; returns null if it can't be read.
	 */
	private static PackageInfo getWebViewPackageInfo() {
		try {
			// Touching CookieManager first forces the WebView provider to load, so sPackageInfo is
			// populated before it is read.
			CookieManager.getInstance(); // We need to ensure the WebView class have been loaded
			Field sPackageInfoField = Class.forName("android.webkit.WebViewFactory").getDeclaredField("sPackageInfo");
			sPackageInfoField.setAccessible(true);
			return (PackageInfo)sPackageInfoField.get(null);
		} catch (Exception ignored) {}
		return null;
	}

	/**
	 * Parses the WebView package's version name; returns null if it is unknown or not in the expected format.
	 */
	private static WebViewVersion getWebViewVersion() {
		PackageInfo packageInfo = getWebViewPackageInfo();
		if (packageInfo == null) {
			return null;
		}

		String versionName = packageInfo.versionName;
		// versionName can be null on some packages; matcher would then throw, which this method
		// does not catch.
		Matcher matcher = VERSION_REGEX.matcher(versionName);
		if (matcher.matches()) {
			// Integer.parseInt can throw on a digit group larger than int range; that case is not
			// caught here.
			return new WebViewVersion(Integer.parseInt(matcher.group(1)),
					Integer.parseInt(matcher.group(2)),
					Integer.parseInt(matcher.group(3)),
					Integer.parseInt(matcher.group(4)));
		}

		return null;
	}

	/**
	 * Opens the store page of the current WebView package if it is one of UPDATABLE_PACKAGES.
	 * @return true if the store or browser was opened
	 */
	public static boolean invokePlayStoreToUpdateWebView(Context context) {
		PackageInfo packageInfo = getWebViewPackageInfo();
		if (packageInfo == null) {
			return false;
		}
		String packageName = packageInfo.packageName;

		// Only known updatable WebView providers get a store link; any other provider returns
		// false with no action.
		for (final String updatablePackage : UPDATABLE_PACKAGES) {
			if (updatablePackage.equals(packageName)) {
				UpdateAlertDialogBuilder.openPlayStoreOrBrowserForUpdate(context, packageName);
				return true;
			}
		}

		return false;
	}
}
