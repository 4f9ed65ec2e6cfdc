/*
 * Supplies ActiveChatsLoadEventManager, which takes no dependencies; get builds a new one on each
 * call.
 */
package to.go.talrolor;

import dagger.internal.Factory;

public final class ActiveChatsLoadEventManager_Factory
    implements Factory<ActiveChatsLoadEventManager> {
  @Override
  public ActiveChatsLoadEventManager get() {
    return newInstance();
  }

  public static ActiveChatsLoadEventManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActiveChatsLoadEventManager newInstance() {
    return new ActiveChatsLoadEventManager();
  }

  /**
   * Loaded on the first create call, so the shared factory is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final ActiveChatsLoadEventManager_Factory INSTANCE =
        new ActiveChatsLoadEventManager_Factory();
  }
}
