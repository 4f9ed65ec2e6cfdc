/*
 * Builds a plain explicit Intent for CreateChannelWebViewActivity with no extras; inject() reads
 * the intent's extras but assigns nothing to the activity.
 */
package to.go.talrolor.channels;

import android.content.Context;
import android.content.Intent;

public final class CreateChannelWebViewActivityIntentBuilder {
    @SuppressWarnings("UnusedParameters")
    public static void inject(Intent intent, CreateChannelWebViewActivity instance) {
        intent.getExtras();
    }

    public Intent build(Context context) {
        Intent intent = new Intent(context, CreateChannelWebViewActivity.class);
        return intent;
    }
}
