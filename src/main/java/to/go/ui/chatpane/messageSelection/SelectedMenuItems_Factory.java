/*
 * Supplies SelectedMenuItems objects, which need no dependencies. The factory itself is a single
 * shared instance, while get builds a new SelectedMenuItems on each call.
 */
package to.go.ui.chatpane.messageSelection;

import dagger.internal.Factory;

public final class SelectedMenuItems_Factory implements Factory<SelectedMenuItems> {
  @Override
  public SelectedMenuItems get() {
    return newInstance();
  }

  public static SelectedMenuItems_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectedMenuItems newInstance() {
    return new SelectedMenuItems();
  }

  /**
   * The JVM initializes this holder class only once, on first access from create, so INSTANCE is
   * created lazily.
   */
  private static final class InstanceHolder {
    private static final SelectedMenuItems_Factory INSTANCE = new SelectedMenuItems_Factory();
  }
}
