/*
 * Description editor built on GroupChangeValueFragment. It restores existingValue from its
 * arguments on attach, sets a max length of 140 and hands the result to the host activity as a
 * GroupDescriptionChangedListener.
 */
package to.go.ui.groups;

import android.app.Activity;

import to.go.R;

public class GroupDescriptionChangeFragment extends GroupChangeValueFragment {
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Runs after super.onAttach and before onCreate, which builds the view model from
		// existingValue.
		GroupDescriptionChangeFragmentBuilder.injectArguments(this);
	}

	@Override
	public void onValueChanged(String value) {
		// Throws ClassCastException if the host activity does not implement the listener.
		final GroupDescriptionChangedListener listener = (GroupDescriptionChangedListener) getActivity();
		listener.changeGroupDescription(value);
	}

	@Override
	public int getActivityTitleResId() {
		return R.string.group_info_description_change_title;
	}

	@Override
	public int getTextHintResId() {
		return R.string.group_info_description_hint;
	}

	@Override
	public int getMaxLength() {
		return 140;
	}

	public interface GroupDescriptionChangedListener {
		void changeGroupDescription(String description);
	}
}
