/*
 * Builds an AppAutoStartSettingsHelper by passing the provided Context to
 * AppAutoStartModule.provideAutoStartHelper. Each get() reads the context provider again and
 * creates a new helper, with no caching of its own.
 */
package to.go.ui.appAutoStart;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppAutoStartModule_ProvideAutoStartHelperFactory implements Factory<AppAutoStartSettingsHelper> {
  private final Provider<Context> contextProvider;

  public AppAutoStartModule_ProvideAutoStartHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppAutoStartSettingsHelper get() {
    return provideAutoStartHelper(contextProvider.get());
  }

  public static AppAutoStartModule_ProvideAutoStartHelperFactory create(
      Provider<Context> contextProvider) {
    return new AppAutoStartModule_ProvideAutoStartHelperFactory(contextProvider);
  }

  public static AppAutoStartSettingsHelper provideAutoStartHelper(Context context) {
    // checkNotNullFromProvides throws if the module returns null, though both branches of the
    // module construct a helper.
    return Preconditions.checkNotNullFromProvides(AppAutoStartModule.provideAutoStartHelper(context));
  }
}
