/*
 * Checked exception that wraps an IOException from queue file operations.
 */
package to.talk.logging.store;

import java.io.IOException;

public class FifoException extends Exception {
    public FifoException(String reason, IOException cause) {
        super(reason, cause);
    }
}
