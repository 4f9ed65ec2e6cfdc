/*
 * Checked exception, so every caller of a size-limited read must handle it.
 */
package to.talk.file.utils;

/**
 * Thrown when a file is bigger than the size limit it is read under.
 */
public class FileTooLargeException extends Exception {
    public FileTooLargeException(String message) {
        super(message);
    }
}
