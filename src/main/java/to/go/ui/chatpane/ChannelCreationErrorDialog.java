/*
 * Shows an alert that lists the member names that could not be added when a channel was created,
 * with an OK button that only dismisses it. onCreate reads the names from the fragment arguments
 * under "not_added_members_list"; onCreateDialog runs after that and builds the text from them.
 */
package to.go.ui.chatpane;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Iterator;

import to.go.R;

public class ChannelCreationErrorDialog extends DialogFragment {
    private ArrayList<String> _notAddedMembersList;

    public ChannelCreationErrorDialog() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, or getArguments() returns null and this throws. If the key is
        // missing the list stays null, and getFormattedErrorMessage then fails.
        this._notAddedMembersList = this.getArguments().getStringArrayList("not_added_members_list");
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(this.getResources().getString(R.string.error)).setMessage(this.getFormattedErrorMessage()).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                ChannelCreationErrorDialog.this.dismiss();
            }
        });
        return builder.create();
    }

    /**
     * Puts each name in single quotes and adds ", " between names but not after the last one, then
     * a space and the tail string. For ["Ann","Bo"] the result is "'Ann', 'Bo' <tail>". An empty
     * list gives " <tail>", with a leading space.
     */
    public String getFormattedErrorMessage() {
        StringBuilder errorMessage = new StringBuilder();
        Iterator memberIterator = this._notAddedMembersList.iterator();

        while(memberIterator.hasNext()) {
            String member = (String)memberIterator.next();
            errorMessage.append("'" + member + "'");
            if (memberIterator.hasNext()) {
                errorMessage.append(", ");
            }
        }

        errorMessage.append(" " + this.getResources().getString(R.string.channel_creation_error_tail));
        return errorMessage.toString();
    }
}
