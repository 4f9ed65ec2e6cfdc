/*
 * Supplies ResourceReportingService to Dagger from three providers: a Context, a
 * MedusaAccountEvents instance and a String store prefix. get() resolves each provider once per
 * call and hands the values, in that order, to newInstance, which builds a new service each time,
 * while create() just stores the providers.
 */
package to.go.talrolor.profiler;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.medusa.MedusaAccountEvents;

public final class ResourceReportingService_Factory implements Factory<ResourceReportingService> {
  private final Provider<Context> contextProvider;

  /**
   * The value of this provider becomes the constructor's second argument, of type
   * MedusaAccountEvents.
   */
  private final Provider<MedusaAccountEvents> _medusaServiceProvider;

  private final Provider<String> storePrefixProvider;

  public ResourceReportingService_Factory(Provider<Context> contextProvider, Provider<MedusaAccountEvents> _medusaServiceProvider, Provider<String> storePrefixProvider) {
    this.contextProvider = contextProvider;
    this._medusaServiceProvider = _medusaServiceProvider;
    this.storePrefixProvider = storePrefixProvider;
  }

  @Override
  public ResourceReportingService get() {
    return newInstance(contextProvider.get(), _medusaServiceProvider.get(), storePrefixProvider.get());
  }

  public static ResourceReportingService_Factory create(Provider<Context> contextProvider, Provider<MedusaAccountEvents> _medusaServiceProvider, Provider<String> storePrefixProvider) {
    return new ResourceReportingService_Factory(contextProvider, _medusaServiceProvider, storePrefixProvider);
  }

  /**
   * Argument order matters here, because the plain String is taken as the store prefix.
   */
  public static ResourceReportingService newInstance(Context context, MedusaAccountEvents _medusaService, String storePrefix) {
    return new ResourceReportingService(context, _medusaService, storePrefix);
  }
}
