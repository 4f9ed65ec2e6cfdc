/*
 * Checks the periodic ack job under Robolectric from scheduling to a run. Starting the application
 * alone must leave exactly one request under SendNotificationAcksJob.TAG, with a 900-second
 * period, an unmetered network and the battery-not-low constraint. Building another
 * SendNotificationAcksJobSchedulor must not add a second request. The test then stores two
 * delivered ids through the app component's PoseidonService and runs the stored request directly
 * through JobProxy.Common. The job must report SUCCESS and still leave the unsent ids in the
 * "poseidon_store" store.
 */
package to.go.talrolor.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import to.go.renvania.PoseidonKVStore;
import to.go.renvania.PoseidonService;
import to.go.talrolor.GotoApp;

/**
 * The periodic job GotoApp schedules to tell poseidon which notifications were delivered: it runs
 * on an unmetered network with the battery not low, every AppConfig period, and the acks it sends
 * stay stored until poseidon takes them.
 */
@RunWith(RobolectricTestRunner.class)
public class SendNotificationAcksJobTest {

    @Test
    public void theJobIsScheduledOnceAndKeepsTheAcksPoseidonDidNotTake() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No scheduling call comes before this, so the one request must come from the
        // application's own start under the Robolectric runner.
        Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag(SendNotificationAcksJob.TAG);
        assertEquals(1, requests.size());
        JobRequest request = requests.iterator().next();
        assertTrue(request.isPeriodic());
        // 900 seconds is 15 minutes, the interval the stored request must carry.
        assertEquals(TimeUnit.SECONDS.toMillis(900), request.getIntervalMs());
        assertEquals(JobRequest.NetworkType.UNMETERED, request.requiredNetworkType());
        assertTrue(request.requiresBatteryNotLow());
        // A later start does not schedule it again.
        new SendNotificationAcksJobSchedulor(app);
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag(SendNotificationAcksJob.TAG).size());

        // Run as the platform's job service runs it. No poseidon answers here, so the acks stay.
        PoseidonService poseidon = GotoApp.getAppComponent().getPoseidonService();
        poseidon.markNotificationDelivered("n-1");
        poseidon.markNotificationDelivered("n-2");
        JobProxy.Common common = new JobProxy.Common(app, new JobCat("test"), request.getJobId());
        // getPendingRequest(true, false) fetches the stored request for this job id, and the job
        // must return SUCCESS even though no send reaches poseidon.
        assertEquals(Job.Result.SUCCESS, common.executeJobRequest(common.getPendingRequest(true, false), null));
        // The ids are read after a fixed wait, which gives any work the job hands to another
        // thread two seconds to settle.
        Thread.sleep(2000);
        // A new store opened on the same name reads what was persisted, not what the service holds
        // in memory, and n-1 comes before n-2 as in the markNotificationDelivered calls.
        assertEquals(Arrays.asList("n-1", "n-2"), new PoseidonKVStore(app, "poseidon_store").getMessageIds());
    }
}
