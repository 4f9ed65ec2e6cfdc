/*
 * Dagger members injector for the chip view: it holds providers for invite analytics, the contacts
 * service producer and the app domain, and writes one value from each into the view's
 * package-private fields. The view's constructor triggers this through the team component before
 * its own setup.
 */
package to.go.selsabex;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.InviteEvents;
import to.go.zentarel.ContactsService;

public final class MultiChipsAutoCompleteTextView_MembersInjector implements MembersInjector<MultiChipsAutoCompleteTextView> {
  private final Provider<InviteEvents> _inviteEventsProvider;

  private final Provider<Producer<ContactsService>> _contactsServiceProvider;

  private final Provider<String> _appDomainProvider;

  public MultiChipsAutoCompleteTextView_MembersInjector(Provider<InviteEvents> _inviteEventsProvider, Provider<Producer<ContactsService>> _contactsServiceProvider, Provider<String> _appDomainProvider) {  
      this._inviteEventsProvider = _inviteEventsProvider;
      this._contactsServiceProvider = _contactsServiceProvider;
      this._appDomainProvider = _appDomainProvider;
  }

  @Override
  public void injectMembers(MultiChipsAutoCompleteTextView instance) {  
      inject_inviteEvents(instance, _inviteEventsProvider.get());
      inject_contactsService(instance, _contactsServiceProvider.get());
      inject_appDomain(instance, _appDomainProvider.get());
  }

  public static MembersInjector<MultiChipsAutoCompleteTextView> create(Provider<InviteEvents> _inviteEventsProvider, Provider<Producer<ContactsService>> _contactsServiceProvider, Provider<String> _appDomainProvider) {  
      return new MultiChipsAutoCompleteTextView_MembersInjector(_inviteEventsProvider, _contactsServiceProvider, _appDomainProvider);
  }

  /**
   * These static setters let a component assign a single field directly, without a provider.
   */
  public static void inject_inviteEvents(MultiChipsAutoCompleteTextView instance, InviteEvents _inviteEvents) {  
      instance._inviteEvents = _inviteEvents;
  }

  public static void inject_contactsService(MultiChipsAutoCompleteTextView instance, Producer<ContactsService> _contactsService) {  
      instance._contactsService = _contactsService;
  }

  public static void inject_appDomain(MultiChipsAutoCompleteTextView instance, String _appDomain) {  
      instance._appDomain = _appDomain;
  }
}
