package to.talk.droid.door;

import net.jcip.annotations.Immutable;

/**
 * Thrown when a connect call is made while already connected.
 */
@Immutable
public class AlreadyConnectedException extends RuntimeException {
    public AlreadyConnectedException(String cause) {
        super(cause);
    }
}
