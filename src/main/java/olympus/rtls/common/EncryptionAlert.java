/*
 * Unchecked exception carrying a severity and a reason code; ServerHello.validate raises it as
 * FATAL with BAD_HELLO for any rejected server hello.
 */
package olympus.rtls.common;

public class EncryptionAlert extends RuntimeException {

    private final Description description;
    private final Level level;

    /**
     * With no arguments the alert is FATAL with reason UNKNOWN.
     */
    public EncryptionAlert() {
        this(Level.FATAL, Description.UNKNOWN );
    }

    public EncryptionAlert( Level level, Description description ) {
        this.level = level;
        this.description = description;
    }

    public Level getLevel() {
        return level;
    }

    public Description getDescription() {
        return description;
    }

    public enum Level {
        WARNING,
        FATAL,
    }

    public enum Description {
        BAD_HELLO,
        EXPIRED_SECRET,
        UNKNOWN,
    }
}
