/*
 * Shows a titled list of countries in a dialog and reports the tapped row's position back to the
 * fragment that opened it. The caller passes the current selection in the arguments under
 * SPINNER_ITEM_POSITION and sets itself as the target fragment. onCreate binds that target as the
 * listener. onCreateView builds the list with the preselected position and, on a tap, notifies the
 * listener before dismissing.
 */
package to.go.ui.utils.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import to.go.R;
import to.go.ui.signup.profile.CountryPickerAdapter;

public class CountryPickerDialog extends CustomFragmentDialog {

	public interface CountryPickerListener {
		void onCountryPicked(int itemPosition);
	}

	/**
	 * Argument key for the preselected row. Bundle.getInt yields 0 when the key is absent, so
	 * position 0 is then handed to the adapter.
	 */
	public static String SPINNER_ITEM_POSITION = "spinner_item_position";

	private CountryPickerListener _countryPickerListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Verify that the host implements the listener
		try {
			// A target fragment of the wrong type fails the cast here. The rethrow surfaces the
			// failure at creation, with a message naming the interface the caller must implement.
			_countryPickerListener = (CountryPickerListener) getTargetFragment();
		} catch (ClassCastException e) {
			// The calling fragment does not implement the listener, throw exception
			throw new ClassCastException("Calling fragment must implement " + CountryPickerListener.class.getName());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		int selectedItemPosition = getSelectedItemPosition();
		// Safe to call here because DialogFragment has already built its dialog before
		// onCreateView runs.
		setupTitle(getString(R.string.profile_country_picker_dialog_heading));
		setCancelOnTouchOutside(true);

		View view = inflater.inflate(R.layout.dialog_with_list_view, container, false);

		ListView listView = (ListView) view.findViewById(R.id.list_view);
		CountryPickerAdapter _countryPickerAdapter = new CountryPickerAdapter(getActivity().getLayoutInflater(), selectedItemPosition);
		listView.setAdapter(_countryPickerAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				_countryPickerListener.onCountryPicked(position);
				dismiss();
			}
		});
		return view;
	}

	private int getSelectedItemPosition() {
		return getArguments().getInt(SPINNER_ITEM_POSITION);
	}
}
