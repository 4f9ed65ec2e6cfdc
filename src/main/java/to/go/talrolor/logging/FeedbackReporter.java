/*
 * Builds and launches an email to the feedback address with the app's log files attached as zips.
 * sendFeedback logs the requester and a dump of every thread's stack, then shows a progress
 * dialog. It schedules getReportFeedbackIntent as a background task and hands the result to an
 * observer through the activity. On success the observer dismisses the dialog and starts the email
 * activity; on error it only dismisses the dialog. The background step deletes old zips in the
 * app's files directory and compresses each file whose name contains the log prefix. It then turns
 * each one into a content URI under the client-log provider authority.
 */
package to.go.talrolor.logging;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import to.go.R;
import to.go.talrolor.config.AppConfig;
import to.go.talrolor.utils.ZipUtils;
import to.go.ui.utils.BackgroundTaskService;
import to.go.ui.utils.DisplayStrings;
import to.go.ui.utils.dialog.ProgressDialog;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;

/**
 * Deletes earlier zipped files, zips the individual log files and attaches their uris to an email intent.
 */
public class FeedbackReporter {
    private final static Logger _logger = LoggerFactory.getTrimmer(FeedbackReporter.class, "logging");
    /**
     * Used for the files directory and string resources; UI work goes through the activity passed
     * to sendFeedback.
     */
    private final Context _context;

    public FeedbackReporter(Context context) {
        _context = context;
    }

    public void sendFeedback(final BaseActivity activity, final String userEmail) {
        // A null debugCode leaves the debug-code line out of the body, because setupEmailIntent
        // skips empty values.
        sendFeedback(activity, userEmail, null);
    }

    public void sendFeedback(final BaseActivity activity, final String userEmail, final String debugCode) {
        _logger.info("send feedback requested by email: ({})", userEmail);
        // Logged on the calling thread before the background task is scheduled.
        _logger.info(getStackDump());

        final AlertDialog preparingLogFilesDialog = ProgressDialog.INSTANCE.show(
                activity, null, activity.getString(R.string.preparing_log_files_message), true, false);

        Callable<Intent> callable = new Callable<Intent>() {
            @Override
            public Intent call() throws Exception {
                return getReportFeedbackIntent(userEmail, debugCode);
            }
        };

        DisposableSingleObserver<Intent> observer = new DisposableSingleObserver<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                _logger.info("prepared log files for feedback");
                preparingLogFilesDialog.dismiss();
                // If no installed app handles the intent, startActivity throws
                // ActivityNotFoundException, and a toast is shown instead.
                try {
                    activity.startActivity(intent);
                }catch(ActivityNotFoundException e) {
                    activity.showLongToast(R.string.toast_no_email_app_found);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the dialog is closed, but no message is shown and the error is not
                // logged.
                preparingLogFilesDialog.dismiss();
            }
        };

        activity.observeOnMainThread(
                BackgroundTaskService.scheduleTask(callable), observer);

    }

    private String getStackDump() {
        // Output shape: a header, then for each thread a blank line, the thread's toString,
        // "state:" and its state, " tid:" and its id, then one space-indented line per frame; a
        // closing rule ends it. There is no space before "state:".
        StringBuilder sb = new StringBuilder("------------------------StackDump-------------------");
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stackTrace = entry.getValue();
            Thread thread = entry.getKey();

            sb.append('\n').append('\n').
                    append(thread.toString()).append("state:").append(thread.getState()).append(" tid:").append(thread.getId());
            for (StackTraceElement stack : stackTrace)
                sb.append('\n').append(' ').append(stack.toString());
        }

        sb.append('\n').append("---------------------------------------");
        return sb.toString();
    }

    /**
     * Creates an email intent with the zipped log files attached.
     *
     * @param userEmail - user's email address
     * @param debugCode - optional debug code added to the body
     * @return - an email intent
     */
    private Intent getReportFeedbackIntent(String userEmail, String debugCode) {
        Intent emailIntent;
        _logger.debug("request for report feedback intent");

        ArrayList<Uri> logFileUris = getLogFilesUris();

        // Chooses the action by attachment count: zero gives ACTION_SEND with no stream, one gives
        // ACTION_SEND with a single EXTRA_STREAM Uri, and two or more give ACTION_SEND_MULTIPLE
        // with the list. For example, three zipped logs produce SEND_MULTIPLE carrying three URIs.
        if (logFileUris.size() == 0) {
            emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            setupEmailIntent(emailIntent, userEmail, debugCode);
        } else if (logFileUris.size() > 1) {
            emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
            setupEmailIntent(emailIntent, userEmail, debugCode);
            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, logFileUris);
        } else {
            emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            setupEmailIntent(emailIntent, userEmail, debugCode);
            emailIntent.putExtra(Intent.EXTRA_STREAM, logFileUris.get(0));
        }

        _logger.debug("returning report feedback intent {}", emailIntent);
        return emailIntent;
    }

    private void setupEmailIntent(Intent emailIntent, String userEmail, String debugCode) {
        // The message/rfc822 type limits handlers to apps that accept email messages.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{AppConfig.getFeedbackEmail()});

        String version = DisplayStrings.getAppVersionInfo();
        // The format arguments must match the string resources. The subject takes the version; the
        // body takes the email, then the version; device details and the optional debug code are
        // appended after.
        String subject =  String.format(_context.getString(R.string.feedback_email_subject), version);
        String body = String.format(_context.getString(R.string.feedback_email_body), userEmail, version);
        body = body + String.format(_context.getString(R.string.feedback_email_device_details),
                DisplayStrings.getDeviceDetailsInfo());

        if(!TextUtils.isEmpty(debugCode)) {
            body = body + String.format(_context.getString(R.string.feedback_email_debug_code), debugCode);
        }

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
    }

    private ArrayList<Uri> getLogFilesUris() {
        _logger.debug("request for log files uris");
        ArrayList<Uri> logFiles = new ArrayList<>();

        // Delete older zipped files on every new request
        for (File file : _context.getFilesDir().listFiles())
            if (file.getName().contains("zip"))
                file.delete();

        // The directory is listed again after the deletions, and the array is a snapshot. Zips
        // created inside this loop are therefore not picked up, even though their names also
        // contain the prefix.
        for (String file : _context.getFilesDir().list()) {
            if (file.contains(AppConfig.getLogFilePrefix())) {
                // Each match is zipped next to itself with ".zip" appended, so a log file named
                // x.log becomes x.log.zip in the same directory.
                ZipUtils.compressFile(_context.getFilesDir() + File.separator + file, _context.getFilesDir() + File.separator + file + ".zip");
                logFiles.add(Uri.parse("content://" + _context.getString(R.string.provider_client_log) + File.separator + file
                        + ".zip"));
            }
        }

        _logger.debug("returning log files uris {}", logFiles);
        return logFiles;
    }


}
