/*
 * Supplies WebViewInterfaceUrlHelper objects. get() reads a Context, a UserLocaleService and a
 * TeamProfileService from three providers and passes them to newInstance, which calls the
 * constructor. Nothing is cached, so every get() builds a new helper. The static create method
 * only wraps the providers, and no dependency is read until get() runs.
 */
package to.go.talrolor.web;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.UserLocaleService;
import to.go.talbenor.TeamProfileService;

public final class WebViewInterfaceUrlHelper_Factory implements Factory<WebViewInterfaceUrlHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<UserLocaleService> userLocaleServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  public WebViewInterfaceUrlHelper_Factory(Provider<Context> contextProvider,
      Provider<UserLocaleService> userLocaleServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider) {
    this.contextProvider = contextProvider;
    this.userLocaleServiceProvider = userLocaleServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
  }

  @Override
  public WebViewInterfaceUrlHelper get() {
    // Each of the three providers is read exactly once per call. They are read in the order the
    // constructor expects.
    return newInstance(
        contextProvider.get(), userLocaleServiceProvider.get(), teamProfileServiceProvider.get());
  }

  /**
   * The providers are stored unread, so creating the factory does not build any of the services.
   */
  public static WebViewInterfaceUrlHelper_Factory create(Provider<Context> contextProvider,
      Provider<UserLocaleService> userLocaleServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider) {
    return new WebViewInterfaceUrlHelper_Factory(
        contextProvider, userLocaleServiceProvider, teamProfileServiceProvider);
  }

  /**
   * Proxies {@link WebViewInterfaceUrlHelper#WebViewInterfaceUrlHelper(Context, UserLocaleService,
   * TeamProfileService)}.
   */
  public static WebViewInterfaceUrlHelper newInstance(
      Context context, UserLocaleService userLocaleService, TeamProfileService teamProfileService) {
    return new WebViewInterfaceUrlHelper(context, userLocaleService, teamProfileService);
  }
}
