/*
 * Dagger factory that builds UICustomFieldsProvider from three providers of its constructor's
 * dependencies. get pulls a value from each provider at the moment it is called. create wraps the
 * providers in a factory, and newInstance builds directly from ready values.
 */
package to.go.talrolor.customFields;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talbenor.TeamProfileService;
import to.go.talrolor.components.team.TeamComponent;

/**
 * Builds a new UICustomFieldsProvider; the team component hands in itself as TeamComponent.
 */
public final class UICustomFieldsProvider_Factory implements Factory<UICustomFieldsProvider> {
  /**
   * The providers are held without being called; nothing is resolved until get runs.
   */
  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<TeamComponent> teamComponentProvider;

  private final Provider<Context> contextProvider;

  public UICustomFieldsProvider_Factory(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<TeamComponent> teamComponentProvider,
      Provider<Context> contextProvider) {
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.teamComponentProvider = teamComponentProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UICustomFieldsProvider get() {
    // Every call builds a new provider object, so callers do not share one instance through this
    // factory.
    return newInstance(teamProfileServiceProvider.get(), teamComponentProvider.get(), contextProvider.get());
  }

  /**
   * Only stores the providers; resolving them is left to get.
   */
  public static UICustomFieldsProvider_Factory create(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<TeamComponent> teamComponentProvider,
      Provider<Context> contextProvider) {
    return new UICustomFieldsProvider_Factory(teamProfileServiceProvider, teamComponentProvider, contextProvider);
  }

  /**
   * Skips the providers entirely, so callers that already hold the three values can construct
   * without them.
   */
  public static UICustomFieldsProvider newInstance(
      TeamProfileService teamProfileService,
      TeamComponent teamComponent,
      Context context) {
    return new UICustomFieldsProvider(teamProfileService, teamComponent, context);
  }
}
