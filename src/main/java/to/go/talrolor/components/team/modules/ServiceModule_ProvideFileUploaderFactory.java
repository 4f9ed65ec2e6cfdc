/*
 * Adapts ServiceModule.provideFileUploader to the injector. The factory holds the module and
 * providers for the uploader factory, file retriever and resource store, and get() resolves all
 * three before calling the module. The retriever and store obtained in that call are the ones the
 * upload callback captures, so they receive the remote-to-local mapping for every upload the
 * resulting uploader completes. The static helper throws NullPointerException if the module
 * returns null.
 */
package to.go.talrolor.components.team.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.talrolor.RemoteToLocalResourceStore;
import to.go.talrolor.retriever.FileRetriever;
import to.go.evtavia.FileUploader;

public final class ServiceModule_ProvideFileUploaderFactory implements Factory<FileUploader> {
  private final ServiceModule module;
  private final Provider<FileUploader.Factory> fileUploaderFactoryProvider;
  /**
   * Resolved once per get(), and the object obtained is the one the upload callback writes
   * mappings to.
   */
  private final Provider<FileRetriever> fileRetrieverProvider;
  private final Provider<RemoteToLocalResourceStore> remoteToLocalResourceStoreProvider;

  public ServiceModule_ProvideFileUploaderFactory(
      ServiceModule module,
      Provider<FileUploader.Factory> fileUploaderFactoryProvider,
      Provider<FileRetriever> fileRetrieverProvider,
      Provider<RemoteToLocalResourceStore> remoteToLocalResourceStoreProvider) {  
    this.module = module;
    this.fileUploaderFactoryProvider = fileUploaderFactoryProvider;
    this.fileRetrieverProvider = fileRetrieverProvider;
    this.remoteToLocalResourceStoreProvider = remoteToLocalResourceStoreProvider;
  }

  @Override
  public FileUploader get() {  
    // Each call builds a new uploader with its own callback, and that callback is bound to the
    // objects resolved in this call.
    return provideFileUploader(module, fileUploaderFactoryProvider.get(), fileRetrieverProvider.get(), remoteToLocalResourceStoreProvider.get());
  }

  public static ServiceModule_ProvideFileUploaderFactory create(
      ServiceModule module,
      Provider<FileUploader.Factory> fileUploaderFactoryProvider,
      Provider<FileRetriever> fileRetrieverProvider,
      Provider<RemoteToLocalResourceStore> remoteToLocalResourceStoreProvider) {  
    return new ServiceModule_ProvideFileUploaderFactory(module, fileUploaderFactoryProvider, fileRetrieverProvider, remoteToLocalResourceStoreProvider);
  }

  public static FileUploader provideFileUploader(ServiceModule instance,
      FileUploader.Factory fileUploaderFactory, FileRetriever fileRetriever, RemoteToLocalResourceStore remoteToLocalResourceStore) {  
    return Preconditions.checkNotNullFromProvides(instance.provideFileUploader(fileUploaderFactory, fileRetriever, remoteToLocalResourceStore));
  }
}
