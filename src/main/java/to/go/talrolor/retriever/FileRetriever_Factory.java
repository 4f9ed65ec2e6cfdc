/*
 * Supplies FileRetriever to Dagger from providers of a TeamCyclopsClient, a TeamProfileService and
 * a Retriever of RetrievedData. get() resolves all three on each call and builds a new
 * FileRetriever through newInstance, so whether instances share those objects depends on how the
 * providers are bound. create() only stores the providers.
 */
package to.go.talrolor.retriever;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.cyclops.client.TeamCyclopsClient;

import to.go.talbenor.TeamProfileService;
import to.talk.droid.retriever.RetrievedData;
import to.talk.droid.retriever.Retriever;

public final class FileRetriever_Factory implements Factory<FileRetriever> {
  private final Provider<TeamCyclopsClient> teamCyclopsClientProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  /**
   * This provider is typed as Retriever<RetrievedData>, which matches what
   * RetrieverFactory.createFilePathRetriever returns, not the bitmap retrievers.
   */
  private final Provider<Retriever<RetrievedData>> retrieverProvider;

  public FileRetriever_Factory(Provider<TeamCyclopsClient> teamCyclopsClientProvider, Provider<TeamProfileService> teamProfileServiceProvider, Provider<Retriever<RetrievedData>> retrieverProvider) {
    this.teamCyclopsClientProvider = teamCyclopsClientProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.retrieverProvider = retrieverProvider;
  }

  @Override
  public FileRetriever get() {
    return newInstance(teamCyclopsClientProvider.get(), teamProfileServiceProvider.get(), retrieverProvider.get());
  }

  public static FileRetriever_Factory create(Provider<TeamCyclopsClient> teamCyclopsClientProvider, Provider<TeamProfileService> teamProfileServiceProvider, Provider<Retriever<RetrievedData>> retrieverProvider) {
    return new FileRetriever_Factory(teamCyclopsClientProvider, teamProfileServiceProvider, retrieverProvider);
  }

  public static FileRetriever newInstance(TeamCyclopsClient teamCyclopsClient, TeamProfileService teamProfileService, Retriever<RetrievedData> retriever) {
    return new FileRetriever(teamCyclopsClient, teamProfileService, retriever);
  }
}
