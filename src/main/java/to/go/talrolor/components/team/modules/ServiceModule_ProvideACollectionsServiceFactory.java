/*
 * Wraps ServiceModule.provideACollectionsService as an injector Factory, holding the module plus
 * providers for the collection config, HTTP client and namespace prefix. get() resolves all three
 * providers on every call and forwards them, with the module, to the static helper. That helper
 * calls the module method and throws NullPointerException on a null result. The module opens a new
 * collections store per call and nothing here caches, so each get() yields a newly built service.
 */
package to.go.talrolor.components.team.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import to.go.elrivik.collections.ACollectionsService;
import to.go.elrivik.collections.config.CollectionServiceConfig;

public final class ServiceModule_ProvideACollectionsServiceFactory implements Factory<ACollectionsService> {
  private final ServiceModule module;
  private final Provider<CollectionServiceConfig> collectionServiceConfigProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  /**
   * Supplies the prefix for the collections store, which need not match the prefix given to the
   * ServiceModule constructor.
   */
  private final Provider<String> namespacePrefixProvider;

  public ServiceModule_ProvideACollectionsServiceFactory(
      ServiceModule module,
      Provider<CollectionServiceConfig> collectionServiceConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> namespacePrefixProvider) {  
    this.module = module;
    this.collectionServiceConfigProvider = collectionServiceConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.namespacePrefixProvider = namespacePrefixProvider;
  }

  @Override
  public ACollectionsService get() {  
    // All three dependencies are fetched fresh for this one build and are not kept by the factory.
    return provideACollectionsService(module, collectionServiceConfigProvider.get(), okHttpClientProvider.get(), namespacePrefixProvider.get());
  }

  public static ServiceModule_ProvideACollectionsServiceFactory create(
      ServiceModule module,
      Provider<CollectionServiceConfig> collectionServiceConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> namespacePrefixProvider) {  
    return new ServiceModule_ProvideACollectionsServiceFactory(module, collectionServiceConfigProvider, okHttpClientProvider, namespacePrefixProvider);
  }

  public static ACollectionsService provideACollectionsService(ServiceModule instance,
      CollectionServiceConfig collectionServiceConfig, OkHttpClient okHttpClient, String namespacePrefix) {  
    return Preconditions.checkNotNullFromProvides(instance.provideACollectionsService(collectionServiceConfig, okHttpClient, namespacePrefix));
  }
}
