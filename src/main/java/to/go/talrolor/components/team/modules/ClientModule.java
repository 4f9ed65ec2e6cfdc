/*
 * Supplies client objects for injection. The push client comes from RavenClient's shared
 * getInstance(), and a bodiless abstract method maps a GroupClient to IGroupClient. The Apollo
 * data provider is an adapter that reads the stream id and auth token from the two state services.
 */
package to.go.talrolor.components.team.modules;

import com.google.common.base.Optional;

import olympus.clients.apollo.proteus.ApolloProteusClient;

import to.go.melberio.AccountService;
import to.go.melberio.StreamService;
import to.go.pellevio.GroupClient;
import to.go.pellevio.IGroupClient;
import to.talk.push.RavenClient;

public abstract class ClientModule {

	public static RavenClient provideRavenClient() {
		return RavenClient.getInstance();
	}

	public abstract IGroupClient provideIGroupClient(GroupClient groupClient);

	// Delegate methods to extract stuff from state services
	public static ApolloProteusClient.ApolloProteusClientDataProvider provideApolloDataProvider(final StreamService streamService, final AccountService accountService) {
		// Each getter delegates on every call, so callers see the services' current stream id and
		// token, not values captured when the adapter was built.
		return new ApolloProteusClient.ApolloProteusClientDataProvider() {
			@Override
			public Optional<String> getStreamId() {
				return streamService.getStreamId();
			}

			@Override
			public Optional<String> getAuthToken() {
				return accountService.getAuthToken();
			}
		};
	}
}
