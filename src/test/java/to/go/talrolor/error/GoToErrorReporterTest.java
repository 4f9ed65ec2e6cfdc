/*
 * Checks what GotoApp's Crashlytics reporter writes to the log when error reporting is switched on
 * by a system property. Logcat output goes to an in-memory buffer. After sign-up the test waits
 * for the user id and email keys. It then logs a warning and an error, and uses regular
 * expressions over the whole buffer to confirm that only the error became a non-fatal exception
 * entry. waitFor polls the buffer and returns all of it, so later checks see everything logged so
 * far.
 */
package to.go.talrolor.error;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.StandIn;
import standin.StandInServers;
import to.go.talrolor.GotoApp;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * With error reporting on, GotoApp's reporter is the Crashlytics one: once the user signs up its
 * reports carry the user's email, logged errors go as non-fatal reports and other log lines only
 * as breadcrumbs.
 */
@RunWith(RobolectricTestRunner.class)
public class GoToErrorReporterTest extends StandIn {

    /**
     * Holds everything Robolectric logs during the test, in the order it was logged.
     */
    private static final ByteArrayOutputStream LOGCAT = new ByteArrayOutputStream();

    @BeforeClass
    public static void reportErrors() {
        // Set before any test in the class runs and cleared after the last one, so other test
        // classes run without it.
        System.setProperty("goto.errorReportingEnabled", "true");
    }

    @AfterClass
    public static void stopReportingErrors() {
        System.clearProperty("goto.errorReportingEnabled");
    }

    @Test
    public void reportsCarryTheSignedUpUserAndOnlyErrorsAreReported() throws Exception {
        // Robolectric's ShadowLog writes every log line to this stream; autoflush makes each line
        // visible to waitFor at once.
        ShadowLog.stream = new PrintStream(LOGCAT, true);
        // Waits up to 15 s for the sign-up call itself to complete.
        GotoApp.getAccountComponent().getAccountService().signUp(StandInServers.SEED_MEMBER).get(15, TimeUnit.SECONDS);
        waitFor("FirebaseCrashlytics: user id " + StandInServers.SEED_MEMBER);
        String reported = waitFor("FirebaseCrashlytics: key email=" + StandInServers.SEED_MEMBER);
        // Signed up but not yet verified: no token.
        assertTrue(reported.contains("FirebaseCrashlytics: key is_token_null_or_empty=true"));

        // A plain warning must stay a breadcrumb, while the error must become a report.
        Logger logger = LoggerFactory.getTrimmer(GoToErrorReporterTest.class, "test");
        logger.warn("a passing warning");
        logger.error("a failed upload", new IllegalStateException("disk full"));
        // The cause line shows that the exception passed to error() was reported.
        reported = waitFor("Caused by: java.lang.IllegalStateException: disk full");
        // The (?s) flag lets "." cross newlines, so the pattern finds a java.lang.Exception line
        // carrying the error's message anywhere in the log.
        assertTrue(reported.matches("(?s).*java\\.lang\\.Exception: [^\\n]*a failed upload.*"));
        // The warning appears only as a debug-level Crashlytics line.
        assertTrue(reported.matches("(?s).*D/FirebaseCrashlytics: [^\\n]*a passing warning.*"));
        assertFalse(reported.matches("(?s).*java\\.lang\\.Exception: [^\\n]*a passing warning.*"));
    }

    private static String waitFor(String text) throws Exception {
        String logcat = "";
        // Polls every 50 ms for up to 10 s, rereading the whole buffer each time.
        for (long end = System.currentTimeMillis() + 10000; !logcat.contains(text) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            logcat = LOGCAT.toString("UTF-8");
        }
        // Fails with the missing text if it never appeared.
        assertTrue("not reported: " + text, logcat.contains(text));
        return logcat;
    }
}
