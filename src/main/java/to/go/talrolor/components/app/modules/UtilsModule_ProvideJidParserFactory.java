/*
 * Dagger factory for JidParser. get reads the app domain string from its provider and hands it to
 * UtilsModule.provideJidParser, which derives the group-chat host from it. A new parser is built
 * on every get, and a null parser is rejected by checkNotNullFromProvides.
 */
package to.go.talrolor.components.app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.JidParser;

public final class UtilsModule_ProvideJidParserFactory implements Factory<JidParser> {
  private final Provider<String> appDomainProvider;

  public UtilsModule_ProvideJidParserFactory(Provider<String> appDomainProvider) {
    this.appDomainProvider = appDomainProvider;
  }

  @Override
  public JidParser get() {
    return provideJidParser(appDomainProvider.get());
  }

  public static UtilsModule_ProvideJidParserFactory create(Provider<String> appDomainProvider) {
    return new UtilsModule_ProvideJidParserFactory(appDomainProvider);
  }

  public static JidParser provideJidParser(String appDomain) {
    return Preconditions.checkNotNullFromProvides(UtilsModule.provideJidParser(appDomain));
  }
}
