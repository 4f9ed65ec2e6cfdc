/*
 * Stores the existing description under "existingValue" in an argument Bundle and restores it into
 * the fragment's field. build attaches that Bundle to a new fragment or to one passed in.
 * injectArguments throws IllegalStateException when the Bundle or the key is missing.
 */
package to.go.ui.groups;

import android.os.Bundle;

public final class GroupDescriptionChangeFragmentBuilder {
	private final Bundle mArguments = new Bundle();

	public GroupDescriptionChangeFragmentBuilder(String existingValue) {
		mArguments.putString("existingValue", existingValue);
	}

	public static GroupDescriptionChangeFragment newGroupDescriptionChangeFragment(String existingValue) {
		return new GroupDescriptionChangeFragmentBuilder(existingValue).build();
	}

	public static final void injectArguments(GroupDescriptionChangeFragment target) {
		Bundle args = target.getArguments();
		if (args == null) {
			throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
		}
		if (!args.containsKey("existingValue")) {
			throw new IllegalStateException("required argument existingValue is not set");
		}
		// A null string is allowed, since the key exists and the field simply becomes null.
		target.existingValue = args.getString("existingValue");
	}

	public GroupDescriptionChangeFragment build() {
		GroupDescriptionChangeFragment fragment = new GroupDescriptionChangeFragment();
		fragment.setArguments(mArguments);
		return fragment;
	}

	/**
	 * Lets a subclass instance receive the same arguments.
	 */
	public <F extends GroupDescriptionChangeFragment> F build(F fragment) {
		fragment.setArguments(mArguments);
		return fragment;
	}
}
