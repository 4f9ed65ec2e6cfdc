package to.talk.text.utils;

import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import com.google.common.base.Strings;

public class TextUtils {
	public static String extractWebUrlFromText(final String text) {
		SpannableStringBuilder sBuilder = new SpannableStringBuilder(text);
		Linkify.addLinks(sBuilder, Linkify.WEB_URLS);
		URLSpan[] spans = sBuilder.getSpans(0, sBuilder.length(), URLSpan.class);
		// Only spans[0] is used, so text with several links yields one URL, and text with none
		// yields null.
		if (spans.length > 0) {
			return spans[0].getURL();
		}
		else {
			return null;
		}
	}

	public static String extractDomainNameFromText(final String text) {
		final String webUrlFromText = extractWebUrlFromText(text);

		if(!Strings.isNullOrEmpty(webUrlFromText)) {
			Uri uri = Uri.parse(webUrlFromText);

			final String parsedWebUrlHostname = uri.getHost();

			if (Strings.isNullOrEmpty(parsedWebUrlHostname)) {
				return null;
			}

			return trimHostPrefix(parsedWebUrlHostname.toLowerCase());
		}

		return null;
	}

	private static String trimHostPrefix(final String hostName) {
		if (!Strings.isNullOrEmpty(hostName) && hostName.startsWith("www.")) {
			return hostName.substring(4);
		}

		return hostName;
	}
}
