/*
 * Checked exception thrown by FileUtils.getMimeType when the extension is empty or unknown.
 */
package to.talk.file.utils;

/**
 * Thrown when no mime type is known for a file's extension.
 */
public class MimeTypeNotFoundException extends Exception {
    public MimeTypeNotFoundException(String message) {
        super(message);
    }
}
