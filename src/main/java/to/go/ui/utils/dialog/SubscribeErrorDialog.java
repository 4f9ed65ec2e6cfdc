package to.go.ui.utils.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import to.go.R;

/**
 * Error dialog shown when subscribing fails; only the OK button closes it.
 */
public class SubscribeErrorDialog extends CustomFragmentDialog {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		setupTitle(R.string.subscribe_error_dialog_title);
		// Outside taps don't close it, so the user must acknowledge with OK.
		setCancelOnTouchOutside(false);

		View view = inflater.inflate(R.layout.subscribe_error_dialog, container, false);

		view.findViewById(R.id.subscribe_error_dialog_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		return view;
	}
}
