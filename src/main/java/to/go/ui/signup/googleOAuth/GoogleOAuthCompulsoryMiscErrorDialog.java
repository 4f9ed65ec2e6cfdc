/*
 * Builds the alert shown when Google sign-in fails with a miscellaneous error, offering Retry and
 * OK. Both buttons report MISC_ERROR to the listener inherited from OAuthErrorDialog, which then
 * decides what follows.
 */
package to.go.ui.signup.googleOAuth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import to.go.R;

public class GoogleOAuthCompulsoryMiscErrorDialog extends OAuthErrorDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.googleoauth_signin_failed)
                .setMessage(R.string.googleoauth_misc_error_message)
                .setPositiveButton(R.string.googleoauth_btn_retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Retry goes to onDialogPositiveClick. _dialogListener is read at click
                        // time, so it must be set by then or the click throws a
                        // NullPointerException.
                        _dialogListener.onDialogPositiveClick(GoogleOAuthError.MISC_ERROR);
                    }
                })
                .setNegativeButton(R.string.googleoauth_btn_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // OK does not just close the dialog. It calls onChangeEmailIdRequested,
                        // the same callback the email-changed dialog uses for its single button.
                        _dialogListener.onChangeEmailIdRequested(GoogleOAuthError.MISC_ERROR);
                    }
                });
        return builder.create();
    }
}
