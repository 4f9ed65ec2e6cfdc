/*
 * Drives the drop-down of an AutoCompleteTextView with team metadata entries. The adapter and its
 * filter share one list: the filter keeps a private copy of the starting entries, matches typed
 * text against that copy, sorts the matches, and replaces the shared list's contents. getView and
 * getCount always read the shared list, so each filter pass changes what the drop-down shows.
 * Tapping a row copies its name into the text view and closes the drop-down.
 */
package to.go.ui.contacts;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import olympus.clients.zeus.api.response.TeamMetaData;

import to.go.R;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class ProfileDropDownListAdapter extends ArrayAdapter<TeamMetaData.MetaData> {

    private static final Logger _logger =
            LoggerFactory.getTrimmer(ProfileDropDownListAdapter.class, "sign-up");

    private final Context _context;
    /**
     * Same list object that was handed to the ArrayAdapter constructor, so the caller's list is
     * cleared and refilled by each filter pass.
     */
    private final List<TeamMetaData.MetaData> _suggestions;
    /**
     * Built from a copy of the starting entries, so later filter passes can restore entries that
     * an earlier pass removed from _suggestions.
     */
    private final SortByFrequencyFilter _filter;
    /**
     * The text field that a tapped row writes into; the filter does not use it.
     */
    private final AutoCompleteTextView _view;

    public ProfileDropDownListAdapter(final Context context, final int resource,
                                      final int textViewResourceId,
                                      final List<TeamMetaData.MetaData> objects,
                                      final AutoCompleteTextView view){
        super(context, resource, textViewResourceId, objects);
        _suggestions = objects;
        _filter = new SortByFrequencyFilter(this, new ArrayList<>(objects));
        _context = context;
        _view = view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reads from the filtered list, so position must be below the size that getCount reports
        // from that same list.
        final TeamMetaData.MetaData suggestion = _suggestions.get(position);

        // Inflates a new row only when no recycled view is offered; the ViewHolder tag saves the
        // findViewById lookup on recycled rows.
        if(convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.signup_profile_dropdown_item_view,
                    parent, false);

            convertView.setTag(new ViewHolder((TextView) convertView.findViewById(R.id.item_name)));
        }

        final TextView textView = ((ViewHolder) convertView.getTag())._textView;

        // A positive count selects the format string that takes both name and count; zero or a
        // negative count shows the name alone.
        if(suggestion.getCount() > 0) {
            final String withCount =
                    String.format(_context.getString(R.string.dropdown_item_view_with_count),
                            suggestion.getName(), String.valueOf(suggestion.getCount()));
            textView.setText(withCount);
        } else {
            final String withoutCount =
                    String.format(_context.getString(R.string.dropdown_item_view_without_count),
                            suggestion.getName());
            textView.setText(withoutCount);
        }

        // A new listener is set on every bind, so a recycled row never keeps the click target of
        // the entry it showed before.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _view.setText(suggestion.getName());
                _view.dismissDropDown();
                // Puts the cursor after the inserted name; for the name "Design" the selection
                // index is 6.
                _view.setSelection(suggestion.getName().length());
            }
        });

        return convertView;
    }

    @Override
    public int getCount() {
        return _suggestions.size();
    }

    @Override
    public Filter getFilter() {
        return _filter;
    }

    private class SortByFrequencyFilter extends Filter {

        /**
         * Private copy of the starting entries that each pass filters from; publishResults never
         * modifies it.
         */
        private final List<TeamMetaData.MetaData> _originalList;
        private final ProfileDropDownListAdapter _adapter;

        public SortByFrequencyFilter(final ProfileDropDownListAdapter adapter,
                                     final List<TeamMetaData.MetaData> originalList) {
            super();
            _adapter = adapter;
            _originalList = originalList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraints) {
            final FilterResults filterResults = new FilterResults();
            final ArrayList<TeamMetaData.MetaData> suggestionsList = new ArrayList<>(0);

            // Null or empty input shows every entry.
            if(TextUtils.isEmpty(constraints)) {
                suggestionsList.addAll(_originalList);
            } else {
                // The typed text is lowercased and trimmed, but names are only lowercased. For
                // example, " eng " becomes "eng", which matches "Engineering" but not "Senior
                // Engineer".
                final String constraintStr = constraints.toString().toLowerCase().trim();
                for(final TeamMetaData.MetaData proposal : _originalList) {
                    if(proposal.getName().toLowerCase()
                            .startsWith(constraintStr)) {
                        suggestionsList.add(proposal);
                    }
                }
            }

            // The order comes from MetaData's own compareTo, applied to the matches of both
            // branches.
            Collections.sort(suggestionsList);

            filterResults.values = suggestionsList;
            filterResults.count = suggestionsList.size();

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            _adapter._suggestions.clear();
            _adapter._suggestions.addAll((List<TeamMetaData.MetaData>) filterResults.values);
            _adapter.notifyDataSetChanged();
        }
    }

    /**
     * Caches the row's TextView in the row's tag.
     */
    private static class ViewHolder {

        public final TextView _textView;

        private ViewHolder(final TextView view) {
            _textView = view;
        }
    }
}
