/*
 * Adapts FileUploader_Factory to the FileUploader.Factory interface, so callers create uploaders
 * by passing only their FileUploaderActions.
 */
package to.go.evtavia;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FileUploader_Factory_Impl implements FileUploader.Factory {
  private final FileUploader_Factory delegateFactory;

  FileUploader_Factory_Impl(FileUploader_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FileUploader create(FileUploader.FileUploaderActions fileUploaderActions) {
    return delegateFactory.get(fileUploaderActions);
  }

  /**
   * InstanceFactory returns this one adapter from every get, so all injections share it while each
   * create call still builds a new uploader.
   */
  public static Provider<FileUploader.Factory> create(FileUploader_Factory delegateFactory) {
    return InstanceFactory.create(new FileUploader_Factory_Impl(delegateFactory));
  }
}
