/*
 * Supplies WorkEmailPromptHandler instances to the injection graph. get() asks each of its four
 * providers for a value and passes the values, in constructor order, to newInstance. As a result
 * every call builds a new handler that opens its own BasicKVStore. create and the constructor only
 * keep the providers, while newInstance builds a handler from values that are already available.
 */
package to.go.ui.signup;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEventService;

/**
 * Builds a new WorkEmailPromptHandler on every get(); its store lives under the account prefix.
 */
public final class WorkEmailPromptHandler_Factory implements Factory<WorkEmailPromptHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<String> storePrefixProvider;

  private final Provider<MedusaPreAuthEventService> medusaPreAuthEventServiceProvider;

  private final Provider<AccountService> accountServiceProvider;

  public WorkEmailPromptHandler_Factory(
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider,
      Provider<MedusaPreAuthEventService> medusaPreAuthEventServiceProvider,
      Provider<AccountService> accountServiceProvider) {
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
    this.medusaPreAuthEventServiceProvider = medusaPreAuthEventServiceProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public WorkEmailPromptHandler get() {
    // Nothing is cached here: two get() calls return two handlers, and both open a store with the
    // same prefix and name if the prefix provider returns the same string.
    return newInstance(contextProvider.get(), storePrefixProvider.get(), medusaPreAuthEventServiceProvider.get(), accountServiceProvider.get());
  }

  public static WorkEmailPromptHandler_Factory create(
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider,
      Provider<MedusaPreAuthEventService> medusaPreAuthEventServiceProvider,
      Provider<AccountService> accountServiceProvider) {
    return new WorkEmailPromptHandler_Factory(contextProvider, storePrefixProvider, medusaPreAuthEventServiceProvider, accountServiceProvider);
  }

  public static WorkEmailPromptHandler newInstance(
      Context context,
      String storePrefix,
      MedusaPreAuthEventService medusaPreAuthEventService,
      AccountService accountService) {
    return new WorkEmailPromptHandler(context, storePrefix, medusaPreAuthEventService, accountService);
  }
}
