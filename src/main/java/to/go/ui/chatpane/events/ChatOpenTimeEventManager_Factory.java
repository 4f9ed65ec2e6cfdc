/*
 * Builds ChatOpenTimeEventManager from two kinds of input: the tracker and team synchronizer come
 * from injected providers, and the open task is passed in on each call to get. Because get takes
 * an argument, this class does not implement Dagger's Factory interface.
 * ChatOpenTimeEventManager_Factory_Impl wraps it to expose the ChatOpenTimeEventManager.Factory
 * interface instead.
 */
package to.go.ui.chatpane.events;

import javax.inject.Provider;

import olympus.clients.medusa.ResponsivenessTracker;

import to.go.talrolor.TeamSynchronizer;

public final class ChatOpenTimeEventManager_Factory {
  private final Provider<ResponsivenessTracker> trackerProvider;

  private final Provider<TeamSynchronizer> teamSynchronizerProvider;

  public ChatOpenTimeEventManager_Factory(
      Provider<ResponsivenessTracker> trackerProvider,
      Provider<TeamSynchronizer> teamSynchronizerProvider) {
    this.trackerProvider = trackerProvider;
    this.teamSynchronizerProvider = teamSynchronizerProvider;
  }

  /**
   * Both providers are asked again on every call, and openTask is passed through unchanged.
   */
  public ChatOpenTimeEventManager get(ResponsivenessTracker.Task openTask) {
    return newInstance(trackerProvider.get(), teamSynchronizerProvider.get(), openTask);
  }

  public static ChatOpenTimeEventManager_Factory create(
      Provider<ResponsivenessTracker> trackerProvider,
      Provider<TeamSynchronizer> teamSynchronizerProvider) {
    return new ChatOpenTimeEventManager_Factory(trackerProvider, teamSynchronizerProvider);
  }

  public static ChatOpenTimeEventManager newInstance(
      ResponsivenessTracker tracker, TeamSynchronizer teamSynchronizer, ResponsivenessTracker.Task openTask) {
    return new ChatOpenTimeEventManager(tracker, teamSynchronizer, openTask);
  }
}
