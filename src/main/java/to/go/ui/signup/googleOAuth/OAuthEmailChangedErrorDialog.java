/*
 * Builds the alert shown when the signed-in email differs. Its single OK button reports
 * EMAIL_ID_CHANGED to the inherited listener through onChangeEmailIdRequested.
 */
package to.go.ui.signup.googleOAuth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import to.go.R;

public class OAuthEmailChangedErrorDialog extends OAuthErrorDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.googleoauth_signin_failed)
                .setMessage(R.string.googleoauth_email_id_changed_message)
                .setPositiveButton(R.string.googleoauth_btn_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // There is no negative button here, so every click reaches the listener
                        // through this single callback.
                        _dialogListener.onChangeEmailIdRequested(GoogleOAuthError.EMAIL_ID_CHANGED);
                    }
                })
                .setCancelable(false);
        return builder.create();
    }
}
