/*
 * Dagger factory for ChatStateManager. get() pulls an ApolloClient and a TransportService from the
 * providers and passes them to the constructor, so each call builds a new manager that registers
 * its own chat-state listener. create wraps the providers, and newInstance builds directly from
 * ready instances.
 */
package to.go.beltarel;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.apollo.ApolloClient;

import to.go.dorsarex.TransportService;

public final class ChatStateManager_Factory implements Factory<ChatStateManager> {
  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<TransportService> transportServiceProvider;

  public ChatStateManager_Factory(
      Provider<ApolloClient> apolloClientProvider,
      Provider<TransportService> transportServiceProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.transportServiceProvider = transportServiceProvider;
  }

  @Override
  public ChatStateManager get() {
    return newInstance(apolloClientProvider.get(), transportServiceProvider.get());
  }

  public static ChatStateManager_Factory create(
      Provider<ApolloClient> apolloClientProvider,
      Provider<TransportService> transportServiceProvider) {
    return new ChatStateManager_Factory(apolloClientProvider, transportServiceProvider);
  }

  public static ChatStateManager newInstance(ApolloClient apolloClient,
      TransportService transportService) {
    return new ChatStateManager(apolloClient, transportService);
  }
}
