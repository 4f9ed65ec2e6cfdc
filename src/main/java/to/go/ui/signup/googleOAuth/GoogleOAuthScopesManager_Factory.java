/*
 * Dagger's factory for GoogleOAuthScopesManager builds a new manager from a Zeus client, a Context
 * and pre-auth analytics events. The component creates the factory once with create and calls get
 * whenever it needs a manager. newInstance lets other generated code pass the dependencies in
 * directly.
 */
package to.go.ui.signup.googleOAuth;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.zeus.client.AppZeusClient;

import to.go.talrolor.analytics.medusa.MedusaPreAuthEvents;

public final class GoogleOAuthScopesManager_Factory implements Factory<GoogleOAuthScopesManager> {
  private final Provider<AppZeusClient> appZeusClientProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MedusaPreAuthEvents> medusaPreAuthEventsProvider;

  public GoogleOAuthScopesManager_Factory(Provider<AppZeusClient> appZeusClientProvider,
      Provider<Context> contextProvider,
      Provider<MedusaPreAuthEvents> medusaPreAuthEventsProvider) {
    this.appZeusClientProvider = appZeusClientProvider;
    this.contextProvider = contextProvider;
    this.medusaPreAuthEventsProvider = medusaPreAuthEventsProvider;
  }

  /**
   * All three providers are queried on every call. Whether callers share an instance depends on
   * how this factory is scoped in the component.
   */
  @Override
  public GoogleOAuthScopesManager get() {
    return newInstance(appZeusClientProvider.get(), contextProvider.get(), medusaPreAuthEventsProvider.get());
  }

  public static GoogleOAuthScopesManager_Factory create(
      Provider<AppZeusClient> appZeusClientProvider, Provider<Context> contextProvider,
      Provider<MedusaPreAuthEvents> medusaPreAuthEventsProvider) {
    return new GoogleOAuthScopesManager_Factory(appZeusClientProvider, contextProvider, medusaPreAuthEventsProvider);
  }

  /**
   * Argument order must match the GoogleOAuthScopesManager constructor, because they are passed
   * through unchanged.
   */
  public static GoogleOAuthScopesManager newInstance(AppZeusClient appZeusClient, Context context,
      MedusaPreAuthEvents medusaPreAuthEvents) {
    return new GoogleOAuthScopesManager(appZeusClient, context, medusaPreAuthEvents);
  }
}
