package to.go.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

/**
 * Builds the invite screen's intent and reads its extras back. The screen it was opened from is
 * required; the guid of the team user it is meant for is optional.
 */
public final class InviteActivityIntentBuilder {
    private final InviteViewModel.OpenedFrom openedFrom;
    private String userGuid;

    public InviteActivityIntentBuilder(InviteViewModel.OpenedFrom openedFrom) {
        this.openedFrom = openedFrom;
    }

    public InviteActivityIntentBuilder userGuid(String userGuid) {
        this.userGuid = userGuid;
        return this;
    }

    public Intent build(Context context) {
        Intent intent = new Intent(context, InviteActivity.class);
        // OpenedFrom is an enum and so goes in as a Serializable extra.
        intent.putExtra("openedFrom", openedFrom);
        intent.putExtra("userGuid", userGuid);
        return intent;
    }

    public static void inject(Intent intent, InviteActivity activity) {
        // getExtras returns null for an intent with no extras, so inject expects intents made by
        // build.
        BaseBundle extras = intent.getExtras();
        if (extras.containsKey("openedFrom")) {
            activity.openedFrom = (InviteViewModel.OpenedFrom) extras.get("openedFrom");
        } else {
            activity.openedFrom = null;
        }
        if (extras.containsKey("userGuid")) {
            activity.userGuid = (String) extras.get("userGuid");
        } else {
            activity.userGuid = null;
        }
    }

    public static InviteViewModel.OpenedFrom getOpenedFrom(Intent intent) {
        BaseBundle extras = intent.getExtras();
        if (extras.containsKey("openedFrom")) {
            return (InviteViewModel.OpenedFrom) extras.get("openedFrom");
        } else {
            return null;
        }
    }

    public static String getUserGuid(Intent intent) {
        BaseBundle extras = intent.getExtras();
        if (extras.containsKey("userGuid")) {
            return (String) extras.get("userGuid");
        } else {
            return null;
        }
    }
}
