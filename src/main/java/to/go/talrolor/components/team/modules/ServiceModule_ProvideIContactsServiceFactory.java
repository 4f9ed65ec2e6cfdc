/*
 * Derives the interface-typed contacts producer: get() resolves a Producer<ContactsService>, and
 * the module wraps its future with an identity transform. The resulting producer completes only
 * after the concrete one does and yields the same object, typed as IContactsService.
 */
package to.go.talrolor.components.team.modules;

import EldaRel.Producer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.zentarel.ContactsService;
import to.go.zentarel.IContactsService;

public final class ServiceModule_ProvideIContactsServiceFactory implements Factory<Producer<IContactsService>> {
  private final ServiceModule module;
  private final Provider<Producer<ContactsService>> contactsServiceProducerProvider;

  public ServiceModule_ProvideIContactsServiceFactory(
      ServiceModule module,
      Provider<Producer<ContactsService>> contactsServiceProducerProvider) {  
    this.module = module;
    this.contactsServiceProducerProvider = contactsServiceProducerProvider;
  }

  @Override
  public Producer<IContactsService> get() {  
    // The concrete producer is fetched on each call, so each get() wraps whichever Producer that
    // provider returns at that moment.
    return provideIContactsService(module, contactsServiceProducerProvider.get());
  }

  public static ServiceModule_ProvideIContactsServiceFactory create(
      ServiceModule module,
      Provider<Producer<ContactsService>> contactsServiceProducerProvider) {  
    return new ServiceModule_ProvideIContactsServiceFactory(module, contactsServiceProducerProvider);
  }

  public static Producer<IContactsService> provideIContactsService(ServiceModule instance,
      Producer<ContactsService> contactsService) {  
    // Only a null Producer is rejected here; whether the contacts service was actually built is
    // known only once the future completes.
    return Preconditions.checkNotNullFromProvides(instance.provideIContactsService(contactsService));
  }
}
