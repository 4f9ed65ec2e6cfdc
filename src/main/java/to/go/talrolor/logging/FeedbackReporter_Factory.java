/*
 * Supplies FeedbackReporter instances by resolving the Context provider on each get call and
 * building a new reporter with it. create and newInstance build the factory or a reporter
 * directly.
 */
package to.go.talrolor.logging;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackReporter_Factory implements Factory<FeedbackReporter> {
  private final Provider<Context> contextProvider;

  public FeedbackReporter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedbackReporter get() {
    return newInstance(contextProvider.get());
  }

  public static FeedbackReporter_Factory create(Provider<Context> contextProvider) {
    return new FeedbackReporter_Factory(contextProvider);
  }

  public static FeedbackReporter newInstance(Context context) {
    return new FeedbackReporter(context);
  }
}
