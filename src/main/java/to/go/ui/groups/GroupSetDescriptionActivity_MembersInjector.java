/*
 * Fills the activity's package-private _groupService field for dependency injection. Each
 * injectMembers call takes one Producer from the stored provider and assigns it through the static
 * inject_groupService helper, which can also be called directly.
 */
package to.go.ui.groups;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.pellevio.service.GroupService;

public final class GroupSetDescriptionActivity_MembersInjector implements MembersInjector<GroupSetDescriptionActivity>
{
	private final Provider<Producer<GroupService>> _groupServiceProvider;

	public GroupSetDescriptionActivity_MembersInjector(Provider<Producer<GroupService>> groupServiceProvider)
	{
		this._groupServiceProvider = groupServiceProvider;
	}

	public static MembersInjector<GroupSetDescriptionActivity> create(Provider<Producer<GroupService>> groupServiceProvider)
	{
		return new GroupSetDescriptionActivity_MembersInjector(groupServiceProvider);
	}

	@Override
	public void injectMembers(GroupSetDescriptionActivity instance)
	{
		// A new get() is made for every injected instance, so the provider decides whether
		// instances share a producer.
		inject_groupService(instance, _groupServiceProvider.get());
	}

	public static void inject_groupService(GroupSetDescriptionActivity instance, Producer<GroupService> groupService)
	{
		instance._groupService = groupService;
	}
}
