/*
 * Dagger factory for TeamComponentManager, which needs no dependencies, so a holder class creates
 * one shared factory on the first create() call; get() still builds a new manager each time.
 */
package to.go.talrolor.teams;

import dagger.internal.Factory;

public final class TeamComponentManager_Factory implements Factory<TeamComponentManager> {
  @Override
  public TeamComponentManager get() {
    return newInstance();
  }

  public static TeamComponentManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TeamComponentManager newInstance() {
    return new TeamComponentManager();
  }

  private static final class InstanceHolder {
    private static final TeamComponentManager_Factory INSTANCE = new TeamComponentManager_Factory();
  }
}
