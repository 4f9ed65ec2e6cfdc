/*
 * Builds the generic Google sign-in failure alert: retry reports MISC_ERROR to the listener that
 * the parent dialog class takes from the target fragment, and cancel only dismisses the dialog.
 */
package to.go.ui.signup.googleOAuth;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import to.go.R;

public class OAuthMiscErrorDialog extends OAuthErrorDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.googleoauth_signin_failed)
                .setMessage(R.string.googleoauth_misc_error_message)
                .setPositiveButton(R.string.googleoauth_btn_retry,
                        (dialog, which) -> _dialogListener
                                .onDialogPositiveClick(GoogleOAuthError.MISC_ERROR))
                .setNegativeButton(R.string.googleoauth_btn_cancel, (dialog, which) -> dismiss());
        return builder.create();
    }
}
