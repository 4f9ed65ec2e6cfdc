package to.talk.dataservice;

/**
 * Converts a string into a data object.
 *
 * @param <T> - Type of the data object this converter creates.
 */
public interface IRawDataConverter<T> {
    /**
     * Creates a data object of type T from the given data.
     *
     * @param data - The string representation of the data.
     *
     * @return - Object of type T.
     */
    public T getData(String data);
}
