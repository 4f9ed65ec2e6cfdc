/*
 * Injection factory for GotoNotificationTextExtractor: create stores the two providers, and get
 * asks each for a value and passes both to newInstance, which calls the constructor, so every get
 * builds a new extractor.
 */
package to.go.talrolor.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.ui.utils.IGroupChangeMessageDisplayStrings;

/**
 * Builds a new GotoNotificationTextExtractor on every get().
 */
public final class GotoNotificationTextExtractor_Factory implements Factory<GotoNotificationTextExtractor> {
  private final Provider<IGroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider;

  private final Provider<Context> contextProvider;

  public GotoNotificationTextExtractor_Factory(
      Provider<IGroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider,
      Provider<Context> contextProvider) {
    this.groupChangeMessageDisplayStringsProvider = groupChangeMessageDisplayStringsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GotoNotificationTextExtractor get() {
    // Both providers are queried on every call, the display strings before the context, matching
    // the constructor's argument order.
    return newInstance(groupChangeMessageDisplayStringsProvider.get(), contextProvider.get());
  }

  public static GotoNotificationTextExtractor_Factory create(
      Provider<IGroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider,
      Provider<Context> contextProvider) {
    return new GotoNotificationTextExtractor_Factory(groupChangeMessageDisplayStringsProvider, contextProvider);
  }

  /**
   * Static entry for callers that already hold both dependencies and need no providers.
   */
  public static GotoNotificationTextExtractor newInstance(
      IGroupChangeMessageDisplayStrings groupChangeMessageDisplayStrings,
      Context context) {
    return new GotoNotificationTextExtractor(groupChangeMessageDisplayStrings, context);
  }
}
