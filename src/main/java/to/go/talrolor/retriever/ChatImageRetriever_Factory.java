/*
 * Dependency-injection factory for ChatImageRetriever. It stores providers for the team client,
 * the team profile service, the generic retriever and the responsiveness tracker. On each get call
 * it asks every provider for an instance and passes the results to the constructor in that order.
 * The static create method only wraps the constructor.
 */
package to.go.talrolor.retriever;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.cyclops.client.TeamCyclopsClient;
import olympus.clients.medusa.ResponsivenessTracker;

import to.go.talbenor.TeamProfileService;
import to.talk.droid.retriever.RetrievedData;
import to.talk.droid.retriever.Retriever;

public final class ChatImageRetriever_Factory implements Factory<ChatImageRetriever> {
  private final Provider<TeamCyclopsClient> teamCyclopsClientProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<Retriever<RetrievedData>> retrieverProvider;

  private final Provider<ResponsivenessTracker> responsivenessTrackerProvider;

  public ChatImageRetriever_Factory(
      Provider<TeamCyclopsClient> teamCyclopsClientProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Retriever<RetrievedData>> retrieverProvider,
      Provider<ResponsivenessTracker> responsivenessTrackerProvider) {
    this.teamCyclopsClientProvider = teamCyclopsClientProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.retrieverProvider = retrieverProvider;
    this.responsivenessTrackerProvider = responsivenessTrackerProvider;
  }

  @Override
  public ChatImageRetriever get() {
    // Argument order must match the ChatImageRetriever constructor. A new retriever is built on
    // every call, and whether its dependencies are shared between retrievers depends on each
    // provider's own scope.
    return new ChatImageRetriever(
        teamCyclopsClientProvider.get(),
        teamProfileServiceProvider.get(),
        retrieverProvider.get(),
        responsivenessTrackerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same four providers in the same
   * order.
   */
  public static ChatImageRetriever_Factory create(
      Provider<TeamCyclopsClient> teamCyclopsClientProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Retriever<RetrievedData>> retrieverProvider,
      Provider<ResponsivenessTracker> responsivenessTrackerProvider) {
    return new ChatImageRetriever_Factory(
        teamCyclopsClientProvider,
        teamProfileServiceProvider,
        retrieverProvider,
        responsivenessTrackerProvider);
  }
}
