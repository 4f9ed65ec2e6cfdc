/*
 * Backs a list of countries shown for picking a calling code. The constructor reads the sorted
 * name and code lists from CountryData once. getCount, getItem and getView all index into those
 * lists by the same position, and getItemId returns that position. getView reuses row views by
 * keeping each row's TextView in the view tag.
 */
package to.go.ui.signup.profile;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import to.go.R;
import to.go.talrolor.utils.CountryData;

/**
 * Rows of the country picker: each country's name with its calling code, in the same order as the
 * profile screen's country code spinner, so a picked position selects the same country there. The
 * row already selected is shown in bold.
 */
public class CountryPickerAdapter extends BaseAdapter {
  private final LayoutInflater _layoutInflater;
  private final int _selectedItemPosition;
  private final List<String> _countryNames;
  private final List<String> _countryCodes;

  /**
   * selectedItemPosition is fixed for the adapter's life; a value outside 0 to count minus 1, such
   * as -1, leaves every row in normal weight.
   */
  public CountryPickerAdapter(LayoutInflater layoutInflater, int selectedItemPosition) {
    _layoutInflater = layoutInflater;
    _selectedItemPosition = selectedItemPosition;
    CountryData countryData = new CountryData();
    _countryNames = countryData.getSortedCountryList();
    _countryCodes = countryData.getSortedCountryCodes();
  }

  @Override
  public int getCount() {
    return _countryNames.size();
  }

  @Override
  public String getItem(int position) {
    return _countryNames.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = _layoutInflater.inflate(R.layout.signup_profile_dropdown_item_view, parent, false);
      // The tag holds the TextView so recycled rows skip findViewById; convertView must come from
      // this adapter, because the cast below relies on that tag.
      convertView.setTag(convertView.findViewById(R.id.item_name));
    }
    TextView textView = (TextView) convertView.getTag();
    // Names and codes must be the same length and order; a name N with code C shows as "N (C)".
    textView.setText(_countryNames.get(position) + " (" + _countryCodes.get(position) + ")");
    // The typeface is set on every bind, so a recycled row that was bold turns normal again.
    textView.setTypeface(null, position == _selectedItemPosition ? Typeface.BOLD : Typeface.NORMAL);
    return convertView;
  }
}
