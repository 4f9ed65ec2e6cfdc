package to.go.talrolor.components.account.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olympus.rtls.client.RTLSClient;

import to.go.talrolor.utils.RTLSStorage;

/**
 * Factory for RTLSClient: each get() resolves an RTLSStorage, and DoorModule wraps it in a new
 * RTLSClient.
 */
public final class DoorModule_ProvideRTLSClientFactory implements Factory<RTLSClient> {
  private final DoorModule module;

  private final Provider<RTLSStorage> rtlsStorageProvider;

  public DoorModule_ProvideRTLSClientFactory(
      DoorModule module, Provider<RTLSStorage> rtlsStorageProvider) {
    this.module = module;
    this.rtlsStorageProvider = rtlsStorageProvider;
  }

  @Override
  public RTLSClient get() {
    // The storage is fetched before the client is built, so a failing storage Provider ends get()
    // without creating a client.
    return provideRTLSClient(module, rtlsStorageProvider.get());
  }

  public static DoorModule_ProvideRTLSClientFactory create(
      DoorModule module, Provider<RTLSStorage> rtlsStorageProvider) {
    return new DoorModule_ProvideRTLSClientFactory(module, rtlsStorageProvider);
  }

  public static RTLSClient provideRTLSClient(DoorModule instance, RTLSStorage rtlsStorage) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideRTLSClient(rtlsStorage));
  }
}
