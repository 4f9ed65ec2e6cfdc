/*
 * Adapts ServiceModule.provideContactService to the injector: get() fetches the ContactsService
 * factory and asks the module for a Producer. Each get() submits a separate build task to the
 * module's shared pool, so every call starts its own ContactsService construction.
 */
package to.go.talrolor.components.team.modules;

import EldaRel.Producer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.zentarel.ContactsService;

public final class ServiceModule_ProvideContactServiceFactory implements Factory<Producer<ContactsService>> {
  private final ServiceModule module;
  private final Provider<ContactsService.Factory> contactsServiceFactoryProvider;

  public ServiceModule_ProvideContactServiceFactory(
      ServiceModule module,
      Provider<ContactsService.Factory> contactsServiceFactoryProvider) {  
    this.module = module;
    this.contactsServiceFactoryProvider = contactsServiceFactoryProvider;
  }

  @Override
  public Producer<ContactsService> get() {  
    return provideContactService(module, contactsServiceFactoryProvider.get());
  }

  public static ServiceModule_ProvideContactServiceFactory create(
      ServiceModule module,
      Provider<ContactsService.Factory> contactsServiceFactoryProvider) {  
    return new ServiceModule_ProvideContactServiceFactory(module, contactsServiceFactoryProvider);
  }

  public static Producer<ContactsService> provideContactService(ServiceModule instance,
      ContactsService.Factory contactsServiceFactory) {  
    // The non-null check applies to the Producer, not to the ContactsService it yields later
    // through its future.
    return Preconditions.checkNotNullFromProvides(instance.provideContactService(contactsServiceFactory));
  }
}
