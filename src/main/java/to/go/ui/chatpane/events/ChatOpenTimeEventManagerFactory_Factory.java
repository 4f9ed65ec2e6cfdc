/*
 * Supplies ChatOpenTimeEventManagerFactory instances through the dagger Factory interface, keeping
 * the two providers it was built with and passing them on unchanged.
 */
package to.go.ui.chatpane.events;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.medusa.ResponsivenessTracker;

import to.go.talrolor.TeamSynchronizer;

public final class ChatOpenTimeEventManagerFactory_Factory implements Factory<ChatOpenTimeEventManagerFactory> {
  private final Provider<ResponsivenessTracker> trackerProvider;
  private final Provider<TeamSynchronizer> teamSynchronizerProvider;

  public ChatOpenTimeEventManagerFactory_Factory(Provider<ResponsivenessTracker> trackerProvider, Provider<TeamSynchronizer> teamSynchronizerProvider) {
    this.trackerProvider = trackerProvider;
    this.teamSynchronizerProvider = teamSynchronizerProvider;
  }

  @Override
  public ChatOpenTimeEventManagerFactory get() {
    // The providers themselves are handed over, not their values, so no tracker or synchronizer is
    // resolved until the returned factory's create runs; each get builds a new factory.
    return new ChatOpenTimeEventManagerFactory(trackerProvider, teamSynchronizerProvider);
  }

  /**
   * Static shortcut with the same effect as the constructor.
   */
  public static ChatOpenTimeEventManagerFactory_Factory create(Provider<ResponsivenessTracker> trackerProvider, Provider<TeamSynchronizer> teamSynchronizerProvider) {
    return new ChatOpenTimeEventManagerFactory_Factory(trackerProvider, teamSynchronizerProvider);
  }

}
