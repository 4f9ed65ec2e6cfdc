/*
 * Builds EmojiService instances for Dagger, passing the Context from the provider to the
 * constructor.
 */
package to.go.dalnevan;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmojiService_Factory implements Factory<EmojiService> {
  private final Provider<Context> contextProvider;

  public EmojiService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EmojiService get() {
    // Each call asks the provider again and builds a new service, so nothing is cached here.
    return newInstance(contextProvider.get());
  }

  public static EmojiService_Factory create(Provider<Context> contextProvider) {
    return new EmojiService_Factory(contextProvider);
  }

  public static EmojiService newInstance(Context context) {
    return new EmojiService(context);
  }
}
