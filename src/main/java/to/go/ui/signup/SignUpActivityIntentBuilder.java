/*
 * Builds the intent that opens SignUpActivity with optional openedFrom and accountId extras, and
 * reads those extras back under the same keys. inject copies both onto the activity's fields,
 * setting each to null when its key is absent; the static getters do the same for one value. All
 * three readers call getExtras without a null check, so they need an intent that carries extras.
 */
package to.go.ui.signup;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

public final class SignUpActivityIntentBuilder {

  private SignUpActivity.OpenedFrom openedFrom;

  private String accountId;

  public SignUpActivityIntentBuilder openedFrom(SignUpActivity.OpenedFrom openedFrom) {
    this.openedFrom = openedFrom;
    return this;
  }

  public SignUpActivityIntentBuilder accountId(String accountId) {
    this.accountId = accountId;
    return this;
  }

  public Intent build(Context context) {
    Intent intent = new Intent(context, SignUpActivity.class);
    // Null fields are still written, so both keys always exist in a built intent; the readers then
    // find the key and the cast yields null.
    intent.putExtra("openedFrom", openedFrom);
    intent.putExtra("accountId", accountId);
    return intent;
  }

  public static void inject(Intent intent, SignUpActivity instance) {
    BaseBundle extras = intent.getExtras();
    if (extras.containsKey("openedFrom")) {
      instance.openedFrom = (SignUpActivity.OpenedFrom) extras.get("openedFrom");
    }
    else {
      instance.openedFrom = null;
    }
    if (extras.containsKey("accountId")) {
      instance.accountId = (String) extras.get("accountId");
    }
    else {
      instance.accountId = null;
    }
  }

  public static SignUpActivity.OpenedFrom getOpenedFrom(Intent intent) {
    BaseBundle extras = intent.getExtras();
    if (extras.containsKey("openedFrom")) {
      return (SignUpActivity.OpenedFrom) extras.get("openedFrom");
    }
    else {
      return null;
    }
  }

  public static String getAccountId(Intent intent) {
    BaseBundle extras = intent.getExtras();
    if (extras.containsKey("accountId")) {
      return (String) extras.get("accountId");
    }
    else {
      return null;
    }
  }
}
