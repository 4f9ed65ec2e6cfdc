/*
 * Builds a SendNotificationAcksJobSchedulor when asked, using a Context taken from the injected
 * provider. Callers can use either the public constructor or the static create helper.
 */
package to.go.talrolor.push;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendNotificationAcksJobSchedulor_Factory implements Factory<SendNotificationAcksJobSchedulor> {
  private final Provider<Context> contextProvider;

  public SendNotificationAcksJobSchedulor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SendNotificationAcksJobSchedulor get() {
    // A Context is fetched and a new schedulor is built on every get call, so nothing is cached
    // here.
    return new SendNotificationAcksJobSchedulor(contextProvider.get());
  }

  public static SendNotificationAcksJobSchedulor_Factory create(Provider<Context> contextProvider) {
    return new SendNotificationAcksJobSchedulor_Factory(contextProvider);
  }
}
