/*
 * Factory for TeamPurposeQuestions: get() fetches a Context and calls
 * AccountModule.provideTeamPurposeQuestions, which parses a JSON string resource into the
 * questions object.
 */
package to.go.talrolor.components.account.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.ui.signup.teamPurpose.TeamPurposeQuestions;

public final class AccountModule_ProvideTeamPurposeQuestionsFactory implements Factory<TeamPurposeQuestions> {
  private final AccountModule module;

  private final Provider<Context> contextProvider;

  public AccountModule_ProvideTeamPurposeQuestionsFactory(
      AccountModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TeamPurposeQuestions get() {
    // Each get() parses the resource again; this factory keeps no result between calls.
    return provideTeamPurposeQuestions(module, contextProvider.get());
  }

  public static AccountModule_ProvideTeamPurposeQuestionsFactory create(
      AccountModule module, Provider<Context> contextProvider) {
    return new AccountModule_ProvideTeamPurposeQuestionsFactory(module, contextProvider);
  }

  public static TeamPurposeQuestions provideTeamPurposeQuestions(
      AccountModule instance, Context context) {
    // A null parse result surfaces here as NullPointerException rather than later, where it is
    // injected.
    return Preconditions.checkNotNullFromProvides(
        instance.provideTeamPurposeQuestions(context));
  }
}
