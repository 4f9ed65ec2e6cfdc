/*
 * Hands the dependency graph a StickerService by passing a StickerService.Factory and the
 * namespace prefix, each from its own provider, to ServiceModule.provideStickerService. Both
 * lookups and the module call happen anew on every get.
 */
package to.go.talrolor.components.team.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.elrivik.StickerService;

/**
 * Builds the team's StickerService over a stickers store under the prefix.
 */
public final class ServiceModule_ProvideStickerServiceFactory implements Factory<StickerService> {
  private final ServiceModule module;

  private final Provider<StickerService.Factory> stickerServiceFactoryProvider;

  private final Provider<String> namespacePrefixProvider;

  public ServiceModule_ProvideStickerServiceFactory(
      ServiceModule module,
      Provider<StickerService.Factory> stickerServiceFactoryProvider,
      Provider<String> namespacePrefixProvider) {
    this.module = module;
    this.stickerServiceFactoryProvider = stickerServiceFactoryProvider;
    this.namespacePrefixProvider = namespacePrefixProvider;
  }

  @Override
  public StickerService get() {
    // The factory and the prefix are both fetched on each get and passed to the module in that
    // order, so a change in either provider shows up in the next service built.
    return provideStickerService(module, stickerServiceFactoryProvider.get(), namespacePrefixProvider.get());
  }

  public static ServiceModule_ProvideStickerServiceFactory create(
      ServiceModule module,
      Provider<StickerService.Factory> stickerServiceFactoryProvider,
      Provider<String> namespacePrefixProvider) {
    return new ServiceModule_ProvideStickerServiceFactory(module, stickerServiceFactoryProvider, namespacePrefixProvider);
  }

  public static StickerService provideStickerService(
      ServiceModule instance,
      StickerService.Factory stickerServiceFactory,
      String namespacePrefix) {
    // A null from the module throws NullPointerException here, so consumers never receive a null
    // StickerService.
    return Preconditions.checkNotNullFromProvides(instance.provideStickerService(stickerServiceFactory, namespacePrefix));
  }
}
