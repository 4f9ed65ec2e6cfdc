package to.go.talrolor;

import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import to.go.ui.home.HomeControllerActivity;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.async.UICaller;

public class AppUtils {
    private static final Logger _logger = LoggerFactory.getTrimmer(AppUtils.class, "app-utils");

    /**
     * Runs on the UI thread since starting activities must happen there; the old activity is
     * finished after the new task starts.
     */
    public static void restartApp(final BaseActivity activity) {
        UICaller.runOnUI(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(activity, HomeControllerActivity.class);
                // Clear all activities from stack
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i);
                activity.finish();
            }
        }, _logger);
    }

    /**
     * Leaves a back stack of home then the passed intent, so Back from it returns to home instead
     * of exiting.
     */
    public static void restartAppWithIntent(final BaseActivity activity, final Intent passedInIntent) {
        UICaller.runOnUI(new Runnable() {
            @Override
            public void run() {
                // Clear stack and jump to home activity directly
                TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(activity);
                taskStackBuilder.addParentStack(HomeControllerActivity.class);

                // Forcefully add home controller activity so that the backstack is set properly from UI
                Intent intent = new Intent(activity, HomeControllerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                taskStackBuilder.addNextIntent(intent);

                // Now add passed in intent to be opened on home page
                taskStackBuilder.addNextIntent(passedInIntent);

                taskStackBuilder.startActivities();
                activity.finish();

            }
        }, _logger);
    }

    /**
     * Relaunches the activity's own intent on top of a fresh home screen.
     */
    public static void restartActivity(final BaseActivity activity) {
        restartAppWithIntent(activity, activity.getIntent());
    }
}
