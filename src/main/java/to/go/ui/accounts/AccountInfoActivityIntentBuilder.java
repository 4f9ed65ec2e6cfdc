/*
 * Builds the Intent that opens AccountInfoActivity and reads its single "accountId" extra back,
 * either into the activity's field or as a return value.
 */
package to.go.ui.accounts;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

public final class AccountInfoActivityIntentBuilder {
  private final String accountId;

  public AccountInfoActivityIntentBuilder(String accountId) {
    this.accountId = accountId;
  }

  public Intent build(Context context_) {
    Intent intent_ = new Intent(context_, AccountInfoActivity.class);
    intent_.putExtra("accountId", accountId);
    return intent_;
  }

  public static void inject(Intent intent_, AccountInfoActivity activity_) {
    BaseBundle extras_ = intent_.getExtras();
    // A missing key sets null rather than keeping an earlier value, so the field always reflects
    // the current Intent.
    if (extras_.containsKey("accountId")) {
      activity_.accountId = (java.lang.String) extras_.get("accountId");
    } else {
      activity_.accountId = null;
    }
  }

  public static java.lang.String getAccountId(Intent intent_) {
    BaseBundle extras_ = intent_.getExtras();
    if (extras_.containsKey("accountId")) {
      return (java.lang.String) extras_.get("accountId");
    } else {
      return null;
    }
  }
}
