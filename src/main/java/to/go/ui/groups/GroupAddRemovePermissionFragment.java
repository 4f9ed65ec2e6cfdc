/*
 * Fragment that lets the user set the add/remove privilege to MEMBER or MODERATOR. It reads the
 * current privilege from its arguments and binds a view model holding that value. A changed choice
 * goes to the host activity, which must implement AddRemovePrivilegeChangedListener.
 */
package to.go.ui.groups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;

import to.go.R;
import to.go.solrovan.GroupAddRemovePermissionFragmentBinding;
import to.go.pellevio.businessObjects.Affiliation;
import to.talk.ui.utils.BaseFragment;

public class GroupAddRemovePermissionFragment extends BaseFragment {
	/**
	 * Package-private so the builder's injectArguments can set it.
	 */
	Affiliation currentPrivilege;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Must run before the view model is built, because it fills currentPrivilege; it throws
		// IllegalStateException when the arguments are missing.
		GroupAddRemovePermissionFragmentBuilder.injectArguments(this);
		GroupAddRemovePermissionFragmentBinding binding = GroupAddRemovePermissionFragmentBinding.inflate(inflater);
		getActivity().setTitle(R.string.group_add_remove_permission_title);
		binding.setViewModel(new GroupAddRemoveChangeViewModel(currentPrivilege, getEventListener()));
		return binding.getRoot();
	}

	/**
	 * The activity is cast at click time, so a host without the interface fails only when a choice
	 * is made.
	 */
	public AddRemovePrivilegeChangedListener getEventListener() {
		return new AddRemovePrivilegeChangedListener() {
			@Override
			public void changeAddRemovePrivilege(Affiliation privilege) {
				((AddRemovePrivilegeChangedListener) getActivity()).changeAddRemovePrivilege(privilege);
			}
		};
	}

	public static class GroupAddRemoveChangeViewModel {
		public final ObservableField<Affiliation> privilege;
		private final AddRemovePrivilegeChangedListener _listener;

		public GroupAddRemoveChangeViewModel(Affiliation privilege, AddRemovePrivilegeChangedListener listener) {
			this.privilege = new ObservableField<>(privilege);
			_listener = listener;
		}

		/**
		 * A click matching the current privilege is ignored, and privilege is not updated here
		 * after a change is sent.
		 */
		public void everyOneInGroupOnClick(Object obj) {
			if (privilege.get() != Affiliation.MEMBER) {
				_listener.changeAddRemovePrivilege(Affiliation.MEMBER);
			}
		}

		public void adminsOnlyOnClick(Object obj) {
			if (privilege.get() != Affiliation.MODERATOR) {
				_listener.changeAddRemovePrivilege(Affiliation.MODERATOR);
			}
		}
	}

	public interface AddRemovePrivilegeChangedListener {
		void changeAddRemovePrivilege(Affiliation privilege);
	}
}
