package to.go.ui.groups;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

/**
 * Builds and reads the intent for GroupSetDescriptionActivity. The jid travels under the "jid"
 * extra key, which build, inject and getJid must all share.
 */
public final class GroupSetDescriptionActivityIntentBuilder
{
	private final String jid;

	/**
	 * Create builder for new {@link android.content.Intent} to {@link GroupSetDescriptionActivity}
	 */
	public GroupSetDescriptionActivityIntentBuilder(String jid)
	{
		this.jid = jid;
	}

	/**
	 * Build intent for previously specified type using the supplied context.
	 */
	public Intent build(Context context)
	{
		Intent intent = new Intent(context, GroupSetDescriptionActivity.class);
		intent.putExtra("jid", jid);
		return intent;
	}

	/**
	 * Inject arguments into the supplied Activity from the matching Intent builder
	 */
	public static void inject(Intent intent, GroupSetDescriptionActivity activity)
	{
		BaseBundle extras = intent.getExtras();
		// A missing key yields a null jid rather than an exception. If the intent has no extras at
		// all, getExtras returns null and this line throws.
		if (extras.containsKey("jid")) {
			activity.jid = (java.lang.String) extras.get("jid");
		} else {
			activity.jid = null;
		}
	}

	/**
	 * Returns current jid property from an Intent for type {@link GroupSetDescriptionActivity}
	 */
	public static String getJid(Intent intent)
	{
		BaseBundle extras = intent.getExtras();
		if (extras.containsKey("jid")) {
			return (java.lang.String) extras.get("jid");
		} else {
			return null;
		}
	}
}
