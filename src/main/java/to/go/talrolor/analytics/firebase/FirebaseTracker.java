/*
 * Forwards named events with a parameter bundle to the FirebaseAnalytics instance fetched from the
 * Context at construction and reused for every event.
 */
package to.go.talrolor.analytics.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

public class FirebaseTracker
{
    private FirebaseAnalytics _firebaseAnalytics;

    @Inject
    public FirebaseTracker(final Context context)
    {
        _firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void sendEvent(final String event, Bundle bundle)
    {
        _firebaseAnalytics.logEvent(event, bundle);
    }
}
