/*
 * Base for the app's fragment dialogs: it applies the shared dialog style on creation and offers
 * helpers that set the dialog's title, title colour and outside-touch behaviour. The helpers call
 * getDialog(), so subclasses use them from onCreateView or later, once the dialog exists.
 */
package to.go.ui.utils.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import to.go.R;

@SuppressWarnings("WeakerAccess")
public class CustomFragmentDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before DialogFragment builds the dialog, or the style is not
        // applied.
        setStyle(STYLE_NORMAL, R.style.dialogStyle);
    }

    protected void setupTitle(int titleResId) {
        getDialog().setTitle(titleResId);
        setupTitleColor();
    }

    protected void setupTitle(CharSequence title) {
        getDialog().setTitle(title);
        setupTitleColor();
    }

    protected void removeTitle() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected void setCancelOnTouchOutside(boolean cancel) {
        getDialog().setCanceledOnTouchOutside(cancel);
    }

    private void setupTitleColor() {

        getDialog().getWindow().setTitleColor(getActivity().getResources().getColor(R.color.app_theme));
        // Looks up the framework's title divider by name; the lookup finds no view when the
        // platform has none, hence the null check.
        int dividerId = getResources().getIdentifier("titleDivider", "id", "android");
        View divider = getDialog().getWindow().getDecorView().findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(getActivity().getResources().getColor(R.color.app_theme));
        }
    }
}
