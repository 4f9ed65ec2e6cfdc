/*
 * Adapts NotifiersModule's instance method to the injector's Factory interface. The module method
 * is not static, so create() must be given the module object along with a provider of the manager
 * factory. get() fetches that factory again on each call and builds a new manager through the
 * module.
 */
package to.go.talrolor.components.team.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.talrolor.notifications.debug.DebugNotificationManager;

public final class NotifiersModule_ProvideIncomingDebugNotificationManagerFactory implements Factory<DebugNotificationManager> {
  private final NotifiersModule module;
  private final Provider<DebugNotificationManager.Factory> debugNotificationManagerFactoryProvider;

  public NotifiersModule_ProvideIncomingDebugNotificationManagerFactory(
      NotifiersModule module,
      Provider<DebugNotificationManager.Factory> debugNotificationManagerFactoryProvider) {  
    this.module = module;
    this.debugNotificationManagerFactoryProvider = debugNotificationManagerFactoryProvider;
  }

  @Override
  public DebugNotificationManager get() {  
    // The manager factory is resolved here on every call rather than once in the constructor, so
    // each call goes back to the provider.
    return provideIncomingDebugNotificationManager(module, debugNotificationManagerFactoryProvider.get());
  }

  public static NotifiersModule_ProvideIncomingDebugNotificationManagerFactory create(
      NotifiersModule module,
      Provider<DebugNotificationManager.Factory> debugNotificationManagerFactoryProvider) {  
    return new NotifiersModule_ProvideIncomingDebugNotificationManagerFactory(module, debugNotificationManagerFactoryProvider);
  }

  public static DebugNotificationManager provideIncomingDebugNotificationManager(NotifiersModule instance,
      DebugNotificationManager.Factory debugNotificationManagerFactory) {  
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null manager.
    return Preconditions.checkNotNullFromProvides(instance.provideIncomingDebugNotificationManager(debugNotificationManagerFactory));
  }
}
