/*
 * Runs under Robolectric with a plain Application so that Android classes are available, and
 * checks that a task scheduled with zero delay has run by the time its future's get returns.
 */
package to.talk.utils.threading;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Work posted through LoopingScheduler (behind ExecutorUtils.onLooperThread): the returned future completes
 * once the work has run, so callers can wait on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoopingSchedulerTest {

    @Test
    public void futureCompletesAfterTheRun() throws Exception {
        LoopingScheduler scheduler = new LoopingScheduler("looper-test");

        AtomicBoolean ran = new AtomicBoolean();
        ScheduledFuture<?> future = scheduler.schedule(() -> ran.set(true), 0, TimeUnit.MILLISECONDS);
        // This is a bounded wait: if the future never completes, get throws TimeoutException after
        // five seconds and the test fails instead of hanging.
        future.get(5, TimeUnit.SECONDS);
        assertTrue(ran.get());
        // A done future together with ran being true shows that completion comes after the task
        // body, not before it.
        assertTrue(future.isDone());
    }
}
