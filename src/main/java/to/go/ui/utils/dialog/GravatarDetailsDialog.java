/*
 * Dialog fragment that shows a single text field filled from its arguments and, when OK is tapped,
 * closes itself and passes the trimmed text to a listener. The listener is the target fragment
 * when one is set, otherwise the hosting activity, and either one must implement the nested
 * interface.
 */
package to.go.ui.utils.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import to.go.R;

public class GravatarDetailsDialog extends CustomFragmentDialog {

    public static final String ARG_VIEW_TITLE = "ARG_VIEW_TITLE";
    public static final String ARG_ET_VALUE = "ARG_ET_VALUE";

    private GravatarDetailsDialogListener _gravatarDetailsDialogListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the chosen host does not implement
        // GravatarDetailsDialogListener.
        if (getTargetFragment() != null) {
            _gravatarDetailsDialogListener = (GravatarDetailsDialogListener) getTargetFragment();
        } else {
            _gravatarDetailsDialogListener = (GravatarDetailsDialogListener) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupTitle(getTitle());
        setCancelOnTouchOutside(true);
        View etView = inflater.inflate(R.layout.gravatar_details_dialog, container, false);

        final EditText _editText = (EditText) etView.findViewById(R.id.et_dialog);
        _editText.setText(getEditTextValue());

        Button _okButton = (Button) etView.findViewById(R.id.button_edit_text_dialog);
        _okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read from the captured field after dismiss, and surrounding
                // whitespace is removed before the listener sees it.
                dismiss();
                String etValue = _editText.getText().toString().trim();
                _gravatarDetailsDialogListener.onGravatarDetailsDialogComplete(etValue);
            }
        });
        return etView;
    }

    /**
     * Both getters need the arguments bundle to be set; a missing title key reads as 0.
     */
    private int getTitle() {
        return getArguments().getInt(ARG_VIEW_TITLE);
    }


    private String getEditTextValue() {
        return getArguments().getString(ARG_ET_VALUE);
    }

    public interface GravatarDetailsDialogListener {
        void onGravatarDetailsDialogComplete(String inputValue);
    }
}
