/*
 * Supplies PoseidonService objects through Dagger's Factory interface, resolving a client and an
 * Android Context from their providers on each get call.
 */
package to.go.renvania;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.renvania.client.PoseidonClient;

public final class PoseidonService_Factory implements Factory<PoseidonService> {
  private final Provider<PoseidonClient> poseidonClientProvider;

  private final Provider<Context> contextProvider;

  public PoseidonService_Factory(
      Provider<PoseidonClient> poseidonClientProvider, Provider<Context> contextProvider) {
    this.poseidonClientProvider = poseidonClientProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Both providers are read here, not inside the service, so a failure while building the client
   * or the context shows up at this call.
   */
  @Override
  public PoseidonService get() {
    return new PoseidonService(poseidonClientProvider.get(), contextProvider.get());
  }

  public static PoseidonService_Factory create(
      Provider<PoseidonClient> poseidonClientProvider, Provider<Context> contextProvider) {
    return new PoseidonService_Factory(poseidonClientProvider, contextProvider);
  }
}
