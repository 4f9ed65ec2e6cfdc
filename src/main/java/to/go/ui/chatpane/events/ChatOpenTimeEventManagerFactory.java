/*
 * Builds a ChatOpenTimeEventManager for a given chat-open task, taking a tracker and a team
 * synchronizer from its two providers on each call.
 */
package to.go.ui.chatpane.events;

import javax.inject.Provider;

import olympus.clients.medusa.ResponsivenessTracker;

import to.go.talrolor.TeamSynchronizer;

public final class ChatOpenTimeEventManagerFactory{
  private final Provider<ResponsivenessTracker> trackerProvider;
  private final Provider<TeamSynchronizer> teamSynchronizerProvider;

  public ChatOpenTimeEventManagerFactory(Provider<ResponsivenessTracker> trackerProvider, Provider<TeamSynchronizer> teamSynchronizerProvider) {
    this.trackerProvider = trackerProvider;
    this.teamSynchronizerProvider = teamSynchronizerProvider;
  }

  /**
   * Both providers are asked again on every call, so whether separate managers share a tracker or
   * synchronizer depends on how those providers are scoped.
   */
  public ChatOpenTimeEventManager create(ResponsivenessTracker.Task chatOpenTask) {
    return new ChatOpenTimeEventManager(trackerProvider.get(), teamSynchronizerProvider.get(), chatOpenTask);
  }
}
