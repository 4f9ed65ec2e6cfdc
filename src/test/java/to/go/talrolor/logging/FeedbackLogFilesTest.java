/*
 * Drives the sign-up screen's contact-support action end to end under Robolectric. It writes a log
 * file into the activity's files folder before calling onContactSupport, so the zip has known
 * content to check. It then waits for the email intent to be started and reads the attached zip
 * back through the content resolver. Last, it checks that a path in the same folder that is not a
 * zipped log is refused.
 */
package to.go.talrolor.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import to.go.ui.signup.SignUpActivity;

/**
 * The sign-up screen's contact-support step: FeedbackReporter zips the log files and hands them to
 * the email app as content://to.go.clientlog/... uris, which ClientLogProvider must open.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackLogFilesTest {

    @Test
    public void contactSupportAttachesTheZippedLogThatTheProviderServes() throws Exception {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        File log = new File(activity.getFilesDir(), "goto-log-feedback.log");
        Files.write(log.toPath(), "a line of the log".getBytes(StandardCharsets.UTF_8));

        activity.onContactSupport("someone@goto.test", null);
        Intent email = null;
        // The loop lets the intent arrive after the call returns. It polls every 50 ms for up to
        // ten seconds, idling the main looper on each pass so that posted work can start the
        // activity, and stops at the first started intent.
        for (long end = System.currentTimeMillis() + 10000; email == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            email = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("no email intent", email);
        // The app's own log files are attached beside it, so the uris come as a list.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, email.getAction());
        // The expected uri is the log's file name with .zip appended, under the provider's
        // authority: goto-log-feedback.log gives goto-log-feedback.log.zip. The list only has to
        // contain it, so other attachments may be present too.
        Uri uri = Uri.parse("content://to.go.clientlog/" + log.getName() + ".zip");
        assertTrue(email.getParcelableArrayListExtra(Intent.EXTRA_STREAM).contains(uri));
        // Opening through the content resolver goes through the provider rather than the file
        // system. The first zip entry must carry the plain log name and exactly the bytes that
        // were written.
        try (ZipInputStream zip = new ZipInputStream(activity.getContentResolver().openInputStream(uri))) {
            assertEquals(log.getName(), zip.getNextEntry().getName());
            assertEquals("a line of the log", new String(zip.readAllBytes(), StandardCharsets.UTF_8));
        }

        // Other files of the app's folder are not served.
        try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse("content://to.go.clientlog/accounts.db"))) {
            // Getting here means the open succeeded. A refused path must throw
            // FileNotFoundException from openInputStream, which the empty catch accepts.
            fail("served a file that is not a zipped log");
        } catch (FileNotFoundException expected) {
        }
    }
}
