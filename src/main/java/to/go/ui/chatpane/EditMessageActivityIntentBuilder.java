/*
 * Carries a message's jid string and sid to EditMessageActivity through Intent extras: build packs
 * both values under the keys "_jidString" and "_sid", and the static inject and getter methods
 * read them back on the receiving side. The writer and the readers share these key strings.
 * Renaming a key on only one side would make the readers return null.
 */
package to.go.ui.chatpane;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

public final class EditMessageActivityIntentBuilder {
    private final String _jidString;
    private final String _sid;

    public EditMessageActivityIntentBuilder(String _jidString, String _sid) {
        this._jidString = _jidString;
        this._sid = _sid;
    }

    public Intent build(Context context) {
        Intent intent = new Intent(context, EditMessageActivity.class);

        intent.putExtra("_jidString", _jidString);
        intent.putExtra("_sid", _sid);

        return intent;
    }

    public static void inject(Intent intent, EditMessageActivity target) {
        BaseBundle extras = intent.getExtras();
        // A missing key sets the field to null instead of leaving its earlier value in place.
        if (extras.containsKey("_jidString")) {
            target._jidString = (String) extras.get("_jidString");
        } else {
            target._jidString = null;
        }
        if (extras.containsKey("_sid")) {
            target._sid = (String) extras.get("_sid");
        } else {
            target._sid = null;
        }
    }

    public static String get_jidString(Intent intent) {
        BaseBundle extras = intent.getExtras();
        if (extras.containsKey("_jidString")) {
            return (String) extras.get("_jidString");
        }
        return null;
    }

    public static String get_sid(Intent intent) {
        BaseBundle extras = intent.getExtras();
        if (extras.containsKey("_sid")) {
            return (String) extras.get("_sid");
        }
        return null;
    }

}
