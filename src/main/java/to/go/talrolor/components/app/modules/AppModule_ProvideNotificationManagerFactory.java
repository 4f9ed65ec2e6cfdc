/*
 * Hands the dependency graph a NotificationManager by passing a Context from the provider to
 * AppModule.provideNotificationManager.
 */
package to.go.talrolor.components.app.modules;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Yields the system NotificationManager of the application context.
 */
public final class AppModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideNotificationManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // The context provider is asked on every get, and the module looks the service up again each
    // time.
    return provideNotificationManager(module, contextProvider.get());
  }

  public static AppModule_ProvideNotificationManagerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideNotificationManagerFactory(module, contextProvider);
  }

  public static NotificationManager provideNotificationManager(AppModule instance, Context context) {
    // getSystemService returns null for a service it does not know, and this check turns that into
    // a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(context));
  }
}
