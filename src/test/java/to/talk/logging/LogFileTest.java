/*
 * Checks the logging set up when GotoApp starts under Robolectric. The root logger writes to a
 * rolling file in the files folder, and error-level lines go on to the error reporter, which here
 * prints through logcat. A system property set before the app starts shrinks the file size limit
 * to 16KB so that rollover is reached quickly. The test reads the files and the captured logcat
 * output by polling, since the lines may appear after a delay.
 */
package to.talk.logging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import to.go.talrolor.GotoApp;

/**
 * GotoApp's logging as it starts: the root logger writes to a file in the files folder named by
 * AppConfig's prefix, which rolls once it reaches AppConfig's size, and errors (not warnings) go on
 * to the error reporter.
 */
@RunWith(RobolectricTestRunner.class)
public class LogFileTest {

    @BeforeClass
    public static void smallLogFiles() {
        // Set in @BeforeClass so the property is in place before Robolectric creates the
        // application and sets up logging.
        System.setProperty("goto.logFileSize", "16KB");
    }

    @AfterClass
    public static void clear() {
        // Cleared afterwards so the small size does not carry over to later tests in the same JVM.
        System.clearProperty("goto.logFileSize");
    }

    @Test
    public void theAppLogsToARollingFileAndReportsErrors() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GotoApp);
        File active = new File(app.getFilesDir(), "goto-log.0.txt");
        File rolled = new File(app.getFilesDir(), "goto-log.1.txt");

        ByteArrayOutputStream logcat = new ByteArrayOutputStream();
        // Robolectric's Log output is redirected into this buffer, so lines sent to logcat can be
        // searched.
        ShadowLog.stream = new PrintStream(logcat, true);
        Logger logger = LoggerFactory.getTrimmer(LogFileTest.class, "test");
        logger.warn("a warning {}", 1);
        logger.error("an error {}", "on the reporter", new IllegalStateException("broken"));
        // Both files are searched because the active file may roll between the write and the read.
        String text = waitFor(active, rolled, "an error on the reporter");
        // AppConfig's pattern: level, logger and message; the throwable's trace follows.
        assertTrue(text, text.contains("WARN  to.talk.logging.LogFileTest - a warning 1"));
        assertTrue(text, text.contains("java.lang.IllegalStateException: broken"));

        // With reporting off, the reporter is the logcat one: the error reaches it, the warning does not.
        String reported = logcat.toString("UTF-8");
        // Polls the logcat buffer for up to 5 s until the exception line has appeared.
        for (long end = System.currentTimeMillis() + 5000; !reported.contains("Ex : java") && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            reported = logcat.toString("UTF-8");
        }
        // (?s) lets .* span lines, while [^\n]* keeps the message on the same line as its "Error
        // Msg" prefix, so the error's text must be reported on that line.
        assertTrue(reported.matches("(?s).*SilentException: Error Msg : [^\\n]*an error on the reporter.*"));
        assertTrue(reported.contains("SilentException: Ex : java.lang.IllegalStateException: broken"));
        // The same pattern for the warning must not match, so warnings are not sent to the
        // reporter.
        assertFalse(reported.matches("(?s).*SilentException: Error Msg : [^\\n]*a warning 1.*"));

        // Past the size the file rolls over into the one window slot.
        for (int i = 0; i < 400 && !rolled.exists(); i++) {
            // Writes at most 400 lines and stops as soon as the first rolled file exists. The
            // short sleep gives the writer time to catch up between lines.
            logger.info("line {} of a log that outgrows its file", i);
            Thread.sleep(5);
        }
        assertTrue("did not roll", rolled.exists());
        // The rolled file was filled to at least the 16KB limit before rolling.
        assertTrue(String.valueOf(rolled.length()), rolled.length() >= 16 * 1024);
        // No third file exists, so the roll window keeps a single backup.
        assertFalse(new File(app.getFilesDir(), "goto-log.2.txt").exists());
    }

    /** Both files' text once the line is written (the log may roll between the two). */
    private static String waitFor(File active, File rolled, String line) throws Exception {
        // Polls every 50 ms for up to 10 s. The rolled file is read first because it holds the
        // older lines, which keeps the text in write order.
        String text = "";
        for (long end = System.currentTimeMillis() + 10000; !text.contains(line) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            text = read(rolled) + read(active);
        }
        return text;
    }

    private static String read(File file) throws Exception {
        // A missing file counts as empty text, so waitFor can poll before the rolled file exists.
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }
}
