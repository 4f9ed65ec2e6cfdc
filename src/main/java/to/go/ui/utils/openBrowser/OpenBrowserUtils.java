/*
 * Opens links for the app. Links that VideoCallHandler recognises as Twilio calls go to the in-app
 * video call screen. Other web links open in a Chrome Custom Tab with share and copy-link actions,
 * or through an app chooser when no activity can view them. The public openBrowser variants differ
 * only in whether a jid or a peer id comes with the url. fetchUrlAndOpenInBrowser first obtains a
 * signed url for a stored file when its source url is not to be used. Failures surface as short
 * toasts.
 */
package to.go.ui.utils.openBrowser;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.common.base.Strings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.cyclops.api.response.GetSignedUrlResponse;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.retriever.BaseFileRetriever;
import to.go.talrolor.retriever.FileSourceDetails;
import to.go.talrolor.utils.IntentHelper;
import to.go.ui.utils.dialog.ProgressDialog;
import to.go.ui.utils.videoCall.VideoCallHandler;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;

public class OpenBrowserUtils {

    private static final String DEFAULT_URL_SCHEME = "http";
    private static final String SHARE_URL_INTENT_TYPE = "text/plain";
    private static final Logger _logger = LoggerFactory.getTrimmer(OpenBrowserUtils.class, "open-browser-util");

    private static void openBrowser(String url, Context context, String jid, String peerId) {
        _logger.debug("opening url:{}", url);
        if (url == null) {
            _logger.warn("url is null");
            showFailedToOpenUrlToast(context);
            return;
        }

        VideoCallHandler videoCallHandler = GotoApp.getTeamComponent().getVideoCallHandler();
        if (videoCallHandler.isTwilioUrl(url)) {
            // Null and "" both count as no jid, which is how the public variants mark an absent
            // value. A peer id, when given, is turned into a bare jid as a fallback.
            if (Strings.isNullOrEmpty(jid)) {
                jid = createJidString(peerId);
            }
            if (!Strings.isNullOrEmpty(jid)) {
                videoCallHandler.startVideoCallActivity(url, context, jid);
            } else {
                Toast.makeText(context, context.getString(R.string.cannot_open_video_call_link), Toast.LENGTH_SHORT).show();
            }
        } else {
            Uri uri = Uri.parse(url);

            // File URIs are refused with only a log warning and no toast.
            if ("file".equals(uri.getScheme())) {
                _logger.warn("Trying to load file URI in browser: {}", url);
                return;
            }

            // No scheme is assumed to be http
            if (uri.getScheme() == null) {
                uri = Uri.parse(url).buildUpon().scheme(DEFAULT_URL_SCHEME).build();
            }

            launchUrlInChromeCustomTab(context, uri);
        }
    }

    public static void openBrowser(String url, Context context) {
        // The wrappers pass "" for whichever of jid and peer id is absent.
        openBrowser(url, context, "", "");
    }

    public static void openBrowserWithJid(String url, Context context, String jid) {
        openBrowser(url, context, jid, "");
    }

    public static void openBrowserWithPeerId(String url, Context context, String peerId) {
        openBrowser(url, context, "", peerId);
    }

    private static void showFailedToOpenUrlToast(Context context) {
        showToast(context, context.getString(R.string.failed_to_open_url));
    }

    public static void fetchUrlAndOpenInBrowser(FileSourceDetails fileSourceDetails, BaseActivity activity) {
        final BaseFileRetriever fileRetriever = GotoApp.getTeamComponent().getFileRetriever();

        // Files flagged to use their source url open it directly. Others need a signed url fetched
        // from the file retriever while a progress dialog is shown.
        if (fileSourceDetails.getShouldUseSourceUrl()) {
            openBrowser(fileSourceDetails.getSourceUrl(), activity);
        } else {
            final AlertDialog progressDialog = ProgressDialog.INSTANCE.show(activity, null,
                    activity.getResources().getString(R.string.downloading_file), true, false);

            activity.attachDisposable(fileRetriever.getSignedUrl(fileSourceDetails.getSourceId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<GetSignedUrlResponse>() {
                        @Override
                        public void onSuccess(GetSignedUrlResponse getSignedUrlResponse) {
                            // Both outcomes dismiss the progress dialog first. A null signed url
                            // still ends in the failure toast, through openBrowser.
                            progressDialog.dismiss();
                            openBrowser(getSignedUrlResponse.getSignedUrl(), activity);
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressDialog.dismiss();
                            showFailedToOpenUrlToast(activity);
                        }
                    }));
        }
    }

    private static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private static void launchUrlInChromeCustomTab(Context context, Uri uri) {
        // A Custom Tab is used only when some installed activity can handle ACTION_VIEW for the
        // uri. Otherwise a system chooser is tried, and any exception from starting it becomes a
        // "no suitable app" toast.
        if (isIntentActivityResolvable(context, uri)) {
            CustomTabsIntent.Builder customTabIntent = new CustomTabsIntent.Builder();
            customTabIntent.setToolbarColor(ContextCompat.getColor(context, R.color.ColorPrimaryDark));
            customTabIntent.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left);
            customTabIntent.setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right);
            customTabIntent.setActionButton(getShareIcon(context),
                    context.getString(R.string.chat_fragment_context_share_message),
                    getShareIntent(context, uri), true);
            customTabIntent.addMenuItem(context.getString(R.string.copy_link),
                    getCopyToClipboardIntent(context));
            customTabIntent.setShowTitle(true);
            customTabIntent.build().launchUrl(context, uri);
        } else {
            try {
                Intent intenty = new Intent(Intent.ACTION_VIEW, uri);
                Intent chooser = Intent.createChooser(intenty, "Open with");
                context.startActivity(chooser);
            } catch (Exception ex) {
                showToast(context, context.getString(R.string.no_suitable_app_found));
            }
        }
    }

    private static boolean isIntentActivityResolvable(Context context, Uri uri) {
        Intent urlIntent = new Intent(Intent.ACTION_VIEW, uri);
        return urlIntent.resolveActivity(context.getPackageManager()) != null;
    }

    private static Bitmap getShareIcon(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_share);
    }

    private static PendingIntent getShareIntent(Context context, Uri uri) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType(SHARE_URL_INTENT_TYPE);
        sendIntent.putExtra(Intent.EXTRA_TEXT, uri.toString());
        // The request code is the current time truncated to int, so successive share intents get
        // distinct codes. Pending intents that differ only in extras would otherwise be reused and
        // could carry an older link.
        return PendingIntent.getActivity(context.getApplicationContext(), (int)System.currentTimeMillis(),
                sendIntent, IntentHelper.pendingIntentImmutableFlag(0));
    }

    private static PendingIntent getCopyToClipboardIntent(Context context) {
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse and refresh one pending
        // broadcast. The intent carries no link itself; the mutable flag lets the sender fill in
        // data when it fires.
        return PendingIntent.getBroadcast(context, 0, new Intent(context,
                CopyLinkBroadcastReceiver.class), IntentHelper.pendingIntentMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    private static String createJidString(String peerId) {
        Jid jid = GotoApp.getAppComponent().getJidParser().safeParse(peerId);
        _logger.debug("Created jid:{} from id:{}", jid, peerId);
        // When safeParse gives null the result is null, which the caller treats like an empty jid
        // and answers with the cannot-open toast.
        return (jid != null) ? jid.getBareJid() : null;
    }
}
