/*
 * Dagger factory for FilePreviewDisabledManager. create() returns one shared factory held lazily
 * by InstanceHolder, while get() and newInstance() build a new manager on every call, so any
 * sharing of managers depends on how the component scopes them.
 */
package to.go.ui.chatpane.viewModels;

import dagger.internal.Factory;

public final class FilePreviewDisabledManager_Factory implements Factory<FilePreviewDisabledManager> {
  @Override
  public FilePreviewDisabledManager get() {
    return newInstance();
  }

  public static FilePreviewDisabledManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilePreviewDisabledManager newInstance() {
    return new FilePreviewDisabledManager();
  }

  private static final class InstanceHolder {
    private static final FilePreviewDisabledManager_Factory INSTANCE = new FilePreviewDisabledManager_Factory();
  }
}
