/*
 * Packs the current Affiliation into a fragment argument Bundle under the key "currentPrivilege"
 * and reads it back into the fragment. build attaches the arguments to a new fragment or to one
 * passed in. injectArguments restores the field and throws IllegalStateException when the Bundle
 * or the key is absent.
 */
package to.go.ui.groups;

import android.os.Bundle;

import to.go.pellevio.businessObjects.Affiliation;

public final class GroupAddRemovePermissionFragmentBuilder {
	/**
	 * The same Bundle instance goes to every fragment this builder builds.
	 */
	private final Bundle mArguments = new Bundle();

	public GroupAddRemovePermissionFragmentBuilder(Affiliation currentPrivilege) {
		mArguments.putSerializable("currentPrivilege", currentPrivilege);
	}

	public static GroupAddRemovePermissionFragment newGroupAddRemovePermissionFragment(Affiliation currentPrivilege) {
		return new GroupAddRemovePermissionFragmentBuilder(currentPrivilege).build();
	}

	public static final void injectArguments(GroupAddRemovePermissionFragment target) {
		Bundle args = target.getArguments();
		if (args == null) {
			throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
		}
		if (!args.containsKey("currentPrivilege")) {
			throw new IllegalStateException("required argument currentPrivilege is not set");
		}
		// A stored null passes the key check and is assigned as null.
		target.currentPrivilege = (Affiliation) args.getSerializable("currentPrivilege");
	}

	public GroupAddRemovePermissionFragment build() {
		GroupAddRemovePermissionFragment fragment = new GroupAddRemovePermissionFragment();
		fragment.setArguments(mArguments);
		return fragment;
	}

	public <F extends GroupAddRemovePermissionFragment> F build(F fragment) {
		fragment.setArguments(mArguments);
		return fragment;
	}
}
