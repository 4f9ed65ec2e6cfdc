/*
 * Shows a titled error about a partner-domain invite, with an OK button that closes it.
 */
package to.go.ui.utils.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import to.go.R;

public class PartnerDomainInviteErrorDialog extends CustomFragmentDialog {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		setupTitle(R.string.partner_invite_error_dialog_title);
		// Outside touches are set not to cancel it, so within its layout the OK button is the way
		// to close it.
		setCancelOnTouchOutside(false);

		View view = inflater.inflate(R.layout.partner_invite_error_dialog, container, false);

		view.findViewById(R.id.partner_invite_error_dialog_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		return view;
	}
}
