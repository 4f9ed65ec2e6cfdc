/*
 * Supplies a GAConfig from the static, argument-free ConfigModule.getGAConfig and throws if that
 * returns null.
 */
package to.go.talrolor.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import to.go.talrolor.analytics.ga.GAConfig;

public final class ConfigModule_GetGAConfigFactory implements Factory<GAConfig> {
  /**
   * Holds no state, so create hands out this one eager instance instead of building a new one.
   */
  private static final ConfigModule_GetGAConfigFactory INSTANCE = new ConfigModule_GetGAConfigFactory();

  @Override
  public GAConfig get() {
    return Preconditions.checkNotNull(
        ConfigModule.getGAConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConfigModule_GetGAConfigFactory create() {
    return INSTANCE;
  }

  public static GAConfig proxyGetGAConfig() {
    return Preconditions.checkNotNull(
        ConfigModule.getGAConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
