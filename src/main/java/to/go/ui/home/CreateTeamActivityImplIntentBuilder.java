/*
 * Carries the account id between the code that starts CreateTeamActivityImpl and the activity
 * itself. build stores it under the "accountId" extra, inject copies it into the activity's field,
 * and getAccountId reads it from any intent.
 */
package to.go.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import androidx.annotation.Nullable;

/**
* Auto-generated from {@link CreateTeamActivityImpl}. Do not modify this manually.
*/
public final class CreateTeamActivityImplIntentBuilder {
	private final String accountId;

	public CreateTeamActivityImplIntentBuilder(final String accountId) {
		this.accountId = accountId;
	}

	public Intent build(final Context context) {
		final Intent intent = new Intent(context, CreateTeamActivityImpl.class);
		intent.putExtra("accountId", accountId);
		return intent;
	}

	public static void inject(Intent sourceIntent, CreateTeamActivityImpl target) {
		// The intent must carry an extras bundle, as build ensures, because extras is used without
		// a null check.
		BaseBundle extras = sourceIntent.getExtras();
		if (extras.containsKey("accountId")) {
			target.accountId = (String) extras.get("accountId");
		} else {
			target.accountId = null;
		}
	}

	@Nullable
	public static String getAccountId(Intent intent) {
		final BaseBundle extras = intent.getExtras();
		if (extras.containsKey("accountId")) {
			return (String) extras.get("accountId");
		}
		return null;
	}
}
