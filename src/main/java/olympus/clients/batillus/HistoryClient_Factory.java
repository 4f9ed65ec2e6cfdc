/*
 * Lets dagger build HistoryClient. The three providers are stored as given, and each get()
 * resolves all of them and passes the results, in order, to the HistoryClient constructor.
 * create() is a static route to the same constructor and resolves nothing.
 */
package olympus.clients.batillus;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;

public final class HistoryClient_Factory implements Factory<HistoryClient> {
  private final Provider<OlympusRequestService> olympusRequestServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<String> stringProvider;

  public HistoryClient_Factory(
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<String> stringProvider) {
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public HistoryClient get() {
    return new HistoryClient(
        olympusRequestServiceProvider.get(), teamProfileServiceProvider.get(), stringProvider.get());
  }

  public static HistoryClient_Factory create(
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<String> stringProvider) {
    return new HistoryClient_Factory(
        olympusRequestServiceProvider, teamProfileServiceProvider, stringProvider);
  }
}
