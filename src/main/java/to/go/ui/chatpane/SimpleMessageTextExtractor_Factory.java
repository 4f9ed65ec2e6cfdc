/*
 * Supplies SimpleMessageTextExtractor instances, which need no dependencies.
 */
package to.go.ui.chatpane;

import dagger.internal.Factory;

public final class SimpleMessageTextExtractor_Factory
    implements Factory<SimpleMessageTextExtractor> {
  @Override
  public SimpleMessageTextExtractor get() {
    // Returns a new extractor on every call, even though the factory itself is shared.
    return newInstance();
  }

  public static SimpleMessageTextExtractor_Factory create() {
    // The factory holds no state, so a single instance is shared through a holder class that is
    // only initialized on first use.
    return InstanceHolder.INSTANCE;
  }

  public static SimpleMessageTextExtractor newInstance() {
    return new SimpleMessageTextExtractor();
  }

  private static final class InstanceHolder {
    private static final SimpleMessageTextExtractor_Factory INSTANCE =
        new SimpleMessageTextExtractor_Factory();
  }
}
