/*
 * Asks the user to pick a do-not-disturb duration from a single-choice list and forwards the
 * matching numeric value to a listener. onAttach looks for the listener on the parent fragment
 * first, then on the host activity. In onCreateDialog, a tap dismisses the dialog and maps the
 * checked row to the value at the same index in a parallel integer resource array.
 */
package to.go.ui.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import to.go.R;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class DndDialog extends CustomFragmentDialog {

    private DndDurationSelectedListener _dndDurationSelectedListener;

    public interface DndDurationSelectedListener {
        void onDndDurationSelected(long duration);
    }

    private final Logger _logger = LoggerFactory.getTrimmer(DndDialog.class, "dnd-dialog");

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // When both the parent fragment and the activity implement the interface, the parent
        // fragment wins.
        if (getParentFragment() instanceof DndDurationSelectedListener) {
            _dndDurationSelectedListener = (DndDurationSelectedListener) getParentFragment();
        } else if (getActivity() instanceof DndDurationSelectedListener) {
            _dndDurationSelectedListener = (DndDurationSelectedListener) getActivity();
        } else {
            _logger.error("Unable to find DndDurationListener implementation");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final int[] dndOptionsValues = getActivity().getResources().getIntArray(R.array.dnd_options_values);
        String muteFor = getActivity().getString(R.string.dnd_dialog_title);

        return new AlertDialog.Builder(getActivity())
                .setTitle(muteFor)
                .setSingleChoiceItems(R.array.dnd_options, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Index i of dnd_options pairs with index i of dnd_options_values; e.g.
                        // tapping the third label sends dndOptionsValues[2], widened to long. A
                        // negative position means nothing is checked, and then no callback is
                        // made.
                        int checkedItem = ((AlertDialog)dialog).getListView().getCheckedItemPosition();
                        if (checkedItem >= 0) {
                            _dndDurationSelectedListener.onDndDurationSelected(dndOptionsValues[checkedItem]);
                        }
                    }

                })

                .show();

    }
}
