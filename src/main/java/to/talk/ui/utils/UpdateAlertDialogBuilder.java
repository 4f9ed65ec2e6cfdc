/*
 * Builds AlertDialogs that ask the user to update the app. Both variants share one base builder
 * that sets the title and an update button. The cancellable variant adds a back button, and the
 * forced variant has none. The update button opens the Play Store page for the app's own package
 * name and uses the web page when no store app can handle it.
 */
package to.talk.ui.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class UpdateAlertDialogBuilder {

  Logger _logger = LoggerFactory.getTrimmer(getClass().getName());
  private final Context _context;
  private String _packageName;

  public UpdateAlertDialogBuilder(Context context) {
    _context = context;
    // The package name is read once here, and the update button uses it later to build the store
    // URL.
    _packageName = context.getPackageName();
  }

  /**
   * Create an update dialog which gives the user the option to either update or go back to the app.
   */
  public Dialog createCancellableUpdateDialog() {
    AlertDialog.Builder dialogBuilder = getCancellableUpdateDialogBuilder();
    return dialogBuilder.create();
  }

  private AlertDialog.Builder getCancellableUpdateDialogBuilder() {
    AlertDialog.Builder builder = getUpdateDialogBuilder();
    // Because the dialog is not cancelable, Back and touches outside it do not close it. Only the
    // two buttons dismiss it.
    builder.setCancelable(false)
        .setMessage(R.string.update_alert_dialog_message_cancellable)
        .setNegativeButton(R.string.update_alert_dialog_negative_button, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
    return builder;
  }

  /**
   * Create an update dialog which gives the user the option to either update or go back to the app.
   */
  public Dialog createCancellableUpdateDialog(String message) {
    AlertDialog.Builder dialogBuilder = getCancellableUpdateDialogBuilder();
    // This later setMessage replaces the resource message set by
    // getCancellableUpdateDialogBuilder, so the custom text is the one shown.
    return dialogBuilder.setMessage(message).create();
  }

  /**
   * Create an update dialog. The user is not allowed to use the app until they update.
   */
  public Dialog createForcedUpdateDialog() {
    AlertDialog.Builder builder = getUpdateDialogBuilder();
    // With no negative button and setCancelable(false), the update button is the only way to close
    // this dialog.
    builder.setCancelable(false)
        .setMessage(R.string.update_alert_dialog_message_forced);
    return builder.create();
  }

  private AlertDialog.Builder getUpdateDialogBuilder() {
    AlertDialog.Builder builder = new AlertDialog.Builder(_context);
    builder.setTitle(R.string.update_alert_dialog_title)
        .setPositiveButton(R.string.update_alert_dialog_positive_button, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The store opens before the dialog is dismissed, so the dialog closes after the
            // update page has been requested.
            openPlayStoreOrBrowserForUpdate(_context, _packageName);
            dialog.dismiss();
          }
        });
    return builder;
  }

  public static void openPlayStoreOrBrowserForUpdate(Context context, String packageName) {
    try {
      // The market: scheme needs an installed app that handles it. If none exists, an
      // ActivityNotFoundException leads to the https store page instead.
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    } catch (ActivityNotFoundException anfe) {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
  }
}
