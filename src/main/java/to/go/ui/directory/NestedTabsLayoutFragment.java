/*
 * Shows three directory tabs whose content is built lazily: a ViewStub is inflated and the open
 * group, group and contact list fragments added only once the fragment becomes visible, or already
 * on view creation if app init is done and it is visible or has child fragments. populateFragments
 * sets hasInflated to stop repeat calls from setUserVisibleHint; onCreateView and onDetach clear
 * it so a new view can populate again.
 */
package to.go.ui.directory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.solrovan.DirectoryNestedTabsLayoutBinding;
import to.go.solrovan.DirectoryNestedTabsStubBinding;
import to.go.ui.contacts.ContactsFragment;
import to.go.ui.groups.list.GroupListFragment;
import to.go.ui.groups.list.OpenGroupListFragment;
import to.talk.ui.utils.BaseFragment;

public class NestedTabsLayoutFragment extends BaseFragment
{
	/**
	 * Binding for the stub layout; null until onCreateView first runs.
	 */
	DirectoryNestedTabsStubBinding _directoryNestedTabsStubBinding;
	/**
	 * True once populateFragments has run for the current view.
	 */
	private boolean hasInflated = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		_directoryNestedTabsStubBinding =
				DataBindingUtil.inflate(inflater, R.layout.directory_nested_tabs_stub, container, false);
		// A freshly inflated stub layout has no content yet, so population must be allowed again.
		hasInflated = false;

		// Covers the case where the fragment is already visible when its view is created, and a view
		// re-created after a detach, whose kept child lists need their containers back at once.
		if (GotoApp.isAppInitComplete() && _directoryNestedTabsStubBinding.nestedTabsStub != null && !hasInflated
				&& (getUserVisibleHint() || !getChildFragmentManager().getFragments().isEmpty()))
		{
			populateFragments();
		}
		return _directoryNestedTabsStubBinding.getRoot();
	}

	/*
	 *  Called on a fragment when its visibility changes.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// Visibility hints can arrive before onCreateView, so the binding and stub are checked
		// first.
		if (isVisibleToUser && _directoryNestedTabsStubBinding != null && _directoryNestedTabsStubBinding.nestedTabsStub != null && !hasInflated)
		{
			populateFragments();
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		hasInflated = false;
	}

	private void populateFragments()
	{
		// A ViewStub can only be inflated once, hence the isInflated check; hasInflated is set
		// either way.
		if (_directoryNestedTabsStubBinding != null && !_directoryNestedTabsStubBinding.nestedTabsStub.isInflated())
		{
			DirectoryNestedTabsLayoutBinding _directoryNestedTabsLayoutBinding =
					DataBindingUtil.bind(_directoryNestedTabsStubBinding.nestedTabsStub.getViewStub().inflate());
			_directoryNestedTabsLayoutBinding.setViewModel(new NestedTabsViewModel());

			GroupListFragment groupListFragment = new GroupListFragment();
			ContactsFragment contactsFragment = new ContactsFragment();
			OpenGroupListFragment openGroupListFragment = new OpenGroupListFragment();

			// replace clears any fragment already in each container, such as one kept after a
			// detach; commitAllowingStateLoss lets the commit run after state is saved, though it
			// may then be lost on restore.
			getChildFragmentManager()
					.beginTransaction()
					.replace(R.id.nested_open_groups_tab_container, openGroupListFragment, null)
					.replace(R.id.nested_groups_tab_container, groupListFragment, null)
					.replace(R.id.nested_contacts_tab_container, contactsFragment, null)
					.commitAllowingStateLoss();

			View inflateProgressbar = _directoryNestedTabsStubBinding.inflateProgressbar;
			// Layouts without the progress bar leave this binding field null.
			if (inflateProgressbar != null)
			{
				inflateProgressbar.setVisibility(View.GONE);
			}
		}
		hasInflated = true;
	}
}
