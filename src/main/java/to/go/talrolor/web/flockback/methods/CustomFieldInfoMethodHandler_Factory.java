/*
 * Builds CustomFieldInfoMethodHandler objects for Dagger: the TeamsManager provider is stored at
 * construction or through create, and every get call reads it and passes the result to
 * newInstance.
 */
package to.go.talrolor.web.flockback.methods;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.teams.TeamsManager;

public final class CustomFieldInfoMethodHandler_Factory implements Factory<CustomFieldInfoMethodHandler> {
  private final Provider<TeamsManager> teamsManagerProvider;

  public CustomFieldInfoMethodHandler_Factory(Provider<TeamsManager> teamsManagerProvider) {
    this.teamsManagerProvider = teamsManagerProvider;
  }

  @Override
  public CustomFieldInfoMethodHandler get() {
    // A new handler is made on every call; only the TeamsManager may be shared, depending on how
    // its provider is bound.
    return newInstance(teamsManagerProvider.get());
  }

  public static CustomFieldInfoMethodHandler_Factory create(
      Provider<TeamsManager> teamsManagerProvider) {
    return new CustomFieldInfoMethodHandler_Factory(teamsManagerProvider);
  }

  public static CustomFieldInfoMethodHandler newInstance(TeamsManager teamsManager) {
    return new CustomFieldInfoMethodHandler(teamsManager);
  }
}
