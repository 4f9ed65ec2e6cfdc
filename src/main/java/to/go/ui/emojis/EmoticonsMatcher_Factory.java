/*
 * A Dagger Factory that builds a new EmoticonsMatcher, and so a new DFA, on every get(). create()
 * returns one shared factory.
 */
package to.go.ui.emojis;

import dagger.internal.Factory;

public final class EmoticonsMatcher_Factory implements Factory<EmoticonsMatcher> {
  private static final EmoticonsMatcher_Factory INSTANCE = new EmoticonsMatcher_Factory();

  @Override
  public EmoticonsMatcher get() {
    return new EmoticonsMatcher();
  }

  public static EmoticonsMatcher_Factory create() {
    return INSTANCE;
  }
}
