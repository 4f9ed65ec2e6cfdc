/*
 * Dagger factory for SyncAwareRequest: each get reads the TeamSynchronizer provider and passes it
 * to newInstance, which calls the constructor; create only wraps the provider.
 */
package to.go.talrolor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncAwareRequest_Factory implements Factory<SyncAwareRequest> {
  private final Provider<TeamSynchronizer> teamSynchronizerProvider;

  public SyncAwareRequest_Factory(Provider<TeamSynchronizer> teamSynchronizerProvider) {
    this.teamSynchronizerProvider = teamSynchronizerProvider;
  }

  @Override
  public SyncAwareRequest get() {
    return newInstance(teamSynchronizerProvider.get());
  }

  public static SyncAwareRequest_Factory create(
      Provider<TeamSynchronizer> teamSynchronizerProvider) {
    return new SyncAwareRequest_Factory(teamSynchronizerProvider);
  }

  public static SyncAwareRequest newInstance(TeamSynchronizer teamSynchronizer) {
    return new SyncAwareRequest(teamSynchronizer);
  }
}
