/*
 * Adapts a list of GroupMemberItem view models to data-bound rows for a ListView. setMembersList
 * replaces the whole list and notifies the view. getView reuses a recycled row's binding when
 * there is one and binds the item at that position.
 */
package to.go.ui.groups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import to.go.solrovan.GroupAffiliateItemViewBinding;
import to.go.ui.groups.viewModels.GroupMemberItem;

/**
 * Member rows of the group info list. Each row is a GroupAffiliateItemViewBinding root, so the
 * fragment's context menu can read the row's GroupMemberItem back from the view.
 */
class GroupMemberAdapter extends BaseAdapter {
	private final Context _context;
	/**
	 * Starts empty, so the list shows no rows before the first setMembersList call.
	 */
	private List<GroupMemberItem> _members = new ArrayList<>();

	GroupMemberAdapter(Context context) {
		_context = context;
	}

	/**
	 * Replaces the shown rows with the given list, in its order.
	 */
	public void setMembersList(List<GroupMemberItem> members) {
		// Stores the given list itself rather than a copy. The list must not be null, since
		// getCount reads its size.
		_members = members;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return _members.size();
	}

	@Override
	public GroupMemberItem getItem(int position) {
		return _members.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay with a member across setMembersList calls.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupAffiliateItemViewBinding binding;
		if (convertView == null) {
			binding = GroupAffiliateItemViewBinding.inflate(LayoutInflater.from(_context), parent, false);
		} else {
			// A recycled row was created by the binding's inflate above, so getBinding finds its
			// binding.
			binding = DataBindingUtil.getBinding(convertView);
		}
		binding.setViewModel(getItem(position));
		// Bound now, so a recycled row never shows the previous member for a frame.
		binding.executePendingBindings();
		return binding.getRoot();
	}
}
