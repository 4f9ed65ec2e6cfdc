/*
 * Supplies TeamPurposeViewModel objects to the Dagger graph by resolving a Context, a
 * TeamPurposeStore and the TeamPurposeQuestions from their providers on every get. newInstance is
 * the plain constructor call shared by get and by callers that already hold the three values.
 * create only stores the providers and resolves nothing.
 */
package to.go.ui.signup.teamPurpose;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TeamPurposeViewModel_Factory implements Factory<TeamPurposeViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<TeamPurposeStore> teamPurposeStoreProvider;

  private final Provider<TeamPurposeQuestions> questionsProvider;

  public TeamPurposeViewModel_Factory(Provider<Context> contextProvider,
      Provider<TeamPurposeStore> teamPurposeStoreProvider,
      Provider<TeamPurposeQuestions> questionsProvider) {
    this.contextProvider = contextProvider;
    this.teamPurposeStoreProvider = teamPurposeStoreProvider;
    this.questionsProvider = questionsProvider;
  }

  @Override
  public TeamPurposeViewModel get() {
    // Resolution order is context, store, questions; if any provider throws, no view model is
    // built.
    return newInstance(contextProvider.get(), teamPurposeStoreProvider.get(), questionsProvider.get());
  }

  public static TeamPurposeViewModel_Factory create(Provider<Context> contextProvider,
      Provider<TeamPurposeStore> teamPurposeStoreProvider,
      Provider<TeamPurposeQuestions> questionsProvider) {
    return new TeamPurposeViewModel_Factory(contextProvider, teamPurposeStoreProvider, questionsProvider);
  }

  public static TeamPurposeViewModel newInstance(Context context,
      TeamPurposeStore teamPurposeStore, TeamPurposeQuestions questions) {
    return new TeamPurposeViewModel(context, teamPurposeStore, questions);
  }
}
