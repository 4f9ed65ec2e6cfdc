package to.talk.error;

/**
 * Bunch of calls that are made by the ErrorReporter to retrieve the data related to the state of ErrorReporter
 * <p/>
 * The implementation can decide on how and where to store this data. The implementation may throw {@link java.lang.UnsupportedOperationException} if
 * they don't need most of the parameters to be persisted
 */
public interface IErrorReporterStore {
    /**
     * Set a String value in the store against a key.
     *
     * @param key   The key against which the value needs to be stored
     * @param value The value to be stored
     */
    public void putString(String key, String value);

    /**
     * Retrives a string value for a given key
     *
     * @param key key whose value needs to be fetched
     * @return The value of the key
     */
    public String getString(String key);
}
