/*
 * Dependency-injection factory for MagicLinkStore. create only wraps the Context provider, while
 * each get() call takes a Context from that provider and builds a new store through newInstance.
 */
package to.go.talrolor.onboarding;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MagicLinkStore_Factory implements Factory<MagicLinkStore> {
  private final Provider<Context> contextProvider;

  public MagicLinkStore_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public MagicLinkStore get() {  
    return newInstance(contextProvider.get());
  }

  public static MagicLinkStore_Factory create(Provider<Context> contextProvider) {  
    return new MagicLinkStore_Factory(contextProvider);
  }

  public static MagicLinkStore newInstance(Context context) {  
    return new MagicLinkStore(context);
  }
}
