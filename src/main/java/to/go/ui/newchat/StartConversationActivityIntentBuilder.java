/*
 * Carries StartConversationActivity's launch arguments through Intent extras. The builder writes
 * openedFrom, argJid and argTitle under fixed keys, inject copies all three back into the
 * activity's fields, and the static getters each read one of them. The keys written in build must
 * match the keys the readers look up.
 */
package to.go.ui.newchat;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

public final class StartConversationActivityIntentBuilder {
    private final StartConversationActivity.OpenedFrom openedFrom;
    private String argJid;
    private String argTitle;

    /**
     * openedFrom is required here; jid and title are optional and are written as null extras when
     * they are not set.
     */
    public StartConversationActivityIntentBuilder(StartConversationActivity.OpenedFrom openedFrom) {
        this.openedFrom = openedFrom;
    }

    public StartConversationActivityIntentBuilder argJid(String argJid) {
        this.argJid = argJid;
        return this;
    }

    public StartConversationActivityIntentBuilder argTitle(String argTitle) {
        this.argTitle = argTitle;
        return this;
    }

    public Intent build(Context context) {
        Intent intent = new Intent(context, StartConversationActivity.class);
        // The enum goes in as a Serializable extra, which is why readers cast it back.
        intent.putExtra("openedFrom", openedFrom);
        intent.putExtra("argJid", argJid);
        intent.putExtra("argTitle", argTitle);
        return intent;
    }

    public static void inject(Intent intent, StartConversationActivity target) {
        // Expects the Intent to have extras. A missing key sets the field to null rather than
        // keeping an earlier value.
        BaseBundle extras = intent.getExtras();
        if (extras.containsKey("openedFrom")) {
            target.openedFrom = (StartConversationActivity.OpenedFrom) extras.get("openedFrom");
        } else {
            target.openedFrom = null;
        }
        if (extras.containsKey("argJid")) {
            target.argJid = (String) extras.get("argJid");
        } else {
            target.argJid = null;
        }
        if (extras.containsKey("argTitle")) {
            target.argTitle = (String) extras.get("argTitle");
        } else {
            target.argTitle = null;
        }
    }

    public static StartConversationActivity.OpenedFrom getOpenedFrom(Intent intent) {
        BaseBundle extras = intent.getExtras();
        if (extras.containsKey("openedFrom")) {
            return (StartConversationActivity.OpenedFrom) extras.get("openedFrom");
        } else {
            return null;
        }
    }

    public static String getArgJid(Intent intent) {
        BaseBundle extras = intent.getExtras();
        if (extras.containsKey("argJid")) {
            return (String) extras.get("argJid");
        } else {
            return null;
        }
    }

    public static String getArgTitle(Intent intent) {
        BaseBundle extras = intent.getExtras();
        if (extras.containsKey("argTitle")) {
            return (String) extras.get("argTitle");
        } else {
            return null;
        }
    }
}
