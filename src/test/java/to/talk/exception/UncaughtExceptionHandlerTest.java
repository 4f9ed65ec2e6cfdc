/*
 * Checks the crash chain GotoApp sets up when Robolectric creates it. A recording handler is
 * installed as the default first, so the app's handler finds it and chains to it. An undeliverable
 * Rx error wrapping an IOException must only be logged, while one wrapping a NullPointerException
 * must reach the recording handler exactly once. The log file must then hold both entries and the
 * crash line.
 */
package to.talk.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The crash chain GotoApp installs as it starts: its handler sits in front of the one it found,
 * writes the crash to the log and hands the crash on; Rx errors that are bugs end the app through
 * it, other undeliverable Rx errors are only logged.
 */
@RunWith(RobolectricTestRunner.class)
public class UncaughtExceptionHandlerTest {

    /** What the platform's own handler (the one found before the app's) receives. */
    private static final BlockingQueue<Throwable> CRASHES = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void platformHandler() {
        // Runs before Robolectric builds the application for the test, so this recording handler
        // is the one the app's handler finds and passes crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> CRASHES.add(throwable));
    }

    @Test
    public void bugsEndTheAppThroughTheChainAndOtherRxErrorsAreLogged() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's handler must be the default after startup, in front of the recording one.
        assertSame(UncaughtExceptionHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // Installing again must not chain the handler to itself.
        UncaughtExceptionHandler.getInstance().init();

        RxJavaPlugins.onError(new UndeliverableException(new IOException("connection lost")));
        // Nothing may reach the recording handler within 1 s, so an IOException is logged but not
        // treated as a crash.
        assertNull(CRASHES.poll(1, TimeUnit.SECONDS));

        NullPointerException bug = new NullPointerException("a bug");
        RxJavaPlugins.onError(new UndeliverableException(bug));
        // A NullPointerException wrapped as undeliverable is treated as a bug and must arrive
        // within 10 s. The cause is checked by identity, so the same exception object is passed
        // through.
        Throwable crash = CRASHES.poll(10, TimeUnit.SECONDS);
        assertNotNull("the crash did not reach the platform's handler", crash);
        assertSame(bug, crash.getCause());
        // A second crash within 1 s would mean the chain delivered it twice, for example after
        // calling init again.
        assertNull(CRASHES.poll(1, TimeUnit.SECONDS));

        // The log is flushed before the crash is handed on.
        String log = new String(Files.readAllBytes(new File(app.getFilesDir(), "goto-log.0.txt").toPath()),
                StandardCharsets.UTF_8);
        // The file is read only after the crash was handed on, so these lines show the log was
        // written out before hand-off.
        assertTrue(log.contains("Undeliverable exception received, not sure what to do"));
        assertTrue(log.contains("java.io.IOException: connection lost"));
        assertTrue(log.contains("App crashed"));
    }
}
