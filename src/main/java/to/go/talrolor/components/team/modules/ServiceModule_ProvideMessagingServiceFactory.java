/*
 * Hands the dependency graph a MessagingService by passing a MessagingService.Factory from its
 * provider to ServiceModule.provideMessagingService. The factory lookup and the module call both
 * happen anew on every get, and the result is checked for null.
 */
package to.go.talrolor.components.team.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.evtavia.MessagingService;

/**
 * Builds the team's MessagingService over the module's ui-events store.
 */
public final class ServiceModule_ProvideMessagingServiceFactory implements Factory<MessagingService> {
  private final ServiceModule module;

  private final Provider<MessagingService.Factory> messagingServiceFactoryProvider;

  public ServiceModule_ProvideMessagingServiceFactory(
      ServiceModule module,
      Provider<MessagingService.Factory> messagingServiceFactoryProvider) {
    this.module = module;
    this.messagingServiceFactoryProvider = messagingServiceFactoryProvider;
  }

  @Override
  public MessagingService get() {
    // The factory is fetched from its provider inside get, so the module builds from whatever the
    // provider returns at that moment.
    return provideMessagingService(module, messagingServiceFactoryProvider.get());
  }

  public static ServiceModule_ProvideMessagingServiceFactory create(
      ServiceModule module,
      Provider<MessagingService.Factory> messagingServiceFactoryProvider) {
    return new ServiceModule_ProvideMessagingServiceFactory(module, messagingServiceFactoryProvider);
  }

  public static MessagingService provideMessagingService(
      ServiceModule instance,
      MessagingService.Factory messagingServiceFactory) {
    // A null from the module throws NullPointerException here rather than reaching a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideMessagingService(messagingServiceFactory));
  }
}
