// Stand-in for androidx.core.app.SafeJobIntentService (not in any served androidx.core): a
// JobIntentService that survives the SecurityException some devices throw when a finished job's work
// is dequeued or completed; the work is then dropped instead of crashing the process.
package androidx.core.app;

import android.content.Intent;
import android.util.Log;

public abstract class SafeJobIntentService extends JobIntentService {
    private static final String TAG = "SafeJobIntentService";

    @Override
    GenericWorkItem dequeueWork() {
        final GenericWorkItem work;
        try {
            work = super.dequeueWork();
        } catch (SecurityException e) {
            Log.w(TAG, "dequeueWork failed", e);
            return null;
        }
        if (work == null) {
            return null;
        }
        return new GenericWorkItem() {
            @Override
            public Intent getIntent() {
                return work.getIntent();
            }

            @Override
            public void complete() {
                try {
                    work.complete();
                } catch (SecurityException e) {
                    Log.w(TAG, "complete failed", e);
                }
            }
        };
    }
}
