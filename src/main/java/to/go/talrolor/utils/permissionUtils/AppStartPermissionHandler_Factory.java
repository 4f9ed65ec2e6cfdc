/*
 * Lets dependency injection build AppStartPermissionHandler: get() reads the context from the
 * provider each time and passes it to the constructor through newInstance.
 */
package to.go.talrolor.utils.permissionUtils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AppStartPermissionHandler for the application context on every get().
 */
public final class AppStartPermissionHandler_Factory implements Factory<AppStartPermissionHandler> {
  private final Provider<Context> contextProvider;

  public AppStartPermissionHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppStartPermissionHandler get() {
    return newInstance(contextProvider.get());
  }

  /**
   * create only wraps the provider; no handler is built until get() is called.
   */
  public static AppStartPermissionHandler_Factory create(Provider<Context> contextProvider) {
    return new AppStartPermissionHandler_Factory(contextProvider);
  }

  public static AppStartPermissionHandler newInstance(Context context) {
    return new AppStartPermissionHandler(context);
  }
}
