/*
 * Rename screen for a group name. On attach it copies the existing value from its arguments, and
 * on a new value it casts the host activity to GroupRenameEnteredListener and passes the name on.
 * The base class gets the title, a 25-character limit and the hint from the overrides.
 */
package to.go.ui.groups;

import android.app.Activity;

import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import to.go.R;

@FragmentWithArgs

public class GroupNameRenameFragment extends GroupChangeValueFragment {

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws IllegalStateException if the arguments are missing or lack existingValue, so the
		// fragment must be built through GroupNameRenameFragmentBuilder.
		GroupNameRenameFragmentBuilder.injectArguments(this);
	}

	@Override
	public void onValueChanged(String name) {
		// The host activity must implement GroupRenameEnteredListener, or this cast throws
		// ClassCastException.
		GroupRenameEnteredListener listener = (GroupRenameEnteredListener)getActivity();
		listener.changeGroupName(name);
	}

	@Override
	public int getActivityTitleResId() {
		return R.string.rename_group_fragment_title;
	}

	@Override
	public int getMaxLength() {
		return 25;
	}

	@Override
	public int getTextHintResId() {
		return R.string.group_name_hint;
	}

	public interface GroupRenameEnteredListener {
		void changeGroupName(String groupName);
	}

}
