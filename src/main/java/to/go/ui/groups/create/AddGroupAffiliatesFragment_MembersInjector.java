/*
 * Fills AddGroupAffiliatesFragment's package-private service fields for dependency injection. The
 * fragment receives the contacts service wrapped in a Producer and the invite intent manager
 * directly. Each injectMembers call takes one value from each stored provider and assigns it
 * through a static helper; the helpers can also be called on their own.
 */
package to.go.ui.groups.create;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.zentarel.ContactsService;
import to.go.ui.invite.InviteIntentManager;

public final class AddGroupAffiliatesFragment_MembersInjector implements MembersInjector<AddGroupAffiliatesFragment>
{
	/**
	 * Supplies the Producer that the fragment later uses for cached contact lookups after an email
	 * invite.
	 */
	private final Provider<Producer<ContactsService>> _contactsServiceProvider;
	/**
	 * Supplies the manager the fragment uses to handle invite clicks from the chip field.
	 */
	private final Provider<InviteIntentManager> _inviteIntentManagerProvider;

	public AddGroupAffiliatesFragment_MembersInjector(Provider<Producer<ContactsService>> contactsServiceProvider,
			Provider<InviteIntentManager> inviteIntentManagerProvider)
	{
		this._contactsServiceProvider = contactsServiceProvider;
		this._inviteIntentManagerProvider = inviteIntentManagerProvider;
	}

	/**
	 * Static factory equal to calling the constructor with the same two providers.
	 */
	public static MembersInjector<AddGroupAffiliatesFragment> create(Provider<Producer<ContactsService>> contactsServiceProvider,
			Provider<InviteIntentManager> inviteIntentManagerProvider)
	{
		return new AddGroupAffiliatesFragment_MembersInjector(contactsServiceProvider, inviteIntentManagerProvider);
	}

	@Override
	public void injectMembers(AddGroupAffiliatesFragment instance)
	{
		// The two assignments are independent, so their order does not matter; both fields are set
		// before injectMembers returns.
		inject_contactsService(instance, _contactsServiceProvider.get());
		inject_inviteIntentManager(instance, _inviteIntentManagerProvider.get());
	}

	public static void inject_contactsService(AddGroupAffiliatesFragment instance, Producer<ContactsService> contactsService)
	{
		instance._contactsService = contactsService;
	}

	public static void inject_inviteIntentManager(AddGroupAffiliatesFragment instance, InviteIntentManager inviteIntentManager)
	{
		instance._inviteIntentManager = inviteIntentManager;
	}
}
