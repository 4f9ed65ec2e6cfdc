package to.go.ui.signup.googleOAuth;

import android.os.Bundle;

import to.go.ui.utils.dialog.CustomFragmentDialog;

/**
 * Base for OAuth error dialogs whose result goes to the target fragment.
 */
public class OAuthErrorDialog extends CustomFragmentDialog {

    protected OAuthErrorDialogListener _dialogListener;

    public interface OAuthErrorDialogListener {
        void onDialogPositiveClick(GoogleOAuthError googleOAuthError);

        /**
         * The user chose to sign in with another email instead of retrying.
         */
        void onChangeEmailIdRequested(GoogleOAuthError googleOAuthError);
    }

    // Checks and casts the target fragment to OAuthErrorDialogListener
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing target fragment leaves the listener null. A button callback would then
            // fail.
            _dialogListener = (OAuthErrorDialogListener) getTargetFragment();
        } catch (ClassCastException e) {
            // The message names the interface the caller has to implement.
            throw new ClassCastException("Calling Fragment must implement " +
                    OAuthErrorDialogListener.class.getName());
        }
    }
}
