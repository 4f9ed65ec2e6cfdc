/*
 * Adapts ClientModule's static Apollo provider method to the injector's Factory interface. get()
 * pulls a StreamService and an AccountService from their providers and passes them to the static
 * helper. The helper calls ClientModule and throws NullPointerException if the module returns
 * null, so a null adapter fails at injection time rather than later.
 */
package to.go.talrolor.components.team.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olympus.clients.apollo.proteus.ApolloProteusClient;

import to.go.melberio.AccountService;
import to.go.melberio.StreamService;

public final class ClientModule_ProvideApolloDataProviderFactory implements Factory<ApolloProteusClient.ApolloProteusClientDataProvider> {
  private final Provider<StreamService> streamServiceProvider;
  private final Provider<AccountService> accountServiceProvider;

  public ClientModule_ProvideApolloDataProviderFactory(
      Provider<StreamService> streamServiceProvider,
      Provider<AccountService> accountServiceProvider) {  
    this.streamServiceProvider = streamServiceProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public ApolloProteusClient.ApolloProteusClientDataProvider get() {  
    // Both providers are queried on each get() and nothing is cached here, so every call returns a
    // new adapter object.
    return provideApolloDataProvider(streamServiceProvider.get(), accountServiceProvider.get());
  }

  public static ClientModule_ProvideApolloDataProviderFactory create(
      Provider<StreamService> streamServiceProvider,
      Provider<AccountService> accountServiceProvider) {  
	  // Holds no state beyond the two providers, so separate factories built from the same
	  // providers behave alike.
	  return new ClientModule_ProvideApolloDataProviderFactory(streamServiceProvider, accountServiceProvider);
  }

  public static ApolloProteusClient.ApolloProteusClientDataProvider provideApolloDataProvider(StreamService streamService, AccountService accountService) {  
    return Preconditions.checkNotNullFromProvides(ClientModule.provideApolloDataProvider(streamService, accountService));
  }
}
