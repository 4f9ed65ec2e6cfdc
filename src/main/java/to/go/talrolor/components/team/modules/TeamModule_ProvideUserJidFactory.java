/*
 * Hands the dependency graph the user's Jid by passing the app domain from its provider to
 * TeamModule.provideUserJid on each get.
 */
package to.go.talrolor.components.team.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;

/**
 * Yields the user's Jid: the team guid at the app domain.
 */
public final class TeamModule_ProvideUserJidFactory implements Factory<Jid> {
  private final TeamModule module;

  private final Provider<String> appDomainProvider;

  public TeamModule_ProvideUserJidFactory(TeamModule module, Provider<String> appDomainProvider) {
    this.module = module;
    this.appDomainProvider = appDomainProvider;
  }

  @Override
  public Jid get() {
    // TeamModule makes a new Jid on each call, so two gets return different Jid objects built from
    // the same guid.
    return provideUserJid(module, appDomainProvider.get());
  }

  public static TeamModule_ProvideUserJidFactory create(TeamModule module, Provider<String> appDomainProvider) {
    return new TeamModule_ProvideUserJidFactory(module, appDomainProvider);
  }

  public static Jid provideUserJid(TeamModule instance, String appDomain) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserJid(appDomain));
  }
}
