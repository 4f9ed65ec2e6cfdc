/*
 * Decides whether to send the user to the auto-start settings screen, and records in the key-value
 * store named by APP_STORE that the screen was shown. Subclasses supply the store key and the
 * intent action. checkAndShowAutoStartAlert launches AppAutoStartActivity only while the flag is
 * unset and some activity resolves that action. autoStartActivityShown sets the flag, so it must
 * be called before the check stops launching.
 */
package to.go.ui.appAutoStart;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import to.talk.kvstore.BasicKVStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;

public abstract class AppAutoStartSettingsHelper {
  private static final String APP_STORE = "app-store";
  private static final Logger _logger = LoggerFactory.getTrimmer(AppAutoStartSettingsHelper.class, "auto-start");

  private final Context _applicationContext;
  private final BasicKVStore _kvStore;

  public AppAutoStartSettingsHelper(Context context) {
    _applicationContext = context;
    _kvStore = new BasicKVStore(context, null, APP_STORE);
  }

  public void checkAndShowAutoStartAlert(BaseActivity baseActivity) {
    if (!_kvStore.getBoolean(getAlertShownKey()) && isAutoStartActivityPresent()) {
      _logger.debug("Showing enable app autostart alert");
      // The automatic path passes false for showAlert.
      launchAppAutoStartActivity(baseActivity, false);
    } else {
      _logger.debug("Not showing enable app autostart alert");
    }
  }

  public void launchAppAutoStartActivity(BaseActivity baseActivity, Boolean showAlert) {
    Intent autoStartIntent = AppAutoStartActivity.Companion.getIntent(baseActivity, showAlert);
    baseActivity.startActivity(autoStartIntent);
  }

  public void autoStartActivityShown() {
    _kvStore.putBoolean(getAlertShownKey(), true);
  }

  private boolean isAutoStartActivityPresent() {
    Intent intent = new Intent(getIntentAction());
    List<ResolveInfo> activities =
        _applicationContext.getPackageManager().queryIntentActivities(intent, 0);
    // An empty result means no activity handles the action, so nothing is launched.
    return activities.size() > 0;
  }

  protected abstract String getAlertShownKey();
  protected abstract String getIntentAction();
}
