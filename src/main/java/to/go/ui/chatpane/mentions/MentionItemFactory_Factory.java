/*
 * Dagger factory that builds a MentionItemFactory from the Context its provider gives when get
 * runs; create only stores the provider, and newInstance is the one place here that calls the
 * constructor.
 */
package to.go.ui.chatpane.mentions;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MentionItemFactory_Factory implements Factory<MentionItemFactory> {
  private final Provider<Context> contextProvider;

  public MentionItemFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MentionItemFactory get() {
    return newInstance(contextProvider.get());
  }

  public static MentionItemFactory_Factory create(Provider<Context> contextProvider) {
    return new MentionItemFactory_Factory(contextProvider);
  }

  public static MentionItemFactory newInstance(Context context) {
    return new MentionItemFactory(context);
  }
}
