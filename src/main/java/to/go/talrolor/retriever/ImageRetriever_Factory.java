/*
 * Dependency-injection factory for ImageRetriever. It holds providers for the team client, the
 * team profile service and the generic retriever. On every get call it resolves each provider and
 * hands the results to the constructor. It matches the chat image factory except that it has no
 * responsiveness tracker.
 */
package to.go.talrolor.retriever;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.cyclops.client.TeamCyclopsClient;

import to.go.talbenor.TeamProfileService;
import to.talk.droid.retriever.RetrievedData;
import to.talk.droid.retriever.Retriever;

public final class ImageRetriever_Factory implements Factory<ImageRetriever> {
  private final Provider<TeamCyclopsClient> teamCyclopsClientProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<Retriever<RetrievedData>> retrieverProvider;

  public ImageRetriever_Factory(
      Provider<TeamCyclopsClient> teamCyclopsClientProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Retriever<RetrievedData>> retrieverProvider) {
    this.teamCyclopsClientProvider = teamCyclopsClientProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.retrieverProvider = retrieverProvider;
  }

  @Override
  public ImageRetriever get() {
    // Provider order here must match the constructor's parameter order. Each call yields a new
    // ImageRetriever.
    return new ImageRetriever(
        teamCyclopsClientProvider.get(),
        teamProfileServiceProvider.get(),
        retrieverProvider.get());
  }

  public static ImageRetriever_Factory create(
      Provider<TeamCyclopsClient> teamCyclopsClientProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Retriever<RetrievedData>> retrieverProvider) {
    return new ImageRetriever_Factory(
        teamCyclopsClientProvider, teamProfileServiceProvider, retrieverProvider);
  }
}
